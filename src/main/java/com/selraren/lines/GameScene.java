/*
 * Runs one round of a color-lines game on a 9 by 9 board. The player picks a ball and taps a free
 * cell, and the ball walks there along a shortest path found by a wave search. Lining up at least
 * amount balls of one color, with ID 8 acting as a wildcard, clears them for coins; otherwise a
 * new batch of newBallNumber balls drops onto random free cells. CellList holds only the free
 * cells and BallList the balls, so every placement removes a cell and every clearing adds one
 * back. Each frame present calls update, which runs the clock, win and time-out checks, scene
 * switches requested through Data flags, and a state machine driven by odin_raz, _ballGO,
 * RouteList and routeIndex that moves the ball one cell at a time. Touches reach touchUp through
 * an InputMultiplexer, and in training the clock counts up with no win or time limit.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.lines.AnimatedFrame.AnimationMode;
import com.selraren.lines.Number.AnchorMode;

import java.util.ArrayList;

/**
 * Acts both as the scene and as its own InputProcessor. Every touch and key handler here returns
 * false, so InputMultiplexer keeps passing each event on to the buttons added after this scene.
 */
public class GameScene extends Scene implements InputProcessor {

	private int coins_this = 0;
	private int newBallNumber = 5; // количество выбрасываемых шаров
	private int numberColor = 4; // количество цветов
	private int amount = 6; // количество шаров в линии которые нужно выстроить
	/**
	 * Short-lived copies of removed balls that only play the delete animation. present draws an
	 * entry only while its delete animation runs, and the list is cleared before each new removal.
	 */
	private ArrayList<Ball> BallAnimList = new ArrayList<Ball>();
	/**
	 * Every ball standing on the board, including wildcard balls with ID 8. Line checks, hit tests
	 * and the adjacency tests of the route search all scan this list.
	 */
	private ArrayList<Ball> BallList = new ArrayList<Ball>();
	/**
	 * Ball the player last selected. FindRoute routes it, update moves it, and it stays set after
	 * the move ends.
	 */
	private Ball tempBall = null;
	/**
	 * Preview balls drawn in the bottom panel; entry i shows the color that the i-th ball of the
	 * next batch will get.
	 */
	private ArrayList<LargeBall> LargeBallList = new ArrayList<LargeBall>();
	/**
	 * Free cells only: a cell leaves the list when a ball is placed on it, and a new Cell numbered
	 * 100 is added when a ball leaves. Its size is therefore the count of empty squares, and its
	 * order shifts over the game.
	 */
	private ArrayList<Cell> CellList = new ArrayList<Cell>();
	/**
	 * Colors of the next batch, drawn together with the preview in CreateLargeBalls and read by
	 * index in addBalls.
	 */
	private ArrayList<Integer> randomIDList = new ArrayList<Integer>();
	
	
	private boolean _finger_touch = false;
	private boolean _ball_spinning = false;		// анимация шара
	
	Cell finalCell;
	
	ArrayList<Cell> OpenList = new ArrayList<Cell>();	// весь возможный маршрут (куда может прыгнуть шар)
	ArrayList<Cell> CloseList = new ArrayList<Cell>();
	ArrayList<Cell> RouteList = new ArrayList<Cell>();	// маршрут шара (только то что ему нужно)
	/**
	 * Free cell next to tempBall at which the wave search stopped; add_to_RouteList walks from it
	 * to the target.
	 */
	private Cell firstCell = null;
	
	/**
	 * True while tempBall is travelling. While it is set, touchUp, the bottom panel button and
	 * addBalls do nothing.
	 */
	boolean _ballGO = false;
	int kadr = 0;
	/**
	 * Index into RouteList of the cell the ball is heading for. It reaches RouteList.size() once
	 * the last segment is done.
	 */
	int routeIndex = 0;
	boolean _find = false;
	
	private final int speed = 750;
	/**
	 * Current position of the moving ball, kept as ints, advanced each frame and written back to
	 * tempBall.
	 */
	private int xBall, yBall;
	
	private boolean odin_raz = false;
	
	/**
	 * Last tap in board coordinates, with y growing upwards. touchUp sets them and the bonus
	 * actions read them.
	 */
	private int x_finger, y_finger;
	/**
	 * Start and end of the current straight segment, captured when update aims at the next route
	 * cell.
	 */
	private int x_cur, x_next, y_cur, y_next;
	/**
	 * Value returned by determine_the_direction_of for the current segment. A value of 0 matches
	 * no case in the switch in update, so the ball then stays put.
	 */
	private int direction;
	/**
	 * Gate for selecting and routing balls in touchUp. It is cleared when a route is found or the
	 * bonus panel opens. It is set again when a spawn animation ends, a line clears, a bonus is
	 * picked or the panel closes.
	 */
	private boolean _next_move = true;
	
	/**
	 * Whole minutes and seconds of Time, recomputed each frame for the timer display.
	 */
	private int TimeSecond = 0, TimeMin = 0;
	/**
	 * Seconds left in a normal round, counted down from 180 and raised by 25 after large clears.
	 * In training it starts at 0 and counts up.
	 */
	private float Time = 180;
	/**
	 * While true, update advances Time each frame. It goes false on a win or when the countdown
	 * reaches zero.
	 */
	private boolean timer = true;
	/**
	 * Multiplier for the next clear's coins. It grows by one after each clear and drops back to 1
	 * when a move ends without a line or a new batch is added.
	 */
	private int deltaCoins = 1;
	/**
	 * Turn on drawing of the floating coin label and the multiplier label; both stay false until
	 * the first clear.
	 */
	private boolean drawNumberAlpha = false;
	private boolean drawNumberMult = false;
	/**
	 * Seconds since the scene opened, counted only until the intro popup closes itself.
	 */
	private float StartTime;

	/**
	 * New free Cell at the selected ball's starting square, handed back to CellList when the ball
	 * arrives.
	 */
	private Cell startCell;

	/**
	 * The CellList entry the player tapped as the destination; it is removed from CellList on
	 * arrival.
	 */
	private Cell finishCell;

	private ArrayList<BonusBall> BonusBallList = new ArrayList<BonusBall>();
	/**
	 * Balls of the line being checked. The moved or placed ball goes in first, then CheckBalls
	 * appends the matching neighbours.
	 */
	private ArrayList<Ball> RemoveList = new ArrayList<Ball>();
	/**
	 * Balls spawned since the list was last cleared, which happens right before a batch triggered
	 * by a move. The spawn callback re-checks each one still on the board for lines.
	 */
	private ArrayList<Ball> CheckBallList = new ArrayList<Ball>();

	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	private Coins coins;
	private StarWhite star;
	private Bonus bonusPanel;
	private PopUP popUP;
	private BitmapFont text;
	private Number nMin, nSec, nZero, nNewBalls, nLine, nColor, nFinishScore;
	
	AnimatedFrame mAnimBlueBall;
	
	InputMultiplexer inputMultiplexer;
	private WinFrame winFrame;
	private GameOverFrame game_over;
	private PausePopUP pausePopUP;
	
	private ArrayList<Button> arrButtons;
	private Button buttonBonus;
	private Button buttonNumber;
	private Button buttonPause;
	
	private ArrayList<RadioButton> arrRadioButtons;
	RadioButton rbuttonDownPanel;
	
	/**
	 * Pending bonus picked from the bonus panel: 1 removes one ball, 2 removes a 3 by 3 block, and
	 * 3 places a wildcard. The next touchUp applies it and resets it to 0.
	 */
	int bonus;
	
	SpriteBatch batch;
	
	/**
	 * True while the bottom panel is toggled on. A tap on a free cell then drops a new batch
	 * instead of moving a ball.
	 */
	boolean panel_is_active = false;
	
	private float oldAlpha = 1;
	/**
	 * Lets the win branch or the time-out branch fire only once per round; both branches clear it.
	 */
	private boolean odin_raz2 = true;
	private NumberAlpha CoinsAlpha;
	private NumberAlpha CoinsMultiplication;
	private boolean drawTimePlus = false;
	private NumberAlpha TimePlus;
	/**
	 * Lets update save the training record only once.
	 */
	private boolean odin_raz3 = true;
	/**
	 * Coins needed to win, chosen in the constructor from mData.AI.
	 */
	private int winCoins;
	/**
	 * True until the intro popup closes itself after 3 seconds. After that, a touch can close the
	 * popup when it is reopened.
	 */
	private boolean isTime = true;
	private int record;
	
