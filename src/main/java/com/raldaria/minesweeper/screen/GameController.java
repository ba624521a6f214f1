package com.raldaria.minesweeper.screen;

import b.a.b.a.a.c;
import b.a.b.a.a.e;
import b.a.b.a.a.g;

import app.resources.Dimensions;

import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.B;
import com.badlogic.gdx.math.C;
import com.badlogic.gdx.utils.c.d;
import com.badlogic.gdx.utils.i;
import com.raldaria.minesweeper.board.CursorSystem;
import com.raldaria.minesweeper.board2.MineCell;
import com.raldaria.minesweeper.board2.MinesweeperBoard;
import com.raldaria.minesweeper.screens.BoardActor;
import com.raldaria.minesweeper.settings.GameSettings;
import com.raldaria.minesweeper.state.GameState;

public class GameController implements g, i {
    private static final int GAME_STARTED = 0;
    private static final int PAUSE_REQUEST = 1;
    private static final int MARKED_CELL = 10;
    private static final int RESUME_REQUEST = 16;
    private static final int REFRESH_CELLS = 27;

    private k camera;
    private d viewport;
    private GameState stateHolder;
    private MinesweeperBoard board;

    private float cellSize;
    private BoardActor assets;

    public GameController(BoardActor assets) {
        this.assets = assets;

        camera = new k();
        viewport = new com.badlogic.gdx.utils.c.a_2(GameSettings.boardWidth, GameSettings.boardHeight, camera);
    }

    /**
     * y is measured from the top of the screen, and o becomes screen width over actor width, e.g.
     * 1080 / 540 = 2.
     */
    private void centerOn(b.a.b.h.a.b_2 actor) {
        C temp = new C();
        B pos = new B();

        actor.localToStageCoordinates(pos);

        temp.c(pos.d, Dimensions.height - pos.e, 0f);
        camera.a(temp);

        camera.o = Dimensions.width / actor.getWidth();

        // With o = 2 and cellSize 13.5, y moves down by 6.75.
        float offsetY = (camera.o - 1f) * cellSize / 2f;

        viewport.a(true);
        camera.a.d(0f, camera.o * temp.g - offsetY, 0f);
        camera.a();
    }

    private void setupStage(b.a.b.h.a.b_2 parent) {
        // Must come first because cellSize is derived from the new boardWidth, e.g. 9 × 1.5 =
        // 13.5.
        applyBoardSize();

        cellSize = GameSettings.boardWidth * Dimensions.aspectRatio;

        resetCamera();
        viewport.a(GameSettings.boardWidth, cellSize);
        viewport.a(true);

        // A null parent skips centering and leaves the camera reset.
        if (parent != null)
            centerOn(parent);
    }

    private void pauseGame() {
        GameSettings.gameOver = true;
        stateHolder.cells = null;
    }

    private void startNewGame() {
        setupStage(assets);

        int x = GameSettings.boardWidth;
        int y = GameSettings.boardHeight;

        board.generate(x, y);
        stateHolder.cells = board.getCells();

        stateHolder.adsRemoved = false;

        c.c()
                .a(22);
    }

    private void resetCamera() {
        camera.o = 1f;
        camera.d.a();
        camera.e.a();
        camera.g.a();
    }

    private void resumeGame() {
        this.board.resume();
        stateHolder.cells = this.board.getCells();

        stateHolder.adsRemoved = true;

        GameSettings.won = false;

        c.c()
                .a(14);
    }

    private void applyBoardSize() {
        GameSettings.boardWidth = assets.pendingSmile;
        GameSettings.boardHeight = assets.timerTicks;
    }

    @Override
    public void dispose() {
        board.dispose();
    }

    public k getCamera() {
        return camera;
    }

    public d getViewport() {
        return viewport;
    }

    public void resize(int width, int height) {
        viewport.a(width, height);
    }

    @Override
    public boolean a(e event) {
        // Always returns false.
        switch (event.c) {
            case GAME_STARTED:
                GameSettings.won = false;
                stateHolder.cells = null;

                startNewGame();

                break;
            case MARKED_CELL:
                // won doubles as the end-of-round flag: it is set on game over, on a finished
                // board and on pause, and BoardInputListener ignores touches while it is true.
                if (GameSettings.won)
                    return false;

                // event.f must be a non-null Integer cell index, because null throws on unboxing.
                board.open((Integer) event.f);

                if (GameSettings.gameOver || board.isFinished()) {
                    stateHolder.cells = null;
                    GameSettings.won = true;

                    break;
                }

                // Cells that were already cleared mean the round had ended, so it is treated as
                // over as well.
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
                CursorSystem.inputLocked = true;

                break;
        }

        return false;
    }

    /**
     * Must run before any event is handled, since the handlers dereference stateHolder.
     */
    public void setBoardHolder(GameState loadedState) {
        stateHolder = loadedState;
        loadBoard(loadedState.cells);
    }

    private void loadBoard(MineCell[] savedBoard) {
        // The board is created once and reused across loads, and missing saved cells start a new
        // game instead.
        if (board == null) {
            board = new MinesweeperBoard();
        }

        if (savedBoard != null) {
            setupStage(assets);

            board.load(savedBoard);

            c.c()
                    .a(22);
        } else {
            startNewGame();
        }
    }
}
