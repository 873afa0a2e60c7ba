package com.calrano.runmefit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A card whose background is a rounded horizontal gradient from white to the end color. Draw
 * type 0 runs the gradient left to right and type 1 right to left.
 */
public class MyConstraintLayout extends ConstraintLayout {

    private int drawType;
    private int endColor = Color.WHITE;

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        updateBackground();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable(
                drawType == 1 ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.WHITE, endColor});
        background.setCornerRadius(10 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