	/**
	 * Builds the round from the level settings in Data: board, preview, first batch, widgets and
	 * input wiring.
	 */
	public GameScene(MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		// Clears the request flag that update polls, so the scene does not switch to LevelScene on
		// its first frame.
		mData.LevelScene = false;	

		// The coin target grows with mData.AI: 1 gives 50, 2 gives 100 and 3 gives 200. Any other
		// value leaves winCoins at 0.
		switch (mData.AI) {
		case 1:
			winCoins = 50;
			break;
		case 2:
			winCoins = 100;
			break;
		case 3:
			winCoins = 200;
			break;
		default:
			break;
		}

		// Training gives 10 uses of each bonus, in counters kept apart from the saved ones, and
		// starts the clock at 0 so that it counts up.
		if (mData._training) {
			Time = 0;
			mData.color_change_tr = 10;
			mData.delete_9_balls_tr = 10;
			mData.delete_ball_tr = 10;
		} else {
			Time = 180;
		}
		
		SoundManager.playMusic(res.SoundTrack);
		
		coins = new Coins(0,310,895, mg);
		
		star = new StarWhite(mg);
		
		bonusPanel = new Bonus(mg, new IAnimationEndListener() {

			@Override
			public void OnEndAnimation() {
					bonusPanel.setDisplay(false);
			}
		});
		
		popUP = new PopUP(mg, new IAnimationEndListener() {

			@Override
			public void OnEndAnimation() {
				popUP.setDisplay(false);
			}
		});
		
		text = new BitmapFont(Gdx.files.internal("fonts/arial-15.fnt"), false);
		text.setColor(Color.RED);
		
		nMin = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		nSec = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		nZero = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		nNewBalls = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		nLine = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		nColor = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		
		// The number in the top panel shows the win target in a normal round and the stored
		// training record in training.
		if (!mData._training) {
			nFinishScore = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
			nFinishScore.setNumber(winCoins, 112, 895, 0.39f, AnchorMode.CENTER);
		}else {
			nFinishScore = new Number(res.tNumberTrRec, res.tNumberTrRec.getWidth(), res.tNumberTrRec.getHeight(), 1, 10,10);
			record = mData.getTrainingRecords();
			nFinishScore.setNumber(record, 112, 895, 0.39f, AnchorMode.CENTER);
		}
		
		mAnimBlueBall = new AnimatedFrame(res.tAtlasBlueBall, res.tAtlasBlueBall.getWidth(), res.tAtlasBlueBall.getHeight(), 0,0, 2, 4, 7);
		mAnimBlueBall.setAnimation(15, AnimationMode.LOOP, -1, null);
		
		// The level settings must be copied before CreateLargeBalls and the spawn loop, which read
		// newBallNumber and numberColor.
		newBallNumber = mData.newBalls;
		numberColor = mData.Colors;
		amount = mData.Amount;

		CreateLargeBalls(); // создаем новые шары
		CreateGameBoard(); // создаем игровое поле
		
		// The first batch uses fresh random colors rather than the preview, whose colors are kept
		// for the next batch. Math.random() times numberColor, truncated, gives 0 to
		// numberColor-1; for example, 4 colors give IDs 0 to 3.
		for (int i = 0; i < newBallNumber; i++) {
			int id = (int) (Math.random() * numberColor); // генерация шаров(их ID)
			CreateBalls(id, i);
		}

		// WinFrame, GameOverFrame and PausePopUP receive the multiplexer, and the three buttons
		// and the radio button are appended after this scene.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		
		this.winFrame = new WinFrame(mg, inputMultiplexer);
		this.game_over = new GameOverFrame(mg, inputMultiplexer);
		
		pausePopUP = new PausePopUP(mg, new IAnimationEndListener() {

			@Override
			public void OnEndAnimation() {
				pausePopUP.setDisplay(false);
			}
		}, inputMultiplexer);
		
		
		arrButtons = new ArrayList<Button>();
		
		buttonBonus = new Button(res.tBonus, res.tBonusDown, res.sButton_0, res.sButton_1,15f, 120f, 0f, -50f, 0f, 0f, new IButton() {
			
			@Override
			public void onTouthUp() {
				// Toggles the bonus panel unless a modal frame is up. Opening it stops the
				// selection spin and clears _next_move, so board taps neither select nor move
				// balls while the panel is open.
				if (!pausePopUP.getDisplay() && !winFrame.getDisplay() && !game_over.getDisplay()) {
						_ball_spinning = false;
						if (tempBall != null) {			
							tempBall.stopAnimation();
						}
						if (!bonusPanel.getScalePlus() && _next_move) {
							bonusPanel.setDisplay(true);							
							bonusPanel.setScalePlus(true);
							_next_move = false;
						}else {	
							bonusPanel.setDisplayBonus(false);
							bonusPanel.setScalePlus(false);
							_next_move = true;
						}
					}			
			}
			
			@Override
			public void onTouthMoved() {
				
			}
			
			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void offState() {
				
			}
		});
		
		arrButtons.add(buttonBonus);
		inputMultiplexer.addProcessor(buttonBonus);
		
		buttonNumber = new Button(res.tNumberPanel, res.tNumberPanelDown, res.sButton_0, res.sButton_1,167, 825f,0f, -160f,0f,0f, new IButton() {
			
			@Override
			public void onTouthUp() {
				// Reopens the intro popup with the level parameters, but only when it is fully
				// closed and no modal frame is shown. touchDown then closes it on the next touch.
				if (!pausePopUP.getDisplay() && !winFrame.getDisplay() && !game_over.getDisplay() && !popUP.getScalePlus()  && !popUP.getDisplay()) {
					popUP.setDisplay(true);
					popUP.setScalePlus(true);
				}
			}
			
			@Override
			public void onTouthMoved() {
				
			}
			
			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void offState() {
			
			}
		});
		
		arrButtons.add(buttonNumber);
		inputMultiplexer.addProcessor(buttonNumber);
		
		buttonPause = new Button(res.tPause, res.tPauseDown, res.sButton_0, res.sButton_1,408f, 842f,-50f, 0f,0f,0f, new IButton() {
			
			@Override
			public void onTouthUp() {
				// Opens the pause popup, or starts its closing animation if it is already shown;
				// its end listener then hides it.
				if (!winFrame.getDisplay() && !game_over.getDisplay()) {
					if (!pausePopUP.getDisplay()) {					
						pausePopUP.setDisplay(true);					
						pausePopUP.setScalePlus(true);
					}else {
						pausePopUP.setScalePlus(false);	
					}
				}
			}
			
			@Override
			public void onTouthMoved() {
				
			}
			
			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void offState() {
								
			}
		});	
		
		arrButtons.add(buttonPause);
		inputMultiplexer.addProcessor(buttonPause);
		
		arrRadioButtons = new ArrayList<RadioButton>();
		
		rbuttonDownPanel = new RadioButton(new TextureRegion(res.tDownPanel), new TextureRegion(res.tDownPanelDown), new TextureRegion(res.tDownPanelDown), new TextureRegion(res.tDownPanel), null, null, 72, 98, -100f, 0f,-40f,0f, false, new IButton() {
			
			@Override
			public void onTouthUp() {
				// Flips panel_is_active and cancels any pending bonus. The tap is ignored while
				// paused or while a ball is moving.
				if (!pausePopUP.getDisplay() && !_ballGO) {
					VibroManager.setVibro(40);
					if (tempBall != null) {
						tempBall.stopAnimation();
					}
					if (panel_is_active) {
						panel_is_active = false;
					}else {
						panel_is_active = true;
					}
					
					bonus = 0;
				}
			}
			
			@Override
			public void onTouthMoved() {
				
			}
			
			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void offState() {
				
			}
		});
		
		arrRadioButtons.add(rbuttonDownPanel);
		inputMultiplexer.addProcessor(rbuttonDownPanel);
		
		batch = new SpriteBatch();
		
		// Makes the BACK key reach keyDown, which toggles the pause popup.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		CoinsAlpha = new NumberAlpha(res.tPlus, res.tMultiplication, res.tNumberCoinsBig, res.tNumberCoinsBig.getWidth(), res.tNumberCoinsBig.getHeight(), 1, 10,10);
		CoinsMultiplication = new NumberAlpha(res.tPlus, res.tMultiplication, res.tNumberCoinsBig, res.tNumberCoinsBig.getWidth(), res.tNumberCoinsBig.getHeight(), 1, 10,10);
		
		TimePlus = new NumberAlpha(res.tPlus_win, res.tMultiplication, res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10,10);
		
		// Shows the level-parameter popup at start. update closes it after 3 seconds, and gameplay
		// in update waits until it is gone.
		popUP.setDisplay(true);
		popUP.setScalePlus(true);
		// Example: Time 180 gives 3 minutes and 0 seconds. nZero supplies the leading zero that is
		// drawn when the seconds are below 10.
		TimeMin = (int) (Time / 60);
		TimeSecond = (int) (Time % 60);
		nMin.setNumber(TimeMin, 68, 822, 0.39f, AnchorMode.RIGHT);
		nSec.setNumber(TimeSecond, 137, 822, 0.39f, AnchorMode.RIGHT);
		nZero.setNumber(0, 110, 822, 0.39f, AnchorMode.RIGHT);
		nLine.setNumber(amount, 238, 824, 0.39f, AnchorMode.RIGHT);
		nNewBalls.setNumber(newBallNumber, 323, 824, 0.39f, AnchorMode.RIGHT);
		nColor.setNumber(numberColor, 404, 824, 0.39f, AnchorMode.RIGHT);
	
		mg.actionResolver.setVisibleAdvt(true);
			
	}

