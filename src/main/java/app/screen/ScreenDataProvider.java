/*
 * Contract for a type that exposes a ScreenHolder as its data and can accept a new one.
 */
package app.screen;

public interface ScreenDataProvider<TAbstractScreenData extends ScreenHolder> {

    public TAbstractScreenData getData();

    public void setData(TAbstractScreenData data);

}
