/*
 * Tests the presenter framework in the running game. Showing a presenter disables touch on the one
 * below it and makes it current, and hiding it restores the previous one. Show and hide delays
 * keep a viewer visible or untouchable until they pass. A widget builds children only from a
 * DataPayload, and the dark and default themes remap every cell region key. Each test starts from
 * a fresh GameHarness with the intro dialog closed.
 */
package app.presenter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.game.GameHarness;
import app.resources.ResourceManager;
import app.screen2.ScreenManager;
import app.ui.payload.DataPayload;
import app.ui.payload.SkinPayload;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.dialogs.GameScreen;
import com.raldaria.minesweeper.ui.controller.MainMenuController;
import com.raldaria.minesweeper.ui.controller.OkDialogController;
import com.raldaria.minesweeper.ui.controller.SmileController;
import com.raldaria.minesweeper.ui.controller.StatsDialogController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The presenter framework's rules, on the game's own presenters and widgets. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {
    private GameHarness game;

    @Before
    public void start() {
        game = new GameHarness();
        game.closeIntro();
    }

    @Test
    public void theManagerShowsHidesAndKeepsTheLatestShownPresenterCurrent() {
        ScreenManager manager = (ScreenManager) GameHarness.field(game.mainScreen(), "screenManager");
        SmileController smile = game.presenter(SmileController.class);
        StatsDialogController stats = game.presenter(StatsDialogController.class);
        MainMenuController menu = game.presenter(MainMenuController.class);

        // Showing stats over the game board turns off touch on the board's viewer.
        manager.show(StatsDialogController.class, null);
        assertEquals(Touchable.disabled, smile.getViewer().getTouchable());
        manager.show(MainMenuController.class, null);
        assertSame(menu, GameHarness.field(manager, "current"));
        assertEquals(Touchable.disabled, stats.getViewer().getTouchable());

        // Hiding the current menu makes stats current again, clears the menu viewer's children and
        // turns touch back on for both stats and the board.
        manager.hide(MainMenuController.class);
        assertSame(stats, GameHarness.field(manager, "current"));
        assertFalse(menu.getViewer().isVisible());
        assertEquals(0, menu.getViewer().getChildren().size);
        assertEquals(Touchable.enabled, stats.getViewer().getTouchable());
        assertEquals(Touchable.enabled, smile.getViewer().getTouchable());

        manager.hide(StatsDialogController.class);
        manager.hide(SmileController.class);
        // With every shown presenter hidden there is no current one.
        assertNull(GameHarness.field(manager, "current"));
    }

    @Test
    public void delaysKeepTheViewerUpUntilHiddenAndTouchOffUntilShown() {
        OkDialogController dialog = game.presenter(OkDialogController.class);
        dialog.show();
        // Setting the delay after show leaves that show immediate; the 0.2 s applies only to the
        // hide that follows.
        dialog.hideDelay = 0.2f;
        dialog.hide();
        // During the hide delay the dialog still shows but ignores touch.
        assertEquals(Touchable.disabled, dialog.getViewer().getTouchable());
        assertTrue(dialog.getViewer().isVisible());
        game.framesUntil(() -> !dialog.getViewer().isVisible());
        assertEquals(1, dialog.getViewer().getZIndex());

        dialog.showDelay = 0.2f;
        dialog.show();
        assertTrue(dialog.getViewer().isVisible());
        assertEquals(Touchable.disabled, dialog.getViewer().getTouchable());
        game.framesUntil(() -> dialog.getViewer().getTouchable() == Touchable.enabled);

        dialog.hide();
        // A show right after a hide, with a longer 0.4 s delay, must still end visible and
        // touchable once the delay runs out.
        dialog.showDelay = 0.4f;
        dialog.show();
        game.framesUntil(() -> dialog.getViewer().getTouchable() == Touchable.enabled);
        assertTrue(dialog.getViewer().isVisible());
    }

    @Test
    public void aWidgetIgnoresNullAndPayloadsItRejects() {
        GameScreen view = new GameScreen();
        view.bind(null);
        // A SkinPayload is not accepted by this widget, so like null it builds nothing.
        view.bind(new SkinPayload(ResourceManager.instance.skin));
        assertEquals(0, view.getChildren().size);

        view.bind(new DataPayload(ResourceManager.instance.skin, new GameData()));
        assertTrue(view.getChildren().size > 0);
    }

    @Test
    public void themesSwapEveryCellRegionAndAThemeWithoutRegionsFails() {
        String[] names = {"cell", "cell_empty", "bomb", "digit_1", "digit_2", "digit_3", "digit_4", "digit_5",
                "digit_6", "digit_7", "digit_8", "flag", "bomb_wrong", "bomb_explode"};
        ResourceManager resources = ResourceManager.instance;
        for (String suffix : new String[] {"_dark", ""}) {
            if (suffix.isEmpty()) {
                // The empty suffix comes last, so the loop leaves the default theme in place.
                resources.setDefaultTheme();
            } else {
                resources.setDarkTheme();
            }
            for (int key = -2; key <= 11; key++) {
                // Keys -2 to 11 index names at key plus 2, e.g. -2 is cell, 0 is bomb, 9 is flag
                // and 11 is bomb_explode, each with the theme's suffix.
                assertSame(resources.skin.getRegion(names[key + 2] + suffix), resources.regionDrawables.get(key));
            }
        }
        // A theme whose suffixed regions are absent from the skin fails with GdxRuntimeException.
        assertThrows(GdxRuntimeException.class, () -> resources.setTheme("_neon"));
    }
}
