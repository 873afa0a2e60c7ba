/*
 * Shows alarms in a RecyclerView, one card per AlarmInfo, with the time, the repeat days and an
 * on/off switch. onBindViewHolder formats each alarm. It also wires the card's click and long
 * click and the switch to OnAlarmItemClickListener, passing the bound position so the caller can
 * look the alarm up in its own list. The list is kept by reference, so item count and binding
 * follow its current contents.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.AlarmInfo;

import java.util.List;

public class RecyclerAlarmAdapter extends RecyclerView.Adapter<RecyclerAlarmAdapter.AlarmHolder> {


    private Context context;
    private List<AlarmInfo> alarms;
    /**
     * Receives every click, long click and switch change from the rows.
     */
    private OnAlarmItemClickListener onAlarmItemClickListener;

    public RecyclerAlarmAdapter(Context context, List<AlarmInfo> alarms, OnAlarmItemClickListener onAlarmItemClickListener) {
        this.context = context;
        this.alarms = alarms;
        this.onAlarmItemClickListener = onAlarmItemClickListener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlarmHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlarmHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_alarm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmHolder holder, final int position) {
        // Hour and minute are padded to two digits, e.g. 7 and 5 give "07:05".
        holder.tv_alarm_time.setText(String.format("%02d", alarms.get(position).getAlarmHour()) + ":" +
                String.format("%02d", alarms.get(position).getAlarmMin()));

        // Enabled alarms are drawn in black and disabled ones in black_60. The switch listener
        // below repeats this rule when the user toggles.
        if (alarms.get(position).getAlarmOnOFF()) {
            holder.tv_alarm_time.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv_alarm_time.setTextColor(context.getResources().getColor(R.color.black_60));
        }

        List<String> cycle = alarms.get(position).getCycle();

        // "0" marks an active weekday (Monday first); Sunday is shown at the front
        StringBuilder builder = new StringBuilder();
        // Counts the active days so that the full-week case can be detected after the loop.
        int day = 0;
        for (int i = 0; i < cycle.size(); i++) {
            if (cycle.get(i).equals("0")) {
                day++;
                if (i == 0) {
                    builder.append(" " + context.getResources().getString(R.string.text_monday));
                } else if (i == 1) {
                    builder.append(" " + context.getResources().getString(R.string.text_tuesday));
                } else if (i == 2) {
                    builder.append(" " + context.getResources().getString(R.string.text_wednesday));
                } else if (i == 3) {
                    builder.append(" " + context.getResources().getString(R.string.text_thursday));
                } else if (i == 4) {
                    builder.append(" " + context.getResources().getString(R.string.text_friday));
                } else if (i == 5) {
                    builder.append(" " + context.getResources().getString(R.string.text_saturday));
                } else if (i == 6) {
                    // Sunday is index 6 but is inserted at the start. For example, a cycle of
                    // "0","1","1","1","1","1","0" yields the Sunday name then the Monday name,
                    // each taken from string resources and preceded by a space.
                    builder.insert(0, " " + context.getResources().getString(R.string.text_sunday));
                }
            }
        }

        // When all seven days are active, the day list is replaced by the everyday text and
        // tv_meizhou is hidden. Otherwise tv_meizhou is shown beside the day names.
        if (day == 7) {
            holder.tv_meizhou.setVisibility(View.GONE);
            holder.tv_alarm_cycle.setText(context.getResources().getString(R.string.text_everyday));
        } else {
            holder.tv_meizhou.setVisibility(View.VISIBLE);
            holder.tv_alarm_cycle.setText(builder.toString());
        }


        // The long click returns true to consume the event, so no ordinary click follows it.
        holder.btn_item_alarm.setOnClickListener(v -> {
            onAlarmItemClickListener.onItemClick(position);
        });
        holder.btn_item_alarm.setOnLongClickListener(v -> {
            onAlarmItemClickListener.onItemLongClick(position);
            return true;
        });

        // The old listener must be removed before setChecked. Otherwise, setting the state of a
        // reused switch would fire the previous row's listener and report an onSwitch the user
        // never made.
        holder.switch_alarm.setOnCheckedChangeListener(null);
        holder.switch_alarm.setChecked(alarms.get(position).getAlarmOnOFF());

        // A user toggle recolors the time immediately and reports the change. The adapter leaves
        // AlarmInfo unchanged, so onSwitch is the only way the new state leaves this row.
        holder.switch_alarm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                holder.tv_alarm_time.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.tv_alarm_time.setTextColor(context.getResources().getColor(R.color.black_60));
            }
            onAlarmItemClickListener.onSwitch(position, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Resolves the row widgets once, when the holder is created.
     */
    class AlarmHolder extends RecyclerView.ViewHolder {
        TextView tv_alarm_time, tv_alarm_cycle, tv_meizhou;
        CardView btn_item_alarm;
        Switch switch_alarm;

        public AlarmHolder(View itemView) {
            super(itemView);
            tv_alarm_time = itemView.findViewById(R.id.tv_alarm_time);
            tv_alarm_cycle = itemView.findViewById(R.id.tv_alarm_cycle);
            btn_item_alarm = itemView.findViewById(R.id.btn_item_alarm);
            switch_alarm = itemView.findViewById(R.id.switch_alarm);
            tv_meizhou = itemView.findViewById(R.id.tv_meizhou);
        }
    }


    /**
     * Every callback receives the adapter position of the row that was bound.
     */
    public interface OnAlarmItemClickListener {
        void onItemClick(int possition);

        void onSwitch(int possition, boolean check);

        void onItemLongClick(int possition);
    }
}