	/**
	 * Called from present before drawing. Steps run in this order: intro timer, training save,
	 * panel reset, scene switches, win and time-out, clock, display numbers and finally the move
	 * state machine.
	 */
	@Override
	public void update(float deltaTime) {
		if (isTime) {
			StartTime += deltaTime;
		}
		
		// Closes the intro popup automatically, once, 3 seconds after start, unless it is already
		// closing.
		if (StartTime >= 3 && popUP.getScalePlus() && isTime) {
			isTime = false;
			popUP.setScalePlus(false);
		}
		
		// While the popup is displayed nothing below runs, so the clock and the moves stay frozen.
		if (!popUP.getDisplay()) {
			
			// In training, the coin total is saved as a record the first time the pause popup or
			// the game-over frame is shown.
			if (mData._training && ( pausePopUP.getDisplay() || game_over.getDisplay()) && odin_raz3) {
				odin_raz3 = false;
				mData.SaveTrainingRecords(coins.getCoins());
			}
	
			// The bottom panel may not stay active while the bonus panel or the pause popup is
			// shown or while a ball is moving.
			if (bonusPanel.getDisplay() || pausePopUP.getDisplay() || _ballGO) {
				panel_is_active = false;		
				rbuttonDownPanel.setState();
			}
			
			if (!pausePopUP.getDisplay()) {			
				// Scene switches requested through Data flags. Each flag is cleared before
				// switching, so each request fires once.
				if (mData.LevelScene) {
					mData.LevelScene=false;
					mg.setScene(new LevelScene(mg));
				}
				
				// LevelMass rows hold amount, newBalls and Colors in that order. Replay reloads
				// the current row and builds a fresh GameScene.
				if (mData.ReplayLevel) {
					mData.ReplayLevel = false;
					mData.Amount = mData.LevelMass[mData.level][0];
					mData.newBalls = mData.LevelMass[mData.level][1];
					mData.Colors = mData.LevelMass[mData.level][2];
					mg.setScene(new GameScene(mg));
				}
				
				// Example: at level 28, row 29 is loaded, level becomes 29 and BuyScene follows.
				// At level 29 nothing advances and LevelScene follows. RateScene comes first when
				// mData.rate is set and level is 4 after advancing.
				if (mData.NextLevel) {
					mData.NextLevel = false;
					boolean _advanced = false;
					if (mData.level < 29) {
						mData.Amount = mData.LevelMass[mData.level+1][0];
						mData.newBalls = mData.LevelMass[mData.level+1][1];
						mData.Colors = mData.LevelMass[mData.level+1][2];
						mData.level++;
						_advanced = true;
					}
					
					if (mData.rate == true && mData.level == 4) {
							mg.setScene(new RateScene(mg));
					}else {				
							if (mData.level == 29 && !_advanced) {
								mg.setScene(new LevelScene(mg));
							}else{
								mg.setScene(new BuyScene(mg));						
							}
					}															
				}

			
			// The win check runs once per round through odin_raz2. It stops the clock and scores
			// stars from the seconds left.
			if (coins.getCoins() >= winCoins && odin_raz2 && !mData._training) {
				odin_raz2 = false;
				timer = false;	
				int timefinish = (int) Time;
				// This local star hides the StarWhite field inside the block. Example: 95 seconds
				// left falls in the 90 to 119 band and gives 4 stars; 120 or more gives 5.
				int star = 0;
				
				// вычисляем звезды по количеству времени
				if (timefinish >= 0 && timefinish < 30) {
					star = 1;
				}
				if (timefinish >= 30 && timefinish < 60) {
					star = 2;
				}
				if (timefinish >= 60 && timefinish < 90) {
					star = 3;
				}
				if (timefinish >= 90 && timefinish < 120) {
					star = 4;
				}
				if (timefinish >= 120) {
					star = 5;
				}
				
				SoundManager.play(res.sWin);
				winFrame.setDisplay(true, coins.getCoins(), star);
				
				// Example of the published count: OpenLevelList [true, true, false, true] gives
				// numLevel 2, because counting stops at the first closed level.
				PublishRecords pubRec = new PublishRecords(mg);
				int numLevel = 0;
				// публикуем рекорд: число открытых подряд уровней и оставшееся время
				switch (mData.AI) {
				case 1:
					for (int j = 0; j < mData.OpenLevelList.size(); j++) {
						if (mData.OpenLevelList.get(j)) {
							numLevel++;	
						}else {
							break;
						}
					}
					break;
				case 2:
					for (int j = 0; j < mData.OpenLevelList_2.size(); j++) {
						if (mData.OpenLevelList_2.get(j)) {
							numLevel++;	
						}else {
							break;
						}
					}
					break;
				case 3:
					for (int j = 0; j < mData.OpenLevelList_3.size(); j++) {
						if (mData.OpenLevelList_3.get(j)) {
							numLevel++;	
						}else {
							break;
						}
					}
					break;
				}
				pubRec.pubRecords(numLevel, timefinish);
			}
		
			// Time-out shows game over once. It shares odin_raz2 with the win branch, so a round
			// ends only one way.
			if (Time <= 0 && !mData._training && odin_raz2) {
				odin_raz2 = false;
				SoundManager.play(res.sGameOver);
				game_over.setDisplay(true);			
			}
						
			// Training counts up without limit; a normal round counts down.
			if (timer) {
				if (!mData._training) {
					Time = Time - deltaTime;
				}else {
					Time = Time + deltaTime;
				}
			}
			
			// Clamps Time at zero so the display never goes negative, and stops the clock.
			if (Time <= 0 && !mData._training) {
				Time = 0;
				timer = false;
			}
			
			
			// Example: Time 125.7 gives 2 minutes and 5 seconds, shown as 2:05 with the help of
			// nZero.
			TimeMin = (int) (Time / 60);
			TimeSecond = (int) (Time % 60);
			nMin.setNumber(TimeMin, 68, 822, 0.39f, AnchorMode.RIGHT);
			nSec.setNumber(TimeSecond, 137, 822, 0.39f, AnchorMode.RIGHT);
			nZero.setNumber(0, 110, 822, 0.39f, AnchorMode.RIGHT);
			nLine.setNumber(amount, 238, 824, 0.39f, AnchorMode.RIGHT);
			nNewBalls.setNumber(newBallNumber, 323, 824, 0.39f, AnchorMode.RIGHT);
			nColor.setNumber(numberColor, 404, 824, 0.39f, AnchorMode.RIGHT);
			
			// Moves are resolved only while no popup, win frame or game-over frame is displayed.
			if (!popUP.getDisplay() && !winFrame.getDisplay() && !game_over.getDisplay()) {
			// odin_raz is raised when a route is found or a segment ends. It lets this block run
			// once, either to finish the move or to aim at RouteList.get(routeIndex).
			if (odin_raz) {
				odin_raz = false;
				_ballGO = true;
				
				// routeIndex past the end of the route with the ball standing on finishCell means
				// arrival.
				// startCell becomes free and finishCell occupied before lines are checked.
				if (routeIndex >= RouteList.size() && tempBall.getX() == finishCell.
						getX() &&
						tempBall.getY() == finishCell.getY()) {
					_ballGO = false;
					CellList.add(startCell);
					CellList.remove(finishCell);
					
					_ball_spinning = false;
					
					// Resets every free cell's wave number to 100, so the next FindRoute starts
					// from unmarked cells.
					routeIndex = 0;						
					for (Cell _cell: CellList) {
						_cell.setNumber(100);
					}
					
					// RemoveList starts with the moved ball, so CheckBalls needs to find only
					// amount-1 neighbours along one line.
					RemoveList.clear();	
					RemoveList.add(tempBall);
					CheckBalls(tempBall);
					

					if (RemoveList.size() >= amount) {	// если в линии набралось нужное количество шаров .... удаляем все шары в линии
						SoundManager.play(res.sdeleteBalls);
						int n = RemoveList.size();
						coins_this = coins.getCoins();
						// Coins for n balls: n=5 gives 2*3/2+3=6, n=6 gives 9 and n=9 gives 24.
						// The amount actually added is multiplied by deltaCoins.
						int coins_plus = (n-3)*(n-2)/2+3;
						coins.setCoins(coins_this + coins_plus*deltaCoins);
						// Example: a 9-ball clear on the second clear in a row is worth 24*2=48,
						// at least 25, so 25 seconds are added. A first 5-ball clear, worth 6,
						// adds none.
						if (deltaCoins*coins_plus >= 25 && !mData._training) {
							Time = Time + 25;
							TimePlus.setNumber(true, true, false, 25, 113, 840, 0.4f);
							drawTimePlus = true;
						}
						
						// Keeps the floating label on screen. The left edge is at least 30, and
						// near the right edge a wider label is pulled left to 430 or 370.
						float xAlpha = tempBall.getX()-40;
						float yAlpha = tempBall.getY()-40;
						
						if (xAlpha < 30) {
							xAlpha = 30;
						}
						
						if (xAlpha > 450) {
							if (coins_plus >= 10 || deltaCoins >= 2) {
								xAlpha = 430;
								if (coins_plus >= 10) {
									xAlpha = 430 - 60;
								}
							}

						}
						
						// сколько заработал монет
						CoinsAlpha.setNumber(false, true, false, coins_plus, xAlpha, yAlpha, 0.41f);
						
						// в 2, 3, 4 и т.д раз увеличился счет
						if (deltaCoins >= 2) {
							// The multiplier label sits after the coin label. Its x offset grows
							// about 63 px per digit of coins_plus: 75 for one digit, 138 for two
							// and 201 for three.
							if (coins_plus < 10) {
								CoinsMultiplication.setNumber(false,false, true, deltaCoins, xAlpha+75, yAlpha, 0.40f);
							}else {
								if (coins_plus < 100) {
									CoinsMultiplication.setNumber(false,false, true, deltaCoins, xAlpha+138, yAlpha, 0.40f);
								}else {
									if (coins_plus < 1000) {
										CoinsMultiplication.setNumber(false,false, true, deltaCoins, xAlpha+201, yAlpha, 0.40f);
									}
								}
							}
							drawNumberMult = true;
						}
						
						drawNumberAlpha = true; //рисуем
						
						// The next clear, if it comes before a move without a line, scores one
						// step higher.
						deltaCoins++;
						
						// Each removed ball is replaced by an animation copy and taken off the
						// board, and its square goes back into CellList as a new free cell.
						BallAnimList.clear();
						for (Ball _ball:RemoveList) {
							BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
							BallList.remove(_ball);
							CellList.add(new Cell(_ball.getX(), _ball.getY(), 100));
							_next_move = true;
						}
						
						// Each copy plays its delete animation once and stops it in the end
						// listener, after which present no longer draws it.
						for (Ball _ballAnim: BallAnimList) {
							_ballAnim.startAnimationDelete();
							_ballAnim.getAnimationDelete().setAnimation(60,AnimationMode.LOOP, 1, new IAnimationEndListener() {	
								@Override
								public void OnEndAnimation() {
									_ballAnim.stopAnimationDelete();
								}
							});
						}
						
					}else {
						// A move that made no line ends the combo and drops the next batch.
						// CheckBallList is cleared first, so the spawn callback re-checks only the
						// new balls.
						deltaCoins = 1;
						CheckBallList.clear();
						addBalls();
					}
				}else {

				// Otherwise the next straight segment runs from the ball's current position to
				// RouteList.get(routeIndex).
				x_cur = tempBall.getX();
				y_cur = tempBall.getY();
				xBall = x_cur;
				yBall = y_cur;
								
				x_next = RouteList.get(routeIndex).getX();
				y_next = RouteList.get(routeIndex).getY();	
				
				direction = determine_the_direction_of();
				}
			}
			
			// Moves at 750 px/s along one axis, about 12 px per frame at 60 fps. An overshoot is
			// clamped to the target cell, then routeIndex advances and odin_raz asks for the next
			// segment.
			// Direction 1 is up, 2 right, 3 down, 4 left.
			if (_ballGO) {
				switch (direction) {
				case 1: yBall = (int) (yBall+speed*deltaTime);
						if (yBall <= y_next) {
							tempBall.setY(yBall);
						}else {
							yBall = y_next;
							tempBall.setY(yBall);							
							routeIndex++;
							odin_raz = true;
						}
							break;
				case 2:	xBall = (int) (xBall+speed*deltaTime);
						if (xBall <= x_next) {
							tempBall.setX(xBall);
						}else {
							xBall = x_next;
							tempBall.setX(xBall);							
							routeIndex++;
							odin_raz = true;
						}
								break;
				case 3:	yBall = (int) (yBall-speed*deltaTime);
						if (yBall >= y_next) {
							tempBall.setY(yBall);
						}else {
							yBall = y_next;
							tempBall.setY(yBall);							
							routeIndex++;
							odin_raz = true;
						}
						break;
				case 4:	xBall = (int) (xBall-speed*deltaTime);
						if (xBall >= x_next) {
							tempBall.setX(xBall);
						}else {
							xBall = x_next;
							tempBall.setX(xBall);							
							routeIndex++;
							odin_raz = true;
						}
						break;
				}
			}	
			}
			}
		}
	}
	

