package com.raldaria.minesweeper.board;

import b.a.a.a.b_2;
import b.a.a.a.f;
import b.a.a.a.j;

import app.resources.ResourceManager;

import com.badlogic.gdx.graphics.g2d.k;
import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.board2.MineCell;

/**
 * Collects sprite entities during the update, then draws them sorted by sprite order: the cover
 * for unopened cells, otherwise the face set to the region for the cell's value.
 */
public class SortedRenderSystem extends b.a.a.c.a_2 {
    private final b_2<CellComponent> stateMapper;
    final b_2<SpriteComponent> spriteMapper;

    private final k batch;

    private final com.badlogic.gdx.utils.a_2<f> pending;

    public SortedRenderSystem(k spriteBatch) {
        super(j.a(SpriteComponent.class).a());

        stateMapper = b_2.a(CellComponent.class);
        spriteMapper = b_2.a(SpriteComponent.class);

        this.batch = spriteBatch;
        pending = new com.badlogic.gdx.utils.a_2<>();
    }

    @Override
    public void a(float deltaTime) {
        super.a(deltaTime);

        // draw the collected entities in the order of their sprites
        pending.sort(new CellComparator(this));

        for (f entity : pending) {
            CellComponent state = stateMapper.a(entity);
            SpriteComponent sprite = spriteMapper.a(entity);

            MineCell c = state.cell;

            if (!c.opened) {
                sprite.cover.a(batch);
            } else {
                sprite.face.a(ResourceManager.instance.regionDrawables.get(c.value));
                sprite.face.a(batch);
            }
        }

        batch.a(1f, 1f, 1f, 1f);
        // Emptied on every update so each collected entity is drawn once per frame.
        pending.clear();
    }

    @Override
    protected void a(f entity, float deltaTime) {
        pending.add(entity);
    }
}
