/*
 * Lets the user pick one string from each of two caller-supplied lists on side-by-side wheels and
 * reports the pair on OK. Both wheels share one look. Each wheel's selection listener keeps
 * firstItemValue or secondItemValue in step with it. onCreate seeds both values from the initial
 * positions, so OK works without scrolling. Cancel closes with nothing reported, and showDialog
 * displays the dialog at 0.7 of the screen width.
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

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

import java.util.List;

public class FloatWheelViewDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private TextView tv_title;
    /**
     * Caller-owned lists kept by reference and read again in the selection listeners, so they need
     * to stay unchanged while the dialog is open.
     */
    private List<String> firstValues;
    private List<String> secondValues;
    private String firstItemValue;
    private String secondItemValue;
    private WheelView wheel_first;
    private WheelView wheel_second;
    private OnFloatWheelDialogSuccessListener onFloatWheelDialogSuccessListener;

    public void setOnFloatWheelDialogSuccessListener(OnFloatWheelDialogSuccessListener onFloatWheelDialogSuccessListener) {
        this.onFloatWheelDialogSuccessListener = onFloatWheelDialogSuccessListener;
    }

    public FloatWheelViewDialog(@NonNull Context context, String title, List<String> firstValues, List<String> secondValues) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_float_wheel);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        initWheelView();

        // Runs after initWheelView so the wheels exist; with no scrolling, the pair is the entry
        // at index 25 of firstValues and the entry at index 0 of secondValues.
        firstItemValue = firstValues.get(wheel_first.getCurrentItem());
        secondItemValue = secondValues.get(wheel_second.getCurrentItem());
    }

    private void initWheelView() {
        //First
        wheel_first = findViewById(R.id.wheel_first);
        wheel_first.setCyclic(false);
        wheel_first.setTextSize(20);
        wheel_first.setItemsVisibleCount(3);
        wheel_first.setGravity(Gravity.CENTER);
        wheel_first.setDividerWidth(0);
        wheel_first.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_first.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_first.setAdapter(new ArrayWheelAdapter(firstValues));
        // The first wheel opens on index 25, whatever firstValues holds there.
        wheel_first.setCurrentItem(25);

        // Each scroll stores the picked string, replacing the value seeded in onCreate.
        wheel_first.setOnItemSelectedListener(index -> firstItemValue = firstValues.get(index));

        //Second
        wheel_second = findViewById(R.id.wheel_second);
        wheel_second.setCyclic(false);
        wheel_second.setTextSize(20);
        wheel_second.setItemsVisibleCount(3);
        wheel_second.setGravity(Gravity.CENTER);
        wheel_second.setDividerWidth(0);
        wheel_second.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_second.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_second.setAdapter(new ArrayWheelAdapter(secondValues));
        // The second wheel opens on its first entry.
        wheel_second.setCurrentItem(0);

        wheel_second.setOnItemSelectedListener(index -> secondItemValue = secondValues.get(index));
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.7); //弹窗宽度为屏幕的0.7倍
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Sends the last stored pair. The listener has no null check, so set it before OK
                // can be tapped.
                onFloatWheelDialogSuccessListener.onFloatWheelSuccess(firstItemValue, secondItemValue);
                dismiss();
                break;
        }
    }

    public interface OnFloatWheelDialogSuccessListener {
        void onFloatWheelSuccess(String firstValue, String secondValue);
    }
}
