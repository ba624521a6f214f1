/*
 * Builds a centered panel with a title header, a loading label and a row of hidden segments sized
 * to the screen. Each frame, renderOverlay eases a stored progress value toward the asset
 * manager's progress and reveals at most one more segment once that value passes the segment's
 * share. It switches to the GAME screen with the shared GameData once assets are finished, the
 * eased value has caught up and ResourceManager reports loaded. setup must run before rendering,
 * because it fills progressSegments and sets totalSegments.
 */
package com.raldaria.minesweeper.screens.main;

import app.resources.Dimensions;
import app.resources.ResourceManager;
import app.screen.BaseScreen;
import app.screen.ScreenManager;
import app.ui.label.ScaledLabel;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.raldaria.minesweeper.data.GameData;

public class LoadingScreen extends BaseScreen {
    /**
     * Eased progress, in the same 0 to 1 range as the asset manager's value.
     */
    private float progress;
    public Image background;
    /**
     * Number of segments already visible, which is also the index of the next one to reveal.
     */
    private int shownSegments = 0;
    /**
     * Starting count only; setup replaces it with the number of segments that fit the bar.
     */
    public int totalSegments = 26;
    public Array<Image> progressSegments = new Array<>();
    private Table contentTable, headerTable, contentTable2, progressBar ;

    private GameData game;

    public LoadingScreen(GameData game) {
        this.game = game;
    }

