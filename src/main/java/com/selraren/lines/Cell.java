package com.selraren.lines;

/**
 * One 66x66 cell of the board. number is the cell's distance in GameScene's route search, 100
 * when the cell is not numbered.
 */
public class Cell {
	private int x, y, number;

	public Cell(int x, int y, int number) {
		this.x = x;
		this.y = y;
		this.number = number;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * The left and bottom edges belong to the cell, the right and top ones to its neighbours, so
	 * a point lies in one cell only.
	 */
	public boolean contains(int pX, int pY) {
		return pX >= x && pX < x + 66 && pY >= y && pY < y + 66;
	}
}
