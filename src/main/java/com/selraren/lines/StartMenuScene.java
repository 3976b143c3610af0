/*
 * Shows the start menu: five buttons are each put in a draw list and in an input multiplexer, and
 * their touch-up callbacks open MenuScene, AboutScene or SettingsScene through mg.setScene, open
 * the score board, or exit the app. The multiplexer holds the scene first and then the buttons in
 * creation order, and it becomes the global input processor at the end of the constructor.
 * Construction also starts the menu music and calls setVisibleAdvt(false). present then draws
 * everything in one batch pass each frame.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class StartMenuScene extends Scene implements InputProcessor {

    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    private StarWhite star;

    SpriteBatch batch;
    InputMultiplexer inputMultiplexer;

    private ArrayList<Button> arrButtons;
    private Button buttonPlay, buttonRecords, buttonAbout, buttonSettings, buttonExit;

    public StartMenuScene(MyGdxGame game) {
        super(game);

        mg = game;

        mData = mg.getData();
        res = mg.getResources();

        star = new StarWhite(mg);

        batch = new SpriteBatch();
        // This holds only for the rest of construction; the multiplexer installed at the end of
        // the constructor replaces it.
        Gdx.input.setInputProcessor(this);
        inputMultiplexer = new InputMultiplexer();
        // The scene is added before any button so keyDown sees the Back key first; every handler
        // here returns false, so events still go on to the buttons in order.
        inputMultiplexer.addProcessor(this);

        arrButtons = new ArrayList<Button>();

        // The arguments are the up and down textures, sButton_0 and sButton, the position (0, 10)
        // and four zero values; the callback leaves this menu for MenuScene.
        buttonPlay = new Button(res.tButtonPlay, res.tButtonPlayDown, res.sButton_0, res.sButton, 0, 10, 0, 0, 0, 0, new IButton() {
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
        // Each button goes into both collections: the list sets the draw order in present, and the
        // multiplexer delivers touches.
        arrButtons.add(buttonPlay);
        inputMultiplexer.addProcessor(buttonPlay);

        buttonRecords = new Button(res.tRecords, res.tRecordsDown, res.sButton_0, res.sButton, 0, 245, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                // The current isScoreloop value is passed before it is set to true and saved, so
                // only a press made while the flag is false passes false; every later press passes
                // true.
                mg.actionResolver.openScoreLoop(mData.isScoreloop);
                mData.isScoreloop = true;
                mData.SaveScoreLoop();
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
        arrButtons.add(buttonRecords);
        inputMultiplexer.addProcessor(buttonRecords);

        buttonAbout = new Button(res.tAbout, res.tAboutDown, res.sButton_0, res.sButton, 281, 224, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                mg.setScene(new AboutScene(mg));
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
        arrButtons.add(buttonAbout);
        inputMultiplexer.addProcessor(buttonAbout);

        buttonSettings = new Button(res.tSettings, res.tSettingsDown, res.sButton_0, res.sButton, 0, 787, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                mg.setScene(new SettingsScene(mg));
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
        arrButtons.add(buttonSettings);
        inputMultiplexer.addProcessor(buttonSettings);

        // It sits at (300, 787), level with the settings button at (0, 787), and its touch-up ends
        // the application.
        buttonExit = new Button(res.tExit, res.tExitDown, res.sButton_0, res.sButton, 300, 787, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthUp() {
                Gdx.app.exit();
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
        arrButtons.add(buttonExit);
        inputMultiplexer.addProcessor(buttonExit);

        Gdx.input.setInputProcessor(inputMultiplexer);
        // Lets the Android Back key reach keyDown below instead of being handled by the system.
        Gdx.input.setCatchBackKey(true);

        SoundManager.playMusic(res.SoundTrackMenu);

        mg.actionResolver.setVisibleAdvt(false);
    }

    @Override
    public void read(String data) {

    }

    @Override
    public void send(String data) {

    }

    public void update(float deltaTime) {
    }

    /**
     * update is empty, so each frame only draws. Draw order sets the layering: background, star
     * effect, neon lines, buttons, then the rhomb image at (0, 300), which covers anything drawn
     * before it where they overlap.
     */
    public void present(float deltaTime) {
        update(deltaTime);

        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();

        batch.draw(res.tFon, 0, 0);
        star.present(batch, deltaTime);

        batch.draw(res.tMenuNeonLines, 35, 360);

        for (int i = 0; i < arrButtons.size(); i++) {
            arrButtons.get(i).present(batch, deltaTime);
        }

        batch.draw(res.tRomb, 0, 300);

        batch.end();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Only the batch built in the constructor is released; textures and sounds taken from
     * Resources are not disposed here.
     */
    public void dispose() {
        batch.dispose();
    }

    /**
     * Returning false lets the multiplexer pass the touch on to the buttons.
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
     * Back quits the app from this screen; false is still returned, so the key continues down the
     * multiplexer.
     */
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            Gdx.app.exit();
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
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }
}
