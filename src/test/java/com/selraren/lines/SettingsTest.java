package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings toggles, kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void togglesFlipTheirSettingsAndKeepThem() {
		Host host = Host.start();
		Resources res = host.game().getResources();
		assertTrue(res.SoundTrackMenu.isPlaying());
		host.tap(130, 827);
		assertEquals(SettingsScene.class, host.scene().getClass());

		host.tap(298, 650);
		assertFalse(Data._sound_effect);
		host.tap(299, 490);
		assertFalse(Data._vibro);
		host.tap(304, 330);
		assertFalse(Data._music);
		assertFalse(res.SoundTrackMenu.isPlaying());
		host.tap(304, 330);
		assertTrue(Data._music);
		assertTrue(res.SoundTrackMenu.isPlaying());
		host.tap(304, 330);

		host.tap(305, 790);
		assertEquals(StartMenuScene.class, host.scene().getClass());

		// The activity is created anew, as after the app was left.
		host = Host.start();
		assertFalse(Data._sound_effect);
		assertFalse(Data._vibro);
		assertFalse(Data._music);
		assertFalse(host.game().getResources().SoundTrackMenu.isPlaying());
		host.tap(130, 827);
		host.tap(298, 650);
		assertTrue(Data._sound_effect);
		// A press dragged off a toggle leaves the setting as it was.
		host.drag(304, 330, 200, 3);
		assertFalse(Data._music);
		host.back();
		assertEquals(StartMenuScene.class, host.scene().getClass());
	}
}
