package com.raldaria.minesweeper.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * The face shows an opened cell's value and the cover an unopened cell; order sorts the drawing.
 */
public class SpriteComponent implements Component {
    public Sprite face;
    public Sprite cover;
    public int order;
}
