/*
 * Drives the level list and the shop shown before each level through taps and drags on a Host,
 * then reads the scenes' private fields by reflection to check row positions and counters. Each
 * test builds its own Host from the field initializers, and data is that Host's Data, so anything
 * written to data before openLevelList is in place when the list opens.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.BufferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The level list and the shop before each level. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private Host host = Host.start();
	/**
	 * Stays bound to the first Host; after a restart the test reads host.data() instead.
	 */
	private Data data = host.data();

	private void openLevelList() {
		Board.toLevelList(host, 525);
		assertEquals(LevelScene.class, host.scene().getClass());
	}

	/**
	 * Row 0's Y is the list's scroll position, which the drags move and the shop later restores.
	 */
	private int firstRowY() {
		ArrayList<Level> levels = ReflectionHelpers.getField(host.scene(), "LevelList");
		return levels.get(0).getY();
	}

	@Test
	public void anOpenLevelLoadsItsSettingsAndTheListKeepsItsScroll() {
		data.AI = 2;
		data.SaveLevel(12);
		openLevelList();
		// Level 2 is locked.
		host.tap(425, 790);
		assertEquals(LevelScene.class, host.scene().getClass());

		// This drag leaves the first row at 770; picking a level then stores 770 in data.yLevel_2,
		// and leaving the shop puts the list back there.
		host.drag(100, 300, 400, 5);
		assertEquals(770, firstRowY());
		// A scrolled level takes taps on its whole width, up to its right edge.
		host.tap(285, 840);
		assertEquals(BuyScene.class, host.scene().getClass());
		assertEquals(0, data.level);
		assertEquals(770, data.yLevel_2);

		host.tap(115, 150);
		assertEquals(LevelScene.class, host.scene().getClass());
		assertEquals(770, firstRowY());
		// Level 13, in the left column of the seventh row, is scrolled into view.
		host.drag(100, 100, 900, 4);
		host.drag(100, 100, 900, 4);
		assertEquals(1570, firstRowY());
		// The seventh row lies six row steps of 170 below the first row at 1570, so this taps 60
		// into it: 1570 - 1020 + 60 = 610.
		host.tap(180, 1570 - 6 * 170 + 60);
		assertEquals(BuyScene.class, host.scene().getClass());
		assertEquals(12, data.level);
		// Picking a level copies its LevelMass row, columns 0 to 2, into Amount, newBalls and
		// Colors.
		assertEquals(data.LevelMass[12][0], data.Amount);
		assertEquals(data.LevelMass[12][1], data.newBalls);
		assertEquals(data.LevelMass[12][2], data.Colors);
		assertEquals(1570, data.yLevel_2);

		host.back();
		host.tap(299, 932);
		assertEquals(Choice_of_Scene.class, host.scene().getClass());
	}

	@Test
	public void theListScrollsOnlyBetweenItsEnds() {
		data.AI = 2;
		data.SaveLevel(3);
		openLevelList();
		host.drag(100, 600, 200, 4);
		assertEquals(720, firstRowY());
		// Level 4, open in this difficulty only, takes an open level's place in its row at the lower end.
		ArrayList<Level> levels = ReflectionHelpers.getField(host.scene(), "LevelList");
		assertEquals(550, levels.get(3).getY());
		// Ten long drags overshoot the end, so 2491 is the lower limit the scroll stops at.
		for (int i = 0; i < 10; i++)
			host.drag(100, 100, 900, 4);
		assertEquals(2491, firstRowY());
		// Locked levels sit 5 higher than open ones in the same row.
		assertEquals(2496, levels.get(1).getY());
	}

	@Test
	public void toolsAreBoughtWithCoins() {
		data.save_score(100);
		openLevelList();
		host.tap(180, 790);
		assertEquals(BuyScene.class, host.scene().getClass());
		host.frame(1 / 60f);
		Number coins = ReflectionHelpers.getField(host.scene(), "nCoins");
		assertEquals("100", ReflectionHelpers.getField(coins, "text"));

		// Coins drop from 100 to 10, so this purchase costs 90; the next two taps find too few
		// coins and change neither score nor counts.
		host.tap(175, 655);
		assertEquals(10, data.score);
		assertEquals(4, data.color_change);
		host.tap(175, 505);
		host.tap(175, 355);
		assertEquals(10, data.score);
		assertEquals(3, data.delete_9_balls);
		assertEquals(3, data.delete_ball);
		// The coin and counter labels are only refreshed in a frame, so their text is checked
		// after one.
		host.frame(1 / 60f);
		assertEquals("10", ReflectionHelpers.getField(coins, "text"));
		assertEquals("4", ReflectionHelpers.getField(ReflectionHelpers.getField(host.scene(), "nColorChange"), "text"));

		// Kept at once.
		host = Host.start();
		assertEquals(10, host.data().score);
		assertEquals(4, host.data().color_change);
	}

	@Test
	public void shopLeadsToCoinsTheLevelAndBack() {
		openLevelList();
		long buffers = BufferUtils.getAllocatedBytesUnsafe();
		host.tap(180, 790);
		host.tap(300, 820);
		assertEquals(GetCoinsScene.class, host.scene().getClass());
		host.back();
		assertEquals(BuyScene.class, host.scene().getClass());
		host.back();
		assertEquals(LevelScene.class, host.scene().getClass());
		// Equal byte counts mean the shop and coins scenes free the buffers they allocate when
		// left.
		assertEquals(buffers, BufferUtils.getAllocatedBytesUnsafe());
		host.tap(180, 790);
		Resources res = host.game().getResources();
		assertTrue(res.SoundTrackMenu.isPlaying());
		host.tap(485, 150);
		// Entering the game stops the menu track and starts the game track.
		assertEquals(GameScene.class, host.scene().getClass());
		assertFalse(res.SoundTrackMenu.isPlaying());
		assertTrue(res.SoundTrack.isPlaying());
	}
}
