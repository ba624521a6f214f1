/*
 * Base for presenters: holds the viewer that payloads are bound to and leaves alpha handling to
 * subclasses.
 */
package app.presenter.base;

import app.presenter.binding.DataBindable;

public abstract class Presenter<TViewer extends DataBindable>
{
    protected TViewer viewer;

    public abstract void setAlpha(float alpha);

    public void setViewer(TViewer viewer)
    {
        this.viewer = viewer;
    }
}