	/**
	 * Updates state, then draws back to front between begin and end. The order is board, balls,
	 * delete animations, bottom panel and preview, top-panel numbers and buttons, then the bonus
	 * panel, popups, floating labels and end frames, so later calls cover earlier ones.
	 */
	@Override
	public void present(float deltaTime) {
		update(deltaTime);
		
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		
		batch.draw(res.tFon, 0, 0);
		star.present(batch, deltaTime);
		batch.draw(res.tSetka, 0, 213);
		batch.draw(res.tUpPanel, -1, 812);
		nFinishScore.present(batch, deltaTime);
		
		
		for(int i=0; i<BallList.size(); i++){
			BallList.get(i).present(batch, deltaTime);
		}
		
		for(int i=0; i<BonusBallList.size(); i++){
			BonusBallList.get(i).present(batch, deltaTime);
		}
		
		// Only copies whose delete animation is still running are drawn.
		for(int i=0; i<BallAnimList.size(); i++){
			if(BallAnimList.get(i).getStartAnimDel()){
				BallAnimList.get(i).present(batch, deltaTime);
			}
		}
		batch.draw(res.tSubstrateDownPanel, 83, 110);
		
		for(int i=0; i<LargeBallList.size(); i++){
			LargeBallList.get(i).present(batch, deltaTime);
		}
		
		for(int i=0; i<arrRadioButtons.size(); i++){
			arrRadioButtons.get(i).present(batch, deltaTime);;
		}	
		
		coins.present(batch, deltaTime);	
		
		nMin.present(batch, deltaTime);
		nSec.present(batch, deltaTime);
		batch.draw(res.tPoints, 103, 840);

		// The leading zero is drawn only for 0 to 9 seconds.
		if (TimeSecond < 10) {
			nZero.present(batch, deltaTime);
		}
		
		for(int i=0; i<arrButtons.size(); i++){
			arrButtons.get(i).present(batch, deltaTime);
		}
		
		nNewBalls.present(batch, deltaTime);
		nLine.present(batch, deltaTime);
		nColor.present(batch, deltaTime);
		
		bonusPanel.present(batch, deltaTime);
		
		popUP.present(batch, deltaTime);
				
		if (drawNumberAlpha) {
			CoinsAlpha.present(batch, deltaTime);	
		}
		
		if (drawNumberMult) {
			CoinsMultiplication.present(batch, deltaTime);			
		}
		
		if (drawTimePlus) {
			TimePlus.present(batch, deltaTime);	
		}
	
		pausePopUP.present(batch, deltaTime);
		
		winFrame.present(batch, deltaTime);
		game_over.present(batch, deltaTime);	
		
		batch.end();
	}
		
