/*
 * Builds the full-screen game-over panel after a DataPayload is bound. A background image covers
 * the screen, and a centered content table stacks three rows: a header with the title, a body
 * holding one large image-and-text button, and a row with two text buttons. onBind takes the skin
 * from the payload before building, since every drawable and style lookup needs it. The build ends
 * with validate(), so the table layout is computed at once instead of on a later layout pass.
 */
package com.raldaria.minesweeper.dialogs;

import app.resources.Dimensions;
import app.ui.label.ScaledLabel;
import app.ui.button.AnimatedImageTextButton;
import app.ui.button.AnimatedTextButton;
import app.ui.payload.DataPayload;
import app.ui.payload.Payload;
import app.presenter.binding.BindableWidget;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class GameOverDialog extends BindableWidget {


    public AnimatedImageTextButton watchVideoButton;
    public AnimatedTextButton rateButton;
    public AnimatedTextButton restartButton;

    public Table contentTable;
    public Table headerTable;
    public Table bodyTable;
    public Table buttonTable;
    public Image backgroundImage;
    public Skin skin;

    @Override
    public boolean canBind(Payload payload) {
        return payload instanceof DataPayload;
    }

    @Override
    public void onBind(Payload payload) {
        // The cast relies on canBind having accepted the payload; any other payload type throws
        // ClassCastException here.
        skin = ((DataPayload) payload).skin;
        buildLayout();
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
    }

    private void buildLayout() {
        setSize(Dimensions.width, Dimensions.height);
        setPosition(Dimensions.halfWidth - getWidth() / 2.0f, Dimensions.halfHeight - getHeight() / 2.0f);

        pad(0);

        backgroundImage = new Image(skin, "dialog_bg");
        backgroundImage.setSize(Dimensions.width, Dimensions.height);

        contentTable = new Table();
        // Keep the dialog within the screen width, but not below a minimum width
        float smallWidth = Dimensions.heightScale * 260;
        // Example: heightScale 1.5 and width 360 give 390, which is above 324, so the width
        // becomes round(259.2) = 259; the minimum of 295.8 then raises it to 296. At heightScale 1
        // and width 320, the value 260 passes both checks unchanged.
        if (smallWidth > Dimensions.width * 0.9f) {
            smallWidth = Math.round(Dimensions.width * 0.72f);
        }

        float smallMinimum = Dimensions.heightScale * 197.20001f;

        if (smallWidth < smallMinimum)
            smallWidth = Math.round(smallMinimum);



        contentTable.setSize(smallWidth, Dimensions.heightScale * 210);

        float contentTableX = contentTable.getWidth() / 2;
        float contentTableY = contentTable.getHeight() / 2;
        // Centered, then raised by 20 scaled units, so the panel sits slightly above the middle of
        // the screen.
        contentTable.setPosition(Math.round(Dimensions.halfWidth - contentTableX), Math.round(Dimensions.halfHeight - contentTableY) + 20 * Dimensions.heightScale);
        contentTable.setBackground(skin.getDrawable("image_bg"));
        contentTable.pad(0);

        headerTable = new Table();
        headerTable.setBackground(skin.getDrawable("header"));
        headerTable.pad(0);

        ScaledLabel label = new ScaledLabel("GAME OVER", skin, "white", Dimensions.fontScale);
        headerTable.add(label).size(60 * Dimensions.heightScale, 9 * Dimensions.heightScale).padLeft(8 * Dimensions.heightScale).expandX().fillX().left();

        bodyTable = new Table();
        bodyTable.pad(0);

        watchVideoButton = new AnimatedImageTextButton("Watch Video\n and continue", skin, "video", Dimensions.fontScale, true);
        watchVideoButton.setName("button_video");
        watchVideoButton.setPressScale(0.9f);
        watchVideoButton.invalidate();
        watchVideoButton.setSize(150 * Dimensions.heightScale, 58 * Dimensions.heightScale);

        // Index 0 is the first cell of the button's own layout. Sizing it and padding its right
        // side sets that cell's box and its gap from the content that follows.
        watchVideoButton.getCells().get(0).size(43.68f * Dimensions.heightScale, 33.28f * Dimensions.heightScale);
        watchVideoButton.getCells().get(0).padRight(6 * Dimensions.heightScale);

        bodyTable.add(watchVideoButton).size(150 * Dimensions.heightScale, 58 * Dimensions.heightScale).padTop(4 * Dimensions.heightScale);

        buttonTable = new Table();
        buttonTable.pad(0);

        rateButton = new AnimatedTextButton("Rate", skin, "default", Dimensions.fontScale);
        rateButton.setName("button_rate");
        rateButton.setPressScale(0.9f);
        rateButton.invalidate();
        rateButton.setSize(68 * Dimensions.heightScale, 26 * Dimensions.heightScale);

        restartButton = new AnimatedTextButton("Restart", skin, "default", Dimensions.fontScale);
        restartButton.setName("button_restart");
        restartButton.setPressScale(0.9f);
        restartButton.invalidate();
        restartButton.setSize(68 * Dimensions.heightScale, 26 * Dimensions.heightScale);

        buttonTable.add(rateButton).size(68 * Dimensions.heightScale, 26 * Dimensions.heightScale).padLeft(16 * Dimensions.heightScale);
        // Rate keeps its left padding, while Restart's cell expands over the spare width and
        // aligns right. This puts the two buttons at opposite edges, each 16 scaled units in.
        buttonTable.add(restartButton).size(68 * Dimensions.heightScale, 26 * Dimensions.heightScale).expandX().fillX().padRight(16 * Dimensions.heightScale).right();

        contentTable.add(headerTable).expand().fill().top().height(24 * Dimensions.heightScale);
        contentTable.row();
        // The body is 82 percent as wide as contentTable, which is only correct because setSize
        // ran above.
        contentTable.add(bodyTable).size(contentTable.getWidth() * 0.82f, 100 * Dimensions.heightScale).expand().fill().padBottom(15 * Dimensions.heightScale);
        contentTable.row();
        contentTable.add(buttonTable).padBottom(15 * Dimensions.heightScale).expandX().fillX();

        addActor(backgroundImage);
        addActor(contentTable);
        // Forces layout now, so the children's final sizes and positions are set as soon as
        // binding returns.
        validate();
    }
}
