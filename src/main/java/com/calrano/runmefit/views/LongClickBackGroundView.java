/*
 * Draws a long-press progress backdrop: a red gradient fill that rises from the bottom over a
 * solid background. startAnim runs a Timer that moves the boundary mHeight upward every 10 ms.
 * When it reaches the top, the timer stops and OnTimerEndListener is notified through a Handler on
 * the thread that created the view. stopAnim replaces that timer with one that pushes the boundary
 * back to the bottom. state chooses the arc drawn at the boundary.
 */
package com.calrano.runmefit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.calrano.runmefit.R;

import java.util.Timer;
import java.util.TimerTask;

public class LongClickBackGroundView extends View {
    private Context context;
    /**
     * 0 idle, 1 filling, 2 receding; onDraw draws an arc only for 1 or 2.
     */
    private int state;
    /**
     * Y coordinate of the fill's top edge; it equals the view height when the fill is empty and
     * reaches 0 or less when full.
     */
    private int mHeight;
    private Timer mTimer;
    private OnTimerEndListener onTimerEndListener;


    public LongClickBackGroundView(Context context) {
        super(context);
        this.context = context;
    }

    public LongClickBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LongClickBackGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setOnTimerEndListener(OnTimerEndListener listener){
        this.onTimerEndListener = listener;
    }

    public interface OnTimerEndListener{
        void onTimerEnd();
    }
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(onTimerEndListener!=null)
                onTimerEndListener.onTimerEnd();
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resets the boundary to the bottom, so a resize during an animation starts the fill again
        // from empty.
        mHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(context.getResources().getColor(R.color.blue_main));
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // The gradient spans the whole view height, not just the filled part, so the colour at the
        // boundary depends on how high the fill has risen.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), new int[]{Color.rgb(241, 61, 61), Color.argb(40, 241, 61, 61)}, null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        if (state == 1) {
            // The oval is always 200 px tall and centred on the boundary, whatever the view size;
            // state 1 draws its upper half and state 2 its lower half.
            canvas.drawArc(new RectF(0, mHeight - 100, getWidth(), mHeight+100), 180,  180, false, paint);
        } else if (state == 2) {
            canvas.drawArc(new RectF(0, mHeight - 100, getWidth(), mHeight+100), 0, 180, false, paint);
        }
        canvas.drawRect(new RectF(0, mHeight, getWidth(), getHeight()), paint);
    }

    public void startAnim() {
        // Cancels any running timer first so that only one timer changes mHeight; the fill
        // continues from the current boundary.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
        state = 1;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The fill moves height/200 every 10 ms, at least one pixel. For example, a 1000 px
                // view moves 5 px per tick, so it fills in 200 ticks, about 2 s.
                mHeight -= Math.max(1, getHeight() / 200);
                // The timer runs on its own thread, so the redraw is posted to the UI thread.
                postInvalidate();
                // Runs once, because cancel stops further ticks; the Handler moves the listener
                // call off the timer thread.
                if (mHeight <= 0) {
                    cancel();
                    postInvalidate();
                    myHandler.sendMessage(new Message());
                }
            }
        }, 0, 10);
    }

    public void stopAnim() {
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
        state = 2;
        // at least one pixel per tick so the timer always reaches the full height
        final int rate = Math.max(1, (getHeight() - mHeight) / 30);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHeight += rate;
                postInvalidate();
                // Reaching or passing the bottom sets state to 0 so the arc disappears; unlike
                // startAnim, no listener is called.
                if (mHeight >= getHeight()) {
                    cancel();
                    state = 0;
                    postInvalidate();
                }
            }
        }, 0, 10);
    }
}
