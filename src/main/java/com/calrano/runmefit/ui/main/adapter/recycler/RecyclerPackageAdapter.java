/*
 * Lists app entries with an icon, a name and a switch for notices. Binding shows each entry's
 * isNotice state, and flipping the switch writes the new state through SpfUtils under the
 * "message" name, keyed by the entry's package name. It then tells the OnPackageNoticeListener
 * which position changed and to what value.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.PackageEntity;

import java.util.List;

public class RecyclerPackageAdapter extends RecyclerView.Adapter<RecyclerPackageAdapter.PackageHolder> {

    private Context context;

    /**
     * Held by reference and read on every bind and count, so the caller owns its contents and
     * order.
     */
    private List<PackageEntity> packageEntities;

    private OnPackageNoticeListener onPackageNoticeListener;

    public RecyclerPackageAdapter(Context context, List<PackageEntity> packageEntities, OnPackageNoticeListener onPackageNoticeListener) {
        this.context = context;
        this.packageEntities = packageEntities;
        this.onPackageNoticeListener = onPackageNoticeListener;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
        holder.tv_name.setText(packageEntities.get(position).getName());
        if (packageEntities.get(position).getDrawable() != null) {
            holder.img_icon.setImageDrawable(packageEntities.get(position).getDrawable());
        }
        // Detach the recycled holder's old listener so setChecked does not save for the previous item
        holder.switch_notify.setOnCheckedChangeListener(null);
        holder.switch_notify.setChecked(packageEntities.get(position).isNotice());
        // The handler saves first and notifies second, so when onSwitch runs the saved value
        // already matches isChecked; a later tap on this row uses the position captured in this
        // bind.
        holder.switch_notify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            new SpfUtils(context, "message")
                    .put(packageEntities.get(position).getPackage_name(), isChecked);
            onPackageNoticeListener.onSwitch(position, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return packageEntities.size();
    }

    class PackageHolder extends RecyclerView.ViewHolder {

        ImageView img_icon;

        TextView tv_name;

        Switch switch_notify;

        public PackageHolder(@NonNull View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            switch_notify = itemView.findViewById(R.id.switch_notify);
        }
    }

    /**
     * Called after each user toggle with the row position and the new checked state, never during
     * binding.
     */
    public interface OnPackageNoticeListener {
        void onSwitch(int position, boolean isCheck);
    }
}
