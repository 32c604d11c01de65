/* Stand-in for the Box2D classes bundled with AndEngine's physics extension, written from this game's calls; jbox2d does the physics. */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		mFixture = pFixture;
	}

	/** The very Body that was made for the jbox2d body. */
	public Body getBody() {
		return (Body) mFixture.getBody().getUserData();
	}
}
