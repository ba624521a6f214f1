/*
 * Empty animation stored under "SHOW" in the animation table.
 */
package app.screen.animation.impl;

import app.screen.animation.base.Animation;

public class ShowAnimation extends Animation
{
}
