/*
 * Lets the player tune three Data values with pairs of arrow buttons: Amount between 4 and 6,
 * newBalls between 3 and 6, and Colors between 4 and 8. Each step is clamped back into range after
 * it is applied. Every frame, present calls update, which copies the current values into three
 * Number displays, then draws the background, frames, numbers and buttons. Go stops the menu track
 * and opens GameScene, while the on-screen back button and the Android Back key both return to
 * MenuScene. Input runs through a multiplexer that holds the scene first and then each button.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class TrainingScene extends Scene implements InputProcessor {

    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    private StarWhite star;

    SpriteBatch batch;
    /**
     * There is one digit display per setting; each gets its value and position every frame in
     * update.
     */
    private Number
            nNewBalls, nColors, nAmount;
    InputMultiplexer inputMultiplexer;

    private ArrayList<Button> arrButtons;
    private Button buttonBack, buttonLineUp, buttonLineDown, buttonNewBallUp, buttonNewBallDown, buttonColorUp, buttonColorDown, buttonGo;

    public TrainingScene(MyGdxGame game) {
        super(game);

        mg = game;

        mData = mg.getData();
        res = mg.getResources();

        star = new StarWhite(mg);

        batch = new SpriteBatch();
        // This is temporary; the multiplexer installed at the end of the constructor replaces it.
        Gdx.input.setInputProcessor(this);

        // All three displays are built identically from the violet digit atlas at its full width
        // and height; only the values and positions given in update tell them apart.
        nNewBalls = new Number(res.tAtlasDataViolet, res.tAtlasDataViolet.getWidth(), res.tAtlasDataViolet.getHeight(), 1, 10, 10);
        nColors = new Number(res.tAtlasDataViolet, res.tAtlasDataViolet.getWidth(), res.tAtlasDataViolet.getHeight(), 1, 10, 10);
        nAmount = new Number(res.tAtlasDataViolet, res.tAtlasDataViolet.getWidth(), res.tAtlasDataViolet.getHeight(), 1, 10, 10);

        inputMultiplexer = new InputMultiplexer();
        // The scene goes first so keyDown can catch Back; its handlers return false, so events
        // still reach the buttons.
        inputMultiplexer.addProcessor(this);

        arrButtons = new ArrayList<Button>();

        // Returns to MenuScene without stopping the menu music, unlike Go.
        buttonBack = new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 240, 835, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                mg.setScene(new MenuScene(mg));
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
        arrButtons.add(buttonBack);
        inputMultiplexer.addProcessor(buttonBack);

        // The up and down arrows share textures across all three settings. Each pair shares an x
        // and sits 130 px apart vertically, here at 767 and 637, with the Amount number drawn
        // between them at y 706.
        buttonLineUp = new Button(res.tUpStrelka, res.tUpStrelkaDown, res.sButton_0, res.sButton, 450, 767, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                // Increment first, then clamp: at 6 a press gives 7, which is set back to 6. Only
                // the top bound is checked here, so a value below 4 set elsewhere climbs one step
                // per press.
                mData.Amount++;
                if (mData.Amount > 6) {
                    mData.Amount = 6;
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
        arrButtons.add(buttonLineUp);
        inputMultiplexer.addProcessor(buttonLineUp);

        buttonLineDown = new Button(res.tDownStrelka, res.tDownStrelkaDown, res.sButton_0, res.sButton, 450, 637, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                // Clamp after the decrement: at 4 a press gives 3, which is raised back to 4.
                mData.Amount--;
                if (mData.Amount < 4) {
                    mData.Amount = 4;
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
        arrButtons.add(buttonLineDown);
        inputMultiplexer.addProcessor(buttonLineDown);

        // The newBalls arrows sit on the left at x 40, y 570 and 440, with their number at (60,
        // 506).
        buttonNewBallUp = new Button(res.tUpStrelka, res.tUpStrelkaDown, res.sButton_0, res.sButton, 40, 570, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                // The upper limit is 6, using the same increment-then-clamp as Amount.
                mData.newBalls++;
                if (mData.newBalls > 6) {
                    mData.newBalls = 6;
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
        arrButtons.add(buttonNewBallUp);
        inputMultiplexer.addProcessor(buttonNewBallUp);

        buttonNewBallDown = new Button(res.tDownStrelka, res.tDownStrelkaDown, res.sButton_0, res.sButton, 40, 440, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                // The lower limit is 3, one below the minimum of 4 used by the other two settings.
                mData.newBalls--;
                if (mData.newBalls < 3) {
                    mData.newBalls = 3;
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
        arrButtons.add(buttonNewBallDown);
        inputMultiplexer.addProcessor(buttonNewBallDown);

        // The Colors arrows sit at x 450, y 372 and 242, with their number at (473, 311); the
        // range 4 to 8 is the widest of the three.
        buttonColorUp = new Button(res.tUpStrelka, res.tUpStrelkaDown, res.sButton_0, res.sButton, 450, 372, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                mData.Colors++;
                if (mData.Colors > 8) {
                    mData.Colors = 8;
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
        arrButtons.add(buttonColorUp);
        inputMultiplexer.addProcessor(buttonColorUp);

        buttonColorDown = new Button(res.tDownStrelka, res.tDownStrelkaDown, res.sButton_0, res.sButton, 450, 242, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                mData.Colors--;
                if (mData.Colors < 4) {
                    mData.Colors = 4;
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
        arrButtons.add(buttonColorDown);
        inputMultiplexer.addProcessor(buttonColorDown);

        buttonGo = new Button(res.tGo, res.tGoDown, res.sButton_0, res.sButton, 196, 108, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                // The menu track is stopped before GameScene is built; the other exits from this
                // screen leave it playing.
                SoundManager.stopMusic(res.SoundTrackMenu);
                mg.setScene(new GameScene(mg));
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
        arrButtons.add(buttonGo);
        inputMultiplexer.addProcessor(buttonGo);

        // Back is caught so keyDown receives it, and then the multiplexer takes over all input.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * Runs at the start of each present call, so a value changed by an arrow shows on the next
     * frame. All three displays use the 0.2f argument and Number.AnchorMode.RIGHT at the given x.
     */
    public void update(float deltaTime) {

        nAmount.setNumber(mData.Amount, 473, 706, 0.2f, Number.AnchorMode.RIGHT);
        nNewBalls.setNumber(mData.newBalls, 60, 506, 0.2f, Number.AnchorMode.RIGHT);
        nColors.setNumber(mData.Colors, 473, 311, 0.2f, Number.AnchorMode.RIGHT);
    }

    /**
     * Layers in draw order: background, star effect, substrate and frame both at (0, 70), the
     * three numbers, then the buttons on top.
     */
    public void present(float deltaTime) {
        update(deltaTime);

        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();

        batch.draw(res.tFon, 0, 0);
        star.present(batch, deltaTime);

        batch.draw(res.tSubstrateTraining, 0, 70);
        batch.draw(res.tTrainingFrame, 0, 70);

        nAmount.present(batch, deltaTime);
        nNewBalls.present(batch, deltaTime);
        nColors.present(batch, deltaTime);

        for (int i = 0; i < arrButtons.size(); i++) {
            arrButtons.get(i).present(batch, deltaTime);
        }

        batch.end();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Releases only the batch this scene created.
     */
    public void dispose() {
        batch.dispose();
    }

    /**
     * Returning false passes the touch on to the buttons in the multiplexer.
     */
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public Scene setScene(int scene) {
        return null;
    }

    @Override
    public void setItem(int item) {

    }

    /**
     * Back goes to MenuScene like the on-screen back button; returning false keeps the key moving
     * through the multiplexer.
     */
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            mg.setScene(new MenuScene(mg));
        }
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }


    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    public boolean touchMoved(int x, int y) {
        return false;
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void read(String data) {

    }

    @Override
    public void send(String data) {

    }

    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }
}
