package com.android.bjcr.util;

import java.math.BigDecimal;

/**
 * Money arithmetic on floats without binary rounding drift: both operands go through their
 * decimal text, so 0.1 + 0.2 gives 0.3.
 */
public class BigDecimalUtil {

    public static float add(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    public static float mul(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }
}
