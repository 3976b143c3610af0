package com.selraren.lines;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A whole number drawn with a digit atlas whose frames are the digits 0 to 9 in order.
 */
public class Number {
	public enum AnchorMode {
		LEFT, CENTER, RIGHT
	}

	private TextureRegion[] digits;
	private String text = "";
	private float x, y, scale = 1;

	/**
	 * The atlas is width x height pixels split into rows x cols cells, read row by row.
	 */
	public Number(Texture atlas, int width, int height, int rows, int cols, int frames) {
		TextureRegion[][] cells = TextureRegion.split(atlas, width / cols, height / rows);
		digits = new TextureRegion[frames];
		for (int i = 0; i < frames; i++)
			digits[i] = cells[i / cols][i % cols];
	}

	/**
	 * x is the left edge, the centre or the right edge of the number, as anchor says, and y its
	 * bottom edge.
	 */
	public void setNumber(int number, float x, float y, float scale, AnchorMode anchor) {
		text = Integer.toString(number);
		this.scale = scale;
		this.y = y;
		float width = getWidth();
		switch (anchor) {
		case CENTER:
			this.x = x - width / 2;
			break;
		case RIGHT:
			this.x = x - width;
			break;
		default:
			this.x = x;
			break;
		}
	}

	public float getWidth() {
		return text.length() * digits[0].getRegionWidth() * scale;
	}

	public float getHeight() {
		return digits[0].getRegionHeight() * scale;
	}

	public void present(SpriteBatch batch, float deltaTime) {
		float w = digits[0].getRegionWidth() * scale;
		for (int i = 0; i < text.length(); i++)
			batch.draw(digits[text.charAt(i) - '0'], x + i * w, y, w, getHeight());
	}
}
