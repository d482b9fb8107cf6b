/*
 * Keeps three drawable ids and one shared Random; each call draws an index from 0 to 2 with equal
 * chance.
 */
package com.cyterio.ipl.ipl2018;

import java.util.Random;

/**
 * Picks one of the backdrop drawables at random.
 */
public class RandomBackdrop {

    private static final int[] backdrops = {
            R.drawable.backdrop_1,
            R.drawable.backdrop_2,
            R.drawable.backdrop_3
    };

    private static final Random random = new Random();

    public static int nextBackdrop() {
        return backdrops[random.nextInt(backdrops.length)];
    }
}
