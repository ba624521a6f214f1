/*
 * Sends GameController messages straight through MessageManager in a running game and checks
 * GameSettings and the board. Message 1 ends the round as won and clears the saved cells. Message
 * 10, carrying a boxed cell index, opens that cell only while a round is running. Message 0 starts
 * a new board, and message 27 locks cursor input until the next frame.
 */
package com.raldaria.minesweeper.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.GameHarness;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.raldaria.minesweeper.board.CursorSystem;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.board2.MinesweeperBoard;
import com.raldaria.minesweeper.settings.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameController's message handling, in the running game. */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

    @Test
    public void anEndedRoundIgnoresOpensANewGameResetsAndRefreshLocksInputForOnePass() {
        GameHarness game = new GameHarness();
        game.closeIntro();
        MineCell[] cells = game.cells();
        // Uses cell 0 unless it is a mine, in which case cell 1, so that the cell opened is meant
        // to be safe.
        MineCell cell = cells[0].value == 0 ? cells[1] : cells[0];

        MessageManager.getInstance().dispatchMessage(1);
        assertTrue(GameSettings.gameOver && GameSettings.won);
        assertNull(game.data().cells);
        // Sent after the round has ended, so the cell must stay closed.
        MessageManager.getInstance().dispatchMessage(10, Integer.valueOf(MinesweeperBoard.indexOf(cell.column, cell.row)));
        assertFalse(cell.opened);

        MessageManager.getInstance().dispatchMessage(0);
        assertFalse(GameSettings.won);
        assertTrue(game.cells().length > 0);
        // Cells are looked up again because message 0 replaced the board.
        MineCell fresh = game.cells()[0].value == 0 ? game.cells()[1] : game.cells()[0];
        MessageManager.getInstance().dispatchMessage(10, Integer.valueOf(MinesweeperBoard.indexOf(fresh.column, fresh.row)));
        assertTrue(fresh.opened);

        MessageManager.getInstance().dispatchMessage(27);
        assertTrue(CursorSystem.inputLocked);
        // A single frame is enough to clear the lock.
        game.frames(1);
        assertFalse(CursorSystem.inputLocked);
    }
}
