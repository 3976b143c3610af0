/*
 * Keeps a coin count with a Number that draws it. setCoins places the digits centred on x, y at
 * scale 0.39, so present() only draws what was last set.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The score of the level being played, shown centred on x, y.
 */
public class Coins {
	private int coins;
	private int x, y;
	private Number number;

	public Coins(int coins, int x, int y, MyGdxGame mg) {
		Resources res = mg.getResources();
		number = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10, 10);
		this.x = x;
		this.y = y;
		// x and y must be assigned before this call, because setCoins uses them to place the
		// digits.
		setCoins(coins);
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
		number.setNumber(coins, x, y, 0.39f, Number.AnchorMode.CENTER);
	}

	public void present(SpriteBatch batch, float deltaTime) {
		number.present(batch, deltaTime);
	}
}
