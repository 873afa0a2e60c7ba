/*
 * Counts a TextView up from 0 to a given value over 800 ms, using a ValueAnimator whose evaluator
 * rewrites the text on each frame.
 */
package com.calrano.runmefit.utils;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

public class AnimationUtils {

    public static void addTextViewAddAnim(TextView textView, double value) {
        // The TextView is passed as the animated object, and the evaluator receives it as
        // endValue.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TextViewEvaluator(value), textView);
        valueAnimator.setDuration(800);
        valueAnimator.start();
    }

    static class TextViewEvaluator implements TypeEvaluator {

        private double value = 0.0;

        TextViewEvaluator(double value) {
            this.value = value;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            ((TextView) endValue).setText("" + (int) (value * fraction));
            return startValue;
        }
    }
}
