/*
 * Drives a scene2d viewer through delayed show and hide. The constructor builds the viewer from
 * the subclass's first generic type argument, and setViewer starts it hidden and untouchable. show
 * raises and reveals it at once but enables touch only after showDelay; hide disables touch at
 * once and hides it after hideDelay. The hidden flag is shared with the timer tasks, so a task
 * that fires after the opposite call does nothing.
 */
package app.presenter.base;

import app.presenter.binding.DataBindable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.utils.Timer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

public abstract class ViewerPresenter<TViewer extends Group & DataBindable> extends Presenter<TViewer>
{
    protected float showDelay = 0.5f;
    protected float hideDelay = 0.5f;
    public boolean hidden = true;

    protected ClickListener clickListener = new ItemClickListener(this);

    @SuppressWarnings("unchecked")
    public ViewerPresenter()
    {
        // Works only when the concrete class directly extends a parameterized superclass whose
        // first argument is a concrete class, as in extends ScreenPresenter<SomeView, SomeData>;
        // otherwise one of the casts here throws.
        Type type = this.getClass().getGenericSuperclass();
        ParameterizedType pType = (ParameterizedType)type;
        Class viewerType = (Class) pType.getActualTypeArguments()[0];
        // If the no-argument constructor fails, createViewer prints the error and returns null,
        // and viewer stays unset.
        TViewer obj = (TViewer) createViewer(viewerType);
        if (obj!=null)
        {
            setViewer(obj);
        }
    }

    public abstract void onSelect(String id);

    protected abstract void onHidden();

    protected abstract void onShown();

    void finishHide()
    {
        viewer.setZIndex(1);
        viewer.setVisible(false);
        onHidden();
    }

    final void finishShow()
    {
        viewer.setTouchable(Touchable.enabled);
        onShown();
    }

    /**
     * Largest z-index among the elements of getStage().getActors(), never below 2.
     */
    private int topZIndex()
    {
        int max = 2;
        Iterator<Actor> actors = viewer.getStage().getActors().iterator();
        while (actors.hasNext())
        {
            Actor actor = actors.next();
            if (max < actor.getZIndex())
            {
                max = actor.getZIndex();
            }
        }

        return max;
    }

    public void show()
    {
        hidden = false;

        // Example: the highest z-index is 5 and the stage holds 3 actors, so the viewer gets 8.
        viewer.setZIndex(topZIndex() + viewer.getStage().getActors().size);
        // The index is at least the number of stage actors, so if the viewer sits directly under
        // the stage root, setZIndex moves it to the end and it is drawn last.
        viewer.setVisible(true);

        // A delay of zero or less finishes at once. Otherwise touch stays off until the task runs,
        // and a later hide() makes that task do nothing.
        if (showDelay > 0f)
        {
            Timer.schedule(new FinishShowTask(this), showDelay);
        } else
        {
            finishShow();
        }
    }

    public void hide()
    {
        hidden = true;

        // Touch goes off at once, but visibility goes off only when the delayed finish runs, so
        // during the delay the viewer stays visible and takes no input.
        viewer.setTouchable(Touchable.disabled);

        if (hideDelay > 0f)
        {
            Timer.schedule(new FinishHideTask(this), hideDelay);
        } else
        {
            finishHide();
        }
    }

    private TViewer createViewer(Class<TViewer> viewerClass)
    {
        TViewer obj = null;
        try
        {
            ViewerFactory<TViewer> factory = new ViewerFactory<>();
            obj = factory.create(viewerClass);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Final, so every viewer passes through here and stays untouchable and invisible until show.
     */
    public final void setViewer(TViewer viewer)
    {
        super.setViewer(viewer);
        viewer.setTouchable(Touchable.disabled);
        viewer.setVisible(false);
    }

    public TViewer getViewer()
    {
        return viewer;
    }

    private static class ViewerFactory<TViewer>
    {
        TViewer create(Class<TViewer> obj) throws IllegalAccessException, InstantiationException
        {
            return obj.newInstance();
        }
    }
}
