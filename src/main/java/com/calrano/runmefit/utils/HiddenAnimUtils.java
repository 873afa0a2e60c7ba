/*
 * Expands and collapses a view by animating its layout height. The target height is given in dp
 * and converted once to pixels. openAnim makes the view visible and grows it from 0 to that
 * height; closeAnimate shrinks it from its current height to 0 and marks it GONE when done.
 * toggle, hidden and show choose between the two by the view's current visibility.
 */
package com.calrano.runmefit.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class HiddenAnimUtils {

    private View hideView;

    private int mHeight;

    public static HiddenAnimUtils newInstance(Context context, View showView, int h) {
        return new HiddenAnimUtils(context, showView, h);
    }

    private HiddenAnimUtils(Context context, View showView, int h) {
        hideView = showView;

        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: 48 dp at density 2.75 is 132.5 before the cast, giving
        // 132.
        int height = (int) (h * density + 0.5);
        mHeight = height;
    }

    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            closeAnimate(hideView);
        } else {
            openAnim(hideView);
        }
    }

    public void hidden() {
        if (hideView.getVisibility() == View.VISIBLE) {
            closeAnimate(hideView);
        }
    }

    public void show() {
        // Only a GONE view opens; an INVISIBLE view is left as it is.
        if (View.GONE == hideView.getVisibility()) {
            openAnim(hideView);
        }
    }

    private void openAnim(View v) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createDropAnimator(v, 0, mHeight);
        valueAnimator.start();
    }

    private void closeAnimate(final View view) {
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only once the shrink ends, so the view stays VISIBLE meanwhile and a
                // toggle during the shrink starts another close.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private ValueAnimator createDropAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // Each frame writes the animated value into the layout height. The final value stays, so
        // an opened view keeps a fixed pixel height.
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });
        return animator;
    }

}
