/*
 * Builds a full-screen how-to-play dialog after a skin payload is bound: a background image lies
 * under a centred panel holding a header, two side-by-side instruction columns and an Ok button.
 * canBind accepts only a SkinPayload, and onBind stores its skin before buildLayout creates every
 * widget from it, so the public fields stay null until binding. Each column stacks a title, a
 * 48-unit cell icon, a hand image and a caption, and uses identical sizes so the two read as a
 * pair.
 */
package com.raldaria.minesweeper.dialogs;

import app.presenter.binding.BindableWidget;
import app.resources.Dimensions;
import app.ui.button.AnimatedTextButton;
import app.ui.label.ScaledLabel;
import app.ui.payload.Payload;
import app.ui.payload.SkinPayload;
import app.ui.widget.PanelWidget;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class HowToPlayDialog extends BindableWidget {

    public Image background;

    /**
     * Nesting follows the indentation: dialogTable holds header, content and buttons, and
     * contentTable holds both step columns.
     */
    public PanelWidget dialogTable;
            public PanelWidget headerTable;
            public PanelWidget contentTable;
                    public PanelWidget clickStepTable;
                    public PanelWidget placeFlagStepTable;
            public PanelWidget buttonsTable;

    public AnimatedTextButton okButton;

    /**
     * Null until onBind runs. Every image, drawable and label style in buildLayout is read from
     * it.
     */
    public Skin skin;

    @Override
    public boolean canBind(Payload args) {
        return args instanceof SkinPayload;
    }

    @Override
    public void onBind(Payload args) {
        // The cast throws ClassCastException for any payload other than SkinPayload, so
        // canBind must pass first. The skin must be set before drawables are read from it.
        skin = ((SkinPayload) args).skin;
        buildLayout();
    }

    @Override
    public void clearChildren() {
        // Only delegates to the parent. The fields keep their references to the removed actors
        // until buildLayout runs again.
        super.clearChildren();
    }

    private void buildLayout () {
        setSize(Dimensions.width, Dimensions.height);
        setPosition(Dimensions.halfWidth - getWidth()/2, Dimensions.halfHeight - getHeight()/2);
        pad(0);

        // dialog bg
        background = new Image(skin, "dialog_bg");
        background.setSize(Dimensions.width, Dimensions.height);

        // dialog table
        dialogTable = new PanelWidget();
        // The width is scaled by height and then clamped. Example: with heightScale 1 and width
        // 240, 260 is over 216, so it becomes round(172.8) = 173. It is then raised to
        // round(208.08) = 208. The lower bound is checked second, so it takes precedence.
        float cTableWidth = 260 * Dimensions.heightScale;

        if (cTableWidth > Dimensions.width * 0.9f)
            cTableWidth = Math.round(Dimensions.width * 0.72f);

        if (cTableWidth < 208.08f * Dimensions.heightScale)
            cTableWidth = Math.round(208.08f * Dimensions.heightScale);

        // At 240 scaled units, this panel is 10 shorter than the high-scores panel.
        float cTableHeight = 240 * Dimensions.heightScale;

        dialogTable.setSize(cTableWidth, cTableHeight);
        // Centres the panel, then raises it by 20 scaled units because y grows upward in scene2d.
        // Rounding keeps the edges on whole pixels.
        dialogTable.setPosition(
                Math.round(Dimensions.halfWidth - dialogTable.getWidth() / 2F),
                Math.round(Dimensions.halfHeight - dialogTable.getHeight() / 2F) +
                        (float) 20 * Dimensions.heightScale);
        dialogTable.setBackground(skin.getDrawable("image_bg"));
        dialogTable.pad(0);

        // header table
        headerTable = new PanelWidget();
        headerTable.setBackground(skin.getDrawable("header"));
        headerTable.pad(0);

        ScaledLabel headerLabel = new ScaledLabel("HOW TO PLAY", skin, "white", Dimensions.hudOffset);
        headerTable.add(headerLabel)
                .size((float) 33 * Dimensions.heightScale, (float) 9 * Dimensions.heightScale).padLeft((float) 8 *
                        Dimensions.heightScale
                ).expandX().fillX().left();

        // content table
        contentTable = new PanelWidget();
        // This drawable name is distinct from the plain inner background used by the other
        // dialogs.
        contentTable.setBackground(skin.getDrawable("image_inner_bg_2"));
        contentTable.pad(0);

        // click step table
        clickStepTable = new PanelWidget(skin);
        clickStepTable.pad(0);

        ScaledLabel clickLabel = new ScaledLabel("Click", skin, "default", Dimensions.hudOffset);
        Image clickIconImage = new Image(skin, "image_click_cell");
        clickIconImage.setSize((float) 48 * Dimensions.heightScale, (float) 48 * Dimensions.heightScale);
        Image handImage = new Image(skin, "image_hand_tap");
        handImage.setSize((float) 19 * Dimensions.heightScale, (float) 30 * Dimensions.heightScale);
        // The caption is built with 0.82 times the hudOffset given to the title label.
        ScaledLabel clickHandLabel = new ScaledLabel("One Tap", skin, "default", Dimensions.hudOffset * 0.82f);

        // The column has four rows from top to bottom: title, cell icon, hand image and caption.
        clickStepTable.add(clickLabel).padTop((float) 2 * Dimensions.heightScale);
        clickStepTable.row();
        // The cell size here repeats the image's setSize values, so the image keeps its 48x48 size
        // through table layout.
        clickStepTable.add(clickIconImage).size((float) 48 * Dimensions.heightScale, (float) 48 *
                Dimensions.heightScale)
                .padTop((float) 10 * Dimensions.heightScale)
                .padBottom((float) 4 * Dimensions.heightScale);
        clickStepTable.row();
        clickStepTable.add(handImage).size((float) 19 * Dimensions.heightScale, (float) 30 * Dimensions.heightScale)
                .padLeft((float) 2 * Dimensions.heightScale).padTop((float) 2 * Dimensions.heightScale);
        clickStepTable.row();
        clickStepTable.add(clickHandLabel).padTop((float) 4 * Dimensions.heightScale);

        // place flag cell step table
        placeFlagStepTable = new PanelWidget(skin);
        placeFlagStepTable.pad(0);

        ScaledLabel flagLabel = new ScaledLabel("Place Flag", skin, "default", Dimensions.hudOffset);
        Image flagIconImage = new Image(skin, "image_click_flag");
        flagIconImage.setSize((float) 48 * Dimensions.heightScale, (float) 48 * Dimensions.heightScale);
        Image handPressImage = new Image(skin, "image_hand_press");
        handPressImage.setSize((float) 19 * Dimensions.heightScale, (float) 30 * Dimensions.heightScale);
        // The placeFlagStepTable code below mirrors clickStepTable row for row, with the same
        // sizes and paddings. A change to one column needs the same change in the other to keep
        // their rows level.
        ScaledLabel flagHandLabel = new ScaledLabel("Touch and Hold", skin, "default", 0.82f * Dimensions.hudOffset);

        placeFlagStepTable.add(flagLabel).padTop((float) 2 * Dimensions.heightScale);
        placeFlagStepTable.row();
        placeFlagStepTable.add(flagIconImage).size((float) 48 * Dimensions.heightScale, (float) 48 *
                Dimensions.heightScale)
                .padTop((float) 10 * Dimensions.heightScale)
                .padBottom((float) 4 * Dimensions.heightScale);
        placeFlagStepTable.row();
        placeFlagStepTable.add(handPressImage)
                .size((float) 19 * Dimensions.heightScale, (float) 30 * Dimensions.heightScale)
                .padLeft((float) 2 * Dimensions.heightScale).padTop((float) 2 * Dimensions.heightScale);
        placeFlagStepTable.row();
        placeFlagStepTable.add(flagHandLabel).padTop((float) 4 * Dimensions.heightScale);

        // content table
        contentTable
                .add(clickStepTable)
                .expand()
                .fill()
                .padLeft((float) 4 * Dimensions.heightScale)
        ;
        contentTable
                .add(placeFlagStepTable)
                .expand()
                .fill()
                .padLeft((float) 6 * Dimensions.heightScale)
        ;

        // buttons table
        buttonsTable = new PanelWidget(skin);
        buttonsTable.pad(0);

        // ok button
        okButton = new AnimatedTextButton("Ok", skin, "default", Dimensions.hudOffset);
        okButton.setName("button_ok");
        okButton.setPressScale(0.9f);
        okButton.invalidate();
        // Table layout replaces this size with the cell's 68x22 below, so the button ends up 4
        // scaled units shorter than set here.
        okButton.setSize((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale);

        // With no alignment call, the capped 68-unit button stays at the cell's default centre
        // inside the full-width expanded cell.
        buttonsTable.add(okButton)
                .size((float) 68 * Dimensions.heightScale, (float) 22 * Dimensions.heightScale)
                .expandX()
                .fillX()
        ;

        dialogTable
                .add(headerTable)
                .expand()
                .fill().top()
                .height((float) 24 * Dimensions.heightScale)
        ;
        dialogTable.row();
        // Uses the panel width already set by setSize. A 260-wide panel gives 221 units of content
        // width.
        dialogTable
                .add(contentTable)
                .size(dialogTable.getWidth() * 0.85f, (float) 146 * Dimensions.heightScale)
                .expand()
                .fill()
                .padBottom((float) 12 * Dimensions.heightScale);
        dialogTable.row();
        dialogTable
                .add(buttonsTable)
                .padBottom((float) 15 * Dimensions.heightScale)
                .expandX()
                .fillX();

        // add actors
        addActor(background);
        addActor(dialogTable);
    }
}
