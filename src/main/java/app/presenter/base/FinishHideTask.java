package app.presenter.base;

import com.badlogic.gdx.utils.X;

/**
 * Handed to X.a by hide() with hideDelay, and calls finishHide when run.
 */
class FinishHideTask extends X.a_2
{
    final ViewerPresenter presenter;

    FinishHideTask(ViewerPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void run()
    {
        presenter.finishHide();
    }
}
