/*
 * Shows a rating prompt over the starry background with three buttons, each of which ends by
 * switching the game to a new BuyScene. The constructor does all the setup: it builds the buttons,
 * routes input through a multiplexer that holds the scene first and then each button, shows the ad
 * view, and swaps the game soundtrack for the menu track. Each frame, present draws the
 * background, star, frame and buttons in that order, so later images cover earlier ones.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class RateScene extends Scene implements InputProcessor
{
    private MyGdxGame mg;
    private Data      mData;
    private Resources res;

    private StarWhite star;

    /**
     * Each scene instance creates its own batch, and dispose releases it.
     */
    SpriteBatch        batch;

    InputMultiplexer inputMultiplexer;

    private ArrayList<Button> arrButtons;
    private Button            buttonBack;
    private Button            buttonRate;
    private Button            buttonCancel;

    public RateScene(MyGdxGame game)
    {
        super(game);
        mg = game;
        mData = mg.getData();
        res = mg.getResources();
        star = new StarWhite(mg);
        batch = new SpriteBatch();

        // The multiplexer set at the end of the constructor replaces this processor, so from then
        // on BACK reaches keyDown through the multiplexer.
        Gdx.input.setInputProcessor(this);
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);

        arrButtons = new ArrayList<>();

        buttonBack = new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 240, 710, 0, 0, 0, 0, new IButton()
        {
            @Override public void onTouthUp()
            {
                mg.setScene(new BuyScene(mg));
            }

            @Override public void onTouthMoved()
            {
            }

            @Override public void onTouthDown()
            {
            }

            @Override public void offState()
            {
            }
        });
        arrButtons.add(buttonBack);
        inputMultiplexer.addProcessor(buttonBack);


        buttonRate = new Button(res.tRate, res.tRateDown, res.sButton_0, res.sButton, 20, 457, 0, 0, 0, 0, new IButton()
        {
            @Override public void onTouthUp()
            {
                // Clears the rate state both through RateOff and by setting the rate field
                // directly, then asks the platform layer to handle rating before leaving the
                // scene.
                mData.RateOff();
                mData.rate = false;
                mg.actionResolver.rateIt();
                mg.setScene(new BuyScene(mg));
            }

            @Override public void onTouthMoved()
            {
            }

            @Override public void onTouthDown()
            {
            }

            @Override public void offState()
            {
            }
        });
        arrButtons.add(buttonRate);
        inputMultiplexer.addProcessor(buttonRate);


        buttonCancel = new Button(res.tCancel, res.tCancelDown, res.sButton_0, res.sButton, 270, 445, 0, 0, 0, 0, new IButton()
        {
            @Override public void onTouthUp()
            {
                // Cancel stores level 4 in Data rather than clearing the rate flags, then leaves
                // the same way as the other buttons.
                mData.level = 4;
                mg.setScene(new BuyScene(mg));
            }

            @Override public void onTouthMoved()
            {
            }

            @Override public void onTouthDown()
            {
            }

            @Override public void offState()
            {
            }
        });
        arrButtons.add(buttonCancel);
        inputMultiplexer.addProcessor(buttonCancel);
        // Catching the back key sends BACK to keyDown instead of letting the system handle it. The
        // multiplexer must be installed after every processor has been added so that the active
        // processor sees all of them.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
        mg.actionResolver.setVisibleAdvt(true);

        // Starts the menu track only if it is not already playing, so arriving from another menu
        // screen does not restart it. Both SoundManager calls do nothing while music is off in
        // Data.
        SoundManager.stopMusic(res.SoundTrack);
        if (!res.SoundTrackMenu.isPlaying())
        {
            SoundManager.playMusic(res.SoundTrackMenu);

        }
    }

    @Override public void update(float deltaTime)
    {

    }

    @Override public void present(float deltaTime)
    {
        update(deltaTime);

        // Drawing uses the game camera's projection, so the fixed coordinates used here and for
        // the buttons are in camera space.
        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();

        //present
        batch.draw(res.tFon, 0, 0);
        star.present(batch, deltaTime);
        batch.draw(res.tRateFrame, 0, 340);

        for (int i = 0; i < arrButtons.size(); i++)
        {
            arrButtons.get(i).present(batch, deltaTime);
        }

        batch.end();
    }

    @Override public void pause()
    {
    }

    @Override public void resume()
    {
    }

    @Override public void dispose()
    {
        batch.dispose();
    }

    @Override public boolean keyDown(int keycode) {

        // Returns false even after switching scenes, so the multiplexer still offers the key to
        // the buttons that follow.
        if (keycode == Input.Keys.BACK) {

            mg.setScene(new BuyScene(mg));

        }

        return false;
    }


    /**
     * These handlers return false, so each event passes on to the buttons added after the scene in
     * the multiplexer.
     */
    @Override public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }

    @Override public boolean touchDown(int x, int y, int pointer, int button)
    {
        return false;
    }

    @Override public boolean touchUp(int x, int y, int pointer, int button)
    {
        return false;
    }

    @Override public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override public boolean keyTyped(char character)
    {
        return false;
    }

    @Override public boolean touchDragged(int x, int y, int pointer)
    {
        return false;
    }

    @Override public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }

    public boolean touchMoved(int x, int y)
    {
        return false;
    }

    /**
     * Returns null; scene changes from this screen go through mg.setScene.
     */
    @Override public Scene setScene(int scene)
    {
        return null;
    }

    @Override public void read(String data)
    {

    }

    @Override public void setItem(int item)
    {

    }

    @Override public void send(String data)
    {

    }
}
