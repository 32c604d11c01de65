/* Stand-in for the Box2D classes bundled with AndEngine's physics extension, written from this game's calls; jbox2d does the physics. */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	public float restitution;
	public float friction;
	public boolean isSensor;
}
