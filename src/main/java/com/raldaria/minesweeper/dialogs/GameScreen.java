/*
 * Builds the in-game screen from a bound DataPayload, which supplies the skin and a GameData. A
 * stacked main table holds a header, the Game and High Scores buttons, a score row (best digits,
 * smile button, current digits) and a board area. A separate board actor is placed by hand over
 * that area. Before the bound difficulty is applied, a cell grid is computed for every entry of
 * GameSettings.levelSizes and written into the shared static GameSettings.levelConfigs.
 * layoutBoard is the one place that resizes the main table and moves the board, and it needs
 * buildLayout to have created both.
 */
package com.raldaria.minesweeper.dialogs;

import app.resources.Dimensions;
import app.ui.button.AnimatedImageButton;
import app.ui.button.AnimatedTextButton;
import app.ui.label.ScaledLabel;
import app.presenter.binding.BindableWidget;
import app.ui.payload.DataPayload;
import app.ui.payload.Payload;
import app.ui.widget.PanelWidget;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.screens.GameScreenActor;
import com.raldaria.minesweeper.settings.GameSettings;

public class GameScreen extends BindableWidget {
    /**
     * Only its difficulty is read, to pick the starting level at the end of buildLayout.
     */
    private GameData state;
    public AnimatedTextButton playButton;
    public AnimatedTextButton highScoresButton;
    public AnimatedImageButton smileButton;
    public ScaledLabel bestDigits;
    public ScaledLabel currentDigits;
    public PanelWidget mainTable; // layout: fills view area as content grows/shrinks
    public PanelWidget smileTable;
    public PanelWidget headerTable;
    public PanelWidget buttonTable;
    public PanelWidget scoreTable;
    public Skin skin;
    public PanelWidget boardTable;
    public GameScreenActor board; // custom actor: manually positioned view for game board
    private PanelWidget debugTable;
    private boolean debugMode = false;
    /**
     * Gap between the bottom strip and the main table, scaled with screen height like every size
     * here.
     */
    private float tablePadding = Dimensions.heightScale * 6f;
    /**
     * Starts at the full top margin, but buildLayout resets it to 78% of that before any layout
     * uses it.
     */
    private float headerHeight = Dimensions.topMargin;
    /**
     * Inset applied on all four sides when fitting the board actor inside boardTable.
     */
    public float boardMargin = Dimensions.heightScale * 3f;
    /**
     * Filled only by rebuildDebugGrid, one image per cell.
     */
    private Array<Image> debugImages = new Array<>();

    @Override
    public boolean canBind(Payload payload) {
        // onBind casts both the payload and its data to GameData without further checks.
        return payload instanceof DataPayload;
    }

    @Override
    public void onBind(Payload payload) {
        DataPayload dataPayload = (DataPayload) payload;
        skin = dataPayload.skin;
        this.state = (GameData) dataPayload.data;
        buildLayout();
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
        debugImages.clear();
        debugImages = null;
    }