	/**
	 * Adds to RemoveList every run of same-colored balls through ball, along four lines:
	 * horizontal, vertical and both diagonals. A ball with ID 8 matches any color. For each line
	 * it walks outward both ways, probing the middle of the next 66-pixel square, and the caller
	 * must already have put the ball itself in RemoveList.
	 */
	private void CheckBalls(Ball ball){
		ArrayList<Ball> GorizontalList = new ArrayList<Ball>();
		ArrayList<Ball> VerticalList = new ArrayList<Ball>();
		ArrayList<Ball> DiagonalList_1 = new ArrayList<Ball>();
		ArrayList<Ball> DiagonalList_2 = new ArrayList<Ball>();
		
		int id = ball.getID();
		boolean left, right, up, down;
		boolean _again;
		int xCheck, yCheck;
		// проверяем по горизонтали нет ли цепочки шаров
		xCheck = ball.getX() - 33;
		// The probe 33 px left of the ball's origin and 33 px up lands in the middle of the square
		// to the left, given the 66-pixel spacing.
		yCheck = ball.getY() + 33;
		left = true;
		_again = true;
		// Each pass scans BallList for a ball covering the probe point. A hit adds that ball,
		// moves the probe one square further and asks for another pass. A pass without a hit ends
		// the walk, so a gap or another color stops the run.
		while(left){
			if(_again){
				_again = false;
				left = false;
				for(Ball _ball: BallList){
					if(_ball.contains(xCheck, yCheck) &&
							(_ball.getID() == id || _ball.getID() == 8)){
						GorizontalList.add(_ball);
						xCheck = xCheck-66;
						_again = true;
						left=true;
						break;
					}
				}
			}
		}
		
		// The right walk starts at 99 = 66+33, the middle of the square to the right.
		xCheck = ball.getX() + 99;
		yCheck = ball.getY() + 33;
		right = true;
		_again = true;
		while(right){
			if(_again){
				_again = false;
				right = false;
				for(Ball _ball: BallList){
					if(_ball.contains(xCheck, yCheck) &&
							(_ball.getID() == id || _ball.getID() == 8)){
						GorizontalList.add(_ball);
						xCheck = xCheck+66;
						_again = true;
						right=true;
						break;
					}
				}
			}
		}
		
		// The ball itself is already in RemoveList, so amount-1 neighbours make a full line.
		// Example with amount 5: two on the left and two on the right give 4, which is enough; 2
		// and 1 give 3, and nothing is added.
		if(GorizontalList.size() >= amount-1){
			for(Ball _ball: GorizontalList){
				boolean add = true;
				// Entries are compared by position, so a ball already collected by another line or
				// by an earlier call is not added twice.
				for(int i=0; i<RemoveList.size(); i++){
					if((_ball.getX() == RemoveList.get(i).getX()) && 
							(_ball.getY() == RemoveList.get(i).getY())){
						add = false;
					}
				}
				if(add){
					RemoveList.add(_ball);
				}
			}
		}
	
		// проверяем по вертикали нет ли цепочки шаров
		xCheck = ball.getX() + 33;
		// Vertical walk: upwards it starts 99 px above the origin, downwards 33 px below it.
		yCheck = ball.getY() + 99;
		up = true;
		_again = true;
		while(up){
			if(_again){
				_again = false;					
				up = false;
				for(Ball _ball: BallList){
					if(_ball.contains(xCheck, yCheck) && 
							(_ball.getID() == id || _ball.getID() == 8)){
						VerticalList.add(_ball);
						yCheck = yCheck+66;
						_again = true;
						up=true;
						break;					
					}
				}
			}
		}
	
		xCheck = ball.getX() + 33;
		yCheck = ball.getY() - 33;
		down = true;
		_again = true;
		while(down){
			if(_again){
				_again = false;
				down = false;
				for(Ball _ball: BallList){
					if(_ball.contains(xCheck, yCheck) && 
							(_ball.getID() == id || _ball.getID() == 8)){
						VerticalList.add(_ball);
						yCheck = yCheck-66;
						_again = true;
						down=true;
						break;
					}
				}
			}
		}
	
		if(VerticalList.size() >= amount-1){
			for(Ball _ball: VerticalList){
				boolean add = true;
				for(int i=0; i<RemoveList.size(); i++){
					if((_ball.getX() == RemoveList.get(i).getX()) && 
							(_ball.getY() == RemoveList.get(i).getY())){
						add = false;
					}
				}
				if(add){
			RemoveList.add(_ball);
				}
			}
		}
	
		// проверяем по диагонали нет ли цепочки шаров
			xCheck = ball.getX() - 33;
			// First diagonal: down-left, then up-right from the ball.
			yCheck = ball.getY() - 33;
			down = true;
			_again = true;
			while(down){
				if(_again){
					_again = false;
					down = false;
					for(Ball _ball: BallList){
						if(_ball.contains(xCheck, yCheck) && 
								(_ball.getID() == id || _ball.getID() == 8)){
							DiagonalList_1.add(_ball);
							xCheck = xCheck-66;
							yCheck = yCheck-66;
							_again = true;
							down=true;
							break;
						}
					}
				}
			}
			
			xCheck = ball.getX() + 99;
			yCheck = ball.getY() + 99;
			up = true;
			_again = true;
			while(up){
				if(_again){
					_again = false;					
					up = false;
					for(Ball _ball: BallList){
						if(_ball.contains(xCheck, yCheck) && 
								(_ball.getID() == id || _ball.getID() == 8)){
							DiagonalList_1.add(_ball);
							xCheck = xCheck+66;
							yCheck = yCheck+66;
							_again = true;
							up=true;
							break;
						}
					}
				}
			}
			
			if(DiagonalList_1.size() >= amount-1){
				for(Ball _ball: DiagonalList_1){
					boolean add = true;
					for(int i=0; i<RemoveList.size(); i++){
						if((_ball.getX() == RemoveList.get(i).getX()) && 
								(_ball.getY() == RemoveList.get(i).getY())){
							add = false;
						}
					}
					if(add){
				RemoveList.add(_ball);
					}
				}
			}
			
			// проверяем по диагонали нет ли цепочки шаров
			xCheck = ball.getX() + 99;
			// Second diagonal: down-right, then up-left from the ball.
			yCheck = ball.getY() - 33;
			down = true;
			_again = true;
			while(down){
				if(_again){
					_again = false;
					down = false;
					for(Ball _ball: BallList){
						if(_ball.contains(xCheck, yCheck) && 
								(_ball.getID() == id || _ball.getID() == 8)){
							DiagonalList_2.add(_ball);
							xCheck = xCheck+66;
							yCheck = yCheck-66;
							_again = true;
							down=true;
							break;
						}
					}
				}
			}
			
			xCheck = ball.getX() - 33;
			yCheck = ball.getY() + 99;
			up = true;
			_again = true;
			while(up){
				if(_again){
					_again = false;					
					up = false;
					for(Ball _ball: BallList){
						if(_ball.contains(xCheck, yCheck) && 
								(_ball.getID() == id || _ball.getID() == 8)){
							DiagonalList_2.add(_ball);
							xCheck = xCheck-66;
							yCheck = yCheck+66;
							_again = true;
							up=true;
							break;
						}
					}
				}
			}
			
			if(DiagonalList_2.size() >= amount-1){
				for(Ball _ball: DiagonalList_2){
					boolean add = true;
					for(int i=0; i<RemoveList.size(); i++){
						if((_ball.getX() == RemoveList.get(i).getX()) && 
								(_ball.getY() == RemoveList.get(i).getY())){
							add = false;
						}
					}
					if(add){
						RemoveList.add(_ball);
					}
				}
			}
	}
	
	/**
	 * Compares the segment's start and end. Same x with a larger target y gives up (1), same y
	 * with a larger x gives right (2), then down (3) and left (4). It returns 0 if both
	 * coordinates differ or both match.
	 */
	private int determine_the_direction_of(){
		int _direction = 0;
		
		if(x_cur == x_next && y_cur < y_next){
			_direction = 1;
 		}
		
		if(x_cur < x_next && y_cur == y_next){
			_direction = 2;
 		}
		
		if(x_cur == x_next && y_cur > y_next){
			_direction = 3;
		}
		
		if(x_cur > x_next && y_cur == y_next){
			_direction = 4;
		}
		return _direction;
	}
	
