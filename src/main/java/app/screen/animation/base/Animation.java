/*
 * Empty base type for entries in the animation table.
 */
package app.screen.animation.base;

public abstract class Animation
{

}
