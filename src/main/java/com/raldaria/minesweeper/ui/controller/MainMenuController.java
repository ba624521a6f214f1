/*
 * Presents the main menu and keeps its widgets in step with the GameData carried by the payload.
 * onDataSet reads the sound flag, style mode and difficulty into the labels and the checked size
 * button, then registers one click listener on every control; onSelect then routes each click by
 * actor name. New hides the menu and opens the confirmation presenter, and How to play and About
 * each hide it and open another presenter with the same payload. Sound and style change GameData
 * in place.
 */
package com.raldaria.minesweeper.ui.controller;

import app.resources.ResourceManager;
import app.resources.VisualEffects;
import app.ui.payload.DataPayload;
import app.screen2.ScreenManager;
import app.screen.presenter.ScreenPresenter;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.dialogs.MainMenuScreen;

public class MainMenuController extends ScreenPresenter<MainMenuScreen, DataPayload> {
    private GameData gameData;

    public MainMenuController(DataPayload data, ScreenManager screenManager) {
        super(data, screenManager);

        showDelay = 0;
        hideDelay = 0;
    }

    /**
     * Maps difficulty 1 to 4 onto the four size buttons; any other value leaves all of them
     * unchecked.
     */
    private void checkDifficulty(int difficulty){
        switch(difficulty){
            case 1:
                viewer.smallButton.setChecked(true);
                break;
            case 2:
                viewer.mediumButton.setChecked(true);
                break;
            case 3:
                viewer.bigButton.setChecked(true);
                break;
            case 4:
                viewer.veryBigButton.setChecked(true);
                break;
        }
    }

    private void updateSoundLabel(){
        if(gameData.soundEnabled){
            viewer.soundButton.setText("Sound On");
        }else{
            viewer.soundButton.setText("Sound Off");
        }
    }

    @Override
    public void onSelect(String name) {
        // Plays the effect for every name, including clicks on dialogTable, which match no case.
        VisualEffects.playPrimaryEffect();

        switch (name) {
            case "button_new":
                // The checked index starts at zero while levels start at 1, so the first size
                // button gives customLevel 1. difficulty itself changes only when the confirmation
                // is accepted.
                gameData.customLevel = viewer.sizeGroup.getCheckedIndex() + 1;
                manager.hide(MainMenuController.class);
                manager.show(ConfirmDialogController.class, data);
                break;
            case "button_close":
                manager.hide(MainMenuController.class);
                GameSettings.gameOver = false;
                break;
            case "button_sound":
                gameData.soundEnabled = !gameData.soundEnabled;
                updateSoundLabel();
                break;
            case "button_style":
                // Example: mode 2 becomes 3 and wraps to 1, while mode 1 becomes 2. The theme is
                // switched before message 27 is dispatched.
                gameData.mode ++;

                // Styles cycle between 1 and 2
                if(gameData.mode > 2){
                    gameData.mode = 1;
                }

                applyStyle(gameData.mode);
                updateStyleLabel(gameData.mode);
                MessageManager.getInstance().dispatchMessage(27);
                break;
            case "button_howtoplay":
                manager.hide(MainMenuController.class);
                manager.show(OkDialogController.class, data);
                break;
            case "button_about":
                manager.hide(MainMenuController.class);
                manager.show(ShareDialogController.class, data);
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

        // Syncs the widgets to the stored values before any listeners are attached.
        updateSoundLabel();
        updateStyleLabel(gameData.mode);
        checkDifficulty(gameData.difficulty);


        viewer.dialogTable.addListener(clickListener);
        viewer.newButton.addListener(clickListener);
        viewer.smallButton.addListener(clickListener);
        viewer.mediumButton.addListener(clickListener);
        viewer.bigButton.addListener(clickListener);
        viewer.veryBigButton.addListener(clickListener);
        viewer.soundButton.addListener(clickListener);
        viewer.styleButton.addListener(clickListener);
        viewer.howToPlayButton.addListener(clickListener);
        viewer.aboutButton.addListener(clickListener);
        viewer.closeButton.addListener(clickListener);
    }

    @Override
    public void setAlpha(float alpha) {

    }

    /**
     * Ids other than 1 and 2 leave the label unchanged.
     */
    public void updateStyleLabel(int id) {
        switch (id){
            case 1:
                viewer.styleButton.setText("Light Style");
                break;
            case 2:
                viewer.styleButton.setText("Dark Style");
                break;
        }
    }

    /**
     * Ids other than 1 and 2 keep the current theme.
     */
    public void applyStyle(int id) {
        switch (id){
            case 1:
                ResourceManager.instance.setDefaultTheme();
                break;
            case 2:
                ResourceManager.instance.setDarkTheme();
                break;
        }
    }
}
