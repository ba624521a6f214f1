/*
 * Fills the high-scores dialog from the payload's GameData and handles its buttons. The best times
 * for the four levels go into their labels when the data is set. Close or ok hides the presenter
 * and clears the game-over flag, while share dispatches message 7 and leaves the dialog open.
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.VisualEffects;
import app.ui.payload.DataPayload;
import app.screen2.ScreenManager;
import app.screen.presenter.ScreenPresenter;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.dialogs.HighScoresDialog;

public class StatsDialogController extends ScreenPresenter<HighScoresDialog, DataPayload> {
    private GameData gameData;

    public StatsDialogController(DataPayload data, ScreenManager screenManager) {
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
            case "button_close":
            // Both names close the dialog in the same way.
            case "button_ok":
                manager.hide(StatsDialogController.class);
                GameSettings.gameOver = false;
                break;
            case "button_share":
                // Share leaves the dialog open and does not touch gameOver.
                MessageManager.getInstance().dispatchMessage(7);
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
        gameData = (GameData) data.data;

        // The space flag and width 3 pad the number: 42 becomes " 42" and 7 becomes "  7", while
        // 1234 prints as " 1234" because the width is only a minimum.
        String score = String.format("% 3d", gameData.bestTimeEasy);
        viewer.smallScoreLabel.setText(score);

        score = String.format("% 3d", gameData.bestTimeMedium);
        viewer.mediumScoreLabel.setText(score);

        score = String.format("% 3d", gameData.bestTimeHard);
        viewer.bigScoreLabel.setText(score);

        score = String.format("% 3d", gameData.bestTimeCustom);
        viewer.veryBigScoreLabel.setText(score);

        viewer.shareButton.addListener(clickListener);
        viewer.okButton.addListener(clickListener);
    }

    @Override
    public void setAlpha(float alpha) {

    }
}
