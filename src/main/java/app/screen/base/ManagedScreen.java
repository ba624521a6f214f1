package app.screen.base;

import app.screen.BaseScreen;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A BaseScreen that the navigator sets up, and that hears when the game regains focus.
 */
public abstract class ManagedScreen extends BaseScreen {

    @Override
    public void setup() {
    }

    public void reset() {
    }

    public void onFocusChanged(boolean focused) {
    }

    public Stage getStage() {
        return this;
    }
}
