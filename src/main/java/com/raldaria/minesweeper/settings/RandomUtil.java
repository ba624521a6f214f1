package com.raldaria.minesweeper.settings;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    /**
     * Generate a random integer between 0 (inclusive) and bound (exclusive).
     *
     * @param bound the upper bound (exclusive)
     * @return a random integer in the range [0, bound)
     */
    public static int nextInt(int bound) {
        // One Random instance is shared by all callers. A bound of zero or less makes nextInt
        // throw IllegalArgumentException.
        return random.nextInt(bound);
    }

}