	/**
	 * Places one ball of color _id on a random free cell and registers it for the check after the
	 * drop; numBall is its position in the batch. CellList must not be empty, since q is drawn
	 * from 0 to size-1.
	 */
	private void CreateBalls(final int _id, final int numBall) {	
		int q = (int) (Math.random() * (CellList.size())); // индекс для создания шара, принимает любые значения
		Cell game_cell = CellList.get(q);
		Ball game_ball = new Ball(game_cell.getX(), game_cell.getY(),
				_id, mg, new IAnimationEndListener() {

					@Override
					public void OnEndAnimation() {
						// Only the last ball of a batch runs the check, when its spawn animation
						// ends. By then the whole batch has been added to BallList by the calling
						// loop.
						if (numBall == (newBallNumber-1)) {
							
							for (Ball chekBall: CheckBallList) {
								int i = 0;
								for (Ball ball:BallList) {
									// A spawned ball counts only if a ball still stands at its
									// position, since an earlier clear in this loop may have
									// removed it.
									if (chekBall.getX() == ball.getX() && chekBall.getY() == ball.getY()) {
										i++;
									}
								}
								
								if (i != 0) {
									
									RemoveList.clear();	
									RemoveList.add(chekBall);
									CheckBalls(chekBall);
									
									if (RemoveList.size() >= amount) {
										SoundManager.play(res.sdeleteBalls);
										// A line made by the drop adds coins_plus without the
										// deltaCoins multiplier, but it still raises deltaCoins
										// for the next clear.
										deltaCoins++;
										int n = RemoveList.size();
										coins_this = coins.getCoins();
										int coins_plus = (n-3)*(n-2)/2+3;
										coins.setCoins(coins_this + coins_plus);
										
										float xAlpha = chekBall.getX()-40;
										float yAlpha = chekBall.getY()-40;
										
										CoinsAlpha.setNumber(false, true, false, coins_plus, xAlpha, yAlpha, 0.4f);
										drawNumberAlpha = true; //рисуем
							
										BallAnimList.clear();
										for (Ball _ball:RemoveList) {
											BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
											BallList.remove(_ball);
											CellList.add(new Cell(_ball.getX(), _ball.getY(), 100));									
										}
										
										for (Ball _ballAnim: BallAnimList) {
											_ballAnim.startAnimationDelete();
											_ballAnim.getAnimationDelete().setAnimation(60,AnimationMode.LOOP, 1, new IAnimationEndListener() {
												
												@Override
												public void OnEndAnimation() {
													_ballAnim.stopAnimationDelete();
												}
											});
										}
									}
									
								}
							}
							
						}
						// Runs at the end of every spawned ball's animation and lets taps move
						// balls again.
						_next_move = true;
					}

				});
		BallList.add(game_ball);
		// The cell is removed by index only after the ball has taken its coordinates.
		CheckBallList.add(game_ball);
		CellList.remove(q);
	}

	/**
	 * Draws the next batch's colors and builds their preview balls in a row at y 127. The row
	 * starts at x 155 with 80 px steps, for example 155, 235 and 315 for three balls. Both lists
	 * are replaced.
	 */
	private void CreateLargeBalls() {
		LargeBallList = new ArrayList<LargeBall>();
		randomIDList = new ArrayList<Integer>();
		int x = 155;
		int y = 127;
		
		for (int i = 0; i < newBallNumber; i++) {
			int id = (int) (Math.random() * numberColor);
			randomIDList.add(id);
			LargeBall _largeBall = new LargeBall(x, y, id, mg);
			LargeBallList.add(_largeBall);
			x += 80;
		}
	}
	
	// создаем игровое поле
	private void CreateGameBoard(){
		// Fills CellList with 81 free cells in a 9 by 9 grid, column by column, in 66-pixel steps:
		// x runs from 3 to 531 and y from 233 to 761. Each cell is numbered 100, which marks it as
		// not reached by a route search.
		int x = 3;
		int y = 233;
	
		for(int i=0; i<9; i++){
			for (int j = 0; j < 9; j++) {
				Cell game_cell = new Cell(x, y, 100);
				CellList.add(game_cell);
				y += 66;
			}
			
			x += 66;
			y = 233;
		}
	}
	
	/**
	 * Drops the previewed batch unless a ball is moving. If fewer free cells remain than balls in
	 * a batch, the game ends instead; for example, 5 balls per batch and 4 free cells give game
	 * over.
	 */
	private void addBalls(){
		if(!_ballGO){
			// обнуляем увеличение счета
			deltaCoins = 1;
			if(newBallNumber <= CellList.size()){
				SoundManager.playAddBalls(res.saddBalls);
				for(int i=0; i<newBallNumber; i++){
					// Ball i gets color randomIDList.get(i), so the preview must already exist
					// here and is replaced only afterwards.
					CreateBalls(randomIDList.get(i), i);			
				}
				CreateLargeBalls();
			}else{
				SoundManager.play(res.sGameOver);
				game_over.setDisplay(true);
			}
		}
	}
	
	/**
	 * Finds a path for tempBall to the free cell _cell with a wave search that starts at the
	 * target. The target gets 0, its free orthogonal neighbours get 1, their neighbours 2, and so
	 * on until a numbered cell touches the ball. add_to_RouteList then walks down the numbers and
	 * odin_raz starts the move; if the wave dies out first, nothing moves and the numbers reset to
	 * 100.
	 */
	private void FindRoute(Cell _cell){
		
//ball - start
//_cell - целевая ячейка, куда хочет попасть шар	
		boolean no_route = true;
		// boolCell runs parallel to CellList; true means the cell is not yet numbered.
		boolean []boolCell = new boolean [CellList.size()];
		
		for (int i = 0; i < boolCell.length; i++) {
			boolCell[i] = true;
		}
		
		ArrayList<Cell> ring = new ArrayList<Cell>();
		ArrayList<Cell> nextRing = new ArrayList<Cell>();
		boolean _ball_contains = false;
	
		_cell.setNumber(0);
		
		// A target next to the ball needs no search. The four probes sit 14 to 20 px into the
		// squares above, right of, below and left of the target. The loops do not use their
		// variable, so the same test repeats and the first hit returns.
		for (Cell ce:CellList) {
			if (tempBall.contains(_cell.getX()+20, _cell.getY()+80)) {
				RouteList.clear();
				RouteList.add(_cell);
				_find = true;
				_next_move = false;
				odin_raz = true;
				tempBall.stopAnimation();
				return;
			}
		}
		
		for (Cell cell:CellList) {
			if (tempBall.contains(_cell.getX()+80, _cell.getY()+20)) {
				RouteList.clear();
				RouteList.add(_cell);
				_find = true;
				_next_move = false;
				odin_raz = true;
				tempBall.stopAnimation();
				return;
			}
		}

		for (Cell ce:CellList) {
			if (tempBall.contains(_cell.getX()+20, _cell.getY()-20)) {
				RouteList.clear();
				RouteList.add(_cell);
				_find = true;
				_next_move = false;
				odin_raz = true;
				tempBall.stopAnimation();
				return;
			}
		}
		
		for (Cell cells:CellList) {
			if (tempBall.contains(_cell.getX()-20, _cell.getY()+20)) {
				RouteList.clear();
				RouteList.add(_cell);
				_find = true;
				_next_move = false;
				odin_raz = true;
				tempBall.stopAnimation();
				return;
			}
		}
		
		// Marks the target's own cell as reached, so the wave never numbers it again.
		int j = 0;
		for (Cell cell:CellList) {
			if (cell.contains(_cell.getX()+20, _cell.getY()+20)) {
				boolCell[j] = false;
			}
			j++;
		}
		
		ring.add(_cell);
		
		j = 1;
		// Each pass numbers the unreached free neighbours of the ring cells with j and collects
		// them as the next ring. The pass in which a ring cell touches the ball sets
		// _ball_contains, so the loop ends after it. Example: ball in column 0, target in column 2
		// and column 1 free: pass 1 numbers the column 1 cell with 1, and pass 2 finds the ball
		// beside it, so firstCell becomes that cell.
		while (!_ball_contains) {
			for (Cell cell : ring) {
				int i = 0;
				for (Cell ce:CellList) {
					if (ce.contains(cell.getX()+20, cell.getY()+80) && boolCell[i]) {
						ce.setNumber(j);
						nextRing.add(ce);
						boolCell[i] = false; 	
						}
					
					// A later cell of the same ring may overwrite firstCell. All ring cells carry
					// the same number, so any of them gives a path of equal length.
					if (tempBall.contains(cell.getX()+20, cell.getY()+80)) {
						_ball_contains = true; //если шар содержится находит первую ячейку
						firstCell = cell;   //запоминаем ячейку, проверяется в конце
						no_route = false;
					}
					
					i++;
				}
				
				i = 0;
				
				for (Cell ce:CellList) {
					if (ce.contains(cell.getX()+80, cell.getY()+20) && boolCell[i]) {
						ce.setNumber(j);
						nextRing.add(ce);
						boolCell[i] = false; 	
					}
					
					if (tempBall.contains(cell.getX()+80, cell.getY()+20)) {
						_ball_contains = true; //если шар содержится находит первую ячейку
						firstCell = cell;   //запоминаем ячейку, проверяется в конце
						no_route = false;
					}
	
					i++;
				}
				
				i = 0;
				
				for (Cell ce:CellList) {
					if (ce.contains(cell.getX()+20, cell.getY()-20) && boolCell[i]) {
						ce.setNumber(j); 
						nextRing.add(ce);
						boolCell[i] = false; 	
					}
					
					if (tempBall.contains(cell.getX()+20, cell.getY()-20)) {
						_ball_contains = true; //если шар содержится находит первую ячейку
						firstCell = cell;   //запоминаем ячейку, проверяется в конце
						no_route = false;
					}
					
					i++;
				}
				
				i = 0;
				
				for (Cell ce:CellList) {
					if (ce.contains(cell.getX()-20, cell.getY()+20) && boolCell[i]) {
						ce.setNumber(j); 
						nextRing.add(ce);
						boolCell[i] = false; 
						}
					
					if (tempBall.contains(cell.getX()-20, cell.getY()+20)) {
						_ball_contains = true; //если шар содержится находит первую ячейку
						firstCell = cell;   //запоминаем ячейку, проверяется в конце
						no_route = false;
					}
					
					i++;
				}
			}
			
			ring.clear();
			
			// An empty next ring means the ball cannot reach the target.
			if (nextRing.size() == 0) {
				break;
			}
			
			for (Cell c: nextRing) {
				ring.add(c);  
			}
			
			nextRing.clear();
			j++;
		}
		
		// stopAnimation ends the selection spin, and clearing _next_move blocks new taps until the
		// move and any spawn finish.
		if (!no_route) {
			add_to_RouteList(firstCell);
			tempBall.stopAnimation();
			_next_move = false;
			odin_raz = true; //новое движение шара 
		}else {
			for (Cell cell: CellList) {
				cell.setNumber(100);
			}
		}
	}

