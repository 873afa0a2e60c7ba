/*
 * Defines fixed float coefficients for running, walking and cycling, one constant per activity
 * type.
 */
package com.calrano.runmefit.utils.config;

public class SportCoefficientConfig {
    /**
     * 跑步的系数
     */
    public static final float SPORT_RUN = 1.0360f;

    /**
     * 走路的系数
     */
    public static final float SPORT_WALK = 0.8214f;

    /**
     * 骑行的系数
     */
    public static final float SPORT_CYCLE = 0.6142f;

}
