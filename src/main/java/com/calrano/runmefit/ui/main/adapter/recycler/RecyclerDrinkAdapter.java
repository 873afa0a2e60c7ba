/*
 * Shows a list of drink-water reminder times: each row pairs a label taken by position from the
 * list_water string array with its entry's hour and minute, and a tap on the row reports its
 * position to the listener passed in. The adapter keeps the caller's list itself and reads it on
 * every bind and count, so the number of rows follows that list's size.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterGoal;

import java.util.List;

public class RecyclerDrinkAdapter extends RecyclerView.Adapter<RecyclerDrinkAdapter.DrinkHolder> {

    private Context context;

    private List<DrinkWaterGoal> drinkWaterGoals;

    private OnDrinkItemClickListener onDrinkItemClickListener;

    /**
     * Row labels are read once in the constructor, and index i labels entry i, so the array needs
     * at least as many entries as drinkWaterGoals or binding a later row throws.
     */
    private String[] waters;

    public RecyclerDrinkAdapter(Context context, List<DrinkWaterGoal> drinkWaterGoals, OnDrinkItemClickListener onDrinkItemClickListener) {
        this.context = context;
        this.drinkWaterGoals = drinkWaterGoals;
        this.onDrinkItemClickListener = onDrinkItemClickListener;
        this.waters = context.getResources().getStringArray(R.array.list_water);
    }

    @NonNull
    @Override
    public DrinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrinkHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_drink, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrinkHolder holder, int position) {
        holder.tv_count.setText(waters[position]);
        // Each part is zero-padded to two digits, so hour 7 and minute 5 show as 07:05.
        holder.tv_time.setText(String.format("%02d", drinkWaterGoals.get(position).getHour()) + ":" + String.format("%02d", drinkWaterGoals.get(position).getMinuter()));
        // The listener gets the position captured at bind time, and it is set again on every bind
        // so a recycled row reports its new position.
        holder.btn_item_drink.setOnClickListener(view -> onDrinkItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return drinkWaterGoals.size();
    }

    class DrinkHolder extends RecyclerView.ViewHolder {

        TextView tv_count, tv_time;

        LinearLayout btn_item_drink;

        public DrinkHolder(@NonNull View itemView) {
            super(itemView);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_time = itemView.findViewById(R.id.tv_time);
            btn_item_drink = itemView.findViewById(R.id.btn_item_drink);
        }
    }

    public interface OnDrinkItemClickListener {
        void onItemClick(int position);
    }
}
