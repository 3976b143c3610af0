/*
 * Tests the in-game pause popup and training mode through Host taps and the Board helper, reading
 * scene fields such as Time and pausePopUP by reflection. The popup is opened by its button, by
 * BACK and by the app pausing. Its Resume, Restart, Select level and Main menu buttons are each
 * followed to their scene. The training tests check the setting limits, the upward timer, the
 * saved record and the end-of-game buttons.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The pause popup and training. */
@RunWith(RobolectricTestRunner.class)
public class PauseTrainingTest {
	private Host host = Host.start();
	private Data data = host.data();

	private PausePopUP pause() {
		// Looked up on whatever scene is current, so after a restart it returns the new game's
		// popup.
		return ReflectionHelpers.getField(host.scene(), "pausePopUP");
	}

	private void endByADrop(Board board) {
		// Two free cells are too few for the drop. Arming the drop panel at (350, 150) and tapping
		// a free cell ends the game.
		board.fillAllBut(new int[] {7, 8}, new int[] {8, 8});
		host.tap(350, 150);
		board.tap(8, 8);
		assertTrue(board.<GameOverFrame>field("game_over").getDisplay());
		host.waitSeconds(3);
	}

	@Test
	public void pauseOpensFromItsButtonAndBackAndEachChoiceWorks() {
		Board board = Board.startLevel(host, 675);
		board.arrange(new int[] {0, 0, 1});
		board.tap(0, 0);
		host.tap(490, 890);
		assertTrue(pause().getDisplay());
		host.waitSeconds(0.5f);
		float time = board.field("Time");
		host.waitSeconds(2);
		// The timer holds its value over two seconds, so the clock stands still while the popup is
		// shown.
		assertEquals(time, board.<Float>field("Time"), 0.001);
		host.tap(300, 660);
		host.waitSeconds(0.5f);
		assertFalse(pause().getDisplay());
		// The tap on Resume, over cell (4, 6), neither moves the selected ball nor drops new ones.
		assertEquals(1, board.<ArrayList<Ball>>field("BallList").size());
		assertEquals(1, board.colour(0, 0));

		host.back();
		assertTrue(pause().getDisplay());
		host.waitSeconds(0.5f);
		host.back();
		host.waitSeconds(0.5f);
		assertFalse(pause().getDisplay());

		host.back();
		host.waitSeconds(0.5f);
		host.tap(300, 525);
		assertEquals(GameScene.class, host.scene().getClass());
		// Restart builds a new GameScene instead of reusing the old one.
		assertNotSame(board.game, host.scene());

		host.waitSeconds(3.5f);
		host.back();
		host.waitSeconds(0.5f);
		host.tap(300, 433);
		assertEquals(LevelScene.class, host.scene().getClass());

		// In the level list, (180, 790) opens the first level's screen, and (485, 150) starts it.
		host.tap(180, 790);
		host.tap(485, 150);
		host.waitSeconds(3.5f);
		host.back();
		host.waitSeconds(0.5f);
		host.tap(300, 290);
		assertEquals(StartMenuScene.class, host.scene().getClass());
	}

	@Test
	public void theAppPausingShowsThePause() throws Exception {
		Board.startLevel(host, 675);
		host.pause();
		assertTrue(pause().getDisplay());
	}

	@Test
	public void trainingSettingsStayInTheirRanges() {
		host.tap(300, 70);
		host.tap(300, 555);
		// Up and down arrows for Amount, newBalls and Colors, in that order. Six taps each way
		// exceed the widest span, 4 to 8. So each value ends at its limit, whatever it started at.
		int[][] arrows = {{500, 822}, {500, 692}, {90, 625}, {90, 495}, {500, 427}, {500, 297}};
		int[][] ranges = {{4, 6}, {3, 6}, {4, 8}};
		for (int i = 0; i < 3; i++) {
			for (int n = 0; n < 6; n++)
				host.tap(arrows[2 * i][0], arrows[2 * i][1]);
			int[] values = {data.Amount, data.newBalls, data.Colors};
			assertEquals(ranges[i][1], values[i]);
			for (int n = 0; n < 6; n++)
				host.tap(arrows[2 * i + 1][0], arrows[2 * i + 1][1]);
			values = new int[] {data.Amount, data.newBalls, data.Colors};
			assertEquals(ranges[i][0], values[i]);
		}
		// The loop left Amount at its minimum, 4, so one up tap gives a board amount of 5.
		host.tap(500, 822);
		host.tap(296, 158);
		assertEquals(GameScene.class, host.scene().getClass());
		assertEquals(5, (int) new Board(host).<Integer>field("amount"));
	}

	@Test
	public void trainingCountsUpKeepsItsRecordAndEndsInItsSetup() {
		Board board = Board.startTraining(host);
		// In training, Time starts near 0 and counts up, unlike a level's 180-second countdown.
		assertEquals(0, board.<Float>field("Time"), 0.5);
		host.waitSeconds(200);
		assertTrue(board.<Float>field("Time") > 199);
		board.completeALine();
		assertEquals(4, board.score());
		host.back();
		// BACK opens the pause, and one frame later the line's 4 points are the saved record.
		host.frame(1 / 60f);
		assertEquals(4, data.getTrainingRecords());
		host.waitSeconds(0.5f);
		host.tap(300, 433);
		assertEquals(TrainingScene.class, host.scene().getClass());

		host.tap(296, 158);
		host.waitSeconds(3.5f);
		// The new game is a new scene, so a new Board wraps it; nFinishScore shows the kept
		// record, 4.
		board = new Board(host);
		Number record = board.field("nFinishScore");
		assertEquals("4", ReflectionHelpers.getField(record, "text"));

		// A drop without room ends the game; Replay plays again, Select level returns to the setup.
		endByADrop(board);
		host.tap(300, 472);
		assertEquals(GameScene.class, host.scene().getClass());
		host.waitSeconds(3.5f);
		endByADrop(new Board(host));
		host.tap(300, 590);
		assertEquals(TrainingScene.class, host.scene().getClass());
		assertFalse(host.game().getResources().SoundTrack.isPlaying());
	}
}
