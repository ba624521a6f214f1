/*
 * Builds a full-screen modal panel once a skin payload is bound. A background image covers the
 * screen, and a centered content table stacks three rows: a header with a title, a body with one
 * line of text, and a row of three buttons. canBind accepts only a SkinPayload, and onBind takes
 * the skin from it before building, because every drawable and style lookup needs that skin. The
 * buttons are public and named so that a presenter can attach listeners and tell clicks apart by
 * name.
 */
package com.raldaria.minesweeper.dialogs;

import app.resources.Dimensions;
import app.ui.label.ScaledLabel;
import app.ui.button.AnimatedTextButton;
import app.ui.payload.Payload;
import app.ui.payload.SkinPayload;
import app.presenter.binding.BindableWidget;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class AboutDialog extends BindableWidget {


    public AnimatedTextButton shareButton;
    public AnimatedTextButton rateButton;
    public AnimatedTextButton closeButton;

    public Table contentTable;
    public Table headerTable;
    public Table bodyTable;
    public Table buttonTable;
    public Image backgroundImage;
    public Skin skin;

    @Override
    public boolean canBind(Payload payload) {
        return payload instanceof SkinPayload;
    }

    @Override
    public void onBind(Payload payload) {
        // The cast relies on canBind having accepted the payload; any other payload type throws
        // ClassCastException here.
        skin = ((SkinPayload) payload).skin;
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

        // Keep the dialog within the screen width, but not below a minimum width
        float smallWidth = Dimensions.heightScale * 260;
        // Example: with heightScale 2 and screen width 500 the start is 520, which is over 450, so
        // it drops to 360. The minimum of 416.16 then lifts it to 416, so the minimum wins over
        // the screen fit.
        if (smallWidth > Dimensions.width * 0.9f) {
            smallWidth = Math.round(Dimensions.width * 0.72f);
        }

        float smallMinimum = Dimensions.heightScale * 208.08f;

        if (smallWidth < smallMinimum)
            smallWidth = Math.round(smallMinimum);


        contentTable = new Table();
        contentTable.setSize(smallWidth, Dimensions.heightScale * 190);

        float contentTableX = contentTable.getWidth() / 2;
        float contentTableY = contentTable.getHeight() / 2;
        // Centers the panel and then raises it by 20 scaled units. Rounding the centered
        // coordinates keeps the edges on whole pixels, though the added offset may be fractional.
        contentTable.setPosition(Math.round(Dimensions.halfWidth - contentTableX), Math.round(Dimensions.halfHeight - contentTableY) + 20 * Dimensions.heightScale);
        contentTable.setBackground(skin.getDrawable("image_bg"));
        contentTable.pad(0);


        headerTable = new Table();
        headerTable.setBackground(skin.getDrawable("header"));
        headerTable.pad(0);

        ScaledLabel label = new ScaledLabel("ABOUT", skin, "white", Dimensions.fontScale);
        headerTable.add(label).size(33 * Dimensions.heightScale, 9 * Dimensions.heightScale).padLeft(8 * Dimensions.heightScale).expandX().fillX().left();


        bodyTable = new Table();
        bodyTable.setBackground(skin.getDrawable("image_inner_bg"));
        bodyTable.pad(0);


        ScaledLabel messageLabel = new ScaledLabel("Northwind Studio, 2020", skin, "default", Dimensions.fontScale * 0.95f);

        bodyTable.add(messageLabel);



        buttonTable = new Table();
        buttonTable.pad(0);

        shareButton = new AnimatedTextButton("Share", skin, "default", Dimensions.fontScale);
        shareButton.setName("button_share");
        shareButton.setPressScale(0.9f);
        shareButton.invalidate();
        shareButton.setSize(52 * Dimensions.heightScale, 26 * Dimensions.heightScale);

        rateButton = new AnimatedTextButton("Rate", skin, "default", Dimensions.fontScale);
        rateButton.setName("button_rate");
        rateButton.setPressScale(0.9f);
        rateButton.invalidate();
        rateButton.setSize(48 * Dimensions.heightScale, 26 * Dimensions.heightScale);

        closeButton = new AnimatedTextButton("Close", skin, "default", Dimensions.fontScale);
        closeButton.setName("button_close");
        closeButton.setPressScale(0.9f);
        closeButton.invalidate();
        closeButton.setSize(56 * Dimensions.heightScale, 26 * Dimensions.heightScale);

        // The cell sizes repeat the setSize values because the table sizes its children from their
        // cells on layout. The middle cell expands across the spare row width, which pushes Share
        // and Close toward the padded edges.
        buttonTable.add(shareButton).size(52 * Dimensions.heightScale, 26 * Dimensions.heightScale).padLeft(12 * Dimensions.heightScale);
        buttonTable.add(rateButton).size(48 * Dimensions.heightScale, 26 * Dimensions.heightScale).expandX().fillX();
        buttonTable.add(closeButton).size(56 * Dimensions.heightScale, 26 * Dimensions.heightScale).padRight(12 * Dimensions.heightScale);

        contentTable.add(headerTable).expand().fill().top().height(24 * Dimensions.heightScale);
        contentTable.row();
        // The body is 85 percent as wide as contentTable, and that width is read here after
        // setSize above; moving setSize later would make this width zero.
        contentTable.add(bodyTable).size(contentTable.getWidth() * 0.85f, 76 * Dimensions.heightScale).expand().fill().padBottom(20 * Dimensions.heightScale);
        contentTable.row();
        contentTable.add(buttonTable).padBottom(15 * Dimensions.heightScale).expandX().fillX();

        // Adding the background before the content makes it draw behind the panel.
        addActor(backgroundImage);
        addActor(contentTable);
    }
}
