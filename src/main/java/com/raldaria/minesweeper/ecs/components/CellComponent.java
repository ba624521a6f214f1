package com.raldaria.minesweeper.ecs.components;

import com.badlogic.ashley.core.Component;
import com.raldaria.minesweeper.board2.MineCell;

/**
 * The board cell an entity draws.
 */
public class CellComponent implements Component {
    public MineCell cell;
}
