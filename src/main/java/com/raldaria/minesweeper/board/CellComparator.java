/*
 * Orders entities by their sprite's order value, ascending, reading sprites through
 * SortedRenderSystem's mapper; orders 2 and 5 give 2 − 5 = −3, so the first is drawn earlier.
 */
package com.raldaria.minesweeper.board;

import com.badlogic.ashley.core.Entity;

import com.raldaria.minesweeper.ecs.components.SpriteComponent;

import java.util.Comparator;

class CellComparator implements Comparator<Entity> {
    final SortedRenderSystem renderSystem;

    CellComparator(SortedRenderSystem renderSystem) {
        this.renderSystem = renderSystem;
    }

    @Override
    public int compare(Entity entityA, Entity entityB) {
        SpriteComponent spriteA = renderSystem.spriteMapper.get(entityA);
        SpriteComponent spriteB = renderSystem.spriteMapper.get(entityB);

        return spriteA.order - spriteB.order;
    }
}
