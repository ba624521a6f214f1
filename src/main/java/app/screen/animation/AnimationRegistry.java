/*
 * Owns the named animation table; dispose empties and drops it, so dispose must run at most once.
 */
package app.screen.animation;

import app.screen.animation.base.Animation;

import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public class AnimationRegistry implements Disposable
{
    private HashMap<String, Animation> animationMap = new AnimationMap(this);

    @Override
    public void dispose()
    {
        this.animationMap.clear();
        this.animationMap = null;
    }
}
