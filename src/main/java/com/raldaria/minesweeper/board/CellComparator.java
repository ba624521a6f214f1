package com.raldaria.minesweeper.board;

import b.a.a.a.f;

import com.raldaria.minesweeper.ecs.components.SpriteComponent;

import java.util.Comparator;

/**
 * Sorts ascending by sprite order, and ties return 0. It borrows the render system's sprite
 * mapper.
 */
class CellComparator implements Comparator<f> {
    final SortedRenderSystem renderSystem;

    CellComparator(SortedRenderSystem renderSystem) {
        this.renderSystem = renderSystem;
    }

    @Override
    public int compare(f entityA, f entityB) {
        SpriteComponent spriteA = renderSystem.spriteMapper.a(entityA);
        SpriteComponent spriteB = renderSystem.spriteMapper.a(entityB);

        return spriteA.order - spriteB.order;
    }
}
