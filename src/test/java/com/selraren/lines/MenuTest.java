/*
 * Checks navigation among the start menu, the game menu and the difficulty choice: each step taps
 * a button or presses BACK, then asserts the class of the scene shown. Several tests read
 * BufferUtils' count of allocated native bytes before and after a round trip. A left scene that
 * keeps its sprite batch changes that count and fails the test.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.badlogic.gdx.utils.BufferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The start menu, the game menu and the difficulty choice. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Host host = Host.start();

	/**
	 * Each touch event is followed by a frame, so the new scene is in place when its class is
	 * read.
	 */
	private void tapAndExpect(int x, int y, Class<? extends Scene> scene) {
		host.tap(x, y);
		assertEquals(scene, host.scene().getClass());
	}

	private void backAndExpect(Class<? extends Scene> scene) {
		host.back();
		assertEquals(scene, host.scene().getClass());
	}

	@Test
	public void startMenuButtonsShowTheirScenes() {
		// Each screen draws with its own sprite batch, whose native buffers go when it is left.
		long buffers = BufferUtils.getAllocatedBytesUnsafe();
		tapAndExpect(300, 70, MenuScene.class);
		backAndExpect(StartMenuScene.class);
		tapAndExpect(411, 249, AboutScene.class);
		backAndExpect(StartMenuScene.class);
		tapAndExpect(130, 827, SettingsScene.class);
		backAndExpect(StartMenuScene.class);
		assertFalse(host.activity.isFinishing());
		assertEquals(buffers, BufferUtils.getAllocatedBytesUnsafe());
	}

	@Test
	public void aPressDraggedOffAButtonDoesNothing() {
		// The press starts on the game menu's button at (300, 70) and is released 430 units
		// higher, off that button.
		host.drag(300, 70, 500, 3);
		assertEquals(StartMenuScene.class, host.scene().getClass());
	}

	@Test
	public void exitEndsTheApp() {
		// ShadowProcess only records the kill, so the test goes on to check that it happened.
		host.tap(430, 827);
		// MainActivity.finish releases the game, the plugin and the banner before it kills the process.
		assertTrue(host.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backOnTheStartMenuEndsTheApp() {
		host.back();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void gameMenuLeadsToEachPartAndBack() {
		long buffers = BufferUtils.getAllocatedBytesUnsafe();
		tapAndExpect(300, 70, MenuScene.class);
		tapAndExpect(300, 555, TrainingScene.class);
		// The training entry sets _training, and the difficulty entry below clears it again.
		assertTrue(host.data()._training);
		backAndExpect(MenuScene.class);
		tapAndExpect(300, 405, HelpScene.class);
		backAndExpect(MenuScene.class);
		tapAndExpect(300, 255, RemoveADS_Scene.class);
		backAndExpect(MenuScene.class);
		tapAndExpect(300, 705, Choice_of_Scene.class);
		assertFalse(host.data()._training);
		backAndExpect(MenuScene.class);
		tapAndExpect(300, 890, StartMenuScene.class);
		assertEquals(buffers, BufferUtils.getAllocatedBytesUnsafe());
	}

	@Test
	public void eachDifficultyShowsItsOwnLevels() {
		Data data = host.data();
		// Level index 1 is saved while AI is 2. The second level must then show open for
		// difficulty 2 and shut for 1 and 3, while the first level is open for all three.
		data.AI = 2;
		data.SaveLevel(1);
		long buffers = BufferUtils.getAllocatedBytesUnsafe();
		tapAndExpect(300, 70, MenuScene.class);
		tapAndExpect(300, 705, Choice_of_Scene.class);
		// Buttons for difficulties 1, 2 and 3, from the top down. Each tap must leave data.AI at
		// that number.
		int[] y = {675, 525, 375};
		for (int ai = 1; ai <= 3; ai++) {
			tapAndExpect(300, y[ai - 1], LevelScene.class);
			assertEquals(ai, data.AI);
			ArrayList<Level> levels = ReflectionHelpers.getField(host.scene(), "LevelList");
			assertEquals(ai == 2, levels.get(1).getOpen());
			assertTrue(levels.get(0).getOpen());
			backAndExpect(Choice_of_Scene.class);
		}
		tapAndExpect(300, 890, MenuScene.class);
		backAndExpect(StartMenuScene.class);
		assertEquals(buffers, BufferUtils.getAllocatedBytesUnsafe());
	}
}
