/*
 * Models one level-selection tile whose id 1..4 picks one of four corner textures, in an open or a
 * locked variant. It exposes a number-label anchor through getxNum/getyNum and a tap rectangle
 * through contains. present skips tiles outside the visible area and, for open tiles, draws five
 * stars of which numberStar are yellow. setPosition moves the tile vertically and keeps the label
 * anchor and rectangle in step.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class Level
{
	private MyGdxGame mg;
	private Resources res;

	private ShapeRenderer shapeRenderer;

	private int xStar, yStar;
	private int x, y, id, number;
	private int xNum, yNum;
	private boolean open;
	private int numberStar;
	private Rectangle LevelRect;

	public Level(int _x, int _y, int _id, int _numberLevel, boolean _open, int _numberStar, MyGdxGame mg)
	{
		this.mg = mg;
		res = mg.getResources();
		x = _x;
		y = _y;
		id = _id;
		number = _numberLevel;
		open = _open;
		numberStar = _numberStar;

		// Both branches compute the same values: label x offset 130 for ids 1 and 3, 60 for ids 2
		// and 4, label y offset 35, and a 220x120 rectangle inset by 20,10.
		if (open) {
			switch (id) {
			case 1:
			{
				xNum = x + 130;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			case 2:
			{
				xNum = x + 60;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			case 3:
			{
				xNum = x + 130;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			case 4:
			{
				xNum = x + 60;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			default:
				break;
			}
		} else {
			switch (id) {
			case 1:
			{
				xNum = x + 130;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			case 2:
			{
				xNum = x + 60;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			case 3:
			{
				xNum = x + 130;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			case 4:
			{
				xNum = x + 60;
				yNum = y + 35;
				LevelRect = new Rectangle(x + 20, y + 10, 220, 120);
				break;
			}
			default:
				break;
			}
		}
		// Locked tiles move up 5 in y after yNum was set, so yNum ends at y+30, the same locked
		// offset setPosition uses; e.g. _y 100 gives yNum 135 and y 105.
		if (!open) {
			y += 5;
		}
	}

	public void present(SpriteBatch batch, float deltaTime) 
	{
		// Culls tiles outside x 0..600 and y -10..1024; nothing is drawn for them.
		if (x > 0 && x < 600 && y > -10 && y < 1024) {

			if (open) {
				switch (id) {
				case 1:
				{
					batch.draw(res.tUpLeft, x, y);
					break;
				}
				case 2:
				{
					batch.draw(res.tUpRight, x, y);
					break;
				}
				case 3:
				{
					batch.draw(res.tDownLeft, x, y);
					break;
				}
				case 4:
				{
					batch.draw(res.tDownRight, x, y);
					break;
				}
				default:
					break;
				}
			} else {
				switch (id) {
				case 1:
				{
					batch.draw(res.tUpLeftFalse, x, y);
					break;
				}
				case 2:
				{
					batch.draw(res.tUpRightFalse, x, y);
					break;
				}
				case 3:
				{
					batch.draw(res.tDownLeftFalse, x, y);
					break;
				}
				case 4:
				{
					batch.draw(res.tDownRightFalse, x, y);
					break;
				}
				default:
					break;
				}
			}

			if (open) {
				xStar = x + 15;
				yStar = y + 125;
				int i;
				// Yellow stars first, then turquoise up to five in total, 40 apart from x+15; e.g.
				// numberStar 3 gives yellow at x+15, x+55, x+95 and turquoise at x+135, x+175.
				for (i = 0; i < numberStar; i++) {
					batch.draw(res.tStarYellow, xStar, yStar);
					xStar += 40;
				}
				for (i = numberStar; i < 5; i++) {
					batch.draw(res.tStarTurquoise, xStar, yStar);
					xStar += 40;
				}
			}
		}
	}

	public boolean getOpen()
	{
		return open;
	}
	public int getY()
	{
		return y;
	}

	public boolean contains(int x, int y) 
	{
		// A locked tile never reports a hit, even inside its rectangle.
		return LevelRect.contains(x, y) && open;
	}

	public int getxNum()
	{
		return xNum;
	}
	public int getyNum()
	{
		return yNum;
	}
	public int getNumber()
	{
		return number;
	}
	/**
	 * Only y changes; x stays fixed, yNum keeps the 35 (open) or 30 (locked) offset, and the
	 * rectangle is rebuilt at y+10.
	 */
	public void setPosition(int _y)
	{
		y = _y;
		if (open) {
			yNum = y + 35;
		} else {
			yNum = y + 30;
		}
		LevelRect.set(x + 20, y + 10, 220, 120);
	}
}
