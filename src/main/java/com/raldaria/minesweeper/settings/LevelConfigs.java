/*
 * Maps level indexes 0 to 3 to square boards of 10, 12, 14 and 16 cells, each with cell size 48
 * and no padding, matching the side lengths in GridSizes.
 */
package com.raldaria.minesweeper.settings;

import com.badlogic.gdx.utils.IntMap;

final class LevelConfigs extends IntMap<GameSettings.LevelConfig> {
        LevelConfigs() {
            put(0, new GameSettings.LevelConfig(10, 10, 48f, 0));
            put(1, new GameSettings.LevelConfig(12, 12, 48f, 0));
            put(2, new GameSettings.LevelConfig(14, 14, 48f, 0));
            put(3, new GameSettings.LevelConfig(16, 16, 48f, 0));
        }
    }
