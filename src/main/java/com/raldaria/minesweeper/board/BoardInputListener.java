/*
 * Turns touch and key events into cursor state and board messages. touchDown and touchDragged
 * store the press position on the shared CursorSystem, whose per-frame update tracks the hovered
 * cell and long-press flagging. touchUp then asks for a reveal through message 10, removes a flag,
 * or does nothing if the press itself placed a flag. Touch handling is skipped while
 * GameSettings.won or gameOver is set, and each handler returns the InputAdapter result (false),
 * so other processors in the multiplexer still see the event.
 */
package com.raldaria.minesweeper.board;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.InputAdapter;

import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.board2.MinesweeperBoard;
import com.raldaria.minesweeper.settings.GameSettings;

class BoardInputListener extends InputAdapter {
    final CursorSystem cursor;

    BoardInputListener(CursorSystem cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (!GameSettings.won && !GameSettings.gameOver) {
            cursor.pressed = true;
            cursor.touchX = screenX;
            cursor.touchY = screenY;
        }

        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!GameSettings.won && !GameSettings.gameOver) {
            cursor.pressed = false;

            if (cursor.hovered != null) {
                CellComponent stateHolder = cursor.stateMapper.get(cursor.hovered);

                if (!stateHolder.cell.flagged) {
                    // the cell isn't flagged, so releasing it opens it
                    cursor.markCell(cursor.hovered);

                    // A release that ends a long press must not also reveal, and cursor.flagged is
                    // true only when this press placed the flag. The index comes from cellX and
                    // cellY, which CursorSystem set when it chose the hovered entity.
                    if (!cursor.flagged)
                        MessageManager.getInstance()
                                .dispatchMessage(10,
                                        Integer.valueOf(MinesweeperBoard.indexOf(cursor.cellX, cursor.cellY)));
                } else if (!cursor.flagged) {
                    // a short press on a flagged cell removes the flag
                    cursor.markCell(cursor.hovered);
                    stateHolder.cell.flagged = false;
                }

                cursor.hovered = null;
            }

            MessageManager
                    .getInstance()
                    .dispatchMessage(14);

            // Reset so the next press starts timing from zero and can flag again.
            cursor.holdTime = 0f;
            cursor.flagged = false;
        }

        // Cleared outside the game check, so the feedback effect may play once on the next press.
        cursor.feedbackDone = false;
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Shortcuts are dropped once the game is over; S and L pass the same file name as
        // extraInfo, which PersistentValue uses for saving and loading.
        if (GameSettings.gameOver) {
            return super.keyUp(keycode);
        }

        if (keycode == 42) { // N
            MessageManager.getInstance()
                    .dispatchMessage(0);
        } else if (keycode == 35) { // G
            MessageManager.getInstance()
                    .dispatchMessage(1);
        } else if (keycode == 47) { // S
            MessageManager.getInstance()
                    .dispatchMessage(18, "data.svg");
        } else if (keycode == 40) { // L
            MessageManager.getInstance()
                    .dispatchMessage(19, "data.svg");
        } else if (keycode == 49) { // U
            MessageManager.getInstance()
                    .dispatchMessage(21);
        }

        return super.keyUp(keycode);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (!GameSettings.won && !GameSettings.gameOver) {
            cursor.touchX = screenX;
            cursor.touchY = screenY;
        }

        return super.touchDragged(screenX, screenY, pointer);
    }
}
