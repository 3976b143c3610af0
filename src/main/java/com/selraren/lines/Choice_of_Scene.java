/*
 * Builds the arcade difficulty menu. The constructor creates the batch, a back-key handler and
 * four buttons, puts them all into one input multiplexer and makes it the active input. Each
 * difficulty button writes its value into the shared Data before it opens LevelScene, so the level
 * list and every later save read that difficulty. Each frame, present() draws the background, the
 * star, the substrate, the frame and then the buttons. MyGdxGame disposes the scene at the end of
 * the frame in which it was replaced.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Difficulty choice for the arcade: Easy, Normal and Hard set AI to 1, 2 and 3 and show that
 * difficulty's level list. Back and BACK return to MenuScene.
 */
public class Choice_of_Scene extends Scene {
	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	private StarWhite star;
	SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	private ArrayList<Button> arrButtons;

	public Choice_of_Scene(MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		star = new StarWhite(mg);
		batch = new SpriteBatch();

		inputMultiplexer = new InputMultiplexer();
		// This handler is added before the buttons. It returns false, so a key still reaches the
		// buttons after it.
		inputMultiplexer.addProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK)
					mg.setScene(new MenuScene(mg));
				return false;
			}
		});
		arrButtons = new ArrayList<Button>();

		addButton(new Button(res.tEasy, res.tEasyDown, res.sButton_0, res.sButton, 100, 620, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				// AI chooses which of Data's three open-level and star lists are used; any value
				// other than 2 or 3 falls back to the first list.
				mData.AI = 1;
				mg.setScene(new LevelScene(mg));
			}
		}));
		addButton(new Button(res.tNormal, res.tNormalDown, res.sButton_0, res.sButton, 100, 470, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				mData.AI = 2;
				mg.setScene(new LevelScene(mg));
			}
		}));
		addButton(new Button(res.tHard, res.tHardDown, res.sButton_0, res.sButton, 100, 320, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				mData.AI = 3;
				mg.setScene(new LevelScene(mg));
			}
		}));
		addButton(new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 235, 860, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				mg.setScene(new MenuScene(mg));
			}
		}));

		// Catching BACK routes it to the handler above instead of the system. Setting the
		// processor makes this scene's multiplexer replace the previous scene's input.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputMultiplexer);
		mg.actionResolver.setVisibleAdvt(true);
	}

	private void addButton(Button button) {
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void present(float deltaTime) {
		update(deltaTime);

		// The camera's 600x1024 projection lets every position in this file be given in field
		// units, whatever the screen size.
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		batch.draw(res.tFon, 0, 0);
		star.present(batch, deltaTime);
		// The frame is drawn over its substrate, the buttons over both.
		batch.draw(res.tSubstrateMenu, 0, 150);
		batch.draw(res.tMenuFrame, 0, 150);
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
		// Only the batch is freed here; the textures come from the shared Resources.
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
