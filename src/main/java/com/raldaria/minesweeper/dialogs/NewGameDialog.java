/*
 * Builds a full-screen confirmation dialog for starting a new game after a skin payload is bound:
 * a background image sits under a centred panel with a header, a two-line warning message and a
 * Yes/No button row. canBind accepts only a SkinPayload, and onBind stores its skin and then calls
 * buildLayout, which creates every widget from that skin. The yes and no buttons stay in public
 * fields and exist only after binding.
 */
package com.raldaria.minesweeper.dialogs;

import app.presenter.binding.BindableWidget;
import app.resources.Dimensions;
import app.ui.button.AnimatedTextButton;
import app.ui.label.ScaledLabel;
import app.ui.payload.Payload;
import app.ui.payload.SkinPayload;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class NewGameDialog extends BindableWidget {

    public Image background;

    public Table dialogTable;
            public Table headerTable;
            public Table messageTable;
            public Table buttonsTable;

    public AnimatedTextButton yesButton;
    public AnimatedTextButton noButton;

    /**
     * Null until onBind runs. buildLayout reads every drawable and label style from it.
     */
    public Skin skin;

    @Override
    public boolean canBind(Payload args) {
        return args instanceof SkinPayload;
    }

    @Override
    public void onBind(Payload args) {
        // The cast throws ClassCastException for any payload other than SkinPayload, so
        // canBind must pass first. The skin must be set before the layout reads drawables.
        skin = ((SkinPayload) args).skin;
        buildLayout();
    }

    @Override
    public void clearChildren() {
        // Only forwards to the parent. The public fields still refer to the removed actors until
        // buildLayout runs again.
        super.clearChildren();
    }

    private void buildLayout () {
        setSize(Dimensions.width, Dimensions.height);
        setPosition((float) Dimensions.halfWidth - getWidth()/2, (float) Dimensions.halfHeight - getHeight()/2);
        pad(0);

        // dialog bg
        background = new Image(skin, "dialog_bg");
        background.setSize(Dimensions.width, Dimensions.height);

        // dialog table
        dialogTable = new Table();
        // The width is scaled by height and then clamped. Example: with heightScale 1 and width
        // 240, 260 exceeds 216, so it becomes round(172.8) = 173. That is below 197.20001, so it
        // ends at 197. The lower bound runs last and wins.
        float cTableWidth = 260 * Dimensions.heightScale;

        if (cTableWidth > Dimensions.width * 0.9f)
            cTableWidth = Math.round(Dimensions.width * 0.72f);

        if (cTableWidth < 197.20001f * Dimensions.heightScale)
            cTableWidth = Math.round(197.20001f * Dimensions.heightScale);

        float cTableHeight = 190 * Dimensions.heightScale;

        dialogTable.setSize(cTableWidth, cTableHeight);
        // Centres the 190-high panel and raises it by 20 scaled units, since scene2d's y axis
        // points up.
        dialogTable.setPosition(
                Math.round(Dimensions.halfWidth - dialogTable.getWidth() / 2F),
                Math.round(Dimensions.halfHeight - dialogTable.getHeight() / 2F) +
                        (float) 20 * Dimensions.heightScale);
        dialogTable.setBackground(skin.getDrawable("image_bg"));
        dialogTable.pad(0);

        // header table
        headerTable = new Table();
        headerTable.setBackground(skin.getDrawable("header"));
        headerTable.pad(0);

        ScaledLabel headerLabel = new ScaledLabel("NEW GAME", skin, "white", Dimensions.hudOffset);
        headerTable.add(headerLabel)
                .size((float) 57 * Dimensions.heightScale, (float) 9 * Dimensions.heightScale).padLeft((float) 8 *
                        Dimensions.heightScale
                ).expandX().fillX().left();

        // message table
        messageTable = new Table();
        messageTable.setBackground(skin.getDrawable("image_inner_bg"));
        messageTable.pad(0);

        ScaledLabel startNewGameLabel = new ScaledLabel("Start New Game?", skin, "default", Dimensions.hudOffset);
        ScaledLabel currentGameWillBeLostLabel = new ScaledLabel("Current game will be lost.", skin, "default", Dimensions.hudOffset);

        // The two message lines stack at the cell's default centre alignment. padTop of 10 scaled
        // units spaces them apart.
        messageTable.add(startNewGameLabel);
        messageTable.row();
        messageTable.add(currentGameWillBeLostLabel).padTop((float) 10 * Dimensions.heightScale);

        // buttons table
        buttonsTable = new Table();
        buttonsTable.pad(0);

        // yes button
        yesButton = new AnimatedTextButton("Yes", skin, "default", Dimensions.hudOffset);
        yesButton.setName("button_yes");
        yesButton.setPressScale(0.9f);
        yesButton.invalidate();
        yesButton.setSize((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale);

        // no button
        noButton = new AnimatedTextButton("No", skin, "default", Dimensions.hudOffset);
        // Distinct names let a lookup by actor name tell the Yes and No buttons apart.
        noButton.setName("button_no");
        noButton.setPressScale(0.9f);
        noButton.invalidate();
        noButton.setSize((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale);

        buttonsTable.add(yesButton)
                .size((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale)
                .padLeft((float) 16 * Dimensions.heightScale)
        ;
        // Cell.size caps No at 68 wide despite fillX. right() then pins it to the far edge of the
        // expanded cell, while Yes keeps its 16-unit left pad.
        buttonsTable.add(noButton)
                .size((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale)
                .expandX()
                .fillX()
                .padRight((float) 16 * Dimensions.heightScale)
                .right()
        ;

        dialogTable
                .add(headerTable)
                .expand()
                .fill().top()
                .height((float) 24 * Dimensions.heightScale)
        ;
        dialogTable.row();
        // This uses the width set on the panel above. A 260-wide panel gives a 213.2-wide message
        // area, 80 units high.
        dialogTable
                .add(messageTable)
                .size(dialogTable.getWidth() * 0.82f, (float) 80 * Dimensions.heightScale)
                .expand()
                .fill()
                .padBottom((float) 20 * Dimensions.heightScale);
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
