package com.selraren.lines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A "+N" or "xN" that floats away and fades out within a second of being set.
 */
public class NumberAlpha {
	private Texture plus, multiplication, sign;
	private Number number;
	private boolean down;
	private int value;
	private float x, y, scale;
	private float alpha = 0;

	public NumberAlpha(Texture plus, Texture multiplication, Texture digits, int width, int height, int rows,
			int cols, int frames) {
		this.plus = plus;
		this.multiplication = multiplication;
		number = new Number(digits, width, height, rows, cols, frames);
	}

	/**
	 * down makes it sink instead of rise; plus or multiplication picks the sign in front.
	 */
	public void setNumber(boolean down, boolean plus, boolean multiplication, int value, float x, float y,
			float scale) {
		this.down = down;
		sign = plus ? this.plus : (multiplication ? this.multiplication : null);
		this.value = value;
		this.x = x;
		this.y = y;
		this.scale = scale;
		alpha = 1;
	}

	public void present(SpriteBatch batch, float deltaTime) {
		if (alpha == 0)
			return;
		y += (down ? -40 : 40) * deltaTime;
		alpha = Math.max(0, alpha - deltaTime);

		Color color = batch.getColor();
		float oldAlpha = color.a;
		batch.setColor(color.r, color.g, color.b, alpha);
		// The sign is as high as the digits.
		number.setNumber(value, x, y, scale, Number.AnchorMode.LEFT);
		float signWidth = 0;
		if (sign != null) {
			signWidth = sign.getWidth() * number.getHeight() / sign.getHeight();
			batch.draw(sign, x, y, signWidth, number.getHeight());
		}
		number.setNumber(value, x + signWidth, y, scale, Number.AnchorMode.LEFT);
		number.present(batch, deltaTime);
		batch.setColor(color.r, color.g, color.b, oldAlpha);
	}
}
