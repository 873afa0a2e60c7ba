/*
 * Shows a checklist of symptom names where selection is tracked as one-based position strings in
 * selectedSymptoms, not as the names themselves. Binding draws ic_check_s or ic_check_n from that
 * list, and a tap on the check icon toggles the position string in the list and redraws the icon
 * at once. When a non-null list is passed in, taps change that same list object, so the caller's
 * list reflects each tap.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSymptomAdapter extends RecyclerView.Adapter<RecyclerSymptomAdapter.SymptomHolder> {

    private Context context;

    private List<String> symptom_list;

    /**
     * Entries are one-based strings: row 0 is stored as "1" and row 2 as "3".
     */
    private List<String> selectedSymptoms;

    private OnCheckedChangeListener onCheckedChangeListener;

    public RecyclerSymptomAdapter(Context context, List<String> symptom_list, List<String> selectedSymptoms, OnCheckedChangeListener onCheckedChangeListener) {
        this.context = context;
        this.symptom_list = symptom_list;
        this.selectedSymptoms = selectedSymptoms;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @NonNull
    @Override
    public SymptomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SymptomHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_symptom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SymptomHolder holder, int position) {
        holder.tv_symptom.setText(symptom_list.get(position));
        // A null list means nothing is selected, so every row starts unchecked.
        if (this.selectedSymptoms != null && this.selectedSymptoms.contains((position + 1) + "")) {
            holder.cb_symptom.setBackground(context.getResources().getDrawable(R.drawable.ic_check_s));
        } else {
            holder.cb_symptom.setBackground(context.getResources().getDrawable(R.drawable.ic_check_n));
        }
        holder.cb_symptom.setOnClickListener(view -> {
            // Created on the first tap when none was given; this new list is held only by the
            // adapter.
            if (selectedSymptoms == null){
                selectedSymptoms = new ArrayList<>();
            }
            if (this.selectedSymptoms.contains((position + 1) + "")) {
                // remove is called with a String, so it drops the matching entry by equality
                // rather than by index.
                this.selectedSymptoms.remove((position + 1) + "");
                holder.cb_symptom.setBackground(context.getResources().getDrawable(R.drawable.ic_check_n));
            } else {
                this.selectedSymptoms.add((position + 1) + "");
                holder.cb_symptom.setBackground(context.getResources().getDrawable(R.drawable.ic_check_s));
            }
        });
    }

    @Override
    public int getItemCount() {
        return symptom_list.size();
    }

    class SymptomHolder extends RecyclerView.ViewHolder {

        TextView tv_symptom;

        ImageView cb_symptom;

        public SymptomHolder(@NonNull View itemView) {
            super(itemView);
            tv_symptom = itemView.findViewById(R.id.tv_symptom);
            cb_symptom = itemView.findViewById(R.id.cb_symptom);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(int position, boolean isCheck);
    }
}
