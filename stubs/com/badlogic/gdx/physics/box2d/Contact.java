/* Stand-in for the Box2D classes bundled with AndEngine's physics extension, written from this game's calls; jbox2d does the physics. */
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	public Fixture getFixtureA() { return new Fixture(mContact.getFixtureA()); }
	public Fixture getFixtureB() { return new Fixture(mContact.getFixtureB()); }
}
