/*
 * Presents the about dialog with close, share and rate buttons, each wired to clickListener in
 * onDataSet. onSelect closes the dialog and clears gameOver, or it dispatches message 7 for share
 * and 8 for rate. Show and hide run with no delay.
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.VisualEffects;
import app.screen.presenter.ScreenPresenter;
import app.screen2.ScreenManager;
import app.ui.payload.DataPayload;
import com.raldaria.minesweeper.dialogs.AboutDialog;
import com.raldaria.minesweeper.settings.GameSettings;
import com.badlogic.gdx.ai.msg.MessageManager;

public class ShareDialogController extends ScreenPresenter<AboutDialog, DataPayload> {

    public ShareDialogController(DataPayload payload, ScreenManager screenManager) {
        super(payload, screenManager);
        this.showDelay = 0.0f;
        this.hideDelay = 0.0f;
    }

    @Override
    public void onSelect(String name) {
        // Only names containing "button" play the sound; any other name reaches the switch
        // silently and matches no case.
        if (name.contains("button")) {
            VisualEffects.playPrimaryEffect();
        }
        switch (name) {
            case "button_close": {
                manager.hide(ShareDialogController.class);
                // Clearing gameOver lets SmileController act on face codes 3 and 14 again.
                GameSettings.gameOver = false;
                break;
            }
            case "button_share": {
                MessageManager.getInstance().dispatchMessage(7);
                break;
            }
            case "button_rate": {
                MessageManager.getInstance().dispatchMessage(8);
                break;
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    protected void onDataSet() {
        super.onDataSet();
        viewer.closeButton.addListener(clickListener);
        viewer.shareButton.addListener(clickListener);
        viewer.rateButton.addListener(clickListener);
    }

    @Override
    public void setAlpha(float alpha) {
    }

    @Override
    public void show() {
        super.show();
    }
}
