package com.syvolin.xlivetool.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random sRandom = new Random();

    /**
     * A number from min up to, not including, max.
     */
    public static int getRandomNum(int min, int max) {
        return min + sRandom.nextInt(max - min);
    }
}
