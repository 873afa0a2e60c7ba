/*
 * Draws a pill-shaped button whose colors and text follow stateType, which indexes STATE_TEXTS, so
 * only 0 to 4 are valid. The setters only store a value and invalidate. onDraw paints the track,
 * then for states 1 and 2 lays the progress fill over it, and finally centers the text on top.
 */
package com.calrano.runmefit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calrano.runmefit.R;

/**
 * The install button of a dial. The state type picks its text: 0 install, 1 downloading,
 * 2 installing, 3 in use, 4 installed. While downloading or installing the button fills from the
 * left by the progress, 0 to 100, and the text ends with the percentage.
 */
public class TextProgressBar extends View {

    private static final int[] STATE_TEXTS = {R.string.dial_state_install, R.string.dial_state_downloading,
            R.string.dial_state_installing, R.string.dial_state_current, R.string.dial_state_installed};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int stateType;
    /**
     * Read as a percentage; onDraw clamps it to 0 to 100 when it computes the width of the fill.
     */
    private float progress;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplying by scaledDensity makes the 14 text size follow the user's font scale as well
        // as the screen density.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The text the button shows for its state and progress.
     */
    private String getText() {
        String text = getResources().getString(STATE_TEXTS[stateType]);
        if (stateType == 1 || stateType == 2) {
            // The cast truncates, so a progress of 42.9 is shown as 42%.
            text += " " + (int) progress + "%";
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        boolean busy = stateType == 1 || stateType == 2;
        boolean done = stateType == 3 || stateType == 4;
        rect.set(0, 0, getWidth(), getHeight());
        // The done states are grey, the busy states get a pale track under the blue fill, and the
        // idle state is solid blue.
        paint.setColor(done ? Color.rgb(220, 220, 220) : busy ? Color.rgb(187, 222, 251) : Color.rgb(33, 150, 243));
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (busy) {
            canvas.save();
            // Clipping to the progress width turns the blue overlay into a partial rounded bar:
            // progress 40 on a 300-wide view clips at x = 120.
            canvas.clipRect(0, 0, getWidth() * Math.max(0, Math.min(progress, 100)) / 100, getHeight());
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        paint.setColor(done ? Color.DKGRAY : Color.WHITE);
        // Subtracting the average of ascent and descent puts the middle of the glyphs on the
        // view's center line.
        canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
