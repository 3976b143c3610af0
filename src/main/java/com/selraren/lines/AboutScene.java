/*
 * Shows the about screen: a background, a star effect, a frame and three buttons. The constructor
 * builds the buttons and routes input through a multiplexer, so the scene gets key events and each
 * button gets touches. The multiplexer is made the active processor before the constructor
 * returns, so the screen reacts as soon as it is built. Releasing the back button or pressing the
 * device back key replaces the scene with a new start menu. The other two buttons hand a link or a
 * mail request to the action resolver.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class AboutScene extends Scene implements InputProcessor {
	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	private StarWhite star;
	SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	//buttons
	private ArrayList<Button> arrButtons;
	private Button buttonBack, buttonAndroid, buttonMail;

	public AboutScene(MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		star = new StarWhite(mg);

		batch = new SpriteBatch();

		Gdx.input.setInputProcessor(this);
		inputMultiplexer = new InputMultiplexer();
		// The scene is added first, so it sees each event before the buttons. Its handlers return
		// false, which lets every event go on to them.
		inputMultiplexer.addProcessor(this);

		arrButtons = new ArrayList<Button>();
		//create buttonBack
		buttonBack = new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton,
				220, 800, 0, 0, 0, 0, new IButton() {
			@Override
			public void onTouthDown() {

			}

			@Override
			public void onTouthUp() {
				// Leaving builds a fresh start menu scene each time rather than returning to an
				// earlier one.
				mg.setScene(new StartMenuScene(mg));
			}

			@Override
			public void onTouthMoved() {

			}

			@Override
			public void offState() {
			}
		});
		arrButtons.add(buttonBack);
		inputMultiplexer.addProcessor(buttonBack);

		//create buttonAndroid
		buttonAndroid = new Button(res.tAndroid, res.tAndroidDown, res.sButton_0, res.sButton,
				167, 330, 0, 0, -30, -20, new IButton() {
			@Override
			public void onTouthDown() {

			}

			@Override
			public void onTouthUp() {
				mg.actionResolver.openUrl("market://search?q=pub:\"Example Studio\"");
			}

			@Override
			public void onTouthMoved() {

			}

			@Override
			public void offState() {
			}
		});
		arrButtons.add(buttonAndroid);
		inputMultiplexer.addProcessor(buttonAndroid);

		//create buttonMail
		buttonMail = new Button(res.tMail, res.tMailDown, res.sButton_0, res.sButton,
				167, 530, 0, 0, -30, -30, new IButton() {
			@Override
			public void onTouthDown() {

			}

			@Override
			public void onTouthUp() {
				mg.actionResolver.sendMail("support@studio.example", "Neon Lines1.0.2",
						"");
			}

			@Override
			public void onTouthMoved() {

			}

			@Override
			public void offState() {
			}
		});
		arrButtons.add(buttonMail);
		inputMultiplexer.addProcessor(buttonMail);

		// Catching the back key keeps the platform from handling it itself, so keyDown can turn it
		// into a switch to the start menu.
		Gdx.input.setCatchBackKey(true);

		// This replaces the scene-only processor set earlier, so from here on input goes through
		// the multiplexer.
		Gdx.input.setInputProcessor(inputMultiplexer);

		// Ads are set up only when not removed, but visibility is set to true in both cases.
		if (!mData.removeADS)
			mg.actionResolver.initAdvt();
		mg.actionResolver.setVisibleAdvt(true);
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void present(float deltaTime) {
		update(deltaTime);

		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		// The draw order sets the layering: background, star, frame, then buttons on top.
		batch.draw(res.tFon, 0, 0);
		star.present(batch, deltaTime);
		batch.draw(res.tAboutFrame, 80, 250);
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
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK)
			mg.setScene(new StartMenuScene(mg));
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public Scene setScene(int pScene) {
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
