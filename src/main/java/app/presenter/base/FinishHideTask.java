package app.presenter.base;

import com.badlogic.gdx.utils.Timer;

/**
 * Scheduled by hide() with hideDelay, and calls finishHide when run, unless show() has run
 * since.
 */
class FinishHideTask extends Timer.Task
{
    final ViewerPresenter presenter;

    FinishHideTask(ViewerPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void run()
    {
        if (presenter.hidden)
        {
            presenter.finishHide();
        }
    }
}
