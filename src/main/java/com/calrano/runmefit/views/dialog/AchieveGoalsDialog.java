/*
 * Shows a popup with a number and its unit beside a looping frame animation, closed by a cancel
 * button. The caller passes the value and unit to the constructor and then calls showDialog, which
 * shows the dialog and stretches the window to the full screen width. onCreate runs when the
 * dialog is first shown; it fills the two text views and starts the animation.
 */
package com.calrano.runmefit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrano.runmefit.R;

public class AchieveGoalsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int value;
    private String unit;
    private ImageView img_anim;
    private TextView tv_value;
    private TextView tv_unit;
    private AnimationDrawable animationDrawable;

    public AchieveGoalsDialog(@NonNull Context context, int value, String unit) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.value = value;
        this.unit = unit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_achieve_goals);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        img_anim = findViewById(R.id.img_anim);
        tv_value = findViewById(R.id.tv_value);
        // Concatenating with an empty string turns the int into its decimal text, so 42 displays
        // as "42".
        tv_value.setText(value+"");
        tv_unit = findViewById(R.id.tv_unit);
        tv_unit.setText(unit);

        // The cast holds only if the layout gives img_anim an AnimationDrawable; starting it here
        // runs the frames once the content view exists.
        animationDrawable = (AnimationDrawable) this.img_anim.getDrawable();
        this.animationDrawable.start();
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        // A factor of 1 makes the window as wide as the display, e.g. 1080 px on a 1080 px screen.
        lp.width = (int) (d.getWidth() * 1); //弹窗宽度为屏幕的1倍
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