	/**
	 * Builds RouteList from the cell next to the ball down to the target, each time stepping to a
	 * neighbour whose number is one less, and stops at number 0. The probes sit 24 to 30 px into
	 * the squares above, right of, below and left of the current cell. The list runs from ball to
	 * target, the order update follows; cells numbered 1 then 0 give [column 1 cell, target].
	 */
	private void add_to_RouteList(Cell _firstCell) {
		
		RouteList = new ArrayList<Cell>();
		boolean add = true;
			RouteList.add(_firstCell);
		
		while (add) {
			for (Cell _cell: CellList) {
				boolean _next = true;
				if (_cell.contains(_firstCell.getX()+30, _firstCell.getY()+90)  
						&& (_cell.getNumber() == (_firstCell.getNumber()-1))) {
					RouteList.add(_cell);
					_next = false;
					_firstCell = _cell;
					if (_cell.getNumber() == 0) {
						add = false;
					}
				}
				
				if (_cell.contains(_firstCell.getX()+90, _firstCell.getY()+30)  
						&& (_cell.getNumber() == (_firstCell.getNumber()-1)) && _next) {
					RouteList.add(_cell);
					_next = false;
					_firstCell = _cell;
					if (_cell.getNumber() == 0) {
						add = false;
					}
				}
				
				if (_cell.contains(_firstCell.getX()+30, _firstCell.getY()-30)  
						&& (_cell.getNumber() == (_firstCell.getNumber()-1)) && _next) {
					RouteList.add(_cell);
					_next = false;
					_firstCell = _cell;
					if (_cell.getNumber() == 0) {
						add = false;
					}
				}
				
				if (_cell.contains(_firstCell.getX()-30, _firstCell.getY()+30)  
						&& (_cell.getNumber() == (_firstCell.getNumber()-1)) && _next) {
					RouteList.add(_cell);
					_firstCell = _cell;
					if (_cell.getNumber() == 0) {
						add = false;
					}
				}	
			}
		}
	}
	
	// удаляем шар выбранный игроком
	private void deleteBall() {
		// Bonus 1 removes the ball under the tap and plays its delete animation. A tap that hits
		// no ball spends nothing. The use is taken from the saved counter in a normal round or
		// from the training counter.
		int i_ball = 0;
		int i_delete = -1;
		
		BallAnimList.clear();
		for (Ball _ball: BallList) {
			if (_ball.contains(x_finger, y_finger)) {
				i_delete = i_ball;
				BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
			}
			i_ball++;
		}
		
		if(i_delete >= 0){
			SoundManager.play(res.sdeleteBalls);
			bonus = 0;
			if (!mData._training) {
				mData.delete_ball = mData.delete_ball - 1;
				mData.save_delete_ball(mData.delete_ball);
			}else {
				mData.delete_ball_tr--;
			}
			// The freed square goes back into CellList as a new Cell before the ball is removed by
			// index.
			CellList.add(new Cell(BallList.get(i_delete).getX(), 
					BallList.get(i_delete).getY(), 100));
			BallList.remove(i_delete);
			
			for (Ball _ballAnim: BallAnimList) {
				_ballAnim.startAnimationDelete();
				_ballAnim.getAnimationDelete().setAnimation(60,AnimationMode.LOOP, 1, new IAnimationEndListener() {
					
					@Override
					public void OnEndAnimation() {
						_ballAnim.stopAnimationDelete();
					}
				});
			}			
		}
	}
	
	// удаляем 9 шаров

