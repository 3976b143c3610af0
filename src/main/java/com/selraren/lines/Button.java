/*
 * Two-texture touch button that turns raw screen touches into a 600 by 1024 space with y pointing
 * up, follows one finger at a time, and drives an IButton listener. A press inside the padded
 * bounds latches that pointer and shows the pressed texture. Dragging out releases the button, and
 * dragging in from outside captures it. Releasing inside plays soundUp when effects are on and
 * fires onTouthUp. Every handler returns false so the event still reaches other input processors.
 */
package com.selraren.lines;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button extends InputAdapter {
	public final boolean drawDebug = false;
	public boolean stateDown, stateUp;
	private boolean isState = false;
	private int lastFingerId = -1;
	private IButton listener;
	private Texture button_0, button_1;
	private Sound soundUp, soundDown;
	private float posX, posY;
	private float deltaX_L, deltaX_R;
	private float deltaY_T, deltaY_B;
	
	public Button( Texture tex_0, Texture tex_1, Sound soundDown, Sound soundUp,
						float startX, float startY,
						float deltaX0, float deltaX1,
						float deltaY0, float deltaY1,
						IButton listener ){
		this.listener = listener;
		button_0 = tex_0;
		button_1 = tex_1;
		// soundUp is played on release. soundDown is never played; it only gates the down, move
		// and off callbacks.
		this.soundUp = soundUp;
		this.soundDown = soundDown;
		posX = startX;
		posY = startY;
		this.deltaX_L = deltaX0;
		this.deltaX_R = deltaX1;
		this.deltaY_T = deltaY0;
		this.deltaY_B = deltaY1;
	}
	
	public void present( SpriteBatch batch, float deltaTime ){
		if( isState )
			batch.draw( button_1, posX, posY );
		else
			batch.draw( button_0, posX, posY );
	}
	
	@Override
	public boolean touchDown( int screenX, int screenY, int pointer, int button ){
		// Example: with svX 0 and svW 1200, screenX 600 maps to 300; y is flipped, so with svY 0
		// and svH 2048 the bottom row 2048 maps to 0; integer division truncates.
		int touthX = ( screenX - MyGdxGame.svX ) * 600 / MyGdxGame.svW;
		int touthY = 1024 - ( screenY - MyGdxGame.svY ) * 1024 / MyGdxGame.svH;
		// -1 marks the button as free, so a second finger cannot take over one already held.
		if( contains( touthX, touthY ) && ( lastFingerId == -1 ) ){
			isState = true;
			lastFingerId = pointer;
			if( soundDown != null ){
				listener.onTouthDown();
			}
		}
		return false;
	}
	
	@Override
	public boolean touchDragged( int screenX, int screenY, int pointer ){
		int touthX = ( screenX - MyGdxGame.svX ) * 600 / MyGdxGame.svW;
		int touthY = 1024 - ( screenY - MyGdxGame.svY ) * 1024 / MyGdxGame.svH;
		if( contains( touthX, touthY ) && ( lastFingerId == pointer ) ){
			listener.onTouthMoved();
		} else if( contains( touthX, touthY ) && ( lastFingerId == -1 ) ){
			isState = true;
			lastFingerId = pointer;
			if( soundDown != null ){
				listener.onTouthMoved();
			}
		} else if( !contains( touthX, touthY ) && ( lastFingerId == pointer ) ){
			isState = false;
			lastFingerId = -1;
			if( soundDown != null ){
				listener.offState();
			}
		}
		return false;
	}
	
	@Override
	public boolean touchUp( int screenX, int screenY, int pointer, int button ){
		int touthX = ( screenX - MyGdxGame.svX ) * 600 / MyGdxGame.svW;
		int touthY = 1024 - ( screenY - MyGdxGame.svY ) * 1024 / MyGdxGame.svH;
		// Acts only inside the bounds; a finger leaving the bounds is handled in touchDragged.
		if( contains( touthX, touthY ) && ( lastFingerId == pointer ) ){
			isState = false;
			lastFingerId = -1;
			if( soundUp != null && Data._sound_effect ){
				soundUp.play( 1.0f );
			}
			listener.onTouthUp();
		}
		return false;
	}

	/**
	 * Bounds are button_0's size padded by deltaX_L left, deltaX_R right, deltaY_B below and
	 * deltaY_T above; with posX 100, width 80 and both x pads 10, x runs 90 to 190.
	 */
	public boolean contains( int touthX, int touthY ){
		if( touthX >= posX - deltaX_L &&
				touthX <= posX + deltaX_R + button_0.getWidth() &&
				touthY >= posY - deltaY_B &&
				touthY <= posY + deltaY_T + button_0.getHeight() )
			return true;
		else
			return false;
	}
	
	public boolean getState(){
		return isState;
	}
}
