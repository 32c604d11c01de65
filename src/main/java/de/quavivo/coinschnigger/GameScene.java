/*
 * Runs one round of a gravity-free coin-flicking game: three coins lie on a table, and the player
 * picks any coin except the one shot last, drags to aim, and releases to fire it between the other
 * two. Touch handlers select and shoot coins. A Box2D contact listener records whether the shot
 * coin touched a sensor line between the other two coins and which of those coins it hit. A
 * per-frame update handler waits for the coins to stop, then either scores the shot or ends the
 * game. The shot's travel distance sets a combo value, and each coin it hits raises a multiplier;
 * the combo then drains into the score.
 */
package de.quavivo.coinschnigger;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Acts as its own scene-touch listener for aiming and shooting, and as the pause menu's click
 * listener; the constructor builds the whole round immediately.
 */
public class GameScene extends ChildScene implements Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * Only decides whether the goal line is drawn; the sensor body exists either way.
	 */
	private static final boolean DEBUG = false;
	
	/**
	 * Consecutive IDs 0 to 3, matched against the menu item ID in onMenuItemClicked.
	 */
	private static final int MENU_RESUME = 0;
	private static final int MENU_SOUND = MENU_RESUME + 1;
	private static final int MENU_RESET = MENU_SOUND + 1;
	private static final int MENU_QUIT = MENU_RESET + 1;
	
	/**
	 * Compared with squared linear speed, so a body moving at 0.9 units per second (0.81 squared)
	 * counts as stopped.
	 */
	private static final float COIN_STOP_THRESHOLD = 0.85f;
	/**
	 * Compared with the squared drag length in pixels, so releasing within about 31.6 pixels of
	 * the coin centre cancels the shot.
	 */
	private static final float SHOOT_CANCEL_THRESHOLD = 1000.0f;
	/**
	 * Pixel offset of each starting coin from the table centre.
	 */
	private static final int TRIANGLE_DISTANCE = 128;
	
	/**
	 * Coins get density 1, elasticity 0.5 and friction 0.5; the sensor fixture reports contacts
	 * but gets no collision response.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
	private static final FixtureDef FIXTURE_SENSOR = PhysicsFactory.createFixtureDef(0f, 0.0f, 0.0f, true);
	
	private Random mRandom = new Random();
	private GameRoot mGameRoot;
	private PhysicsWorld mPhysicsWorld;
	private boolean mGameRunning = false;
	
	private RepeatingSpriteBackground mFloorBackground;
	private Sprite mTable;

	/**
	 * Index-parallel arrays; each sprite's user data holds its body, which is how the contact code
	 * maps sprites to bodies.
	 */
	private Body[] mCoinBody = new Body[3];
	private Sprite[] mCoinSprite = new Sprite[3];
	/**
	 * Added to a sprite's top-left position to get its centre; taken from the texture size in
	 * onLoadScene.
	 */
	private float mHalfCoinWidth = 0;
	private float mHalfCoinHeight = 0;
	/**
	 * mLastCoin is the coin shot most recently and cannot be picked next; mSelectedCoin is the
	 * coin being aimed, or null.
	 */
	private Sprite mLastCoin;
	private Sprite mSelectedCoin;
	/**
	 * True from release of a shot until areCoinsMoving finds every awake coin slow; it blocks
	 * selection and aiming.
	 */
	private boolean mCoinsAreMoving = false;
	
	private Sprite mArrow;
	/**
	 * Centre of the selected coin at selection time; it is the origin for aiming and for measuring
	 * combo distance.
	 */
	private Vector2 mDragStart;

	private Line mGoalLine;
	private Body mGoalLineBody;
	private PhysicsConnector mGoalLineConnector;
	/**
	 * Set by the contact listener when the shot coin meets the goal line sensor; cleared when a
	 * new line is built and after a scored shot.
	 */
	private boolean mGoalLineTouched = false;
	/**
	 * Each flag lets a goal coin raise the multiplier at most once until flushComboScore clears
	 * it.
	 */
	private boolean mGoalCoinOneTouched = false;
	private boolean mGoalCoinTwoTouched = false;
	private Sprite mGoalCoinOne;
	private Sprite mGoalCoinTwo;
	/**
	 * Side of the goal line the shot coin was on when fired; a shot scores only if this side
	 * changes.
	 */
	private boolean mCoinCrossPreShot = false;
	private Integer mScore = 0;
	/**
	 * mComboScore is a multiple of 10 from the shot distance; mComboMultiplier starts at 1 and
	 * rises to at most 3.
	 */
	private int mComboScore = 0;
	private int mComboMultiplier = 1;
	
	private ChangeableText mScoreText;
	private ChangeableText mComboText;
	private ChangeableText mGameOverText;
	private MenuScene mMenuScene;
	private HUD mHud;
	private int mCoinTextureIndex;
	
	private boolean mPlaySound;
	
	public GameScene(GameRoot pGameRoot, int pCoinTextureIndex) {
		super(1);
		mGameRoot = pGameRoot;
		mCoinTextureIndex = pCoinTextureIndex;
		// The sound flag is copied locally and only written back through toggleSound.
		mPlaySound = mGameRoot.isSoundEnabled();
		onLoadResources();
		onLoadScene();
	}
	
	public void onLoadResources() {
		mFloorBackground = new RepeatingSpriteBackground(mGameRoot.getScreenWidth(), mGameRoot.getScreenHeight(), mGameRoot.getEngine().getTextureManager(), new AssetTextureSource(mGameRoot.getContext(), "gfx/floor.png"));
	}
	
	public void onLoadScene() {
		
		createPauseMenu();
		// The physics world must exist before onLoadScene creates coin bodies in it.
		createPhysics();
		
		setBackground(mFloorBackground);
		setOnSceneTouchListener(this);
		setTouchAreaBindingEnabled(true);
		
		mTable = new Sprite(0, 0, mGameRoot.getResMan().loadGfx("table.png"));
		getLastChild().attachChild(mTable);

		mArrow = new Sprite(0, 0, mGameRoot.getResMan().loadGfx("arrow.png"));
		mArrow.setVisible(false);
		getLastChild().attachChild(mArrow);
		
		mGoalLine = new Line(0, 0, 0, 0, 5);
		mGoalLine.setColor(0, 0, 0);
		mGoalLine.setVisible(DEBUG);
		getLastChild().attachChild(mGoalLine);

		for (int i = 0; i < 3; i++) {
			// Each coin is a CoinSprite registered as a touch area, so touching it can select it.
			mCoinSprite[i] = new CoinSprite(0, 0, mGameRoot.getResMan().loadGfx("coin_" + mCoinTextureIndex + ".png"));
			registerTouchArea(mCoinSprite[i]);
			attachChild(mCoinSprite[i]);

			// The circle body is sized from the sprite's bounds; damping of 0.9 makes shots slow
			// down and stop.
			mCoinBody[i] = PhysicsFactory.createCircleBody(mPhysicsWorld, mCoinSprite[i], BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			mCoinBody[i].setLinearDamping(0.9f);
			mCoinBody[i].setAngularDamping(0.9f);
			mCoinSprite[i].setUserData(mCoinBody[i]);
			
			// The sprite copies both position and rotation from its body on every physics update.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mCoinSprite[i], mCoinBody[i], true, true));
		}
		
		// The placeholder string only sets the text capacity: 14 characters, room for a 7-digit
		// score.
		mScoreText = new ChangeableText(0, 0, mGameRoot.getFontMedium(), "Score: 0",	HorizontalAlign.CENTER, "Score: XXXXXXX".length());
		mScoreText.setPosition((mGameRoot.getScreenWidth() - mScoreText.getWidth()) / 2, 15);
		
		mComboText = new ChangeableText(0, 0, mGameRoot.getFontMedium(), "Combo: 0", HorizontalAlign.CENTER, "Combo: XXXX xX".length());
		mComboText.setPosition((mGameRoot.getScreenWidth() - mComboText.getWidth()) / 2, mGameRoot.getScreenHeight() - mComboText.getHeight() - 15);

		mGameOverText = new ChangeableText(0, 0, mGameRoot.getFontLarge(), "Sharing is Caring", HorizontalAlign.CENTER, 30);
		mGameOverText.setVisible(false);
		

		// The texts sit on a HUD fixed to the camera, so they stay in place while the camera zooms
		// and pans over the coins.
		mHud = new HUD();
		mHud.attachChild(mScoreText);
		mHud.attachChild(mGameOverText);
		mHud.attachChild(mComboText);
		
		mGameRoot.getCamera().setHUD(mHud);

		registerUpdateHandler(mPhysicsWorld);
		registerUpdateHandler(new SceneUpdateHandler());

		// Half sizes come from coin_1.png whichever coin texture was chosen.
		mHalfCoinWidth = mGameRoot.getResMan().loadGfx("coin_1.png").getWidth() / 2;
		mHalfCoinHeight = mGameRoot.getResMan().loadGfx("coin_1.png").getHeight() / 2;

		// Must run last, because it reads the table size and moves bodies, sprites and texts
		// created above.
		prepareGame();
	}
	
	private void updateComboText() {
		// With multiplier 3 and combo 120 this shows "Combo: 120 x 3"; a multiplier of 1 or a zero
		// combo shows the plain value.
		if (mComboMultiplier > 1 && mComboScore > 0) {
			mComboText.setText("Combo: " + mComboScore + " x " + mComboMultiplier);	
		} else {
			mComboText.setText("Combo: " + mComboScore);
		}
		// Text is re-centred after each change because its width follows the new string.
		mComboText.setPosition((mGameRoot.getScreenWidth() - mComboText.getWidth()) / 2, mGameRoot.getScreenHeight() - mComboText.getHeight() - 15);
	}
	
	private void updateScoreText() {
		mScoreText.setText("Score: " + mScore);
		mScoreText.setPosition((mGameRoot.getScreenWidth() - mScoreText.getWidth()) / 2, 15);		
	}
	
	private void createPauseMenu() {
		mMenuScene = new MenuScene(mGameRoot.getCamera());

		final SpriteMenuItem resumeMenuItem = new SpriteMenuItem(MENU_RESUME, mGameRoot.getResMan().loadGfx("pause_continue.png"));
		resumeMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mMenuScene.addMenuItem(resumeMenuItem);

		final SpriteMenuItem soundMenuItem = new SpriteMenuItem(MENU_SOUND, mGameRoot.getResMan().loadGfx("pause_sound.png"));
		soundMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mMenuScene.addMenuItem(soundMenuItem);
		
		final SpriteMenuItem resetMenuItem = new SpriteMenuItem(MENU_RESET, mGameRoot.getResMan().loadGfx("pause_reset.png"));
		resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mMenuScene.addMenuItem(resetMenuItem);

		final SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT, mGameRoot.getResMan().loadGfx("pause_quit.png"));
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mMenuScene.addMenuItem(quitMenuItem);

		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.buildAnimations();

		mMenuScene.setOnMenuItemClickListener(this);
	}
	
	private void createPhysics() {
		// Runs 30 fixed steps per second with zero gravity, and lets bodies sleep; areCoinsMoving
		// skips sleeping bodies.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), true);
		mPhysicsWorld.setContactListener(new ContactListener() {	

			private boolean contactContainsBody(Contact pContact, Body pBody) {
				return pContact.getFixtureA().getBody() == pBody 
					|| pContact.getFixtureB().getBody() == pBody;
			}

			@Override public void endContact(Contact contact) {}
			 
			@Override
			public void beginContact(Contact contact) {
				
				// Goal-line crossing counts only while the game runs, the shot is moving, and it
				// has not already been recorded for this line.
				if (mGameRunning) {
					// Last coin in goal area?
					if (mCoinsAreMoving && !mGoalLineTouched && mLastCoin != null && mGoalLineBody != null) { 
						if (contactContainsBody(contact, (Body)mLastCoin.getUserData()) && contactContainsBody(contact, mGoalLineBody)) {
							Debug.d("LastCoin collided with GoalLineBody.");
							mGoalLineTouched = true;
						}
					}
				}
					
				// Last coin touched the others?
				if (mCoinsAreMoving && mLastCoin != null && mGoalCoinOne != null && mGoalCoinTwo != null) { 
					// Hitting a goal coin raises the multiplier once per coin: 1 becomes 2 on the
					// first hit and 3 on the second.
					if (contactContainsBody(contact, (Body)mLastCoin.getUserData()) && contactContainsBody(contact, (Body)mGoalCoinOne.getUserData()) && !mGoalCoinOneTouched) {
						mGoalCoinOneTouched = true;
						mComboMultiplier++;
					} else if (contactContainsBody(contact, (Body)mLastCoin.getUserData()) && contactContainsBody(contact, (Body)mGoalCoinTwo.getUserData()) && !mGoalCoinTwoTouched) {
						mGoalCoinTwoTouched = true;
						mComboMultiplier++;
					}						
				}
			}
		});
	}
	
	private void updateCoins() {
		// Assigns the two unselected coins in array order: the first becomes goal coin one and the
		// second goal coin two.
		mGoalCoinOne = null;
		mGoalCoinTwo = null;
		for (int i = 0; i < 3; i++) {
			if (mCoinSprite[i] != mSelectedCoin) {
				if (mGoalCoinOne == null) {
					mGoalCoinOne = mCoinSprite[i];
				} else {
					mGoalCoinTwo = mCoinSprite[i];
				}
			}
		}	
	}
	
	private void updateGoalLine() {
		// Tears down the previous sensor and connector before building a new one, so only one goal
		// line body ever exists.
		mGoalLineTouched = false;
		
		if (mGoalLineConnector != null) {
			mPhysicsWorld.unregisterPhysicsConnector(mGoalLineConnector);			
		}
		
		if (mGoalLineBody != null) {
			mPhysicsWorld.destroyBody(mGoalLineBody);
		}
		
		// Joins the centres of the two goal coins, using top-left positions plus half sizes.
		mGoalLine.setPosition(mGoalCoinOne.getX() + mHalfCoinWidth, mGoalCoinOne.getY() + mHalfCoinHeight, mGoalCoinTwo.getX() + mHalfCoinWidth, mGoalCoinTwo.getY() + mHalfCoinHeight);
		mGoalLineBody = PhysicsFactory.createLineBody(mPhysicsWorld, mGoalLine, FIXTURE_SENSOR);
		// Both update flags are false, so the sensor stays where the goal coins were at selection,
		// even if the shot knocks them away.
		mGoalLineConnector = new PhysicsConnector(mGoalLine, mGoalLineBody, false, false);
		mPhysicsWorld.registerPhysicsConnector(mGoalLineConnector);		
	}
	
	private boolean getCoinTriangleCross() {
		// Sign of the 2D cross product tells which side of the goal-coin line the shot coin is on.
		// With coin one at (0,0), coin two at (10,0) and the shot coin at (5,5), the vectors are
		// (-10,0) and (-5,-5), giving 50, so true; at (5,-5) it gives -50, so false.
		Vector2 goalToGoal  = new Vector2(mGoalCoinOne.getX() - mGoalCoinTwo.getX(), mGoalCoinOne.getY() - mGoalCoinTwo.getY());
		Vector2 goalToCoin = new Vector2(mGoalCoinOne.getX() - mLastCoin.getX(), mGoalCoinOne.getY() - mLastCoin.getY());
		float crossZ = goalToGoal.cross(goalToCoin);	
		return crossZ > 0;
	}
	
	private boolean coinDropped() {
		
		boolean result = false;
		
		for (int i = 0; i < 3; i++) {
			// A coin whose centre leaves the table rectangle starts a one-second shrink to zero.
			// Its scale then drops below 1, so the same coin never triggers the sound or animation
			// twice; prepareGame restores scale 1.
			if (mCoinSprite[i].getScaleX() == 1.0f && (
					mCoinSprite[i].getX() + mHalfCoinWidth < 0.0f ||
					mCoinSprite[i].getY() + mHalfCoinHeight < 0.0f ||
					mCoinSprite[i].getX() + mHalfCoinWidth > mTable.getWidth() ||
					mCoinSprite[i].getY() + mHalfCoinHeight > mTable.getHeight())) {
				
				playRandomDropSound();
				mCoinSprite[i].clearEntityModifiers();
				mCoinSprite[i].registerEntityModifier(new ScaleModifier(1.0f, 1.0f, 0.0f));
				result = true;
			}
		}
		
		return result;
	}
	
	private boolean areCoinsMoving() {		
		
		boolean result = false;
		
		for (int i = 0; i < 3; i++) {
			
			// Stops at the first awake coin above the threshold; slower awake coins checked before
			// it are zeroed outright so they do not creep.
			if (mCoinBody[i].isAwake()) {
				if (mCoinBody[i].getLinearVelocity().len2() > COIN_STOP_THRESHOLD) {				
					result = true;
					break;
				} else {
					mCoinBody[i].setLinearVelocity(new Vector2(0, 0));
					mCoinBody[i].setAngularVelocity(0);
				}
			}
		}
		
		// The result also updates mCoinsAreMoving, which the update handler relies on to run this
		// check only once per shot.
		mCoinsAreMoving = result;
		return result;
	}
	
	private void scorePlus() {
		// Pulses the score text to 1.2 times its size and back; clearing the line flag arms a
		// fresh goal-line check.
		mScoreText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 1.0f, 1.2f), new ScaleModifier(1.0f, 1.2f, 1.0f, EaseBounceOut.getInstance())));
	    mGoalLineTouched = false;
	}

	private void flushComboScore() {
		// Adds any combo not yet drained: combo 40 with multiplier 2 adds 80. Then resets the
		// multiplier and the goal-coin flags for the next shot.
		mScore += mComboScore * mComboMultiplier;
		mComboScore = 0;
		mComboMultiplier = 1;
		mGoalCoinOneTouched = false;
		mGoalCoinTwoTouched = false;
		updateScoreText();
		updateComboText();
	}	
	
	private void gameOver() {
		mGameRunning = false;
		
		// A new highscore is stored immediately through the game root.
		if (mScore > mGameRoot.getHighscore()) {
			mGameOverText.setText("New\nHighscore:\n" + mScore + "\nWooooha!");
			mGameRoot.setHighscore(mScore);
			if (mPlaySound) {
				mGameRoot.getResMan().loadSfx("applause.ogg").play();
			}
		} else {
			mGameOverText.setText("Gameover!\nTouch\nto\nRestart");
			if (mPlaySound) {
				mGameRoot.getResMan().loadSfx("waawaa.ogg").play();
			}
		}
		
		// The text is centred at its final size, then grows from scale 0 to 1 over 2.5 seconds
		// while spinning two full turns.
		mGameOverText.setPosition((mGameRoot.getScreenWidth() - mGameOverText.getWidth()) / 2, (mGameRoot.getScreenHeight() - mGameOverText.getHeight()) / 2);
        mGameOverText.setScale(0.0f);
        mGameOverText.registerEntityModifier(
        	new SequenceEntityModifier(
            	new ParallelEntityModifier(
                	new ScaleModifier(2.5f, 0.0f, 1.0f, EaseBounceOut.getInstance()),
                	new RotationModifier(2.0f, 0.0f, 720.0f, EaseBackOut.getInstance()))));
                	
        mGameOverText.setVisible(true);
	}

	private void quitGame() {
		// Pops two scenes, per the comments, leaving this game and the menu beneath it.
		mGameRoot.popCurrentScene(); // Game
		mGameRoot.popCurrentScene(); // Menu		
	}

	private void restartGame() {
		mGameRoot.popCurrentScene(); // Game
		// Restart builds a fresh GameScene with the same coin texture instead of resetting this
		// one.
		mGameRoot.pushScene(new GameScene(mGameRoot, mCoinTextureIndex)); // Game Restart
	}

	private void prepareGame() {
		// Centres come from the table sprite, which sits at the origin, so they are table
		// coordinates.
		final float centerX = mTable.getWidth() / 2;
		final float centerY = mTable.getHeight() / 2;	
		
		// Starting positions
		for (int i = 0; i < 3; i++) {
			// Clears motion, running animations, the drop shrink and any alpha change left from
			// earlier play.
			mCoinBody[i].setLinearVelocity(new Vector2(0, 0));
			mCoinBody[i].setAngularVelocity(0);
			mCoinSprite[i].clearEntityModifiers();
			mCoinSprite[i].setScale(1);
			mCoinSprite[i].setAlpha(1);
		}

		// Places the coins in a triangle around the table centre. Each 128-pixel offset becomes 4
		// physics units after the 1/32 scale below.
		Vector2 top = new Vector2(centerX, centerY + TRIANGLE_DISTANCE);
		Vector2 left = new Vector2(centerX - TRIANGLE_DISTANCE, centerY - TRIANGLE_DISTANCE);
		Vector2 right = new Vector2(centerX + TRIANGLE_DISTANCE, centerY - TRIANGLE_DISTANCE);
		// Pixels to physics world meters (1/32)
		final float inverseScale = 0.03125f;
		top.mul(inverseScale);
		left.mul(inverseScale);
		right.mul(inverseScale);

		// Each coin gets a random starting angle between 0 and 2 radians.
		mCoinBody[0].setTransform(top, mRandom.nextFloat() * 2);
		mCoinBody[1].setTransform(left, mRandom.nextFloat() * 2);
		mCoinBody[2].setTransform(right, mRandom.nextFloat() * 2);

		// Stepping the world here lets the connectors move the sprites to their new body positions
		// before the camera centres on them.
		mPhysicsWorld.onUpdate(mGameRoot.getEngine().getSecondsElapsedTotal());
		mGameRoot.getCamera().centerSprites(true, mCoinSprite);
		mGameRoot.getCamera().setZoomFactor(1.0f);
		// Combo is 0 at this point, so the score stays the same; this only resets the multiplier
		// and hit flags.
		flushComboScore();
		updateScoreText();
		updateComboText();

		mGameRunning = true;
	}
	
	private void playRandomDropSound() {
		if (mPlaySound) {
			// Picks one of four sound files, suffix 0 to 3.
			mGameRoot.getResMan().loadSfx("drop_" + mRandom.nextInt(4) + ".ogg").play();
		}	
	}

	private void playRandomSlideSound() {
		if (mPlaySound) {
			mGameRoot.getResMan().loadSfx("slide_" + mRandom.nextInt(4) + ".ogg").play();
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Aiming needs a selected coin and no coins in motion; otherwise only a tap after game
		// over is handled.
		if (mGameRunning && !mCoinsAreMoving && mSelectedCoin != null) {
			if (pSceneTouchEvent.isActionMove()) {
	    		
				// Scale/Rotate arrow
				Vector2 dragEnd = new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	    		// sub changes dragEnd in place, so dragDirection is the same vector.
	    		Vector2 dragDirection = dragEnd.sub(mDragStart);

	    		// Rotation
	    		Vector2 rotatedVector = new Vector2(0, 10);
	    		// Signed angle between the drag and (0,10): a drag of (100,0) gives cross 1000 and
	    		// dot 0, so 90 degrees, and a drag of (0,100) gives 0 degrees.
	    		float cross = dragDirection.x * rotatedVector.y - dragDirection.y * rotatedVector.x;
	    		double dot = dragDirection.x * rotatedVector.x + dragDirection.y * rotatedVector.y;
	    		double angle = Math.toDegrees(Math.atan2(cross, dot));
	    		
	    		// Scaling
	    		float resizeFactor = Math.min(0.5f + (dragDirection.len2() / 75000.0f), 2.0f);
	    		
	    		// Arrow length grows with squared drag length: 150 pixels gives 0.5 + 22500/75000
	    		// = 0.8, and the cap of 2 is reached near 335 pixels.
	    		mArrow.setScaleY(resizeFactor);
	    		mArrow.setRotation((float)-angle);
	    		mArrow.setVisible(true);
	    		
				return true;
			}
			
			
			if (pSceneTouchEvent.isActionUp()) {
				
	    		Vector2 dragEnd = new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());				
				Vector2 dragDirection = dragEnd.sub(mDragStart);
	    		
	    		// Swipe is longer than threshold
	    		if (dragDirection.len2() > SHOOT_CANCEL_THRESHOLD) {
	    			// Flush
	    			flushComboScore();
	    			
	    			// Sound
	    			playRandomSlideSound();
	    			
	    			// Shoot
	    			mCoinsAreMoving = true;	    			
		    		// The pixel drag is scaled to an impulse, so a drag of (100,0) pushes with
		    		// (25,0) at the body centre.
		    		float strength = 0.25f;
		    		dragDirection.mul(strength);
		            Body body = (Body)mSelectedCoin.getUserData();
		            body.applyLinearImpulse(dragDirection, body.getPosition());
		            // Adds a random spin impulse of 3 to 7.
		            body.applyAngularImpulse(mRandom.nextInt(5) + 3);	    		
		    		
		    		// Heuristics
		    		mLastCoin = mSelectedCoin;		    			
		    		// Impulses only change velocity until the next physics step, so the positions
		    		// read here are still the pre-shot ones.
		    		mCoinCrossPreShot = getCoinTriangleCross();
		    	}	
				
	    		// Hide arrow again
	    		mArrow.setVisible(false);   
				// Runs for both shots and cancelled drags, so a short swipe simply deselects the
				// coin.
				mSelectedCoin.setScale(1.0f);
				mSelectedCoin = null;
	    		
	    		return true;
			}
		} 
		
		// Tap while gameover, restart the game
		else if (pSceneTouchEvent.isActionDown() && !mGameRunning) {
			// Any touch-down after game over starts a new round.
			restartGame();
			return true;
		}
			
		return false;
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The menu key toggles the pause menu depending on whether a child scene is attached.
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if(this.hasChildScene()) {
				/* Remove the menu and reset it. */
				this.hidePauseMenu();
			} else {
				/* Attach the menu. */
				this.showPauseMenu();
			}
			return true;
		} else if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Back leaves the game directly, without going through the pause menu.
			this.quitGame();
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	
	@Override
	public void onSceneActivated() {
		// Jump to a zoomed-out view, then zoom in slowly
		mGameRoot.getCamera().centerSprites(true, mCoinSprite);
		// Removing the zoom-rate limit and updating the camera once makes the 0.2 zoom apply at
		// once. The 0.15 limit then makes the return to 1.0 gradual.
		mGameRoot.getCamera().setMaxZoomFactorChange(Float.MAX_VALUE);
		mGameRoot.getCamera().setZoomFactor(0.2f);
		mGameRoot.getCamera().onUpdate(mGameRoot.getEngine().getSecondsElapsedTotal());
		mGameRoot.getCamera().setMaxZoomFactorChange(0.15f);
		mGameRoot.getCamera().setZoomFactor(1.0f);
	}

	@Override
	public void onSceneDeactivated() {
		// The HUD belongs to the shared camera, so it is removed when this scene stops being
		// active.
		mGameRoot.getCamera().setEmptyHUD();
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {

		switch(pMenuItem.getID()) {
			case MENU_RESUME:
				hidePauseMenu();
				return true;
			case MENU_RESET:
				restartGame();
				return true;
			case MENU_SOUND:
				toggleSound();
				return true;
			case MENU_QUIT:
				quitGame();
				return true;
			default:
				return false;
		}
	}

	private void toggleSound() {
		// The new state is stored through the game root as well as locally.
		mPlaySound = !mPlaySound;
		mGameRoot.setSoundEnabled(mPlaySound);
		if (mPlaySound) {
			mGameRoot.showToastText("Awesome sound effects are ON!", false);
		} else {
			mGameRoot.showToastText("Awesome sound effects are OFF!", false);
		}
	}
	
	private void showPauseMenu() {
		mGameRoot.getCamera().setEmptyHUD();
		// The pause menu is drawn over the game; the flags keep the game visible but stop its
		// updates and its touch input.
		setChildScene(mMenuScene, false, true, true);
	}

	private void hidePauseMenu() {
		clearChildScene();
		// Restores the HUD that showPauseMenu removed.
		mGameRoot.getCamera().setHUD(mHud);
	}	
	
	private class CoinSprite extends Sprite {
		public CoinSprite(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			// Select to interact with coin		
			if (mGameRunning && !mCoinsAreMoving && mSelectedCoin == null) {
				// Refuses the coin that was just shot and shows a toast, so shots must alternate
				// between coins.
				if (mLastCoin != this) {
					mSelectedCoin = this;
					// The drag origin is the coin centre, and the arrow is centred on it but stays
					// hidden until the first move event.
					mDragStart = new Vector2(mSelectedCoin.getX() + mHalfCoinWidth, mSelectedCoin.getY() + mHalfCoinHeight);
					mArrow.setVisible(false);
					mArrow.setPosition(mDragStart.x - mArrow.getWidth() / 2, mDragStart.y - mArrow.getHeight() / 2);
					// Goal coins must be chosen before the goal line is built, since the line
					// joins their centres.
					updateCoins();
					updateGoalLine();
					return true;
				} else {
					mGameRoot.showToastText("You may not poke the same coin twice!", true);
					return false;
				}
			}
			
			return false;
		}
	}
	
	private class SceneUpdateHandler implements IUpdateHandler {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			
			// Every frame the camera zooms and pans to keep all three coins in view.
			mGameRoot.getCamera().zoomToFit(mCoinSprite);
			mGameRoot.getCamera().centerSprites(false, mCoinSprite);
			
			// Runs even after game over, so coins still sliding off the table get their sound and
			// shrink animation.
			boolean coinDropped = coinDropped();
			if (mGameRunning) {
				if (coinDropped) {
					gameOver();
				} else if (mCoinsAreMoving) {
					if (!areCoinsMoving()) {
						// After the coins stop, the shot scores only if the sensor line was
						// touched and the shot coin ended on the other side of the goal-coin line;
						// otherwise the game ends.
						if (!mGoalLineTouched || mCoinCrossPreShot == getCoinTriangleCross()) {
							gameOver();
						} else {
							scorePlus();
						}
					}
				}
				
				if (mGameRunning) {
					if (mCoinsAreMoving) {
						Vector2 distance = new Vector2(mLastCoin.getX() + mHalfCoinWidth - mDragStart.x, mLastCoin.getY() + mHalfCoinHeight - mDragStart.y);
						// While moving, the combo is the distance from the drag origin to the shot
						// coin's centre, rounded down to tens: 237 pixels gives 230.
						mComboScore = ((int) (Math.sqrt(distance.len2()) / 10.0)) * 10;
						updateComboText();
					} else if (mComboScore > 0) {
						// Once stopped, the combo drains 10 per frame, adding 10 times the
						// multiplier each frame; combo 30 with multiplier 3 adds 90 over three
						// frames.
						mComboScore -= 10;
						mScore += mComboMultiplier * 10;
						updateComboText();
						updateScoreText();
					}
				}
			}
		}

		@Override public void reset()
		{
		}
	}
}
