package com.raldaria.minesweeper.board2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One board square. After generation, a value from 1 to 8 counts the mines among the up to eight
 * cells in neighbours.
 */
public class MineCell implements Serializable {
    // 0 marks a mine, -1 an empty cell, 10 a wrong flag and 11 the mine that was hit
    public int value = -1;
    public boolean opened = false;
    public boolean flagged = false;
    public int column;
    public int row;
    /**
     * Holds the number that a wrong flag's value 10 replaced, so resetOpenedCells can restore it.
     */
    public int savedValue;
    public ArrayList<MineCell> neighbours = new ArrayList<MineCell>();

    @Override
    public String toString() {
        return (String.format("(%d,%d) ", column, row));
    }


}
