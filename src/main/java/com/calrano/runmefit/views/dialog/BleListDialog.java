/*
 * Lets the user pick a Bluetooth LE device from a live scan list and hands the choice to a
 * listener. onCreate wires an adapter to list_ble and starts a FastBle scan. Its callback appends
 * each device whose name contains "S80" or "GTS" and refreshes the list each time. Choosing an
 * item reports the device, stops the scan and dismisses the dialog. The cancel button, back key
 * and outside taps stop the scan and close the dialog without reporting anything.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerBleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BleListDialog extends Dialog implements View.OnClickListener, RecyclerBleListAdapter.OnBleItemClickListener {
    private Context context;

    private RecyclerView recyclerView;
    private RecyclerBleListAdapter recyclerBleAdapter;
    /**
     * Backing list shared with the adapter; the scan callback adds to it and then notifies the
     * adapter, so both see the same rows.
     */
    private List<BleDevice> list_ble;

    public void setOnBleListDialogSuccessListener(OnBleListDialogSuccessListener onBleListDialogSuccessListener) {
        this.onBleListDialogSuccessListener = onBleListDialogSuccessListener;
    }

    private OnBleListDialogSuccessListener onBleListDialogSuccessListener;

    public BleListDialog(@NonNull Context context) {
        super(context, R.style.myDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_list);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_ble);

        list_ble = new ArrayList<>();
        recyclerBleAdapter = new RecyclerBleListAdapter(context, list_ble, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerBleAdapter);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.e("BleListDialog", "开始扫描设备...");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String name = bleDevice.getName();
                // Devices with a null name are skipped; a name such as "GTS 2" matches because
                // indexOf finds the substring anywhere in the name.
                if (name != null && (name.indexOf("S80") != -1 || name.indexOf("GTS") != -1)) {
                    list_ble.add(bleDevice);
                    // Redraws the list after each accepted device, so new rows appear while the
                    // scan is still running.
                    recyclerBleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtils.e("BleListDialog", "扫描结束"+scanResultList.toString());
            }
        });
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        // 0.7 of the display width, e.g. 1080 px gives 756 px.
        lp.width = (int) (d.getWidth() * 0.7); //弹窗宽度为屏幕的0.7倍
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                BleManager.getInstance().cancelScan();
                dismiss();
                break;
        }
    }

    @Override
    public void cancel() {
        // Back key and outside taps close the dialog here, so stop the scan as cancel does.
        BleManager.getInstance().cancelScan();
        super.cancel();
    }

    @Override
    public void onItemClick(BleDevice bleDevice) {
        // The listener is called without a null check, so it must be set before any item can be
        // tapped. The device is reported before the scan stops and the dialog closes.
        onBleListDialogSuccessListener.onBleListDialogSuccess(bleDevice);
        BleManager.getInstance().cancelScan();
        dismiss();
    }

    public interface OnBleListDialogSuccessListener {
        void onBleListDialogSuccess(BleDevice bleDevice);
    }
}
