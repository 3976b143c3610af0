/*
 * Builds the game menu. The constructor creates the batch, a back-key handler and five buttons,
 * makes their multiplexer the active input and starts the ads. Arcade and Training pass the
 * player's choice on by setting Data._training before switching scenes. The nested Listener
 * supplies empty press, move and off handlers, so each button only has to give onTouthUp;
 * Choice_of_Scene and BuyScene reuse it too.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Game menu: Arcade leads to the difficulty choice, Training to the training setup, then Help and
 * ad removal. Back and BACK return to the start menu.
 */
public class MenuScene extends Scene {
	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	private StarWhite star;
	SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	private ArrayList<Button> arrButtons;

	public MenuScene(MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		star = new StarWhite(mg);
		batch = new SpriteBatch();

		inputMultiplexer = new InputMultiplexer();
		// Added first and returns false, so the buttons behind it still receive every key.
		inputMultiplexer.addProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK)
					mg.setScene(new StartMenuScene(mg));
				return false;
			}
		});
		arrButtons = new ArrayList<Button>();

		addButton(new Button(res.tArcade, res.tArcadeDown, res.sButton_0, res.sButton, 100, 650, 0, 0, 0, 0, new Listener() {
			@Override
			public void onTouthUp() {
				// Clearing the flag here keeps an arcade game from inheriting it from an earlier
				// training run, because the flag lives in the shared Data.
				mData._training = false;
				mg.setScene(new Choice_of_Scene(mg));
			}
		}));
		addButton(new Button(res.tTraining, res.tTrainingDown, res.sButton_0, res.sButton, 100, 500, 0, 0, 0, 0, new Listener() {
			@Override
			public void onTouthUp() {
				// Set before TrainingScene opens. In training the tools spent are Data's _tr
				// copies, not the saved counts, as BonusTest checks.
				mData._training = true;
				mg.setScene(new TrainingScene(mg));
			}
		}));
		addButton(new Button(res.tHelp, res.tHelpDown, res.sButton_0, res.sButton, 100, 350, 0, 0, 0, 0, new Listener() {
			@Override
			public void onTouthUp() {
				mg.setScene(new HelpScene(mg));
			}
		}));
		addButton(new Button(res.tRemoveADS_Big, res.tRemoveADS_BigDown, res.sButton_0, res.sButton, 100, 200, 0, 0, 0, 0, new Listener() {
			@Override
			public void onTouthUp() {
				mg.setScene(new RemoveADS_Scene(mg));
			}
		}));
		addButton(new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 235, 860, 0, 0, 0, 0, new Listener() {
			@Override
			public void onTouthUp() {
				mg.setScene(new StartMenuScene(mg));
			}
		}));

		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Ads are initialised only while the player has not bought their removal, but
		// setVisibleAdvt is called in either case.
		if (!mData.removeADS)
			mg.actionResolver.initAdvt();
		mg.actionResolver.setVisibleAdvt(true);
	}

	private void addButton(Button button) {
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
	}

	/**
	 * The buttons here act on release only.
	 */
	abstract static class Listener implements IButton {
		@Override
		public void onTouthMoved() {
		}

		@Override
		public void onTouthDown() {
		}

		@Override
		public void offState() {
		}
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void present(float deltaTime) {
		update(deltaTime);

		// With the camera's projection every coordinate in this file is in the 600x1024 field,
		// letterboxed by MyGdxGame.resize.
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		batch.draw(res.tFon, 0, 0);
		star.present(batch, deltaTime);
		// The frame is drawn over its substrate, the buttons over both.
		batch.draw(res.tSubstrateMenu, 0, 150);
		batch.draw(res.tMenuFrame, 0, 150);
		// Buttons are drawn in the order they were added, after the frame, so they appear on top.
		for (int i = 0; i < arrButtons.size(); i++)
			arrButtons.get(i).present(batch, deltaTime);
		batch.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the batch is freed; the textures belong to the shared Resources.
		batch.dispose();
	}

	@Override
	public Scene setScene(int scene) {
		return null;
	}

	@Override
	public void read(String data) {
	}

	@Override
	public void setItem(int item) {
	}

	@Override
	public void send(String data) {
	}
}
