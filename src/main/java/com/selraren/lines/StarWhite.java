/*
 * Shows a white star animation at random spots over the screen, one at a time. present adds up
 * frame time; once 1.5 seconds have passed it picks a position, plays the animation and draws it
 * until the end listener resets the timer. Callers must call present inside batch.begin and
 * batch.end, because it draws straight into the batch.
 */
package com.selraren.lines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class StarWhite
{

    private boolean odin_raz = true;
    private boolean _timer   = true;
    private float   Time     = 0.0f;

    int x = 10;
    int y = 10;
    private boolean startAnim = false;

    private MyGdxGame mg;
    private Resources res;

    AnimatedFrame mAnimStar;

    public StarWhite(MyGdxGame mg) {
        this.mg = mg;
        res = mg.getResources();

        mAnimStar = new AnimatedFrame(res.tAtlasStarWhite, res.tAtlasStarWhite.getWidth(), res.tAtlasStarWhite
                                              .getHeight(), 0, 0, 1, 7, 7);

        mAnimStar.setAnimation(5, AnimatedFrame.AnimationMode.LOOP, -1, null);

    }

    public void present(SpriteBatch batch, float deltaTime) {

        if (_timer)
            Time = Time + deltaTime;

        // At a delta of 1/60 s, Time passes 1.5 after about 90 frames. Clearing odin_raz and
        // _timer keeps this block from running again until OnEndAnimation resets them.
        if (Time > 1.5 && odin_raz)
        {
            odin_raz = false;
            _timer = false;

            startAnim = true;

            // x falls in [0, 600) and y in [0, 1024), in the coordinates of whatever projection
            // the batch uses.
            x = (int) (Math.random() * 600);
            y = (int) (Math.random() * 1024);

            mAnimStar.setAnimation(5, AnimatedFrame.AnimationMode.LOOP, 1, new IAnimationEndListener()
            {

                @Override public void OnEndAnimation()
                {
                    odin_raz = true;
                    _timer = true;
                    Time = 0.0f;
                    startAnim = false;
                }
            });
        }

        if (startAnim)
            batch.draw(mAnimStar.getKeyFrame(), x, y);
    }

}
