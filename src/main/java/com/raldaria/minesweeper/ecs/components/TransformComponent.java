package com.raldaria.minesweeper.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

/**
 * Where a cell sits on the board, in cells: position is its column and row.
 */
public class TransformComponent implements Component {
    public final Vector2 position = new Vector2();
    public float rotation = 0f;
    public final Vector2 scale = new Vector2(1f, 1f);
}
