/*
 * Shows a title and message with a single OK button, so the user can only acknowledge. OK calls
 * the success listener if one is set and then closes the dialog. showDialog displays it centred at
 * 0.7 of the screen width.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrano.runmefit.R;

public class NonSelectiveTipsDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String content;
    private TextView tv_title;
    private TextView tv_content;
    /**
     * Optional and may stay null, since onClick checks it before calling.
     */
    private OnSuccessListener onSuccessListener;

    public NonSelectiveTipsDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.myDialogStyle);
        this.title = title;
        this.content = content;
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_non);
        // Only OK gets a click handler, so the listener fires only through this button.
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        // For example, a 1080 px display gives a dialog 756 px wide.
        lp.width = (int) (d.getWidth() * 0.7); //弹窗宽度为屏幕的0.7倍
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onSuccessListener != null) onSuccessListener.onSuccess();
                dismiss();
                break;
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
