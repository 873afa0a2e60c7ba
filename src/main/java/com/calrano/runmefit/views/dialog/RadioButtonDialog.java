/*
 * Shows a titled dialog holding a radio group, checks the child at the given starting index, and
 * reports the checked child's index to a registered listener when OK is pressed. The constructor
 * only stores the title and index. onCreate inflates the layout, checks the default child and then
 * keeps defaultIndex in step with later checks. showDialog shows the window and then sizes it to
 * 70% of the display width. Cancel dismisses without calling the listener, while OK passes
 * defaultIndex and then dismisses.
 */
package com.calrano.runmefit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrano.runmefit.R;

public class RadioButtonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_title;
    private String title;

    private OnRadioDialogSuccessListener onRadioDialogSuccessListener;
    private RadioGroup rg_sex;
    /**
     * Holds the starting index and, once the dialog is built, the index of the currently checked
     * child; this is the value OK reports.
     */
    private int defaultIndex;

    public RadioButtonDialog(Context context, String title, int defaultIndex) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.defaultIndex = defaultIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_radio_button);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        // Needs defaultIndex between 0 and the child count minus one, because getChildAt gives
        // null outside that range. The check is made before the change listener is attached, so it
        // does not trigger it.
        rg_sex.check(rg_sex.getChildAt(defaultIndex).getId());
        // Maps the checked view ID back to its position among the group's children, so with three
        // buttons, checking the third sets defaultIndex to 2.
        rg_sex.setOnCheckedChangeListener(((group, checkedId) -> defaultIndex = group.indexOfChild(group.findViewById(checkedId))));
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void showDialog() {
        this.show();
        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is set after show(), once the window and its attributes exist; a 1080-pixel-wide
        // display gives 756.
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
                // The listener must be set before OK is pressed; it receives defaultIndex before
                // the dialog closes.
                onRadioDialogSuccessListener.onRadioSuccess(defaultIndex);
                dismiss();
                break;
        }
    }

    //点击确定
    public void setOnRadioDialogSuccessListener(OnRadioDialogSuccessListener onRadioDialogSuccessListener) {
        this.onRadioDialogSuccessListener = onRadioDialogSuccessListener;
    }

    public interface OnRadioDialogSuccessListener {
        void onRadioSuccess(int index);
    }

}
