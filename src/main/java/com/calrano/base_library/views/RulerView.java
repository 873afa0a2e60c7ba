/*
 * Draws a fixed ruler graphic and keeps no changing state: a grey vertical baseline down the left
 * edge, a blue horizontal main line across its middle, two longer grey marks 90dp above and below
 * it, and nine short 1dp ticks every 9dp on each side. Every coordinate is held in dp and
 * converted to pixels at draw time through dip2px, which reads the display density from the stored
 * context. onDraw never reads the measured view size, so the picture comes out the same whatever
 * size the view is given.
 */
package com.calrano.base_library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calrano.base_library.R;

public class RulerView extends View {
    private Context context;
    // 长度
    private final int default_width = 36, default_height = 214;// 默认宽度，默认高度，

    /**
     * The main line runs from x 0 to 36dp at y 107dp, half of the 214dp default height, so it sits
     * at the vertical centre; every other mark in onDraw is placed relative to these two points.
     */
    private float dot1_x = 0, dot1_y = 107, dot2_x = 36, dot2_y = 107;// 线段两端的x、y坐标

    public RulerView(Context context) {
        super(context);

        // Kept so onDraw can pass it to dip2px for the screen density.
        this.context = context;
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One Paint is reused for every line, so a colour or stroke width set earlier carries over
        // to later calls; the order of the setter calls decides how each line looks.
        Paint paint = new Paint();

        {// 主线
            paint.setColor(getResources().getColor(R.color.blue_main));
            paint.setStrokeWidth(dip2px(context, 2));
            canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y),
                    dip2px(context, dot2_x), dip2px(context, dot2_y), paint);

            // Colour switches to grey but the 2dp stroke stays; this line is the vertical baseline
            // at x 0 from y 0 to 214dp.
            paint.setColor(getResources().getColor(R.color.grey));
            canvas.drawLine(dip2px(context,dot1_x), dip2px(context, 0),
                    dip2px(context, dot1_x), dip2px(context, default_height), paint);

            // Long end marks: 107 + 90 = 197dp and 107 - 90 = 17dp, each stopping at 36 - 10 =
            // 26dp, so they are 10dp shorter than the main line.
            canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 90),
                    dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 90), paint);
            canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 90),
                    dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 90), paint);
        }

        // Stroke drops to 1dp while grey carries over; ticks below the centre fall at 116, 125 and
        // so on to 188dp, stopping at 81 because the tenth step, 90, is the end mark already
        // drawn.
        paint.setStrokeWidth(dip2px(context, 1));
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 9),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 9), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 18),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 18), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 27),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 27), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 36),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 36), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 45),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 45), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 54),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 54), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 63),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 63), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 72),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 72), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y + 81),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y + 81), paint);

        // The same ticks mirrored above the centre, from 98dp up to 26dp.
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 9),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 9), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 18),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 18), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 27),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 27), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 36),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 36), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 45),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 45), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 54),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 54), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 63),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 63), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 72),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 72), paint);
        canvas.drawLine(dip2px(context,dot1_x), dip2px(context, dot1_y - 81),
                dip2px(context, dot2_x - 10), dip2px(context, dot2_y - 81), paint);
    }

    //根据手机的分辨率从 dp 的单位 转成为 px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for 9dp at
        // density 1.5, 13.5 + 0.5 = 14.0 gives 14, where plain truncation would give 13.
        return (int) (dpValue * scale + 0.5f);
    }
}
