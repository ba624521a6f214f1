/*
 * Runs the game state in response to message-bus events and keeps the camera fitted to the board.
 * setBoardHolder must be called first: it stores the GameData and creates the board, either
 * restoring saved cells or generating a new game, and handleMessage and dispose depend on both.
 * Cell reveals arrive as message 10 from BoardInputListener, and the result is written back to
 * GameData.cells, which is set to null when the round ends. GameSettings.won doubles as the
 * end-of-round flag that stops further touches.
 */
package com.raldaria.minesweeper.screen;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;

import app.resources.Dimensions;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.Disposable;
import com.raldaria.minesweeper.board.CursorSystem;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.board2.MinesweeperBoard;
import com.raldaria.minesweeper.screens.GameScreenActor;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.data.GameData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class GameController implements Telegraph, Disposable {
    private static final int GAME_STARTED = 0;
    private static final int PAUSE_REQUEST = 1;
    private static final int MARKED_CELL = 10;
    private static final int RESUME_REQUEST = 16;
    private static final int REFRESH_CELLS = 27;

    private OrthographicCamera camera;
    private Viewport viewport;
    private GameData stateHolder;
    private MinesweeperBoard board;

    private float cellSize;
    private GameScreenActor actor;

    public GameController(GameScreenActor actor) {
        this.actor = actor;

        camera = new OrthographicCamera();
        viewport = new FitViewport(GameSettings.boardWidth, GameSettings.boardHeight, camera);
    }

    /**
     * y is measured from the top of the screen, and zoom becomes screen over actor width, e.g.
     * 1080 / 540 = 2.
     */
    private void centerOn(Actor actor) {
        Vector3 temp = new Vector3();
        Vector2 pos = new Vector2();

        actor.localToStageCoordinates(pos);

        // Flips y to the top-left screen origin that Camera.unproject expects.
        temp.set(pos.x, Dimensions.height - pos.y, 0f);
        camera.unproject(temp);

        camera.zoom = Dimensions.width / actor.getWidth();

        // With zoom 2 and cellSize 13.5, y moves down by 6.75.
        float offsetY = (camera.zoom - 1f) * cellSize / 2f;

        viewport.apply(true);
        // temp.y was unprojected before the new zoom was set, so it is multiplied by zoom here;
        // apply(true) has just recentred the camera, so the shift starts from the centre.
        camera.position.sub(0f, camera.zoom * temp.y - offsetY, 0f);
        camera.update();
    }

    private void setupStage(Actor parent) {
        applyBoardSize();

        // Board width times aspect ratio: 9 columns at 1.5 give 13.5, used as the world height.
        cellSize = GameSettings.boardWidth * Dimensions.aspectRatio;

        // The matrices are reset before the viewport is applied, so no zoom or offset from an
        // earlier centerOn survives; centring comes last because it needs the applied viewport.
        resetCamera();
        viewport.setWorldSize(GameSettings.boardWidth, cellSize);
        viewport.apply(true);

        if (parent != null)
            centerOn(parent);
    }

    private void pauseGame() {
        GameSettings.gameOver = true;
        // Pause also sets gameOver, which makes BoardInputListener drop key presses as well as
        // touches.
        stateHolder.cells = null;
    }

    private void startNewGame() {
        setupStage(actor);

        int x = GameSettings.boardWidth;
        int y = GameSettings.boardHeight;

        board.generate(x, y);
        stateHolder.cells = board.getCells();

        stateHolder.adsRemoved = false;

        MessageManager.getInstance()
                .dispatchMessage(22);
    }

    private void resetCamera() {
        camera.zoom = 1f;
        camera.projection.idt();
        camera.view.idt();
        camera.invProjectionView.idt();
    }

    private void resumeGame() {
        this.board.resetOpenedCells();
        stateHolder.cells = this.board.getCells();

        stateHolder.adsRemoved = true;

        // Clearing won lets touches through again; gameOver is left unchanged.
        GameSettings.won = false;

        MessageManager.getInstance()
                .dispatchMessage(14);
    }

    private void applyBoardSize() {
        GameSettings.boardWidth = actor.columns;
        GameSettings.boardHeight = actor.rows;
    }

    @Override
    public void dispose() {
        board.dispose();
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    @Override
    public boolean handleMessage(Telegram event) {
        switch (event.message) {
            case GAME_STARTED:
                GameSettings.won = false;
                stateHolder.cells = null;

                startNewGame();

                break;
            case MARKED_CELL:
                // Ignored once the round has ended, so a late release cannot reveal more cells.
                if (GameSettings.won)
                    return false;

                // extraInfo must be a non-null Integer cell index, because null throws on unboxing.
                board.revealCell((Integer) event.extraInfo);

                // A game-over state and a solved board end the round the same way: cells set to
                // null and won set to true.
                if (GameSettings.gameOver || board.isSolved()) {
                    stateHolder.cells = null;
                    GameSettings.won = true;

                    break;
                }

                // Non-null cells mean a round is in progress, so the board copy is refreshed; null
                // cells here also end the round.
                if (stateHolder.cells != null) {
                    stateHolder.cells = board.getCells();
                    return false;
                }

                stateHolder.cells = null;
                GameSettings.won = true;
                break;

            case PAUSE_REQUEST:
                pauseGame();
                GameSettings.won = true;
                break;

            case RESUME_REQUEST:
                resumeGame();
                break;

            case REFRESH_CELLS:
                // Makes the next CursorSystem update redraw every cover from its flag state.
                CursorSystem.inputLocked = true;

                break;
        }

        return false;
    }

    public void setBoardHolder(GameData loadedState) {
        stateHolder = loadedState;
        loadBoard(loadedState.cells);
    }

    private void loadBoard(MineCell[] savedBoard) {
        // Created once, then kept across later loads.
        if (board == null) {
            board = new MinesweeperBoard();
        }

        // Both paths end with message 22, since startNewGame sends it too.
        if (savedBoard != null) {
            setupStage(actor);

            board.setCells(savedBoard);

            MessageManager.getInstance()
                    .dispatchMessage(22);
        } else {
            startNewGame();
        }
    }
}
