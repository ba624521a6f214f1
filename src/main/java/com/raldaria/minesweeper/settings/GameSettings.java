package com.raldaria.minesweeper.settings;

import com.badlogic.gdx.utils.IntMap;

/**
 * All state here is static and mutable, so every reader sees the latest write.
 */
public class GameSettings {

    // Level and level configuration data
    public static class LevelConfig {
        public int width, height;
        public float cellSize, padding;

        public LevelConfig(int width, int height, float cellSize, float padding) {
            set(width, height, cellSize, padding);
        }

        /**
         * Overwrites all four fields, so one instance can be reused.
         */
        public void set(int width, int height, float cellSize, float padding) {
            this.width = width;
            this.height = height;
            this.cellSize = cellSize;
            this.padding = padding;
        }
    }

    // Grid sizes for the game
    public static int boardWidth = 9, boardHeight = 9; // Default grid size
    public static int mineCount =  20; // Number of bombs

    public static float elapsedTime = 0.0f; // Time elapsed in the game
    /**
     * MainScreen clears gameOver whenever the window regains focus.
     */
    public static boolean gameOver = false, won = false;

    // Level sizes and configurations
    public static IntMap<Integer> levelSizes = new GridSizes();
    public static IntMap<LevelConfig> levelConfigs = new LevelConfigs();

}
