package app.presenter.base;

import b.a.b.h.a.b.g;
import b.a.b.h.a.f;

/**
 * Turns a click on a named element into onSelect(name); elements without a name are ignored.
 */
class ItemClickListener extends g
{
    final ViewerPresenter presenter;

    ItemClickListener(ViewerPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void clicked(f event, float x, float y)
    {
        // The base handler runs first, before the name of event.c() is read.
        super.clicked(event, x, y);

        String action = event.c().getName();

        if (action != null)
        {
            presenter.onSelect(action);
        }
    }
}
