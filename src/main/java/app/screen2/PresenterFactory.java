package app.screen2;

import app.screen.presenter.ScreenPresenter;
import app.ui.payload.Payload;

/**
 * Makes one presenter for ScreenManager.addPresenter.
 */
public interface PresenterFactory
{
    ScreenPresenter create(Payload data, ScreenManager manager);
}
