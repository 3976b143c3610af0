/*
 * Presents a coin-purchase screen with a back button and four pack buttons; releasing a pack
 * button hands a product identifier string to mg.actionResolver.getInap. The constructor points
 * the resolver at this scene and calls initInap. Both exits, the back button and the device BACK
 * key, call disconectBilling before switching to BuyScene, so billing set-up and tear-down bracket
 * the scene's life. Input goes through a multiplexer with the scene first and its buttons after
 * it; every handler here returns false, so events pass on to the buttons.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class GetCoinsScene extends Scene implements InputProcessor
{
	private MyGdxGame mg;
	private Data mData;
	private Resources res;

	private StarWhite star;

	SpriteBatch batch;

	InputMultiplexer inputMultiplexer;

	private ArrayList<Button> arrButtons;
	private Button buttonBack;
	private Button button0_99;
	private Button button1_99;
	private Button button4_99;
	private Button button9_99;
	
	public GetCoinsScene(MyGdxGame game)
	{
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();

		star = new StarWhite(mg);

		batch = new SpriteBatch();
		// This is replaced by the multiplexer at the end of the constructor; until then only the
		// scene itself is the input processor.
		Gdx.input.setInputProcessor(this);
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		
		// setScene comes before initInap, so the resolver already refers to this scene when
		// initialisation runs.
		mg.actionResolver.setScene(this);
		mg.actionResolver.initInap();
		
		arrButtons = new ArrayList<Button>();

		buttonBack = new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 235, 865, 0, 0, 0, 0, new IButton() {
			
			@Override
			public void onTouthUp() {
				// Billing is disconnected before leaving; keyDown repeats the same two steps, so
				// both exits behave alike.
				mg.actionResolver.disconectBilling();
				mg.setScene(new BuyScene(mg));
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
		
		button0_99 = new Button(res.t0_99, res.t0_99Down, res.sButton_0, res.sButton, 25, 620, 0, 0, -43, -43, new IButton() {
			
			@Override
			public void onTouthUp() {
				// The pack buttons differ only in texture, position and the product string passed
				// here. A new pack needs a button added both to arrButtons, for drawing, and to
				// the multiplexer, for touches.
				mg.actionResolver.getInap("sku_lines_coinspack1_1");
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
		arrButtons.add(button0_99);
		inputMultiplexer.addProcessor(button0_99);
		
		button1_99 = new Button(res.t1_99, res.t1_99Down, res.sButton_0, res.sButton, 19, 507, 0, 0, -43, -43, new IButton() {
			
			@Override
			public void onTouthUp() {
				mg.actionResolver.getInap("sku_lines_coinspack2_1");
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
		arrButtons.add(button1_99);
		inputMultiplexer.addProcessor(button1_99);
		
		button4_99 = new Button(res.t4_99, res.t4_99Down, res.sButton_0, res.sButton, 19, 400, 0, 0, -43, -43, new IButton() {
			
			@Override
			public void onTouthUp() {
				mg.actionResolver.getInap("sku_lines_coinspack3_1");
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
		arrButtons.add(button4_99);
		inputMultiplexer.addProcessor(button4_99);
		
		button9_99 = new Button(res.t9_99, res.t9_99Down, res.sButton_0, res.sButton, 25, 295, 0, 0, -43, -43, new IButton() {
			
			@Override
			public void onTouthUp() {
				mg.actionResolver.getInap("sku_lines_coinspack4_1");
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
		arrButtons.add(button9_99);
		inputMultiplexer.addProcessor(button9_99);
		
		// Catching the back key delivers Keys.BACK to keyDown instead of leaving it to the system.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputMultiplexer);

		mg.actionResolver.setVisibleAdvt(true);
	}
	
	public void update(float deltaTime)
	{	
	}
	
	/**
	 * Draws back to front: background, star effect, coin frame, and the buttons last so they sit
	 * on top.
	 */
	public void present(float deltaTime)
	{
		update(deltaTime);
	
		batch.setProjectionMatrix(mg.getCamera().combined);

		batch.begin();

		batch.draw(res.tFon, 0, 0);

		star.present(batch, deltaTime);
		
		batch.draw(res.tGetCoinsFrame, 0, 100);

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
		// Only the batch created in the constructor is disposed; textures belong to the shared
		// Resources object.
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		return false;
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		if (keycode == Keys.BACK) {
			mg.actionResolver.disconectBilling();
			mg.setScene(new BuyScene(mg));
		}
		// Returns false even after switching scenes, so the event still goes on to the remaining
		// processors in the multiplexer.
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

	/**
	 * The remaining Scene callbacks are empty here, and setScene returns null.
	 */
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
