package com.raldaria.minesweeper.model.score;

/**
 * An entry of HighScoreTable; the table declares no members, so neither does this.
 */
public class ScoreEntry {
}
