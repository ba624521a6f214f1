/*
 * Serializable save state: the board's cells, elapsed seconds of the game in progress, best times
 * per difficulty starting at 999, and sound, ad, intro and level settings.
 */
package com.raldaria.minesweeper.data;

import com.raldaria.minesweeper.board2.MineCell;

import java.io.Serializable;

public class GameData implements Serializable {
    public MineCell[] cells;
    public boolean soundEnabled = true;
    public int difficulty = 2;
    public int mode = 1;
    public int elapsedTime = 0;
    public int bestTimeEasy = 999;
    public int bestTimeMedium = 999;
    public int bestTimeHard = 999;
    public int bestTimeCustom = 999;
    public boolean adsRemoved;
    public boolean introShown = false;
    public int customLevel = 2;
}
