/* Stand-in for AndEngine's Box2D extension, which no registry serves: written from this game's calls; jbox2d does the physics. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.Shape;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;

public class PhysicsFactory {
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	/** A circle of half the shape's width, at the shape's centre. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		// Both list static, kinematic and dynamic in that order.
		bodyDef.type = org.jbox2d.dynamics.BodyType.values()[pBodyType.ordinal()];
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / RATIO, (pShape.getY() + pShape.getHeight() / 2) / RATIO);
		final CircleShape circle = new CircleShape();
		circle.m_radius = pShape.getWidth() / 2 / RATIO;
		return createBody(pPhysicsWorld, bodyDef, circle, pFixtureDef);
	}

	/** A static edge between the line's two ends. */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(new Vec2(pLine.getX() / RATIO, pLine.getY() / RATIO), new Vec2(pLine.getX2() / RATIO, pLine.getY2() / RATIO));
		return createBody(pPhysicsWorld, new BodyDef(), edge, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final BodyDef pBodyDef, final org.jbox2d.collision.shapes.Shape pShape, final FixtureDef pFixtureDef) {
		final Body body = pPhysicsWorld.createBody(pBodyDef);
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		body.getJBox2DBody().createFixture(fixtureDef);
		return body;
	}
}
