/*
 * Opens each dialog through GameHarness taps and keys and answers it as a player would: game over,
 * new-game confirmation, main menu, how-to-play, about and high scores. Whether a dialog is shown
 * is read from its presenter's hidden flag. Outgoing rate and share actions are read as intents
 * from the Robolectric shadow of the activity. Most tests begin from start(), which closes the
 * intro; the last test builds its own harnesses to check that the intro shows only on the first
 * run.
 */
package com.raldaria.minesweeper.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.game.GameHarness;
import app.resources.ResourceManager;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.dialogs.GameOverDialog;
import com.raldaria.minesweeper.dialogs.MainMenuScreen;
import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.settings.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dialogs, opened and answered as a player does. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private GameHarness game;

    private GameHarness start() {
        game = new GameHarness();
        game.closeIntro();
        return game;
    }

    /**
     * A presenter counts as shown when its hidden flag is false.
     */
    private boolean shown(Class<? extends app.screen.presenter.ScreenPresenter> type) {
        return !game.presenter(type).hidden;
    }

    /**
     * Returns the first closed cell of the given value in board order, flagged or not, and fails
     * the test if there is none.
     */
    private MineCell closed(int value) {
        for (MineCell cell : game.cells()) {
            if (!cell.opened && cell.value == value) {
                return cell;
            }
        }
        throw new AssertionError("no closed cell of value " + value);
    }

    /**
     * Each call takes one started intent off the shadow's queue, so intent checks must follow the
     * order of the taps.
     */
    private Intent nextIntent() {
        return shadowOf(game.activity).getNextStartedActivity();
    }

    /**
     * The rate action must be a VIEW intent on the market details URI for the app's package id.
     */
    private void assertRateIntent() {
        Intent rate = nextIntent();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.raldaria.minesweeper", rate.getDataString());
    }

    /**
     * Sharing goes through a chooser that wraps a SEND intent whose text ends with the package id.
     */
    private void assertShareIntent() {
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.raldaria.minesweeper"));
    }

    /**
     * Taps a mine, waits frame by frame until the delayed game-over dialog shows, then returns its
     * viewer.
     */
    private GameOverDialog lose(MineCell mine) {
        game.tap(mine);
        game.framesUntil(() -> shown(GameOverDialogController.class));
        return game.presenter(GameOverDialogController.class).getViewer();
    }

    private MainMenuScreen openMenu() {
        // While the menu is open, gameOver reads true; closing the menu clears it again, as the
        // later checks show.
        game.tap(game.gameView().playButton);
        assertTrue(shown(MainMenuController.class));
        assertTrue(GameSettings.gameOver);
        return game.presenter(MainMenuController.class).getViewer();
    }

    @Test
    public void gameOverRatesContinuesAfterAVideoOnceAGameAndRestarts() {
        start();
        MineCell mine = closed(0);
        GameOverDialog dialog = lose(mine);
        game.tap(dialog.rateButton);
        assertRateIntent();

        // Watching a video and running two frames continues the lost game: the dialog hides,
        // gameOver clears, the mine that was hit goes back to 0 and closed, and adsRemoved is set.
        game.tap(dialog.watchVideoButton);
        game.frames(2);
        assertFalse(shown(GameOverDialogController.class));
        assertFalse(GameSettings.gameOver);
        assertEquals(0, mine.value);
        assertFalse(mine.opened);
        assertTrue(game.data().adsRemoved);

        dialog = lose(mine);
        // A second loss in the same game disables the video button, so a game can be continued
        // only once.
        assertTrue(dialog.watchVideoButton.isDisabled());
        MineCell[] lost = game.cells();
        // Restart builds a new board, clears adsRemoved and resets the timer to "000".
        game.tap(dialog.restartButton);
        assertFalse(shown(GameOverDialogController.class));
        assertNotSame(lost, game.cells());
        assertFalse(game.data().adsRemoved);
        assertEquals("000", game.gameView().currentDigits.getText().toString());
    }

    @Test
    public void theSmileAsksForANewGameYesStartsOneAndNoKeepsTheGame() {
        start();
        MineCell number = closed(1);
        game.tap(number);
        MineCell[] cells = game.cells();

        // The smile asks for confirmation. No hides the dialog and keeps both the same cells array
        // and the cell already opened.
        game.tap(game.gameView().smileButton);
        assertTrue(shown(ConfirmDialogController.class));
        game.tap(game.presenter(ConfirmDialogController.class).getViewer().noButton);
        assertFalse(shown(ConfirmDialogController.class));
        assertSame(cells, game.cells());
        assertTrue(number.opened);

        game.tap(game.gameView().smileButton);
        game.tap(game.presenter(ConfirmDialogController.class).getViewer().yesButton);
        assertFalse(shown(ConfirmDialogController.class));
        assertNotSame(cells, game.cells());
        assertFalse(GameSettings.gameOver);
    }

    @Test
    public void theMenuStartsANewGameOfTheChosenSize() {
        start();
        int mediumWidth = GameSettings.boardWidth;
        MainMenuScreen menu = openMenu();
        // Medium is preselected because the harness game runs at difficulty 2.
        assertTrue(menu.mediumButton.isChecked());
        game.tap(menu.bigButton);
        game.tap(menu.newButton);
        assertFalse(shown(MainMenuController.class));
        // New hides the menu and raises the confirm dialog; Yes then applies the chosen size.
        game.tap(game.presenter(ConfirmDialogController.class).getViewer().yesButton);

        assertEquals(3, game.data().difficulty);
        // Difficulty 3 takes its width from levelConfigs index 2, one below the difficulty number.
        assertEquals(GameSettings.levelConfigs.get(2).width, GameSettings.boardWidth);
        assertTrue(GameSettings.boardWidth > mediumWidth);
        assertEquals(GameSettings.boardWidth * GameSettings.boardHeight, game.cells().length);
    }

    @Test
    public void theMenuTurnsSoundOffAndSwitchesTheStyleOfTheCells() {
        start();
        MainMenuScreen menu = openMenu();
        Sound click = mock(Sound.class);
        // The mock is installed after the menu has opened, so only clicks from the following taps
        // are counted.
        ResourceManager.instance.buttonClickSound = click;

        game.tap(menu.soundButton);
        assertFalse(game.data().soundEnabled);
        assertEquals("Sound Off", labelOf(menu.soundButton));

        game.tap(menu.styleButton);
        assertEquals(2, game.data().mode);
        assertEquals("Dark Style", labelOf(menu.styleButton));
        // Over the two taps, the first of which turns sound off, exactly one click plays.
        verify(click, times(1)).play(anyFloat(), anyFloat(), anyFloat());

        // Dark style puts the cell_dark region under regionDrawables key -2, and every unflagged
        // cover sprite takes its texture coordinates.
        TextureRegion dark = ResourceManager.instance.skin.getRegion("cell_dark");
        assertSame(dark, ResourceManager.instance.regionDrawables.get(-2));
        Engine engine = (Engine) GameHarness.field(GameHarness.field(game.gameView().board, "boardView"), "engine");
        for (Entity entity : engine.getEntities()) {
            if (!entity.getComponent(CellComponent.class).cell.flagged) {
                Sprite cover = entity.getComponent(SpriteComponent.class).cover;
                assertEquals(dark.getU(), cover.getU(), 0f);
                assertEquals(dark.getV(), cover.getV(), 0f);
            }
        }

        // Turning sound back on and switching the style back to mode 1 adds one click, two in
        // total.
        game.tap(menu.soundButton);
        assertTrue(game.data().soundEnabled);
        game.tap(menu.styleButton);
        assertEquals(1, game.data().mode);
        verify(click, times(2)).play(anyFloat(), anyFloat(), anyFloat());
    }

    /**
     * The label text is read from the button's first child, a ScaledLabel.
     */
    private static String labelOf(app.ui.button.AnimatedTextButton button) {
        return ((app.ui.label.ScaledLabel) button.getChildren().first()).getText().toString();
    }

    @Test
    public void theMenuOpensHowToPlayAndAboutWithShareRateAndCloses() {
        start();
        game.tap(openMenu().howToPlayButton);
        assertFalse(shown(MainMenuController.class));
        assertTrue(shown(OkDialogController.class));
        // closeIntro also closes this how-to-play dialog, because both are shown through the same
        // OkDialogController.
        game.closeIntro();
        assertFalse(shown(OkDialogController.class));

        game.tap(openMenu().aboutButton);
        assertTrue(shown(ShareDialogController.class));
        com.raldaria.minesweeper.dialogs.AboutDialog about = game.presenter(ShareDialogController.class).getViewer();
        game.tap(about.shareButton);
        assertShareIntent();
        game.tap(about.rateButton);
        assertRateIntent();
        game.tap(about.closeButton);
        assertFalse(shown(ShareDialogController.class));
        assertFalse(GameSettings.gameOver);

        game.tap(openMenu().closeButton);
        assertFalse(shown(MainMenuController.class));
        assertFalse(GameSettings.gameOver);
    }

    @Test
    public void highScoresShowTheFourBestTimesAndShare() {
        start();
        game.data().bestTimeEasy = 42;
        game.data().bestTimeHard = 7;
        game.tap(game.gameView().highScoresButton);
        assertTrue(shown(StatsDialogController.class));
        com.raldaria.minesweeper.dialogs.HighScoresDialog scores = game.presenter(StatsDialogController.class).getViewer();
        // Each time shows as a space followed by the number padded to two characters: 42 gives "
        // 42", 7 gives "  7", and an unset time gives " 999".
        assertEquals(" 42", scores.smallScoreLabel.getText().toString());
        assertEquals(" 999", scores.mediumScoreLabel.getText().toString());
        assertEquals("  7", scores.bigScoreLabel.getText().toString());
        assertEquals(" 999", scores.veryBigScoreLabel.getText().toString());

        game.tap(scores.shareButton);
        assertShareIntent();
        game.tap(scores.okButton);
        assertFalse(shown(StatsDialogController.class));
        assertFalse(GameSettings.gameOver);
    }

    @Test
    public void theFirstRunShowsHowToPlayOnce() {
        game = new GameHarness();
        // On a first run the how-to-play dialog shows with its background attached, and introShown
        // is set to true.
        assertTrue(shown(OkDialogController.class));
        assertTrue(game.presenter(OkDialogController.class).getViewer().background.hasParent());
        assertTrue(game.data().introShown);
        game.closeIntro();
        game.key(KeyEvent.KEYCODE_S);

        // A harness built after the first one has set introShown does not show the intro again.
        game = new GameHarness();
        assertFalse(shown(OkDialogController.class));
    }
}
