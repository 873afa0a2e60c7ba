/*
 * Builds a circular reveal of the root view that grows from the center of the given view. Call
 * create, then setDuration, then start; if setDuration is never called, the duration stays 0.
 */
package com.calrano.runmefit.views;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Reveals the window's content in a circle that grows from the center of the given view.
 */
public class RippleAnimation {

    private final View view;
    private long duration;

    private RippleAnimation(View view) {
        this.view = view;
    }

    public static RippleAnimation create(View view) {
        return new RippleAnimation(view);
    }

    public RippleAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        View root = view.getRootView();
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        view.getLocationInWindow(location);
        // Both positions are window coordinates, so subtracting the root's position gives a center
        // relative to the root, which is what createCircularReveal is given.
        int cx = location[0] - rootLocation[0] + view.getWidth() / 2;
        int cy = location[1] - rootLocation[1] + view.getHeight() / 2;
        // The radius reaches the farthest corner: a center at (100, 300) in a 1000 by 2000 root
        // gives hypot(900, 1700), about 1924.
        float radius = (float) Math.hypot(Math.max(cx, root.getWidth() - cx), Math.max(cy, root.getHeight() - cy));
        Animator animator = ViewAnimationUtils.createCircularReveal(root, cx, cy, 0, radius);
        animator.setDuration(duration);
        animator.start();
    }
}
