/*
 * Loads and holds every image, sound effect and music track the game draws or plays, in two
 * stages. Construction queues nothing; it only prepares a shared texture parameter, creates an
 * AssetManager and builds the logo texture directly so something can be drawn at once. load() then
 * creates all sounds synchronously and queues all other textures in the manager. The manager must
 * be driven through getManager() until its queue is finished before loadCompleted() copies each
 * loaded texture into its field. Until then, every texture field except tLogo is null.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Central store of game assets; texture fields are package-private so classes in this package read
 * them directly, while the audio fields are public.
 */
public class Resources {

    /**
     * Settings-screen images and the gfx/Fons/buyFon.png background. Like every texture field
     * below except tLogo, these stay null until loadCompleted() runs.
     */
    Texture tBuyFon;
    Texture tVibroDown;
    Texture tVibro;
    Texture tSoundEffectDown;
    Texture tSoundEffect;
    Texture tMusicDown;
    Texture tMusic;
    Texture tFrameSettings;
    Texture tSubstrateSettings;
    /**
     * Arrow images filled from the gfx/buy folder, each with a matching Down variant.
     */
    Texture tRightStrelka, tLeftStrelka, tRightStrelkaDown, tLeftStrelkaDown;
    Texture tMultiplication;
    Texture tNumberCoinsBig;
    Texture tDeleteBonusBall;
    Texture tBonusBall;
    /**
     * Filled from gfx/GameOver, except tPausePopUP, which comes from gfx/popUP. tSelectLevel and
     * tSelectLevelDown here are the GameOver images; the same-named Pause images go into the
     * _pause fields on the next line.
     */
    Texture tPausePopUP, tWinFrame, tSelectLevel, tSelectLevelDown, tSelectLevel_GO, tSelectLevel_GODown, tReplay, tReplayDown,
            tReplayGO, tReplayGODown, tNext, tNextDown, tPlus_win, tGameOverFrame;
    /**
     * Filled from gfx/Pause; the _pause suffix keeps these two fields apart from the GameOver
     * images of the same file name.
     */
    Texture tResume, tResumeDown, tMainMenu, tMainMenuDown, tPauseFrame, tRestartLevel, tRestartLevelDown, tSelectLevel_pause, tSelectLevelDown_pause;
    Texture tAbout, tAboutDown, tHelp, tHelpDown, tYouWin, tYouLose;
    Texture tNormal, tNormalDown, tEasy, tEasyDown, tHard, tHardDown;
    /**
     * Preloader images are fetched from the manager in the same batch as everything else. They
     * cannot be drawn while that batch is still loading, which leaves tLogo as the only image
     * ready during loading.
     */
    Texture tPreloderFon, tSubPreloder, tLinePreloder, tSubPopUp;
    /**
     * Filled from gfx/GetCoins; each image on this line has a Down partner on the next line loaded
     * from the same folder.
     */
    Texture t0_99, t1_99, t4_99, t9_99;
    Texture t0_99Down, t1_99Down, t4_99Down, t9_99Down, tGetCoinsFrame;
    Texture tGetCoins, tNumberTrRec, tGetCoinsDown;
    Texture tHelpFrame;
    /**
     * tText_1 to tText_5 come from gfx/Help/rus or gfx/Help depending on Data.languageRUS;
     * tSubHelp always comes from gfx/Help.
     */
    Texture tSubHelp, tText_1, tText_2, tText_3, tText_4, tText_5;
    Texture tRateFrame, tCancel, tRate, tCancelDown, tRateDown;
    Texture tRemoveADSFrame, tRemoveADS, tRemoveADSDown, tRemoveADS_Big, tRemoveADS_BigDown;
    Texture tPurchase, tPurchaseDown, tBackYellow, tBackYellowDown;
    Texture tAndroid, tAndroidDown, tMail, tMailDown, tAboutFrame;

    Texture tArcade;
    Texture tArcadeDown;
    Texture tTraining;
    Texture tTrainingDown;
    Texture tMenuFrame;
    Texture tSubstrateMenu;
    Texture tDownPolosa;
    Texture tUpPolosa;

    Texture tTrainingFrame;
    Texture tUpStrelka;
    Texture tUpStrelkaDown;
    Texture tDownStrelka;
    Texture tDownStrelkaDown;
    Texture tSubstrateTraining;
    Texture tGo;
    Texture tGoDown;
    Texture tNumberCoinsLow;
    Texture tBonus;
    Texture tNumberPanel;
    Texture tNumberPanelDown;
    Texture tBonusDown;
    Texture tPoints;

    Texture tBonusSetColor;
    Texture tBonusDeleteBall;
    Texture tBonusDelete_9_balls;
    Texture tBonusPanel;
    Texture tNumberCoins;
    Texture tCastleClose;
    Texture tCastleOpen;
    Texture tDownLeft;
    Texture tDownLeftFalse;
    Texture tDownRight;
    Texture tDownRightFalse;
    Texture tFrame;
    Texture tLevelFon;
    Texture tSubstrateLevel;
    Texture tPause;
    Texture tPauseDown;
    Texture tSettings;
    Texture tSettingsDown;
    Texture tRecords;
    Texture tRecordsDown;
    Texture tUpLeft;
    Texture tUpLeftFalse;
    Texture tUpRight;
    Texture tUpRightFalse;
    Texture tButtonPlay;
    Texture tButtonPlayDown;
    Texture tExit;
    Texture tExitDown;
    Texture tBack;
    Texture tBackDown;
    Texture tMenuNeonLines;

    Texture tDeleteBlue;
    Texture tDeleteOrange;
    Texture tDeleteViolet;
    Texture tDeleteYellow;
    Texture tDeleteTurquoise;
    Texture tDeleteRed;
    Texture tDeleteGreen;
    Texture tDeleteGray;

    Texture tPopUp;

    Texture tStarViolet;
    Texture tStarYellow;
    Texture tStarTurquoise;

    /**
     * Filled from gfx/Level, alongside the castle, corner, stripe and star images below.
     */
    Texture tAtlasDataBlue;
    Texture tAtlasDataViolet;

