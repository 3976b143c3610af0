/*
 * Builds and runs the level-selection screen: thirty Level tiles in fifteen rows of two, scrolled
 * vertically by dragging and opened by tapping. The constructor lays the tiles out twice. The
 * first pass starts at y = 720 and only records the lower snap positions; the second starts from
 * the scroll offset saved for the current mData.AI mode. It then derives the upper snap positions.
 * While a finger is down, update() shifts every tile by the finger's travel and snaps the whole
 * list back when the first tile reaches 720 or 2491. touchUp() treats a release with under 5 units
 * of vertical travel on a tile as a selection, stores that level's data and the scroll offset in
 * Data, and switches to BuyScene.
 */
package com.selraren.lines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class  LevelScene extends Scene implements InputProcessor {
    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    private StarWhite star;
    /**
     * Two digit renderers for tile numbers, one per atlas: blue for open levels, violet for closed
     * ones.
     */
    private Number numLevelOpen,numLevelClose;
    InputMultiplexer inputMultiplexer;
    private ArrayList<Button>arrButtons;
    private Button buttonBack;
    /**
     * Layout cursors shared by the constructor's passes: x and y are the next tile's corner, id
     * cycles 1 to 4 and number counts 1 to 30.
     */
    private int x,y,id,number;
    SpriteBatch batch;
    ArrayList<Integer> yStartPosLevel = new ArrayList<Integer>();
    /**
     * One y per tile, in LevelList order, that every tile is reset to when the list is scrolled
     * down to its lower limit.
     */
    ArrayList<Integer> yLowerLimitLevel = new ArrayList<Integer>();
    int yTemp = 720;
    /**
     * One y per tile for the upper limit, filled after the second pass because each value depends
     * on that tile's open state.
     */
    ArrayList<Integer> yUpperLimitLevel = new ArrayList<Integer>();
    private ArrayList<Level> LevelList = new ArrayList<Level>();
    /**
     * True between touchDown and touchUp; update() only scrolls while it is set.
     */
    private boolean _finger_touch = false;
    private int x_finger = 0, y_finger = 0;
    /**
     * Finger y from the previous frame and the current one; their difference drives each frame's
     * scroll.
     */
    private int y_finger_current = 0, y_finger_next = 0;
    private int speed = 0;
    /**
     * Set again by touchUp so the first frame of the next drag starts from zero travel instead of
     * from the old finger position.
     */
    private boolean _odin_raz = true;
    /**
     * Finger y at touchDown, compared in touchUp to tell a tap from a scroll.
     */
    private int yRectCur = 0, y_level = 0;

    public LevelScene(MyGdxGame pMyGdxGame) {
        super(pMyGdxGame);
        mg = pMyGdxGame;
        mData = mg.getData();
        res = mg.getResources();
        mData.LevelScene = false;

        star = new StarWhite(mg);
        numLevelOpen = new Number(res.tAtlasDataBlue, res.tAtlasDataBlue.getWidth(), res.tAtlasDataBlue.getHeight(), 1, 10, 10);
        numLevelClose = new Number(res.tAtlasDataViolet, res.tAtlasDataBlue.getWidth(), res.tAtlasDataBlue.getHeight(), 1, 10, 10);
        inputMultiplexer = new InputMultiplexer();
        // The scene is added before the back button, and its input handlers all return false, so
        // the multiplexer also passes every event on to the button.
        inputMultiplexer.addProcessor(this);
        arrButtons = new ArrayList<Button>();

        buttonBack = new Button(res.tBack,res.tBackDown,res.sButton_0,res.sButton,
                234,902, 0,0,0,0,new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                mg.setScene(new Choice_of_Scene(mg));
            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void offState() {

            }
        });
        arrButtons.add(buttonBack);
        inputMultiplexer.addProcessor(buttonBack);

        // first pass: default layout, used only to record the lower scroll limit
        x = 50;
        y = 720;
        id = 1;
        number = 1;
        int n = 0;
        // This first pass uses a fixed top row at y = 720. Only the resulting y values are kept,
        // in yLowerLimitLevel, as the layout to snap to at the lower scroll limit. Rows run from
        // 720 down to 720 - 14*170 = -1660, and the columns sit at x = 50 and 295.
        for(int i = 0 ; i < 15; i++){
            for(int j = 0; j < 2; j++ ){
                // Tile ids run 1, 2, 3, 4, 1, … across the grid, so id 5 wraps back to 1.
                if(id == 5) {
                    id = 1;
                }
                Level lev = new Level(x,y,id, number, mData.openLevels().get(n),  mData.StarLevelList.get(n),mg);

                LevelList.add(lev);
                number++;
                id++;
                x+=245;
                n++;
            }
            x = 50;
            y-=170;
        }

        yLowerLimitLevel.clear();
        for(Level lev: LevelList){
            yLowerLimitLevel.add(lev.getY());
        }
        // Only the y values are kept; the tiles themselves are rebuilt below from the saved
        // offset.
        LevelList.clear();

        x = 50;

        // Restores the scroll offset saved for this mode in touchUp, so the list reopens where the
        // player left it.
        switch (mData.AI) {
            case 1:
                y = mData.yLevel;
                break;
            case 2:
                y = mData.yLevel_2;
                break;
            case 3:
                y = mData.yLevel_3;
                break;
            default:
                break;
        }

        id = 1;
        number = 1;
        n = 0;
        for(int i = 0 ; i < 15; i++){
            for(int j = 0; j < 2; j++ ){
                if(id == 5) {
                    id = 1;
                }
                Level lev = null;
                switch (mData.AI) {
                    case 1: lev = new Level(x,y,id, number, mData.OpenLevelList.get(n),  mData.StarLevelList.get(n),mg);break;
                    case 2: lev = new Level(x,y,id, number, mData.OpenLevelList_2.get(n),  mData.StarLevelList_2.get(n),mg);break;
                    case 3: lev = new Level(x,y,id, number, mData.OpenLevelList_3.get(n),  mData.StarLevelList_3.get(n),mg);break;
                    default:break;
                }
                LevelList.add(lev);
                number++;
                id++;
                x+=245;
                n++;
            }
            x = 50;
            y-=170;
        }

        // upper scroll limit positions
        yUpperLimitLevel.clear();
        // Upper-limit rows run from 2491 down by 170, so the last row sits at 2491 - 14*170 = 111.
        y = 2491;
        n = 0;
        for(int i = 0 ; i < 15; i++){
            for(int j = 0; j < 2; j++ ){
                if(LevelList.get(n).getOpen()){
                    yUpperLimitLevel.add(y);
                } else {
                    // Closed tiles snap 5 units higher than open tiles in the same row.
                    yUpperLimitLevel.add(y+5);
                }
                n++;
            }
            y-=170;
        }

        batch = new SpriteBatch();

        if(!res.SoundTrackMenu.isPlaying())SoundManager.playMusic(res.SoundTrackMenu);
        SoundManager.stopMusic(res.SoundTrack);

        // Lets the BACK key reach keyDown instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
        mg.actionResolver.setVisibleAdvt(true);
    }

    @Override
    public void update(float deltaTime) {
        if(_finger_touch){
            // Maps screen pixels to the 600 by 1024 virtual space, with y flipped so it grows
            // upward. For example, with svY = 0 and svH = 2048, a screen y of 512 gives 1024 - 256
            // = 768.
            x_finger = ((Gdx.input.getX() - MyGdxGame.svX)*600/MyGdxGame.svW);
            y_finger = 1024 - ((Gdx.input.getY() - MyGdxGame.svY)*1024/MyGdxGame.svH);

            if(_odin_raz){
                _odin_raz = false;
                y_finger_current = y_finger;
            }
            y_finger_next = y_finger;
            // Finger travel since the last frame. Its sign picks the direction below, and its
            // magnitude sets the step.
            speed = (y_finger_next - y_finger_current);

            if(y_finger_next > y_finger_current){
                for(Level level: LevelList){
                    y_level = level.getY();
                    // Step is |speed*deltaTime*30| truncated to int. For example, 20 units of
                    // travel at deltaTime 1/60 moves each tile 10 units.
                    y_level += (int)Math.abs(speed*deltaTime*30);
                    level.setPosition(y_level);
                }
            }
            if(y_finger_next < y_finger_current){
                for(Level level: LevelList){
                    y_level = level.getY();
                    y_level -= (int)Math.abs(speed*deltaTime*30);
                    level.setPosition(y_level);
                }
            }
            y_finger_current = y_finger_next;
            int i = 0;
            // Once the first tile drops to 720 or below, every tile is reset to its lower-limit y.
            if(LevelList.get(0).getY() <= 720){
                i=0;
                for(Level level: LevelList){
                    level.setPosition(yLowerLimitLevel.get(i));
                    i++;
                }
            }
            // Once the first tile rises to 2491 or above, every tile is reset to its upper-limit
            // y.
            if(LevelList.get(0).getY() >= 2491){
                i =0;
                for(Level level: LevelList){
                    level.setPosition(yUpperLimitLevel.get(i));
                    i++;
                }

            }
        }

    }

    @Override
    public void present(float deltaTime) {
        update(deltaTime);
        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();

        // Draw order matters: background, stars, substrate, then the tiles with their numbers,
        // then the bands and frame over them so scrolled rows are covered at the edges, with
        // buttons last.
        batch.draw(res.tFon,0 ,0);
        star.present(batch, deltaTime);
        batch.draw(res.tSubstrateLevel,0 ,0);
        for(int i = 0; i < LevelList.size(); i++ ) {
            LevelList.get(i).present(batch, deltaTime);
            // Each tile's number is drawn right-anchored at half scale at the tile's number
            // position, using the atlas for its open state.
            if(LevelList.get(i).getOpen()){
                numLevelOpen.setNumber(LevelList.get(i).getNumber(),
                        LevelList.get(i).getxNum(),
                        LevelList.get(i).getyNum(), 0.5f, Number.AnchorMode.RIGHT);
                numLevelOpen.present(batch, deltaTime);
            }else{
                numLevelClose.setNumber(LevelList.get(i).getNumber(),
                        LevelList.get(i).getxNum(),
                        LevelList.get(i).getyNum(), 0.5f, Number.AnchorMode.RIGHT);
                numLevelClose.present(batch, deltaTime);
            }

        }
        batch.draw(res.tDownPolosa, 0, -34);
        batch.draw(res.tUpPolosa, 0, 870);
        batch.draw(res.tFrame, 0, 55);

        for(int i = 0; i < arrButtons.size(); i++){
            arrButtons.get(i).present(batch, deltaTime);
        }
        batch.end();
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK){
            mg.setScene(new Choice_of_Scene(mg));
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
    public boolean touchDown(int x, int y, int pointer,int button) {
        _finger_touch = true;
        x_finger = ((Gdx.input.getX() - MyGdxGame.svX)*600/MyGdxGame.svW);
        y_finger = 1024 - ((Gdx.input.getY() - MyGdxGame.svY)*1024/MyGdxGame.svH);

        // Stored so touchUp can measure total vertical travel since the press.
        yRectCur = y_finger;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer,int button) {
        _finger_touch = false;
        _odin_raz = true;
        int n = 0;
        for(Level level: LevelList){
            // Hit-testing uses the last virtual finger position from update() or touchDown, not
            // the raw x and y passed to this method.
            if(level.contains(x_finger, y_finger)) {
                // a tap, not a scroll
                if (Math.abs(y_finger - yRectCur) < 5) {
                    // Row n of LevelMass holds this level's amount, new-ball count and color
                    // count, in that order.
                    mData.Amount = mData.LevelMass[n][0];
                    mData.newBalls = mData.LevelMass[n][1];
                    mData.Colors = mData.LevelMass[n][2];
                    mData.level = n;
                    SoundManager.play(res.sButton);
                    VibroManager.setVibro(40);
                    switch (mData.AI) {
                        // Saves the first tile's y for the current mode; the constructor reads it
                        // back as its starting y.
                        case 1: mData.SaveyLevel(LevelList.get(0).getY()); break;
                        case 2: mData.SaveyLevel_2(LevelList.get(0).getY()); break;
                        case 3: mData.SaveyLevel_3(LevelList.get(0).getY()); break;
                        default:break;
                    }
                    mg.setScene(new BuyScene(mg));
                }
            }
            n++;

        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public Scene setScene(int pID_Scene) {
        return null;
    }

    @Override
    public void read(String data) {

    }

    @Override
    public void setItem(int pID_2D_item) {

    }

    @Override
    public void send(String data) {

    }

    public boolean touchMoved(int x,int y){
        return false;
    }
}
