/*
 * Shows a two-stage game-over overlay. Once made visible, a caption sprite grows, then fades out
 * while drifting upward; only after it is fully transparent are a dimming layer and the popup
 * drawn and scaled up. The two buttons are drawn once the popup reaches full scale, and their
 * handlers ignore touches until then, so `display` and `scale` together gate input. Both buttons
 * are added to the caller's multiplexer in the constructor, so they receive touches even while
 * hidden and rely on that check.
 */
package com.selraren.lines;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class GameOverFrame{

	private MyGdxGame mg;
	private InputMultiplexer inputMultiplexer;
	private Resources res;
	private Data mData;
	private Sprite popUP;
	private Sprite Text;

	/**
	 * Nothing is drawn and neither button acts until this is set true through setDisplay.
	 */
	private boolean display = false;
	/**
	 * Popup scale starts at 0.1 and is pinned to exactly 1 at the end, so the `scale == 1` tests
	 * in present and the handlers can use equality.
	 */
	private float scale = 0.1f;
	private float xText = 17;
	private float yText = 420;
	private float scaleText = 0.1f;
	/**
	 * Caption alpha starts at 0.9 and drops 0.5 per second, so the fade takes about 1.8 seconds
	 * before the popup appears.
	 */
	private float alpha = 0.9f;
	Color color;

	private ArrayList<Button> arrButtons;
	private Button buttonSelectLevel;
	private Button buttonReplay;

	public GameOverFrame(MyGdxGame game, InputMultiplexer inputMultiplexer)
	{
		mg = game;
		this.inputMultiplexer = inputMultiplexer;
		res = mg.getResources();
		mData = mg.getData();
		popUP = new Sprite(res.tGameOverFrame, 0 , 0, res.tGameOverFrame.getWidth(), res.tGameOverFrame.getHeight());
		popUP.setPosition(75,400);

		Text = new Sprite(res.tYouLose, 0, 0, res.tYouLose.getWidth(), res.tYouLose.getHeight());
		Text.setPosition(xText, yText);

		arrButtons = new ArrayList<Button>();
		buttonSelectLevel = new Button(res.tSelectLevel_GO, res.tSelectLevel_GODown, null, null, 106, 527, 0, 0, 0, -35, new IButton() {
			
			@Override
			public void onTouthUp() {
				// In training mode this stops the music and switches straight to TrainingScene;
				// otherwise it only raises LevelScene on the shared Data object and leaves the
				// scene as it is.
				if (display && scale == 1) {
					SoundManager.play(res.sButton);
					if (mData._training == false) {
						mData.LevelScene = true;
					} else {
						SoundManager.stopMusic(res.SoundTrack);
						mg.setScene(new TrainingScene(mg));
					}
				}
			}
			
			@Override
			public void onTouthMoved() {
			}
			
			@Override
			public void onTouthDown() {
			}
			
			@Override
			public void offState() {
				
			}
		});
		arrButtons.add(buttonSelectLevel);
		inputMultiplexer.addProcessor(buttonSelectLevel);

		buttonReplay = new Button(res.tReplayGO, res.tReplayGODown, null, null, 109, 427, 0, 0, -35, -35, new IButton() {
			
			@Override
			public void onTouthUp() {
				// Same gate as the other button; outside training it only sets ReplayLevel on
				// Data, while in training it replaces the scene with a new GameScene.
				if (display && scale == 1) {
					SoundManager.play(res.sButton);
					if (mData._training == false) {
						mData.ReplayLevel = true;	
					} else {
						mg.setScene(new GameScene(mg));
					}
				}
			}
			
			@Override
			public void onTouthMoved() {
			}
			
			@Override
			public void onTouthDown() {
			}
			
			@Override
			public void offState() {
			}
		});
		arrButtons.add(buttonReplay);
		inputMultiplexer.addProcessor(buttonReplay);
	}

	public void setScale(float deltaTime) 
	{	      
		if (scale != 1) {
			// Grows 3 units per second, so 0.1 to 1 takes 0.3 s; e.g. at 0.97 with deltaTime 0.016
			// the sum is 1.018, so the else branch pins it to 1.
			if (scale + 3 * deltaTime <= 1) {
				scale += 3 * deltaTime;
			} else {
				scale = 1;
			}
			popUP.setScale(scale, scale);
		}
	}
	public void setScaleText(float deltaTime) 
	{	      
		if (scaleText != 1) {
			if (scaleText + 3 * deltaTime <= 1) {
				scaleText += 3 * deltaTime;
			} else {
				scaleText = 1;
			}
			Text.setScale(scaleText, scaleText);
		}
	}

	public void present(SpriteBatch batch, float deltaTime) 
	{	      
		if (display) {

			setScaleText(deltaTime);
			
			color = Text.getColor();
			color.a = alpha;

			// Fade and upward drift start only once the caption is full size; while alpha is above
			// 0 it rises 40 units per second, about 72 over the whole fade.
			if (scaleText == 1) {
				if (alpha - 0.5f * deltaTime >= 0) {
					alpha -= 0.5f * deltaTime;
				} else {
					alpha = 0;
				}
				Text.setColor(color);
				if (alpha != 0) {
					yText += 40 * deltaTime;
					Text.setPosition(xText, yText);
				}
			} 

			Text.draw(batch);
			
			// The popup stage starts only when the caption alpha has reached exactly 0, which the
			// clamp above guarantees.
			if (alpha == 0) {
				batch.draw(res.tSubPopUp, 0, 0);
				setScale(deltaTime);
				popUP.draw(batch);
			}

			if (scale == 1) {
				for (int i = 0; i < arrButtons.size(); i++) {
					arrButtons.get(i).present(batch, deltaTime);
				}
			}

		}
	}

	public boolean getDisplay()
	{
		return display;
	}
	public void setDisplay(boolean display)
	{
		this.display = display;
	}

	
}
