/*
 * Maps level indexes 0 to 3 to grid side lengths 10, 12, 14 and 16.
 */
package com.raldaria.minesweeper.settings;

import com.badlogic.gdx.utils.IntMap;

final class GridSizes extends IntMap<Integer> {
    GridSizes() {
        put(0, 10);
        put(1, 12);
        put(2, 14);
        put(3, 16);
    }
}
