/*
 * Presents twenty toggle items as a multiple choice and returns the selected positions, as
 * strings, to a listener on OK. The constructor copies the incoming selection into its own list,
 * so toggling never changes the caller's list. onCreate attaches OnSymptomCheckListener to each
 * item and marks the items whose position string is in the selection. Every click then adds or
 * removes that position and swaps the check image. Cancel stops the Bluetooth LE scan and
 * dismisses; OK passes the selection list to the listener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrano.runmefit.R;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

import java.util.ArrayList;
import java.util.List;

public class SymptomDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnSymptomSuccessListener onSymptomSuccessListener;
    /**
     * Positions of the chosen items as decimal strings, such as "0" for the first and "19" for the
     * twentieth. Any starting entries come first, then new ones in click order.
     */
    private List<String> selectedSymptoms;
    private List<String> list_symptom;
    private LinearLayout ll_symptom;

    public SymptomDialog(Context context, List<String> list_symptom) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.selectedSymptoms = new ArrayList<>();
        // A null starting list leaves nothing selected.
        if (list_symptom != null) {
            this.selectedSymptoms.addAll(list_symptom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_symptom);
        ll_symptom = (LinearLayout) findViewById(R.id.ll_symptom);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        findViewById(R.id.cb_symptom1).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom2).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom3).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom4).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom5).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom6).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom7).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom8).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom9).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom10).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom11).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom12).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom13).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom14).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom15).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom16).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom17).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom18).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom19).setOnClickListener(new OnSymptomCheckListener());
        findViewById(R.id.cb_symptom20).setOnClickListener(new OnSymptomCheckListener());

        // Assumes the items are direct children of ll_symptom in position order, and that each is
        // a RelativeLayout with the check image as its third child. A starting list of ["2","5"]
        // marks the third and sixth items.
        int size = ll_symptom.getChildCount();
        for (int i = 0; i < size; i++) {
            // Only the selected image is set here; unselected items keep the image given in the
            // layout.
            if (selectedSymptoms.contains("" + i)) {
                ((RelativeLayout) ll_symptom.getChildAt(i)).getChildAt(2).setBackground(context.getResources().getDrawable(R.drawable.ic_check_s));
            }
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
                // Cancel also stops any scan on the default BluetoothLe instance and does not call
                // the listener.
                BluetoothLe.getDefault().stopScan();
                dismiss();
                break;
            case R.id.btn_ok:
                // The listener must be set first, and it receives the dialog's own list rather
                // than a copy.
                onSymptomSuccessListener.onSymptomSuccess(selectedSymptoms);
                dismiss();
                break;
        }
    }

    public class OnSymptomCheckListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The index is taken within the clicked view's parent. It matches the positions marked
            // in onCreate only while every item sits directly in ll_symptom.
            ViewGroup parent = (ViewGroup) v.getParent();
            int index = parent.indexOfChild(v);
            // The argument is a String, so remove(Object) removes the entry by value. Clicking the
            // fourth item twice adds "3" and then removes it. The contains check also keeps clicks
            // from adding the same position twice.
            if (selectedSymptoms.contains("" + index)) {
                selectedSymptoms.remove("" + index);
                ((RelativeLayout) v).getChildAt(2).setBackground(context.getResources().getDrawable(R.drawable.ic_check_n));
            } else {
                selectedSymptoms.add("" + index);
                ((RelativeLayout) v).getChildAt(2).setBackground(context.getResources().getDrawable(R.drawable.ic_check_s));
            }
        }
    }

    //点击确定
    public void setOnSymptomSuccessListener(OnSymptomSuccessListener onSymptomSuccessListener) {
        this.onSymptomSuccessListener = onSymptomSuccessListener;
    }

    public interface OnSymptomSuccessListener {
        void onSymptomSuccess(List<String> list_symptom);
    }

}
