/*
 * Starts the app and checks the start menu, its loaded textures, the menu music and which locale's
 * help images were loaded. Buffer byte counts around the start show how many sprite batches are
 * still alive.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.BufferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheStartMenuWithEverythingLoaded() {
		long buffers = BufferUtils.getAllocatedBytesUnsafe();
		Host host = Host.start();
		assertEquals(StartMenuScene.class, host.scene().getClass());
		// Two sprite batches stay, the game's and the start menu's: the preloader's went with it.
		long started = BufferUtils.getAllocatedBytesUnsafe();
		SpriteBatch batch = new SpriteBatch();
		// One new batch measures a batch's bytes B; the start must have added exactly 2B, one each
		// for the game and the start menu.
		assertEquals(2 * (BufferUtils.getAllocatedBytesUnsafe() - started), started - buffers);
		batch.dispose();
		Resources res = host.game().getResources();
		assertNotNull(res.tGo);
		assertNotNull(res.tSubstrateLevel);
		assertTrue(res.SoundTrackMenu.isPlaying());
		assertFalse(Data.languageRUS);
		// The asset file name shows which help folder was picked; under the ru qualifier the
		// Russian flag is set and the rus subfolder is used.
		assertEquals("gfx/Help/Text_1.png", res.getManager().getAssetFileName(res.tText_1));
	}

	@Test
	@Config(qualifiers = "ru")
	public void aRussianLocaleLoadsTheRussianHelpTexts() {
		Host host = Host.start();
		assertTrue(Data.languageRUS);
		Resources res = host.game().getResources();
		assertEquals("gfx/Help/rus/Text_1.png", res.getManager().getAssetFileName(res.tText_1));
	}
}
