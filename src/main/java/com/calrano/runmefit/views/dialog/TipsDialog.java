/*
 * Shows a title and a message with Cancel and OK buttons, and tells an optional listener which
 * button was pressed. The constructor stores the two texts, and onCreate puts them into the
 * layout. showDialog makes the dialog modal before showing it at 80% of the display width. Each
 * button calls its own listener method, if a listener is set, and then dismisses.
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

import com.calrano.runmefit.R;

public class TipsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_title;
    private TextView tv_content;
    private String title;
    private String content;

    private OnTipsDialogSuccessListener onTipsDialogSuccessListener;

    public TipsDialog(Context context, String title, String content) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_tips);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(content);
    }

    public void showDialog() {

        // Both flags are set before show(), so neither a touch outside nor the back key closes the
        // dialog; the user closes it with the two buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.show();

        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // This is wider than the 70% used by the other dialogs; on a 1080-pixel-wide display it
        // gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // The listener is optional here; without one, both buttons just dismiss.
                if (onTipsDialogSuccessListener != null) {
                    onTipsDialogSuccessListener.onTipsCancel();
                }
                dismiss();
                break;
            case R.id.btn_ok:
                if (onTipsDialogSuccessListener != null) {
                    onTipsDialogSuccessListener.onTipsSuccess();
                }
                dismiss();
                break;
        }
    }

    //点击确定
    public void setOnTipsDialogSuccessListener(OnTipsDialogSuccessListener onTipsDialogSuccessListener) {
        this.onTipsDialogSuccessListener = onTipsDialogSuccessListener;
    }

    /**
     * onTipsCancel runs for Cancel and onTipsSuccess for OK, each before the dialog is dismissed.
     */
    public interface OnTipsDialogSuccessListener {
        void onTipsCancel();

        void onTipsSuccess();
    }
}
