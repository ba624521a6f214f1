package com.raldaria.minesweeper.board;

import b.a.a.a.b_2;
import b.a.a.a.f;
import b.a.b.a.a.c;
import b.a.b.g_2;
import b.a.b.j;
import b.a.b.k;

import app.resources.ResourceManager;
import app.resources.VisualEffects;

import com.badlogic.gdx.math.B;
import com.badlogic.gdx.math.C;
import com.badlogic.gdx.math.u;
import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.ecs.components.TransformComponent;
import com.raldaria.minesweeper.settings.GameSettings;

/**
 * Tracks the cell under the touch, highlights it, and flags it after a hold longer than
 * holdThreshold seconds. BoardInputListener writes the touch state into the package-private
 * fields.
 */
public class CursorSystem extends b.a.a.c.a_2 {
    private final b_2<TransformComponent> cellMapper;
    final b_2<CellComponent> stateMapper;
    private final b_2<SpriteComponent> spriteMapper;

    private com.badlogic.gdx.utils.c.d viewport;

    private C tmp;

    int touchX;
    int touchY;

    boolean pressed;

    f hovered;

    int cellX;
    int cellY;

    float holdTime;
    private float holdThreshold;

    private boolean playPending;
    boolean flagged;
    boolean feedbackDone;

    public static boolean inputLocked;

    private final j inputListener;

    public CursorSystem(com.badlogic.gdx.utils.c.d viewport) {
        super(b.a.a.a.j.a(TransformComponent.class, SpriteComponent.class).a());

        this.cellMapper = b_2.a(TransformComponent.class);
        this.stateMapper = b_2.a(CellComponent.class);
        this.spriteMapper = b_2.a(SpriteComponent.class);

        this.viewport = viewport;

        tmp = new C();

        // 0.5 s, which at 60 frames per second is about 30 frames.
        holdThreshold = 0.5f;
        flagged = false;

        inputListener = new BoardInputListener(this);
        ((k) g_2.d.b()).a(inputListener);
    }

    // shows the hidden cover of the cell again
    void markCell(f entity) {
        SpriteComponent spriteHolder = spriteMapper.a(entity);
        spriteHolder.cover.a(ResourceManager.instance.regionDrawables.get(-2));
    }

    @Override
    public void a(float deltaTime) {
        super.a(deltaTime);

        // Cleared on every update once the base update has run, so a lock set by REFRESH_CELLS
        // lasts one pass.
        inputLocked = false;

        // Stops counting once this press has placed a flag, until the release resets it.
        if (pressed && !flagged) {
            holdTime += deltaTime;

            // holding a cell long enough flags it
            if (hovered != null && holdTime > holdThreshold) {
                CellComponent stateHolder = stateMapper.a(hovered);
                SpriteComponent spriteHolder = spriteMapper.a(hovered);

                if (!stateHolder.cell.flagged) {
                    spriteHolder.cover.a(ResourceManager.instance.regionDrawables.get(9));
                    stateHolder.cell.flagged = true;

                    flagged = true;

                    c
                            .c()
                            .a(14);
                }

                holdTime = 0f;
            }
        }

        // Plays the effect at most once per press, because feedbackDone is cleared only on
        // release.
        if (playPending && !feedbackDone) {
            VisualEffects.playTertiaryEffect();

            playPending = false;
            feedbackDone = true;
        }
    }

    @Override
    protected void a(f entity, float deltaTime) {
        // While locked, every cover is reset to match its flag state.
        if (inputLocked) {
            CellComponent stateHolder = stateMapper.a(entity);
            SpriteComponent spriteHolder = spriteMapper.a(entity);

            if (!stateHolder.cell.flagged) {
                spriteHolder.cover.a(ResourceManager.instance.regionDrawables.get(-2));
            } else {
                spriteHolder.cover.a(ResourceManager.instance.regionDrawables.get(9));
            }
        }

        if (!pressed || flagged) {
            return;
        }

        com.badlogic.gdx.graphics.a_2 camera = viewport.b();
        tmp.c(touchX, touchY, 0);
        camera.b(tmp, viewport.e(), viewport.f(), viewport.d(), viewport.c());

        // cellY subtracts the elapsedTime that CellRenderSystem adds to the face's y, so hits
        // track the drawn cells.
        cellX = u.c(tmp.f);
        cellY = u.c(tmp.g - (GameSettings.elapsedTime));

        if (cellX >= 0 && cellX < GameSettings.boardWidth
                && cellY >= 0 && cellY < GameSettings.boardHeight) {
            TransformComponent cellHolder = cellMapper.a(entity);
            B pos = cellHolder.position;

            // Every entity sees the same touch, and only the one whose position equals the cell
            // continues, so positions must hold whole numbers.
            if (pos.d != cellX || pos.e != cellY) {
                return;
            }

            // Moving to another cell restores the old cover unless it is flagged, and restarts the
            // hold timer.
            if (hovered != null && !hovered.equals(entity)) {
                CellComponent stateHolder = stateMapper.a(hovered);

                if (!stateHolder.cell.flagged) {
                    markCell(hovered);
                }

                holdTime = 0f;
            }

            CellComponent stateHolder = stateMapper.a(entity);

            if (!stateHolder.cell.flagged) {
                SpriteComponent spriteHolder = spriteMapper.a(entity);
                spriteHolder.cover.a(ResourceManager.instance.regionDrawables.get(-1));
            }

            hovered = entity;

            c
                    .c()
                    .a(3);

            playPending = true;
            return;
        }

        // the touch is outside the board
        if (hovered != null) {
            markCell(hovered);
            hovered = null;
            holdTime = 0f;

            c
                    .c()
                    .a(14);
        }
    }
}
