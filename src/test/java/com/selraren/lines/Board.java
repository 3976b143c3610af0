package com.selraren.lines;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the 9x9 board of the GameScene shown, since the game drops its balls at random, and
 * gives the game points of its cells. Column 0 is on the left, row 0 at the bottom.
 */
class Board {
	final Host host;
	final GameScene game;

	Board(Host host) {
		this.host = host;
		game = (GameScene) host.scene();
	}

	/** Goes from the start menu to the level list of a difficulty: Easy 675, Normal 525, Hard 375. */
	static void toLevelList(Host host, int difficultyY) {
		host.tap(300, 70);
		host.tap(300, 705);
		host.tap(300, difficultyY);
	}

	/** Plays from the start menu into level index 0 of a difficulty, past its intro. */
	static Board startLevel(Host host, int difficultyY) {
		toLevelList(host, difficultyY);
		host.tap(180, 790);
		host.tap(485, 150);
		host.waitSeconds(3.5f);
		return new Board(host);
	}

	/** Plays from the start menu into a training game, past its intro. */
	static Board startTraining(Host host) {
		host.tap(300, 70);
		host.tap(300, 555);
		host.tap(296, 158);
		host.waitSeconds(3.5f);
		return new Board(host);
	}

	static int x(int column) {
		return 3 + 66 * column;
	}

	static int y(int row) {
		return 233 + 66 * row;
	}

	/** Empties the board and puts a ball of each {column, row, colour}. */
	void arrange(int[]... balls) {
		ArrayList<Ball> ballList = field("BallList");
		ArrayList<Cell> cells = field("CellList");
		ballList.clear();
		cells.clear();
		for (int c = 0; c < 9; c++)
			for (int r = 0; r < 9; r++)
				cells.add(new Cell(x(c), y(r), 100));
		for (int[] b : balls) {
			ballList.add(new Ball(x(b[0]), y(b[1]), b[2], host.game(), () -> { }));
			cells.removeIf(cell -> cell.getX() == x(b[0]) && cell.getY() == y(b[1]));
		}
	}

	/**
	 * Fills the board but for the given {column, row} cells, in colours that no two neighbours
	 * share, so no line stands.
	 */
	void fillAllBut(int[]... free) {
		List<int[]> balls = new ArrayList<>();
		for (int c = 0; c < 9; c++)
			for (int r = 0; r < 9; r++) {
				boolean isFree = false;
				for (int[] f : free)
					isFree |= f[0] == c && f[1] == r;
				if (!isFree)
					balls.add(new int[] {c, r, (c + 2 * r) % 4});
			}
		arrange(balls.toArray(new int[0][]));
	}

	/** Completes a line of colour 0 on the bottom row by a move, on a board of that line alone. */
	void completeALine() {
		int amount = field("amount");
		int[][] balls = new int[amount][];
		for (int i = 0; i < amount - 1; i++)
			balls[i] = new int[] {i, 0, 0};
		balls[amount - 1] = new int[] {amount - 1, 2, 0};
		arrange(balls);
		move(amount - 1, 2, amount - 1, 0);
	}

	/** Taps the middle of a cell. */
	void tap(int column, int row) {
		host.tap(x(column) + 33, y(row) + 33);
	}

	/** Selects the ball on one cell, taps another, lets the ball walk and what follows settle. */
	void move(int fromColumn, int fromRow, int toColumn, int toRow) {
		tap(fromColumn, fromRow);
		tap(toColumn, toRow);
		for (int i = 0; i < 600 && (this.<Boolean>field("_ballGO") || this.<Boolean>field("odin_raz")); i++)
			host.frame(1 / 60f);
		host.waitSeconds(0.5f);
	}

	/** The ball on a cell, or null. */
	Ball ballAt(int column, int row) {
		for (Ball ball : this.<ArrayList<Ball>>field("BallList"))
			if (ball.getX() == x(column) && ball.getY() == y(row))
				return ball;
		return null;
	}

	/** The colour of the ball on a cell, or -1 for a free cell. */
	int colour(int column, int row) {
		Ball ball = ballAt(column, row);
		return ball == null ? -1 : ball.getID();
	}

	int freeCells() {
		return this.<ArrayList<Cell>>field("CellList").size();
	}

	int balls() {
		return this.<ArrayList<Ball>>field("BallList").size();
	}

	int score() {
		return this.<Coins>field("coins").getCoins();
	}

	<T> T field(String name) {
		return ReflectionHelpers.getField(game, name);
	}

	void set(String name, Object value) {
		ReflectionHelpers.setField(game, name, value);
	}
}
