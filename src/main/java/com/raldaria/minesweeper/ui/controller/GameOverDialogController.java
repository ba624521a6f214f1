/*
 * Presents the game over dialog and turns its button presses into actions. onDataSet wires the
 * restart and rate buttons to clickListener. It wires and enables the video button only while the
 * GameData payload's adsRemoved is false, and disables it otherwise. onSelect plays the primary
 * effect and then handles video, restart or rate, while show adds the secondary effect. Show and
 * hide run with no delay.
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.VisualEffects;
import app.screen.presenter.ScreenPresenter;
import app.screen2.ScreenManager;
import app.ui.payload.DataPayload;
import com.badlogic.gdx.Gdx;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.screens.main.MainScreen;
import com.raldaria.minesweeper.dialogs.GameOverDialog;
import com.raldaria.minesweeper.settings.GameSettings;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ai.msg.MessageManager;

public class GameOverDialogController extends ScreenPresenter<GameOverDialog, DataPayload> {


    public GameOverDialogController(DataPayload payload, ScreenManager screenManager) {
        super(payload, screenManager);
        this.showDelay = 0.0f;
        this.hideDelay = 0.0f;
    }

    @Override
    public void onSelect(String name) {
        VisualEffects.playPrimaryEffect();
        switch (name) {
            case "button_video":
                // On desktop the video button calls onFocusChanged(true) on the MainScreen game
                // instead of dispatching message 17.
                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    manager.getGame(MainScreen.class).onFocusChanged(true);
                } else {
                    MessageManager.getInstance().dispatchMessage(17);
                }
                break;
            case "button_restart":
                manager.hide(GameOverDialogController.class);
                // gameOver is cleared before message 0, which SmileController handles by resetting
                // the game.
                GameSettings.gameOver = false;
                MessageManager.getInstance().dispatchMessage(0);
                break;
            case "button_rate":
                MessageManager.getInstance().dispatchMessage(8);
                break;
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    protected void onHidden() {
        super.onHidden();

    }

    @Override
    public void show() {
        super.show();
        VisualEffects.playSecondaryEffect();
    }

    @Override
    protected void onDataSet() {
        super.onDataSet();
        // data.data must hold a GameData, or the cast fails.
        if(!((GameData) data.data).adsRemoved) {
            viewer.watchVideoButton.setDisabled(false);
            viewer.watchVideoButton.addListener(clickListener);
        } else
            viewer.watchVideoButton.setDisabled(true);
        viewer.rateButton.addListener(clickListener);
        viewer.restartButton.addListener(clickListener);
    }

    @Override
    public void setAlpha(float alpha) {
    }
}
