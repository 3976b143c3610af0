/*
 * Plays the first level of the easy arcade through the Board helper. It arranges balls as {x, y,
 * colour} on the 9x9 grid, then taps or moves them as a player would. The tests cover the starting
 * state and timer, moves that clear nothing and drop the preview, blocked and detoured paths, and
 * line clears in four directions with a growing combo. They also cover the time bonus for a big
 * clear, the drop panel, and the end when no move is left.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Playing a level of the easy arcade (lines of 4, 3 balls a drop, 4 colours). */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private Host host = Host.start();
	/**
	 * Each test gets its own app and level; 675 is the difficulty screen's button for difficulty
	 * 1.
	 */
	private Board board = Board.startLevel(host, 675);

	private List<Integer> preview() {
		// A copy, so the expected colours stay fixed when a drop changes the field's list.
		return new ArrayList<>(board.<ArrayList<Integer>>field("randomIDList"));
	}

	/** The colours of the balls on the board, sorted. */
	private List<Integer> colours() {
		List<Integer> colours = new ArrayList<>();
		for (Ball ball : board.<ArrayList<Ball>>field("BallList"))
			colours.add(ball.getID());
		Collections.sort(colours);
		return colours;
	}

	private float time() {
		return board.<Float>field("Time");
	}

	@Test
	public void aLevelStartsWithItsBallsAPreviewAndTheTimer() {
		assertEquals(3, board.balls());
		// 81 cells less the 3 starting balls.
		assertEquals(78, board.freeCells());
		assertEquals(3, preview().size());
		assertFalse(board.<PopUP>field("popUP").getDisplay());
		assertEquals(180, time(), 0.5);
		host.waitSeconds(10);
		assertEquals(170, time(), 0.5);
		// 170 seconds left is 2 whole minutes.
		assertEquals(2, (int) board.<Integer>field("TimeMin"));
	}

	@Test
	public void aMoveThatClearsNothingDropsThePreview() {
		board.arrange(new int[] {0, 0, 1});
		Ball ball = board.ballAt(0, 0);
		List<Integer> expected = preview();
		board.move(0, 0, 5, 5);
		assertEquals(ball, board.ballAt(5, 5));
		// The moved ball's colour 1 joins the three preview colours.
		expected.add(1);
		Collections.sort(expected);
		assertEquals(expected, colours());
		// The cell it left is free again, or took a ball of the drop.
		assertEquals(81 - 4, board.freeCells());
	}

	@Test
	public void aWalledOffBallStaysAndNothingDrops() {
		// (1, 0) and (0, 1) are the corner cell's only neighbours, so the ball at (0, 0) has no
		// path out.
		board.arrange(new int[] {0, 0, 1}, new int[] {1, 0, 2}, new int[] {0, 1, 2});
		board.move(0, 0, 5, 5);
		assertEquals(1, board.colour(0, 0));
		assertEquals(-1, board.colour(5, 5));
		assertEquals(3, board.balls());
	}

	@Test
	public void theBallFindsTheWayThroughAGap() {
		List<int[]> balls = new ArrayList<>();
		// A wall on column 2, rows 0 to 7, leaves row 8 open, so the path from (0, 4) to (4, 4)
		// must go round through (2, 8).
		for (int r = 0; r < 8; r++)
			balls.add(new int[] {2, r, 3});
		balls.add(new int[] {0, 4, 1});
		board.arrange(balls.toArray(new int[0][]));
		Ball ball = board.ballAt(0, 4);
		board.move(0, 4, 4, 4);
		assertEquals(ball, board.ballAt(4, 4));
		assertEquals(81 - board.balls(), board.freeCells());
	}

	@Test
	public void linesClearInEveryDirectionAndTheComboGrows() {
		// Bottom row, then a column, a diagonal and the other diagonal: each line of 4 clears,
		// drops nothing, and scores 4 times the number of clearing moves in a row.
		int[][][] lines = {
				{{0, 0, 0}, {1, 0, 0}, {2, 0, 0}, {3, 2, 0}},
				{{5, 0, 1}, {5, 1, 1}, {5, 2, 1}, {7, 3, 1}},
				{{0, 0, 2}, {1, 1, 2}, {2, 2, 2}, {3, 5, 2}},
				{{8, 0, 3}, {7, 1, 3}, {6, 2, 3}, {5, 6, 3}}};
		// Each move brings the stray ball into its line. Scores go 4, 8, 12, 16, for running
		// totals of 4, 12, 24 and 40.
		int[][] moves = {{3, 2, 3, 0}, {7, 3, 5, 3}, {3, 5, 3, 3}, {5, 6, 5, 3}};
		int score = 0;
		for (int i = 0; i < lines.length; i++) {
			board.arrange(lines[i]);
			board.move(moves[i][0], moves[i][1], moves[i][2], moves[i][3]);
			score += 4 * (i + 1);
			assertEquals(score, board.score());
			assertEquals(0, board.balls());
		}
		// A move that clears nothing puts deltaCoins back to 1 and drops 3 balls beside the moved
		// one, giving 4.
		board.arrange(new int[] {0, 0, 1});
		board.move(0, 0, 5, 5);
		assertEquals(1, (int) board.<Integer>field("deltaCoins"));
		assertEquals(4, board.balls());
	}

	@Test
	public void aBigClearAddsTwentyFiveSeconds() {
		// Four lines of 4 meet at (4, 4): 13 balls score (10*11)/2+3 = 58.
		board.arrange(new int[] {1, 4, 0}, new int[] {2, 4, 0}, new int[] {3, 4, 0},
				new int[] {4, 1, 0}, new int[] {4, 2, 0}, new int[] {4, 3, 0},
				new int[] {1, 1, 0}, new int[] {2, 2, 0}, new int[] {3, 3, 0},
				new int[] {7, 1, 0}, new int[] {6, 2, 0}, new int[] {5, 3, 0},
				new int[] {8, 8, 0});
		// Twelve balls form four lines of three around (4, 4). Moving the thirteenth there from
		// (8, 8) completes all four lines.
		float before = time();
		board.move(8, 8, 4, 4);
		assertEquals(58, board.score());
		assertEquals(0, board.balls());
		// The time left must rise by more than 24 seconds despite the frames the move took.
		assertTrue(time() > before + 24);
	}

	@Test
	public void theDropPanelDropsOnTheNextTapOfAFreeCell() {
		board.arrange(new int[] {0, 0, 1});
		List<Integer> expected = preview();
		// (350, 150) arms the drop panel, so the tap on (5, 5) drops the preview without moving
		// any ball.
		host.tap(350, 150);
		board.tap(5, 5);
		expected.add(1);
		Collections.sort(expected);
		assertEquals(expected, colours());
	}

	@Test
	public void aDropFillsTheLastFreeCellsAndThenNoMoveIsLeft() {
		// The three free cells are too far apart for the drop to make a line.
		board.fillAllBut(new int[] {0, 0}, new int[] {8, 8}, new int[] {8, 0});
		host.tap(350, 150);
		board.tap(8, 8);
		host.waitSeconds(1);
		assertEquals(81, board.balls());
		GameOverFrame gameOver = board.field("game_over");
		assertFalse(gameOver.getDisplay());
		// The drop filled the board, but game over only shows once a ball with nowhere to go is
		// tapped.
		board.tap(4, 4);
		assertTrue(gameOver.getDisplay());
	}
}
