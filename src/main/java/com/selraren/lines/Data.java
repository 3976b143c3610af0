package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

/**
 * The player's settings and progress, kept in libGDX Preferences so they survive a restart, and
 * the choices of the game being set up or played now, which are not kept.
 */
public class Data {

	/**
	 * Settings, read by SoundManager and VibroManager. All three are on for a new player.
	 */
	public static boolean _sound_effect, _music, _vibro;
	public static boolean languageRUS = false;

	/**
	 * Coins and the counts of the three bonus tools: wildcard ball, 3x3 delete, ball delete.
	 */
	public int score;
	public int color_change, delete_9_balls, delete_ball;
	public boolean removeADS, isScoreloop, rate;

	/**
	 * Per difficulty (AI 1, 2, 3): the y of the level list's first row, which levels are open (the
	 * first one always) and the stars won on each of the 30 levels.
	 */
	public int yLevel, yLevel_2, yLevel_3;
	public ArrayList<Boolean> OpenLevelList = new ArrayList<Boolean>();
	public ArrayList<Boolean> OpenLevelList_2 = new ArrayList<Boolean>();
	public ArrayList<Boolean> OpenLevelList_3 = new ArrayList<Boolean>();
	public ArrayList<Integer> StarLevelList = new ArrayList<Integer>();
	public ArrayList<Integer> StarLevelList_2 = new ArrayList<Integer>();
	public ArrayList<Integer> StarLevelList_3 = new ArrayList<Integer>();

	/**
	 * {Amount, newBalls, Colors} per level: the line grows from 4 to 6 and the balls per drop from
	 * 3 to 5 every ten levels, and within each ten the colours go from 4 up to 8.
	 */
	public int[][] LevelMass = new int[30][3];

	// Not kept: the training copies of the tools, the difficulty, the level index and the game
	// settings, and the choices the win, game-over and pause frames hand to GameScene.
	public int color_change_tr, delete_9_balls_tr, delete_ball_tr;
	public int AI = 1;
	public int level = 0;
	public int Amount, newBalls, Colors;
	public boolean _training, LevelScene, ReplayLevel, NextLevel;

	private Preferences prefs;

	public Data() {
		prefs = Gdx.app.getPreferences("lines");

		_sound_effect = prefs.getBoolean("sound_effect", true);
		_music = prefs.getBoolean("music", true);
		_vibro = prefs.getBoolean("vibro", true);

		score = prefs.getInteger("score", 0);
		color_change = prefs.getInteger("color_change", 3);
		delete_9_balls = prefs.getInteger("delete_9_balls", 3);
		delete_ball = prefs.getInteger("delete_ball", 3);
		removeADS = prefs.getBoolean("removeADS", false);
		isScoreloop = prefs.getBoolean("isScoreloop", false);
		rate = prefs.getBoolean("rate", true);

		yLevel = prefs.getInteger("yLevel_1", 720);
		yLevel_2 = prefs.getInteger("yLevel_2", 720);
		yLevel_3 = prefs.getInteger("yLevel_3", 720);

		for (int i = 0; i < 30; i++) {
			LevelMass[i][0] = 4 + i / 10;
			LevelMass[i][1] = 3 + i / 10;
			LevelMass[i][2] = 4 + i % 10 / 2;

			OpenLevelList.add(prefs.getBoolean("open_1_" + i, i == 0));
			OpenLevelList_2.add(prefs.getBoolean("open_2_" + i, i == 0));
			OpenLevelList_3.add(prefs.getBoolean("open_3_" + i, i == 0));
			StarLevelList.add(prefs.getInteger("star_1_" + i, 0));
			StarLevelList_2.add(prefs.getInteger("star_2_" + i, 0));
			StarLevelList_3.add(prefs.getInteger("star_3_" + i, 0));
		}

		Amount = LevelMass[0][0];
		newBalls = LevelMass[0][1];
		Colors = LevelMass[0][2];
	}

	public void save_sound_effect(boolean on) {
		_sound_effect = on;
		save("sound_effect", on);
	}

	public void save_music(boolean on) {
		_music = on;
		save("music", on);
	}

	public void save_vibro(boolean on) {
		_vibro = on;
		save("vibro", on);
	}

	public void save_score(int coins) {
		score = coins;
		save("score", coins);
	}

	public void save_color_change(int count) {
		color_change = count;
		save("color_change", count);
	}

	public void save_delete_9_balls(int count) {
		delete_9_balls = count;
		save("delete_9_balls", count);
	}

	public void save_delete_ball(int count) {
		delete_ball = count;
		save("delete_ball", count);
	}

	public void SaveScoreLoop() {
		save("isScoreloop", isScoreloop);
	}

	/**
	 * The rate screen is not offered again after this.
	 */
	public void RateOff() {
		save("rate", false);
	}

	public void SaveyLevel(int y) {
		yLevel = y;
		save("yLevel_1", y);
	}

	public void SaveyLevel_2(int y) {
		yLevel_2 = y;
		save("yLevel_2", y);
	}

	public void SaveyLevel_3(int y) {
		yLevel_3 = y;
		save("yLevel_3", y);
	}

	/**
	 * Stars won on a level of the current difficulty.
	 */
	public int getStarLevelList(int level) {
		return starLevels().get(level);
	}

	public void SaveStar(int level, int star) {
		starLevels().set(level, star);
		save("star_" + AI + "_" + level, star);
	}

	/**
	 * Opens a level of the current difficulty.
	 */
	public void SaveLevel(int level) {
		openLevels().set(level, true);
		save("open_" + AI + "_" + level, true);
	}

	/**
	 * Keeps the better of the stored and the given time left on a level of the current difficulty
	 * and returns it.
	 */
	public int SaveTime(int level, int time) {
		String key = "time_" + AI + "_" + level;
		int best = Math.max(prefs.getInteger(key, 0), time);
		save(key, best);
		return best;
	}

	public int getTrainingRecords() {
		return prefs.getInteger("training_record", 0);
	}

	/**
	 * Keeps the training score when it beats the record.
	 */
	public void SaveTrainingRecords(int coins) {
		if (coins > getTrainingRecords())
			save("training_record", coins);
	}

	ArrayList<Boolean> openLevels() {
		switch (AI) {
		case 2:
			return OpenLevelList_2;
		case 3:
			return OpenLevelList_3;
		default:
			return OpenLevelList;
		}
	}

	private ArrayList<Integer> starLevels() {
		switch (AI) {
		case 2:
			return StarLevelList_2;
		case 3:
			return StarLevelList_3;
		default:
			return StarLevelList;
		}
	}

	private void save(String key, int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}

	private void save(String key, boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}
}
