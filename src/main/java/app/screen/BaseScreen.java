/*
 * Shared base for the app's scene2d screens. Each screen is a Stage whose StretchViewport is sized
 * to Dimensions, and it takes its skin from ResourceManager. Libgdx Screen callbacks become
 * overridable hooks: show makes the stage the input processor and calls onShow, and hide calls
 * onHide.
 */
package app.screen;

import app.resources.Dimensions;
import app.resources.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Each frame clears the screen, draws a gradient only while loading, then runs renderExtra, the
 * superclass's act and draw, and finally renderOverlay.
 */
abstract public class BaseScreen extends Stage implements Screen {

    public abstract void setup();

    private Color backgroundColor;

    protected Skin skin;
    /**
     * Corner colours for the gradient, in ShapeRenderer.rect's order: bottom-left, bottom-right,
     * top-right, top-left. All four start white, so a subclass must replace them to get a visible
     * gradient.
     */
    protected Color[] colors;
    protected ShapeRenderer shapeRenderer;
    /**
     * When true, the gradient rectangle is drawn under everything on every frame.
     */
    protected boolean loading;

    protected BaseScreen() {
        // Dimensions must be set before any screen is constructed. StretchViewport scales that
        // fixed world to fill the window without keeping the aspect ratio.
        super(new StretchViewport(Dimensions.width, Dimensions.height));

        this.skin = ResourceManager.instance.skin;

        this.colors = new Color[] { Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE };

        shapeRenderer = new ShapeRenderer();
    }

    protected void drawBackground() {
        // Uses the stage camera, so the rectangle is laid out in Dimensions units and covers the
        // whole world.
        shapeRenderer.setProjectionMatrix(getCamera().combined);

        shapeRenderer.setColor(Color.BLACK);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.rect(0f, 0f, Dimensions.width, Dimensions.height, colors[0], colors[1], colors[2], colors[3]);

        shapeRenderer.end();
    }

    @Override
    public void render(final float delta) {
        // If no background colour is set, the screen clears to opaque mid grey (0.5, 0.5, 0.5).
        if (backgroundColor != null) {
            Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        } else {
            Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1f);
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (loading) {
            drawBackground();
        }

        renderExtra(delta);

        super.act(delta);
        super.draw();

        renderOverlay(delta);
    }

    /**
     * Draws beneath the stage's actors, while renderOverlay draws on top of them.
     */
    public void renderExtra(float delta) {

    }

    protected void renderOverlay(float delta) {
    }

    protected void onBackPressed() {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    @Override
    public void hide() {
        onHide();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);

        onShow();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the world after each resize.
        getViewport().update(width, height, true);
    }

    @Override
    public boolean keyDown(final int keycode) {
        // Back, Escape and Menu keys
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE || keycode == Input.Keys.MENU) {
            // Stage.keyDown is never called, so actors never receive key-down events. Every key,
            // including these three, returns false.
            onBackPressed();
        }
        return false;
    }

}
