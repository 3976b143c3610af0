/*
 * Records a won level and draws a popup over the scene. setDisplay computes the coin reward, saves
 * stars, score and level unlock, then sets display. present then runs staged animation each frame:
 * the win text grows, fades and rises; next the tSubPopUp backdrop and the popup grow; at full
 * popup scale, the coin count-up, total, star row and buttons appear. The three buttons join the
 * caller's multiplexer at construction and act only when display is on and the popup is full size;
 * each sets LevelScene, ReplayLevel or NextLevel on Data rather than changing scene itself.
 */
package com.selraren.lines;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class WinFrame {

    int FinishScore;
    // Floats, so that a count-up step below one coin per frame still adds up.
    float StartScore, speed;
    Color color;
    private int xStar, yStar;
    private boolean display = false;
    /**
     * Popup scale grows from 0.1 to exactly 1f, and the button callbacks test for that exact
     * value.
     */
    private float scale = 0.1f;
    /**
     * setDisplay overwrites this; it decides how many of the five stars are drawn yellow.
     */
    private int newStar = 3;
    private float xText = 17, yText = 420;
    private float scaleText = 0.1f;
    /**
     * Starts at 0.9 and drops by 0.5 per second once the text is full size, so the fade takes 1.8
     * s.
     */
    private float alpha = 0.9f;
    /**
     * Counts the seconds spent at full popup scale while timer is true; the count-up waits until
     * this passes 1.
     */
    private float Time = 0;
    private boolean timer = true;

    private MyGdxGame mg;
    private InputMultiplexer inputMultiplexer;
    private Resources res;
    private Data mData;

    private Sprite popUP, Text;
    private ArrayList<Button> arrButtons;
    private Button buttonSelectLevel, buttonReplay, buttonNext;
    private Number nCoinsPlus, nTotalCoins;

    public WinFrame(MyGdxGame mg, InputMultiplexer inputMultiplexer) {

        this.mg = mg;
        this.inputMultiplexer = inputMultiplexer;

        res = mg.getResources();
        mData = mg.getData();

        popUP = new Sprite(res.tWinFrame, 0, 0, res.tWinFrame.getWidth(), res.tWinFrame.getHeight());
        popUP.setPosition(68, 170);

        Text = new Sprite(res.tYouWin, 0, 0, res.tYouWin.getWidth(), res.tYouWin.getHeight());
        Text.setPosition(xText, yText);

        arrButtons = new ArrayList<Button>();

        // Its sounds are null, so the callback plays sButton itself; this button also stops the
        // level soundtrack before raising LevelScene.
        buttonSelectLevel = new Button(res.tSelectLevel, res.tSelectLevelDown, null, null, 86, 420, 0, 0, 0, -35, new IButton() {
            @Override
            public void onTouthUp() {
                if (display && scale == 1f) {
                    SoundManager.play(res.sButton);
                    SoundManager.stopMusic(res.SoundTrack);
                    mData.LevelScene = true;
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
        arrButtons.add(buttonSelectLevel);
        // The button is registered at construction, so taps arrive even while the popup is hidden;
        // the display and scale check in each callback ignores them until the popup is full size.
        inputMultiplexer.addProcessor(buttonSelectLevel);

        buttonReplay = new Button(res.tReplay, res.tReplayDown, null, null, 86, 330, 0, 0, -35, -35, new IButton() {
            @Override
            public void onTouthUp() {
                if (display && scale == 1f) {
                    SoundManager.play(res.sButton);
                    mData.ReplayLevel = true;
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
        arrButtons.add(buttonReplay);
        inputMultiplexer.addProcessor(buttonReplay);

        buttonNext = new Button(res.tNext, res.tNextDown, null, null, 90, 195, 0, 0, -35, -35, new IButton() {
            @Override
            public void onTouthUp() {
                if (display && scale == 1f) {
                    SoundManager.play(res.sButton);
                    mData.NextLevel =true;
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
        arrButtons.add(buttonNext);
        inputMultiplexer.addProcessor(buttonNext);

        nCoinsPlus = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10, 10);
        nTotalCoins = new Number(res.tNumberCoins, res.tNumberCoins.getWidth(), res.tNumberCoins.getHeight(), 1, 10, 10);

    }

    /**
     * Grows 3 per second and snaps the last step to exactly 1f. From 0.1 this takes 0.3 s, about
     * 19 frames at a deltaTime of 0.016 (0.048 per frame).
     */
    public void setScale(float deltaTime) {
        if (scale != 1f) {
            if (scale + 3 * deltaTime <= 1f) {
                scale += 3 * deltaTime;
            } else {
                scale = 1f;
            }

            popUP.setScale(scale, scale);
        }
    }

    /**
     * Uses the same growth as setScale but for the win text; the final snap to 1f lets present
     * compare with ==.
     */
    public void setScaleText(float deltaTime) {
        if (scaleText != 1f) {
            if (scaleText + 3 * deltaTime <= 1f) {
                scaleText += 3 * deltaTime;
            } else {
                scaleText = 1f;
            }

            Text.setScale(scaleText, scaleText);
        }
    }

    public void present(SpriteBatch batch, float deltaTime) {
        if (display) {
            setScaleText(deltaTime);
            color = Text.getColor();
            color.a = alpha;
            if (scaleText == 1f) {
                // Clamped to exactly 0f so the popup stage below can start.
                if (alpha - 0.5f * deltaTime >= 0f) {
                    alpha -= 0.5f * deltaTime;
                } else {
                    alpha = 0f;
                }

                Text.setColor(color);

                // Rises 40 px per second while fading; over the 1.8 s fade that is about 72 px,
                // from y 420 to about 492.
                if (alpha != 0f) {
                    yText += 40 * deltaTime;
                    Text.setPosition(xText, yText);
                }
            }

            Text.draw(batch);

            if (alpha == 0f) {
                batch.draw(res.tSubPopUp, 0, 0);

                // setScale runs only here, so the popup cannot reach full scale, and the buttons
                // cannot act, before the text has faded.
                setScale(deltaTime);
                popUP.draw(batch);
            }

            if (scale == 1f) {
                batch.draw(res.tPlus_win, 247, 736);

                if (timer) {
                    Time += deltaTime;
                }

                // For the first second the raw coins are shown. After that timer stops and
                // StartScore climbs by speed per second; speed is twice the gap, so the count
                // reaches FinishScore in about 0.5 s and is then held there exactly.
                if (Time <= 1f) {
                    nCoinsPlus.setNumber((int) StartScore, 260, 720, 0.41f, Number.AnchorMode.LEFT);
                } else {
                    timer = false;

                    if (StartScore + speed * deltaTime < FinishScore) {
                        StartScore += speed * deltaTime;
                        nCoinsPlus.setNumber((int) StartScore, 260, 720, 0.41f, Number.AnchorMode.LEFT);
                    } else {
                        nCoinsPlus.setNumber(FinishScore, 260, 720, 0.41f, Number.AnchorMode.LEFT);
                    }
                }
                nCoinsPlus.present(batch, deltaTime);

                // mData.score already includes this win's reward, which setDisplay added.
                nTotalCoins.setNumber(mData.score, 293, 546, 0.41f, Number.AnchorMode.LEFT);
                nTotalCoins.present(batch, deltaTime);

                xStar = 165;
                yStar = 660;
                // Draws five slots 50 px apart from x 165: with newStar 3, yellow stars go at 165,
                // 215 and 265, and turquoise at 315 and 365.
                for (int i = 0; i < newStar; i++) {
                    batch.draw(res.tStarYellow, xStar, yStar);
                    xStar += 50;
                }

                for (int i = newStar; i < 5; i++) {
                    batch.draw(res.tStarTurquoise, xStar, yStar);
                    xStar += 50;
                }

                for (int i = 0; i < arrButtons.size(); i++) {
                    arrButtons.get(i).present(batch, deltaTime);
                }
            }
        }
    }

    public boolean getDisplay() {
        return display;
    }

    /**
     * Star is the count stored for this level before this win. delta1 grows with the level, delta2
     * applies only when newStar beats Star, and delta3 grows with newStar. Example: level 0, Star
     * 1, newStar 3 and coins 100 give 1.0, 2.0 and 1.2, so 240 coins and a saved star count of 3;
     * without the improvement the reward would be 120.
     */
    public void setDisplay(boolean display, int coins, int newStar) {
        int Star = mData.getStarLevelList(mData.level);
        this.newStar = newStar;
        int level = mData.level + 1;

        float delta1 = (9 + level) / 10f;
        float delta2 = (newStar - Star) / 2f + 1;
        float delta3 = 1 + (newStar - 1) / 10f;

        int coinsPlus;

        if (newStar > Star) {
            coinsPlus = (int) (coins * delta1 * delta2 * delta3);
            mData.SaveStar(mData.level, newStar);
        } else {
            coinsPlus = (int) (coins * delta1 * delta3);
        }

        StartScore = coins;
        FinishScore = coinsPlus;

        // The reward is added and saved at once, whatever display is, and each call adds it again.
        mData.score += coinsPlus;
        mData.save_score(mData.score);

        // For the example above: (240 - 100) * 2 = 280 coins per second.
        speed = (FinishScore - StartScore) * 2;

        // Every level index except 29 unlocks the next one.
        if (mData.level != 29)
            mData.SaveLevel(mData.level + 1);

        this.display = display;
    }
}
