/*
 * Presents four options as a single choice that can also be left empty, and returns the chosen
 * position to a listener on OK. selectedSexual is the state that all the handlers share. onCreate
 * marks the starting choice with a check image. Each item click then runs OnSexualCheckListener,
 * which toggles the tapped item and clears the marks on its siblings. showDialog shows the dialog
 * and widens it to 70% of the display. Cancel stops the Bluetooth LE scan and dismisses, and OK
 * reports selectedSexual and dismisses.
 */
package com.calrano.runmefit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrano.runmefit.R;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

//selectedSexual：0 为未选择，1~4 对应第几项
public class SexualDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView img_sexual1;
    private ImageView img_sexual2;
    private ImageView img_sexual3;
    private ImageView img_sexual4;

    private OnSexualSuccessListener onSexualSuccessListener;
    private int selectedSexual;

    public SexualDialog(Context context, int selectedSexual) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.selectedSexual = selectedSexual;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sexual);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        findViewById(R.id.cb_sexual1).setOnClickListener(new OnSexualCheckListener());
        findViewById(R.id.cb_sexual2).setOnClickListener(new OnSexualCheckListener());
        findViewById(R.id.cb_sexual3).setOnClickListener(new OnSexualCheckListener());
        findViewById(R.id.cb_sexual4).setOnClickListener(new OnSexualCheckListener());

        img_sexual1 = (ImageView) findViewById(R.id.img_sexual1);
        img_sexual2 = (ImageView) findViewById(R.id.img_sexual2);
        img_sexual3 = (ImageView) findViewById(R.id.img_sexual3);
        img_sexual4 = (ImageView) findViewById(R.id.img_sexual4);
        // Only the values 1 to 4 draw a mark; 0 or any other value leaves all four images blank.
        switch (selectedSexual) {
            case 1:
                img_sexual1.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                break;
            case 2:
                img_sexual2.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                break;
            case 3:
                img_sexual3.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                break;
            case 4:
                img_sexual4.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                break;
            default:
        }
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
                // Cancel stops any running scan on the default BluetoothLe instance before
                // closing, and it does not call the listener.
                BluetoothLe.getDefault().stopScan();
                dismiss();
                break;
            case R.id.btn_ok:
                // The listener must be set first; it receives 0 when the user cleared the choice.
                onSexualSuccessListener.onSexualSuccess(selectedSexual);
                dismiss();
                break;
        }
    }

    /**
     * Relies on the items sitting in one parent group in order 1 to 4. Each item must be a
     * RelativeLayout whose third child is the check image.
     */
    public class OnSexualCheckListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ViewGroup ll_sexual = (ViewGroup) v.getParent();
            // The position in the parent, plus one, is the value stored; tapping the second item
            // gives index 1 and selectedSexual 2.
            int index = ll_sexual.indexOfChild(v);
            int size = ll_sexual.getChildCount();
            // Visits every sibling, so after a click at most the tapped item keeps a visible mark.
            for (int i = 0; i < size; i++) {
                if (i == index) { //当前点击的项
                    // Tapping the item that is already chosen clears the choice back to 0; with
                    // selectedSexual 2, a second tap on the item at index 1 unmarks it.
                    if (i + 1 == selectedSexual) { //如果已选，则取消选择
                        selectedSexual = 0;
                        ((RelativeLayout) v).getChildAt(2).setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } else {//如果未选，则选择
                        selectedSexual = index + 1;
                        ((RelativeLayout) v).getChildAt(2).setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                    }
                } else {
                    ((RelativeLayout) ll_sexual.getChildAt(i)).getChildAt(2).setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
            }
        }
    }

    //点击确定
    public void setOnSexualSuccessListener(OnSexualSuccessListener onSexualSuccessListener) {
        this.onSexualSuccessListener = onSexualSuccessListener;
    }

    public interface OnSexualSuccessListener {
        void onSexualSuccess(int type);
    }

}
