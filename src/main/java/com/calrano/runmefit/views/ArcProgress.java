/*
 * Draws a progress ring centred in the largest square that fits the view. setProgress stores the
 * value directly or animates toward it, and each change triggers onDraw. onDraw paints the whole
 * track first. It then paints the same share of the track that progress is of 100.
 */
package com.calrano.runmefit.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open ring, 270 degrees with the gap at the bottom: a grey track and a blue arc over it for
 * the progress, 0 to 100.
 */
public class ArcProgress extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so the arc starts at the lower left and ends
     * at 135 + 270 = 405, which is 45 degrees, at the lower right.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.rgb(230, 230, 230));
        // Copying the track paint gives the progress arc the same width and round caps, so only
        // the colour is changed.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.rgb(33, 150, 243));
    }

    /**
     * Sets the progress, 0 to 100. With animate the arc grows or shrinks from its current value
     * over one second.
     */
    public void setProgress(int progress, boolean animate) {
        // Cancelling first stops an older animation from overwriting the new value.
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            // Starts from this.progress, which during an animation is the value currently drawn,
            // so a new target does not jump.
            animator = ValueAnimator.ofFloat(this.progress, progress);
            animator.setDuration(1000);
            animator.addUpdateListener(a -> {
                this.progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke's outer edge inside the view. Example: a
        // 200 by 300 view at density 1 gives a square of 200 and an oval from (5, 55) to (195,
        // 245).
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Example: progress 50 sweeps 135 degrees, half the track.
        if (progress > 0) {
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / 100, false, progressPaint);
        }
    }
}
