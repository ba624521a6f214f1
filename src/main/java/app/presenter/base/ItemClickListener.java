/*
 * Turns a click on a named actor into a selection: the name of the actor this listener is attached
 * to is passed to the presenter's onSelect.
 */
package app.presenter.base;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ItemClickListener extends ClickListener
{
    final ViewerPresenter presenter;

    ItemClickListener(ViewerPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // The base handler runs first, before the listener actor's name is read.
        super.clicked(event, x, y);

        String action = event.getListenerActor().getName();

        // Actors with no name are ignored.
        if (action != null)
        {
            presenter.onSelect(action);
        }
    }
}
