/*
 * Lets the player switch sound effects, vibration and music on or off, with a back button that
 * leads to a new StartMenuScene. Each toggle is a RadioButton built from the matching flag in
 * Data, and its touch-up handler saves the opposite value through Data. The constructor puts the
 * scene, the back button and the three toggles into an input multiplexer, makes it the active
 * processor, sets up ads when they have not been removed, and shows the ad view. present draws the
 * background, star, settings panel, plain buttons and then the radio buttons each frame.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class SettingsScene extends Scene implements InputProcessor
{

    /**
     * buttonArcade and buttonTraining are declared here but never assigned in this class.
     */
    private Button buttonArcade;
    private Button buttonTraining;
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

    /**
     * Radio buttons are kept in a separate list from the plain buttons, and present draws them
     * after the plain ones.
     */
    private ArrayList<RadioButton> arrRadioButtons;
    private RadioButton            rbSoundEffect;
    private RadioButton            rbVibro;
    private RadioButton            rbMusic;


    public SettingsScene(MyGdxGame game)
    {
        super(game);
        mg = game;
        mData = mg.getData();
        res = mg.getResources();
        star = new StarWhite(mg);
        batch = new SpriteBatch();

        // The multiplexer set near the end of the constructor replaces this processor; the scene
        // remains its first entry.
        Gdx.input.setInputProcessor(this);
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);

        arrButtons = new ArrayList<>();

        buttonBack = new Button(res.tBack, res.tBackDown, res.sButton_0, res.sButton, 240, 760, 0, 0, 0, 0, new IButton()
        {
            @Override public void onTouthUp()
            {
                mg.setScene(new StartMenuScene(mg));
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


        arrRadioButtons = new ArrayList<>();

        // The toggle starts from the negated _sound_effect flag. The handler then saves the
        // opposite of the current flag, so each touch-up flips the stored value once. For example,
        // true is saved as false.
        rbSoundEffect = new RadioButton(new TextureRegion(res.tSoundEffect), new TextureRegion(res.tSoundEffectDown),
                                         new TextureRegion(res.tSoundEffectDown), new TextureRegion(res.tSoundEffect), null,
                                         null, 48, 600, 0, 0, 0, 0, !mData._sound_effect, new IButton()
        {
            @Override public void onTouthUp()
            {
                // Decides from the stored flag, not from the radio button's own state, so the
                // saved value depends only on Data.
                if (mData._sound_effect)
                    mData.save_sound_effect(false);
                else
                    mData.save_sound_effect(true);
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
        arrRadioButtons.add(rbSoundEffect);
        inputMultiplexer.addProcessor(rbSoundEffect);

        // Follows the same pattern as the sound toggle, using the _vibro flag and save_vibro.
        rbVibro = new RadioButton(new TextureRegion(res.tVibro), new TextureRegion(res.tVibroDown),
                                   new TextureRegion(res.tVibroDown), new TextureRegion(res.tVibro), null, null, 74, 440, 0,
                                   0, 0, 0, !mData._vibro, new IButton()
        {
            @Override public void onTouthUp()
            {
                if (mData._vibro)
                    mData.save_vibro(false);
                else
                    mData.save_vibro(true);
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
        arrRadioButtons.add(rbVibro);
        inputMultiplexer.addProcessor(rbVibro);

        // Built from the negated _music flag. Unlike the other two toggles, its handler also
        // starts or stops the menu track.
        rbMusic = new RadioButton(new TextureRegion(res.tMusic), new TextureRegion(res.tMusicDown),
                                   new TextureRegion(res.tMusicDown), new TextureRegion(res.tMusic), null, null, 104, 280, 0,
                                   0, 0, 0, !mData._music, new IButton()
        {
            @Override public void onTouthUp()
            {
                // The order matters because SoundManager only acts while Data._music is true.
                // Stopping before save_music(false) runs while the flag is still true, so the
                // track actually stops. Playing after save_music(true) runs once the flag is true,
                // so the track actually starts. Reversing either pair would leave the music
                // unchanged.
                if (mData._music) {
                    SoundManager.stopMusic(res.SoundTrackMenu);
                    mData.save_music(false);
                } else {
                    mData.save_music(true);
                    SoundManager.playMusic(res.SoundTrackMenu);
                }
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
        arrRadioButtons.add(rbMusic);
        inputMultiplexer.addProcessor(rbMusic);


        // Catching the back key sends BACK to keyDown, which returns to the start menu instead of
        // the system handling the key.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Ads are set up only while removeADS is false, yet setVisibleAdvt(true) below runs in
        // both cases.
        if (!mData.removeADS)
            mg.actionResolver.initAdvt();

        mg.actionResolver.setVisibleAdvt(true);
    }

    @Override public void update(float deltaTime)
    {
    }

    @Override public void present(float deltaTime)
    {
        update(deltaTime);

        // Uses the game camera's projection, so all the positions drawn here are in camera
        // coordinates.
        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();

        //present
        batch.draw(res.tFon, 0, 0);
        star.present(batch, deltaTime);
        // The substrate and the frame share the same origin, and the frame is drawn second so it
        // lies over the substrate.
        batch.draw(res.tSubstrateSettings, 0, 150);
        batch.draw(res.tFrameSettings, 0, 150);

        for (int i = 0; i < arrButtons.size(); i++)
        {
            arrButtons.get(i).present(batch, deltaTime);
        }

        for (int i = 0; i < arrRadioButtons.size(); i++)
        {
            arrRadioButtons.get(i).present(batch, deltaTime);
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


    @Override public boolean keyDown(int keycode)
    {
        // Returns false after switching scenes, so the multiplexer still offers the key to the
        // buttons.
        if (keycode == Input.Keys.BACK)
        {

            mg.setScene(new StartMenuScene(mg));
        }

        return false;
    }


    /**
     * These handlers return false, so touches pass on to the back button and the toggles after the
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
     * Returns null; navigation goes through mg.setScene.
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
