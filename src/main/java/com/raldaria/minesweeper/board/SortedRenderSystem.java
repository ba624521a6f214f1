/*
 * Draws cells in sprite order. processEntity only collects matching entities; after the pass,
 * update sorts them with CellComparator and draws the cover of unopened cells or the face of
 * opened ones. No begin or end is called on the batch here, so whoever runs this system must
 * already have begun it.
 */
package com.raldaria.minesweeper.board;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import app.resources.ResourceManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.raldaria.minesweeper.ecs.components.CellComponent;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.board2.MineCell;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.utils.Array;

public class SortedRenderSystem extends IteratingSystem {
    private final ComponentMapper<CellComponent> stateMapper;
    final ComponentMapper<SpriteComponent> spriteMapper;

    private final SpriteBatch batch;

    private final Array<Entity> pending;

    public SortedRenderSystem(SpriteBatch spriteBatch) {
        super(Family.all(SpriteComponent.class).get());

        stateMapper = ComponentMapper.getFor(CellComponent.class);
        spriteMapper = ComponentMapper.getFor(SpriteComponent.class);

        this.batch = spriteBatch;
        pending = new Array<>();
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        // draw the collected entities in the order of their sprites
        pending.sort(new CellComparator(this));

        for (Entity entity : pending) {
            CellComponent state = stateMapper.get(entity);
            SpriteComponent sprite = spriteMapper.get(entity);

            MineCell c = state.cell;

            if (!c.opened) {
                sprite.cover.draw(batch);
            } else {
                // The face region is chosen from the cell's value each time it is drawn, so a
                // value set after opening shows on the next frame.
                sprite.face.setRegion(ResourceManager.instance.regionDrawables.get(c.value));
                sprite.face.draw(batch);
            }
        }

        batch.setColor(1f, 1f, 1f, 1f);
        // Emptied every frame; otherwise each pass would add the same entities again and draw them
        // twice.
        pending.clear();
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        pending.add(entity);
    }
}
