/*
 * Plays a started game through GameHarness the way a player would: touch down and up, long
 * presses, drags, taps and key presses. Each test then checks MineCell fields and the smile
 * button's style name. Every test starts from a new harness with the intro closed. A cell value of
 * 0 is a mine, -1 an empty cell and 1 to 8 a neighbour count. After a loss, 11 marks the mine that
 * was hit and 10 a wrong flag.
 */
package com.raldaria.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.game.GameHarness;
import app.resources.ResourceManager;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.raldaria.minesweeper.board.CursorSystem;

import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.ui.controller.GameOverDialogController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing the board as a player does, from GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class BoardPlayTest {
    private GameHarness game;

    @Before
    public void start() {
        game = new GameHarness();
        game.closeIntro();
    }

    /**
     * Returns the first cell, in board order, that is neither opened nor flagged and has the given
     * value; it fails the test when the board has no such cell.
     */
    private MineCell closed(int value) {
        for (MineCell cell : game.cells()) {
            if (!cell.opened && !cell.flagged && cell.value == value) {
                return cell;
            }
        }
        throw new AssertionError("no closed cell of value " + value);
    }

    /**
     * The smile style follows game state: smile_wait while a press is down, smile_default,
     * smile_gameover and smile_win.
     */
    private String face() {
        return game.gameView().smileButton.styleName;
    }

    private boolean gameOverShown() {
        return !game.presenter(GameOverDialogController.class).hidden;
    }

    @Test
    public void aTapOpensANumberOrFloodsAnEmptyAreaAndStartsTheTimer() {
        MineCell number = closed(1);
        // A press alone shows the waiting face and opens nothing; the cell opens on release.
        game.down(game.pointOf(number));
        assertEquals("smile_wait", face());
        game.up(game.pointOf(number));
        assertEquals("smile_default", face());
        assertTrue(number.opened);

        MineCell empty = closed(-1);
        game.tap(empty);
        for (MineCell neighbour : empty.neighbours) {
            assertTrue(neighbour.opened);
        }
        // After 1.1 seconds of frames the timer reads "001", whole seconds padded to three digits.
        game.play(1.1f);
        assertEquals("001", game.gameView().currentDigits.getText().toString());
    }

    @Test
    public void holdingFlagsACellAndAShortTapTakesTheFlagAway() {
        MineCell cell = closed(0);
        // Holding for 0.7 seconds counts as a long press, so the cell is flagged instead of opened
        // and a mine can be marked without losing.
        game.press(game.pointOf(cell), 0.7f);
        assertTrue(cell.flagged);
        assertFalse(cell.opened);

        game.down(game.pointOf(cell));
        Engine engine = (Engine) GameHarness.field(GameHarness.field(game.gameView().board, "boardView"), "engine");
        // The hovered entity is read while the press is still down, before the drag moves the
        // pointer off the cell.
        Entity entity = (Entity) GameHarness.field(engine.getSystem(CursorSystem.class), "hovered");
        // Releasing at the bottom middle of the screen, away from the cell, must leave the flag
        // and the flag region's cover texture, regionDrawables key 9, in place.
        game.drag(new Vector2(GameHarness.WIDTH / 2f, GameHarness.HEIGHT - 1f));
        game.up(new Vector2(GameHarness.WIDTH / 2f, GameHarness.HEIGHT - 1f));
        Sprite cover = entity.getComponent(SpriteComponent.class).cover;
        TextureRegion flag = ResourceManager.instance.regionDrawables.get(9);
        assertTrue(cell.flagged);
        assertEquals(flag.getU(), cover.getU(), 0f);
        assertEquals(flag.getV(), cover.getV(), 0f);

        // A short tap on a flagged cell removes the flag and leaves the cell closed.
        game.tap(cell);
        assertFalse(cell.flagged);
        assertFalse(cell.opened);
    }

    @Test
    public void aMineLosesRevealsTheBoardMarksWrongFlagsThenShowsGameOver() {
        MineCell wrongFlag = closed(2);
        // A cell of value 2 is not a mine, so flagging it sets up a wrong flag that the loss must
        // mark as 10.
        game.press(game.pointOf(wrongFlag), 0.7f);
        MineCell mine = closed(0);
        MineCell[] cells = game.cells();
        game.tap(mine);

        assertEquals(11, mine.value);
        assertEquals(10, wrongFlag.value);
        for (MineCell cell : cells) {
            assertTrue(cell.opened);
        }
        assertEquals("smile_gameover", face());
        // The dialog is still hidden one second after the loss; framesUntil keeps running frames
        // until it shows.
        game.play(1f);
        assertFalse(gameOverShown());
        game.framesUntil(this::gameOverShown);
    }

    @Test
    public void openingEverySafeCellWinsAndKeepsTheBestTime() {
        int difficulty = game.data().difficulty;
        for (MineCell cell : game.cells()) {
            // Taps every closed safe cell; cells already opened by an earlier flood are skipped.
            if (cell.value != 0 && !cell.opened) {
                game.tap(cell);
            }
        }
        assertEquals("smile_win", face());
        assertTrue(GameSettings.won);
        assertEquals(2, difficulty);
        // Difficulty 2 stores its time in bestTimeMedium, and 999 is what an unset time shows in
        // the high-scores dialog.
        assertTrue(game.data().bestTimeMedium < 999);
    }

    @Test
    public void keyNStartsANewGameAndKeyGGivesUp() {
        MineCell[] first = game.cells();
        game.tap(closed(1));
        // Key N replaces the cells array with a new board on which every cell is closed.
        game.key(KeyEvent.KEYCODE_N);
        assertNotSame(first, game.cells());
        for (MineCell cell : game.cells()) {
            assertFalse(cell.opened);
        }

        // Key G gives up the round, showing the game-over face and later the dialog.
        game.key(KeyEvent.KEYCODE_G);
        assertEquals("smile_gameover", face());
        game.framesUntil(this::gameOverShown);
    }
}
