/*
 * Shows the pause menu: a backdrop texture, a frame sprite that zooms in or out at three scale
 * units per second, and four buttons that resume, start a fresh GameScene, open level or training
 * selection, or return to the start menu. Nothing is drawn until setDisplay(true), and
 * setScalePlus(true) makes the frame grow; present must then run every frame, since it drives the
 * animation. Buttons are drawn and react only while display is on and scale is exactly 1. Setting
 * scalePlus to false shrinks the frame to 0, and then the listener's OnEndAnimation is called.
 */
package com.selraren.lines;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class PausePopUP 
{
	private boolean display = false;	
	/**
	 * Starts just above 0; setScale moves it toward 1 or 0 and clamps it at that end.
	 */
	private float scale = 0.1f;
	private boolean scalePlus = false;
	
	private MyGdxGame mg;
	private InputMultiplexer inputMultiplexer;
	
	private Resources res;
	private Data mData;
	
	private IAnimationEndListener listener;
	
	private Sprite popUP;
	
	private ArrayList<Button> arrButtons;
		private Button buttonResume;
		private Button buttonRestart;
		private Button buttonSelectLevel;
		private Button buttonMainMenu;
	
	public PausePopUP(MyGdxGame _mg, IAnimationEndListener _listener, InputMultiplexer _inputMultiplexer)
	{
		this.mg = _mg;
		inputMultiplexer = _inputMultiplexer;
		res = mg.getResources();
		mData = mg.getData();
		
		listener = _listener;
		
		popUP = new Sprite(res.tPauseFrame, 0, 0, res.tPauseFrame.getWidth(), res.tPauseFrame.getHeight());
		popUP.setPosition(12, 225);
		
		//-----BUTTONS-----
		arrButtons = new ArrayList<Button>();
		
		buttonResume = new Button(
				res.tResume, res.tResumeDown,
				null,null,
				88, 600,
				0, 0, 0, -35,
				new IButton()
				{
					@Override
					public void onTouthUp()
					{
						if(display && scale==1)
						{
							SoundManager.play(res.sButton);
							// Resume does not hide the popup itself: it starts the shrink, and the
							// listener is told once scale reaches 0.
							setScalePlus(false);
						}
					}
									
					@Override
					public void onTouthDown() {}
					
					@Override
					public void onTouthMoved() {}
										
					@Override
					public void offState() {}
				});
		arrButtons.add(buttonResume);
		// Buttons are registered with the multiplexer at construction, so they get touches even
		// while the popup is hidden; the display and scale==1 check in each handler is what stops
		// them acting then.
		_inputMultiplexer.addProcessor(buttonResume);
		
		buttonRestart = new Button(
				res.tRestartLevel, res.tRestartLevelDown,
				null,null,
				60, 480,
				0, 0, -35, -35,
				new IButton()
				{
					@Override
					public void onTouthUp()
					{
						if(display && scale==1)
						{
							SoundManager.play(res.sButton);
							mg.setScene(new GameScene(mg));
						}
					}
								
					@Override
					public void onTouthDown() {}
					
					@Override
					public void onTouthMoved() {}
									
					@Override
					public void offState() {}
				});
		arrButtons.add(buttonRestart);
		_inputMultiplexer.addProcessor(buttonRestart);
		
		buttonSelectLevel = new Button(
				res.tSelectLevel_pause, res.tSelectLevelDown_pause,
				null,null,
				75, 388,
				0, 0, -35, -35,
				new IButton()
				{
					@Override
					public void onTouthUp()
					{
						if(display && scale==1)
						{
							SoundManager.play(res.sButton);
							SoundManager.stopMusic(res.SoundTrack);
						
							// Outside training, mData.LevelScene is cleared and the level
							// selection scene opens; in training mode the training scene opens
							// instead.
							if(!mData._training)
							{
								mData.LevelScene = false;
								mg.setScene(new LevelScene(mg));
							}else
							{
								mg.setScene(new TrainingScene(mg));
							}
						}
					}
								
					@Override
					public void onTouthDown() {}
					
					@Override
					public void onTouthMoved() {}
									
					@Override
					public void offState() {}
				});
		arrButtons.add(buttonSelectLevel);
		_inputMultiplexer.addProcessor(buttonSelectLevel);
		
		buttonMainMenu = new Button(
				res.tMainMenu, res.tMainMenuDown,
				null,null,
				80, 261,
				0, 0, -35, 0,
				new IButton()
				{
					@Override
					public void onTouthUp()
					{
						if(display && scale==1)
						{
							SoundManager.play(res.sButton);
							SoundManager.stopMusic(res.SoundTrack);
							mg.setScene(new StartMenuScene(mg));
						}
					}
								
					@Override
					public void onTouthDown() {}
					
					@Override
					public void onTouthMoved() {}
									
					@Override
					public void offState() {}
				});
		arrButtons.add(buttonMainMenu);
		_inputMultiplexer.addProcessor(buttonMainMenu);
	}
	
	public void setScale(float _deltaTime)
	{
		if(scalePlus)
		{
			if(scale==1)return;
				
			// Clamping to exactly 1 matters because the buttons test scale==1. With deltaTime
			// 0.016 the step is 0.048, so from 0.1 the scale is 0.964 after 18 frames and is
			// clamped to 1 on the 19th.
			if(scale+3*_deltaTime>1)
			{
				scale=1;
			}else
			{
				scale+=3*_deltaTime;
			}
		}else
		{
			// Returning at 0 means OnEndAnimation fires only once per shrink, on the frame the
			// scale first reaches 0.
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
			_batch.draw(res.tSubPopUp, 0, 0);
			
			setScale(_deltaTime);
			popUP.draw(_batch);
			
			// Buttons stay hidden during the zoom, so they never appear on a partly scaled frame.
			if(scale==1)
				for(int i=0;i<arrButtons.size();i++)
				{
					arrButtons.get(i).present(_batch, _deltaTime);
				}
		}
	}

	public boolean getDisplay(){return display;}
	public void setDisplay(boolean _state){display=_state;}

	public void setScalePlus(boolean _state){scalePlus=_state;}
	public boolean getScalePlus() {return scalePlus;}
}
