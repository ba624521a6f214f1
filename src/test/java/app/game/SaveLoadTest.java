/*
 * Tests saving and loading through keys and the lifecycle. S saves, L restores the board the
 * engine shows, pausing writes the save file, and a fresh start reads it back, game timer
 * included.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.ecs.components.CellComponent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    private static MineCell closedNumber(MineCell[] cells) {
        for (MineCell cell : cells) {
            // Returns the first closed numbered cell in board order, so a call made after that
            // cell was tapped picks another one.
            if (!cell.opened && cell.value > 0) {
                return cell;
            }
        }
        throw new AssertionError("no closed number");
    }

    /** Which cells the board on screen shows opened, in order. */
    private static String openedOnScreen(GameHarness game) {
        Engine engine = (Engine) GameHarness.field(GameHarness.field(game.gameView().board, "boardView"), "engine");
        StringBuilder opened = new StringBuilder();
        for (Entity entity : engine.getEntities()) {
            // One character per entity in engine order, o for opened and a dot for closed, so two
            // boards compare as strings.
            opened.append(entity.getComponent(CellComponent.class).cell.opened ? 'o' : '.');
        }
        return opened.toString();
    }

    @Test
    public void keySAndPauseSaveKeyLAndTheNextStartLoadTheBoardAndTimer() throws InterruptedException {
        GameHarness game = new GameHarness();
        game.closeIntro();
        game.key(KeyEvent.KEYCODE_L);
        assertEquals("nothing saved yet: the board keeps its links", 3, game.cells()[0].neighbours.size());
        game.tap(closedNumber(game.cells()));
        // 2.2 s of game clock before saving; the restart below shows 002, so the saved timer holds
        // 2 whole seconds, and 1.1 s more shows 003.
        game.play(2.2f);
        game.key(KeyEvent.KEYCODE_S);
        String saved = openedOnScreen(game);

        MineCell later = closedNumber(game.cells());
        game.tap(later);
        assertTrue(later.opened);
        game.key(KeyEvent.KEYCODE_L);
        assertEquals(saved, openedOnScreen(game));

        File file = new File(game.activity.getFilesDir(), "data.svg");
        // Deleting the file first proves that pausing itself wrote it again, not the earlier S
        // key.
        assertTrue(file.delete());
        // pause waits on the render thread, so withGlThread must keep frames coming while it runs.
        game.withGlThread(game.controller::pause);
        assertTrue(file.exists());

        GameHarness next = new GameHarness();
        assertEquals(saved, openedOnScreen(next));
        assertEquals("002", next.gameView().currentDigits.getText().toString());
        next.play(1.1f);
        assertEquals("003", next.gameView().currentDigits.getText().toString());
    }
}
