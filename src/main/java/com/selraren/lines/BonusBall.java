/*
 * Holds one bonus-ball sprite at a fixed position that grows from 0.1 to full size as it is drawn
 * each frame, and reports its coordinates and a constant id.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BonusBall {

	private Resources res;
	private int x, y;
	private int id;
	private Sprite ball;
	private MyGdxGame mg;
	private float scale = 0.1f;
	
	public BonusBall( int _x, int _y, MyGdxGame mg ){
		this.mg = mg;
		this.res = mg.getResources();
		
		this.x = _x;
		this.y = _y;
		// Every bonus ball reports id 9.
		this.id = 9;	
	
		ball = new Sprite( res.tBonusBall, 0, 0, res.tBonusBall.getWidth(),
																		res.tBonusBall.getHeight() );
		ball.setPosition( this.x, this.y );
	}
	
	/**
	 * Adds 3 * deltaTime per call and clamps at 1; nothing resets scale, so the grow plays only
	 * once per instance.
	 */
	public void setScale( float deltaTime ){
		if( scale == 1 )
			return;
		if( scale + 3 * deltaTime <= 1 ){
			scale += 3 * deltaTime;
		} else {
			scale = 1;
		}
		ball.setScale( scale, scale );
	}
	
	public void present( SpriteBatch batch, float deltaTime ){
		setScale( deltaTime );
		ball.draw( batch );
	}
	
	public int getX(){
		return this.x;
	}
	
	public int getY(){
		return this.y;
	}
	
	public int getID(){
		return this.id;
	}
}
