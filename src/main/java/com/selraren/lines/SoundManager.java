/*
 * Plays sounds and music only when the matching static flag in Data is on. Effects play at full or
 * 0.2 volume, and music loops at half volume.
 */
package com.selraren.lines;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {

	public static boolean playingST = false;
	public static boolean playingMenu = false;

	public static void play(Sound _sound) {		
		if(Data._sound_effect)
			_sound.play(1);		
	}

	public static void playAddBalls(Sound _sound) {
		if(Data._sound_effect)
			_sound.play(0.2f);
	}

	
	public static void playMusic(Music _music) {
		if(Data._music){
			_music.setLooping(true);
            _music.setVolume(0.5f);
            _music.play();
		}
	}
	
	/**
	 * Stopping is also gated by the flag, so callers that turn music off must call this before
	 * clearing Data._music.
	 */
	public static void stopMusic(Music _music) {
		if(Data._music){
			_music.stop();
		}		
	}
}
