/*
 * Lets the user pick a time of day on two non-cyclic wheels, hours 00 to 23 and minutes 00 to 59,
 * and passes the chosen hour and minute to a listener on OK. The constructor stores the title and
 * the starting values. onCreate builds both wheels and then reads their current positions back
 * into currentHour and currentMin. Each wheel's selection listener overwrites its own field, and
 * OK reports both fields. showDialog shows the dialog and sets it to 70% of the display width.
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

import java.util.ArrayList;
import java.util.List;

public class TimeWheelViewDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_title;
    private String title;
    private List<String> hours;
    private List<String> minutes;
    private WheelView wheel_hour, wheel_minute;

    private OnTimeWheelDialogSuccessListener onTimeWheelDialogSuccessListener;
    private String currentTime;
    private int currentHour;
    private int currentMin;

    public TimeWheelViewDialog(Context context, String title, int currentHour, int currentMin) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.currentHour = currentHour;
        this.currentMin = currentMin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_wheel_time);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);

        initWheelView();
        // Reads the positions back after setup, so the fields hold what the wheels actually show
        // rather than the raw constructor values.
        currentHour = wheel_hour.getCurrentItem();
        currentMin = wheel_minute.getCurrentItem();
    }

    private void initWheelView() {

        hours = new ArrayList<>();
        // Index equals value: the entry at position 7 is "07", so a wheel position can be reported
        // directly as the hour.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        wheel_hour = (WheelView) findViewById(R.id.wheel_hour);
        wheel_hour.setCyclic(false);
        wheel_hour.setTextSize(20);
        wheel_hour.setItemsVisibleCount(3);
        wheel_hour.setGravity(Gravity.CENTER);
        wheel_hour.setDividerWidth(0);
        wheel_hour.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_hour.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_hour.setAdapter(new ArrayWheelAdapter<>(hours));
        wheel_hour.setCurrentItem(currentHour);
        // Each selection stores the new position, so OK reports the last hour chosen without
        // querying the wheel.
        wheel_hour.setOnItemSelectedListener(index -> currentHour = index);

        minutes = new ArrayList<>();
        // Minutes use the same scheme: 60 entries, and position 5 holds "05".
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%02d", i));
        }
        wheel_minute = (WheelView) findViewById(R.id.wheel_minute);
        wheel_minute.setCyclic(false);
        wheel_minute.setTextSize(20);
        wheel_minute.setItemsVisibleCount(3);
        wheel_minute.setGravity(Gravity.CENTER);
        wheel_minute.setDividerWidth(0);
        wheel_minute.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_minute.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_minute.setAdapter(new ArrayWheelAdapter<>(minutes));
        wheel_minute.setCurrentItem(currentMin);
        // Keeps currentMin tied to the minute wheel in the same way the hour listener does for
        // currentHour.
        wheel_minute.setOnItemSelectedListener(index -> currentMin = index);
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
                // The listener must be set before OK is pressed. For example, with the wheels on
                // "08" and "30", it receives 8 and 30.
                onTimeWheelDialogSuccessListener.onTimeWheelSuccess(currentHour, currentMin);
                dismiss();
                break;
        }
    }

    //点击确定
    public void setOnTimeWheelDialogSuccessListener(OnTimeWheelDialogSuccessListener onTimeWheelDialogSuccessListener) {
        this.onTimeWheelDialogSuccessListener = onTimeWheelDialogSuccessListener;
    }

    public interface OnTimeWheelDialogSuccessListener {
        void onTimeWheelSuccess(int hour, int min);
    }

}
