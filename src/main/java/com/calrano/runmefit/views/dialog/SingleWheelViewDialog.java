/*
 * Shows a titled dialog with one non-cyclic wheel listing the caller's strings, and reports the
 * selected position to a listener on OK. The constructor stores the title, the values and the
 * starting position. onCreate inflates the layout, sets the title and builds the wheel, whose
 * selection listener keeps currentItem updated. showDialog shows the dialog and then sets its
 * width to 70% of the display. Cancel dismisses without a callback.
 */
package com.calrano.runmefit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

import java.util.List;

public class SingleWheelViewDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_title;
    private String title;
    private List<String> values;
    private WheelView wheel_minute;

    private OnSingleWheelDialogSuccessListener onSingleWheelDialogSuccessListener;
    /**
     * Starts as the caller's position and then holds the latest wheel selection. It is an index
     * into values, not the string itself.
     */
    private int currentItem;

    public SingleWheelViewDialog(Context context, String title, List<String> values, int currentItem) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.values = values;
        this.currentItem = currentItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_minute);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);

        initWheelView();
    }

    private void initWheelView(){
        wheel_minute = (WheelView) findViewById(R.id.wheel_minute);
        wheel_minute.setCyclic(false);
        wheel_minute.setTextSize(20);
        wheel_minute.setItemsVisibleCount(3);
        wheel_minute.setGravity(Gravity.CENTER);
        wheel_minute.setDividerWidth(0);
        wheel_minute.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_minute.setTextColorOut(Color.parseColor("#4d000000"));
        // The order of the list given to the adapter defines the indices reported back to the
        // listener.
        wheel_minute.setAdapter(new ArrayWheelAdapter<>(values));
        // Set before the selection listener is attached. With values "5", "10", "15" and
        // currentItem 1, the wheel opens on "10", and OK reports 1 unless the user scrolls.
        wheel_minute.setCurrentItem(currentItem);
        // Each selection overwrites currentItem, so OK reports the last position chosen without
        // reading the wheel again.
        wheel_minute.setOnItemSelectedListener(index -> currentItem = index);
    }

    public void showDialog() {
        this.show();
        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // The listener must be set before OK is pressed; it receives the index, so the
                // caller looks up the string in its own list.
                onSingleWheelDialogSuccessListener.onSingleWheelSuccess(currentItem);
                dismiss();
                break;
        }
    }

    //点击确定
    public void setOnSingleWheelDialogSuccessListener(OnSingleWheelDialogSuccessListener onSingleWheelDialogSuccessListener) {
        this.onSingleWheelDialogSuccessListener = onSingleWheelDialogSuccessListener;
    }

    public interface OnSingleWheelDialogSuccessListener {
        void onSingleWheelSuccess(int item);
    }

}