	private void delete_9_Balls() {
		// Bonus 2 clears the tapped ball, or the tapped free square, together with up to eight
		// balls around it. The center comes from the ball when one is hit and from the free cell
		// otherwise. i_delete = 100 only serves to pass the check below.
		int i_ball = 0;
		int i_delete = -1;
		
		BallAnimList.clear();
		boolean containsBall = false;
		for (Ball _ball: BallList) {
			if (_ball.contains(x_finger, y_finger)) {
				i_delete = i_ball;
				BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				containsBall = true;
			}
			i_ball++;
		}
		
		int _x = 0;
		int _y = 0;
		if (!containsBall) {
			for (Cell _cell: CellList) {
				if(_cell.contains(x_finger, y_finger)){
					containsBall = false;
					_x = _cell.getX();
					_y = _cell.getY();
					i_delete = 100;
				}
			}
		}
		
		if(i_delete >= 0){
			SoundManager.play(res.sdeleteBalls);
			
			if (!mData._training) {
				mData.delete_9_balls = mData.delete_9_balls - 1;
				mData.save_delete_9_balls(mData.delete_9_balls);
			}else {
				mData.delete_9_balls_tr--;
			}
			
			bonus = 0;
			
			if (containsBall) {
				_x = BallList.get(i_delete).getX();
				_y = BallList.get(i_delete).getY();
			}
	
			// Probes 24 to 30 px into each of the eight surrounding squares; for example, _x+90,
			// _y+90 lies in the square up and to the right.
			for(Ball _ball : BallList){
				if(_ball.contains(_x+30, _y+90)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x+90, _y+90)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x+90, _y+30)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x+90, _y-30)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x+30, _y-30)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x-30, _y-30)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x-30, _y+30)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}
				
				if(_ball.contains(_x-30, _y+90)){
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
				}	
			}
			
			// Each collected position is matched back to BallList by coordinates, then that ball
			// is removed and its square freed.
			for (Ball _ball:BallAnimList) {
				int i = 0;
				int i_del = -1;
				for (Ball ballDel: BallList) {
					if (ballDel.getX() == _ball.getX() && ballDel.getY() == _ball.getY()) {
						i_del = i;
					}
					i++;
				}
				if (i_del >= 0) {
					CellList.add(new Cell(BallList.get(i_del).getX(), 
							BallList.get(i_del).getY(), 100));
					BallList.remove(i_del);
				}
				
			}
			
			for (Ball _ballAnim: BallAnimList) {
				_ballAnim.startAnimationDelete();
				_ballAnim.getAnimationDelete().setAnimation(60,AnimationMode.LOOP, 1, new IAnimationEndListener() {
					
					@Override
					public void OnEndAnimation() {
						_ballAnim.stopAnimationDelete();
					}
				});
			}	
		}
	}
	
	// ставим бонусный шар, подходящий к любому цвету
	
	private void addBonusBall() {
		// Bonus 3 puts a wildcard ball (ID 8) on the tapped free cell and clears any line it
		// completes, scored like a normal move.
		int i = 0;
		int i_delete = -1;
		
		for (Cell _cell: CellList) {
			if(_cell.contains(x_finger, y_finger)){
				i_delete = i;	
			}
			i++;
		}
			
		if(i_delete >= 0){
			if (!mData._training) {
				mData.color_change = mData.color_change - 1;
				mData.save_color_change(mData.color_change);
			}else {
				mData.color_change_tr--;
			}
			
			Ball _bonusball = new Ball(CellList.get(i_delete).getX(), 
											CellList.get(i_delete).getY(), 8, mg, new IAnimationEndListener() {
												
												@Override
												public void OnEndAnimation() {

												}
											});
			
			BallList.add(_bonusball);
			
			CellList.remove(i_delete);
					
			RemoveList.clear();	
			RemoveList.add(_bonusball);
			
			// The wildcard has no color of its own, so lines are checked once for each color 0 to
			// 7 with a temporary ball at the same spot. RemoveList keeps every hit, and the
			// position check in CheckBalls prevents double counting.
			for (int j = 0; j < 8; j++) {
				Ball chekBall = new Ball(_bonusball.getX(), _bonusball.getY(), j, mg, null);
				CheckBalls(chekBall);
			}				
			
			// Scoring, the time bonus, the labels and the removal follow the same steps as the end
			// of a move in update.
			if (RemoveList.size() >= amount) {
				SoundManager.play(res.sdeleteBalls);
				int n = RemoveList.size();
				coins_this = coins.getCoins();
				int coins_plus = (n-3)*(n-2)/2+3;
				coins.setCoins(coins_this + coins_plus*deltaCoins);
				
				if (deltaCoins*coins_plus >= 25 && !mData._training) {
					Time = Time + 25;
					TimePlus.setNumber(true, true, false, 25, 113, 840, 0.4f);
					drawTimePlus = true;
				}
				
				float xAlpha = _bonusball.getX()-40;
				float yAlpha = _bonusball.getY()-40;
				
				if (xAlpha < 30) {
					xAlpha = 30;
				}		
				
				if (xAlpha > 450) {
					if (coins_plus >= 10 || deltaCoins >= 2) {
						xAlpha = 430;
						if (coins_plus >= 10) {
							xAlpha = 430 - 60;
						}
					}
				}
				
				CoinsAlpha.setNumber(false, true, false, coins_plus, xAlpha, yAlpha, 0.41f);
				
				// в 2, 3, 4 и т.д раз увеличился счет
				if (deltaCoins >= 2) {
					if (coins_plus < 10) {
						CoinsMultiplication.setNumber(false,false, true, deltaCoins, xAlpha+75, yAlpha, 0.40f);
					}else {
						if (coins_plus < 100) {
							CoinsMultiplication.setNumber(false,false, true, deltaCoins, xAlpha+138, yAlpha, 0.40f);
						}else {
							if (coins_plus < 1000) {
								CoinsMultiplication.setNumber(false,false, true, deltaCoins, xAlpha+201, yAlpha, 0.40f);
							}
						}
					}
					drawNumberMult = true;
				}
				
				drawNumberAlpha = true; //рисуем
				
				deltaCoins++;
				
				BallAnimList.clear();
				for (Ball _ball:RemoveList) {
					BallAnimList.add(new Ball(_ball.getX(), _ball.getY(), _ball.getID(), mg, null));
					BallList.remove(_ball);
					CellList.add(new Cell(_ball.getX(), _ball.getY(), 100));
					_next_move = true;
				}
				
				for (Ball _ballAnim: BallAnimList) {
					_ballAnim.startAnimationDelete();
					_ballAnim.getAnimationDelete().setAnimation(60,AnimationMode.LOOP, 1, new IAnimationEndListener() {
						
						@Override
						public void OnEndAnimation() {
							_ballAnim.stopAnimationDelete();
						}
					});
				}
				
			}
		}
	}

	/**
	 * During the first 3 seconds, while isTime is still true, a touch does not close the intro
	 * popup. Afterwards a touch closes a reopened one.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		_finger_touch = true;
		
		if (popUP.getScalePlus() && !isTime) {
			popUP.setScalePlus(false);
		}
		
		return false;
	}
	
	/**
	 * Handles a tap in this order: apply a pending bonus, ignore taps on wildcard balls, route the
	 * selected ball to a tapped free cell, select a tapped ball, pick a bonus from the open panel,
	 * and drop a batch if the bottom panel is active. Nothing runs while a modal frame is shown or
	 * a ball is moving.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {		
		// переводим экранные координаты в координаты игрового поля 600x1024
		x_finger = (Gdx.input.getX() - MyGdxGame.svX)*600 / MyGdxGame.svW; 
		// Example: with svX 0 and svW 1200, screen x 600 maps to 300. Screen y is flipped, so the
		// top edge maps to 1024.
		y_finger = 1024 - ((Gdx.input.getY() - MyGdxGame.svY)*1024 / MyGdxGame.svH);	
	
		if (!pausePopUP.getDisplay() && !winFrame.getDisplay() && !game_over.getDisplay() && !_ballGO) {
			
			// A bonus chosen on an earlier tap is applied here and cleared, whether or not it hit
			// anything.
			switch (bonus) {
			case 1: deleteBall();
			bonus = 0; break;
			case 2: delete_9_Balls();
			bonus = 0; break;
			case 3: addBonusBall();
			bonus = 0; break;
			}
			
			// Once a ball has been selected, a tap on a wildcard ball returns at once, so
			// wildcards cannot be picked.
			if (_next_move && !popUP.getDisplay()) {
				for (Ball _ball:BallList) {
					if (_ball.contains(x_finger, y_finger) && tempBall != null) {
						if (_ball.getID() == 8) {
							return false;
						}
					}
				}
			}
			
			// анимация шара		
			if (_next_move && !popUP.getDisplay()) {
				for (Ball _ball: BallList) {
					if (_ball.contains(x_finger, y_finger)) {
						if (tempBall != null) {
							tempBall.stopAnimation();	
						}					
					}			
				}
			
				// Routing runs before selection, so a tap on a free cell moves the spinning ball,
				// while a tap on another ball switches the selection.
				if (_ball_spinning && rbuttonDownPanel.getState()) {	
					for (Cell _cell:CellList) {
						if (_cell.contains(x_finger, y_finger)) {
							finishCell = _cell;
							FindRoute(_cell);
						}
					}				
				}
				
				 // если шар содержится в игровом поле то он начинает крутиться по Z
				
				for (Ball _ball:BallList) {
					if (_ball.contains(x_finger, y_finger) && _ball.getID() != 8) {
						// With a full board and no bonus pending, tapping a ball ends the game.
						if (CellList.size() == 0 && bonus == 0) {
							SoundManager.play(res.sGameOver);
							game_over.setDisplay(true);
						}
						
						VibroManager.setVibro(40);
						
						tempBall = _ball;
						
						// A new free Cell at the ball's square is kept and released on arrival.
						// The square itself is not in CellList while the ball stands on it.
						startCell = new Cell(tempBall.getX(), tempBall.getY(),100);
						tempBall.setAnimation();											
	
						_ball_spinning = true;
	
						panel_is_active = false;
						rbuttonDownPanel.setState();
					}
				}
			}
			
			// bonusPanel.contains returns the chosen bonus number, or 0 for none. Picking one
			// closes the panel and lets taps move balls again.
			if (bonusPanel.getDisplay()) {			
					bonus = bonusPanel.contains(x_finger, y_finger);
					if (bonus != 0) {
						VibroManager.setVibro(40);
						SoundManager.play(res.sButton_1);
						bonusPanel.setDisplayBonus(false);
						bonusPanel.setScalePlus(false);
						_next_move = true;
					}		
			}
			
			// если панель есть на экране и нажали на ячейку, то добавляем шары
			if (panel_is_active) {
				// Any free cell under the tap turns the panel off and drops the previewed batch,
				// which spends the move.
				boolean add = false;
				for (Cell cell:CellList) {
				
					if (cell.contains(x_finger, y_finger)) {
						panel_is_active = false;	
						rbuttonDownPanel.setState();
				
						add = true;
					}
				}
				
				if (add) {
					addBalls();
				}
			}
						
			_finger_touch = false;
		}
		return false;
	}
	
	
	

	/**
	 * Saves the training record, then shows the pause popup unless the win frame is up.
	 */
	@Override
	public void pause() {
		if (mData._training) {
			mData.SaveTrainingRecords(coins.getCoins());
		}
		if (!winFrame.getDisplay()) {
			pausePopUP.setDisplay(true);
			pausePopUP.setScalePlus(true);
		}
	}

	@Override
	public void resume() {
	}

	/**
	 * Saves the training record one last time and frees the sprite batch and font this scene
	 * created.
	 */
	@Override
	public void dispose() {
		
		if (mData._training) {
			mData.SaveTrainingRecords(coins.getCoins());
		}		
		batch.dispose();
		text.dispose();
	}

	/**
	 * BACK toggles the pause popup unless the round is over. While the win frame is shown, any key
	 * goes to LevelScene.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			if (!game_over.getDisplay() && !winFrame.getDisplay()) {
				if (!pausePopUP.getDisplay()) {					
					pausePopUP.setDisplay(true);		
					pausePopUP.setScalePlus(true);
				}else {
					pausePopUP.setScalePlus(false);
				}
			}
		}
		
		if (winFrame.getDisplay()) {
			mData.LevelScene = false;
			mg.setScene(new LevelScene(mg));
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public Scene setScene(int scene) {
		return null;
	}
	
	@Override
	public void read(String data) {

	}

	@Override
	public void send(String data) {

	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public void setItem(int item) {
		
	}

}