    Texture tAtlasBlueBall;
    Texture tAtlasGreenBall;
    Texture tAtlasOrangeBall;
    Texture tAtlasRedBall;
    Texture tAtlasYellowBall;
    Texture tAtlasGrayBall;
    Texture tAtlasVioletBall;
    Texture tAtlasTurquoiseBall;

    Texture tFon;
    Texture tSetka;
    Texture tCell;

    Texture tBlueBall;
    Texture tGreenBall;
    Texture tOrangeBall;
    Texture tRedBall;
    Texture tYellowBall;
    Texture tGrayBall;
    Texture tVioletBall;
    Texture tTurquoiseBall;

    Texture tLargeBlueBall;
    Texture tLargeGreenBall;
    Texture tLargeOrangeBall;
    Texture tLargeRedBall;
    Texture tLargeYellowBall;
    Texture tLargeGrayBall;
    Texture tLargeVioletBall;
    Texture tLargeTurquoiseBall;

    Texture tIlluminationBlueBall;
    Texture tIlluminationGrayBall;
    Texture tIlluminationGreenBall;
    Texture tIlluminationOrangeBall;
    Texture tIlluminationRedBall;
    Texture tIlluminationTurquoiseBall;
    Texture tIlluminationVioletBall;
    Texture tIlluminationYellowBall;

    Texture tUpPanel;
    Texture tDownPanel;
    Texture tDownPanelDown;
    Texture tSubstrateDownPanel;

    Texture tKusokNeba;
    Texture tRomb;

    Texture tAtlasStarWhite;
    Texture tPlus;

    /**
     * The only texture created in the constructor rather than through the manager. It exists from
     * construction onward and is not tracked by the manager, so disposing or clearing the manager
     * does not release it.
     */
    Texture tLogo;

    /**
     * Both tracks are created directly in loadSounds() rather than queued. They exist as soon as
     * load() returns and are not managed by the AssetManager.
     */
    public Music SoundTrack, SoundTrackMenu;

    /**
     * Short effects, created synchronously in loadSounds(); they stay null until load() has been
     * called.
     */
    public Sound sButton_0, sButton, sButton_1, saddBalls, sdeleteBalls, sCoins, sWin, sGameOver;

    /**
     * Owns every texture queued in loadTextures(); its lookup key for each texture is the exact
     * path string passed to load.
     */
    private AssetManager manager;

    /**
     * A single parameter object shared by almost every queued texture, so a change to it affects
     * all textures loaded with it afterwards.
     */
    private TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();

    /**
     * Must run after the libGDX application has started, on the thread that owns the GL context,
     * because it creates a Texture at once.
     */
    public Resources() {
        // Only the minification filter is changed; the other parameter fields keep the loader's
        // defaults.
        param.minFilter = Texture.TextureFilter.Linear;
        // No mipmaps are generated, so minification uses plain linear sampling of the full-size
        // image rather than a mipmap level.
        param.genMipMaps = false;
        // The default AssetManager resolves paths as internal files, which matches the
        // Gdx.files.internal calls used for the logo and sounds.
        manager = new AssetManager();
        // Runs after the manager exists, but the logo does not use it; it is ready to draw before
        // load() is ever called.
        loadPreloaderResources();
    }

    /**
     * Sounds are created first and block until done. Textures are only queued, so after this
     * returns the texture fields are still null. The caller must keep updating the manager until
     * the queue is finished, then call loadCompleted().
     */
    public void load() {
        loadSounds();
        loadTextures();
    }

