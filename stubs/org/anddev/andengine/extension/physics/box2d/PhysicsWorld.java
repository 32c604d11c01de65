/* Stand-in for AndEngine's Box2D extension, which no registry serves: written from this game's calls; jbox2d does the physics. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

/** Steps the world on each update, then moves the shapes of its connectors onto their bodies. */
public class PhysicsWorld implements IUpdateHandler {
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	private final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		mWorld.setAllowSleep(pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return new Body(mWorld.createBody(pBodyDef));
	}

	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody.getJBox2DBody());
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				// A new Contact wraps each begin and end callback here, while libgdx's World hands
				// its listener the same reused Contact object on every call. So a Contact kept
				// past its callback still holds its own contact in this stub, unlike libgdx.
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {}
			@Override public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {}
		});
	}

	protected void step(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		for(final PhysicsConnector connector : mPhysicsConnectors) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {}
}
