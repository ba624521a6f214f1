package com.raldaria.minesweeper.screens.main;

import app.resources.ResourceManager;
import app.screen.base.ManagedScreen;
import app.ui.payload.DataPayload;
import app.ui.presenter.PresenterType;
import app.screen2.ScreenManager;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.ui.controller.GameOverDialogController;
import com.raldaria.minesweeper.ui.controller.SmileController;
import com.raldaria.minesweeper.settings.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ai.msg.MessageManager;

/**
 * Builds a fresh ScreenManager on every show and routes game-over, focus, style and platform
 * messages through it.
 */
public class MainScreen extends ManagedScreen {

    private DataPayload gameplayScreen;
    public GameData game;

    // ScreenManager to handle different screens
    private ScreenManager screenManager;

    public MainScreen(GameData game) {
        this.game = game;
    }

    @Override
    public void setup() {
        super.setup();
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Create the ScreenManager and add presenters
        screenManager = new ScreenManager();
        // The manager is recreated on each onShow, so presenters registered on an earlier show are
        // not carried over.
        screenManager.setGame(this);

        screenManager.addPresenter(PresenterType.GAMEPLAY);
        screenManager.addPresenter(PresenterType.GAMESETTINGS);
        screenManager.addPresenter(PresenterType.HIGHSCORE);
        screenManager.addPresenter(PresenterType.ABOUT);
        screenManager.addPresenter(PresenterType.HOWTOPLAY);
        screenManager.addPresenter(PresenterType.NEWGAME);
        screenManager.addPresenter(PresenterType.GAMEOVER);
        screenManager.addPresenter(PresenterType.GAMEOVER);

        // This input chain replaces whatever processor was installed before.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this);  // Handle MainScreen input first
        Gdx.input.setInputProcessor(multiplexer);

        gameplayScreen = new DataPayload(ResourceManager.instance.skin, game);
        // game.mode chooses the style when the gameplay payload is shown.
        applyStyle(game.mode);
        screenManager.show(SmileController.class, gameplayScreen);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void render(float delta) {
        // Caps the frame time at 0.033333 s (about 30 fps), so a 0.1 s hitch is passed on as
        // 0.0333.
        float alpha = Math.min(0.033333F, Gdx.graphics.getDeltaTime());

        // Update the presenters via ScreenManager with the capped frame time
        screenManager.setAlpha(alpha);


        // Only the stage is drawn here; presenters only receive the capped alpha.
        getStage().draw();
    }

    /**
     * Mode 1 applies the light theme and mode 2 the dark one. Any other value changes nothing.
     */
    public void applyStyle(int mode) {
        switch (mode) {
            case 1:
                ResourceManager.instance.setDefaultTheme();
                break;
            case 2:
                ResourceManager.instance.setDarkTheme();
                break;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void resume() {
        super.resume();
        // Sends the same message and flush as pause, so both lifecycle edges report alike.
        MessageManager.getInstance().dispatchMessage(18, "data.svg");
        MessageManager.getInstance().update();
    }

    @Override
    public void pause() {
        super.pause();
        MessageManager.getInstance().dispatchMessage(18, "data.svg");
        MessageManager.getInstance().update();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onFocusChanged(boolean pIsFocused) {
        // Only gaining focus acts; losing focus changes nothing. The game-over flag is cleared
        // before the dialog is hidden.
        if(pIsFocused) {
            GameSettings.gameOver = false;
            screenManager.hide(GameOverDialogController.class);
            MessageManager.getInstance().dispatchMessage(16);
        }
    }

    /**
     * An empty body means back presses are ignored on this screen.
     */
    @Override
    protected void onBackPressed() {

    }
}
