/*
 * Draws a bonus panel that grows from or shrinks to nothing, then pops in three bonus icons with
 * their remaining counts, and maps touches on those icons to a bonus code. Callers drive it each
 * frame through present, which draws only while display is set, and setScalePlus picks whether the
 * panel grows or shrinks. When the panel reaches full size the icons start growing, and when it
 * shrinks to zero the icon scale is reset and the listener is told the animation ended. Counts and
 * hit tests read either the training or the normal counters from the shared Data, chosen by its
 * _training flag.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Bonus {
	/**
	 * display gates all drawing in present; displayBonus is set by setScale once the panel is
	 * fully grown and stays true until setDisplayBonus(false).
	 */
	private boolean display = false;
	private boolean displayBonus = false;
	/**
	 * true makes setScale grow the panel toward 1, false shrinks it toward 0; because scale starts
	 * at 0.1, even a first shrink call animates and ends in the listener callback.
	 */
	private boolean scalePlus = false;
	private float scale = 0.1f;
	private MyGdxGame mg;
	private Resources res;
	private Data mData;
	private IAnimationEndListener listener;
	
	private Sprite bonusPanel;
	private Sprite bonusSetColor;
	private Sprite bonusDeleteBall;
	private Sprite bonusDelete_9_balls;
	
	/**
	 * Icon scale, reset to 0 when the panel finishes shrinking so the next opening grows the icons
	 * from nothing instead of from 0.1.
	 */
	private float scaleBonus = 0.1f;
	private Number nColorChange;
	private Number nDelete_9_balls;
	private Number nDelete_ball;
	
	/**
	 * Hit areas sit at the icon positions, but all three take their width and height from
	 * bonusSetColor.
	 */
	private Rectangle DeleteBallRect;
	private Rectangle Delete_9_BallsRect;
	private Rectangle ColorChangeRect;
	
	public Bonus(MyGdxGame mg, IAnimationEndListener _listener){
		this.mg = mg;
		this.res  = mg.getResources();
		this.mData = mg.getData();
		this.listener = _listener;
		
		bonusPanel = new Sprite( res.tBonusPanel, 0, 0, res.tBonusPanel.getWidth(),
																		res.tBonusPanel.getHeight() );
		bonusPanel.setPosition( 9, 195 );
		// The panel scales about a point 14 px left of its horizontal centre and 10 px above its
		// bottom edge.
		bonusPanel.setOrigin( bonusPanel.getWidth() / 2 - 14, 10 );
		bonusSetColor = new Sprite( res.tBonusSetColor, 0, 0, res.tBonusSetColor.getWidth(),
										res.tBonusSetColor.getHeight() );
		bonusDeleteBall = new Sprite( res.tBonusDeleteBall, 0, 0, res.tBonusDeleteBall.getWidth(),
										res.tBonusDeleteBall.getHeight() );
		bonusDelete_9_balls = new Sprite( res.tBonusDelete_9_balls, 0, 0, res.tBonusDelete_9_balls.getWidth(),
										res.tBonusDelete_9_balls.getHeight() );
		
		// Centred origins make setBonusScale grow each icon about its middle.
		bonusSetColor.setOrigin( bonusSetColor.getWidth() / 2, bonusSetColor.getHeight() / 2 );
		bonusDeleteBall.setOrigin( bonusDeleteBall.getWidth() / 2, bonusDeleteBall.getHeight() / 2 );
		bonusDelete_9_balls.setOrigin( bonusDelete_9_balls.getWidth() / 2, bonusDelete_9_balls.getHeight() / 2 );
		
		bonusSetColor.setPosition(  55, 526 );
		bonusDelete_9_balls.setPosition(  55, 401 );
		bonusDeleteBall.setPosition(  55, 275 );
		
		nColorChange = new Number( res.tNumberCoinsLow,	res.tNumberCoinsLow.getWidth(),
									res.tNumberCoinsLow.getHeight(), 1, 10, 10 );
		nDelete_9_balls = new Number( res.tNumberCoinsLow,	res.tNumberCoinsLow.getWidth(),
								res.tNumberCoinsLow.getHeight(), 1, 10, 10 );
		nDelete_ball = new Number( res.tNumberCoinsLow,	res.tNumberCoinsLow.getWidth(),
								res.tNumberCoinsLow.getHeight(), 1, 10, 10 );
		
		DeleteBallRect = new Rectangle( 55, 275,
								bonusSetColor.getWidth(), bonusSetColor.getHeight() );
		Delete_9_BallsRect = new Rectangle( 55, 401,
									bonusSetColor.getWidth(), bonusSetColor.getHeight() );
		ColorChangeRect = new Rectangle( 55, 526,
									bonusSetColor.getWidth(), bonusSetColor.getHeight() );

	}
		
	public void present( SpriteBatch batch, float deltaTime ){
		
		// While hidden, neither scale advances, so the animation is frozen rather than reset.
		if( display ){
			setScale( deltaTime );
			bonusPanel.draw( batch );	
					
			if( displayBonus ){
				setBonusScale( deltaTime );
				bonusSetColor.draw( batch );
				bonusDeleteBall.draw( batch );
				bonusDelete_9_balls.draw( batch );
				
				// Labels go at x = half icon width + 45 and y = icon bottom + height - 14; for a
				// 90 px wide icon x is 90, 10 px left of the icon's centre at 100.
				if( !mData._training ) {
					nColorChange.setNumber( mData.color_change, bonusSetColor.getWidth() / 2 + 45,
							526 + bonusSetColor.getHeight() - 14, 0.4f, Number.AnchorMode.CENTER );
					nDelete_9_balls.setNumber( mData.delete_9_balls, bonusDelete_9_balls.getWidth() / 2 + 45,
							401 + bonusDelete_9_balls.getHeight() - 14, 0.4f, Number.AnchorMode.CENTER );
					nDelete_ball.setNumber( mData.delete_ball, bonusDeleteBall.getWidth() / 2 + 45, 
							bonusDeleteBall.getHeight() + 275 - 14, 0.4f, Number.AnchorMode.CENTER );
				} else {
					nColorChange.setNumber( mData.color_change_tr, bonusSetColor.getWidth() / 2 + 45,
							526 + bonusSetColor.getHeight() - 14, 0.4f, Number.AnchorMode.CENTER );
					nDelete_9_balls.setNumber( mData.delete_9_balls_tr, bonusDelete_9_balls.getWidth() / 2 + 45,
							401 + bonusDelete_9_balls.getHeight() - 14, 0.4f, Number.AnchorMode.CENTER );
					nDelete_ball.setNumber( mData.delete_ball_tr, bonusDeleteBall.getWidth() / 2 + 45, 
							bonusDeleteBall.getHeight() + 275 - 14, 0.4f, Number.AnchorMode.CENTER );
				}
				nColorChange.present( batch, deltaTime );
				nDelete_9_balls.present( batch, deltaTime );
				nDelete_ball.present( batch, deltaTime );
			}
		}
	}
		
	/**
	 * Moves scale by 3 * deltaTime per frame, so a full 0-to-1 run takes about a third of a
	 * second; at 60 fps each step is about 0.05, and growing from 0.1 reaches 1 in 18 frames,
	 * where the overshoot is clamped and the icons are switched on.
	 */
	public void setScale( float deltaTime ){
		if( scalePlus ){
			// Exact comparison works because the value only reaches 1 or 0 through the clamped
			// assignments below.
			if( scale == 1 )
				return;
			if( scale + 3 * deltaTime <= 1 ){
				scale += 3 * deltaTime;
			} else {
				scale = 1;
				displayBonus = true;
			}
		} else {
			if( scale == 0 )
				return;
			if( scale - 3 * deltaTime >= 0 ){
				scale -= 3 * deltaTime;
			} else {
				scale = 0;
				scaleBonus = 0;
				// Runs only on the frame that clamps scale to 0; later calls stop at the zero
				// check, so the listener fires once per shrink.
				listener.OnEndAnimation();
			}
		}
		bonusPanel.setScale( scale, scale );
	}
	
	/**
	 * Same ramp as the panel but only ever upward, so the icons never shrink with the panel; they
	 * disappear only when displayBonus is cleared.
	 */
	private void setBonusScale( float deltaTime ){
		if( scaleBonus == 1 )
			return;
		if( scaleBonus + 3 * deltaTime <= 1 ){
			scaleBonus += 3 * deltaTime;
		} else {
			scaleBonus = 1;
		}
		bonusSetColor.setScale( scaleBonus, scaleBonus );
		bonusDeleteBall.setScale( scaleBonus, scaleBonus );
		bonusDelete_9_balls.setScale( scaleBonus, scaleBonus );
	}	
	
	public boolean getDisplay(){
		return display;
	}

	public void setDisplay( boolean display ){
		this.display = display;
	}
	
	public void setScalePlus( boolean scalePlus ){
		this.scalePlus = scalePlus;
	}

	public boolean getScalePlus(){
		return this.scalePlus;
	}

	public void setDisplayBonus( boolean displayBonus ){
		this.displayBonus = displayBonus;
	}
	
	/**
	 * Returns 0 for no hit, 1 for delete ball, 2 for delete 9 balls, 3 for colour change, counting
	 * a hit only when that bonus's counter is non-zero; later checks overwrite earlier ones, and
	 * display is not checked, so a hit registers even while hidden.
	 */
	public int contains( int x, int y ){
		int ret = 0;
		if( !mData._training ) {
			if( DeleteBallRect.contains( x, y ) && ( mData.delete_ball != 0 ) )
				ret = 1;
			if( Delete_9_BallsRect.contains( x, y ) && ( mData.delete_9_balls != 0 ) )
				ret = 2;
			if( ColorChangeRect.contains( x, y ) && ( mData.color_change != 0 ) )
				ret = 3;
		} else {
			if( DeleteBallRect.contains( x, y ) && ( mData.delete_ball_tr != 0 ) )
				ret = 1;
			if( Delete_9_BallsRect.contains( x, y ) && ( mData.delete_9_balls_tr != 0 ) )
				ret = 2;
			if( ColorChangeRect.contains( x, y ) && ( mData.color_change_tr != 0 ) )
				ret = 3;
		}
		
		return ret;
	}
}
