/*
 * Plays the click, lose and select sounds at fixed volume and pitch, but only while the current
 * screen is MainScreen and its game has soundEnabled set.
 */
package app.resources;

import app.screen.ScreenManager;
import com.raldaria.minesweeper.screens.main.MainScreen;

public class VisualEffects
{
    public static void playPrimaryEffect()
    {
        if (isEnabled())
        {
            // Arguments are volume, pitch and pan: full volume, pitch raised to 1.27, centred.
            ResourceManager.instance.buttonClickSound.play(1f, 1.27f, 0);
        }
    }

    public static void playSecondaryEffect()
    {
        if (isEnabled())
        {
            ResourceManager.instance.loseSound.play(0.25f, 1.35f, 0);
        }
    }

    public static void playTertiaryEffect()
    {
        if (isEnabled())
        {
            ResourceManager.instance.selectSound.play(0.5f, 1f, 0);
        }
    }

    private static boolean isEnabled()
    {
        if (ScreenManager.getInstance().getScreen() instanceof MainScreen)
        {
            return ScreenManager.getInstance().getScreen(MainScreen.class).game.soundEnabled;
        }

        return false;
    }
}
