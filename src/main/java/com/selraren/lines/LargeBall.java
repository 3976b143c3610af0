/*
 * Wraps one large ball sprite. The constructor picks one of eight textures by id 0..7, centres the
 * sprite origin, and places the sprite and a 100x100 hit rectangle at the given point. present
 * draws it using the batch's current alpha; the setters change only stored values.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class LargeBall
{
	private MyGdxGame mg;
	private Resources res;

	private int x, y, id;
	private Rectangle ballRect;
	private Sprite ball;

	public LargeBall(int _x, int _y, int _id, MyGdxGame mg)
	{
		this.mg = mg;
		res = mg.getResources();

		// Ids 0 to 7 select red, green, blue, yellow, orange, gray, violet and turquoise textures,
		// in that order.
		switch (_id) {
		case 0:
		{
			ball = new Sprite(res.tLargeRedBall, 0, 0, res.tLargeRedBall.getWidth(), res.tLargeRedBall.getHeight());
			break;
		}
		case 1:
		{
			ball = new Sprite(res.tLargeGreenBall, 0, 0, res.tLargeGreenBall.getWidth(), res.tLargeGreenBall.getHeight());
			break;
		}
		case 2:
		{
			ball = new Sprite(res.tLargeBlueBall, 0, 0, res.tLargeBlueBall.getWidth(), res.tLargeBlueBall.getHeight());
			break;
		}
		case 3:
		{
			ball = new Sprite(res.tLargeYellowBall, 0, 0, res.tLargeYellowBall.getWidth(), res.tLargeYellowBall.getHeight());
			break;
		}
		case 4:
		{
			ball = new Sprite(res.tLargeOrangeBall, 0, 0, res.tLargeOrangeBall.getWidth(), res.tLargeOrangeBall.getHeight());
			break;
		}
		case 5:
		{
			ball = new Sprite(res.tLargeGrayBall, 0, 0, res.tLargeGrayBall.getWidth(), res.tLargeGrayBall.getHeight());
			break;
		}
		case 6:
		{
			ball = new Sprite(res.tLargeVioletBall, 0, 0, res.tLargeVioletBall.getWidth(), res.tLargeVioletBall.getHeight());
			break;
		}
		case 7:
		{
			ball = new Sprite(res.tLargeTurquoiseBall, 0, 0, res.tLargeTurquoiseBall.getWidth(), res.tLargeTurquoiseBall.getHeight());
			break;
		}
		default:
			break;
		}

		ball.setOrigin(ball.getWidth() / 2, ball.getHeight() / 2);

		x = _x;
		y = _y;
		id = _id;
		// The hit rectangle is always 100x100 from the constructor point, whatever the texture
		// size.
		ballRect = new Rectangle(_x, _y, 100, 100);

		ball.setPosition(x, y);
	}

	public void present(SpriteBatch batch, float deltaTime) 
	{
		Color color = ball.getColor();
		// Keeps the sprite's own RGB but takes alpha from the batch, so the ball fades with
		// whatever alpha the caller set on the batch.
		ball.setColor(color.r, color.g, color.b, batch.getColor().a);
		ball.draw(batch);
	}

	public int getX()
	{
		return x;
	}
	public int getY()
	{
		return y;
	}
	/**
	 * setX, setY and setID change only the stored fields; the sprite position, its texture and
	 * ballRect keep their constructor values, so contains still tests the original spot.
	 */
	public void setX(int _x)
	{
		x = _x;
	}
	public void setY(int _y)
	{
		y = _y;
	}
	public int getID()
	{
		return id;
	}
	public void setID(int _id)
	{
		id = _id;
	}
	public boolean contains(int _x, int _y) 
	{
		return ballRect.contains(_x, _y);
	}

}
