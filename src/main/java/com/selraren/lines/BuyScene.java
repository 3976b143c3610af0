package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Shop shown before each level: the coins, and the three bonus tools with their counts. Tapping a
 * tool buys one for its price when the coins reach it. The right arrow starts the level, the left
 * arrow and BACK return to the level list.
 */
public class BuyScene extends Scene {
	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	private StarWhite star;
	SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	private ArrayList<Button> arrButtons;
	private Number nCoins, nColorChange, nDelete_9_balls, nDelete_ball;

	/**
	 * Prices in coins of the wildcard ball, the 3x3 delete and the ball delete.
	 */
	static final int PRICE_COLOR_CHANGE = 90, PRICE_DELETE_9_BALLS = 60, PRICE_DELETE_BALL = 30;

	public BuyScene(MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		star = new StarWhite(mg);
		batch = new SpriteBatch();

		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK)
					mg.setScene(new LevelScene(mg));
				return false;
			}
		});
		arrButtons = new ArrayList<Button>();

		nCoins = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10, 10);
		nColorChange = new Number(res.tNumberCoinsLow, res.tNumberCoinsLow.getWidth(), res.tNumberCoinsLow.getHeight(), 1, 10, 10);
		nDelete_9_balls = new Number(res.tNumberCoinsLow, res.tNumberCoinsLow.getWidth(), res.tNumberCoinsLow.getHeight(), 1, 10, 10);
		nDelete_ball = new Number(res.tNumberCoinsLow, res.tNumberCoinsLow.getWidth(), res.tNumberCoinsLow.getHeight(), 1, 10, 10);

		addButton(new Button(res.tBonusSetColor, res.tBonusSetColor, res.sButton_0, res.sButton, 120, 600, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				if (pay(PRICE_COLOR_CHANGE))
					mData.save_color_change(mData.color_change + 1);
			}
		}));
		addButton(new Button(res.tBonusDelete_9_balls, res.tBonusDelete_9_balls, res.sButton_0, res.sButton, 120, 450, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				if (pay(PRICE_DELETE_9_BALLS))
					mData.save_delete_9_balls(mData.delete_9_balls + 1);
			}
		}));
		addButton(new Button(res.tBonusDeleteBall, res.tBonusDeleteBall, res.sButton_0, res.sButton, 120, 300, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				if (pay(PRICE_DELETE_BALL))
					mData.save_delete_ball(mData.delete_ball + 1);
			}
		}));
		addButton(new Button(res.tGetCoins, res.tGetCoinsDown, res.sButton_0, res.sButton, 200, 780, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				mg.setScene(new GetCoinsScene(mg));
			}
		}));
		addButton(new Button(res.tRightStrelka, res.tRightStrelkaDown, res.sButton_0, res.sButton, 410, 100, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				// As in TrainingScene, the menu track stops before the game scene starts its own.
				SoundManager.stopMusic(res.SoundTrackMenu);
				mg.setScene(new GameScene(mg));
			}
		}));
		addButton(new Button(res.tLeftStrelka, res.tLeftStrelkaDown, res.sButton_0, res.sButton, 40, 100, 0, 0, 0, 0, new MenuScene.Listener() {
			@Override
			public void onTouthUp() {
				mg.setScene(new LevelScene(mg));
			}
		}));

		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputMultiplexer);
		mg.actionResolver.setVisibleAdvt(true);

		// Coming from a won level the game track still plays; switch to the menu track as
		// RateScene does.
		SoundManager.stopMusic(res.SoundTrack);
		if (!res.SoundTrackMenu.isPlaying())
			SoundManager.playMusic(res.SoundTrackMenu);
	}

	/**
	 * Spends the price when the coins reach it; the coins are saved at once.
	 */
	private boolean pay(int price) {
		if (mData.score < price)
			return false;
		mData.save_score(mData.score - price);
		return true;
	}

	private void addButton(Button button) {
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
	}

	@Override
	public void update(float deltaTime) {
		// Read every frame, so a purchase shows at once.
		nCoins.setNumber(mData.score, 300, 900, 0.5f, Number.AnchorMode.CENTER);
		nColorChange.setNumber(mData.color_change, 400, 630, 0.6f, Number.AnchorMode.CENTER);
		nDelete_9_balls.setNumber(mData.delete_9_balls, 400, 480, 0.6f, Number.AnchorMode.CENTER);
		nDelete_ball.setNumber(mData.delete_ball, 400, 330, 0.6f, Number.AnchorMode.CENTER);
	}

	@Override
	public void present(float deltaTime) {
		update(deltaTime);

		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		batch.draw(res.tBuyFon, 0, 0);
		star.present(batch, deltaTime);
		for (int i = 0; i < arrButtons.size(); i++)
			arrButtons.get(i).present(batch, deltaTime);
		nCoins.present(batch, deltaTime);
		nColorChange.present(batch, deltaTime);
		nDelete_9_balls.present(batch, deltaTime);
		nDelete_ball.present(batch, deltaTime);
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
