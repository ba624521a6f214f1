/*
 * Contract for viewers: canBind tests a payload, and bind applies it.
 */
package app.presenter.binding;

import app.ui.payload.Payload;

public interface DataBindable
{
    boolean canBind(Payload data);

    void bind(Payload data);
}
