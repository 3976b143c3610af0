/*
 * Plays a frame animation cut from one sprite sheet, and advances by the global frame delta each
 * time a frame is requested. setAnimation must run before getKeyFrame; otherwise mode is null and
 * the switch throws. getKeyFrame picks the loop or ping-pong stepper, which advances the index and
 * maps it to a sheet cell. When the passes run out, the last frame is held and the end listener is
 * notified.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedFrame {
	public enum AnimationMode {
		LOOP, PINGPONG
	};

	private int d0, d1;

	private AnimationMode mode;

	private float posX, posY;

	private TextureRegion[][] texture;

	private float timeCount;// frame timer

	private int frameIndex;

	private int colSize;

	private int rowSize;

	private int totalFrames = 1;

	private int loop;

	private float frameDuration;

	private float framesPerSecond;

	private int u;

	private int v;

	private IAnimationEndListener listener;

	public AnimatedFrame(Texture txt, int pixWidth, int pixHeigth, float posX,
			float posY, int countCol, int countRow, int countFrame) {
		this.posX = posX;
		this.posY = posY;
		colSize = countCol;
		rowSize = countRow;
		totalFrames = countFrame;

		// Cell width is the sheet width divided by countRow, and cell height is the sheet height
		// divided by countCol. For example, countCol 2 and countRow 4 on a 264x132 sheet give
		// 66x66 cells, four per row in two rows.
		texture = TextureRegion.split(txt, pixWidth / rowSize, pixHeigth
				/ colSize);
		timeCount = 0;
		frameIndex = 0;
	}

	public void setAnimation(float fps, AnimationMode mode, int loop,
			IAnimationEndListener sender) {
		framesPerSecond = fps;
		frameDuration = (1f / framesPerSecond);
		this.loop = loop;
		d1 = 1;
		d0 = 1;
		this.mode = mode;
		listener = sender;

		timeCount = 0;
		frameIndex = 0;
	}

	public TextureRegion getKeyFrame() {
		switch (mode) {
		case LOOP:
			return getFrameLoop();
		case PINGPONG:
			return getFramePingPong();
		}
		return getFrameLoop();
	}

	public TextureRegion getFrameLoop() {
		// A loop value of -1 plays forever; otherwise loop holds the passes left, and each wrap
		// past the last frame uses one. At 0 the listener fires on every later call.
		if (loop > 0 || loop == -1) {

			timeCount += Gdx.graphics.getDeltaTime();
			if (timeCount > frameDuration) {
				timeCount = 0;
				if (frameIndex < totalFrames - 1) {
					frameIndex++;
				} else {
					if (loop != -1) {
						loop--;
					}
					frameIndex = 0;
				}

			}
		}
		if (loop == 0) {
			frameIndex = totalFrames - 1;
			if (listener != null) {
				listener.OnEndAnimation();
			}
		}

		// The row is index / rowSize and the column is index % rowSize; with 4 cells per row,
		// frame 5 maps to texture[1][1].
		u = frameIndex / rowSize;
		v = frameIndex % rowSize;

		return texture[u][v];
	}

	public TextureRegion getFramePingPong() {
		if (loop > 0 || loop == -1) {
			timeCount += Gdx.graphics.getDeltaTime();
			if (timeCount > frameDuration) {
				timeCount = 0;
				// d1 is the step (+1 or -1), and d0 is 1 when going forward and 0 when going back.
				// The test therefore means index < last going forward and index > 0 going back.
				// With 3 frames it plays 0,1,2,1,0,1, and each turn uses one pass.
				if (frameIndex * d1 < (totalFrames - 1) * d0) {
					frameIndex += d1;
				} else {
					if (loop != -1) {
						loop--;
					}
					d1 = -1 * d1;
					frameIndex += d1;
					d0 = (d0 + 1) % 2;
				}

			}
		}
		if (loop == 0) {
			frameIndex = totalFrames - 1;
			if (listener != null) {
				listener.OnEndAnimation();
			}
		}
		u = frameIndex / rowSize;
		v = frameIndex % rowSize;

		return texture[u][v];
	}

}
