/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.EntityModifier;

public class Entity {
	protected float mX;
	protected float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private boolean mVisible = true;
	private Object mUserData;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleY(final float pScaleY) { mScaleY = pScaleY; }

	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }

	/** Alpha and colour only matter to a renderer. */
	public void setAlpha(final float pAlpha) {}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {}

	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public Object getUserData() { return mUserData; }
	public void setUserData(final Object pUserData) { mUserData = pUserData; }

	/**
	 * Unlike AndEngine, which throws an IllegalStateException when the entity already has a parent
	 * and then records this entity as its parent, this stub keeps no parent and adds the same
	 * entity again.
	 */
	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
	}

	public int getChildCount() { return mChildren.size(); }
	public Entity getChild(final int pIndex) { return mChildren.get(pIndex); }
	public Entity getFirstChild() { return mChildren.get(0); }
	public Entity getLastChild() { return mChildren.get(mChildren.size() - 1); }

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Modifiers first, then update handlers, then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		// Copies, since a handler may change these lists while they are walked.
		for(final EntityModifier modifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if(modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for(final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
