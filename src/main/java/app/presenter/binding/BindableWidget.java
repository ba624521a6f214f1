/*
 * Widget side of binding: bind ignores null, and only a payload that canBind accepts is stored and
 * handed to onBind; a rejected payload leaves the previous data.
 */
package app.presenter.binding;

import app.ui.payload.Payload;
import app.ui.widget.PanelWidget;

public abstract class BindableWidget extends PanelWidget implements DataBindable
{
    protected Payload data;

    public abstract void onBind(Payload data);

    public BindableWidget()
    {
    }

    @Override
    public void bind(Payload data)
    {
        if (data == null)
        {
            return;
        }

        if (canBind(data))
        {
            this.data = data;
            onBind(data);
        }
    }
}
