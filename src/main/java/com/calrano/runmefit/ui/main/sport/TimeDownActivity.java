/*
 * Shows a three, two, one, go countdown before a workout by replaying one scale-and-alpha
 * animation on an image. Each time a run of the animation ends, the image is swapped for the next
 * step and the animation is started again. When the fourth run ends, the activity opens
 * SportingActivity with the sport type it was started with, then finishes. The back key is
 * swallowed, so the countdown cannot be left midway.
 */
package com.calrano.runmefit.ui.main.sport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.sport.sporting.SportingActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SportModeBean;

public class TimeDownActivity extends BaseActivity {

    private final String TAG = TimeDownActivity.class.getSimpleName();

    @BindView(R.id.img_time_down)
    ImageView img_time_down;

    /**
     * Read from the launching intent and passed on unchanged to SportingActivity.
     */
    private int sportType;
    private Animation myAnimation;
    private SportModeBean sportModeBean;

    /**
     * Decremented at each animation start; the value after that decrement decides what happens
     * when the same run ends.
     */
    private int currNum = 3;
    /**
     * Set on start and cleared on end, so an end callback with no new start before it does
     * nothing.
     */
    private boolean isAnimating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_down);
    }

    /**
     * Replays an animation endlessly: on end it detaches itself, resets the animation, attaches a
     * fresh instance and starts again. The countdown in initView uses its own listener instead.
     */
    class ReStartAnimationListener implements Animation.AnimationListener{
        @Override public void onAnimationStart(Animation animation) { }
        @Override public void onAnimationRepeat(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {
            animation.setAnimationListener(null);
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        sportType = bundle.getInt("sportType");
    }

    @Override
    protected void initView() {
        setIsShowTitleBar(false);
        myAnimation = AnimationUtils.loadAnimation(TimeDownActivity.this, R.anim.scale_and_alpha);
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                // Trace: runs begin with currNum at 3, 2, 1 and 0 and lower it to 2, 1, 0 and -1.
                // The ends of those runs show 2, 1 and go, and the fourth end reaches the else
                // branch and leaves.
                currNum--;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAnimating) {
                    if (currNum == 2) {
                        img_time_down.setImageResource(R.drawable.img_time_down_2);
                    } else if (currNum == 1) {
                        img_time_down.setImageResource(R.drawable.img_time_down_1);
                    } else if (currNum == 0){
                        img_time_down.setImageResource(R.drawable.img_time_down_go);
                    } else {
                        img_time_down.clearAnimation();
                        img_time_down.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("sportType", sportType);
                        startActivity(SportingActivity.class, bundle);
                        finish();
                    }
                    // Starts the same animation again 20 ms later through a posted task instead of
                    // directly inside the end callback.
                    new Handler().postDelayed(() -> {
                        img_time_down.startAnimation(myAnimation);
                    }, 20);
                }
                isAnimating = false;
            }

            @Override public void onAnimationRepeat(Animation animation) { }
        });
        img_time_down.startAnimation(myAnimation);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and up events of the back key, so neither the
        // activity's back handling nor the default finish runs during the countdown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
