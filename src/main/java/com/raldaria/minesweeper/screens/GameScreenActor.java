/*
 * Scene2d actor that hosts a BoardView. bind gives the view the stage batch and the game data and
 * sizes it to the window, draw renders it each frame, and clear disposes it.
 */
package com.raldaria.minesweeper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.raldaria.minesweeper.BoardView;
import com.raldaria.minesweeper.data.GameData;

public class GameScreenActor extends Actor {
    private BoardView boardView;
    public float cellSize = 0f;
    public int rows = 0;
    public int columns = 0;

    public GameScreenActor() {
        boardView = new BoardView();
    }

    public void bind(GameData gameData) {
        // getStage() is set only once the actor is on a stage, so bind must come after it is
        // added.
        boardView.init(this, (SpriteBatch) getStage().getBatch(), gameData);
        boardView.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void clear() {
        super.clear();
        boardView.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        boardView.render();
        batch.setProjectionMatrix(this.getStage().getCamera().combined);
    }
}
