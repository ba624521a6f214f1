/*
 * Tests MinesweeperBoard on its own, without Robolectric: generation, neighbours, flood reveal,
 * loss with reset, and solving. The board size comes from the static GameSettings fields, which
 * generate() sets along with its arguments. The board's outcomes are read from MessageManager,
 * where the listener records message ids 1, 4 and 26 in order. A cell value of 0 marks a mine, -1
 * a safe cell with no adjacent mine, and any other value the number of adjacent mines.
 */
package com.raldaria.minesweeper.board2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.raldaria.minesweeper.settings.GameSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MinesweeperBoardTest {
    private final MinesweeperBoard board = new MinesweeperBoard();
    private final List<Integer> messages = new ArrayList<>();

    @Before
    public void listen() {
        MessageManager.getInstance().clear();
        // Clearing the global MessageManager drops listeners from other tests before this one
        // records ids 1, 4 and 26.
        MessageManager.getInstance().addListeners(message -> messages.add(message.message), 1, 4, 26);
    }

    private MineCell[] generate(int size) {
        // Sets the static size to match the arguments so both readings agree.
        GameSettings.boardWidth = size;
        GameSettings.boardHeight = size;
        board.generate(size, size);
        return board.getCells();
    }

    private static MineCell find(MineCell[] cells, int value) {
        for (MineCell cell : cells) {
            if (cell.value == value) {
                return cell;
            }
        }
        throw new AssertionError("no cell of value " + value);
    }

    @Test
    public void eachSizeGetsItsMinesOnePerPartitionAndCountsThem() {
        // Each pair is a board side and its expected mine count: side 10 gives 20 mines, side 16
        // gives 48 and side 9 gives 18.
        int[][] sizes = {{10, 20}, {12, 24}, {14, 35}, {16, 48}, {9, 18}};
        for (int[] size : sizes) {
            MineCell[] cells = generate(size[0]);
            assertEquals(size[1], GameSettings.mineCount);
            // The array is split into mineCount equal runs, and each run must hold exactly one
            // mine. For side 10, 100 / 20 gives runs of 5 cells.
            int partition = cells.length / size[1];
            for (int i = 0; i < size[1]; i++) {
                int mines = 0;
                for (int j = i * partition; j < (i + 1) * partition; j++) {
                    mines += cells[j].value == 0 ? 1 : 0;
                }
                assertEquals("partition " + i + " of " + size[0], 1, mines);
            }
            for (MineCell cell : cells) {
                if (cell.value == 0) {
                    continue;
                }
                int near = 0;
                for (MineCell neighbour : cell.neighbours) {
                    near += neighbour.value == 0 ? 1 : 0;
                }
                // A safe cell with no adjacent mine holds -1 rather than 0, because 0 already
                // means mine.
                assertEquals(near == 0 ? -1 : near, cell.value);
            }
        }
        // Each generate sends message 4 exactly once, so five sizes record five 4s and nothing
        // else.
        assertEquals(Collections.nCopies(sizes.length, 4), messages);
    }

    @Test
    public void neighboursStopAtEdgesAndCorners() {
        MineCell[] cells = generate(10);
        // Corner cells have 3 neighbours, edge cells 5 and inner cells 8.
        assertEquals(3, cells[MinesweeperBoard.indexOf(0, 0)].neighbours.size());
        assertEquals(3, cells[MinesweeperBoard.indexOf(9, 9)].neighbours.size());
        assertEquals(5, cells[MinesweeperBoard.indexOf(0, 4)].neighbours.size());
        assertEquals(5, cells[MinesweeperBoard.indexOf(4, 9)].neighbours.size());
        MineCell inner = cells[MinesweeperBoard.indexOf(3, 2)];
        assertEquals(8, inner.neighbours.size());
        // On the 10-wide board, indexOf(3, 2) is 2 * 10 + 3 = 23, which is row times width plus
        // column.
        assertEquals(23, MinesweeperBoard.indexOf(3, 2));
        for (MineCell neighbour : inner.neighbours) {
            assertTrue(Math.abs(neighbour.column - 3) <= 1 && Math.abs(neighbour.row - 2) <= 1);
        }
    }

    @Test
    public void anEmptyCellFloodsToItsNumberedBorderAndNoMine() {
        MineCell[] cells = generate(16);
        MineCell empty = find(cells, -1);
        // The flood opens every neighbour of each opened empty cell, so it stops at numbered cells
        // and never opens a mine.
        board.revealCell(MinesweeperBoard.indexOf(empty.column, empty.row));

        for (MineCell cell : cells) {
            if (cell.opened && cell.value == -1) {
                for (MineCell neighbour : cell.neighbours) {
                    assertTrue(neighbour.opened);
                }
            }
            assertFalse(cell.opened && cell.value == 0);
        }
        MineCell number = find(cells, 1);
        board.revealCell(MinesweeperBoard.indexOf(number.column, number.row));
        assertTrue(number.opened);
        // Opening safe cells must not send message 1, which the next test expects after a mine is
        // hit.
        assertFalse(messages.contains(1));
    }

    @Test
    public void aMineLosesMarksWrongFlagsAndResetClosesWhatTheLossOpened() {
        MineCell[] cells = generate(10);
        MineCell number = find(cells, 1);
        board.revealCell(MinesweeperBoard.indexOf(number.column, number.row));
        MineCell wrongFlag = null;
        for (MineCell cell : cells) {
            // The first closed numbered cell becomes a wrong flag, since it is not a mine.
            if (cell.value > 0 && !cell.opened) {
                wrongFlag = cell;
                break;
            }
        }
        wrongFlag.flagged = true;
        int wrongValue = wrongFlag.value;
        MineCell mine = find(cells, 0);

        board.revealCell(MinesweeperBoard.indexOf(mine.column, mine.row));

        assertTrue(messages.contains(1));
        // Hitting a mine sets it to 11, turns each wrong flag into 10 and opens every cell.
        assertEquals(11, mine.value);
        assertEquals(10, wrongFlag.value);
        for (MineCell cell : cells) {
            assertTrue(cell.opened);
        }

        // resetOpenedCells restores the mine and the wrong flag to their earlier values and closes
        // them again. The number the player opened before the loss stays open.
        board.resetOpenedCells();
        assertEquals(0, mine.value);
        assertEquals(wrongValue, wrongFlag.value);
        assertFalse(mine.opened);
        assertFalse(wrongFlag.opened);
        assertTrue(number.opened);
    }

    @Test
    public void solvedOnceEverySafeCellIsOpen() {
        MineCell[] cells = generate(10);
        for (MineCell cell : cells) {
            // Every safe cell except the last is opened, and the last cell is then made a mine, so
            // every safe cell is open. isSolved must then report true, open the remaining cells
            // and send message 26.
            if (cell.value != 0 && cell != cells[cells.length - 1]) {
                cell.opened = true;
            }
        }
        cells[cells.length - 1].value = 0;
        assertTrue(board.isSolved());
        for (MineCell cell : cells) {
            assertTrue(cell.opened);
        }
        assertTrue(messages.contains(26));

        // A new board still has closed safe cells, so it is not solved.
        generate(10);
        assertFalse(board.isSolved());
    }
}
