/*
 * Shows an information popup whose sprite zooms between scale 0 and 1 at three units per second
 * and, once fully open, draws three numbers read from the shared game data. setScalePlus(true)
 * opens it and false closes it, and the listener is told when the close reaches 0; present must
 * run every frame while display is on.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PopUP 
{
	private boolean display = false;	
	private float scale = 0.1f;
	private boolean scalePlus = false;
	private boolean displayNumber = false;
	
	private MyGdxGame mg;
	private Resources res;
	private Data mData;
	
	private IAnimationEndListener listener;
	
	private Sprite popUP;
	
	private Number nLine;
	private Number nBalls;
	private Number nColors;

	public PopUP(MyGdxGame _mg, IAnimationEndListener _listener)
	{
		this.mg = _mg;
		res = mg.getResources();
		mData = mg.getData();
		
		listener = _listener;
		
		popUP = new Sprite(res.tPopUp, 0, 0, res.tPopUp.getWidth(), res.tPopUp.getHeight());
		popUP.setPosition(0, 153);
		popUP.setOrigin(popUP.getX()+popUP.getWidth()-230, popUP.getY()+popUP.getHeight()-160);
		
		nLine = new Number(res.tAtlasDataBlue, res.tAtlasDataBlue.getWidth(), res.tAtlasDataBlue.getHeight(), 1, 10, 10);
		nBalls = new Number(res.tAtlasDataBlue, res.tAtlasDataBlue.getWidth(), res.tAtlasDataBlue.getHeight(), 1, 10, 10);
		nColors = new Number(res.tAtlasDataBlue, res.tAtlasDataBlue.getWidth(), res.tAtlasDataBlue.getHeight(), 1, 10, 10);		
	}
	
	public void setScale(float _deltaTime)
	{
		if(scalePlus)
		{
			if(scale==1)return;
				
			if(scale+3*_deltaTime>1)
			{
				scale=1;
				// The numbers appear only once the zoom has fully finished, and any call while
				// shrinking hides them again at once.
				displayNumber = true;
			}else
			{
				scale+=3*_deltaTime;
			}
		}else
		{
			displayNumber = false;
			if(scale==0)return;
				
			if(scale-3*_deltaTime<0)
			{
				scale=0;
				listener.OnEndAnimation();
			}else
			{
				scale-=3*_deltaTime;
			}
		}
		popUP.setScale(scale, scale);
	}
	
	public void present(SpriteBatch _batch, float _deltaTime)
	{
		if(display)
		{
			setScale(_deltaTime);
			popUP.draw(_batch);
			
			if(displayNumber)
			{
				// Values are set every frame from mData, so the numbers follow changes to Amount,
				// newBalls and Colors while the popup stays open.
				nLine.setNumber(mData.Amount, 465, 655, 0.4f, Number.AnchorMode.LEFT);
				nBalls.setNumber(mData.newBalls, 465, 518, 0.4f, Number.AnchorMode.LEFT);
				nColors.setNumber(mData.Colors, 465, 380, 0.4f, Number.AnchorMode.LEFT);
				
				nLine.present(_batch, _deltaTime);
				nBalls.present(_batch, _deltaTime);
				nColors.present(_batch, _deltaTime);
			}
		}
	}

	public boolean getDisplay(){return display;}
	public void setDisplay(boolean _state){display=_state;}

	public void setScalePlus(boolean _state){scalePlus=_state;}
	public boolean getScalePlus() {return scalePlus;}
}
