/*
 * A touch toggle with two states, each with its own idle and pressed texture, fed by libGDX touch
 * events mapped into a 600 by 1024 virtual space. A press inside the hit area shows the current
 * state's pressed texture, dragging out restores it, and a release inside switches to the other
 * state before onTouthUp is called. Only one pointer at a time can hold the button.
 */
package com.selraren.lines;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RadioButton extends InputAdapter 
{
	public boolean stateUp;
	public boolean stateDown;
	
	/**
	 * button_0 and button_1 are the first state's idle and pressed looks, button_2 and button_3
	 * the second's; present draws the first flag that is set.
	 */
	private boolean isState1_0 = false;
	private boolean isState1_1 = false;
	
	private boolean isState2_0 = false;
	private boolean isState2_1 = false;
	
	/**
	 * -1 means no finger holds the button; otherwise it is the id of the pointer that took it.
	 */
	private int lastFingerId = -1;
	private IButton listener;
	
	private TextureRegion button_0;
	private TextureRegion button_1;
	private TextureRegion button_2;
	private TextureRegion button_3;
	
	private Sound soundUp;
	private Sound soundDown;
	
	private float posX;
	private float posY;
	
	private float deltaX_L;
	private float deltaX_R;
	private float deltaY_T;
	private float deltaY_B;
	
	public RadioButton(
			TextureRegion b_0,
			TextureRegion b_1,
			TextureRegion b_2,
			TextureRegion b_3,
			
			Sound sDown,
			Sound sUp,
			
			float x,
			float y,
			
			float _deltaX_L,
			float _deltaX_R,
			float _deltaY_T,
			float _deltaY_B,
			
			boolean _state,
			
			IButton l)
	{
		listener = l;
		
		button_0 = b_0;
		button_1 = b_1;
		button_2 = b_2;
		button_3 = b_3;
		
		// sDown plays on press, drag-in and drag-out. sUp plays only on release.
		soundUp = sUp;
		soundDown = sDown;
		
		posX = x;
		posY = y;
		
		deltaX_L = _deltaX_L;
		deltaX_R = _deltaX_R;
		deltaY_T = _deltaY_T;
		deltaY_B = _deltaY_B;
		
		isState1_1 = false;
		isState2_1 = false;
		
		// A true _state starts the toggle in its second state, false in its first.
		if(_state)
		{
			isState1_0 = false;
			isState2_0 = true;
		}else
		{
			isState1_0 = true;
			isState2_0 = false;
		}
	}

	public void present(SpriteBatch _batch, float _deltaTime)
	{
		if(isState1_0)
			_batch.draw(button_0, posX, posY);
		else if(isState1_1)
			_batch.draw(button_1, posX, posY);
		else if(isState2_0)
			_batch.draw(button_2, posX, posY);
		else if(isState2_1)
			_batch.draw(button_3, posX, posY);
	}
	
	public void setState(){isState1_0 = true; isState2_0 = false;}
	/**
	 * True only while idle in the first state, so it is false while that state is pressed.
	 */
	public boolean getState(){return isState1_0;}
	
	@Override
	public boolean touchDown(int _touchX, int _touchY, int _pointer, int _button)
	{
		// Maps screen pixels to the virtual space with y flipped, multiplying before the integer
		// division: with svX 0 and svW 1200, x 600 gives 300; with svY 0 and svH 2048, y 512 gives
		// 1024 - 256 = 768.
		int touthX = (_touchX-MyGdxGame.svX)*600/MyGdxGame.svW;
		int touthY = 1024-(_touchY-MyGdxGame.svY)*1024/MyGdxGame.svH;
		
		if(contains(touthX, touthY)&&lastFingerId==-1)
		{
			if(isState1_0)
			{
				isState1_0=false;
				isState1_1=true;
			}else if(isState2_0)
			{
				isState2_0=false;
				isState2_1=true;
			}
			
			lastFingerId=_pointer;
			
			if(soundDown!=null)soundDown.play(1f);
				
			listener.onTouthDown();
		}
		// Returning false leaves the event unhandled, so an InputMultiplexer still passes it to
		// later processors.
		return false;
	}

	@Override
	public boolean touchDragged(int _touchX, int _touchY, int _pointer)
	{
		int touthX = (_touchX-MyGdxGame.svX)*600/MyGdxGame.svW;
		int touthY = 1024-(_touchY-MyGdxGame.svY)*1024/MyGdxGame.svH;
		
		if(contains(touthX, touthY)&&lastFingerId==_pointer)
		{
			listener.onTouthMoved();
		}else if(contains(touthX, touthY)&&lastFingerId==-1)
		{
			// A free button entered by a dragging finger is taken by that finger and pressed, just
			// as on touchDown.
			if(isState1_0)
			{
				isState1_0=false;
				isState1_1=true;
			}else if(isState2_0)
			{
				isState2_0=false;
				isState2_1=true;
			}
			
			lastFingerId=_pointer;
			
			if(soundDown!=null)soundDown.play(1f);
			
			listener.onTouthMoved();
		}else if(!contains(touthX, touthY)&&lastFingerId==_pointer)
		{
			if(isState1_1)
			{
				isState1_1=false;
				isState1_0=true;
			}else if(isState2_1)
			{
				isState2_1=false;
				isState2_0=true;
			}
			
			lastFingerId=-1;
			
			if(soundDown!=null)soundDown.play(1f);
				
			listener.offState();
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int _touchX, int _touchY, int _pointer, int _button)
	{
		int touthX = (_touchX-MyGdxGame.svX)*600/MyGdxGame.svW;
		int touthY = 1024-(_touchY-MyGdxGame.svY)*1024/MyGdxGame.svH;
		
		if(contains(touthX, touthY)&&lastFingerId==_pointer)
		{
			if(isState1_1)
			{
				isState1_1=false;
				isState2_0=true;
			}else if(isState2_1)
			{
				isState2_1=false;
				isState1_0=true;
			}
			
			lastFingerId=-1;
			
			if(soundUp!=null)soundUp.play(1f);
				
			// The listener runs after the toggle, so getState inside onTouthUp already reports the
			// new state.
			listener.onTouthUp();
		}
		return false;
	}

	public boolean contains(int touthX, int touthY)
	{
		// The hit box is button_0's size widened by deltaX_L to the left, deltaX_R to the right,
		// deltaY_B below and deltaY_T above, with inclusive bounds: posX 100, width 80, deltaX_L
		// 10 and deltaX_R 5 accept x from 90 to 185.
		if(touthX>=posX-deltaX_L&&touthX<=posX+deltaX_R+button_0.getRegionWidth()&&touthY>=posY-deltaY_B&&touthY<=posY+deltaY_T+button_0.getRegionHeight())
		{
			return true;
		}else
		{
			return false;
		}
	}
}
