/*
 * Draws a loading screen with a progress line while an AssetManager finishes its queued loads.
 * setManager() must come first, since it also registers the manager with Texture, and
 * prepareRestore() must load the three preloader textures before startRestoring() can draw them.
 * Each startRestoring() call advances the manager; once loading is done, it calls the given
 * callback instead of drawing. dispose() frees the preloader textures and any restore stage.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ManagerResources {
    private transient AssetManager manager;
    private final transient MyGdxGame mApp;
    private Resources res;
    private Texture fon;
    private Texture linePreloder;
    private Texture subPreloder;
    private transient Stage mRestoreStage;
    private boolean isLoadedTexture;
    private transient int currentIndex;
    public static boolean PauseCalled = false;
    public static boolean ResumeCalled = false;
    public static boolean WakeLock = false;
    public static boolean SkipLoaderNow = true;

    private float prc = 0;
    private float xFinish = 0;
    /**
     * The line starts fully off screen to the left at -575 and slides to 0 as loading completes.
     */
    private float xStart = -575;
    private float x;
    private float y = 82;

    public ManagerResources(MyGdxGame pApp){
        this.mApp = pApp;
        this.res = mApp.getResources();
    }

    public interface RestoringFinished {
        public void restoreComplated();
    }

    public void setManager(AssetManager pManager){
        // Registering the manager with Texture lets managed textures be reloaded through it.
        Texture.setAssetManager(pManager);
        this.manager = pManager;
    }

    public void prepareRestore(){
        // A later call replaces the textures of the one before.
        if(isLoadedTexture) dispose();
        fon = new Texture(Gdx.files.internal("gfx/Fons/PreloderFon.png"));
        fon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        linePreloder = new Texture(Gdx.files.internal("gfx/Fons/LinePreloder.png"));
        linePreloder.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        subPreloder = new Texture(Gdx.files.internal("gfx/Fons/SubPreloder.png"));
        subPreloder.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        if(!isLoadedTexture) isLoadedTexture = true;
    }

    public void startRestoring(SpriteBatch batch, RestoringFinished pRestoreFinished){
        if(!manager.update()) {
            batch.setProjectionMatrix(mApp.getCamera().combined);
            prc = manager.getProgress();
            // progress line slides from xStart to xFinish
            x = xStart + (xFinish - xStart) * prc;
            batch.begin();
            batch.draw(subPreloder, 0, y);
            batch.draw(linePreloder, x, y);
            // The background is drawn last, on top of the substrate and the line.
            batch.draw(fon, 0, 0);
            batch.end();
        } else {
            // Runs on every call once loading is done, so the caller must stop calling or switch
            // screens in the callback.
            pRestoreFinished.restoreComplated();
        }
    }

    private final void cleaner(){
        Gdx.gl.glClearColor(0, 0, 1, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void dispose(){
        if(isLoadedTexture) {
            fon.dispose();
            linePreloder.dispose();
            subPreloder.dispose();
        }
        // Cleared even when nothing was loaded, so a later prepareRestore starts from a known
        // state.
        isLoadedTexture = false;
        if (mRestoreStage != null) {
            mRestoreStage.clear();
            mRestoreStage.dispose();
        }
    }

}