    /**
     * Needs onBind to have set skin and state first. scene2d's y axis grows upward, so the main
     * table sits above a bottom strip of headerHeight + tablePadding.
     */
    private void buildLayout() {
        headerHeight = Dimensions.topMargin * 0.78f;
        setSize(Dimensions.width, Dimensions.height);
        setBackground(skin.getDrawable("background_color"));
        pad(0f);

        // main table
        mainTable = new PanelWidget(skin);
        mainTable.setName("table_main");
        mainTable.setSize(Dimensions.width, Dimensions.height - headerHeight - tablePadding);
        mainTable.setPosition(0f, headerHeight + tablePadding);
        mainTable.setBackground(skin.getDrawable("image_bg"));
        mainTable.pad(0f);

        headerTable = new PanelWidget(skin);
        headerTable.setBackground("header");
        headerTable.pad(0f);

        Image image = new Image(skin, "image_logo");
        image.setSize(Dimensions.heightScale * 20f, Dimensions.heightScale * 20f);
        ScaledLabel label = new ScaledLabel("MINESWEEPER", skin, "white", Dimensions.hudOffset);
        headerTable.add(image).size(Dimensions.heightScale * 20f, Dimensions.heightScale * 20f).padLeft(Dimensions.heightScale * 4f).padRight(Dimensions.heightScale * 2f);
        headerTable.add(label).size(Dimensions.heightScale * 47f, Dimensions.heightScale * 9f).padLeft(Dimensions.heightScale * 6f).expandX().fillX().left();

        buttonTable = new PanelWidget(skin);
        buttonTable.pad(0f);
        playButton = new AnimatedTextButton("Game", skin, "default", Dimensions.hudOffset);
        playButton.setName("button_game");
        playButton.setPressScale(0.9f);
        playButton.invalidate();
        playButton.setSize(Dimensions.heightScale * 52f, Dimensions.heightScale * 26f);

        highScoresButton = new AnimatedTextButton("High Scores", skin, "default", Dimensions.hudOffset);
        highScoresButton.setName("button_high_scores");
        highScoresButton.setPressScale(0.9f);
        highScoresButton.invalidate();
        highScoresButton.setSize(Dimensions.heightScale * 90f, Dimensions.heightScale * 26f);
        buttonTable.add(playButton).size(Dimensions.heightScale * 52f, Dimensions.heightScale * 26f).pad(Dimensions.heightScale * 1f);
        buttonTable.add(highScoresButton).size(Dimensions.heightScale * 90f, Dimensions.heightScale * 26f).pad(Dimensions.heightScale * 1f).expandX().fillX().right();


        scoreTable = new PanelWidget(skin);
        scoreTable.setHeight(Dimensions.heightScale * 50f); // fixed height
        // The width leaves room for the 4-unit side pads given to its cell. The cell's 46-unit
        // height, not this 50, is what the table layout applies.
        scoreTable.setSize(mainTable.getWidth() - (Dimensions.heightScale * 8f), Dimensions.heightScale * 50f);
        scoreTable.pad(0f);

        smileTable = new PanelWidget(skin);
        smileTable.pad(0f);
        smileButton = new AnimatedImageButton(skin, "smile_default");
        smileButton.setName("button_smile");
        smileButton.setPressScale(0.9f);
        smileButton.setSize(Dimensions.heightScale * 34f, Dimensions.heightScale * 34f);
        // The smile image is drawn at 24 scaled units inside the 34-unit button.
        smileButton.getImageCell().size(Dimensions.heightScale * 24f);
        smileTable.add(smileButton).size(Dimensions.heightScale * 34f, Dimensions.heightScale * 34f).expand().fill();

        bestDigits = new ScaledLabel("999", skin, "big_digits_best", Dimensions.hudOffset);
        bestDigits.setAlignment(Align.center);
        currentDigits = new ScaledLabel("000", skin, "big_digits_current", Dimensions.hudOffset);
        currentDigits.setAlignment(Align.center);

        scoreTable.add(bestDigits).expand().fill().padLeft(Dimensions.heightScale * 4f).padBottom(Dimensions.heightScale * 7f).padTop(Dimensions.heightScale * 9f);
        scoreTable.add(smileTable).expand().fill();
        scoreTable.add(currentDigits).expand().fill().padRight(Dimensions.heightScale * 4f).padBottom(Dimensions.heightScale * 7f).padTop(Dimensions.heightScale * 9f);
        boardTable = new PanelWidget(skin);
        boardTable.pad(0f);

        mainTable.add(headerTable).expandX().fillX().height(Dimensions.heightScale * 24f).top();
        mainTable.row();
        mainTable.add(buttonTable).expandX().fillX().top().height(Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 1f).padBottom(Dimensions.heightScale * 1f);
        mainTable.row();
        mainTable.add(scoreTable).expandX().fillX().top().height(Dimensions.heightScale * 46f).pad(Dimensions.heightScale * 2f, Dimensions.heightScale * 4f, 0f, Dimensions.heightScale * 4f);
        mainTable.row();
        // The three rows above have fixed heights, so any height change made in layoutBoard lands
        // entirely in this row.
        mainTable.add(boardTable).expand().fill(); // occupies remaining space

        // Add the main table
        addActor(mainTable);
        // Validating here gives boardTable real bounds before the board actor is sized from them.
        mainTable.validate();
        // The board is not a table cell, so table layout never moves it.
        board = new GameScreenActor();
        board.setName("gameActor");

        addActor(board);
        // The level configs must be filled before setDifficulty reads the bound level's entry.
        initBoardSizes();
        setDifficulty(state.difficulty);
    }

    private void initBoardSizes() {
        // The counter advances inside setLevel(++i). updateLevelScale fills index i with a first
        // estimate, then setLevel(i + 1) reads that same entry as a one-based level and rewrites
        // it from the measured board.
        for (int i = 0, n = GameSettings.levelSizes.size; i < n; ) {
            int size = GameSettings.levelSizes.get(i);
            updateLevelScale(i, size);
            setLevel(++i);
        }
    }

    /**
     * Levels are one-based and map to index level - 1, so level 0 or one past the list fails in
     * get. The stored padding is the surplus computed in setLevel, so the board gets whole rows.
     */
    public void setDifficulty(int level) {
        board.columns = GameSettings.levelConfigs.get(level - 1).width;
        board.rows = GameSettings.levelConfigs.get(level - 1).height;
        board.cellSize = GameSettings.levelConfigs.get(level - 1).cellSize;
        layoutBoard(GameSettings.levelConfigs.get(level - 1).padding);

        if (debugMode) {
            board.debug();
            rebuildDebugGrid();
        }
    }

