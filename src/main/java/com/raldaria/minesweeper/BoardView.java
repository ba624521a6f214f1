/*
 * Draws the board each frame through an Ashley engine holding a cursor system and two render
 * systems. init must run first: it builds the GameController, registers this view and the
 * controller as message listeners and gives the controller the game data. A cells-built message
 * replaces every entity with one per cell, and a loaded-value message swaps in a different
 * GameData. dispose removes both listeners with the same message lists that init used.
 */
package com.raldaria.minesweeper;

import app.resources.ResourceManager;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.raldaria.minesweeper.board.CellRenderSystem;
import com.raldaria.minesweeper.board.CursorSystem;
import com.raldaria.minesweeper.board.SortedRenderSystem;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.ecs.components.TransformComponent;
import com.raldaria.minesweeper.screen.GameController;
import com.raldaria.minesweeper.screens.GameScreenActor;

/**
 * Draws the board of GameScreenActor: an Ashley engine holds one entity per cell, rebuilt whenever
 * the cells are built (message 4), and the GameController plays the rounds.
 */
public class BoardView implements Telegraph {
    private static final int CELLS_BUILT = 4;
    private static final int VALUE_LOADED = 20;
    /**
     * IDs handed to the controller's own handleMessage; dispose reuses this array so exactly these
     * are removed again.
     */
    private static final int[] CONTROLLER_MESSAGES = {0, 1, 10, 16, 27};

    private Engine engine;
    private GameController controller;
    private SpriteBatch batch;
    private GameData gameData;

    public void init(GameScreenActor actor, SpriteBatch batch, GameData gameData) {
        this.batch = batch;
        this.gameData = gameData;
        controller = new GameController(actor);

        engine = new Engine();
        engine.addSystem(new CursorSystem(controller.getViewport()));
        engine.addSystem(new CellRenderSystem());
        engine.addSystem(new SortedRenderSystem(batch));

        MessageManager.getInstance().addListeners(this, CELLS_BUILT, VALUE_LOADED);
        MessageManager.getInstance().addListeners(controller, CONTROLLER_MESSAGES);
        controller.setBoardHolder(gameData);
    }

    public void resize(int width, int height) {
        controller.resize(width, height);
    }

    public void render() {
        // The combined matrix of the controller's camera maps one-unit cells onto the screen, so
        // it must be on the batch before the render systems draw.
        batch.setProjectionMatrix(controller.getCamera().combined);
        engine.update(Gdx.graphics.getDeltaTime());
    }

    public void dispose() {
        MessageManager.getInstance().removeListener(this, CELLS_BUILT, VALUE_LOADED);
        MessageManager.getInstance().removeListener(controller, CONTROLLER_MESSAGES);
        engine.removeAllEntities();
        engine.removeAllSystems();
        controller.dispose();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Telegram msg) {
        if (msg.message == VALUE_LOADED) {
            // A loaded game replaces the board's cells; with nothing saved, the game shown stays.
            if (msg.extraInfo != gameData) {
                // Comparison is by reference: dispatching the same GameData object again does
                // nothing, while a different object disposes the controller's current board and
                // hands it the new data.
                gameData = (GameData) msg.extraInfo;
                controller.dispose();
                controller.setBoardHolder(gameData);
            }
            return false;
        }

        // Any other message is taken as cells-built, whose extra info must be an Array of
        // MineCell. Clearing first keeps one entity per cell, e.g. a 9 by 9 board always holds 81
        // entities, never 162.
        engine.removeAllEntities();
        for (MineCell cell : (Array<MineCell>) msg.extraInfo) {
            engine.addEntity(createCell(cell));
        }
        return false;
    }

    private Entity createCell(MineCell cell) {
        TransformComponent transform = new TransformComponent();
        transform.position.set(cell.column, cell.row);

        SpriteComponent sprite = new SpriteComponent();
        sprite.face = createSprite(ResourceManager.instance.regionDrawables.get(cell.value));
        // Keys follow the skin's region table: the face uses the cell's own value, and the cover
        // uses the flag region (9) when flagged, otherwise the plain closed cell (-2).
        sprite.cover = createSprite(ResourceManager.instance.regionDrawables.get(cell.flagged ? 9 : -2));

        CellComponent state = new CellComponent();
        state.cell = cell;

        Entity entity = new Entity();
        entity.add(transform);
        entity.add(sprite);
        entity.add(state);
        return entity;
    }

    private static Sprite createSprite(TextureRegion region) {
        // One cell is one world unit.
        Sprite sprite = new Sprite(region);
        sprite.setSize(1f, 1f);
        return sprite;
    }
}
