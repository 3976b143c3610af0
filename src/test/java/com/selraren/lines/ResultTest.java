/*
 * Covers how a level ends. Winning brings a coin reward, stars, the next level and a stored best;
 * the fourth level's win leads to the rate screen; and a level can be lost by time or by a drop
 * without room. win() sets the coins so that one completed line lands exactly on the target. It
 * then waits out the win frame and returns a Board over the current scene.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Winning a level, losing one, and the rate screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private Host host = Host.start();
	private Data data = host.data();

	/** Completes a line of colour 0 on the bottom row, with the score that line short of the target. */
	private Board win() {
		Board board = new Board(host);
		int amount = board.field("amount");
		int target = board.field("winCoins");
		// A line of amount balls scores (amount-3)*(amount-2)/2+3. For amount 4 that is 4, so
		// coins start at the target minus 4 and the line reaches the target exactly.
		board.<Coins>field("coins").setCoins(target - ((amount - 3) * (amount - 2) / 2 + 3));
		board.completeALine();
		assertEquals(target, board.score());
		assertTrue(board.<WinFrame>field("winFrame").getDisplay());
		host.waitSeconds(3);
		return board;
	}

	private int best(int mode) {
		// The stored best for a mode, or 0 if there is none.
		return RuntimeEnvironment.getApplication().getSharedPreferences("scores_YOUR_GAME_SECRET", Context.MODE_PRIVATE)
				.getInt("best_" + mode, 0);
	}

	@Test
	public void winningPaysStarsCoinsOpensTheNextLevelAndPublishesTheRecord() {
		Board board = Board.startLevel(host, 675);
		win();
		// 5 stars for the time left: 50 coins x 1.0 for level 1 x 3.5 for 5 new stars x 1.4.
		assertEquals(245, data.score);
		assertEquals(5, data.getStarLevelList(0));
		assertTrue(data.OpenLevelList.get(1));
		assertFalse(data.OpenLevelList.get(2));
		int time = Gdx.app.getPreferences("lines").getInteger("time_1_0");
		assertTrue(time > 170 && time < 180);
		// The best for mode 0 works out to 10000 plus the seconds left.
		assertEquals(2 * 10000 + time - 10000, best(0));

		// (300, 375) replays the level in a new GameScene.
		host.tap(300, 375);
		assertEquals(GameScene.class, host.scene().getClass());
		assertNotSame(board.game, host.scene());
		host.waitSeconds(3.5f);
		win();
		// No more stars than before: 50 x 1.0 x 1.4.
		assertEquals(245 + 70, data.score);
		// The frame counts up from 50 to the reward, less than a coin a frame at 60 frames a second.
		host.frames(120);
		Number reward = ReflectionHelpers.getField(new Board(host).field("winFrame"), "nCoinsPlus");
		assertEquals("70", ReflectionHelpers.getField(reward, "text"));

		host.tap(300, 480);
		assertEquals(LevelScene.class, host.scene().getClass());
		ArrayList<Level> levels = ReflectionHelpers.getField(host.scene(), "LevelList");
		assertTrue(levels.get(1).getOpen());
		assertEquals(5, (int) ReflectionHelpers.getField(levels.get(0), "numberStar"));

		host.tap(180, 790);
		host.tap(485, 150);
		host.waitSeconds(3.5f);
		win();
		// Next opens BuyScene for level index 1, with newBalls taken from that level's LevelMass
		// row.
		host.tap(300, 240);
		assertEquals(BuyScene.class, host.scene().getClass());
		assertEquals(1, data.level);
		assertEquals(data.LevelMass[1][1], data.newBalls);
	}

	@Test
	public void starsFollowTheTimeLeftAndTheRecordKeepsTheBestTime() {
		Board board = Board.startLevel(host, 675);
		// Time left is set just before the line. 29.9 gives 1 star and 30.9 gives 2; 119.9 gives 4
		// and 120.9 gives 5.
		float[] timeLeft = {119.9f, 29.9f, 30.9f, 120.9f};
		int[] stars = {4, 1, 2, 5};
		for (int i = 0; i < stars.length; i++) {
			board.set("Time", timeLeft[i]);
			board = win();
			assertEquals(stars[i], (int) ReflectionHelpers.getField(board.field("winFrame"), "newStar"));
			host.tap(300, 375);
			host.waitSeconds(3.5f);
			board = new Board(host);
		}
		assertEquals(5, data.getStarLevelList(0));
		// The best keeps the most time left over the four runs, 120 seconds, and the stars stay at
		// 5.
		assertEquals(2 * 10000 + 120 - 10000, best(0));
	}

	@Test
	public void theLastLevelOpensNothingAndNextReturnsToTheList() {
		// SaveLevel(29) opens the list through level 29. The drags scroll to the list's end so
		// that (425, 180) reaches it.
		data.SaveLevel(29);
		Board.toLevelList(host, 675);
		for (int i = 0; i < 10; i++)
			host.drag(100, 100, 900, 4);
		host.tap(425, 180);
		assertEquals(29, data.level);
		host.tap(485, 150);
		host.waitSeconds(3.5f);
		win();
		host.tap(300, 240);
		// Next on the last level returns to the list and leaves data.level at 29.
		assertEquals(LevelScene.class, host.scene().getClass());
		assertEquals(29, data.level);
	}

	@Test
	public void nextAfterTheFourthLevelAsksForARatingUntilRated() {
		data.SaveLevel(3);
		Board.toLevelList(host, 675);
		// Three different exits from the rate screen. After each, BuyScene shows level 4, and
		// (115, 150) goes back to the list for the next round.
		int[][] exits = {{385, 495}, {305, 740}, {135, 507}};
		// The game's and the rate screen's sprite batches and the game's font go when they are left.
		long buffers = BufferUtils.getAllocatedBytesUnsafe();
		int textures = Texture.getNumManagedTextures();
		for (int[] exit : exits) {
			host.tap(425, 620);
			assertEquals(3, data.level);
			host.tap(485, 150);
			host.waitSeconds(3.5f);
			win();
			host.tap(300, 240);
			assertEquals(RateScene.class, host.scene().getClass());
			host.tap(exit[0], exit[1]);
			assertEquals(BuyScene.class, host.scene().getClass());
			assertEquals(4, data.level);
			host.tap(115, 150);
		}
		assertEquals(buffers, BufferUtils.getAllocatedBytesUnsafe());
		assertEquals(textures, Texture.getNumManagedTextures());
		// Only one of the three exits started an intent, the store page for this app.
		List<Intent> intents = host.startedIntents();
		assertEquals(1, intents.size());
		assertEquals("market://details?id=com.selraren.lines", intents.get(0).getDataString());
		assertFalse(data.rate);
		// A second app start reads rate from the saved data, and it is still false.
		assertFalse(Host.start().data().rate);
	}

	@Test
	public void runningOutOfTimeEndsTheLevel() {
		Board board = Board.startLevel(host, 675);
		// One second past the 180-second timer.
		host.waitSeconds(181);
		assertTrue(board.<GameOverFrame>field("game_over").getDisplay());
		host.waitSeconds(3);
		host.tap(300, 590);
		assertEquals(LevelScene.class, host.scene().getClass());
	}

	@Test
	public void aDropWithoutRoomEndsTheLevel() {
		Board board = Board.startLevel(host, 675);
		// Two free cells cannot take a drop of three balls, so arming the panel and tapping (8, 8)
		// ends the level.
		board.fillAllBut(new int[] {7, 8}, new int[] {8, 8});
		host.tap(350, 150);
		board.tap(8, 8);
		assertTrue(board.<GameOverFrame>field("game_over").getDisplay());
		host.waitSeconds(3);
		// (300, 472) is Replay, which builds a new GameScene; (300, 590) above goes to the level
		// list.
		host.tap(300, 472);
		assertEquals(GameScene.class, host.scene().getClass());
		assertNotSame(board.game, host.scene());
	}
}