    /**
     * Builds the logo synchronously from gfx/logo.png, bypassing the manager, so it can be shown
     * while the rest of the assets load. Each call creates a new Texture and replaces the tLogo
     * reference.
     */
    public void loadPreloaderResources() {
        tLogo = new Texture(Gdx.files.internal("gfx/logo.png"));
        // Sets both minification and magnification to linear. The shared param sets only the
        // minification filter for managed textures.
        tLogo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Creates each effect and track directly through Gdx.audio, blocking until every file is
     * opened. Unlike textures, these need no later retrieval step. Because the manager does not
     * track them, unloading or disposing the manager does not release them.
     */
    public void loadSounds() {
        sButton_0 = Gdx.audio.newSound(Gdx.files.internal("sounds/clik2.ogg"));
        sButton = Gdx.audio.newSound(Gdx.files.internal("sounds/clik1.ogg"));
        sButton_1 = Gdx.audio.newSound(Gdx.files.internal("sounds/clik3.ogg"));
        saddBalls = Gdx.audio.newSound(Gdx.files.internal("sounds/addBalls.ogg"));
        sdeleteBalls = Gdx.audio.newSound(Gdx.files.internal("sounds/deleteBalls.ogg"));
        sCoins = Gdx.audio.newSound(Gdx.files.internal("sounds/coins.ogg"));
        sWin = Gdx.audio.newSound(Gdx.files.internal("sounds/win.ogg"));
        sGameOver = Gdx.audio.newSound(Gdx.files.internal("sounds/game_over.ogg"));
        // Music is streamed rather than held fully in memory, which is why the two long tracks use
        // newMusic while the short effects use newSound.
        SoundTrack = Gdx.audio.newMusic(Gdx.files.internal("sounds/soundtrack.ogg"));
        SoundTrackMenu = Gdx.audio.newMusic(Gdx.files.internal("sounds/menu.ogg"));
    }

    /**
     * Only enqueues work: each manager.load call records a path, type and parameters, and no file
     * is read until the manager is updated. Queue order does not affect retrieval, because
     * loadCompleted() looks each texture up by path. Every path queued here must be fetched in
     * loadCompleted() with the identical string.
     */
    public void loadTextures() {
        // The flag decides which of two help-text folders is queued. If Data.languageRUS is true,
        // gfx/Help/rus/Text_5.png is queued and loadCompleted() must ask for that same path. If
        // the flag changes to false between the two calls, loadCompleted() asks for
        // gfx/Help/Text_5.png, which was never queued, and the manager's get throws.
        if (Data.languageRUS) {
            manager.load("gfx/Help/rus/Text_5.png", Texture.class, param);
            manager.load("gfx/Help/rus/Text_4.png", Texture.class, param);
            manager.load("gfx/Help/rus/Text_3.png", Texture.class, param);
            manager.load("gfx/Help/rus/Text_2.png", Texture.class, param);
            manager.load("gfx/Help/rus/Text_1.png", Texture.class, param);
        } else {
            manager.load("gfx/Help/Text_5.png", Texture.class, param);
            manager.load("gfx/Help/Text_4.png", Texture.class, param);
            manager.load("gfx/Help/Text_3.png", Texture.class, param);
            manager.load("gfx/Help/Text_2.png", Texture.class, param);
            manager.load("gfx/Help/Text_1.png", Texture.class, param);
        }
        // Everything from here on is queued regardless of language.
        manager.load("gfx/About/AboutFrame.png", Texture.class, param);

        manager.load("gfx/About/Android.png", Texture.class, param);
        manager.load("gfx/About/AndroidDown.png", Texture.class, param);

        manager.load("gfx/About/Mail.png", Texture.class, param);
        manager.load("gfx/About/MailDown.png", Texture.class, param);

        manager.load("gfx/ADS/back.png", Texture.class, param);
        manager.load("gfx/ADS/backDown.png", Texture.class, param);

        manager.load("gfx/ADS/Purchase.png", Texture.class, param);
        manager.load("gfx/ADS/PurchaseDown.png", Texture.class, param);

        manager.load("gfx/ADS/RemoveADS_Big.png", Texture.class, param);
        manager.load("gfx/ADS/RemoveADS_BigDown.png", Texture.class, param);

        manager.load("gfx/ADS/RemoveADS.png", Texture.class, param);
        manager.load("gfx/ADS/RemoveADSDown.png", Texture.class, param);

        manager.load("gfx/ADS/RemoveADSFrame.png", Texture.class, param);

        manager.load("gfx/Rate/Cancel.png", Texture.class, param);
        manager.load("gfx/Rate/CancelDown.png", Texture.class, param);
        manager.load("gfx/Rate/Rate.png", Texture.class, param);
        manager.load("gfx/Rate/RateDown.png", Texture.class, param);
        manager.load("gfx/Rate/RateFrame.png", Texture.class, param);

        manager.load("gfx/Help/SubHelp.png", Texture.class, param);
        manager.load("gfx/Help/HelpFrame.png", Texture.class, param);

        manager.load("gfx/NumberTrRec.png", Texture.class, param);

        manager.load("gfx/Buttons/GetCoins.png", Texture.class, param);
        manager.load("gfx/Buttons/GetCoinsDown.png", Texture.class, param);

        manager.load("gfx/GetCoins/9_99.png", Texture.class, param);
        manager.load("gfx/GetCoins/9_99Down.png", Texture.class, param);

        manager.load("gfx/GetCoins/0_99.png", Texture.class, param);
        manager.load("gfx/GetCoins/0_99Down.png", Texture.class, param);

        manager.load("gfx/GetCoins/1_99.png", Texture.class, param);
        manager.load("gfx/GetCoins/1_99Down.png", Texture.class, param);

        manager.load("gfx/GetCoins/4_99.png", Texture.class, param);
        manager.load("gfx/GetCoins/4_99Down.png", Texture.class, param);

        manager.load("gfx/GetCoins/getCoinsFrame.png", Texture.class, param);

        // The preloader background and bar are part of this queue, so they become available only
        // after the whole queue is done, together with every other texture.
        manager.load("gfx/Fons/SubPreloder.png", Texture.class, param);
        manager.load("gfx/Fons/LinePreloder.png", Texture.class, param);
        manager.load("gfx/popUP/SubPopUp.png", Texture.class, param);
        manager.load("gfx/Fons/PreloderFon.png", Texture.class, param);

        manager.load("gfx/Buttons/Hard.png", Texture.class, param);
        manager.load("gfx/Buttons/HardDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Normal.png", Texture.class, param);
        manager.load("gfx/Buttons/NormalDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Easy.png", Texture.class, param);
        manager.load("gfx/Buttons/EasyDown.png", Texture.class, param);
        manager.load("gfx/GameOver/you_win.png", Texture.class, param);
        manager.load("gfx/GameOver/you_lose.png", Texture.class, param);

        manager.load("gfx/Buttons/Help.png", Texture.class, param);
        manager.load("gfx/Buttons/HelpDown.png", Texture.class, param);
        manager.load("gfx/Buttons/About.png", Texture.class, param);
        manager.load("gfx/Buttons/AboutDown.png", Texture.class, param);

        manager.load("gfx/Pause/SelectLevelDown.png", Texture.class, param);
        manager.load("gfx/Pause/SelectLevel.png", Texture.class, param);
        manager.load("gfx/Pause/ResumeDown.png", Texture.class, param);
        manager.load("gfx/Pause/Resume.png", Texture.class, param);
        manager.load("gfx/Pause/RestartLevelDown.png", Texture.class, param);
        manager.load("gfx/Pause/RestartLevel.png", Texture.class, param);
        manager.load("gfx/Pause/PauseFrame.png", Texture.class, param);
        manager.load("gfx/Pause/MainMenuDown.png", Texture.class, param);
        manager.load("gfx/Pause/MainMenu.png", Texture.class, param);

        manager.load("gfx/GameOver/WinFrame.png", Texture.class, param);
        manager.load("gfx/GameOver/SelectLevelDown.png", Texture.class, param);
        manager.load("gfx/GameOver/SelectLevel.png", Texture.class, param);
        manager.load("gfx/GameOver/SelectLevel_GODown.png", Texture.class, param);
        manager.load("gfx/GameOver/SelectLevel_GO.png", Texture.class, param);
        manager.load("gfx/GameOver/ReplayGODown.png", Texture.class, param);
        manager.load("gfx/GameOver/ReplayGO.png", Texture.class, param);
        manager.load("gfx/GameOver/ReplayDown.png", Texture.class, param);
        manager.load("gfx/GameOver/Replay.png", Texture.class, param);
        manager.load("gfx/GameOver/plus_win.png", Texture.class, param);
        manager.load("gfx/GameOver/NextDown.png", Texture.class, param);
        manager.load("gfx/GameOver/Next.png", Texture.class, param);
        manager.load("gfx/GameOver/GameOverFrame.png", Texture.class, param);
        manager.load("gfx/popUP/PausePopUP.png", Texture.class, param);

        manager.load("gfx/balls/DeleteBonusBall.png", Texture.class, param);
        manager.load("gfx/balls/BonusBall.png", Texture.class, param);
        manager.load("gfx/Panels/downPanelDown.png", Texture.class, param);
        manager.load("gfx/Settings/VibroDown.png", Texture.class, param);
        manager.load("gfx/Settings/Vibro.png", Texture.class, param);
        manager.load("gfx/Settings/SubstrateSettings.png", Texture.class, param);
        manager.load("gfx/Settings/SoundEffectDown.png", Texture.class, param);
        manager.load("gfx/Settings/SoundEffect.png", Texture.class, param);
        manager.load("gfx/Settings/MusicDown.png", Texture.class, param);
        manager.load("gfx/Settings/Music.png", Texture.class, param);
        manager.load("gfx/Settings/FrameSettings.png", Texture.class, param);

        manager.load("gfx/NumberCoins/Multiplication.png", Texture.class, param);
        manager.load("gfx/NumberCoins/NumberCoinsBig.png", Texture.class, param);

        manager.load("gfx/buy/LeftStrelka.png", Texture.class, param);
        manager.load("gfx/buy/LeftStrelkaDown.png", Texture.class, param);
        manager.load("gfx/buy/RightStrelka.png", Texture.class, param);
        manager.load("gfx/buy/RightStrelkaDown.png", Texture.class, param);

        manager.load("gfx/Fons/buyFon.png", Texture.class, param);

        manager.load("gfx/balls/DeleteOrange.png", Texture.class, param);
        manager.load("gfx/balls/DeleteBlue.png", Texture.class, param);
        manager.load("gfx/balls/DeleteViolet.png", Texture.class, param);
        manager.load("gfx/balls/DeleteYellow.png", Texture.class, param);
        manager.load("gfx/balls/DeleteTurquoise.png", Texture.class, param);
        manager.load("gfx/balls/DeleteRed.png", Texture.class, param);
        manager.load("gfx/balls/DeleteGreen.png", Texture.class, param);
        manager.load("gfx/balls/DeleteGray.png", Texture.class, param);

        manager.load("gfx/popUP/popUP.png", Texture.class, param);
        manager.load("gfx/balls/bonusDelete_9_balls.png", Texture.class, param);
        manager.load("gfx/balls/bonusDeleteBall.png", Texture.class, param);
        manager.load("gfx/balls/bonusSetColor.png", Texture.class, param);
        manager.load("gfx/Panels/BonusPanel.png", Texture.class, param);
        manager.load("gfx/NumberCoins/points.png", Texture.class, param);
        manager.load("gfx/MenuNeonLines.png", Texture.class, param);
        manager.load("gfx/Fons/fon.png", Texture.class, param);
        manager.load("gfx/Fons/setka.png", Texture.class, param);
        manager.load("gfx/cell.png", Texture.class, param);
        manager.load("gfx/balls/blue.png", Texture.class, param);
        manager.load("gfx/balls/green.png", Texture.class, param);
        manager.load("gfx/balls/orange.png", Texture.class, param);
        manager.load("gfx/balls/red.png", Texture.class, param);
        manager.load("gfx/balls/yellow.png", Texture.class, param);
        manager.load("gfx/balls/gray.png", Texture.class, param);
        manager.load("gfx/balls/violet.png", Texture.class, param);
        manager.load("gfx/balls/turquoise.png", Texture.class, param);
        manager.load("gfx/balls/largeBlue.png", Texture.class, param);
        manager.load("gfx/balls/largeGreen.png", Texture.class, param);
        manager.load("gfx/balls/largeOrange.png", Texture.class, param);
        manager.load("gfx/balls/largeRed.png", Texture.class, param);
        manager.load("gfx/balls/largeYellow.png", Texture.class, param);
        manager.load("gfx/balls/largeGray.png", Texture.class, param);
        manager.load("gfx/balls/largeViolet.png", Texture.class, param);
        manager.load("gfx/balls/largeTurquoise.png", Texture.class, param);
        manager.load("gfx/Panels/downPanel.png", Texture.class, param);
        manager.load("gfx/Panels/substrateDownPanel.png", Texture.class, param);
        manager.load("gfx/Panels/upPanel.png", Texture.class, param);
        manager.load("gfx/Fons/kusokNeba.png", Texture.class, param);
        manager.load("gfx/balls/AtlasBlueBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasGreenBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasOrangeBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasRedBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasTurquoiseBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasVioletBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasYellowBall.png", Texture.class, param);
        manager.load("gfx/balls/AtlasGrayBall.png", Texture.class, param);
        manager.load("gfx/Buttons/Play.png", Texture.class, param);
        // The manager keys assets by this exact string, so loadCompleted() must pass the very same
        // characters to get.
        manager.load("gfx//Buttons/PlayDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Exit.png", Texture.class, param);
        manager.load("gfx/Buttons/ExitDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Pause.png", Texture.class, param);
        manager.load("gfx/Buttons/PauseDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Records.png", Texture.class, param);
        manager.load("gfx/Buttons/RecordsDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Settings.png", Texture.class, param);
        manager.load("gfx/Buttons/SettingsDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Back.png", Texture.class, param);
        manager.load("gfx/Buttons/BackDown.png", Texture.class, param);
        manager.load("gfx/Fons/Romb.png", Texture.class, param);
        manager.load("gfx/balls/illuminationBlue.png", Texture.class, param);
        manager.load("gfx/balls/illuminationGray.png", Texture.class, param);
        manager.load("gfx/balls/illuminationGreen.png", Texture.class, param);
        manager.load("gfx/balls/illuminationOrange.png", Texture.class, param);
        manager.load("gfx/balls/illuminationRed.png", Texture.class, param);
        manager.load("gfx/balls/illuminationTurquoise.png", Texture.class, param);
        manager.load("gfx/balls/illuminationViolet.png", Texture.class, param);
        manager.load("gfx/balls/illuminationYellow.png", Texture.class, param);

        manager.load("gfx/Level/AtlasDataBlue.png", Texture.class, param);
        manager.load("gfx/Level/AtlasDataViolet.png", Texture.class, param);
        manager.load("gfx/Level/castleClose.png", Texture.class, param);
        manager.load("gfx/Level/castleOpen.png", Texture.class, param);
        manager.load("gfx/Level/DownLeft.png", Texture.class, param);
        manager.load("gfx/Level/DownLeftFalse.png", Texture.class, param);
        // Queued without param, so this texture uses the texture loader's default parameters
        // instead of the linear minification filter set in the constructor; the same holds for
        // UpPolosa below.
        manager.load("gfx/Level/DownPolosa.png", Texture.class);
        manager.load("gfx/Level/DownRight.png", Texture.class, param);
        manager.load("gfx/Level/DownRightFalse.png", Texture.class, param);
        manager.load("gfx/Level/frame.png", Texture.class, param);
        manager.load("gfx/Level/levelFon.png", Texture.class, param);
        manager.load("gfx/Level/StarTurquoise.png", Texture.class, param);
        manager.load("gfx/Level/StarYellow.png", Texture.class, param);
        manager.load("gfx/Level/StarViolet.png", Texture.class, param);
        manager.load("gfx/Level/UpLeft.png", Texture.class, param);
        manager.load("gfx/Level/UpLeftFalse.png", Texture.class, param);
        // Like DownPolosa, it takes the loader's defaults because no parameter object is passed.
        manager.load("gfx/Level/UpPolosa.png", Texture.class);
        manager.load("gfx/Level/UpRight.png", Texture.class, param);
        manager.load("gfx/Level/UpRightFalse.png", Texture.class, param);
        manager.load("gfx/Level/substrateLevel.png", Texture.class, param);

        manager.load("gfx/Buttons/Arcade.png", Texture.class, param);
        manager.load("gfx/Buttons/ArcadeDown.png", Texture.class, param);
        manager.load("gfx/Buttons/Training.png", Texture.class, param);
        manager.load("gfx/Buttons/TrainingDown.png", Texture.class, param);
        manager.load("gfx/Fons/MenuFrame.png", Texture.class, param);
        manager.load("gfx/Fons/SubstrateMenu.png", Texture.class, param);
        manager.load("gfx/Training/TrainingFrame.png", Texture.class, param);
        manager.load("gfx/Training/UpStrelka.png", Texture.class, param);
        manager.load("gfx/Training/UpStrelkaDown.png", Texture.class, param);
        manager.load("gfx/Training/DownStrelka.png", Texture.class, param);
        manager.load("gfx/Training/DownStrelkaDown.png", Texture.class, param);
        manager.load("gfx/Training/substrateTraining.png", Texture.class, param);

        manager.load("gfx/Buttons/Go.png", Texture.class, param);
        manager.load("gfx/Buttons/GoDown.png", Texture.class, param);
        manager.load("gfx/AtlasStarWhite.png", Texture.class, param);
        manager.load("gfx/NumberCoins/NumberCoins.png", Texture.class, param);
        manager.load("gfx/NumberCoins/NumberCoinsLow.png", Texture.class, param);
        manager.load("gfx/NumberCoins/plus.png", Texture.class, param);
        manager.load("gfx/Buttons/Bonus.png", Texture.class, param);
        manager.load("gfx/Buttons/NumberPanel.png", Texture.class, param);
        manager.load("gfx/Buttons/NumberPanelDown.png", Texture.class, param);
        manager.load("gfx/Buttons/BonusDown.png", Texture.class, param);
    }

    /**
     * Copies each queued texture out of the manager into its field. Call it only after the manager
     * reports its queue finished; get on a texture that is not yet loaded throws rather than
     * returning null. Reading Data.languageRUS again here means the flag must have the same value
     * as during loadTextures().
     */
    public void loadCompleted() {
        // Must take the same branch as in loadTextures(), because the two branches use different
        // path strings as keys.
        if (Data.languageRUS) {
            tText_5 = manager.get("gfx/Help/rus/Text_5.png", Texture.class);
            tText_4 = manager.get("gfx/Help/rus/Text_4.png", Texture.class);
            tText_3 = manager.get("gfx/Help/rus/Text_3.png", Texture.class);
            tText_2 = manager.get("gfx/Help/rus/Text_2.png", Texture.class);
            tText_1 = manager.get("gfx/Help/rus/Text_1.png", Texture.class);
        } else {
            tText_5 = manager.get("gfx/Help/Text_5.png", Texture.class);
            tText_4 = manager.get("gfx/Help/Text_4.png", Texture.class);
            tText_3 = manager.get("gfx/Help/Text_3.png", Texture.class);
            tText_2 = manager.get("gfx/Help/Text_2.png", Texture.class);
            tText_1 = manager.get("gfx/Help/Text_1.png", Texture.class);
        }
        // The fields receive the manager's own Texture instances. Disposing one through a field
        // would leave the manager holding a disposed texture that it still counts as loaded.
        tAndroid = manager.get("gfx/About/Android.png", Texture.class);
        tAndroidDown = manager.get("gfx/About/AndroidDown.png", Texture.class);

        tMail = manager.get("gfx/About/Mail.png", Texture.class);
        tMailDown = manager.get("gfx/About/MailDown.png", Texture.class);

        tAboutFrame = manager.get("gfx/About/AboutFrame.png", Texture.class);

        tBackYellow = manager.get("gfx/ADS/back.png", Texture.class);
        tBackYellowDown = manager.get("gfx/ADS/backDown.png", Texture.class);

        tPurchase = manager.get("gfx/ADS/Purchase.png", Texture.class);
        tPurchaseDown = manager.get("gfx/ADS/PurchaseDown.png", Texture.class);

        tRemoveADS_Big = manager.get("gfx/ADS/RemoveADS_Big.png", Texture.class);
        tRemoveADS_BigDown = manager.get("gfx/ADS/RemoveADS_BigDown.png", Texture.class);

        tRemoveADS = manager.get("gfx/ADS/RemoveADS.png", Texture.class);
        tRemoveADSDown = manager.get("gfx/ADS/RemoveADSDown.png", Texture.class);

        tRemoveADSFrame = manager.get("gfx/ADS/RemoveADSFrame.png", Texture.class);

        tCancel = manager.get("gfx/Rate/Cancel.png", Texture.class);
        tCancelDown = manager.get("gfx/Rate/CancelDown.png", Texture.class);
        tRate = manager.get("gfx/Rate/Rate.png", Texture.class);
        tRateDown = manager.get("gfx/Rate/RateDown.png", Texture.class);
        tRateFrame = manager.get("gfx/Rate/RateFrame.png", Texture.class);

        tHelpFrame = manager.get("gfx/Help/HelpFrame.png", Texture.class);
        tSubHelp = manager.get("gfx/Help/SubHelp.png", Texture.class);

        tNumberTrRec = manager.get("gfx/NumberTrRec.png", Texture.class);

        tGetCoins = manager.get("gfx/Buttons/GetCoins.png", Texture.class);
        tGetCoinsDown = manager.get("gfx/Buttons/GetCoinsDown.png", Texture.class);

        t0_99 = manager.get("gfx/GetCoins/0_99.png", Texture.class);
        t0_99Down = manager.get("gfx/GetCoins/0_99Down.png", Texture.class);

        t1_99 = manager.get("gfx/GetCoins/1_99.png", Texture.class);
        t1_99Down = manager.get("gfx/GetCoins/1_99Down.png", Texture.class);

        t4_99 = manager.get("gfx/GetCoins/4_99.png", Texture.class);
        t4_99Down = manager.get("gfx/GetCoins/4_99Down.png", Texture.class);

        t9_99 = manager.get("gfx/GetCoins/9_99.png", Texture.class);
        t9_99Down = manager.get("gfx/GetCoins/9_99Down.png", Texture.class);

        tGetCoinsFrame = manager.get("gfx/GetCoins/getCoinsFrame.png", Texture.class);

        tSubPreloder = manager.get("gfx/Fons/SubPreloder.png", Texture.class);
        tLinePreloder = manager.get("gfx/Fons/LinePreloder.png", Texture.class);
        tSubPopUp = manager.get("gfx/popUP/SubPopUp.png", Texture.class);
        tPreloderFon = manager.get("gfx/Fons/PreloderFon.png", Texture.class);

        tEasy = manager.get("gfx/Buttons/Easy.png", Texture.class);
        tEasyDown = manager.get("gfx/Buttons/EasyDown.png", Texture.class);
        tNormal = manager.get("gfx/Buttons/Normal.png", Texture.class);
        tNormalDown = manager.get("gfx/Buttons/NormalDown.png", Texture.class);
        tHard = manager.get("gfx/Buttons/Hard.png", Texture.class);
        tHardDown = manager.get("gfx/Buttons/HardDown.png", Texture.class);
        tYouWin = manager.get("gfx/GameOver/you_win.png", Texture.class);

        tYouLose = manager.get("gfx/GameOver/you_lose.png", Texture.class);
        tHelp = manager.get("gfx/Buttons/Help.png", Texture.class);
        tHelpDown = manager.get("gfx/Buttons/HelpDown.png", Texture.class);
        tAbout = manager.get("gfx/Buttons/About.png", Texture.class);
        tAboutDown = manager.get("gfx/Buttons/AboutDown.png", Texture.class);

        // The Pause folder's SelectLevel images go into the _pause fields so they do not collide
        // with the GameOver images assigned to tSelectLevel below.
        tSelectLevelDown_pause = manager.get("gfx/Pause/SelectLevelDown.png", Texture.class);
        tSelectLevel_pause = manager.get("gfx/Pause/SelectLevel.png", Texture.class);
        tResumeDown = manager.get("gfx/Pause/ResumeDown.png", Texture.class);
        tResume = manager.get("gfx/Pause/Resume.png", Texture.class);
        tRestartLevelDown = manager.get("gfx/Pause/RestartLevelDown.png", Texture.class);
        tRestartLevel = manager.get("gfx/Pause/RestartLevel.png", Texture.class);
        tPauseFrame = manager.get("gfx/Pause/PauseFrame.png", Texture.class);
        tMainMenuDown = manager.get("gfx/Pause/MainMenuDown.png", Texture.class);
        tMainMenu = manager.get("gfx/Pause/MainMenu.png", Texture.class);

        tGameOverFrame = manager.get("gfx/GameOver/GameOverFrame.png", Texture.class);
        tNext = manager.get("gfx/GameOver/Next.png", Texture.class);
        tNextDown = manager.get("gfx/GameOver/NextDown.png", Texture.class);
        tPlus_win = manager.get("gfx/GameOver/plus_win.png", Texture.class);
        tReplay = manager.get("gfx/GameOver/Replay.png", Texture.class);
        tReplayDown = manager.get("gfx/GameOver/ReplayDown.png", Texture.class);
        tReplayGO = manager.get("gfx/GameOver/ReplayGO.png", Texture.class);
        tReplayGODown = manager.get("gfx/GameOver/ReplayGODown.png", Texture.class);
        tSelectLevel_GO = manager.get("gfx/GameOver/SelectLevel_GO.png", Texture.class);
        tSelectLevel_GODown = manager.get("gfx/GameOver/SelectLevel_GODown.png", Texture.class);
        // These plain-named fields take the GameOver versions; code wanting the pause-menu button
        // must use tSelectLevel_pause instead.
        tSelectLevel = manager.get("gfx/GameOver/SelectLevel.png", Texture.class);
        tSelectLevelDown = manager.get("gfx/GameOver/SelectLevelDown.png", Texture.class);
        tWinFrame = manager.get("gfx/GameOver/WinFrame.png", Texture.class);
        tPausePopUP = manager.get("gfx/popUP/PausePopUP.png", Texture.class);

        tDeleteBonusBall = manager.get("gfx/balls/DeleteBonusBall.png", Texture.class);
        tBonusBall = manager.get("gfx/balls/BonusBall.png", Texture.class);
        tDownPanelDown = manager.get("gfx/Panels/downPanelDown.png", Texture.class);
        tVibroDown = manager.get("gfx/Settings/VibroDown.png", Texture.class);
        tVibro = manager.get("gfx/Settings/Vibro.png", Texture.class);
        tSubstrateSettings = manager.get("gfx/Settings/SubstrateSettings.png", Texture.class);
        tSoundEffectDown = manager.get("gfx/Settings/SoundEffectDown.png", Texture.class);
        tSoundEffect = manager.get("gfx/Settings/SoundEffect.png", Texture.class);
        tMusicDown = manager.get("gfx/Settings/MusicDown.png", Texture.class);
        tMusic = manager.get("gfx/Settings/Music.png", Texture.class);
        tFrameSettings = manager.get("gfx/Settings/FrameSettings.png", Texture.class);

        tMultiplication = manager.get("gfx/NumberCoins/Multiplication.png", Texture.class);
        tNumberCoinsBig = manager.get("gfx/NumberCoins/NumberCoinsBig.png", Texture.class);
        // The left and right arrows for the buy screen, each paired with its Down image from the
        // same folder.
        tLeftStrelka = manager.get("gfx/buy/LeftStrelka.png", Texture.class);
        tLeftStrelkaDown = manager.get("gfx/buy/LeftStrelkaDown.png", Texture.class);
        tRightStrelka = manager.get("gfx/buy/RightStrelka.png", Texture.class);
        tRightStrelkaDown = manager.get("gfx/buy/RightStrelkaDown.png", Texture.class);

        tBuyFon = manager.get("gfx/Fons/buyFon.png", Texture.class);

        tDeleteBlue = manager.get("gfx/balls/DeleteBlue.png", Texture.class);
        tDeleteOrange = manager.get("gfx/balls/DeleteOrange.png", Texture.class);
        tDeleteViolet = manager.get("gfx/balls/DeleteViolet.png", Texture.class);
        tDeleteYellow = manager.get("gfx/balls/DeleteYellow.png", Texture.class);
        tDeleteTurquoise = manager.get("gfx/balls/DeleteTurquoise.png", Texture.class);
        tDeleteRed = manager.get("gfx/balls/DeleteRed.png", Texture.class);
        tDeleteGreen = manager.get("gfx/balls/DeleteGreen.png", Texture.class);
        tDeleteGray = manager.get("gfx/balls/DeleteGray.png", Texture.class);

        tPopUp = manager.get("gfx/popUP/popUP.png", Texture.class);
        tBonusDelete_9_balls = manager.get("gfx/balls/bonusDelete_9_balls.png", Texture.class);
        tBonusDeleteBall = manager.get("gfx/balls/bonusDeleteBall.png", Texture.class);
        tBonusSetColor = manager.get("gfx/balls/bonusSetColor.png", Texture.class);
        tBonusPanel = manager.get("gfx/Panels/BonusPanel.png", Texture.class);
        tBonusDown = manager.get("gfx/Buttons/BonusDown.png", Texture.class);
        tNumberPanelDown = manager.get("gfx/Buttons/NumberPanelDown.png", Texture.class);
        tNumberPanel = manager.get("gfx/Buttons/NumberPanel.png", Texture.class);
        tBonus = manager.get("gfx/Buttons/Bonus.png", Texture.class);

        tPoints = manager.get("gfx/NumberCoins/points.png", Texture.class);

        tNumberCoins = manager.get("gfx/NumberCoins/NumberCoins.png", Texture.class);
        tNumberCoinsLow = manager.get("gfx/NumberCoins/NumberCoinsLow.png", Texture.class);
        tPlus = manager.get("gfx/NumberCoins/plus.png", Texture.class);
        tMenuNeonLines = manager.get("gfx/MenuNeonLines.png", Texture.class);
        tAtlasStarWhite = manager.get("gfx/AtlasStarWhite.png", Texture.class);

        tFon = manager.get("gfx/Fons/fon.png", Texture.class);
        tSetka = manager.get("gfx/Fons/setka.png", Texture.class);
        tCell = manager.get("gfx/cell.png", Texture.class);

        tBlueBall = manager.get("gfx/balls/blue.png", Texture.class);
        tGreenBall = manager.get("gfx/balls/green.png", Texture.class);
        tOrangeBall = manager.get("gfx/balls/orange.png", Texture.class);
        tRedBall = manager.get("gfx/balls/red.png", Texture.class);
        tYellowBall = manager.get("gfx/balls/yellow.png", Texture.class);
        tGrayBall = manager.get("gfx/balls/gray.png", Texture.class);
        tVioletBall = manager.get("gfx/balls/violet.png", Texture.class);
        tTurquoiseBall = manager.get("gfx/balls/turquoise.png", Texture.class);

        tLargeBlueBall = manager.get("gfx/balls/largeBlue.png", Texture.class);
        tLargeGreenBall = manager.get("gfx/balls/largeGreen.png", Texture.class);
        tLargeOrangeBall = manager.get("gfx/balls/largeOrange.png", Texture.class);
        tLargeRedBall = manager.get("gfx/balls/largeRed.png", Texture.class);
        tLargeYellowBall = manager.get("gfx/balls/largeYellow.png", Texture.class);
        tLargeGrayBall = manager.get("gfx/balls/largeGray.png", Texture.class);
        tLargeVioletBall = manager.get("gfx/balls/largeViolet.png", Texture.class);
        tLargeTurquoiseBall = manager.get("gfx/balls/largeTurquoise.png", Texture.class);

        tDownPanel = manager.get("gfx/Panels/downPanel.png", Texture.class);
        tSubstrateDownPanel = manager.get("gfx/Panels/substrateDownPanel.png", Texture.class);
        tUpPanel = manager.get("gfx/Panels/upPanel.png", Texture.class);
        tKusokNeba = manager.get("gfx/Fons/kusokNeba.png", Texture.class);
        tAtlasBlueBall = manager.get("gfx/balls/AtlasBlueBall.png", Texture.class);
        tAtlasGreenBall = manager.get("gfx/balls/AtlasGreenBall.png", Texture.class);
        tAtlasOrangeBall = manager.get("gfx/balls/AtlasOrangeBall.png", Texture.class);
        tAtlasRedBall = manager.get("gfx/balls/AtlasRedBall.png", Texture.class);
        tAtlasTurquoiseBall = manager.get("gfx/balls/AtlasTurquoiseBall.png", Texture.class);
        tAtlasVioletBall = manager.get("gfx/balls/AtlasVioletBall.png", Texture.class);
        tAtlasYellowBall = manager.get("gfx/balls/AtlasYellowBall.png", Texture.class);
        tAtlasGrayBall = manager.get("gfx/balls/AtlasGrayBall.png", Texture.class);
        tButtonPlay = manager.get("gfx/Buttons/Play.png", Texture.class);
        // Uses the same string as the load call in loadTextures(); changing either one alone would
        // make this lookup fail.
        tButtonPlayDown = manager.get("gfx//Buttons/PlayDown.png", Texture.class);

        tExit = manager.get("gfx/Buttons/Exit.png", Texture.class);
        tExitDown = manager.get("gfx/Buttons/ExitDown.png", Texture.class);

        tPause = manager.get("gfx/Buttons/Pause.png", Texture.class);
        tPauseDown = manager.get("gfx/Buttons/PauseDown.png", Texture.class);

        tRecords = manager.get("gfx/Buttons/Records.png", Texture.class);
        tRecordsDown = manager.get("gfx/Buttons/RecordsDown.png", Texture.class);

        tSettings = manager.get("gfx/Buttons/Settings.png", Texture.class);
        tSettingsDown = manager.get("gfx/Buttons/SettingsDown.png", Texture.class);

        tBack = manager.get("gfx/Buttons/Back.png", Texture.class);
        tBackDown = manager.get("gfx/Buttons/BackDown.png", Texture.class);

        tRomb = manager.get("gfx/Fons/Romb.png", Texture.class);

        tIlluminationBlueBall = manager.get("gfx/balls/illuminationBlue.png", Texture.class);
        tIlluminationGrayBall = manager.get("gfx/balls/illuminationGray.png", Texture.class);
        tIlluminationGreenBall = manager.get("gfx/balls/illuminationGreen.png", Texture.class);
        tIlluminationOrangeBall = manager.get("gfx/balls/illuminationOrange.png", Texture.class);
        tIlluminationRedBall = manager.get("gfx/balls/illuminationRed.png", Texture.class);
        tIlluminationTurquoiseBall = manager.get("gfx/balls/illuminationTurquoise.png", Texture.class);
        tIlluminationVioletBall = manager.get("gfx/balls/illuminationViolet.png", Texture.class);
        tIlluminationYellowBall = manager.get("gfx/balls/illuminationYellow.png", Texture.class);

        tAtlasDataBlue = manager.get("gfx/Level/AtlasDataBlue.png", Texture.class);
        tAtlasDataViolet = manager.get("gfx/Level/AtlasDataViolet.png", Texture.class);

        tCastleClose = manager.get("gfx/Level/castleClose.png", Texture.class);
        tCastleOpen = manager.get("gfx/Level/castleOpen.png", Texture.class);
        tDownLeft = manager.get("gfx/Level/DownLeft.png", Texture.class);
        tDownLeftFalse = manager.get("gfx/Level/DownLeftFalse.png", Texture.class);
        // get needs only the path and type, not the parameters used when loading, so this lookup
        // looks like the others even though no param was passed when it was queued.
        tDownPolosa = manager.get("gfx/Level/DownPolosa.png", Texture.class);
        tDownRight = manager.get("gfx/Level/DownRight.png", Texture.class);
        tDownRightFalse = manager.get("gfx/Level/DownRightFalse.png", Texture.class);
        tFrame = manager.get("gfx/Level/frame.png", Texture.class);
        tLevelFon = manager.get("gfx/Level/levelFon.png", Texture.class);
        tStarTurquoise = manager.get("gfx/Level/StarTurquoise.png", Texture.class);
        tStarViolet = manager.get("gfx/Level/StarViolet.png", Texture.class);
        tStarYellow = manager.get("gfx/Level/StarYellow.png", Texture.class);
        tUpLeft = manager.get("gfx/Level/UpLeft.png", Texture.class);
        tUpLeftFalse = manager.get("gfx/Level/UpLeftFalse.png", Texture.class);
        tUpPolosa = manager.get("gfx/Level/UpPolosa.png", Texture.class);
        tUpRight = manager.get("gfx/Level/UpRight.png", Texture.class);
        tUpRightFalse = manager.get("gfx/Level/UpRightFalse.png", Texture.class);
        tSubstrateLevel = manager.get("gfx/Level/substrateLevel.png", Texture.class);

        tArcade = manager.get("gfx/Buttons/Arcade.png", Texture.class);
        tArcadeDown = manager.get("gfx/Buttons/ArcadeDown.png", Texture.class);

        tTraining = manager.get("gfx/Buttons/Training.png", Texture.class);
        tTrainingDown = manager.get("gfx/Buttons/TrainingDown.png", Texture.class);
        tMenuFrame = manager.get("gfx/Fons/MenuFrame.png", Texture.class);
        tSubstrateMenu = manager.get("gfx/Fons/SubstrateMenu.png", Texture.class);
        tTrainingFrame = manager.get("gfx/Training/TrainingFrame.png", Texture.class);

        tUpStrelka = manager.get("gfx/Training/UpStrelka.png", Texture.class);
        tUpStrelkaDown = manager.get("gfx/Training/UpStrelkaDown.png", Texture.class);
        tDownStrelka = manager.get("gfx/Training/DownStrelka.png", Texture.class);
        tDownStrelkaDown = manager.get("gfx/Training/DownStrelkaDown.png", Texture.class);

        tSubstrateTraining = manager.get("gfx/Training/substrateTraining.png", Texture.class);
        tGo = manager.get("gfx/Buttons/Go.png", Texture.class);
        tGoDown = manager.get("gfx/Buttons/GoDown.png", Texture.class);
    }

    /**
     * Exposes the manager so the caller can drive loading, for example by calling update() each
     * frame and reading getProgress() for a preloader bar, and then call loadCompleted() once
     * update() returns true. The caller also uses it to unload or dispose the managed textures.
     */
    public AssetManager getManager() {
        return manager;
    }

    /**
     * Returns the shared instance, not a copy; settings changed on it apply to any texture loaded
     * with it afterwards.
     */
    public TextureLoader.TextureParameter getTextureParameter() {
        return param;
    }
}
