/*
 * Drives the real game under Robolectric through Host and Board. Each test taps its way from the
 * start menu into level 0 or a training game, rearranges the board, takes a tool from the bonus
 * panel and checks the board, the score and the counts in Data. The first test starts a second
 * Host at its end to check that the spent counts were saved.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bonus tools in a level and in training. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
	private Host host = Host.start();
	private Data data = host.data();

	/** Opens the bonus panel and takes the tool whose icon is at y. */
	private void takeTool(Board board, int y) {
		host.tap(45, 165);
		// The assertion makes a failed panel tap show up here instead of as a wrong tool later.
		assertTrue(board.<Bonus>field("bonusPanel").getDisplay());
		host.tap(110, y);
	}

	@Test
	public void eachToolActsOnTheTappedCellAndItsCountFallsForGood() {
		Board board = Board.startLevel(host, 675);
		board.arrange(new int[] {6, 6, 1}, new int[] {0, 8, 3});
		// Y 330 is the ball-delete icon; bonus 1 is the state the game keeps while that tool waits
		// for a cell.
		takeTool(board, 330);
		assertEquals(1, (int) board.<Integer>field("bonus"));
		board.tap(6, 6);
		assertNull(board.ballAt(6, 6));
		// A new player starts with 3 of each tool, so one use leaves 2.
		assertEquals(2, data.delete_ball);

		List<int[]> block = new ArrayList<>();
		for (int c = 3; c <= 5; c++)
			for (int r = 3; r <= 5; r++)
				block.add(new int[] {c, r, (c + r) % 4});
		// This ball lies outside the 3x3 block around (4, 4), so it is the only one left
		// afterwards.
		block.add(new int[] {6, 4, 1});
		board.arrange(block.toArray(new int[0][]));
		takeTool(board, 456);
		board.tap(4, 4);
		assertEquals(1, board.balls());
		assertEquals(1, board.colour(6, 4));
		assertEquals(2, data.delete_9_balls);

		// The wildcard completes a row of colour 2 and a column of colour 3 at once: 7 balls, 13.
		board.arrange(new int[] {0, 0, 2}, new int[] {1, 0, 2}, new int[] {2, 0, 2},
				new int[] {3, 1, 3}, new int[] {3, 2, 3}, new int[] {3, 3, 3}, new int[] {8, 8, 1});
		takeTool(board, 581);
		board.tap(3, 0);
		assertEquals(13, board.score());
		assertEquals(1, board.balls());
		assertEquals(2, data.color_change);

		// A fresh Host reads the counts back, which shows they were saved and not only held in
		// memory.
		host = Host.start();
		assertEquals(2, host.data().delete_ball);
		assertEquals(2, host.data().delete_9_balls);
		assertEquals(2, host.data().color_change);
	}

	@Test
	public void aToolAtZeroCannotBeTaken() {
		// Saved before the level starts, so the game sees zero from its first frame.
		data.save_delete_ball(0);
		Board board = Board.startLevel(host, 675);
		takeTool(board, 330);
		assertEquals(0, (int) board.<Integer>field("bonus"));
		assertTrue(board.<Bonus>field("bonusPanel").getScalePlus());
	}

	@Test
	public void aWildcardInALineMatchesTheBallThatCompletesIt() {
		Board board = Board.startLevel(host, 675);
		// Moving the colour-1 ball from (0, 6) to (5, 5) makes the diagonal from (2, 2) four long,
		// the line length of level 0. All four go, for a score of 4.
		board.arrange(new int[] {2, 2, 1}, new int[] {3, 3, 8}, new int[] {4, 4, 1}, new int[] {0, 6, 1});
		board.move(0, 6, 5, 5);
		assertEquals(4, board.score());
		assertEquals(0, board.balls());
	}

	@Test
	public void trainingSpendsItsOwnTools() {
		Board board = Board.startTraining(host);
		assertTrue(data._training);
		board.arrange(new int[] {6, 6, 1});
		takeTool(board, 330);
		board.tap(6, 6);
		assertNull(board.ballAt(6, 6));
		// The training copy falls to 9 after one use, while the saved delete_ball keeps its
		// default 3.
		assertEquals(9, data.delete_ball_tr);
		assertEquals(3, data.delete_ball);
		assertFalse(board.<Bonus>field("bonusPanel").getScalePlus());
	}
}
