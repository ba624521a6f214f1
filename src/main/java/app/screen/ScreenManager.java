package app.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.screens.main.LoadingScreen;
import com.raldaria.minesweeper.screens.main.MainScreen;

/**
 * The screen navigator: builds the screen for a type, runs its setup and sets it on the game that
 * registered with addListener.
 */
public class ScreenManager {

    public enum ScreenType {
        LOADING,
        GAME
    }

    private static final ScreenManager instance = new ScreenManager();

    private Game game;

    public static ScreenManager getInstance() {
        return instance;
    }

    public void addListener(Game game) {
        this.game = game;
    }

    public void show(ScreenType type, GameData data) {
        BaseScreen screen = type == ScreenType.LOADING ? new LoadingScreen(data) : new MainScreen(data);
        screen.setup();
        game.setScreen(screen);
    }

    public Screen getScreen() {
        return game.getScreen();
    }

    @SuppressWarnings("unchecked")
    public <T extends Screen> T getScreen(Class<T> screenClass) {
        return (T) game.getScreen();
    }
}
