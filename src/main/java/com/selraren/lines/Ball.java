/*
 * Draws one board ball. It grows in from a small scale, can switch to a looping highlight
 * animation, or can play a removal animation. It keeps a 66-pixel square hit rectangle in step
 * with its position. The constructor picks all textures by id, so the id also decides which
 * animations exist. Callers switch modes with setAnimation/stopAnimation and
 * startAnimationDelete/stopAnimationDelete, and present draws whichever mode is active each frame.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Ball {
	private int x;
	private int y;
	private int id;
	private boolean _startAnimation = false;
	private boolean _startAnimationDelete = false;
	private float scale = 0.1f;
	private Rectangle ballRect;

	private Sprite ball;
	private AnimatedFrame mAnimBall;
	private Texture tIllumination;
	private AnimatedFrame mAnimDeleteBall;
	private MyGdxGame mg;
	private Resources res;

	private IAnimationEndListener listener;

	/**
	 * 0-red, 1-green, 2-blue, 3-yellow, 4-orange, 5-gray, 6-violet,
	 * 7-turquoise, 8-bonus
	 */
	public Ball(int x, int y, int id, MyGdxGame mg,
			IAnimationEndListener _listener) {
		this.mg = mg;
		res = mg.getResources();
		listener = _listener;
		// Ids 0 to 7 share one layout: a 7-frame idle sheet of 4 by 2 cells, and a 27-frame
		// removal sheet of 8 by 4 cells. Id 8 gets no idle sheet or glow, so setAnimation must not
		// be called for it. Any other id leaves ball null, and the setOrigin call below throws
		// NullPointerException.
		switch (id) {
			case 0:
				ball = new Sprite(res.tRedBall, 0, 0, res.tRedBall.getWidth(),
						res.tRedBall.getHeight());
				mAnimBall = new AnimatedFrame(res.tAtlasRedBall,
						res.tAtlasRedBall.getWidth(),
						res.tAtlasRedBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationRedBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteRed, res.tDeleteRed.getWidth(),
						res.tDeleteRed.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 1:
				ball = new Sprite(res.tGreenBall, 0, 0,
						res.tGreenBall.getWidth(), res.tGreenBall.getHeight());
				mAnimBall = new AnimatedFrame(
						res.tAtlasGreenBall, res.tAtlasGreenBall.getWidth(),
						res.tAtlasGreenBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationGreenBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteGreen, res.tDeleteGreen.getWidth(),
						res.tDeleteGreen.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 2:
				ball = new Sprite(res.tBlueBall, 0, 0, res.tBlueBall.getWidth(),
						res.tBlueBall.getHeight());
				mAnimBall = new AnimatedFrame(res.tAtlasBlueBall,
						res.tAtlasBlueBall.getWidth(),
						res.tAtlasBlueBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationBlueBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteBlue, res.tDeleteBlue.getWidth(),
						res.tDeleteBlue.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 3:
				ball = new Sprite(res.tYellowBall, 0, 0,
						res.tYellowBall.getWidth(), res.tYellowBall.getHeight());
				mAnimBall = new AnimatedFrame(
						res.tAtlasYellowBall, res.tAtlasYellowBall.getWidth(),
						res.tAtlasYellowBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationYellowBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteYellow, res.tDeleteYellow.getWidth(),
						res.tDeleteYellow.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 4:
				ball = new Sprite(res.tOrangeBall, 0, 0,
						res.tOrangeBall.getWidth(), res.tOrangeBall.getHeight());
				mAnimBall = new AnimatedFrame(
						res.tAtlasOrangeBall, res.tAtlasOrangeBall.getWidth(),
						res.tAtlasOrangeBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationOrangeBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteOrange, res.tDeleteOrange.getWidth(),
						res.tDeleteOrange.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 5:
				ball = new Sprite(res.tGrayBall, 0, 0,
						res.tGrayBall.getWidth(), res.tGrayBall.getHeight());
				mAnimBall = new AnimatedFrame(
						res.tAtlasGrayBall, res.tAtlasGrayBall.getWidth(),
						res.tAtlasGrayBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationGrayBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteGray, res.tDeleteGray.getWidth(),
						res.tDeleteGray.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 6:
				ball = new Sprite(res.tVioletBall, 0, 0,
						res.tVioletBall.getWidth(), res.tVioletBall.getHeight());
				mAnimBall = new AnimatedFrame(
						res.tAtlasVioletBall, res.tAtlasVioletBall.getWidth(),
						res.tAtlasVioletBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationVioletBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteViolet, res.tDeleteViolet.getWidth(),
						res.tDeleteViolet.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 7:
				ball = new Sprite(res.tTurquoiseBall, 0, 0,
						res.tTurquoiseBall.getWidth(),
						res.tTurquoiseBall.getHeight());
				mAnimBall = new AnimatedFrame(
						res.tAtlasTurquoiseBall,
						res.tAtlasTurquoiseBall.getWidth(),
						res.tAtlasTurquoiseBall.getHeight(), 0, 0, 2, 4, 7);
				tIllumination = res.tIlluminationTurquoiseBall;
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteTurquoise, res.tDeleteTurquoise.getWidth(),
						res.tDeleteTurquoise.getHeight(), 0, 0, 4, 8, 27);
				break;
			case 8:
				ball = new Sprite(res.tBonusBall, 0, 0,
						res.tBonusBall.getWidth(), res.tBonusBall.getHeight());
				mAnimDeleteBall = new AnimatedFrame(
						res.tDeleteBonusBall, res.tDeleteBonusBall.getWidth(),
						res.tDeleteBonusBall.getHeight(), 0, 0, 4, 8, 27);
				break;
			default:
				break;
		}
		// Putting the origin at the center makes the grow-in scale around the middle of the
		// sprite.
		ball.setOrigin(ball.getWidth() / 2, ball.getHeight() / 2);

		this.x = x;
		this.y = y;
		this.id = id;
		// The hit area is fixed at 66x66 from the bottom-left corner, whatever the texture size.
		ballRect = new Rectangle(x, y, 66, 66);
		ball.setPosition(x, y);
	}

	public void setScale(float delta) {
		// Scale grows by 3 per second of delta, so going from 0.1 to 1 takes 0.3 s; at 60 fps,
		// steps of about 0.05 get there in roughly 18 frames. It then snaps to exactly 1, which
		// stops further updates, so the listener fires at most once. The listener must be non-null
		// for every id except 8.
		if (scale != 1) { // scaled is not ended
			if (scale + 3 * delta <= 1) { // scaled is not ended
				scale += 3 * delta;
			} else { // scaled is ended!
				scale = 1;
				if (id != 8) {
					listener.OnEndAnimation();
				}
			}
			ball.setScale(scale, scale);
		}
	}

	public void setAnimation() {
		// Runs at 18 frames per second in an endless loop with no end listener, restarting the
		// timer and the first frame.
		mAnimBall.setAnimation(18, AnimatedFrame.AnimationMode.LOOP, -1, null);
		_startAnimation = true;
	}

	public void stopAnimation() {
		_startAnimation = false;
	}

	public AnimatedFrame getAnimationDelete() {
		return mAnimDeleteBall;
	}

	public void startAnimationDelete() {
		_startAnimationDelete = true;
	}

	public void stopAnimationDelete() {
		_startAnimationDelete = false;
	}

	public boolean getStartAnimDel() {
		return _startAnimationDelete;
	}

	public void present(SpriteBatch batch, float deltaTime) {
		// Scaling advances only while the plain sprite is drawn, so a ball switched straight to an
		// animation keeps its partial scale. The batch alpha is copied, so fading the batch fades
		// the ball.
		if (!_startAnimation && !_startAnimationDelete) {
			setScale(deltaTime);
			Color c = ball.getColor();
			ball.setColor(c.r, c.g, c.b, batch.getColor().a);
			ball.draw(batch);
		}

		if (_startAnimation) {
			// The glow is offset 10 pixels left and down so it surrounds the ball; animation
			// frames are drawn unscaled at x,y.
			batch.draw(tIllumination, x - 10, y - 10);
			batch.draw(mAnimBall.getKeyFrame(), x, y);
		}

		// The idle and removal flags are independent; with both set, both animations are drawn
		// over each other.
		if (_startAnimationDelete)
			batch.draw(mAnimDeleteBall.getKeyFrame(), x, y);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * The sprite and the hit rectangle move together, so drawing and touch tests stay aligned.
	 */
	public void setX(int pX) {
		x = pX;
		ball.setPosition(x, y);
		ballRect.set(pX, y, 66, 66);
	}

	public void setY(int pY) {
		y = pY;
		ball.setPosition(x, y);
		ballRect.set(x, pY, 66, 66);
	}

	public int getID() {
		return id;
	}

	/**
	 * This changes only the stored id; the textures picked in the constructor stay the same. The
	 * id still decides whether setScale notifies the listener.
	 */
	public void setID(int pID) {
		id = pID;
	}

	/**
	 * Check if the specified position is contained in this Touch Rectangle.
	 * @param tX TouchX
	 * @param tY TouchY
	 * @return boolean
	 */
	public boolean contains(int tX, int tY) {
		return ballRect.contains(tX, tY);
	}
}
