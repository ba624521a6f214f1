/*
 * Adds a payload to a presenter: setData stores each non-null payload, passes it to the viewer's
 * bind when a viewer exists, then calls the onDataSet hook.
 */
package app.presenter.base;

import app.presenter.binding.DataBindable;
import app.ui.payload.Payload;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class DataPresenter<TViewer extends Group & DataBindable, TData extends Payload> extends ViewerPresenter<TViewer>
{
    public TData data;

    public DataPresenter(TData data)
    {
        setData(data);
    }

    @Override
    protected void onHidden()
    {
    }

    @Override
    protected void onShown()
    {
    }

    // Called after new data has been set
    protected void onDataSet()
    {
    }

    public void setData(TData data)
    {
        // A null payload is ignored, so the earlier data and binding stay as they were.
        if (data==null)
        {
            return;
        }

        this.data = data;
        if (this.viewer != null)
        {
            this.viewer.bind(data);
        }

        onDataSet();
    }
}
