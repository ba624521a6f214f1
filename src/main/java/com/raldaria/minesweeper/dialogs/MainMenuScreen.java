/*
 * Builds the main menu from a bound SkinPayload: a full-screen background image and, on top, a
 * dialog table. The dialog holds a header label, a column of option buttons and an About/Close
 * footer. The four checkable size buttons share a ButtonGroup that keeps one of them checked, with
 * Medium chosen at start. Each button is a public field with a name such as "button_new", and no
 * listeners are attached here.
 */
package com.raldaria.minesweeper.dialogs;

import app.resources.Dimensions;
import app.ui.button.AnimatedTextButton;
import app.ui.label.ScaledLabel;
import app.presenter.binding.BindableWidget;
import app.ui.payload.Payload;
import app.ui.payload.SkinPayload;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MainMenuScreen extends BindableWidget {
    /**
     * Every widget field stays null until onBind runs buildLayout.
     */
    public AnimatedTextButton aboutButton;
    public AnimatedTextButton closeButton;
    public AnimatedTextButton newButton;
    public AnimatedTextButton smallButton;
    public AnimatedTextButton mediumButton;
    public AnimatedTextButton bigButton;
    public AnimatedTextButton veryBigButton;
    public AnimatedTextButton soundButton;
    public AnimatedTextButton styleButton;
    public AnimatedTextButton howToPlayButton;
    public Table dialogTable;
    public Skin skin;
    public Table headerTable;
    public Table optionsTable;
    public Table footerTable;
    /**
     * Holds the four size buttons; set up in buildLayout.
     */
    public ButtonGroup<AnimatedTextButton> sizeGroup;
    public Image background;

    @Override
    public boolean canBind(Payload payload) {
        // onBind casts to SkinPayload, so only that payload type may be bound.
        return payload instanceof SkinPayload;
    }

    @Override
    public void onBind(Payload payload) {
        // The skin must be set before buildLayout, which draws every drawable and style from it.
        this.skin = ((SkinPayload) payload).skin;
        buildLayout();
    }

    @Override
    public void clearChildren() {
        // Only delegates; no extra state is released here.
        super.clearChildren();
    }

    private void buildLayout() {
        setSize(Dimensions.width, Dimensions.height);
        // Centers the full-screen widget on the screen midpoint.
        setPosition(Dimensions.halfWidth - getWidth() / 2, Dimensions.halfHeight - getHeight() / 2);
        pad(0f);

        // Added before dialogTable so it draws behind it.
        background = new Image(skin, "dialog_bg");
        background.setSize(Dimensions.width, Dimensions.height);

        dialogTable = new Table();

        // Calculate size ensuring it fits the screen
        // If wider than 90% of the screen, shrink to 72% of screen width
        float targetWidth = (Dimensions.heightScale * 260f);
        // The minimum check runs after this, so it wins. With heightScale 2 and width 500, 520
        // exceeds 450 and drops to 360, then is raised to the minimum of 394.
        if (targetWidth > Dimensions.width * 0.9f)
            targetWidth = Math.round(Dimensions.width * 0.72f);
        if (targetWidth < Dimensions.heightScale * 197.20001f) // ensure minimum width
            targetWidth = Math.round(Dimensions.heightScale * 197.20001f);
        // The height is not clamped to the screen.
        float targetHeight = (Dimensions.heightScale * 350f);

        dialogTable.setSize(targetWidth, targetHeight);
        // Rounding keeps the dialog on whole pixels, and the extra offset lifts it 20 scaled units
        // above center.
        dialogTable.setPosition(Math.round(Dimensions.halfWidth - dialogTable.getWidth() / 2f), Math.round(Dimensions.halfHeight - dialogTable.getHeight() / 2f) + Dimensions.heightScale * 20f);
        dialogTable.setBackground(skin.getDrawable("image_bg"));
        dialogTable.pad(0f);

        headerTable = new Table();
        headerTable.setBackground(skin.getDrawable("header"));
        headerTable.pad(0f);
        ScaledLabel label = new ScaledLabel("MAIN MENU", skin, "white", Dimensions.hudOffset);
        headerTable.add(label).size(Dimensions.heightScale * 33f, Dimensions.heightScale * 9f).padLeft(Dimensions.heightScale * 8f).expandX().fillX().left();

        optionsTable = new Table();
        optionsTable.setBackground(skin.getDrawable("image_bg"));
        optionsTable.pad(0f);

        // Top section - New button
        newButton = new AnimatedTextButton("New", skin, "default", Dimensions.hudOffset);
        newButton.setName("button_new");
        newButton.setPressScale(0.9f);
        newButton.invalidate();
        // The table cell size set below decides the laid-out bounds; this setSize matches it.
        newButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);

        // Size selection buttons (checkable)
        smallButton = new AnimatedTextButton("Small 7x7", skin, "default_checkable", Dimensions.hudOffset);
        smallButton.setName("button_small");
        smallButton.setPressScale(0.9f);
        smallButton.invalidate();
        smallButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);

        mediumButton = new AnimatedTextButton("Medium 9x9", skin, "default_checkable", Dimensions.hudOffset);
        mediumButton.setName("button_medium");
        mediumButton.setPressScale(0.9f);
        mediumButton.invalidate();
        mediumButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);
        // Checked before the group is built, so Medium is the starting size.
        mediumButton.setChecked(true);

        bigButton = new AnimatedTextButton("Big 11x11", skin, "default_checkable", Dimensions.hudOffset);
        bigButton.setName("button_big");
        bigButton.setPressScale(0.9f);
        bigButton.invalidate();
        bigButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);

        veryBigButton = new AnimatedTextButton("Very Big 13x13", skin, "default_checkable", Dimensions.hudOffset);
        veryBigButton.setName("button_very_big");
        veryBigButton.setPressScale(0.9f);
        veryBigButton.invalidate();
        veryBigButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);

        sizeGroup = new ButtonGroup<>(smallButton, mediumButton, bigButton, veryBigButton);
        sizeGroup.setMaxCheckCount(1);
        // Max and min of 1 mean exactly one size stays checked: checking another unchecks the
        // last, and the checked one can't be unchecked.
        sizeGroup.setMinCheckCount(1);

        // Option buttons
        soundButton = new AnimatedTextButton("Sound On", skin, "default", Dimensions.hudOffset);
        soundButton.setName("button_sound");
        soundButton.setPressScale(0.9f);
        soundButton.invalidate();
        // Its cell below is 26 units high, and table layout applies the cell size over this 19.
        soundButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 19f);

        styleButton = new AnimatedTextButton("Light Style", skin, "default", Dimensions.hudOffset);
        styleButton.setName("button_style");
        styleButton.setPressScale(0.9f);
        styleButton.invalidate();
        styleButton.setSize(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);

        howToPlayButton = new AnimatedTextButton("How To Play(?)", skin, "default", Dimensions.hudOffset);
        howToPlayButton.setName("button_howtoplay");
        howToPlayButton.setPressScale(0.9f);
        howToPlayButton.invalidate();
        // Its cell below is 124 units wide, so the button lays out at that width, not 68.
        howToPlayButton.setSize(Dimensions.heightScale * 68f, Dimensions.heightScale * 26f);

        // Add buttons to options table
        optionsTable.add(newButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f);

        optionsTable.row();
        // The 16-unit gap sets the size buttons apart from New; they then sit 1 unit apart, and
        // the option buttons 6.
        optionsTable.add(smallButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 16f);

        optionsTable.row();
        optionsTable.add(mediumButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 1f);

        optionsTable.row();
        optionsTable.add(bigButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 1f);

        optionsTable.row();
        optionsTable.add(veryBigButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 1f);

        optionsTable.row();
        optionsTable.add(soundButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 6f);

        optionsTable.row();
        optionsTable.add(styleButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 6f);

        optionsTable.row();
        optionsTable.add(howToPlayButton).size(Dimensions.heightScale * 124f, Dimensions.heightScale * 26f).padTop(Dimensions.heightScale * 6f);

        footerTable = new Table();
        footerTable.pad(0f);

        aboutButton = new AnimatedTextButton("About", skin, "default", Dimensions.hudOffset);
        aboutButton.setName("button_about");
        aboutButton.setPressScale(0.9f);
        aboutButton.invalidate();
        aboutButton.setSize(Dimensions.heightScale * 68f, Dimensions.heightScale * 26f);

        closeButton = new AnimatedTextButton("Close", skin, "default", Dimensions.hudOffset);
        closeButton.setName("button_close");
        closeButton.setPressScale(0.9f);
        closeButton.invalidate();
        closeButton.setSize(Dimensions.heightScale * 68f, Dimensions.heightScale * 26f);

        footerTable.add(aboutButton).size(Dimensions.heightScale * 68f, Dimensions.heightScale * 26f).padLeft(Dimensions.heightScale * 16f);
        // expandX with right alignment pushes Close to the right edge, while About keeps its left
        // pad.
        footerTable.add(closeButton).size(Dimensions.heightScale * 68f, Dimensions.heightScale * 26f).expandX().fillX().padRight(Dimensions.heightScale * 16f).right();

        // #---------------
        // # Table's Layout
        // #---------------
        // Add rows to dialog table
        dialogTable.add(headerTable).expandX().fillX().top().height(Dimensions.heightScale * 24f);
        dialogTable.row();
        dialogTable.add(optionsTable).expand().fill().padTop(Dimensions.heightScale * 6f).padBottom(Dimensions.heightScale * 6f);
        dialogTable.row();
        dialogTable.add(footerTable).padBottom(Dimensions.heightScale * 15f).expandX().fillX();

        addActor(background);
        // Added last so the dialog draws over the background.
        addActor(dialogTable);
    }
}
