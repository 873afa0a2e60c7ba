/*
 * Draws a sleep-stage chart as a custom Android view: each integer in the data list becomes one
 * equal-width column, placed in one of four horizontal bands by its value and joined to the next
 * column. setData stores the list, and initParam, run from onSizeChanged, derives the band
 * positions and column width. onDraw fills list_x and sleepEntries while painting the columns.
 * Touch events snap the finger's x to the nearest column centre in list_x, report that index to
 * the listener, and redraw with a single vertical highlight line. Touch does nothing until a draw
 * has filled list_x.
 */
package com.calrano.runmefit.views.sleepChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrano.runmefit.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public class SleepChartView extends View {

    private Context context;
    /**
     * Sleep states per column: 4 uses the top band, 5 the second, 1 and 2 share the third, 3 the
     * bottom; any other value leaves its column blank.
     */
    private List<Integer> data;
    /**
     * Column centre x values, appended by drawChart and cleared only by setData, so each redraw
     * appends again; indexOf returns the first match, so the found index still equals the column
     * number.
     */
    private List<Float> list_x;
    private List<SleepEntry> sleepEntries;
    /**
     * Column width in pixels, view width divided by column count, e.g. 1000 px over 50 entries
     * gives 20.
     */
    private float part;
    private float rowHeight;
    private float rowSpacing;
    /**
     * Index of the selected column in list_x, not a pixel coordinate.
     */
    private int currX = 0;
    /**
     * Inverted sense: true means drawHighLine skips the line; touch sets it false and drawing the
     * line sets it back.
     */
    private boolean isDrawHighLine = true;

    public SleepChartView(Context context) {
        super(context);
        this.context = context;
        data = new ArrayList<>();
        sleepEntries = new ArrayList<>();
        list_x = new ArrayList<>();
    }

    public SleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        data = new ArrayList<>();
        sleepEntries = new ArrayList<>();
        list_x = new ArrayList<>();
    }

    /**
     * onTouchEvent calls this without a null check, so it must be set before the first touch that
     * follows a draw.
     */
    private OnSelectedSleepChartData onSelectedSleepChartData;

    public void setOnSelectedSleepChartData(OnSelectedSleepChartData onSelectedSleepChartData) {
        this.onSelectedSleepChartData = onSelectedSleepChartData;
    }

    public interface OnSelectedSleepChartData {
        void onSelected(int index);
    }

    /**
     * getWidth() is 0 before layout, so part may be 0 here until onSizeChanged recomputes it;
     * nothing is redrawn until the caller invalidates, e.g. through resetView.
     */
    public void setData(List<Integer> data) {
        this.data = data;
        sleepEntries.clear();
        list_x.clear();
        isDrawHighLine = true;
        if (data.size() > 0) {
            this.part = getWidth() / (float) data.size();
        }

    }

    public void resetView() {
        invalidate();
    }



    /**
     * Four bands plus three gaps of a third of a band span five band heights out of 5.5. With a
     * 560 px height and density 1: realHeight 550, rowHeight 100, gap 33.3, so rows run 5–105,
     * 138.3–238.3, 271.7–371.7 and 405–505.
     */
    private void initParam() {
        int realHeight = getHeight() - dip2px(context, 10);
        rowHeight = realHeight / 5.5f;
        rowSpacing = rowHeight / 3;

        // With empty data this float division gives infinity rather than an exception; onDraw
        // never uses part in that case.
        part = getWidth() / (float) data.size();

        row1_y1 = dip2px(context, 5);
        row1_y2 = row1_y1 + rowHeight;
        row2_y1 = row1_y2 + rowSpacing;
        row2_y2 = row2_y1 + rowHeight;
        row3_y1 = row2_y2 + rowSpacing;
        row3_y2 = row3_y1 + rowHeight;
        row4_y1 = row3_y2 + rowSpacing;
        row4_y2 = row4_y1 + rowHeight;
    }

    private float row1_y1, row1_y2;
    private float row2_y1, row2_y2;
    private float row3_y1, row3_y2;
    private float row4_y1, row4_y2;

    /**
     * Returns true for every event so later MOVE events keep arriving; up and cancel fall through
     * unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (list_x.size() > 0) {
                    // With isRight false a touch exactly between two centres picks the left one:
                    // centres 10, 30, 50 and x 20 select index 0, while x 38 selects index 1.
                    if (currX != list_x.indexOf(getSimilarNumber(eventX, list_x, false))) {
                        isDrawHighLine = false;
                        currX = list_x.indexOf(getSimilarNumber(eventX, list_x, false));
                        onSelectedSleepChartData.onSelected(currX);
                    }
                    // DOWN redraws even on the already selected column, so tapping it shows the
                    // highlight again; MOVE redraws only when the column changes.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (list_x.size() > 0) {
                    if (currX != list_x.indexOf(getSimilarNumber(eventX, list_x, false))) {
                        isDrawHighLine = false;
                        currX = list_x.indexOf(getSimilarNumber(eventX, list_x, false));
                        onSelectedSleepChartData.onSelected(currX);
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initParam();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The placeholder text is drawn in raw pixels, 70 px left of centre, not scaled by
        // density.
        if (data.size() == 0) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2);
            paint.setTextSize(35);
            paint.setAntiAlias(true);
            canvas.drawText(context.getResources().getString(R.string.tips_no_sleep_data), getWidth() / 2 - 70, getHeight() / 2, paint);
        } else {
            drawChart(canvas);
            drawHighLine(canvas);
        }
    }

    private void drawChart(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // Null positions spread the four colours evenly from top to bottom of the view, so a
        // column's colour depends on its band.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                new int[]{Color.rgb(254, 179, 47), Color.rgb(235, 87, 142), Color.rgb(189, 32, 223), Color.rgb(136, 32, 223)}, null, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.FILL);
        // Each column gets a rounded rectangle in its band; a connector is then drawn at the
        // boundary with the next column, x from part*(i+1)-2 to +2 for a slanted line.
        for (int i = 0, s = data.size(); i < s; i++) {
            list_x.add(i * part + part / 2);
            if (data.get(i).intValue() == 1 || data.get(i).intValue() == 2) {
                //状态1和状态2画在同一行（第三行）
                RectF rect = new RectF(part * i, row3_y1, part * i + part, row3_y2);
                canvas.drawRoundRect(rect, 8, 8, paint);
                sleepEntries.add(new SleepEntry(i, part * i + part / 2, (row3_y1 + rowHeight / 2)));
                // The last column has no successor, so it gets no connector.
                if (i < s - 1) {
                    switch (data.get(i + 1).intValue()) {
                        case 1:
                        case 2:
                            // A 16 px plain rectangle over the boundary covers the 8 px rounded
                            // corners on both sides, so runs in the same band read as one bar.
                            canvas.drawRect(part * i + part - 8, row3_y1, part * i + part + 8, row3_y2, paint);
                            break;
                        case 3:
                            // Joins the bottom of the third band to the top of the bottom band, 8
                            // px inside each.
                            canvas.drawLine(part * i + part - 2, row3_y2 - 8, part * i + part + 2, row4_y1 + 8, paint);
                            break;
                        case 4:
                            // row1_y1 + rowHeight equals row1_y2, so the line ends 8 px above the
                            // top band's bottom edge.
                            canvas.drawLine(part * i + part - 2, row3_y1 + 8, part * i + part + 2, row1_y1 + rowHeight - 8, paint);
                            break;
                        case 5:
                            canvas.drawLine(part * i + part - 2, row3_y1 + 8, part * i + part + 2, row2_y2 - 8, paint);
                            break;
                    }

                }
            } else if (data.get(i).intValue() == 3) {
                //状态3画在第四行
                RectF rect = new RectF(part * i, row4_y1, part * i + part, row4_y2);
                canvas.drawRoundRect(rect, 8, 8, paint);
                sleepEntries.add(new SleepEntry(i, part * i + part / 2, (row4_y1 + rowHeight / 2)));
                if (i < s - 1) {
                    switch (data.get(i + 1).intValue()) {
                        case 1:
                        case 2:
                            canvas.drawLine(part * i + part - 2, row4_y1 + 8, part * i + part + 2, row3_y2 - 8, paint);
                            break;
                        case 3:
                            canvas.drawRect(part * i + part - 8, row4_y1, part * i + part + 8, row4_y2, paint);
                            break;
                        case 4:
                            canvas.drawLine(part * i + part - 2, row4_y1 + 8, part * i + part + 2, row1_y1 + rowHeight - 8, paint);
                            break;
                        case 5:
                            canvas.drawLine(part * i + part - 2, row4_y1 + 8, part * i + part + 2, row2_y2 - 8, paint);
                            break;
                    }
                }

            } else if (data.get(i).intValue() == 4) {
                //状态4画在第一行
                RectF rect = new RectF(part * i, row1_y1, part * i + part, row1_y2);
                canvas.drawRoundRect(rect, 8, 8, paint);
                sleepEntries.add(new SleepEntry(i, part * i + part / 2, (row1_y1 + rowHeight / 2)));
                if (i < s - 1) {
                    switch (data.get(i + 1).intValue()) {
                        case 1:
                        case 2:
                            canvas.drawLine(part * i + part - 2, row1_y1 + rowHeight - 8, part * i + part + 2, row3_y1 + 8, paint);
                            break;
                        case 3:
                            canvas.drawLine(part * i + part - 2, row1_y1 + rowHeight - 8, part * i + part + 2, row4_y1 + 8, paint);
                            break;
                        case 4:
                            canvas.drawRect(part * i + part - 8, row1_y1, part * i + part + 8, row1_y2, paint);
                            break;
                        case 5:
                            canvas.drawLine(part * i + part - 2, row1_y1 + rowHeight - 8, part * i + part + 2, row2_y1 + 8, paint);
                            break;
                    }
                }
            } else if (data.get(i).intValue() == 5) {
                //状态5画在第二行
                RectF rect = new RectF(part * i, row2_y1, part * i + part, row2_y2);
                canvas.drawRoundRect(rect, 8, 8, paint);
                sleepEntries.add(new SleepEntry(i, part * i + part / 2, row2_y1 + rowHeight / 2));
                if (i < s - 1) {
                    switch (data.get(i + 1).intValue()) {
                        case 1:
                        case 2:
                            canvas.drawLine(part * i + part - 2, row2_y1 + rowHeight - 8, part * i + part + 2, row3_y1 + 8, paint);
                            break;
                        case 3:
                            canvas.drawLine(part * i + part - 2, row2_y2 - 8, part * i + part + 2, row4_y1 + 8, paint);
                            break;
                        case 4:
                            canvas.drawLine(part * i + part - 2, row2_y1 + 8, part * i + part + 2, row1_y1 + rowHeight - 8, paint);
                            break;
                        case 5:
                            canvas.drawRect(part * i + part - 8, row2_y1, part * i + part + 8, row2_y2, paint);
                            break;
                    }
                }
            }
        }
    }

    /**
     * drawChart runs first in the same onDraw, so list_x holds currX. Resetting the flag means any
     * later redraw not caused by touch omits the line.
     */
    private void drawHighLine(Canvas canvas) {
        if (isDrawHighLine) {
            return;
        }
        Paint paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                new int[]{0, Color.RED, 0}, null, Shader.TileMode.REPEAT));
        canvas.drawLine(list_x.get(currX), 0, list_x.get(currX), getHeight(), paint);
        isDrawHighLine = true;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the collection value nearest to current by inserting current, sorting and looking at
     * its neighbours; an exact member is returned as is. Example: {10, 30, 50} and 44 sort to 10,
     * 30, 44, 50; the gaps are 14 and 6, so 50 is returned.
     */
    public <T extends Number> T getSimilarNumber(T current, Collection<T> dbNums, Boolean isRight) {
        if (dbNums == null || dbNums.isEmpty()) {
            throw new RuntimeException("数字集合不能为空");
        }

        // 如果该值就是集合中的值，则返回
        if (dbNums.contains(current)) {
            return current;
        }
        // 如果传入的是列表，则转换为Set，注意：排序和查找索引
        if (dbNums instanceof List<?>) {
            // Copying a List means the add below leaves the caller's list unchanged; a Set passed
            // in is itself modified.
            dbNums = new HashSet<T>(dbNums);
        }
        dbNums.add(current);
        List<T> list = dbNums.stream().sorted().collect(Collectors.toList());

        int len = list.size();
        int indexOf = list.indexOf(current);
        // current is the smallest, so index 1 holds the smallest collection value; a one-element
        // collection also lands here or below and returns that element.
        if (indexOf <= 0) {
            // 为第一个时，则返回第二个
            return list.get(1);
        } else if (indexOf >= len - 1) {
            // 为最后一个时，则返回倒数第二
            return list.get(len - 2);
        } else {
            // 获取上下值
            Number preNum = list.get(indexOf - 1), nextNum = list.get(indexOf + 1);
            // 上下差值相等，根据参数获取上或下
            double dvalPre = current.doubleValue() - preNum.doubleValue(),
                    dvalNext = nextNum.doubleValue() - current.doubleValue();
            // On an equal gap isRight picks the larger neighbour, otherwise the smaller.
            if (dvalPre == dvalNext) {
                return isRight ? (T) nextNum : (T) preNum;
            }
            // 上值更近则获取上，否则获取下
            return dvalPre < dvalNext ? (T) preNum : (T) nextNum;
        }
    }

    /**
     * Draws at absolute pixel coordinates, independent of view size: a square from (200, 200) to
     * (400, 400), and at each corner a new contour that arcTo, with forceMoveTo false, joins to a
     * quarter arc of radius 25 in the oval just above or below that corner.
     */
    private void drawRect(Canvas canvas, Paint paint) {
        Path path = new Path();
        path.addRoundRect(200, 200, 400, 400, new float[]{0, 0, 0, 0, 0, 0, 0, 0}, Path.Direction.CW);
        path.moveTo(400, 200);
        path.arcTo(350, 150, 400, 200, 0, 90, false);

        path.moveTo(200, 200);
        path.arcTo(200, 150, 250, 200, 180, -90, false);

        path.moveTo(200, 400);
        path.arcTo(200, 400, 250, 450, 180, 90, false);

        path.moveTo(400, 400);
        path.arcTo(350, 400, 400, 450, 0, -90, false);

        canvas.drawPath(path, paint);
    }

    private boolean isRangeOfView(float a, float b, float x, float y) {
        // True when (x, y) lies strictly inside a 90 px square centred on (a, b): with a = 100, x
        // = 144 is inside and 145 is not.
        return x > a - 45 && x < a + 45 && y > b - 45 && y < b + 45;
    }

}
