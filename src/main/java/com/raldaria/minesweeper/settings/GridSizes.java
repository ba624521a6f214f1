package com.raldaria.minesweeper.settings;

import com.badlogic.gdx.utils.o;

/**
 * Keys 0 to 3 map to 10, 12, 14 and 16, two apart.
 */
final class GridSizes extends o<Integer> {
    GridSizes() {
        b(0, 10);
        b(1, 12);
        b(2, 14);
        b(3, 16);
    }
}
