package com.raldaria.minesweeper.board;

import b.a.a.a.b_2;
import b.a.a.a.f;
import b.a.a.a.j;

import com.badlogic.gdx.math.B;
import com.raldaria.minesweeper.ecs.components.SpriteComponent;
import com.raldaria.minesweeper.ecs.components.TransformComponent;
import com.raldaria.minesweeper.settings.GameSettings;

public class CellRenderSystem extends b.a.a.c.a_2 {
    private final b_2<TransformComponent> positionMapper;
    private final b_2<SpriteComponent> spriteMapper;

    public CellRenderSystem() {
        super(j.a(TransformComponent.class, SpriteComponent.class).a());
        positionMapper = b_2.a(TransformComponent.class);
        spriteMapper = b_2.a(SpriteComponent.class);
    }

    @Override
    protected void a(f entity, float deltaTime) {
        TransformComponent transform = positionMapper.a(entity);
        SpriteComponent sprite = spriteMapper.a(entity);

        B pos = transform.position;
        float rotation = transform.rotation;
        B scale = transform.scale;

        // Shifts the face back by half of its growth beyond scale 1: at scale 1.5 it moves 0.25
        // units, while at scale 1 it sits on the cell position.
        float shadowOffsetX = pos.d - (scale.d - 1f) / 2f;
        float shadowOffsetY = pos.e - (scale.e - 1f) / 2f;

        // elapsedTime is added to y here and subtracted again in CursorSystem's hit test, so the
        // two must change together.
        sprite.face.b(shadowOffsetX, shadowOffsetY + GameSettings.elapsedTime);
        sprite.face.a(rotation);
        sprite.face.c(scale.d, scale.e);

        // the cover sits slightly below and left of the face
        float cellOffsetX = sprite.face.p() - 3.2f;
        float cellOffsetY = sprite.face.q() - 3.2f;

        // The cover offset is read from the face after it was placed, so the face must be
        // positioned first.
        sprite.cover.b(cellOffsetX, cellOffsetY);
        sprite.cover.a(rotation);
        sprite.cover.c(scale.d, scale.e);
    }
}
