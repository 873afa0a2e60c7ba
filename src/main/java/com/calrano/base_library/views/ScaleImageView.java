/*
 * Gives an ImageView a press effect: a touch down plays the zoom_in animation resource and a lift
 * or cancel plays zoom_out, each forced to 80ms and held at its end state. The event then goes on
 * to the normal ImageView handling, so click listeners still fire.
 */
package com.calrano.base_library.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calrano.base_library.R;

public class ScaleImageView extends ImageView {

    private Context context;

    public ScaleImageView(Context context) {
        super(context);

        this.context = context;
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, up and cancel start an animation; move and other actions fall through and
        // leave the current state alone.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginScale(R.anim.zoom_in);
                break;
            case MotionEvent.ACTION_UP:
                beginScale(R.anim.zoom_out);
                break;
            case MotionEvent.ACTION_CANCEL:
                beginScale(R.anim.zoom_out);
                break;
        }

        // Returning the parent's result keeps click handling intact; whether later events of the
        // same gesture arrive depends on this value.
        return super.onTouchEvent(event);
    }

    /**
     * The loaded duration is overridden to 80ms, fill-after keeps the end transform in place, and
     * startAnimation replaces any animation still running, so a quick lift cuts the zoom-in short.
     */
    private synchronized void beginScale(int anim) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        animation.setDuration(80);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    private void setcaleAnimationAtDown() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1f, .8f}).setDuration(600);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1f, .8f}).setDuration(600);

        set.playTogether(scaleX, scaleY);
        set.start();
    }

    private void setcaleAnimationAtUp() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{.8f, 1f}).setDuration(600);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{.8f, 1f}).setDuration(600);

        set.playTogether(scaleX, scaleY);
        set.start();
    }
}
