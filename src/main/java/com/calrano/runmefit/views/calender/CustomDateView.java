/*
 * Draws a one-month calendar grid that the user can tap. setCurrentDate lays out the month's day
 * numbers in a rows-by-7 int grid and sizes the view; 0 marks a blank cell. setPeriodDates turns
 * lists of day numbers into cell points, and these are drawn as red or green circles. onDraw
 * paints the circles first, then the weekday title row, then the numbers. A tap selects a cell
 * that holds a day and reports its date as a Calendar to OnCheckedListener. Cell size comes from
 * onMeasure, and point lists refer to the current grid, so setPeriodDates must follow
 * setCurrentDate.
 */
package com.calrano.runmefit.views.calender;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDateView extends View {

    /**
     * Log tag for the month summary written by setCurrentDate.
     */
    private final String TAG = "CustomDateView";

    // 存储日期的数组，每一个item对应日历上的cell
    private int[][] date = new int[6][7];
    // 绘制日期的文本
    private Paint mNormalTextPaint, mToadyTextPaint;
    // 绘制选中日期的文本
    private Paint mCheckedPaint;
    // 绘制选中日期的圆形背景
    private Paint mSelectedCircleBg;
    // 绘制小圆点的文本
    private Paint mIndicatorPaint;
    // 需要画圆标注的日期的点集合，即经期、孕期
    private List<Point> periodList, pregnancyList;
    // 起始选择的点、结束的点
    private Point mStartRedPoint, mEndRedPoint, mStartGreenPoint, mEndGreenPoint;

    // 日期的大小、小圆点的大小
    private float mDateSize = 40f, mIndicatorSize = 10f;
    // 背景色（即头部月份背景色）、月份的字体颜色、日期颜色、日期选中字体颜色、今天的颜色、小圆点颜色
    private int mTitleBackgroundColor = 0xFF047DFE, mTitleTextColor = 0xFFFFFFFF,
            mDateTextColor = 0xFF000000, mCheckedTextColor = 0xFFFFFFFF,
            mTodayColor = 0xFF000000, mIndicatorColor = 0xFF000000;
    // 选择日期范围的背景色
    private int mRectColor = 0xFFFFEDD9;
    //红色背景
    private int mCircleColorRed = 0xFFFF9AB8;
    //绿色背景
    private int mCircleColorGreen = 0xFF70E5D3;
    //红色背景
    private int mRectColorRed = 0x40FF9AB8;
    //绿色背景
    private int mRectColorGreen = 0x4070E5D3;
    /**
     * Colour of the small dot under today's number, applied through mToadyCirclePaint.
     */
    private int mCircleTodayColor = 0xFF000000;

    // Cell的宽度、高度（宽高一样的），周标题栏的高度
    private float cellWidth, cellHeight, mWeekHeight;
    // 控件的宽度、高度
    private int measuredHeight, measuredWidth;

    // 当前的年、月、周、日
    private int mCurrentYear, mCurrentMonth, mCurrentWeek, mCurrentDay;
    // 选择了的日期点
    private Point mTodayPoint, mSelectedPoint;
    // 周起始字符集合
    private String[] mWeeks;
    //回调监听
    private OnCheckedListener mOnCheckedListener;
    //画笔
    private Paint mRectPaintRed, mRectPaintGreen, mCirclePaintRed, mCirclePaintGreen, mRectPaintBg, mToadyCirclePaint;

    public CustomDateView(Context context) {
        // Chains to the two-argument constructor with no attribute set, so every styled value
        // keeps its field default.
        this(context, null);
    }

    public CustomDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Column j takes label j, so these seven strings fix the column order. A month whose first
        // weekday value is 1 starts its day 1 under the first label.
        mWeeks = new String[]{getResources().getString(R.string.text_sunday), getResources().getString(R.string.text_monday),
                getResources().getString(R.string.text_tuesday),
                getResources().getString(R.string.text_wednesday),
                getResources().getString(R.string.text_thursday),
                getResources().getString(R.string.text_friday),
                getResources().getString(R.string.text_saturday)};
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        periodList = new ArrayList<>();
        pregnancyList = new ArrayList<>();
        // Each XML attribute falls back to the field's current value, so the defaults declared
        // above apply when it is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomDateView);
        try {
            mDateSize = typedArray.getDimension(R.styleable.CustomDateView_dateSize, mDateSize);
            mIndicatorSize = typedArray.getDimension(R.styleable.CustomDateView_IndicatorSize, mIndicatorSize);
            mTitleBackgroundColor = typedArray.getColor(R.styleable.CustomDateView_titleBackgroundColor, mTitleBackgroundColor);
            mTitleTextColor = typedArray.getColor(R.styleable.CustomDateView_titleTextColor, mTitleTextColor);
            mDateTextColor = typedArray.getColor(R.styleable.CustomDateView_dateTextColor, mDateTextColor);
            mCheckedTextColor = typedArray.getColor(R.styleable.CustomDateView_checkedTextColor, mCheckedTextColor);
            mTodayColor = typedArray.getColor(R.styleable.CustomDateView_todayColor, mTodayColor);
            mIndicatorColor = typedArray.getColor(R.styleable.CustomDateView_dotColor, mIndicatorColor);
            mRectColor = typedArray.getColor(R.styleable.CustomDateView_rectColor, mRectColor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            typedArray.recycle();
        }

        // The paints are created after the attributes are read, so they carry the XML sizes and
        // colours. Later changes to the colour fields do not reach them.
        mNormalTextPaint = new Paint();
        mNormalTextPaint.setColor(mDateTextColor);
        mNormalTextPaint.setTextAlign(Paint.Align.CENTER);
        mNormalTextPaint.setAntiAlias(true);
        mNormalTextPaint.setTextSize(mDateSize);

        mCheckedPaint = new Paint();
        mCheckedPaint.setColor(mCheckedTextColor);
        mCheckedPaint.setTextAlign(Paint.Align.CENTER);
        mCheckedPaint.setAntiAlias(true);
        mCheckedPaint.setTextSize(mDateSize);

        mToadyTextPaint = new Paint();
        mToadyTextPaint.setAntiAlias(true);
        mToadyTextPaint.setTextAlign(Paint.Align.CENTER);
        mToadyTextPaint.setColor(mTodayColor);
        mToadyTextPaint.setTextSize(mDateSize);

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setTextSize(mIndicatorSize);

        mCirclePaintRed = new Paint();
        mCirclePaintRed.setColor(mCircleColorRed);
        mCirclePaintRed.setAntiAlias(true);

        mCirclePaintGreen = new Paint();
        mCirclePaintGreen.setColor(mCircleColorGreen);
        mCirclePaintGreen.setAntiAlias(true);

        mToadyCirclePaint = new Paint();
        mToadyCirclePaint.setColor(mCircleTodayColor);
        mToadyCirclePaint.setAntiAlias(true);

        mSelectedCircleBg = new Paint();
        // Translucent black, so the selection shading lets a red or green circle show through.
        mSelectedCircleBg.setColor(0x30_000000);
        mSelectedCircleBg.setAntiAlias(true);

        mRectPaintBg = new Paint();
        mRectPaintBg.setColor(mRectColor);
        mRectPaintBg.setAntiAlias(true);

        // The band paints reuse the circle hues with a low alpha channel, making the range bands
        // lighter than the circles.
        mRectPaintRed = new Paint();
        mRectPaintRed.setColor(mRectColorRed);
        mRectPaintRed.setAntiAlias(true);

        mRectPaintGreen = new Paint();
        mRectPaintGreen.setColor(mRectColorGreen);
        mRectPaintGreen.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getMeasuredWidth is valid. The cell width is computed
        // in int arithmetic before it is stored: 1000 px with 20 px padding on each side gives 960
        // / 7 = 137, not 137.14.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // cell的宽度、高度根据日历控件的宽度动态分配
        this.cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / date[0].length;
        // The title row and every cell are square at the column width, so all vertical sizes
        // derive from the width alone.
        this.mWeekHeight = this.cellWidth;
        this.cellHeight = this.cellWidth;

        this.measuredWidth = widthMeasureSpec;
        //高度应该根据cell的高度和行数动态设置
        setViewHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles go down first so the numbers paint on top of them and stay readable. One Rect is
        // reused for every text measurement.
        drawCircle(canvas);
        Rect textRect = new Rect();
        drawWeekText(canvas, textRect);
        drawDateText(canvas, textRect);
    }

    /**
     * 绘制周的title
     */
    private void drawWeekText(Canvas canvas, Rect textRect) {
        // The tallest label is found first so all seven labels share one baseline. Centring each
        // label by its own bounds would make them sit unevenly. maxTextHeight / 2 is integer
        // division.
        int maxTextHeight = 0;
        for (int i = 0; i < mWeeks.length; i++) {
            mNormalTextPaint.getTextBounds(mWeeks[i], 0, mWeeks[i].length(), textRect);
            if (textRect.height() > maxTextHeight) {
                maxTextHeight = textRect.height();
            }
        }
        for (int i = 0; i < mWeeks.length; i++) {
            // The label is centred horizontally in column i, offset by the left padding.
            canvas.drawText(mWeeks[i], cellWidth * i + cellWidth / 2f + getPaddingLeft(), mWeekHeight / 2f + maxTextHeight / 2, mNormalTextPaint);
        }
    }

    /**
     * 绘制日期
     */
    private void drawDateText(Canvas canvas, Rect textRect) {
        for (int i = 0; i < date.length; i++) {
            for (int j = 0; j < date[0].length; j++) {
                // Each number is measured so it can be centred vertically. With cellHeight =
                // mWeekHeight = 137, row 1 and a text height of 28, the baseline is 137 + 137 +
                // 68.5 + 14 = 356.5.
                mNormalTextPaint.getTextBounds(date[i][j] + "", 0, String.valueOf(date[i][j]).length(), textRect);
                // Zero cells are the blanks before day 1 and after the last day, and nothing is
                // drawn there.
                if (date[i][j] != 0) {
                    // Only the selected cell uses mCheckedPaint, drawn over the translucent circle
                    // that drawCircle placed there.
                    if (mSelectedPoint == null || !(i == mSelectedPoint.y && j == mSelectedPoint.x)) {
                        //绘制日期
                        canvas.drawText(date[i][j] + "", cellWidth * j + cellWidth / 2f + getPaddingLeft(), mWeekHeight + cellHeight * i + cellHeight / 2f + textRect.height() / 2, mNormalTextPaint);
                    } else {
                        //绘制选中效果(白色)
                        canvas.drawText(date[i][j] + "", cellWidth * j + cellWidth / 2f + getPaddingLeft(), mWeekHeight + cellHeight * i + cellHeight / 2f + textRect.height() / 2, mCheckedPaint);
                    }
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN acts. Returning true for every action keeps the rest of the gesture
        // coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Point point = getPoint(event.getX(), event.getY());
                // A tap off the grid or on a blank cell leaves the current selection unchanged.
                if (point == null) {
                    return true;
                }
                mSelectedPoint = getPoint(event.getX(), event.getY());
                if (mOnCheckedListener != null) {
                    // getCheckDate maps the same coordinates again, so the listener receives the
                    // date of the cell just selected.
                    mOnCheckedListener.onChecked(getCheckDate(event));
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 根据触摸点获取选中Point，无则返回null
     */
    private Point getPoint(float x, float y) {
        Point point = new Point();
        // Columns are counted from the left padding and rows from the bottom of the title row; top
        // padding is not subtracted. For example, x = 300 with padding 20 and cellWidth 137 gives
        // 280 / 137 = 2.04, which is column 2.
        point.x = (int) ((x - getPaddingLeft()) / cellWidth);
        point.y = (int) ((y - mWeekHeight) / cellHeight);
        //限制触摸范围
        if (point.y >= date.length || point.x >= date[0].length || point.y < 0 || point.x < 0) {
            return null;
        }
        //仅允许选择有日期的范围
        if (date[point.y][point.x] != 0) {
            return point;
        }
        return null;
    }

    //绘制底部带点的圆
    private void drawCircle(Canvas canvas) {
        // Each circle is centred in its cell with radius 0.3 × cellHeight, which is 41.1 for a 137
        // px cell. Pregnancy circles are drawn after period circles, so green covers red where
        // both mark a cell.
        if (periodList.size() > 0) {
            for (int i = 0; i < periodList.size(); i++) {
                canvas.drawCircle(periodList.get(i).x * cellWidth + cellWidth / 2f + getPaddingLeft(),
                        periodList.get(i).y * cellHeight + cellHeight / 2f + mWeekHeight,
                        (float) (cellHeight * 0.3), mCirclePaintRed);
            }
        }
        if (pregnancyList.size() > 0) {
            for (int i = 0; i < pregnancyList.size(); i++) {
                canvas.drawCircle(pregnancyList.get(i).x * cellWidth + cellWidth / 2f + getPaddingLeft(),
                        pregnancyList.get(i).y * cellHeight + cellHeight / 2f + mWeekHeight,
                        (float) (cellHeight * 0.3), mCirclePaintGreen);
            }
        }
        if (mTodayPoint != null) {
            // The today dot sits at three quarters of the cell height, below the centred number,
            // with radius 3% of cellHeight (4.11 at 137).
            canvas.drawCircle(mTodayPoint.x * cellWidth + cellWidth / 2f + getPaddingLeft(),
                    mTodayPoint.y * cellHeight + cellHeight / 4f * 3 + mWeekHeight,
                    (float) (cellHeight * 0.03), mToadyCirclePaint);
        }
        // The selection circle is drawn last, so its translucent shade lies over whichever
        // coloured circle is beneath it.
        if (mSelectedPoint != null) {
            canvas.drawCircle(mSelectedPoint.x * cellWidth + cellWidth / 2f + getPaddingLeft(),
                    mSelectedPoint.y * cellHeight + cellHeight / 2f + mWeekHeight,
                    (float) (cellHeight * 0.3), mSelectedCircleBg);
        }
    }

    //绘制选中的段落背景
    private void drawRect(Canvas canvas) {
        //选中红色
        if (mEndRedPoint != null && mStartRedPoint != null) {
            // This reduces to (end.y − start.y) × 7 + end.x − start.x + 1, the inclusive count of
            // cells walked in reading order. Start (5,0) to end (1,1) gives 7 − 5 + 1 + 7 − 7 + 1
            // = 4 cells: (5,0), (6,0), (0,1) and (1,1).
            int count = date[0].length - mStartRedPoint.x + 1 + (mEndRedPoint.y - mStartRedPoint.y) * date[0].length - date[0].length + mEndRedPoint.x;
            int startX = mStartRedPoint.x, startY = mStartRedPoint.y;
            for (int i = 0; i < count; i++) {
                // The first cell gets only its right half and the last only its left half, so the
                // band runs from circle centre to circle centre. Middle cells are filled fully,
                // and every piece is inset 21% of the cell height at top and bottom.
                if (i == 0) {
                    //起始绘制
                    canvas.drawRect(startX * cellWidth + cellWidth / 2f + getPaddingLeft(),
                            (float) (startY * cellHeight + mWeekHeight + cellHeight * 0.21),
                            startX * cellWidth + cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + cellHeight + mWeekHeight - cellHeight * 0.21),
                            mRectPaintRed);
                } else if (i == count - 1) {
                    //末尾绘制
                    canvas.drawRect(startX * cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + mWeekHeight + cellHeight * 0.21),
                            startX * cellWidth + cellWidth / 2f + getPaddingLeft(),
                            (float) (startY * cellHeight + cellHeight + mWeekHeight - cellHeight * 0.21),
                            mRectPaintRed);
                } else {
                    //中间绘制
                    canvas.drawRect(startX * cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + mWeekHeight + cellHeight * 0.21),
                            startX * cellWidth + cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + cellHeight + mWeekHeight - cellHeight * 0.21),
                            mRectPaintRed);
                }
                startX++;
                // After column 6 the walk wraps to column 0 of the next row.
                if (startX % date[0].length == 0) {
                    startX = 0;
                    startY++;
                }
            }
        }

        //选中绿色
        if (mEndGreenPoint != null && mStartGreenPoint != null) {
            // Same cell count and walk as the red range, painted with mRectPaintGreen.
            int count = date[0].length - mStartGreenPoint.x + 1 + (mEndGreenPoint.y - mStartGreenPoint.y) * date[0].length - date[0].length + mEndGreenPoint.x;
            int startX = mStartGreenPoint.x, startY = mStartGreenPoint.y;
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    //起始绘制
                    canvas.drawRect(startX * cellWidth + cellWidth / 2f + getPaddingLeft(),
                            (float) (startY * cellHeight + mWeekHeight + cellHeight * 0.21),
                            startX * cellWidth + cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + cellHeight + mWeekHeight - cellHeight * 0.21),
                            mRectPaintGreen);
                } else if (i == count - 1) {
                    //末尾绘制
                    canvas.drawRect(startX * cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + mWeekHeight + cellHeight * 0.21),
                            startX * cellWidth + cellWidth / 2f + getPaddingLeft(),
                            (float) (startY * cellHeight + cellHeight + mWeekHeight - cellHeight * 0.21),
                            mRectPaintGreen);
                } else {
                    //中间绘制
                    canvas.drawRect(startX * cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + mWeekHeight + cellHeight * 0.21),
                            startX * cellWidth + cellWidth + getPaddingLeft(),
                            (float) (startY * cellHeight + cellHeight + mWeekHeight - cellHeight * 0.21),
                            mRectPaintGreen);
                }
                startX++;
                if (startX % date[0].length == 0) {
                    startX = 0;
                    startY++;
                }
            }
        }
    }

    /**
     * 获取 start 和 end 之间的cell有几个
     * 从左至右、从上至下的过程
     *
     * @param start 起始点
     * @param end   结束点
     * @return start 和 end 之间的cell数量
     */
    private int distance(Point start, Point end) {
        int count;
        if (end.y > start.y) { // end y比start y大
            count = date.length - start.x + 1;
            count = count + ((end.y - start.y) * date.length);
            count = count - date.length + end.x;
        } else if (end.y == start.y) {
            // On one row the result is the plain column gap: columns 2 and 5 give 3, in either
            // order.
            return Math.abs(end.x - start.x);
        } else if (end.y >= start.y) {
            return 0;
        } else {
            count = date.length - end.x + 1;
            count = count + ((start.y - end.y) * date.length);
            count = count - date.length + start.x;
        }
        return count;
    }

    /**
     * 设置当前日期
     *
     * @param millis 时间毫秒数
     */
    public void setCurrentDate(long millis) {
        // Calendar.getInstance uses the default time zone and locale, which decide the year, month
        // and day read from the millis.
        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //记得要拿到当前的月份第一天是周几
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is why the log adds 1. mCurrentMonth stays
        // zero-based for DateUtils and for later Calendar.set calls.
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentWeek = calendar.get(Calendar.DAY_OF_WEEK);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonthTotalDay = DateUtils.getTotalDayByYearAndMonth(mCurrentYear, mCurrentMonth);
        int currentMonthStartWeek = DateUtils.getFirstWeekFromYM(mCurrentYear, mCurrentMonth);
        LogUtils.e(TAG, "" + ((mCurrentMonth + 1) + "月共有 " + currentMonthTotalDay + " 天，第一天是周 " + currentMonthStartWeek));
        // The row count depends on the length of the month and the weekday of day 1. A 28-day
        // month that starts with value 1 fills exactly 4 rows. A 31-day month starting with value
        // 6 needs 6 rows: 2 + 28 + 1 days.
        if (currentMonthTotalDay == 28) {
            if (currentMonthStartWeek == 1) {
                this.date = new int[4][7];
            } else {
                this.date = new int[5][7];
            }
        } else if (currentMonthTotalDay == 29) {
            this.date = new int[5][7];
        } else if (currentMonthTotalDay == 30) {
            if (currentMonthStartWeek == 7) {
                this.date = new int[6][7];
            } else {
                this.date = new int[5][7];
            }
        } else if (currentMonthTotalDay == 31) {
            if (currentMonthStartWeek >= 6) {
                this.date = new int[6][7];
            } else {
                this.date = new int[5][7];
            }
        }
        int day = 1;
        // A month without today shows no today dot.
        mTodayPoint = null;
        for (int i = 0; i < this.date.length; i++) {
            for (int j = 0; j < this.date[i].length; j++) {
                // 第一行月初之前、最后一行月末之后的cell保持为0
                if ((i != 0 || j >= currentMonthStartWeek - 1) && (i != this.date.length - 1 || day <= currentMonthTotalDay)) {
                    this.date[i][j] = day++;
                    // A fresh Calendar reads the present moment. day − 1 is the number just placed
                    // in the cell.
                    calendar = Calendar.getInstance();
                    if (mCurrentYear == calendar.get(Calendar.YEAR) && mCurrentMonth == calendar.get(Calendar.MONTH) && day - 1 == calendar.get(Calendar.DAY_OF_MONTH)) {
                        //今天
                        if (mTodayPoint == null) {
                            mTodayPoint = new Point();
                            mTodayPoint.y = i;
                            mTodayPoint.x = j;
                        }
                        // Showing the present month moves the selection to today and replaces any
                        // earlier choice. For other months the earlier selection keeps its row and
                        // column.
                        if (mSelectedPoint == null) {
                            mSelectedPoint = new Point();
                        }
                        mSelectedPoint.x = j;
                        mSelectedPoint.y = i;
                    }
                }
            }
        }
        // A kept selection that lands off the grid or on a blank cell of this month is dropped.
        if (mSelectedPoint != null && (mSelectedPoint.y >= this.date.length || this.date[mSelectedPoint.y][mSelectedPoint.x] == 0)) {
            mSelectedPoint = null;
        }
        //设置高度，依据月份最后一天所在cell行数
        setViewHeight();
        // Outside onMeasure the new height takes effect only through a new layout pass.
        requestLayout();
        invalidate();
    }

    /**
     * 设置经期、孕期需要标注的日期
     *
     * @param periodDate           经期
     * @param pregnancyDate        怀孕期
     */
    public void setPeriodDates(List<Integer> periodDate, List<Integer> pregnancyDate) {
        //设置经期信息点
        periodList.clear();
        // Every cell is compared with every listed day through unboxing, so a null element throws
        // a NullPointerException. Duplicates add duplicate points. A day missing from the grid
        // adds nothing, while a 0 matches every blank cell.
        for (int i = 0; i < date.length; i++) {
            for (int j = 0; j < date[i].length; j++) {
                for (int k = 0; k < periodDate.size(); k++) {
                    if (date[i][j] == periodDate.get(k)) {
                        Point point = new Point();
                        point.y = i;
                        point.x = j;
                        periodList.add(point);
                    }
                }
            }
        }
        //孕期
        pregnancyList.clear();
        for (int i = 0; i < date.length; i++) {
            for (int j = 0; j < date[i].length; j++) {
                for (int k = 0; k < pregnancyDate.size(); k++) {
                    if (date[i][j] == pregnancyDate.get(k)) {
                        Point point = new Point();
                        point.y = i;
                        point.x = j;
                        pregnancyList.add(point);
                    }
                }
            }
        }
        // After new marks are set, the listener receives the selected date again. The calendar is
        // cleared first so only year, month and day are set.
        if (mSelectedPoint != null) {
            if (mOnCheckedListener != null) {
                Calendar t2cDate = Calendar.getInstance();
                t2cDate.clear();
                t2cDate.set(mCurrentYear, mCurrentMonth, date[mSelectedPoint.y][mSelectedPoint.x]);
                mOnCheckedListener.onChecked(t2cDate);
            }
        }
        invalidate();
    }

    public Calendar getCheckDate(MotionEvent event) {
        // clear() drops the current time, so the result holds only the cell's date. If the event
        // is not on a day cell, the calendar is returned with no date set by this method.
        Calendar selectedNeedDate = Calendar.getInstance();
        selectedNeedDate.clear();
        Point point = getPoint(event.getX(), event.getY());
        if (point != null) {
            selectedNeedDate.set(mCurrentYear, mCurrentMonth, date[point.y][point.x]);
        }
        return selectedNeedDate;
    }

    /**
     * 设置日历的动态高度
     */
    private void setViewHeight() {
        // The extra row is the weekday title, since mWeekHeight equals cellHeight. With 5 rows at
        // 137 px the height is 137 × 6 = 822 plus bottom padding; top padding is not added.
        measuredHeight = (int) (this.cellHeight * (date.length + 1) + getPaddingBottom());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public interface OnCheckedListener {
        /**
         * The Calendar passed here has its time fields cleared and its month zero-based.
         */
        void onChecked(Calendar date);
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        // Only one listener is held at a time; passing null stops the callbacks.
        mOnCheckedListener = onCheckedListener;
    }
}
