/*
 * Lists known BLE devices that are not currently connected. Each row shows the name, the MAC, a
 * device image chosen by type and a connection-state line. Each bind sets the row from its
 * BleDeviceInfo and forwards card clicks and delete clicks, with the row position, to
 * OnBleDisconnectItemClickListener. The device list is held by reference, so the caller changes it
 * and then notifies the adapter.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.views.ScaleImageView;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.BleDeviceInfo;

import java.util.List;

public class RecyclerBleDisconnectAdapter extends RecyclerView.Adapter<RecyclerBleDisconnectAdapter.SettingsHolder> {


    private Context context;
    private List<BleDeviceInfo> bleDeviceInfos;
    private OnBleDisconnectItemClickListener onBleDisconnectItemClickListener;

    public RecyclerBleDisconnectAdapter(Context context, List<BleDeviceInfo> bleDeviceInfos, OnBleDisconnectItemClickListener onBleDisconnectItemClickListener) {
        this.context = context;
        this.bleDeviceInfos = bleDeviceInfos;
        this.onBleDisconnectItemClickListener = onBleDisconnectItemClickListener;
    }

    @NonNull
    @Override
    public SettingsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingsHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_disconnect_ble, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsHolder holder, final int position) {
        holder.tv_ble_name.setText(bleDeviceInfos.get(position).getName());
        holder.tv_ble_mac.setText(bleDeviceInfos.get(position).getMac());
        // Type 1 picks img_gts2_n and type 2 picks img_gts1_n. Other types set no image, so a
        // reused row keeps its earlier picture.
        if (bleDeviceInfos.get(position).getDeviceType() == 1){
            holder.img_watch.setImageResource(R.drawable.img_gts2_n);
        } else if (bleDeviceInfos.get(position).getDeviceType() == 2){
            holder.img_watch.setImageResource(R.drawable.img_gts1_n);
        }
        // state 2: connecting
        if (bleDeviceInfos.get(position).getDeviceState() == 2) {
            holder.tv_connect_state.setText(context.getResources().getString(R.string.text_device_connecting));
            holder.pb_connect.setVisibility(View.VISIBLE);
        } else {
            // Every state other than 2 shows the unconnected text and hides the progress bar, so
            // only a connecting row shows the spinner. For example, state 0 or 1 shows as
            // unconnected.
            holder.tv_connect_state.setText(context.getResources().getString(R.string.text_device_unconnected));
            holder.pb_connect.setVisibility(View.GONE);
        }
        // The card tap and the delete button report the same position; the caller tells them apart
        // by which callback fires.
        holder.btn_item_ble.setOnClickListener(v -> {
            onBleDisconnectItemClickListener.onItemClick(position);
        });

        holder.btn_del.setOnClickListener(v -> {
            onBleDisconnectItemClickListener.onClickDel(position);
        });
    }

    @Override
    public int getItemCount() {
        return bleDeviceInfos.size();
    }

    /**
     * Resolves the row widgets once, when the holder is created.
     */
    class SettingsHolder extends RecyclerView.ViewHolder {
        TextView tv_ble_name, tv_ble_mac, tv_connect_state;
        CardView btn_item_ble;
        ImageView img_watch;
        ScaleImageView btn_del;
        ProgressBar pb_connect;

        public SettingsHolder(View itemView) {
            super(itemView);
            tv_ble_name = itemView.findViewById(R.id.tv_ble_name);
            tv_ble_mac = itemView.findViewById(R.id.tv_ble_mac);
            tv_connect_state = itemView.findViewById(R.id.tv_connect_state);
            btn_item_ble = itemView.findViewById(R.id.btn_item_ble);
            btn_del = itemView.findViewById(R.id.btn_del);
            pb_connect = itemView.findViewById(R.id.pb_connect);
            img_watch = itemView.findViewById(R.id.img_watch);
        }
    }

    /**
     * Both callbacks receive the adapter position of the bound row.
     */
    public interface OnBleDisconnectItemClickListener {
        void onItemClick(int possition);

        void onClickDel(int possition);
    }
}
