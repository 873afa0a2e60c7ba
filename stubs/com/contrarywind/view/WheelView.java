// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry serves: a
// vertical list of items with the current one in the middle between two divider lines. A drag
// moves it item by item and a tap above or below the middle moves to the tapped item; when the
// finger lifts, the listener gets the new current index. setCurrentItem does not call it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int visibleCount = 11;
    private int gravity = Gravity.CENTER;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerWidth;
    private float offset;
    private float downY;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(20);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    /** Kept inside the items, which a new adapter may have made fewer. */
    public int getCurrentItem() {
        return Math.max(0, Math.min(currentItem, count() - 1));
    }

    /** Whether the first item follows the last. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    /** In dp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    /** Gravity.LEFT, RIGHT or CENTER for the item text. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
    }

    private float itemHeight() {
        return paint.getTextSize() * 1.6f;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index at a distance from the current item, or -1 past the ends of a wheel that is not cyclic. */
    private int indexAt(int shift) {
        int index = getCurrentItem() + shift;
        if (cyclic) {
            return ((index % count()) + count()) % count();
        }
        return index < 0 || index >= count() ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max((int) (itemHeight() * visibleCount), getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float half = itemHeight() / 2;
        paint.setColor(Color.rgb(213, 213, 213));
        paint.setStrokeWidth(dividerWidth);
        canvas.drawLine(0, center - half, getWidth(), center - half, paint);
        canvas.drawLine(0, center + half, getWidth(), center + half, paint);
        if (count() == 0) {
            return;
        }
        Paint.Align align = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? Paint.Align.LEFT
                : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER;
        paint.setTextAlign(align);
        float x = align == Paint.Align.LEFT ? getPaddingLeft() : align == Paint.Align.RIGHT ? getWidth() - getPaddingRight() : getWidth() / 2f;
        int rows = visibleCount / 2 + 1;
        for (int shift = -rows; shift <= rows; shift++) {
            int index = indexAt(shift);
            if (index < 0) {
                continue;
            }
            float y = center + shift * itemHeight() + offset;
            paint.setColor(Math.abs(y - center) < half ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), x, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            // Lifting the finger settles on an item at once and calls the listener right away. The
            // real WheelView keeps a fast swipe going with inertia and reports the selection on a
            // delayed post.
            case MotionEvent.ACTION_UP:
                offset += event.getY() - lastY;
                boolean tap = Math.abs(event.getY() - downY) < itemHeight() / 4;
                int shift = Math.round(tap ? (event.getY() - getHeight() / 2f) / itemHeight() : -offset / itemHeight());
                offset = 0;
                currentItem = cyclic ? indexAt(shift) : Math.max(0, Math.min(count() - 1, getCurrentItem() + shift));
                invalidate();
                performClick();
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
