// Stand-in for MPAndroidChart's Easing, which no registry serves. The stand-in charts draw at once,
// so an easing only names the curve.
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInCubic = input -> input * input * input;
}
