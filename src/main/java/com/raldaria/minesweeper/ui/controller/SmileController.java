package com.raldaria.minesweeper.ui.controller;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.dialogs.GameScreen;
import com.raldaria.minesweeper.settings.GameSettings;

/**
 * The codes registered in the constructor must cover every case in a(e). Code 2 is registered but
 * has no case.
 */
public class SmileController extends b.c.a.e.d.b.a_2<GameScreen, b.c.a.e.c.a.b_2> implements com.badlogic.gdx.ai.msg.Telegraph {
    enum SmileState {
        DEFAULT,
        WAIT,
        WIN,
        GAMEOVER
    }

    private GameData gameData;
    private float elapsedSeconds;
    private int displaySeconds;
    private boolean timerRunning;
    private int lastDisplaySeconds;

    public SmileController(b.c.a.e.c.a.b_2 dataPayload, b.c.a.e.d.i screenManager) {
        super(dataPayload, screenManager);
        this.b_4 = 0.0f;
        this.c_3 = 0.0f;
        com.badlogic.gdx.ai.msg.MessageManager.getInstance().addListeners(this, 0, 26, 1, 2, 16, 10, 3, 14);
    }

    private void resetTimerDisplay() {
        elapsedSeconds = 0f;
        a.currentDigits.setText("000");
        timerRunning = false;
    }

    /**
     * displaySeconds is zeroed before saving, so the persisted time is 0 and f() will not resume
     * the timer for a lost game.
     */
    private void onLose() {
        a.setTouchable(Touchable.disabled);
        timerRunning = false;
        GameSettings.gameOver = true;
        displaySeconds = 0;
        saveElapsedTime();
        setFace(SmileState.GAMEOVER);
        Timer.schedule(new DelayedScreenSwitch(this), 1.75f);
    }

    /**
     * A difficulty outside 1 to 4 leaves the best-time text unchanged.
     */
    private void showBestTimes() {
        switch (gameData.difficulty) {
            case 1:
                a.bestDigits.setText(String.format("%03d", gameData.bestTimeEasy));
                break;
            case 2:
                a.bestDigits.setText(String.format("%03d", gameData.bestTimeMedium));
                break;
            case 3:
                a.bestDigits.setText(String.format("%03d", gameData.bestTimeHard));
                break;
            case 4:
                a.bestDigits.setText(String.format("%03d", gameData.bestTimeCustom));
                break;
        }
    }

    private void showSavedTime() {
        a.currentDigits.setText(String.format("%03d", gameData.elapsedTime));
        // Resumes from whole seconds, so any fraction of a second is lost.
        this.elapsedSeconds = gameData.elapsedTime;
        this.displaySeconds = gameData.elapsedTime;
    }

    private void resetGame() {
        setupBoard(false);
        setFace(SmileState.DEFAULT);
        resetTimerDisplay();
        // Persists 0 so a restarted app does not resume the old game's timer.
        displaySeconds = 0;
        saveElapsedTime();
        showBestTimes();

    }

    private void startTimer() {
        a.setTouchable(Touchable.enabled);
        timerRunning = true;
        GameSettings.gameOver = false;
    }

    /**
     * Lower is better and the comparison is strict, so a capped time of 999 never replaces the
     * initial 999.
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

    /**
     * saveBestTime must run before displaySeconds is zeroed, or 0 would be stored as the best
     * time.
     */
    private void onWin() {
        timerRunning = false;
        GameSettings.gameOver = true;
        saveBestTime();
        displaySeconds = 0;
        saveElapsedTime();
        setFace(SmileState.WIN);
    }

    @Override
    public void e() {
        super.e();
        // Only on the first show. gameOver stays true while the intro dialog is open, so messages
        // 3 and 14 leave the face alone.
        if (!gameData.introShown) {
            g.a(OkDialogController.class, f);
            GameSettings.gameOver = true;
            gameData.introShown = true;
        }
    }


    @Override
    protected void f() {
        super.f();
        gameData = (GameData) f.b;
        setupBoard(true);
        setFace(SmileState.DEFAULT);
        resetTimerDisplay();
        showBestTimes();
        showSavedTime();
        // The timer resumes only for a game whose saved time is above 0.
        if (this.gameData.elapsedTime > 0) {
            timerRunning = true;
        }
        a.playButton.addListener(e_3);
        a.highScoresButton.addListener(e_3);
        a.smileButton.addListener(e_3);
    }

    @Override
    public void a(String name) {
        if (name.contains("button")) {
            b.c.a.f.d.a();
        }
        switch (name) {
            case "button_game":
                g.a(MainMenuController.class, f);
                // While a menu is open, gameOver makes messages 3 and 14 leave the face alone.
                GameSettings.gameOver = true;
                break;
            case "button_high_scores":
                g.a(StatsDialogController.class, f);
                GameSettings.gameOver = true;
                break;
            case "button_smile":
                g.a(ConfirmDialogController.class, f);
                GameSettings.gameOver = false;
                break;
        }
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(float parentAlpha) {
        // The argument is summed into elapsedSeconds on every call. The display is capped at 999
        // to fit "%03d". GameData is written only when the shown second changes.
        if (timerRunning) {
            elapsedSeconds += parentAlpha;
            displaySeconds = MathUtils.floor(elapsedSeconds);
            if (displaySeconds > 999) displaySeconds = 999;
            a.currentDigits.setText(String.format("%03d", displaySeconds));
            if (displaySeconds != lastDisplaySeconds) {
                saveElapsedTime();
            }
            lastDisplaySeconds = displaySeconds;
        }
    }

    @Override
    public boolean handleMessage(com.badlogic.gdx.ai.msg.Telegram e) {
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
                // Unlike 16, message 10 starts the timer without enabling touch or clearing
                // gameOver.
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
        // Always returns false.
        return false;
    }

    public void setupBoard(boolean adjustSize) {
        a.setDifficulty(gameData.difficulty);
        // The first setup binds the board view to gameData. Later setups send message 9 instead.
        if (adjustSize) {
            a.board.bind(gameData);
        } else {
            com.badlogic.gdx.ai.msg.MessageManager.getInstance().dispatchMessage(9);
        }

    }

    private void setFace(SmileState state) {
        switch (state) {
            case DEFAULT:
                a.smileButton.a(f.a, "smile_default");
                break;
            case WAIT:
                a.smileButton.a(f.a, "smile_wait");
                break;
            case WIN:
                a.smileButton.a(f.a, "smile_win");
                break;
            case GAMEOVER:
                a.smileButton.a(f.a, "smile_gameover");
                break;
        }
    }
}
