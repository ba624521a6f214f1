/*
 * Builds and plays a minesweeper board kept as a flat row-major list of MineCell objects. generate
 * makes the cells, links each to its adjacent cells, places mines, stores each safe cell's
 * adjacent mine count and announces the cells with message 4. revealCell opens cells and floods
 * out from empty ones. Hitting a mine opens the whole board and sends message 1, and
 * resetOpenedCells can undo that. isSolved sends message 26 when it is called with every non-mine
 * cell open.
 */
package com.raldaria.minesweeper.board2;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.settings.RandomUtil;
import com.badlogic.gdx.ai.msg.MessageManager;

public class MinesweeperBoard implements Disposable {
    private Array<MineCell> cells;
    /**
     * Filled only when a mine is hit: the hit mine first, then each cell the loss opened.
     * resetOpenedCells depends on that order.
     */
    private Array<MineCell> openedCells;

    public MinesweeperBoard() {
        this.cells = new Array<MineCell>();
        this.openedCells = new Array<MineCell>();
    }

    /**
     * Width 10, column 3 and row 2 give 23.
     */
    public static int indexOf(int column, int row) {
        return (GameSettings.boardWidth * row + column);
    }

    /**
     * The mine count follows the column count alone: 10 gives 20, 12 gives 24, 14 gives 35, 16
     * gives 48, and any other width gives twice its columns.
     */
    private void placeMines(int columns, int rows) {
        int totalFields = columns * rows;
        if (columns == 10) {
            GameSettings.mineCount = columns * 2;
        } else if (columns == 12) {
            GameSettings.mineCount = columns * 2;
        } else if (columns == 14) {
            GameSettings.mineCount = (int) (columns * 2.5d);
        } else if (columns == 16) {
            GameSettings.mineCount = columns * 3;
        } else {
            GameSettings.mineCount = columns * 2;
        }
        // one mine at a random position inside each equal partition of the board
        int partitionSize = totalFields / GameSettings.mineCount;
        // On a 10 by 10 board each partition is 100 / 20 = 5 cells, so mine i lands at 5i plus the
        // random offset. Cells past mineCount * partitionSize get no mine; a 14 by 14 board covers
        // 175 cells (196 / 35 = 5), leaving the last 21 without one.
        for (int i = 0; i < GameSettings.mineCount; i++) {
            int partitionBase = i * partitionSize;
            int mineIndex = partitionBase + RandomUtil.nextInt(partitionSize);
            cells.get(mineIndex).value = 0;
        }
    }

    private void buildNeighbours(int columns, int rows) {
        dispose();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                MineCell field = new MineCell();
                field.column = column;
                field.row = row;
                cells.add(field);
            }
        }
        // Lookups use indexOf, so GameSettings.boardWidth must equal columns here. Corner cells
        // end with 3 neighbours, edge cells with 5 and inner cells with 8.
        for (int i = 0; i < cells.size; i++) {
            MineCell field = cells.get(i);
            for (int x = field.column - 1; x <= field.column + 1; x++) {
                for (int y = field.row - 1; y <= field.row + 1; y++) {
                    if (x < 0 || x >= columns || y < 0 || y >= rows) continue;
                    if (x == field.column && y == field.row) continue;
                    int neighbourIndex = indexOf(x, y);
                    MineCell neighbourField = cells.get(neighbourIndex);
                    field.neighbours.add(neighbourField);
                }
            }
        }
    }

    public void generate(int columns, int rows) {
        buildNeighbours(columns, rows);
        placeMines(columns, rows);
        int minesNear = 0;
        for (int i = 0; i < cells.size; i++) {
            MineCell field = cells.get(i);
            // Mines keep 0 and safe cells with no adjacent mine keep -1; the rest get 1 to 8.
            if (field.value == 0) continue;
            for (int j = 0; j < field.neighbours.size(); j++) {
                MineCell neighbourField = field.neighbours.get(j);
                if (neighbourField.value != 0) continue;
                ++minesNear;
            }
            if (minesNear > 0) {
                field.value = minesNear;
                minesNear = 0;
            }
        }
        MessageManager.getInstance().dispatchMessage(4, cells);
    }

    @Override
    public void dispose() {
        for (MineCell field : cells) {
            field.neighbours.clear();
        }
        cells.clear();
        openedCells.clear();
    }

    public boolean isSolved() {
        for (MineCell field : cells) {
            if (field.value == 0) continue;
            if (!field.opened) {
                return false;
            }
        }
        for (MineCell field : cells) {
            if (field.opened) continue;
            field.opened = true;
        }
        MessageManager.getInstance().dispatchMessage(26);
        return true;

    }

    /**
     * Needs openedCells to be non-empty, as revealCell leaves it after a mine hit. Index 0 goes
     * from 11 back to 0, and wrong flags get their savedValue back. Cells the player opened before
     * the loss are not in the list, so they stay open.
     */
    public void resetOpenedCells() {
        MineCell mine = openedCells.get(0);
        mine.value = 0;
        for (MineCell field : openedCells) {
            if (field.value == 10) {
                field.value = field.savedValue;
            }
            field.opened = false;
        }
    }

    public MineCell[] getCells() {
        MineCell[] cellsBox = new MineCell[cells.size];
        for (int i = 0; i < cells.size; i++) {
            MineCell cell = cells.get(i);
            cellsBox[i] = cell;
        }
        return cellsBox;
    }

    public void setCells(MineCell[] newCells) {
        for (int i = 0; i < newCells.length; i++) {
            cells.add(newCells[i]);
        }
        MessageManager.getInstance().dispatchMessage(4, cells);
    }

    public void revealCell(int index) {
        MineCell cell = cells.get(index);
        // The cell is marked opened before any recursion, so the flood never revisits it.
        cell.opened = true;
        if (cell.value == 0) {
            // a mine was hit: open the rest of the board and mark wrong flags
            openedCells.clear();
            openedCells.add(cell);
            cell.value = 11;
            for (MineCell field : cells) {
                if (field.opened) continue;
                // A flagged safe cell shows 10 and keeps its count in savedValue; flagged mines
                // keep 0.
                if (field.value != 0 && field.flagged) {
                    field.savedValue = field.value;
                    field.value = 10;
                }
                field.opened = true;
                openedCells.add(field);
            }
            MessageManager.getInstance().dispatchMessage(1);
        }
        else if (cell.value == -1) {
            for (int i = 0; i < cell.neighbours.size(); i++) {
                MineCell neighbourField = cell.neighbours.get(i);
                if (neighbourField.opened) continue;
                revealCell(indexOf(neighbourField.column, neighbourField.row));
            }
        }
    }
}
