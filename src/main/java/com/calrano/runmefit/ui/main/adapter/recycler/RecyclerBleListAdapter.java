/*
 * Lists BLE devices from the FastBle library, showing name, MAC and a five-step signal-strength
 * icon. Tapping a row hands the BleDevice itself, not its position, to OnBleItemClickListener.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.calrano.runmefit.R;

import java.util.List;

public class RecyclerBleListAdapter extends RecyclerView.Adapter<RecyclerBleListAdapter.BleListHolder> {

    private Context context;
    private List<BleDevice> list_ble;
    private OnBleItemClickListener onBleItemClickListener;

    public RecyclerBleListAdapter(Context context, List<BleDevice> list_ble, OnBleItemClickListener onBleItemClickListener) {
        this.context = context;
        this.list_ble = list_ble;
        this.onBleItemClickListener = onBleItemClickListener;

    }

    @NonNull
    @Override
    public BleListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BleListHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_ble, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BleListHolder holder, int position) {
        holder.tv_mac.setText(list_ble.get(position).getMac());
        holder.tv_ble_name.setText(list_ble.get(position).getName());
        // The lambda looks the device up by the bound position only when the click happens.
        holder.btn_item_ble.setOnClickListener(v -> onBleItemClickListener.onItemClick(list_ble.get(position)));

        // RSSI is in dBm, where values nearer zero mean a stronger signal. For example, -70 fails
        // the -50 and -65 checks but meets -75, giving ic_ble_rssi_3. Anything below -90, such as
        // -95, falls through to ic_ble_rssi_1.
        int rssi = list_ble.get(position).getRssi();
        if (rssi >= -50){
            holder.img_rssi.setImageResource(R.drawable.ic_ble_rssi_5);
        }else if (rssi >= -65){
            holder.img_rssi.setImageResource(R.drawable.ic_ble_rssi_4);
        }else if (rssi >= -75){
            holder.img_rssi.setImageResource(R.drawable.ic_ble_rssi_3);
        }else if (rssi >= -90){
            holder.img_rssi.setImageResource(R.drawable.ic_ble_rssi_2);
        }else {
            holder.img_rssi.setImageResource(R.drawable.ic_ble_rssi_1);
        }

    }


    @Override
    public int getItemCount() {
        return list_ble.size();
    }

    /**
     * Resolves the row widgets once, when the holder is created.
     */
    class BleListHolder extends RecyclerView.ViewHolder {
        TextView tv_ble_name, tv_mac;
        ConstraintLayout btn_item_ble;
        ImageView img_rssi;
        public BleListHolder(View itemView) {
            super(itemView);
            tv_ble_name = itemView.findViewById(R.id.tv_ble_name);
            tv_mac = itemView.findViewById(R.id.tv_mac);
            btn_item_ble = itemView.findViewById(R.id.btn_item_ble);
            img_rssi = itemView.findViewById(R.id.img_rssi);
        }
    }


    /**
     * Receives the tapped scan result itself.
     */
    public interface OnBleItemClickListener {
        void onItemClick(BleDevice device);
    }
}
