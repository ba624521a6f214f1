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

/**
 * The presenters MainScreen adds, one factory each.
 */
public enum PresenterType implements PresenterFactory
{
    GAMEPLAY {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new SmileController((DataPayload) data, manager);
        }
    },
    GAMESETTINGS {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new MainMenuController((DataPayload) data, manager);
        }
    },
    HIGHSCORE {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new StatsDialogController((DataPayload) data, manager);
        }
    },
    ABOUT {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new ShareDialogController((DataPayload) data, manager);
        }
    },
    HOWTOPLAY {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new OkDialogController((DataPayload) data, manager);
        }
    },
    NEWGAME {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new ConfirmDialogController((DataPayload) data, manager);
        }
    },
    GAMEOVER {
        @Override
        public ScreenPresenter create(Payload data, ScreenManager manager) {
            return new GameOverDialogController((DataPayload) data, manager);
        }
    }
}
