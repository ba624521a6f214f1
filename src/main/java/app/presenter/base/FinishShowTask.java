package app.presenter.base;

import com.badlogic.gdx.utils.X;

/**
 * Handed to X.a by show() with showDelay, and calls finishShow when run.
 */
class FinishShowTask extends X.a_2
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
