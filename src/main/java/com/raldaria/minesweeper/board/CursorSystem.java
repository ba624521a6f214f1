/*
 * Tracks which board cell is under the finger and drives press, hold-to-flag and release together
 * with BoardInputListener, which it creates and registers. The listener writes touchX, touchY and
 * pressed. Each frame, processEntity maps the touch to a cell and updates the hovered entity and
 * its cover region, and update adds up hold time and flags the hovered cell after more than half a
 * second. On release the listener reads hovered, cellX, cellY and flagged. inputLocked is a static
 * switch set from outside that makes the next pass redraw every cover.
 */
package com.raldaria.minesweeper.board;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;

import app.resources.ResourceManager;
import app.resources.VisualEffects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;
import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.ecs.components.TransformComponent;
import com.raldaria.minesweeper.settings.GameSettings;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class CursorSystem extends IteratingSystem {
    private final ComponentMapper<TransformComponent> cellMapper;
    final ComponentMapper<CellComponent> stateMapper;
    private final ComponentMapper<SpriteComponent> spriteMapper;

    private Viewport viewport;

    private Vector3 tmp;

    int touchX;
    int touchY;

    boolean pressed;

    /**
     * The single cell currently shown as pressed; null when no touch is on the board.
     */
    Entity hovered;

    int cellX;
    int cellY;

    float holdTime;
    private float holdThreshold;

    private boolean playPending;
    /**
     * True from the moment a hold places a flag until touchUp clears it; while set, hold timing
     * and hover tracking stop.
     */
    boolean flagged;
    /**
     * Together with playPending, this lets the tertiary effect play once per press: the first
     * frame over a cell plays it, and only touchUp clears this flag.
     */
    boolean feedbackDone;

    public static boolean inputLocked;

    private final InputAdapter inputListener;

    public CursorSystem(Viewport viewport) {
        super(Family.all(TransformComponent.class, SpriteComponent.class).get());

        this.cellMapper = ComponentMapper.getFor(TransformComponent.class);
        this.stateMapper = ComponentMapper.getFor(CellComponent.class);
        this.spriteMapper = ComponentMapper.getFor(SpriteComponent.class);

        this.viewport = viewport;

        tmp = new Vector3();

        holdThreshold = 0.5f;
        flagged = false;

        // The listener is added to the global input processor, which must already be an
        // InputMultiplexer, or the cast throws.
        inputListener = new BoardInputListener(this);
        ((InputMultiplexer) Gdx.input.getInputProcessor()).addProcessor(inputListener);
    }

    // shows the hidden cover of the cell again
    void markCell(Entity entity) {
        SpriteComponent spriteHolder = spriteMapper.get(entity);
        spriteHolder.cover.setRegion(ResourceManager.instance.regionDrawables.get(-2));
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        // Cleared only after super.update has run processEntity for every entity, so a lock raised
        // by a message covers exactly one full pass.
        inputLocked = false;

        if (pressed && !flagged) {
            // Accumulates frame time; the check below needs strictly more than 0.5 s, reached on
            // about the 31st frame at 1/60 s per frame.
            holdTime += deltaTime;

            // holding a cell long enough flags it
            if (hovered != null && holdTime > holdThreshold) {
                CellComponent stateHolder = stateMapper.get(hovered);
                SpriteComponent spriteHolder = spriteMapper.get(hovered);

                if (!stateHolder.cell.flagged) {
                    spriteHolder.cover.setRegion(ResourceManager.instance.regionDrawables.get(9));
                    stateHolder.cell.flagged = true;

                    flagged = true;

                    MessageManager
                            .getInstance()
                            .dispatchMessage(14);
                }

                // Reset even when the cell was already flagged, so holding on a flagged cell does
                // nothing; removing the flag goes through touchUp instead.
                holdTime = 0f;
            }
        }

        if (playPending && !feedbackDone) {
            VisualEffects.playTertiaryEffect();

            playPending = false;
            feedbackDone = true;
        }
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        if (inputLocked) {
            CellComponent stateHolder = stateMapper.get(entity);
            SpriteComponent spriteHolder = spriteMapper.get(entity);

            if (!stateHolder.cell.flagged) {
                spriteHolder.cover.setRegion(ResourceManager.instance.regionDrawables.get(-2));
            } else {
                spriteHolder.cover.setRegion(ResourceManager.instance.regionDrawables.get(9));
            }
        }

        if (!pressed || flagged) {
            return;
        }

        Camera camera = viewport.getCamera();
        tmp.set(touchX, touchY, 0);
        camera.unproject(tmp, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());

        // Floors world coordinates to cell indices and undoes the y offset that CellRenderSystem
        // adds: touch (3.7, 5.2) with elapsedTime 0 gives cell (3, 5).
        cellX = MathUtils.floor(tmp.x);
        cellY = MathUtils.floor(tmp.y - (GameSettings.elapsedTime));

        if (cellX >= 0 && cellX < GameSettings.boardWidth
                && cellY >= 0 && cellY < GameSettings.boardHeight) {
            TransformComponent cellHolder = cellMapper.get(entity);
            Vector2 pos = cellHolder.position;

            // Only the entity sitting on that cell continues, so in each frame at most one entity
            // updates the hover.
            if (pos.x != cellX || pos.y != cellY) {
                return;
            }

            if (hovered != null && !hovered.equals(entity)) {
                CellComponent stateHolder = stateMapper.get(hovered);

                if (!stateHolder.cell.flagged) {
                    markCell(hovered);
                }

                holdTime = 0f;
            }

            CellComponent stateHolder = stateMapper.get(entity);

            if (!stateHolder.cell.flagged) {
                SpriteComponent spriteHolder = spriteMapper.get(entity);
                spriteHolder.cover.setRegion(ResourceManager.instance.regionDrawables.get(-1));
            }

            hovered = entity;

            MessageManager
                    .getInstance()
                    .dispatchMessage(3);

            playPending = true;
            return;
        }

        // the touch is outside the board
        if (hovered != null) {
            if (!stateMapper.get(hovered).cell.flagged) {
                markCell(hovered);
            }
            hovered = null;
            holdTime = 0f;

            MessageManager
                    .getInstance()
                    .dispatchMessage(14);
        }
    }
}