    /**
     * The grid has board.rows rows of board.columns images, each cellSize square. debugTable is
     * created once and emptied on later calls.
     */
    private void rebuildDebugGrid() {
        // 1. Clear previous debug grid
        debugImages.clear();
        if (debugTable == null) {
            debugTable = new PanelWidget(skin);
            debugTable.pad(0f);
            addActor(debugTable);
        } else {
            debugTable.clear();
        }

        // 2. Rebuild grid based on board dimensions
        for (int y = 0; y < board.rows; y++) {
            for (int x = 0; x < board.columns; x++) {
                Image img = new Image(skin, "debug_cell");
                // Add to table with fixed size from GameScreenActor
                debugImages.add(img);
                debugTable.add(img).size(board.cellSize);

            }
            // Next row
            debugTable.row();
        }
        // 3. Position at center of board
        debugTable.setPosition(board.getX() + board.getWidth() / 2f,
                board.getY() + board.getHeight() / 2f);
        debugTable.debug();
    }

    /**
     * Here level is a zero-based index, unlike in setLevel and setDifficulty. The scale comes from
     * height/800 or width/480 depending on the aspect ratio, and 480 scaled units are split over
     * the given columns.
     */
    private void updateLevelScale(int level, int columns) {
        float scale = 0f;
        if (Dimensions.aspectRatio <= 5f / 3f) {
            scale = Dimensions.height / 800f;
        } else {
            scale = Dimensions.width / 480f;
        }
        // Example: with scale 2 and 9 columns, a cell is 960/9 ≈ 106.7.
        float xCellSize = (480f * scale) / columns;
        // With a width of 960, this gives ceil(9 + 0.01) = 10, so an exact fit still gets one
        // extra column; a height of 1600 gives ceil(15.01) = 16.
        int width = MathUtils.ceil((Dimensions.width / xCellSize) + 0.01f);
        int height = MathUtils.ceil((Dimensions.height / xCellSize) + 0.01f);

        // Padding is stored as 0 here; setLevel replaces it with the real surplus.
        GameSettings.levelConfigs.get(level).set(width, height, xCellSize, 0f);
    }

    /**
     * Measures the board with zero padding, derives the cell size from its width, and stores
     * columns, rows, cell size and surplus height for this level.
     */
    public void setLevel(int level) {
        board.columns = GameSettings.levelConfigs.get(level - 1).width;
        board.rows = GameSettings.levelConfigs.get(level - 1).height;
        float padding = 0f;
        layoutBoard(padding);
        // The cell size comes from the measured board width, not from the scale estimate in
        // updateLevelScale.
        float xCellSize = board.getWidth() / board.columns;
        board.cellSize = xCellSize;

        // Calculate how many rows will fit
        board.rows = MathUtils.ceil(board.getHeight() / xCellSize);

        float calculatedHeightWithThisSize = board.rows * xCellSize;
        // Example: a board 900 wide with 10 columns gives 90-unit cells. A height of 1000 then
        // needs ceil(11.1) = 12 rows, or 1080 units, so the surplus is -80.
        float surplusHeight = board.getHeight() - calculatedHeightWithThisSize;
        GameSettings.levelConfigs.get(level - 1).set(board.columns, board.rows, board.cellSize, surplusHeight);
        // A negative padding makes the main table taller and lowers its y by the same amount. In
        // the example the board grows by 80 to hold exactly 12 whole rows.
        layoutBoard(surplusHeight);
    }

    private void layoutBoard(float boardPadding) {
        // boardPadding is subtracted, so a negative value enlarges the area.
        float availableHeight = Dimensions.height - headerHeight - tablePadding - boardPadding;
        mainTable.setSize(Dimensions.width, availableHeight);
        mainTable.setPosition(0f, headerHeight + tablePadding + boardPadding);
        mainTable.invalidate();
        mainTable.layout();
        // Both tables are laid out now so boardTable's bounds are current before they are read
        // below.
        boardTable.layout();

        // Get board position in stage coordinates
        Vector2 boardPos = new Vector2();
        // The table's local origin converts to its bottom-left corner in stage coordinates. The
        // board is a child of this widget, so these match its coordinates only while this widget
        // sits at the stage origin.
        boardPos = boardTable.localToStageCoordinates(boardPos);
        float boardWidth = boardTable.getWidth() - boardMargin * 2f;
        float boardHeight = boardTable.getHeight() - boardMargin * 2f;
        board.setSize(boardWidth, boardHeight);
        board.setPosition(boardPos.x + boardMargin, boardPos.y + boardMargin);
    }
}
