/*
 * Builds a full-screen high-scores dialog once a skin payload is bound: a screen-sized background
 * image sits behind a centred panel that stacks a header, a four-row table pairing board sizes
 * with right-aligned score labels, and a Share/Ok button row. canBind accepts only a SkinPayload,
 * and onBind stores the skin before buildLayout reads every drawable and label style from it, so
 * none of the public widget fields exist until binding has run. The score labels and buttons stay
 * in public fields and can be reached after binding.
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
import com.badlogic.gdx.utils.Align;

public class HighScoresDialog extends BindableWidget {

	public Image background;

	/**
	 * Nesting follows the indentation: dialogTable holds headerTable, contentTable and
	 * buttonsTable from top to bottom, and contentTable wraps scoresTable.
	 */
	public Table dialogTable;
			public Table headerTable;
			public Table contentTable;
					public Table scoresTable;
			public Table buttonsTable;

	public AnimatedTextButton shareButton;
	public AnimatedTextButton okButton;
	/**
	 * There is one label per board size, in row order from 7x7 to 13x13. buildLayout sets each to
	 * "999" and aligns it right.
	 */
	public ScaledLabel smallScoreLabel, mediumScoreLabel, bigScoreLabel, veryBigScoreLabel;

	/**
	 * Null until onBind runs. buildLayout dereferences it for every image, drawable and style.
	 */
	public Skin skin;

	@Override
	public boolean canBind(Payload args) {
		return args instanceof SkinPayload;
	}

	@Override
	public void onBind(Payload args) {
		// The cast throws ClassCastException for any payload other than SkinPayload, so
		// canBind must pass first. The skin must be set before the layout reads drawables from
		// it.
		skin = ((SkinPayload) args).skin;
		buildLayout();
	}

	@Override
	public void clearChildren() {
		// Only delegates to the parent. The public fields still point at the removed actors until
		// buildLayout runs again.
		super.clearChildren();
	}

	private void buildLayout () {
		float cPadding;
		float cTableWidth, cTableHeight;

		setSize(Dimensions.width, Dimensions.height);
		// Centres the screen-sized widget, so its origin lands at halfWidth - width/2 on each
		// axis.
		setPosition(Dimensions.halfWidth - getWidth()/2, Dimensions.halfHeight - getHeight()/2);
		pad(0);

		// dialog bg
		background = new Image(skin, "dialog_bg");
		background.setSize(Dimensions.width, Dimensions.height);

		// dialog table
		dialogTable = new Table();
		// The panel width scales with height, then is clamped. Example: with heightScale 1 and
		// width 240, 260 exceeds 216, so the width becomes round(172.8) = 173. That is below
		// 208.08, so it is raised to 208. The lower bound is checked last, so it wins when both
		// bounds apply.
		cTableWidth = 260 * Dimensions.heightScale;

		if (cTableWidth > Dimensions.width * 0.9f)
			cTableWidth = Math.round(Dimensions.width * 0.72f);

		if (cTableWidth < 208.08f * Dimensions.heightScale)
			cTableWidth = Math.round(208.08f * Dimensions.heightScale);

		cTableHeight = 250 * Dimensions.heightScale;

		dialogTable.setSize(cTableWidth, cTableHeight);
		// Centres the panel and then lifts it by 30 scaled units, since scene2d's y axis points
		// up. Rounding keeps the panel on whole pixels.
		dialogTable.setPosition(
				Math.round(Dimensions.halfWidth - dialogTable.getWidth() / 2F),
				Math.round(Dimensions.halfHeight - dialogTable.getHeight() / 2F) +
						(float) 30 * Dimensions.heightScale);
		dialogTable.setBackground(skin.getDrawable("image_bg"));
		dialogTable.pad(0);

		// header table
		headerTable = new Table();
		headerTable.setBackground(skin.getDrawable("header"));
		headerTable.pad(0);

		ScaledLabel headerLabel = new ScaledLabel("HIGH SCORES", skin, "white", Dimensions.hudOffset);
		headerTable.add(headerLabel)
				.size((float) 66 * Dimensions.heightScale, (float) 11 * Dimensions.heightScale).padLeft((float) 8 *
				Dimensions.heightScale
		).expandX().fillX().left();

		// content table
		contentTable = new Table();
		contentTable.setBackground(skin.getDrawable("image_inner_bg"));
		contentTable.pad(0);

		// scores table
		scoresTable = new Table();
		scoresTable.pad(0);

		// level label
		ScaledLabel cLevelLabel;

		// table cell padding and sizes
		cPadding = (float) 1 * Dimensions.heightScale;
		// The panel size has already been applied, so these two variables are reused as cell sizes
		// for the score rows: 51 wide and 11 high at first.
		cTableWidth = (float) 51 * Dimensions.heightScale;
		cTableHeight = (float) 11 * Dimensions.heightScale;

		// 7x7

		// level name label
		cLevelLabel = new ScaledLabel("Small 7x7", skin, "default", Dimensions.hudOffset);
		// expandX with fillX gives the name cell the row's spare width, which pushes the score
		// cell to the right edge. Only the first two rows also take padBottom.
		scoresTable.add(cLevelLabel)
				.size(cTableWidth, cTableHeight).expandX().fillX().left().padLeft((float) 19 * Dimensions.heightScale)
				.padBottom(cPadding);
		// best score
		smallScoreLabel = new ScaledLabel("999", skin, "default", Dimensions.hudOffset);
		smallScoreLabel.setAlignment(Align.right);
		scoresTable.add(smallScoreLabel).size((float) 50 * Dimensions.heightScale, cTableHeight).padRight((float) 18 *
				Dimensions.heightScale).padBottom(cPadding
		);
		scoresTable.row();

		// 9x9

		// level name label
		cLevelLabel = new ScaledLabel("Medium 9x9", skin, "default", Dimensions.hudOffset);
		// padTop of 13 scaled units separates this row from the one above. The same value is
		// repeated on each later row.
		scoresTable.add(cLevelLabel)
				.size((float) 63 * Dimensions.heightScale, cTableHeight).expandX().fillX().left()
				.padLeft((float) 19 * Dimensions.heightScale).padTop((float) 13 * Dimensions.heightScale).padBottom(cPadding)
		;
		// best score
		mediumScoreLabel = new ScaledLabel("999", skin, "default", Dimensions.hudOffset);
		mediumScoreLabel.setAlignment(Align.right);
		scoresTable.add(mediumScoreLabel).size((float) 50 * Dimensions.heightScale, cTableHeight).padRight((float) 18 *
				Dimensions.heightScale).padTop((float) 13 * Dimensions.heightScale).padBottom(cPadding)
		;
		scoresTable.row();

		// 11x11

		// table cell padding and sizes
		cTableHeight = (float) 12 * Dimensions.heightScale;

		// level name label
		cLevelLabel = new ScaledLabel("Big 11x11", skin, "default", Dimensions.hudOffset);
		// From this row on, cTableHeight is 12 scaled units, one more than in the first two rows,
		// and there is no padBottom.
		scoresTable.add(cLevelLabel)
				.size((float) 52 * Dimensions.heightScale, cTableHeight).expandX().fillX().left()
				.padLeft((float) 19 * Dimensions.heightScale).padTop((float) 13 * Dimensions.heightScale);
		// best score
		bigScoreLabel = new ScaledLabel("999", skin, "default", Dimensions.hudOffset);
		bigScoreLabel.setAlignment(Align.right);
		scoresTable.add(bigScoreLabel).size((float) 50 * Dimensions.heightScale, cTableHeight).padRight((float) 18 *
				Dimensions.heightScale).padTop((float) 13 * Dimensions.heightScale);
		scoresTable.row();

		// 13x13

		// level name label
		cLevelLabel = new ScaledLabel("Very Big 13x13", skin, "default", Dimensions.hudOffset);
		scoresTable.add(cLevelLabel).size((float) 78 * Dimensions.heightScale, cTableHeight).expandX().fillX().left()
				.padLeft((float) 19 * Dimensions.heightScale).padTop((float) 13 * Dimensions.heightScale);
		// best score
		veryBigScoreLabel = new ScaledLabel("999", skin, "default", Dimensions.hudOffset);
		veryBigScoreLabel.setAlignment(Align.right);
		// No row() follows because this is the last row of scoresTable.
		scoresTable.add(veryBigScoreLabel).size((float) 50 * Dimensions.heightScale, cTableHeight).padRight((float) 18 *
				Dimensions.heightScale).padTop((float) 13 * Dimensions.heightScale);

		contentTable
				.add(scoresTable)
				.expand()
				.fill();

		// buttons table
		buttonsTable = new Table();
		buttonsTable.pad(0);

		// share button
		shareButton = new AnimatedTextButton("Share", skin, "default", Dimensions.hudOffset);
		// The names differ, so a lookup of a child by actor name can tell the two buttons apart.
		shareButton.setName("button_share");
		shareButton.setPressScale(0.9f);
		shareButton.invalidate();
		// The cell size given when the button is added to buttonsTable replaces this size during
		// table layout.
		shareButton.setSize((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale);

		// ok button
		okButton = new AnimatedTextButton("Ok", skin, "default", Dimensions.hudOffset);
		okButton.setName("button_ok");
		okButton.setPressScale(0.9f);
		okButton.invalidate();
		okButton.setSize((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale);

		buttonsTable.add(shareButton).size((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale)
				.padLeft((float) 16 * Dimensions.heightScale);
		// Cell.size caps the width at 68, so fillX cannot stretch Ok. right() then pins it to the
		// far end of the expanded cell, opposite Share.
		buttonsTable.add(okButton).size((float) 68 * Dimensions.heightScale, (float) 26 * Dimensions.heightScale)
				.expandX().fillX().padRight((float) 16 * Dimensions.heightScale).right();

		dialogTable
				.add(headerTable)
				.expand()
				.fill().top()
				.height((float) 24 * Dimensions.heightScale)
		;
		dialogTable.row();
		// Reads the width that setSize gave the panel above. A 260-wide panel yields a 228.8-wide
		// content cell.
		dialogTable
				.add(contentTable)
				.size(dialogTable.getWidth() * 0.88f, (float) 130 * Dimensions.heightScale)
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
