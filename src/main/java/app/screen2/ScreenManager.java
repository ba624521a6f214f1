/*
 * Keeps a game's screen presenters and which of them are shown. setGame resets everything and must
 * come before addPresenter, which builds a presenter with no data and adds its viewer to the game.
 * show and hide act on the first presenter of a class, update the shown set, and set current to
 * the last presenter inserted into that set.
 */
package app.screen2;

import app.presenter.base.ViewerPresenter;
import app.screen.BaseScreen;
import app.screen.animation.AnimationRegistry;
import app.screen.presenter.ScreenPresenter;
import app.ui.payload.Payload;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ScreenManager implements Disposable
{
    private BaseScreen game;
    private ScreenPresenter current;
    private AnimationRegistry animations;

    public List<ScreenPresenter> presenters = new ArrayList<ScreenPresenter>();
    /**
     * Keeps insertion order; re-showing a presenter that is already in the set does not move it to
     * the end.
     */
    private Set<ScreenPresenter> shown = new LinkedHashSet<ScreenPresenter>();

    public void setGame(BaseScreen screen)
    {
        this.game = screen;
        this.presenters.clear();
        this.shown.clear();
        this.animations = new AnimationRegistry();
    }

    public <TPresenter extends ScreenPresenter> void hide(Class<TPresenter> presenterClass)
    {
        for (ScreenPresenter presenter : presenters)
        {
            if (presenterClass.isInstance(presenter))
            {
                presenter.hide();
                shown.remove(presenter);

                if (shown.size() > 0)
                {
                    // Example: show A, then B, then A again; the order stays A, B, so hiding B
                    // makes A current, and hiding A makes B current.
                    current = (ScreenPresenter)shown.toArray()[shown.size()-1];
                } else
                {
                    current = null;
                }
                return;
            }
        }
    }

    @Override
    public void dispose()
    {
        presenters.clear();
        shown.clear();

        // After dispose the lists are null, so any further call on this manager throws.
        this.presenters = null;
        this.shown = null;
        this.current = null;

        animations.dispose();
        animations = null;
    }

    public AnimationRegistry getAnimations()
    {
        return this.animations;
    }

    public void addPresenter(PresenterFactory factory)
    {
        // Data is null, so setData skips binding until show passes a payload.
        ViewerPresenter presenter = factory.create(null, this);
        game.addActor(presenter.getViewer());
        ((List) presenters).add(presenter);
    }

    public <TPresenter extends ScreenPresenter> void show(Class<TPresenter> presenterClass, Payload data)
    {
        for (ScreenPresenter presenter : presenters)
        {
            if (presenterClass.isInstance(presenter))
            {
                // A null payload keeps whatever data the presenter already holds.
                if (data!=null)
                {
                    presenter.setData(data);
                }
                presenter.show();
                shown.add(presenter);
                current = presenter;
                return;
            }
        }
    }

    public void setAlpha(float alpha)
    {
        for (ScreenPresenter presenter : shown)
        {
            presenter.setAlpha(alpha);
        }
    }

    public void setShownTouchable(Touchable touchable)
    {
        for (ScreenPresenter presenter : shown)
        {
            presenter.getViewer().setTouchable(touchable);
        }
    }

    public <T extends BaseScreen> T getGame(Class<T> gameClass)
    {
        // gameClass only fixes the return type; the cast is unchecked, so a wrong class fails at
        // the caller's assignment.
        return (T) game;
    }
}
