/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.scene.background;

/** What a scene shows behind its entities. */
public interface IBackground {}
