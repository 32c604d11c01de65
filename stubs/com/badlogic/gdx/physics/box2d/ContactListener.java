/* Stand-in for the Box2D classes bundled with AndEngine's physics extension, written from this game's calls; jbox2d does the physics. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(Contact pContact);

	public void endContact(Contact pContact);
}
