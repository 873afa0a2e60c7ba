/*
 * Draws a sleep timeline as a horizontal run of rounded blocks, one per SleepInfoCommon entry,
 * with each block's width proportional to getDuration() and its row chosen by getType(): type 1
 * goes in the lowest row, types 2 and 3 in the rows above it, and any other type in the top row.
 * setData and onSizeChanged/initParam work out the shared scale part and the y bounds of each row.
 * onDraw then calls drawChart, which lays the blocks out left to right, joins blocks on different
 * rows with near-vertical lines, and rebuilds list_x with the centre of each block. onTouchEvent
 * snaps the touch x to the nearest centre with getSimilarNumber and reports that index to the
 * listener. It also clears isDrawHighLine, so the next onDraw adds one highlight line through that
 * block via drawHighLine.
 */
package com.calrano.runmefit.views.sleepChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SleepInfoCommon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public class SleepChartViewNew extends View {
    private final String TAG = "SleepChartViewNew";
    private Context context;
    private List<SleepInfoCommon> data;
    /**
     * Set to getWidth() / totalMin by both setData and initParam, so a block starting at minute m
     * is drawn at x = m * part.
     */
    private float part;//每分钟对应的宽度
    private float rowSpacing;//格子间的垂直距离
    private float rowHeight;//睡眠格子的高度
    /**
     * Top and bottom y of the four rows, top row first; written only by initParam and read by
     * drawChart for block bounds and connector end points.
     */
    private float row1_y1=0f;
    private float row1_y2=0f;
    private float row2_y1=0f;
    private float row2_y2=0f;
    private float row3_y1=0f;
    private float row3_y2=0f;
    private float row4_y1 =0f;
    private float row4_y2=0f;

    private int totalMin = 0;
    /**
     * Index into list_x and data of the selected block; -1 before any tap, and onTouchEvent also
     * writes 0 when a tap lands on the block already selected.
     */
    private int currX = -1;
    private List<Float> list_x=null;//所有格子中心的x坐标
    private boolean isDrawHighLine=true;//为false时，下次绘制会画出高亮线

    /**
     * The index passed is a position in the list given to setData, because drawChart adds one
     * centre to list_x per entry, in data order.
     */
    public interface OnSelectedSleepChartData {
        void onSelected(int pos);
    }

    private OnSelectedSleepChartData onSelectedSleepChartData;

    public void setOnSelectedSleepChartData(OnSelectedSleepChartData onSelectedSleepChartData) {
        this.onSelectedSleepChartData = onSelectedSleepChartData;
    }

    /**
     * Both constructors start with empty data and list_x so onDraw and onTouchEvent can run before
     * setData; this two-argument form is the one layout inflation uses.
     */
    public SleepChartViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        data = new ArrayList<>();
        list_x=new ArrayList<>();
    }

    public SleepChartViewNew(Context context) {
        super(context);
        this.context = context;
        data = new ArrayList<>();
        list_x=new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference, recomputes totalMin and part from the current width, and
     * resets isDrawHighLine so the new data is first drawn without a highlight; currX is left as
     * it was.
     */
    public void setData(List<SleepInfoCommon> data) {
        this.data = data;
        list_x.clear();
        isDrawHighLine=true;
        totalMin = 0;
        // With an empty list part keeps its old value; onDraw then draws only the no-data text, so
        // part is not read.
        if (data.size() > 0) {
            for (SleepInfoCommon item : data) {
                totalMin += item.getDuration();
            }
            // Example: width 1080 and durations 120, 300 and 60 give totalMin 480 and part 2.25,
            // so the middle block spans x 270 to 945. Before layout getWidth() is 0, so part stays
            // 0 until onSizeChanged runs initParam.
            part = (float) getWidth() / totalMin;
        }
        invalidate();
    }

    public void resetView(){
        invalidate();
    }

    /**
     * Four rows of rowHeight plus three gaps of rowHeight/3 take exactly 5 rowHeight, so dividing
     * the height less 10 dp by 5.5 leaves a 5 dp top margin and half a row plus 5 dp at the
     * bottom. Example: 560 px at density 2 gives rowHeight ≈ 98.2, rowSpacing ≈ 32.7, row1 from 10
     * to ≈108.2 and row4 from ≈402.7 to ≈500.9.
     */
    private void initParam(){
        rowHeight=(getHeight()-dip2px(context,10))/5.5f;
        rowSpacing=rowHeight/3;
        totalMin = 0;
        for (SleepInfoCommon item : data) {
            totalMin += item.getDuration();
        }
        // With empty data totalMin is 0 and this float division gives a non-finite part rather
        // than an exception; setData recomputes it once entries arrive.
        part= (float) getWidth() / totalMin;
        //第一行的起始y和结束y
        row1_y1=dip2px(context,5);
        row1_y2=row1_y1+rowHeight;
        //第二行的起始y和结束y
        row2_y1 = row1_y2 + rowSpacing;
        row2_y2 = row2_y1 + rowHeight;
        //第三行的起始y和结束y
        row3_y1 = row2_y2 + rowSpacing;
        row3_y2 = row3_y1 + rowHeight;
        //第四行的起始y和结束y
        row4_y1 = row3_y2 + rowSpacing;
        row4_y2 = row4_y1 + rowHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(list_x.size()>0){
                    // Maps the touch to the nearest block centre, then back to an index with
                    // indexOf, which returns the first index holding an equal value. Example:
                    // centres 135, 607.5 and 1012.5 with a touch at 700 give 607.5, index 1.
                    if (currX != list_x.indexOf(getSimilarNumber(touchX,list_x,false))){
                        isDrawHighLine=false;
                        currX = list_x.indexOf(getSimilarNumber(touchX,list_x,false));
                        // The listener is called without a null check, so
                        // setOnSelectedSleepChartData must be called before the first touch on a
                        // chart with data.
                        onSelectedSleepChartData.onSelected(currX);
                    } else {
                        // Tapping the block that is already selected writes 0 and redraws with
                        // isDrawHighLine still true, so no highlight line is drawn and the
                        // listener is not called.
                        currX = 0;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(list_x.size()>0){
                    // A drag moves the selection only while currX is not 0, so after a cleared
                    // selection, or while the first block is selected, moves are ignored until a
                    // DOWN picks another block.
                    if (currX != list_x.indexOf(getSimilarNumber(touchX,list_x,false)) && currX != 0) {
                        isDrawHighLine=false;
                        currX = list_x.indexOf(getSimilarNumber(touchX,list_x,false));
                        onSelectedSleepChartData.onSelected(currX);
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event keeps the view receiving the MOVE events of a gesture
        // after its DOWN.
        return true;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row positions and part depend on the view size, so they are rebuilt here before the
        // first draw and after every resize.
        initParam();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no entries only a message is drawn; list_x stays empty after setData, so
        // onTouchEvent ignores touches.
        if (data.size() == 0) {
            Paint textPaint = new Paint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(2);
            textPaint.setTextSize(35);
            textPaint.setAntiAlias(true);
            canvas.drawText(context.getResources().getString(R.string.tips_no_sleep_data), getWidth() / 2 - 70, getHeight() / 2, textPaint);
        } else {
            // drawHighLine must follow drawChart, because it reads the list_x that drawChart
            // rebuilds and paints over the blocks.
            drawChart(canvas);
            drawHighLine(canvas);
        }
    }


    //画所有数据图表
    private void drawChart(Canvas canvas) {

        int left = 0;
        int right = 0;
        //相邻格子的位置：0 没有相邻格子或在同一行，1 在上方，2 在下方
        int next_type = 0;
        int pre_type = 0;
        int type_difference = 0;

        //画图表；
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // One vertical gradient spans the whole view height with evenly spaced colours, so a
        // block's colour follows the row it sits in.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,getHeight(),
                new int[] {Color.rgb(254,179,47),Color.rgb(235,87,142),Color.rgb(189,32,223),Color.rgb(136,32,223)},
                null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);

        int sourceTotalMin=0;
        int totalSource=data.size();
        list_x.clear();
        // sourceTotalMin is the start minute of entry j; left and right stay in minutes and are
        // scaled by part only when drawn.
        for (int j=0;j<totalSource;j++) {
            // drawRect lowers the shared paint's stroke width to 0.1, so it is set back to 2 here
            // before each block's connector line.
            paint.setStrokeWidth(2);
            // Centre of entry j: a block starting at minute 120 with duration 300 and part 2.25
            // gives 270 + 337.5 = 607.5.
            list_x.add(sourceTotalMin*part+data.get(j).getDuration()*part/2);//所有柱子的中心x坐标。
            //type=1 的格子画在第四行
            if (data.get(j).getType() == 1) {
                //获取格子的左右坐标
                left = sourceTotalMin;
                right = data.get(j).getDuration() + sourceTotalMin;
                //前面有格子时，都按前一个格子在上方处理
                pre_type = j > 0 ? 1 : 0;
                //如果格子不是最后一个，画到后一个格子的连接线
                if (j < totalSource - 1) {
                    //后一个格子type不同时，它在上方
                    next_type = data.get(j).getType() != data.get(j + 1).getType() ? 1 : 0;
                    //计算两个格子type值的差
                    type_difference = data.get(j).getType() > data.get(j + 1).getType() ?
                            data.get(j).getType() - data.get(j + 1).getType()
                            :
                            data.get(j + 1).getType() - data.get(j).getType();
                    //从格子顶部向上画连接线
                    canvas.drawLine((right) * part - 1, row4_y1, (right) * part + 1, row4_y1 - (type_difference * rowSpacing) - ((type_difference - 1) * rowHeight), paint);
                } else {
                    //最后一个格子，后面没有格子
                    next_type = 0;
                }
                // Connectors sit at right * part, the edge shared with the next block, and span
                // type_difference gaps plus type_difference - 1 rows; for type 1 they start at the
                // block's top edge.
                drawRect(canvas, paint, (float) left * part, row4_y1, (float) right * part, row4_y2, pre_type, next_type);
                //type=2 的格子画在第三行
            } else if (data.get(j).getType() == 2) {
                //获取格子的左右坐标
                left = sourceTotalMin;
                right = data.get(j).getDuration() + sourceTotalMin;
                //如果此格子不是第一个，比较上一个格子和此格子的type值：
                //上一个小于此格子，上一个格子在下方；
                //上一个大于此格子，上一个格子在上方；
                //相等则在同一行
                if (j > 0) {
                    //前一个格子在下方
                    if (data.get(j - 1).getType() < data.get(j).getType()) {
                        pre_type = 2;
                    } else
                        //前一个格子在上方
                        if (data.get(j - 1).getType() > data.get(j).getType()) {
                            pre_type = 1;
                        } else {
                            //前一个格子在同一行
                            pre_type = 0;
                        }
                } else {
                    pre_type = 0;
                }
                //判断后一个格子的位置，不在同一行时画两个格子之间的连接线
                if (j < totalSource - 1) {//说明后面还有格子
                    if (data.get(j + 1).getType() < data.get(j).getType()) {
                        //后一个格子在下方，从格子底部向下画连接线
                        next_type = 2;
                        type_difference = data.get(j).getType() > data.get(j + 1).getType() ?
                                data.get(j).getType() - data.get(j + 1).getType()
                                :
                                data.get(j + 1).getType() - data.get(j).getType();
                        // Example: type 2 followed by type 1 gives type_difference 1, so the line
                        // runs one gap down from row3_y2 to row4_y1, the top of the next block.
                        canvas.drawLine((right) * part - 1, row3_y2, (right) * part + 1, row3_y2 + (type_difference * rowSpacing) + ((type_difference - 1) * rowHeight), paint);
                    } else if (data.get(j + 1).getType() > data.get(j).getType()) {
                        //后一个格子在上方，从格子顶部向上画连接线
                        next_type = 1;
                        type_difference = data.get(j).getType() > data.get(j + 1).getType() ?
                                data.get(j).getType() - data.get(j + 1).getType()
                                :
                                data.get(j + 1).getType() - data.get(j).getType();
                        canvas.drawLine((right) * part - 1, row3_y1, (right) * part + 1, row3_y1 - (type_difference * rowSpacing) - ((type_difference - 1) * rowHeight), paint);
                    } else {//如果两个格子在同一行
                        next_type = 0;
                    }
                } else {
                    next_type = 0;
                }

                // pre_type and next_type tell drawRect which corners stay square and get a fillet
                // toward the neighbouring row.
                drawRect(canvas, paint, (float) left * part, row3_y1, (float) right * part, row3_y2, pre_type, next_type);
                //type=3 的格子画在第二行
            } else if (data.get(j).getType() == 3) {
                //获取格子的左右坐标
                left = sourceTotalMin;
                right = data.get(j).getDuration() + sourceTotalMin;

                //如果此格子不是第一个，比较上一个格子和此格子的type值：
                //上一个小于此格子，上一个格子在下方；
                //上一个大于此格子，上一个格子在上方；
                //相等则在同一行
                if (j > 0) {
                    //前一个格子在下方
                    if (data.get(j - 1).getType() < data.get(j).getType()) {
                        pre_type = 2;
                    } else
                        //前一个格子在上方
                        if (data.get(j - 1).getType() > data.get(j).getType()) {
                            pre_type = 1;
                        } else {
                            //前一个格子在同一行
                            pre_type = 0;
                        }
                } else {
                    pre_type = 0;
                }
                //判断后一个格子的位置，不在同一行时画两个格子之间的连接线
                if (j < totalSource - 1) {//说明后面还有格子
                    if (data.get(j + 1).getType() < data.get(j).getType()) {
                        //后一个格子在下方，从格子底部向下画连接线
                        next_type = 2;
                        type_difference = data.get(j).getType() > data.get(j + 1).getType() ?
                                data.get(j).getType() - data.get(j + 1).getType()
                                :
                                data.get(j + 1).getType() - data.get(j).getType();
                        // Example: type 3 followed by type 1 gives type_difference 2, so the line
                        // runs two gaps and one row down from row2_y2, ending at row4_y1.
                        canvas.drawLine((right) * part - 1, row2_y2, (right) * part + 1, row2_y2 + (type_difference * rowSpacing) + ((type_difference - 1) * rowHeight), paint);
                    } else if (data.get(j + 1).getType() > data.get(j).getType()) {
                        //后一个格子在上方，从格子顶部向上画连接线
                        next_type = 1;
                        type_difference = data.get(j).getType() > data.get(j + 1).getType() ?
                                data.get(j).getType() - data.get(j + 1).getType()
                                :
                                data.get(j + 1).getType() - data.get(j).getType();
                        canvas.drawLine((right) * part - 1, row2_y1, (right) * part + 1, row2_y1 - (type_difference * rowSpacing) - ((type_difference - 1) * rowHeight), paint);

                    } else {//如果两个格子在同一行
                        next_type = 0;
                    }
                } else {
                    next_type = 0;
                }
                drawRect(canvas, paint, (float) left * part, row2_y1, (float) right * part, row2_y2, pre_type, next_type);

                //其他type的格子画在第一行
            } else {
                //获取格子的左右坐标
                left = sourceTotalMin;
                right = data.get(j).getDuration() + sourceTotalMin;

                //前面有格子时，都按前一个格子在下方处理
                pre_type = j > 0 && data.get(j - 1).getType() >= 1 && data.get(j - 1).getType() <= 3 ? 2 : 0;
                //如果格子不是最后一个，从格子底部向下画到后一个格子的连接线
                if (j < totalSource - 1 && data.get(j + 1).getType() >= 1 && data.get(j + 1).getType() <= 3) {//说明后面还有格子
                    // Top-row blocks connect only downward, and only to types 1 to 3; a following
                    // entry of any other type shares the top row and gets no line.
                    next_type = 2;
                    type_difference = data.get(j).getType() > data.get(j + 1).getType() ?
                            data.get(j).getType() - data.get(j + 1).getType()
                            :
                            data.get(j + 1).getType() - data.get(j).getType();
                    // Example: a type 4 entry followed by type 1 gives type_difference 3, so the
                    // line spans three gaps and two rows and ends at row4_y1.
                    canvas.drawLine((right) * part - 1, row1_y2, (right) * part + 1, row1_y2 + (type_difference * rowSpacing) + ((type_difference - 1) * rowHeight), paint);
                } else {
                    next_type = 0;
                }
                drawRect(canvas, paint, (float) left * part, row1_y1, (float) right * part, row1_y2, pre_type, next_type);
            }
            // Advanced after drawing, so the next entry starts where this one ended.
            sourceTotalMin = data.get(j).getDuration() + sourceTotalMin;
        }
    }

    //画点击显示的高亮线
    private void drawHighLine(Canvas canvas){
        // The flag is false only when a touch changed the selection since the last draw.
        if(isDrawHighLine){
            return;
        }

        Paint highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(4);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,getHeight(),
                new int[] {Color.TRANSPARENT,Color.RED,Color.TRANSPARENT},
                null, Shader.TileMode.REPEAT);
        highlightPaint.setShader(linearGradient);
        // currX indexes the list_x built earlier in this same onDraw; setData sets the flag, so an
        // index from earlier data is not drawn.
        canvas.drawLine(list_x.get(currX),0,list_x.get(currX),getHeight(),highlightPaint);
        // Resetting here makes the line last for one draw only: any later invalidate, such as
        // resetView, redraws without it.
        isDrawHighLine=true;
    }

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 5 dp at
        // density 2.75 is 13.75 and becomes 14.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 在数字集合中， 获取与给定数字最相似的数字：集合中已有给定数字时直接返回它；
     * 若与相邻两个数字的差相等， 按 chooseNextIfEqual 取后面或前面的数字；否则就取差小的那个
     *
     * @param input             给定的数字
     * @param numbers           数字集合
     * @param chooseNextIfEqual 相同的情况， 是否返回后一个数字
     * @return 给定数字相似的数字
     */
    public <T extends Number> T getSimilarNumber(T input, Collection<T> numbers, Boolean chooseNextIfEqual) {
        // onTouchEvent avoids this exception by checking list_x.size() before calling.
        if (numbers == null || numbers.isEmpty()) {
            throw new RuntimeException("数字集合不能为空");
        }
        // contains compares with equals, so a Float input matches only an element of exactly the
        // same value.
        if (numbers.contains(input)) {
            return input;
        }
        if (numbers instanceof List) {
            // Copying a List into a HashSet leaves the caller's list, such as list_x, unchanged
            // and drops duplicate values; any other Collection has input added to it directly.
            numbers = new HashSet<>(numbers);
        }
        numbers.add(input);
        // 排序后数字列表
        List<T> numberList = numbers.stream().sorted().collect(Collectors.toList());
        // input is absent from the collection and the collection is not empty, so after the add
        // the sorted list has at least two values and input has a neighbour on at least one side.
        int size = numberList.size();
        int inputIndex = numberList.indexOf(input);
        //输入的是最小值
        if (inputIndex <= 0) {
            // Input below every element returns the smallest element; input above every element
            // returns the largest. Example: elements 50, 150 and 300 with input 120 sort to 50,
            // 120, 150, 300, and the gaps 70 and 30 select 150.
            return numberList.get(1);
        } else if (inputIndex >= size - 1) {
            //输入的是最大值
            return numberList.get(size - 2);
        } else {
            //相邻的小值
            Number before = numberList.get(inputIndex - 1);
            //相邻的大值
            Number behind = numberList.get(inputIndex + 1);
            //输入的值与相邻的小值的差
            double beforeDiff = input.doubleValue() - before.doubleValue();
            //相邻的大值与输入的值的差
            double behindDiff = behind.doubleValue() - input.doubleValue();
            // 如果相等
            if (beforeDiff == behindDiff) {
                // Tie example: input 100 among 50 and 150 has both gaps at 50, so it returns 150
                // if chooseNextIfEqual is true and 50 otherwise.
                if (chooseNextIfEqual) {
                    //返回大值
                    return (T) behind;
                }
                //返回小值
                return (T) before;
            }
            //返回差值小的数
            return beforeDiff < behindDiff ? (T) before : (T) behind;
        }
    }


    /**
     * 圆角矩形画法，并在与上下相邻格子连接的角上画圆弧
     * pre、next：0 没有相邻格子或在同一行，1 相邻格子在上方，2 相邻格子在下方
     */
    private void drawRect(Canvas mCanvas, Paint mPaint, float firstX, float firstY, float secondX, float secondY, int pre, int next) {
        // This stroke width stays on the caller's paint; drawChart sets it back at the start of
        // each entry.
        mPaint.setStrokeWidth(0.1F);
        // Both radii are capped at half the block width so narrow blocks stay valid: a 12 px block
        // gets 6 for both, while a 200 px block gets 50 and 8.
        float bannerRadius =  (secondX - firstX) < 50 ? (secondX - firstX) / 2 : 50; //连接处圆弧所在矩形的边长
        float squareRadius=( secondX - firstX) < 8 ? ( secondX - firstX) / 2 : 8; //格子圆角的半径
        // Radius arrays hold x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners; a corner set to 0 is where a fillet meets a connector.
        Path mPath = new Path(); //新建一个画笔路线
        //前一个格子在上方
        if (pre == 1) {

            //后一个格子在上方
            if (next == 1) {
                //绘制格子
                mPath.addRoundRect(firstX, firstY, secondX, secondY /* x1,y1,x2,y2 */,
                        new float [] {0, 0, 0, 0, squareRadius, squareRadius,squareRadius, squareRadius}, //8个值，两两为一组指定四个角的圆角半径。
                        Path.Direction.CW  /* 指定生成时的环绕方向，顺时针或逆时针 */);

                //绘制左上角圆弧
                mPath.moveTo(firstX, firstY /*x,y*/ ); //把画笔移到圆弧的起点
                // The arc runs from (firstX, firstY - bannerRadius/2) to (firstX + bannerRadius/2,
                // firstY), bowing toward the corner. With forceMoveTo false the path first lines
                // from the corner to the arc's start, so the fill is a small flare that merges the
                // square corner with the connector above.
                mPath.arcTo(firstX, firstY - ( bannerRadius), firstX + ( bannerRadius), firstY /* 圆弧所在椭圆的外接矩形 */,
                        180 /* 起始角 */, -90 /* 角度 */, false /* 是否强制移动到起点 */);
                //先绘制当前路径，再画右上角的圆弧
                mCanvas.drawPath(mPath, mPaint);
                // The path was filled just above, before this opposite-direction copy of the same
                // rectangle is added. Under the default winding fill rule the two copies cancel,
                // so later fills of this path add only the fillets and the body comes from the
                // earlier fill.
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {0, 0, 0, 0, squareRadius, squareRadius, squareRadius, squareRadius}, Path.Direction.CCW);
                mPath.moveTo(secondX, firstY);
                mPath.arcTo(secondX - (bannerRadius), firstY  - bannerRadius, secondX, firstY, 0, 90, false);
                mCanvas.drawPath(mPath, mPaint);
                //后一个格子在下方
            } else if (next == 2) {
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {0, 0, squareRadius, squareRadius, 0, 0, squareRadius, squareRadius}, Path.Direction.CW);
                mPath.moveTo(firstX, firstY);
                mPath.arcTo(firstX, firstY - ( bannerRadius), firstX + (bannerRadius), firstY, 180, -90, false);
                mPath.moveTo(secondX, secondY);
                // This bottom-right fillet joins the line that runs down to the next, lower block.
                mPath.arcTo(secondX - ( bannerRadius), secondY, secondX, secondY + ( bannerRadius), 0, -90, false);
                //后面没有格子或在同一行
            } else {
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {0, 0, squareRadius, squareRadius, squareRadius, squareRadius, squareRadius, squareRadius}, Path.Direction.CW);
                mPath.moveTo(firstX, firstY);
                mPath.arcTo(firstX, firstY - ( bannerRadius), firstX + ( bannerRadius), firstY, 180, -90, false);
            }
            //前一个格子在下方
        } else if (pre == 2) {
            //后一个格子在上方
            if (next == 1) {
                //画格子
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, 0, 0, squareRadius, squareRadius, 0, 0}, Path.Direction.CCW);
                //画左下角圆弧
                mPath.moveTo(firstX, secondY);
                // This bottom-left fillet joins the line that comes up from the previous, lower
                // block.
                mPath.arcTo(firstX, secondY, firstX + ( bannerRadius), secondY + ( bannerRadius), 180, 90, false);
                //画右上角圆弧
                mPath.moveTo(secondX, firstY);
                mPath.arcTo(secondX - ( bannerRadius), firstY - ( bannerRadius), secondX, firstY, 0, 90, false);
                //后一个格子在下方
            } else if (next == 2) {
                //格子下方两个角不加圆角，由两侧的圆弧连接
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, squareRadius, squareRadius, 0, 0, 0, 0}, Path.Direction.CCW);
                //画左下角圆弧
                mPath.moveTo(firstX, secondY);
                mPath.arcTo(firstX, secondY, firstX + ( bannerRadius), secondY + ( bannerRadius), 180, 90, false);
                mCanvas.drawPath(mPath, mPaint);
                // This is the same cancellation as in the pre == 1, next == 1 case: the body was
                // filled just above, before the opposite-direction copy is added.
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, squareRadius, squareRadius, 0, 0, 0, 0}, Path.Direction.CW);
                //画右下角的圆弧
                mPath.moveTo(secondX, secondY);
                mPath.arcTo(secondX - ( bannerRadius), secondY, secondX, secondY + ( bannerRadius), 0, -90, false);
                mCanvas.drawPath(mPath, mPaint);
                //后面没有格子或在同一行
            } else {
                //左下角不加圆角
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, squareRadius, squareRadius, squareRadius, squareRadius, 0, 0}, Path.Direction.CCW);
                //画左下角圆弧
                mPath.moveTo(firstX, secondY);
                mPath.arcTo(firstX, secondY, firstX + ( bannerRadius), secondY + ( bannerRadius), 180, 90, false);
            }
            //前面没有格子或在同一行
        } else {
            //后一个格子在上方
            if (next == 1) {
                //右上角不加圆角，只画右上角的圆弧
                mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, 0, 0, squareRadius, squareRadius, squareRadius, squareRadius}, Path.Direction.CCW);
                mPath.moveTo(secondX, firstY);
                mPath.arcTo(secondX - ( bannerRadius), firstY - ( bannerRadius), secondX, firstY, 0, 90, false);
                //后一个格子在下方
            } else {
                if (next == 2) {//右下角不加圆角，只画右下角的圆弧
                    mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, squareRadius, squareRadius, 0, 0, squareRadius, squareRadius}, Path.Direction.CW);
                    mPath.moveTo(secondX, secondY);
                    mPath.arcTo(secondX - ( bannerRadius), secondY, secondX, secondY + ( bannerRadius), 0, -90, false);
                } else { //四个角都加圆角
                    // With no neighbour on another row, the block is plain with all four corners
                    // rounded.
                    mPath.addRoundRect(firstX, firstY, secondX, secondY, new float[] {squareRadius, squareRadius, squareRadius, squareRadius, squareRadius, squareRadius, squareRadius, squareRadius}, Path.Direction.CW);
                }

            }
        }
        // Fills whatever the branches built; in the two-pass cases this adds only the fillets.
        mCanvas.drawPath(mPath, mPaint);
    }


    /**
     * @param centerX  控件的中心x坐标
     * @param centerY  控件的中心Y坐标
     * @param pointX   X坐标
     * @param pointY   Y坐标
     * @return        是否落在范围内
     */
    private boolean isRangeOfView(float centerX, float centerY, float pointX, float pointY) {
        // True when the point lies strictly inside a 90 by 90 px square centred on (centerX,
        // centerY): a centre of (100, 100) accepts (144, 60) but not (145, 60).
        if (pointX > (centerX - 45) && pointX < (centerX + 45) && pointY > (centerY - 45) && pointY < (centerY + 45)) {
            return true;
        }
        return false;
    }





}
