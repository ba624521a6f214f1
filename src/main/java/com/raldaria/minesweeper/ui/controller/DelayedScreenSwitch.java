/*
 * Timer task that, when run, shows GameOverDialogController through its SmileController's manager
 * with that controller's data.
 */
package com.raldaria.minesweeper.ui.controller;

import com.badlogic.gdx.utils.Timer;

class DelayedScreenSwitch extends Timer.Task {
    final SmileController owner;
    DelayedScreenSwitch(SmileController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // show the game over dialog
        owner.manager.show(GameOverDialogController.class, owner.data);
    }
}
