/*
 * Copies each entity's transform onto its face and cover sprites every frame, placing the cover
 * exactly where the face ends up so the two stay aligned.
 */
package com.raldaria.minesweeper.board;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.gdx.math.Vector2;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.ecs.components.TransformComponent;
import com.raldaria.minesweeper.settings.GameSettings;
import com.badlogic.ashley.systems.IteratingSystem;

public class CellRenderSystem extends IteratingSystem {
    private final ComponentMapper<TransformComponent> positionMapper;
    private final ComponentMapper<SpriteComponent> spriteMapper;

    public CellRenderSystem() {
        super(Family.all(TransformComponent.class, SpriteComponent.class).get());
        positionMapper = ComponentMapper.getFor(TransformComponent.class);
        spriteMapper = ComponentMapper.getFor(SpriteComponent.class);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        TransformComponent transform = positionMapper.get(entity);
        SpriteComponent sprite = spriteMapper.get(entity);

        Vector2 pos = transform.position;
        float rotation = transform.rotation;
        Vector2 scale = transform.scale;

        // Shifts the position back by half the extra scale: scale 1.2 gives (1.2 − 1) / 2 = 0.1,
        // so a cell at x 4 is placed at 3.9.
        float shadowOffsetX = pos.x - (scale.x - 1f) / 2f;
        float shadowOffsetY = pos.y - (scale.y - 1f) / 2f;

        // GameSettings.elapsedTime is added to every y here, and CursorSystem subtracts the same
        // amount when it maps a touch to a cell, so the two must change together.
        sprite.face.setPosition(shadowOffsetX, shadowOffsetY + GameSettings.elapsedTime);
        sprite.face.rotate(rotation);
        sprite.face.setScale(scale.x, scale.y);

        // the cover sits on the face
        float cellOffsetX = sprite.face.getX();
        float cellOffsetY = sprite.face.getY();

        sprite.cover.setPosition(cellOffsetX, cellOffsetY);
        sprite.cover.rotate(rotation);
        sprite.cover.setScale(scale.x, scale.y);
    }
}
