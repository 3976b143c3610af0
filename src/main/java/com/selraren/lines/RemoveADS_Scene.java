/*
 * Offers ad removal and purchase restore on a framed panel over the starry background, with a back
 * button; every button leads to a new MenuScene. The constructor builds the buttons, puts the
 * scene and then each button into an input multiplexer, makes that the active processor, and shows
 * the ad view. The purchase buttons hand the work to the game's actionResolver before leaving.
 * present draws the background, star, frame and buttons in order, one over another, each frame.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class RemoveADS_Scene extends Scene implements InputProcessor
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
    private Button            buttonRemoveADS;
    private Button            buttonRestorePurchase;



    public RemoveADS_Scene(MyGdxGame game)
    {
        super(game);
        mg = game;
        mData = mg.getData();
        res = mg.getResources();
        star = new StarWhite(mg);
        batch = new SpriteBatch();

        // The multiplexer set near the end of the constructor replaces this processor; the scene
        // stays reachable because it is the multiplexer's first entry.
        Gdx.input.setInputProcessor(this);
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);

        arrButtons = new ArrayList<>();

        buttonBack = new Button(res.tBackYellow, res.tBackYellowDown, res.sButton_0, res.sButton, 240, 695, 0, 0, 0, 0, new IButton()
        {
            @Override public void onTouthUp()
            {
                mg.setScene(new MenuScene(mg));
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


        // Starts the purchase flow through actionResolver and switches to the menu immediately,
        // without waiting for any result from it.
        buttonRemoveADS = new Button(res.tRemoveADS, res.tRemoveADSDown, res.sButton_0, res.sButton, 17, 500, 0, 0, 0, -20, new IButton()
        {
            @Override public void onTouthUp()
            {
                mg.actionResolver.initInapAds();
                mg.setScene(new MenuScene(mg));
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
        arrButtons.add(buttonRemoveADS);
        inputMultiplexer.addProcessor(buttonRemoveADS);


        // The last two offset arguments are both -20 here, while buttonRemoveADS passes 0 and -20.
        buttonRestorePurchase = new Button(res.tPurchase, res.tPurchaseDown, res.sButton_0, res.sButton, 21, 350, 0, 0,
                -20, -20, new IButton()
        {
            // Makes the same actionResolver call as buttonRemoveADS before returning to the menu.
            @Override public void onTouthUp()
            {
                mg.actionResolver.initInapAds();
                mg.setScene(new MenuScene(mg));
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
        arrButtons.add(buttonRestorePurchase);
        inputMultiplexer.addProcessor(buttonRestorePurchase);


        // Catching the back key sends BACK to keyDown, which returns to the menu instead of the
        // system handling the key.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
        mg.actionResolver.setVisibleAdvt(true);
    }

    @Override public void update(float deltaTime)
    {
    }

    @Override public void present(float deltaTime)
    {
        update(deltaTime);

        // Uses the game camera's projection, so the positions given to draw and to the buttons are
        // in camera coordinates.
        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();

        //present
        batch.draw(res.tFon, 0, 0);
        star.present(batch, deltaTime);
        // Drawn after the star and before the buttons, so the buttons appear on top of the frame.
        batch.draw(res.tRemoveADSFrame, 0, 260);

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
        // the buttons.
        if (keycode == Input.Keys.BACK) {

            mg.setScene(new MenuScene(mg));

        }

        return false;
    }


    /**
     * These handlers return false, so each event passes on to the buttons registered after the
     * scene.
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
     * Returns null; navigation from this screen uses mg.setScene directly.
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
