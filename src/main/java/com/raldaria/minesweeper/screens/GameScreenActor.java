package com.raldaria.minesweeper.screens;

import b.a.b.g_2;
import b.a.b.h.a.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.raldaria.minesweeper.BoardView;
import com.raldaria.minesweeper.data.GameData;

public class GameScreenActor extends b_2 {
    private BoardView boardView;
    public float elapsedTime = 0f;
    public int timerTicks = 0;
    public int pendingSmile = 0;

    public GameScreenActor() {
        boardView = new BoardView();
    }

    public void bind(GameData gameData) {
        // Must run once the actor is on a stage, since both getStage() and the screen size are
        // used here.
        boardView.init(this, (k) getStage().r(), gameData);
        boardView.resize(g_2.b.c(), g_2.b.b());
    }

    @Override
    public void clear() {
        super.clear();
        // The board view is disposed with the actor's children, so bind must run again before
        // drawing.
        boardView.dispose();
    }

    @Override
    public void draw(a_2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The board is drawn after the actor's own content, so it appears on top of it.
        boardView.render();
        batch.b(this.getStage().s().f);
    }
}
