/*
 * Declares a type implementing f over ScoreEntry that adds no members.
 */
package com.raldaria.minesweeper.score;

import a.a.f;

import com.raldaria.minesweeper.model.score.ScoreEntry;

public class HighScoreTable implements f<ScoreEntry> {
}