    @Override
    public void setup() {
        // Set before the labels are created, because both labels receive it as their last
        // argument.
        Dimensions.hudOffset = Dimensions.heightScale * 0.18f;

        background = new Image(super.skin, "background_color");
        background.setSize(Dimensions.width, Dimensions.height);

        contentTable = new Table();
        contentTable.setSize(Math.round(Dimensions.width * .84f), 75f * 2f * Dimensions.heightScale);
        // Centers the panel and rounds the position to whole pixels.
        contentTable.setPosition(Math.round(Dimensions.halfWidth - contentTable.getWidth() / 2f), Math.round(Dimensions.halfHeight - contentTable.getHeight() / 2f));
        contentTable.setBackground(super.skin.getDrawable("image_bg"));
        contentTable.pad(0);

        headerTable = new Table();
        headerTable.setBackground(super.skin.getDrawable("header"));
        headerTable.pad(0);

        Image iconHeader = new Image(super.skin, "image_logo");
        iconHeader.setSize(10f * 2f * Dimensions.heightScale, 10f * 2f * Dimensions.heightScale);
        ScaledLabel labelTitle = new ScaledLabel("MINESWEEPER", super.skin, "white", Dimensions.hudOffset);

        headerTable.add(iconHeader).size(10f * 2f * Dimensions.heightScale, 10f * 2f * Dimensions.heightScale).padLeft(2f * 2f * Dimensions.heightScale).padRight(1f * 2f * Dimensions.heightScale);
        headerTable.add(labelTitle).size(47f * Dimensions.heightScale, 9f * Dimensions.heightScale).padLeft(3f * 2f * Dimensions.heightScale).expandX().fillX().left();

        contentTable2 = new Table();
        contentTable2.pad(0);

        Image iconLoading = new Image(super.skin, "image_loading");
        iconLoading.setSize(12f * 2f * Dimensions.heightScale, 12f * 2f * Dimensions.heightScale);
        ScaledLabel labelLoading = new ScaledLabel("Loading...", super.skin, "white", Dimensions.hudOffset);

        contentTable2.add(iconLoading).size(12f * 2f * Dimensions.heightScale, 12f * 2f * Dimensions.heightScale).padLeft(5f * 2f * Dimensions.heightScale);
        contentTable2.add(labelLoading).size(75f * Dimensions.heightScale, 11f * Dimensions.heightScale).padLeft(5f * 2f * Dimensions.heightScale).expandX().fillX().left();


        // Full segments are 12 units wide and the last one is 4, all 18 tall, each scaled by
        // heightScale.
        float progressSW = 12f * Dimensions.heightScale;
        float progressSW2 = 4f * Dimensions.heightScale;
        float progressSH = 18f * Dimensions.heightScale;

        float innerBgW = Math.round(contentTable.getWidth() * .76f);

        progressBar = new Table();
        progressBar.setBackground(super.skin.getDrawable("image_inner_bg"));
        progressBar.pad(0);

        // Each slot takes a segment width plus 1 unit of padding on each side. With heightScale 1
        // and a screen 1000 wide: the panel is 840, innerBgW is round(638.4)=638, and
        // 638/14=45.57, which rounds to 46 segments.
        totalSegments = Math.round(innerBgW / (progressSW + 2f * Dimensions.heightScale));
        // Width is the full slots at 14 each, plus the last slot of 6, plus 2. The example gives
        // 45*14+6+2=638, matching innerBgW. The bar's cell below uses the same formula, so the two
        // must change together.
        progressBar.setSize((progressSW + 2f * Dimensions.heightScale) * (totalSegments - 1) + (progressSW2 + 2f * Dimensions.heightScale) + 2f * Dimensions.heightScale, 11f * 2f * Dimensions.heightScale);

        for (int i = 0; i < totalSegments; i++) {
            Image progressWidget = new Image(super.skin.getDrawable("loading"));
            float w = (i == totalSegments - 1) ? progressSW2 : progressSW;
            progressWidget.setSize(w, progressSH);
            progressBar.add(progressWidget).size(w, progressSH).left().padLeft(1f * Dimensions.heightScale).padRight(1f * Dimensions.heightScale);

            // Segments start hidden and renderOverlay reveals them in order.
            progressWidget.setVisible(false);
            progressSegments.add(progressWidget);
        }


        contentTable.add(headerTable).expand().fill().top().height(12f * 2f * Dimensions.heightScale).top();
        contentTable.row();
        // Cell padding is given as top, left, bottom, right.
        contentTable.add(contentTable2).expandX().fillX().pad(2f * 2f * Dimensions.heightScale,  13f * 2f * Dimensions.heightScale, 8f * 2f * Dimensions.heightScale, 2f * 2f * Dimensions.heightScale);
        contentTable.row();
        contentTable.add(progressBar).size((progressSW + 2f * Dimensions.heightScale) * (totalSegments - 1) + (progressSW2 + 2f * Dimensions.heightScale) + 2f * Dimensions.heightScale, 11f * 2f * Dimensions.heightScale).pad(2f * 2f * Dimensions.heightScale, 2f * 2f * Dimensions.heightScale, 12f * 2f * Dimensions.heightScale, 2f * 2f * Dimensions.heightScale);


        // The background is added first so it draws behind the panel.
        addActor(background);
        addActor(contentTable);

    }


    @Override
    protected void onHide() {
        // Restarts the eased value from zero for the next showing.
        progress = 0f;
    }


    @Override
    protected void renderOverlay(float delta) {
        // Closes 10% of the remaining gap each frame, regardless of delta. Starting at 0 with a
        // target of 1, it reads 0.1, then 0.19, then 0.271.
        progress = MathUtils.lerp(progress, ResourceManager.instance.assets.getProgress(), .1f);

        // The eased value only approaches its target, so the 0.001 tolerance lets it count as
        // caught up.
        if (ResourceManager.instance.assets.isFinished() && progress >= ResourceManager.instance.assets.getProgress() - .001f && ResourceManager.instance.loaded) {
            ScreenManager.getInstance().show(ScreenManager.ScreenType.GAME, game);
            Dimensions.ready = false;
        }

        // Segment k appears once progress reaches (k+1)/totalSegments minus 0.01; with 46
        // segments, segment 0 appears at about 0.0117. Only one segment is revealed per frame, so
        // the bar can trail a fast jump in progress.
        if (progress >= (float) (shownSegments + 1) / totalSegments - .01f) {
            progressSegments.get(shownSegments).setVisible(true);
            shownSegments++;
        }
    }

    @Override
    public void dispose() {
        // Clears the panel's cells before the references are dropped.
        contentTable.reset();

        background = null;
        contentTable = null;
    }


}
