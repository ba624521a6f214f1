/*
 * Name-to-animation table seeded with a ShowAnimation under "SHOW" and a HideAnimation under
 * "HIDE"; it keeps a reference to the registry that owns it.
 */
package app.screen.animation;

import app.screen.animation.base.Animation;
import app.screen.animation.impl.HideAnimation;
import app.screen.animation.impl.ShowAnimation;

import java.util.HashMap;

class AnimationMap extends HashMap<String, Animation>
{
    final AnimationRegistry animationBase;

    AnimationMap(AnimationRegistry animationBase)
    {
        this.animationBase = animationBase;
        this.put("SHOW", new ShowAnimation());
        this.put("HIDE", new HideAnimation());
    }
}
