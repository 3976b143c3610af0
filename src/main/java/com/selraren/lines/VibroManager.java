/*
 * Vibrates for mSecond milliseconds, but only while Data._vibro is true.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;

public class VibroManager {
	public static void setVibro(int mSecond) {
		if (Data._vibro)		
			Gdx.input.vibrate(mSecond);	
	}
}
