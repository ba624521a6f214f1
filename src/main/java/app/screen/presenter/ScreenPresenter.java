/*
 * Presenter run by a ScreenManager: showing one turns touch off for screens already shown, and
 * once its hide finishes, touch returns for those still shown and the viewer is cleared.
 */
package app.screen.presenter;

import app.presenter.base.DataPresenter;
import app.presenter.binding.DataBindable;
import app.screen.animation.AnimationRegistry;
import app.screen2.ScreenManager;
import app.ui.payload.Payload;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public abstract class ScreenPresenter<TViewer extends Group & DataBindable, TData extends Payload> extends DataPresenter<TViewer, TData>
{
    public ScreenManager manager;
    protected AnimationRegistry animations;

    public ScreenPresenter(TData data, ScreenManager manager)
    {
        // super(data) runs setData before manager is assigned, so onDataSet overrides must not use
        // manager during construction.
        super(data);
        this.manager = manager;

        animations = manager.getAnimations();
    }

    @Override
    protected void onHidden()
    {
        super.onHidden();

        manager.setShownTouchable(Touchable.enabled);
        viewer.clear();
    }

    @Override
    public void show()
    {
        super.show();

        manager.setShownTouchable(Touchable.disabled);
    }
}
