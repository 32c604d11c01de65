/* Stand-in for the Scoreloop score service, which no registry serves: written from this game's calls, reaches no network. */
package com.scoreloop.client.android.ui;

import android.app.Activity;

/** The service's screen of score entries; a plain empty screen here. */
public class EntryScreenActivity extends Activity {}
