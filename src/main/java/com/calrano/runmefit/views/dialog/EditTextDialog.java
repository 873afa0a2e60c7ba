/*
 * Asks for text under a title, optionally prefilled, and gives the entered text to a listener on
 * OK. The caller constructs the dialog, sets the listener and calls showDialog. onCreate runs on
 * first show; it binds both buttons and fills the title and the field. Cancel closes the dialog
 * without reporting.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrano.runmefit.R;

public class EditTextDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String defaultContent;
    private EditText edit_content;
    private TextView tv_title;
    private OnEditDialogSuccessListener onEditDialogSuccessListener;

    public void setOnEditDialogSuccessListener(OnEditDialogSuccessListener onEditDialogSuccessListener) {

        this.onEditDialogSuccessListener = onEditDialogSuccessListener;
    }

    public EditTextDialog(@NonNull Context context, String title, String defaultContent) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.defaultContent = defaultContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        edit_content = findViewById(R.id.edit_content);
        // A null default leaves the field as the layout defines it; an empty string is set as is.
        if (defaultContent != null)
            edit_content.setText(defaultContent);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        // 0.7 of the display width, e.g. 720 px gives 504 px.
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
                // The text is read at the moment of the tap, so all edits made up to then are
                // included, and an empty field reports an empty string. The listener is called
                // without a null check and must be set first.
                onEditDialogSuccessListener.onEditSuccess(edit_content.getText().toString());
                dismiss();
                break;
        }
    }

    public interface OnEditDialogSuccessListener {
        void onEditSuccess(String content);
    }
}
