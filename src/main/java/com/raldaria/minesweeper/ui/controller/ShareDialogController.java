package com.raldaria.minesweeper.ui.controller;

import com.raldaria.minesweeper.dialogs.AboutDialog;
import com.raldaria.minesweeper.settings.GameSettings;

public class ShareDialogController extends b.c.a.e.d.b.a_2<AboutDialog, b.c.a.e.c.a.b_2> {

    public ShareDialogController(b.c.a.e.c.a.b_2 payload, b.c.a.e.d.i screenManager) {
        super(payload, screenManager);
        this.b_4 = 0.0f;
        this.c_3 = 0.0f;
    }

    @Override
    public void a(String name) {
        // Only names containing "button" make this call before the switch.
        if (name.contains("button")) {
            b.c.a.f.d.a();
        }
        switch (name) {
            case "button_close": {
                g.b(ShareDialogController.class);
                // Clearing gameOver lets SmileController change the face again on messages 3 and
                // 14.
                GameSettings.gameOver = false;
                break;
            }
            case "button_share": {
                com.badlogic.gdx.ai.msg.MessageManager.getInstance().dispatchMessage(7);
                break;
            }
            case "button_rate": {
                com.badlogic.gdx.ai.msg.MessageManager.getInstance().dispatchMessage(8);
                break;
            }
        }
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    protected void f() {
        super.f();
        // All three buttons share one listener, and a(String) tells them apart by name.
        a.closeButton.addListener(e_3);
        a.shareButton.addListener(e_3);
        a.rateButton.addListener(e_3);
    }

    @Override
    public void a(float alpha) {
    }

    @Override
    public void e() {
        super.e();
    }
}
