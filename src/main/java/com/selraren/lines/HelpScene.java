/*
 * Shows scrollable help text. While a finger is down, update converts the pointer to the 600x1024
 * virtual screen and moves the text base y (y_1) by the vertical finger motion each frame, clamped
 * to 60..3300. present draws five text images at fixed offsets below y_1, with offsets picked by
 * Data.languageRUS, then overlays the frame, star effect and back button. Touch handlers only set
 * flags and return false, so the back button after the scene in the multiplexer still gets the
 * events.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class HelpScene extends Scene implements InputProcessor
{
	private MyGdxGame mg;
	private Data mData;
	private Resources res;

	private StarWhite star;

	SpriteBatch batch;

	InputMultiplexer inputMultiplexer;

	private ArrayList<Button> arrButtons;
	private Button buttonBack;

	private ArrayList<Texture> TextList = new ArrayList<Texture>();

	private int x_1 = 25;
	/**
	 * Base y of the first text image; its start value 60 equals the lower scroll clamp.
	 */
	private int y_1 = 60;
	private int speed, x_finger, y_finger, y_cur, y_next;
	private boolean _finger_touch = false;
	/**
	 * True until the first update of a touch, so the first frame uses the current finger position
	 * as its reference and the text does not jump.
	 */
	private boolean _odin_raz = true;

	public HelpScene(MyGdxGame game)
	{
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();

		star = new StarWhite(mg);

		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		arrButtons = new ArrayList<Button>();

		buttonBack = new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 240, 910, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				mg.setScene(new MenuScene(mg));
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
		arrButtons.add(buttonBack);
		inputMultiplexer.addProcessor(buttonBack);

		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputMultiplexer);

		mg.actionResolver.setVisibleAdvt(true);
	}

	public void update(float deltaTime)
	{
		if (_finger_touch) {
			// Maps screen pixels to the 600x1024 space, with svX/svY as offsets and svW/svH as
			// sizes, and flips y; e.g. svY 0, svH 1024 and getY 100 give y_finger 924.
			x_finger = (Gdx.input.getX() - MyGdxGame.svX) * 600 / MyGdxGame.svW;
			y_finger = 1024 - (Gdx.input.getY() - MyGdxGame.svY) * 1024 / MyGdxGame.svH;

			if (_odin_raz) {
				_odin_raz = false;
				y_cur = y_finger;
			}
			y_next = y_finger;
			speed = y_next - y_cur;

			if (y_next > y_cur) {
				// The step is |speed*deltaTime*30| cut to an int; e.g. a 10-unit move at deltaTime
				// 0.016 gives 4.8, so 4, while a 2-unit move gives 0.96, so 0, and very slow drags
				// do not scroll.
				y_1 += (int) Math.abs(speed * deltaTime * 30);
			}
			if (y_next < y_cur) {
				y_1 -= (int) Math.abs(speed * deltaTime * 30);
			}
			if (y_1 <= 60) {
				y_1 = 60;
			}
			if (y_1 >= 3300) {
				y_1 = 3300;
			}
			// Resets the reference so the next frame measures only new finger motion.
			y_cur = y_next;
		}
	}

	public void present(float deltaTime)
	{
		update(deltaTime);

		batch.setProjectionMatrix(mg.getCamera().combined);

		batch.begin();

		batch.draw(res.tFon, 0, 0);
		batch.draw(res.tSubHelp, 0, 20);

		// The Russian layout uses its own vertical offsets and small x nudges for each image.
		if (Data.languageRUS) {
			batch.draw(res.tText_1, x_1 - 20, y_1);
			batch.draw(res.tText_2, x_1 + 5, y_1 - 810);
			batch.draw(res.tText_3, x_1 + 3, y_1 - 1610);
			batch.draw(res.tText_4, x_1, y_1 - 2400);
			batch.draw(res.tText_5, x_1, y_1 - 2850);
		} else {
			batch.draw(res.tText_1, x_1, y_1);
			batch.draw(res.tText_2, x_1, y_1 - 770);
			batch.draw(res.tText_3, x_1, y_1 - 1460);
			batch.draw(res.tText_4, x_1, y_1 - 2300);
			batch.draw(res.tText_5, x_1, y_1 - 3100);
		}

		// The frame is drawn after the text images, so it is layered over them.
		batch.draw(res.tHelpFrame, 0, 0);
		star.present(batch, deltaTime);

		for (int i = 0; i < arrButtons.size(); i++) {
			arrButtons.get(i).present(batch, deltaTime);
		}

		batch.end();
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose() 
	{		
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		_finger_touch = true;
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		_finger_touch = false;
		// Resetting this makes the next touch re-anchor on its own first position.
		_odin_raz = true;
		return false;
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		if (keycode == Keys.BACK) {
			mg.setScene(new MenuScene(mg));
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) 
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character) 
	{
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		return false;
	}

	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) 
	{
		return false;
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

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

}
