/*
 * Drives the new-game confirmation dialog. On Yes it copies the size chosen in the menu from
 * customLevel into difficulty on the shared GameData, hides itself, clears the game-over flag and
 * dispatches message 0. On No it only hides itself and clears the flag.
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.VisualEffects;
import app.ui.payload.DataPayload;
import app.screen2.ScreenManager;
import app.screen.presenter.ScreenPresenter;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.dialogs.NewGameDialog;

public class ConfirmDialogController extends ScreenPresenter<NewGameDialog, DataPayload> {
    private GameData gameData;

    public ConfirmDialogController(DataPayload data, ScreenManager screenManager) {
        super(data, screenManager);

        showDelay = 0;
        hideDelay = 0;
    }

    @Override
    public void onSelect(String name) {

        // Only names containing "button" play the click effect, so clicks reported for other
        // actors stay silent.
        if (name.contains("button")) {
            VisualEffects.playPrimaryEffect();
        }

        switch (name) {
            case "button_no":
                manager.hide(ConfirmDialogController.class);
                GameSettings.gameOver = false;
                break;
            case "button_yes":
                // The main menu sets customLevel before it shows this dialog with the same
                // payload, so both presenters work on one GameData.
                gameData.difficulty = gameData.customLevel;
                manager.hide(ConfirmDialogController.class);
                GameSettings.gameOver = false;
                MessageManager.getInstance().dispatchMessage(0);
                break;
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onDataSet() {
        super.onDataSet();
        // gameData is set only here, so onSelect depends on this method having run first.
        gameData = (GameData) data.data;
        viewer.yesButton.addListener(clickListener);
        viewer.noButton.addListener(clickListener);
    }

    @Override
    public void setAlpha(float alpha) {

    }
}
