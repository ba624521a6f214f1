/*
 * Empty animation stored under "HIDE" in the animation table.
 */
package app.screen.animation.impl;

import app.screen.animation.base.Animation;

public class HideAnimation extends Animation
{
}
