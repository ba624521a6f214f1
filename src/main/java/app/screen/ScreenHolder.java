/*
 * Keeps a BaseScreen privately and exposes only the screen's runtime subclass through
 * getScreenClass.
 */
package app.screen;

public abstract class ScreenHolder<TAbstractScreen extends BaseScreen> {

    private TAbstractScreen screen;

    protected ScreenHolder(TAbstractScreen screen) {
        this.screen = screen;
    }

    public Class<? extends BaseScreen> getScreenClass() {
        return screen.getClass();
    }

}
