/*
 * Robolectric tests of the activity lifecycle. The first starts the game through GameHarness and
 * checks that the loading screen came first, that the board engine holds one entity per cell with
 * the cursor system installed, and that the banner is visible. Destroying must then remove the
 * save file, keep the files folder and native libraries, and detach the banner. The second checks
 * that GameActivity.deleteRecursively empties a folder tree but keeps its directories.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.h;
import com.raldaria.minesweeper.board.CursorSystem;
import com.raldaria.minesweeper.screens.main.LoadingScreen;
import com.raldaria.minesweeper.settings.GameSettings;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startLoadsThenShowsTheBoardAndTheBannerAndDestroyClearsTheData() throws IOException {
        GameHarness game = new GameHarness();

        assertTrue(game.firstScreen instanceof LoadingScreen);
        assertEquals(GameSettings.boardWidth * GameSettings.boardHeight, game.cells().length);
        Object engine = GameHarness.field(GameHarness.field(game.gameView().board, "boardView"), "engine");
        assertEquals(game.cells().length, ((com.badlogic.ashley.core.Engine) engine).getEntities().size());
        assertTrue(((com.badlogic.ashley.core.Engine) engine).getSystem(CursorSystem.class) != null);

        View banner = null;
        // The banner is found by its ad view class among the root layout's children; if several
        // matched, the last one would be kept.
        for (int i = 0; i < game.activity.rootLayout.getChildCount(); i++) {
            if (game.activity.rootLayout.getChildAt(i) instanceof h) {
                banner = game.activity.rootLayout.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, banner.getVisibility());

        File appDir = game.activity.getCacheDir().getParentFile();
        File saved = new File(game.activity.getFilesDir(), "data.svg");
        // A library file under the app's own lib folder, which destroy must leave in place while
        // it clears the saved data.
        File library = new File(appDir, "lib/libgame.so");
        library.getParentFile().mkdirs();
        assertTrue(saved.createNewFile() && library.createNewFile());

        game.controller.destroy();

        assertFalse(saved.exists());
        assertTrue(saved.getParentFile().isDirectory());
        assertTrue(library.exists());
        assertFalse(banner.isAttachedToWindow());
    }

    @Test
    public void deleteRecursivelyEmptiesFoldersAndKeepsThem() throws IOException {
        File root = java.nio.file.Files.createTempDirectory("tree").toFile();
        File inner = new File(root, "a/b");
        inner.mkdirs();
        new File(inner, "f").createNewFile();
        new File(root, "g").createNewFile();

        assertTrue(GameActivity.deleteRecursively(root));
        assertTrue(inner.isDirectory());
        assertArrayEquals(new String[0], inner.list());
        // null counts as nothing to delete and succeeds, while a path that does not exist reports
        // failure.
        assertTrue(GameActivity.deleteRecursively(null));
        assertFalse(GameActivity.deleteRecursively(new File(root, "missing")));
    }
}
