/*
 * Runs the game screen's face button, timer and best-time label, driven by MessageManager codes
 * and button presses. onDataSet takes GameData from the payload, sets up the board and shows the
 * best and saved times, resuming the timer when a saved time is above zero. setAlpha advances the
 * timer and keeps gameData.elapsedTime in step with the shown seconds. handleMessage maps code 0
 * to a reset, 1 to a loss, 26 to a win, 3 and 14 to face changes, and 10 and 16 to starting the
 * timer. GameSettings.gameOver is shared with the dialog controllers, which set and clear it.
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.VisualEffects;
import app.screen.presenter.ScreenPresenter;
import app.screen2.ScreenManager;
import app.ui.payload.DataPayload;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.dialogs.GameScreen;
import com.raldaria.minesweeper.settings.GameSettings;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;

/**
 * The constructor's codes must cover every case in handleMessage. Code 2 is registered but
 * has no case.
 */
public class SmileController extends ScreenPresenter<GameScreen, DataPayload> implements Telegraph {
    enum SmileState {
        DEFAULT,
        WAIT,
        WIN,
        GAMEOVER
    }

    private GameData gameData;
    /**
     * Fractional seconds that setAlpha accumulates while timerRunning is true.
     */
    private float elapsedSeconds;
    private int displaySeconds;
    private boolean timerRunning;
    /**
     * Last value setAlpha wrote, so elapsedTime is saved only when the whole second changes.
     */
    private int lastDisplaySeconds;

    public SmileController(DataPayload dataPayload, ScreenManager screenManager) {
        super(dataPayload, screenManager);
        this.showDelay = 0.0f;
        this.hideDelay = 0.0f;
        MessageManager.getInstance().addListeners(this, 0, 26, 1, 2, 16, 10, 3, 14);
    }

    /**
     * Leaves displaySeconds as it is, so callers that need a zero saved time clear it themselves,
     * as resetGame does.
     */
    private void resetTimerDisplay() {
        elapsedSeconds = 0f;
        viewer.currentDigits.setText("000");
        timerRunning = false;
    }

    /**
     * displaySeconds is zeroed before saving, so the saved time is 0 and onDataSet will not resume
     * the timer for a lost game.
     */
    private void onLose() {
        // Touch stays disabled, blocking board input, until startTimer enables it again.
        viewer.setTouchable(Touchable.disabled);
        timerRunning = false;
        GameSettings.gameOver = true;
        displaySeconds = 0;
        saveElapsedTime();
        setFace(SmileState.GAMEOVER);
        // DelayedScreenSwitch shows the game over dialog 1.75 seconds after the face changes.
        Timer.schedule(new DelayedScreenSwitch(this), 1.75f);
    }

    /**
     * Difficulty 1 to 4 selects easy, medium, hard or custom, and any other value leaves the label
     * unchanged. %03d pads the number, so 42 shows as 042.
     */
    private void showBestTimes() {
        switch (gameData.difficulty) {
            case 1:
                viewer.bestDigits.setText(String.format("%03d", gameData.bestTimeEasy));
                break;
            case 2:
                viewer.bestDigits.setText(String.format("%03d", gameData.bestTimeMedium));
                break;
            case 3:
                viewer.bestDigits.setText(String.format("%03d", gameData.bestTimeHard));
                break;
            case 4:
                viewer.bestDigits.setText(String.format("%03d", gameData.bestTimeCustom));
                break;
        }
    }

    /**
     * Sets both counters from the saved seconds so setAlpha carries on from there: a saved 57
     * shows 057, and the next tick adds to 57.
     */
    private void showSavedTime() {
        viewer.currentDigits.setText(String.format("%03d", gameData.elapsedTime));
        this.elapsedSeconds = gameData.elapsedTime;
        this.displaySeconds = gameData.elapsedTime;
    }

    private void resetGame() {
        setupBoard(false);
        setFace(SmileState.DEFAULT);
        resetTimerDisplay();
        displaySeconds = 0;
        saveElapsedTime();
        showBestTimes();

    }

    /**
     * Reverses onLose: touch is enabled again and gameOver is cleared.
     */
    private void startTimer() {
        viewer.setTouchable(Touchable.enabled);
        timerRunning = true;
        GameSettings.gameOver = false;
    }

