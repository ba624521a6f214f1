package app.presenter.base;

import com.badlogic.gdx.utils.Timer;

/**
 * Handed to X.a by show() with showDelay, and calls finishShow when run.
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
        presenter.finishShow();
    }
}
