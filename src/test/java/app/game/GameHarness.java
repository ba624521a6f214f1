/*
 * Boots GameActivity under Robolectric and stands in for the device's render thread. The
 * constructor installs a mock GL, reports a 480 by 800 surface and draws frames until the loading
 * screen has given way to MainScreen. After that, frames, play and the touch and key helpers push
 * input and time through the real libGDX Android view. Each step is followed by drawn frames and
 * an idle main looper, so work posted with runOnUiThread or postRunnable runs. Lookup helpers
 * reach MainScreen, its presenters and private fields by reflection, and pointOf turns a board
 * cell into a touch point.
 */
package app.game;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.screen.ScreenManager;
import app.screen.presenter.ScreenPresenter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.dialogs.GameScreen;
import com.raldaria.minesweeper.screens.main.MainScreen;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.ui.controller.SmileController;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game from GameActivity under Robolectric and plays the device's GL thread: a mock GL,
 * the surface size, then frames. Touches and keys go to the game view as a player's would.
 */
public final class GameHarness {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final AndroidGraphics graphics;
    /** The screen that the game showed first. */
    public final com.badlogic.gdx.Screen firstScreen;
    private final GL10 gl10 = mock(GL10.class);

    public GameHarness() {
        // Static state outlives a test inside one sandbox.
        MessageManager.getInstance().clear();
        GameSettings.won = false;
        GameSettings.gameOver = false;
        // setup runs create, start, resume and visible, so the activity's libGDX graphics view
        // exists once it returns.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        Gdx.gl = Gdx.gl20 = mockGl();
        // onSurfaceCreated would read the GL extensions; this GL has none.
        setField(graphics, "extensions", "");
        // Passes the fixed size that tap(Actor) and pointOf rely on when they flip y against
        // HEIGHT.
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        firstScreen = ScreenManager.getInstance().getScreen();
        // Loading finishes on another thread, so this waits in real time rather than for a fixed
        // number of frames.
        framesUntil(() -> ScreenManager.getInstance().getScreen() instanceof MainScreen);
        // The first frames of MainScreen lay its widgets out.
        frames(2);
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        AtomicInteger ids = new AtomicInteger();
        // Each shader and program gets a new nonzero id from one shared counter, so no two objects
        // share a handle.
        when(gl.glCreateShader(anyInt())).thenAnswer(i -> ids.incrementAndGet());
        when(gl.glCreateProgram()).thenAnswer(i -> ids.incrementAndGet());
        // The compile and link status queries write 1 (GL_TRUE) into the caller's buffer, so every
        // shader counts as compiled and every program as linked.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        return gl;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            graphics.onDrawFrame(gl10);
            // Idling the main looper after each frame runs whatever the game posted to the UI
            // thread, such as ad and intent calls from AndroidPlatformActions.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Plays frames until done, waiting in real time for the game's timer thread. */
    public void framesUntil(BooleanSupplier done) {
        // Five seconds of wall clock, checked once per frame; each miss sleeps 5 ms so the other
        // thread can progress.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the game did not get there");
            }
            frames(1);
            pause(5);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Plays 100 frames a second of the game's clock for the given seconds. */
    public void play(float seconds) {
        // One frame per 10 ms step, e.g. play(1.1f) draws about 110 frames over 1.1 s of clock,
        // and play(0f) draws none.
        for (int i = 0; i < seconds * 100; i++) {
            SystemClock.sleep(10);
            frames(1);
        }
    }

    /** Runs a lifecycle call that waits for the GL thread, while another thread plays it. */
    public void withGlThread(Runnable lifecycle) throws InterruptedException {
        // stop is set by the calling thread and read by the drawing thread; join then waits for
        // the last frame to finish before the looper is idled.
        final boolean[] stop = {false};
        Thread glThread = new Thread(() -> {
            while (!stop[0]) {
                graphics.onDrawFrame(gl10);
                pause(5);
            }
        });
        glThread.start();
        // Runs on the test's own thread while glThread keeps drawing, so a lifecycle call that
        // blocks until a frame acknowledges it can return.
        lifecycle.run();
        stop[0] = true;
        glThread.join();
        ShadowLooper.idleMainLooper();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Puts a finger down at a screen point (y down). */
    public void down(Vector2 point) {
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        frames(2);
    }

    public void drag(Vector2 point) {
        touch(MotionEvent.ACTION_MOVE, point.x, point.y);
        frames(2);
    }

    public void up(Vector2 point) {
        touch(MotionEvent.ACTION_UP, point.x, point.y);
        frames(2);
    }

    /** Presses at a screen point for the given seconds, then lets go. */
    public void press(Vector2 point, float seconds) {
        down(point);
        play(seconds);
        up(point);
    }

    public void tap(Vector2 point) {
        // Zero seconds means play draws nothing, so a tap is just the two frames after down and
        // the two after up.
        press(point, 0f);
    }

    public void tap(Actor actor) {
        Vector2 stage = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
        // Stage coordinates have y up while touch events use y down, so y is flipped against
        // HEIGHT; e.g. a centre at stage y 100 is touched at 700.
        tap(new Vector2(stage.x, HEIGHT - stage.y));
    }

    public void key(int keyCode) {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(2);
    }

    public MainScreen mainScreen() {
        return ScreenManager.getInstance().getScreen(MainScreen.class);
    }

    public GameData data() {
        return mainScreen().game;
    }

    public <T extends ScreenPresenter> T presenter(Class<T> type) {
        // Reads the private screenManager of the current MainScreen and returns the first
        // presenter of the asked type, failing the test if none was added.
        List<ScreenPresenter> presenters = ((app.screen2.ScreenManager) field(mainScreen(), "screenManager")).presenters;
        for (ScreenPresenter presenter : presenters) {
            if (type.isInstance(presenter)) {
                return type.cast(presenter);
            }
        }
        throw new AssertionError(type + " is not added");
    }

    public GameScreen gameView() {
        return presenter(SmileController.class).getViewer();
    }

    /** Closes the How To Play dialog that the first run shows. */
    public void closeIntro() {
        tap(presenter(com.raldaria.minesweeper.ui.controller.OkDialogController.class).getViewer().okButton);
    }

    public MineCell[] cells() {
        return data().cells;
    }

    /** The screen point (y down) at the centre of a board cell, through the board's camera. */
    public Vector2 pointOf(MineCell cell) {
        Object controller = field(field(gameView().board, "boardView"), "controller");
        Viewport viewport = ((com.raldaria.minesweeper.screen.GameController) controller).getViewport();
        // The cell's centre in world units (one unit per cell), so the touch lands inside the cell
        // and not on an edge.
        Vector3 world = new Vector3(cell.column + 0.5f, cell.row + 0.5f, 0f);
        viewport.getCamera().project(world, viewport.getScreenX(), viewport.getScreenY(),
                viewport.getScreenWidth(), viewport.getScreenHeight());
        // project yields window coordinates with y up; flipping against HEIGHT gives the y-down
        // point that touch expects.
        return new Vector2(world.x, HEIGHT - world.y);
    }

    public void tap(MineCell cell) {
        tap(pointOf(cell));
    }

    private static Field declared(Object owner, String name) {
        // Walks from the runtime class up through its superclasses and returns the first declared
        // field with that name, so private fields of a base class are found too.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    public static Object field(Object owner, String name) {
        try {
            return declared(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void setField(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