    /**
     * Only a lower time replaces the stored one. Stored times start at 999, so a first medium win
     * at 120 seconds sets bestTimeMedium to 120.
     */
    private void saveBestTime() {
        switch (gameData.difficulty) {
            case 1:
                if (this.displaySeconds < gameData.bestTimeEasy)
                    gameData.bestTimeEasy = this.displaySeconds;
                break;
            case 2:
                if (this.displaySeconds < gameData.bestTimeMedium)
                    gameData.bestTimeMedium = this.displaySeconds;
                break;
            case 3:
                if (this.displaySeconds < gameData.bestTimeHard)
                    gameData.bestTimeHard = this.displaySeconds;
                break;
            case 4:
                if (this.displaySeconds < gameData.bestTimeCustom)
                    gameData.bestTimeCustom = this.displaySeconds;
                break;
        }
    }

    private void saveElapsedTime() {
        this.gameData.elapsedTime = this.displaySeconds;

    }

    private void onWin() {
        timerRunning = false;
        GameSettings.gameOver = true;
        // The best time must be taken before displaySeconds is zeroed. The best label itself
        // changes only at the next resetGame or onDataSet.
        saveBestTime();
        displaySeconds = 0;
        saveElapsedTime();
        setFace(SmileState.WIN);
    }

    @Override
    public void show() {
        super.show();
        // introShown is set once, so the intro dialog appears only for data that has never shown
        // it.
        if (!gameData.introShown) {
            manager.show(OkDialogController.class, data);
            GameSettings.gameOver = true;
            gameData.introShown = true;
        }
    }


    @Override
    protected void onDataSet() {
        super.onDataSet();
        gameData = (GameData) data.data;
        setupBoard(true);
        setFace(SmileState.DEFAULT);
        resetTimerDisplay();
        showBestTimes();
        showSavedTime();
        // Win, loss and reset all save 0, so only a game left in play resumes its timer here.
        if (this.gameData.elapsedTime > 0) {
            timerRunning = true;
        }
        viewer.playButton.addListener(clickListener);
        viewer.highScoresButton.addListener(clickListener);
        viewer.smileButton.addListener(clickListener);
    }

    @Override
    public void onSelect(String name) {
        if (name.contains("button")) {
            VisualEffects.playPrimaryEffect();
        }
        switch (name) {
            case "button_game":
                manager.show(MainMenuController.class, data);
                // Setting gameOver to true makes handleMessage ignore face codes 3 and 14 until
                // something clears it.
                GameSettings.gameOver = true;
                break;
            case "button_high_scores":
                manager.show(StatsDialogController.class, data);
                GameSettings.gameOver = true;
                break;
            case "button_smile":
                manager.show(ConfirmDialogController.class, data);
                GameSettings.gameOver = false;
                break;
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void setAlpha(float parentAlpha) {
        if (timerRunning) {
            elapsedSeconds += parentAlpha;
            displaySeconds = MathUtils.floor(elapsedSeconds);
            if (displaySeconds > 999) displaySeconds = 999;
            viewer.currentDigits.setText(String.format("%03d", displaySeconds));
            if (displaySeconds != lastDisplaySeconds) {
                saveElapsedTime();
            }
            lastDisplaySeconds = displaySeconds;
        }
    }

    /**
     * Always returns false. Code 10 only sets timerRunning, while 16 also enables touch and clears
     * gameOver. Codes 3 and 14 change the face only while gameOver is false.
     */
    @Override
    public boolean handleMessage(Telegram e) {
        // react to the board and game messages this controller listens to
        switch (e.message) {
            case 0:
                resetGame();
                break;
            case 1:
                onLose();
                break;
            case 3:
                if (!GameSettings.gameOver)
                    setFace(SmileState.WAIT);
                break;
            case 10:
                if (!timerRunning) {
                    timerRunning = true;
                }
                break;
            case 14:
                if (!GameSettings.gameOver) {
                    setFace(SmileState.DEFAULT);
                }
                break;
            case 16:
                startTimer();
                break;
            case 26:
                onWin();
                break;
        }
        return false;
    }

    /**
     * Both cases apply the difficulty to the viewer first. true binds viewer.board to gameData,
     * and false leaves the board to whatever handles message 9.
     */
    public void setupBoard(boolean adjustSize) {
        viewer.setDifficulty(gameData.difficulty);
        if (adjustSize) {
            viewer.board.bind(gameData);
        } else {
            MessageManager.getInstance().dispatchMessage(9);
        }

    }

    private void setFace(SmileState state) {
        switch (state) {
            case DEFAULT:
                viewer.smileButton.setStyleByName(data.skin, "smile_default");
                break;
            case WAIT:
                viewer.smileButton.setStyleByName(data.skin, "smile_wait");
                break;
            case WIN:
                viewer.smileButton.setStyleByName(data.skin, "smile_win");
                break;
            case GAMEOVER:
                viewer.smileButton.setStyleByName(data.skin, "smile_gameover");
                break;
        }
    }
}
