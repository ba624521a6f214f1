/*
 * Maps each presenter kind to the constructor of a controller, so MainScreen can add presenters by
 * enum constant. create hands the payload and the screen manager straight to that constructor and
 * returns the new presenter.
 */
package app.ui.presenter;

import app.screen.presenter.ScreenPresenter;
import app.screen2.PresenterFactory;
import app.screen2.ScreenManager;
import app.ui.payload.DataPayload;
import app.ui.payload.Payload;

import com.raldaria.minesweeper.ui.controller.ConfirmDialogController;
import com.raldaria.minesweeper.ui.controller.GameOverDialogController;
import com.raldaria.minesweeper.ui.controller.MainMenuController;
import com.raldaria.minesweeper.ui.controller.OkDialogController;
import com.raldaria.minesweeper.ui.controller.ShareDialogController;
import com.raldaria.minesweeper.ui.controller.SmileController;
import com.raldaria.minesweeper.ui.controller.StatsDialogController;

import java.util.function.BiFunction;

/**
 * The presenters MainScreen adds, one factory each.
 */
public enum PresenterType implements PresenterFactory
{
    /**
     * Constants and controller classes pair exactly as listed, e.g. GAMEPLAY builds a
     * SmileController; lookups go by this list, not by any likeness of names.
     */
    GAMEPLAY(SmileController::new),
    GAMESETTINGS(MainMenuController::new),
    HIGHSCORE(StatsDialogController::new),
    ABOUT(ShareDialogController::new),
    HOWTOPLAY(OkDialogController::new),
    NEWGAME(ConfirmDialogController::new),
    GAMEOVER(GameOverDialogController::new);

    private final BiFunction<DataPayload, ScreenManager, ScreenPresenter> constructor;

    PresenterType(BiFunction<DataPayload, ScreenManager, ScreenPresenter> constructor)
    {
        this.constructor = constructor;
    }

    @Override
    public ScreenPresenter create(Payload data, ScreenManager manager)
    {
        // The cast means only a DataPayload may be passed; any other Payload subtype ends in a
        // ClassCastException here.
        return constructor.apply((DataPayload) data, manager);
    }
}
