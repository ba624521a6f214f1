/*
 * Handles the how-to-play dialog. Its only active choice, button_ok, hides this presenter and
 * clears GameSettings.gameOver; the click effect plays for any name containing "button".
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.VisualEffects;
import app.ui.payload.DataPayload;
import app.screen2.ScreenManager;
import app.screen.presenter.ScreenPresenter;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.dialogs.HowToPlayDialog;

public class OkDialogController extends ScreenPresenter<HowToPlayDialog, DataPayload> {

    public OkDialogController(DataPayload data, ScreenManager screenManager) {
        super(data, screenManager);

        showDelay = 0;
        hideDelay = 0;
    }

    @Override
    public void onSelect(String name) {

        if (name.contains("button")) {
            VisualEffects.playPrimaryEffect();
        }

        switch (name) {
            case "button_ok":
                manager.hide(OkDialogController.class);
                GameSettings.gameOver = false;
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

        // Only the OK button gets the listener, so it is the single source of selections, and no
        // GameData is read here.
        viewer.okButton.addListener(clickListener);
    }

    @Override
    public void setAlpha(float alpha) {

    }
}
