package com.raldaria.minesweeper.ui.controller;

import com.badlogic.gdx.Gdx;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.screens.main.MainScreen;
import com.raldaria.minesweeper.dialogs.GameOverDialog;
import com.raldaria.minesweeper.settings.GameSettings;

public class GameOverDialogController extends b.c.a.e.d.b.a_2<GameOverDialog, b.c.a.e.c.a.b_2> {


    public GameOverDialogController(b.c.a.e.c.a.b_2 payload, b.c.a.e.d.i screenManager) {
        super(payload, screenManager);
        this.b_4 = 0.0f;
        this.c_3 = 0.0f;
    }

    @Override
    public void a(String name) {
        // Unlike ShareDialogController, this call runs for every name.
        b.c.a.f.d.a();
        switch (name) {
            case "button_video":
                // On desktop, MainScreen is told it has focus instead of sending message 17.
                if (Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop) {
                    g.a(MainScreen.class).onFocusChanged(true);
                } else {
                    com.badlogic.gdx.ai.msg.MessageManager.getInstance().dispatchMessage(17);
                }
                break;
            case "button_restart":
                // Closes the dialog, then clears gameOver, then sends 0, which SmileController
                // handles by resetting the game.
                g.b(GameOverDialogController.class);
                GameSettings.gameOver = false;
                com.badlogic.gdx.ai.msg.MessageManager.getInstance().dispatchMessage(0);
                break;
            case "button_rate":
                com.badlogic.gdx.ai.msg.MessageManager.getInstance().dispatchMessage(8);
                break;
        }
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    protected void c() {
        super.c();

    }

    @Override
    public void e() {
        super.e();
        b.c.a.f.d.b();
    }

    @Override
    protected void f() {
        super.f();
        // The payload must be a GameData. Only without adsRemoved is the video button enabled and
        // given the listener.
        if(!((GameData) f.b).adsRemoved) {
            a.watchVideoButton.setDisabled(false);
            a.watchVideoButton.addListener(e_3);
        } else
            a.watchVideoButton.setDisabled(true);
        a.rateButton.addListener(e_3);
        a.restartButton.addListener(e_3);
    }

    @Override
    public void a(float alpha) {
    }
}
