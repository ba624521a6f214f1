package app.presenter.base;

import com.badlogic.gdx.utils.Timer;

/**
 * Scheduled by show() with showDelay, and calls finishShow when run, unless hide() has run
 * since.
 */
class FinishShowTask extends Timer.Task
{
    final ViewerPresenter presenter;

    FinishShowTask(ViewerPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void run()
    {
        if (!presenter.hidden)
        {
            presenter.finishShow();
        }
    }
}
