/*
 * Renders the settings menu as rows of an icon and a name taken from SettingsInfo entries, and
 * forwards a tap on a row to OnSettingsItemClickListener with that row's position. The caller's
 * list is read directly on each bind, so its order decides which position maps to which setting.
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

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.SettingsInfo;

import java.util.List;

public class RecyclerSettingsAdapter extends RecyclerView.Adapter<RecyclerSettingsAdapter.SettingsHolder> {

    private Context context;

    private List<SettingsInfo> settingsInfos;

    private OnSettingsItemClickListener onSettingsItemClickListener;

    public RecyclerSettingsAdapter(Context context, List<SettingsInfo> settingsInfos, OnSettingsItemClickListener onSettingsItemClickListener) {
        this.context = context;
        this.settingsInfos = settingsInfos;
        this.onSettingsItemClickListener = onSettingsItemClickListener;
    }

    @NonNull
    @Override
    public SettingsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingsHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsHolder holder, int position) {
        holder.tv_name.setText(settingsInfos.get(position).getName());
        // The tap target is the whole row layout, not only the text, and the listener is replaced
        // on every bind so recycled rows report their current position.
        holder.btn_item.setOnClickListener(view -> onSettingsItemClickListener.onItemClick(position));
        // getImgId must be a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.img_ic.setImageResource(settingsInfos.get(position).getImgId());
    }

    @Override
    public int getItemCount() {
        return settingsInfos.size();
    }

    class SettingsHolder extends RecyclerView.ViewHolder {

        ImageView img_ic;

        TextView tv_name;

        ConstraintLayout btn_item;

        public SettingsHolder(@NonNull View itemView) {
            super(itemView);
            img_ic = itemView.findViewById(R.id.img_ic);
            tv_name = itemView.findViewById(R.id.tv_name);
            btn_item = itemView.findViewById(R.id.btn_item);
        }
    }

    public interface OnSettingsItemClickListener {
        void onItemClick(int position);
    }
}
