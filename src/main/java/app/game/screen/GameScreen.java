/*
 * Root libGDX game. It loads resources, restores GameData from the cache under "data.svg", and
 * opens the loading screen with that data. It also bridges gdx-ai messages to PlatformActions: ids
 * 7, 8, 17 and 22 trigger platform calls. Each frame it pumps the message queue before the active
 * screen renders.
 */
package app.game.screen;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.platform.PlatformActions;
import app.resources.Dimensions;
import app.resources.ResourceManager;
import app.resources.ShaderLoader;
import app.screen.ScreenManager;
import app.storage.Cache;

import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.persist.PersistentValue;
import com.badlogic.gdx.assets.AssetManager;

public class GameScreen extends Game implements Telegraph {

    private final Cache cache;
    private final PlatformActions callbacks;
    /**
     * Counts id-22 messages. It starts at zero and is never reset.
     */
    private int interstitialCounter;

    public GameScreen(Cache cache, PlatformActions callbacks) {
        this.cache = cache;
        this.callbacks = callbacks;
    }

    @Override
    public boolean handleMessage(Telegram event) {
        // With no callbacks every message is ignored; render then also skips setVisible.
        if (callbacks == null) {
            return false;
        }
        // Message ids this listener is registered for in create()
        switch (event.message) {
            case 7:
                callbacks.showPrimary();
            break;

            case 8:
                callbacks.showSecondary();
            break;
            case 17:
                // Id 17 does nothing when the extra is unavailable.
                if (callbacks.isExtraAvailable()) {
                    callbacks.showExtra();
                }
            break;
            case 22:
                // Every third message, skipping the first one
                if ((interstitialCounter != 0) && (interstitialCounter % 3 == 0)) {
                    callbacks.showInterstitial();
                }
                // The counter is incremented after the check, so the interstitial appears at
                // counter values 3, 6, 9, which are the 4th, 7th and 10th messages.
                interstitialCounter++;
            break;
        }
        // Returns false for every id, whether or not it was handled.
        return false;
    }

    @Override
    public void create() {
        // Must run before any screen is built, because the BaseScreen constructor reads
        // ResourceManager.instance.skin.
        ResourceManager.instance.load(new AssetManager());

        final PersistentValue<GameData> persistentValue = new PersistentValue<>(cache, new GameData());

        persistentValue.loadValue("data.svg");

        // These ids must match handleMessage's cases. Ids 18 and 19 go to persistentValue instead.
        MessageManager.getInstance().addListeners(this, 7, 8, 22, 17);
        MessageManager.getInstance().addListeners(persistentValue, 18, 19);

        ScreenManager.getInstance().addListener(this);
        // Comes after loadValue, so the loading screen receives the value read from "data.svg".
        ScreenManager.getInstance().show(ScreenManager.ScreenType.LOADING, persistentValue.getValue());

        // Catching Back keeps the system from handling it, so the key reaches BaseScreen.keyDown
        // instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render() {
        // Dispatches queued and delayed telegrams once per frame, before the current screen
        // renders.
        MessageManager.getInstance().update();

        super.render();
        // For as long as Dimensions.ready is false, setVisible(true) is called on every frame.
        if (callbacks != null && !Dimensions.ready) {
            callbacks.setVisible(true);
        }
    }

    @Override
    public void dispose() {
        // The superclass is disposed first, then the shaders, then the ResourceManager loaded in
        // create().
        super.dispose();
        ShaderLoader.dispose();
        ResourceManager.instance.dispose();
    }
}
