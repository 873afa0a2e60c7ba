// Stand-in for MPAndroidChart's Fill, which no registry serves: a vertical gradient for a bar.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class Fill {

    private final int startColor;
    private final int endColor;

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /** Draws the rect with the gradient, start color at the top; radius rounds the corners. */
    public void fillRect(Canvas c, Paint paint, RectF rect, float radius) {
        paint.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, startColor, endColor, Shader.TileMode.CLAMP));
        c.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(null);
    }
}
