/*
 * Fills a grid of measurement cards from a list of CardInfo entries, one card per entry, inflated
 * from item_recycler_card. Each bind sets the icon, name and value, shows a no-data label in place
 * of the value block when the value is null or empty, and alternates the card's draw type by row
 * parity. It then switches on the card id (0 to 9) to choose the unit or status text, the card's
 * end color and the activity a tap opens. Only the pressure and temperature cards parse the value
 * string, which they grade into a status text; temperature also rewrites the shown value in the
 * user's chosen unit.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.CardBean;
import com.calrano.runmefit.ui.main.home.bloodOxygen.BloodOxygenActivity;
import com.calrano.runmefit.ui.main.home.bloodPressure.BloodPressureActivity;
import com.calrano.runmefit.ui.main.home.femaleHealth.FemaleHealthActivity;
import com.calrano.runmefit.ui.main.home.heartRate.HeartRateActivity;
import com.calrano.runmefit.ui.main.home.mets.MetsActivity;
import com.calrano.runmefit.ui.main.home.pressure.PressureActivity;
import com.calrano.runmefit.ui.main.home.sleep.SleepNewActivity;
import com.calrano.runmefit.ui.main.home.sportRecord.SportRecordActivity;
import com.calrano.runmefit.ui.main.home.temperature.TemperatureActivity;
import com.calrano.runmefit.ui.main.home.weight.WeightActivity;
import com.calrano.runmefit.views.MyConstraintLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps the caller's list reference and reads it by position on every bind, so changes to that
 * list show only after a notify call.
 */
public class RecyclerCardAdapter extends RecyclerView.Adapter<RecyclerCardAdapter.CardViewHolder> {
    private Context context;
    private List<CardBean.CardInfo> cards;
    private App app;

    /**
     * The context must be an Activity, because it is cast to one to reach the application object;
     * any other Context throws ClassCastException here. The same context later inflates rows,
     * loads strings and starts each card's activity.
     */
    public RecyclerCardAdapter(Context context, List<CardBean.CardInfo> cards) {
        this.context = context;
        this.cards = cards;
        app = (App) ((Activity) context).getApplication();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.img_ic.setImageResource(cards.get(position).getImg_id());
        holder.tv_name.setText(cards.get(position).getName_id());
        // A null value and an empty string both count as no data. The value row and the no-data
        // label are always set as a pair, so a recycled holder never shows both.
        if (cards.get(position).getData() == null || cards.get(position).getData().length() < 1) {
            holder.ll_data.setVisibility(View.GONE);
            holder.tv_no_data.setVisibility(View.VISIBLE);
        } else {
            holder.ll_data.setVisibility(View.VISIBLE);
            holder.tv_no_data.setVisibility(View.GONE);
        }
        // Even positions draw with type 1 and odd positions with type 0, so position 0 gets 1 and
        // position 3 gets 0. The style follows the row index, not the card id, so reordering cards
        // changes which style each card gets.
        if (position % 2 == 0) {
            holder.btn_card.setDrawType(1);
        } else {
            holder.btn_card.setDrawType(0);
        }
        // Set for every card, even one without data; the temperature case later overwrites this
        // text with a formatted value.
        holder.tv_data.setText(cards.get(position).getData());
        // Card 9 hides the tips view, so it is made visible again before the switch; without this,
        // a holder recycled from card 9 would keep its tips hidden for any other card.
        holder.tv_tips.setVisibility(View.VISIBLE);
        // Each case sets the second row, the tips text, the click target and the end color. An id
        // outside 0 to 9 matches no case, so the holder keeps whatever those were from its
        // previous bind.
        switch (cards.get(position).getCard_id()) {
            case 0:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setText(context.getResources().getString(R.string.card_unit_ci));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, HeartRateActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(255, 248, 245));
                break;
            case 1:
                // Only card 1 shows the second row, filled from getSecondData with its own unit
                // text; every other case hides it.
                holder.ll_second.setVisibility(View.VISIBLE);
                holder.tv_second_data.setText(cards.get(position).getSecondData());
                holder.tv_tips.setText(context.getResources().getString(R.string.card_unit_hour));
                holder.tv_second_tips.setText(context.getResources().getString(R.string.unit_min));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, SleepNewActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(247, 245, 255));
                break;
            case 2:
                holder.ll_second.setVisibility(View.GONE);
                // When present, the value must be an integer string, since Integer.parseInt throws
                // NumberFormatException on anything else, such as "45.5". The bands are below 30,
                // 30 to 59, 60 to 79, and 80 or more; for example, 45 picks tips_pressure_normal
                // and 80 picks tips_pressure_high. With no value the tips text is not set here and
                // keeps its earlier text.
                if (null != cards.get(position).getData() && cards.get(position).getData().length() > 0) {
                    int pressure = Integer.parseInt(cards.get(position).getData());
                    if (pressure < 30) {
                        holder.tv_tips.setText(context.getResources().getString(R.string.tips_pressure_relax));
                    } else if (pressure < 60) {
                        holder.tv_tips.setText(context.getResources().getString(R.string.tips_pressure_normal));
                    } else if (pressure < 80) {
                        holder.tv_tips.setText(context.getResources().getString(R.string.tips_pressure_secondary));
                    } else {
                        holder.tv_tips.setText(context.getResources().getString(R.string.tips_pressure_high));
                    }
                }
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, PressureActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(255, 251, 242));
                break;
            case 3:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setText(context.getResources().getString(R.string.card_unit_mets));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, MetsActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(245, 251, 255));

                break;
            case 4:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setVisibility(View.VISIBLE);
                holder.tv_tips.setText(context.getResources().getString(R.string.card_unit_calorie));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, SportRecordActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(245, 254, 255));

                break;
            case 5:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setText(context.getResources().getString(R.string.card_unit_gk));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, WeightActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(255, 251, 242));

                break;
            case 6:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setText(context.getResources().getString(R.string.text_unit_mmhg));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, BloodPressureActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(255, 248, 245));

                break;
            case 7:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setText(context.getResources().getString(R.string.card_unit_percentage));
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, BloodOxygenActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(255, 245, 245));

                break;
            case 8:
                holder.ll_second.setVisibility(View.GONE);
                // The value is parsed as Celsius, and Float.parseFloat throws on a non-numeric
                // string. The unit is read from the "unit" preferences under "com.other" on every
                // bind, defaulting to 0. A 0 shows Celsius and any other value converts to
                // Fahrenheit; for example, 37 becomes 37 × 1.8 + 32 = 98.6, shown as "98.6°F".
                if (null != cards.get(position).getData() && cards.get(position).getData().length() > 0) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    float temperature = Float.parseFloat(cards.get(position).getData());
                    int unit = (Integer) new SpfUtils(context,"unit").getValue("com.other", 0);
                    if(unit == 0){
                        holder.tv_data.setText(decimalFormat.format(temperature) + "°C");
                    }else{
                        holder.tv_data.setText(decimalFormat.format(temperature * 1.8f + 32) + "°F");
                    }

                    // Grading always uses the Celsius number, whatever unit is shown. The bands
                    // are below 36, 36 up to 37.3, 37.3 up to 38, and 38 or more; for example,
                    // 37.5 picks text_high_mild.
                    if (temperature < 36) {
                        holder.tv_tips.setText(context.getResources().getString(R.string.tips_sleep_low));
                    } else if (temperature < 37.3f) {
                        holder.tv_tips.setText(context.getResources().getString(R.string.tips_pressure_normal));
                    } else if (temperature < 38) {
                        holder.tv_tips.setText(context.getResources().getString(R.string.text_high_mild));
                    } else {
                        holder.tv_tips.setText(context.getResources().getString(R.string.text_high_severe));
                    }
                }
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, TemperatureActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(245, 251, 255));

                break;
            case 9:
                holder.ll_second.setVisibility(View.GONE);
                holder.tv_tips.setVisibility(View.GONE);
                holder.btn_card.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, FemaleHealthActivity.class);
                    context.startActivity(intent);
                });
                holder.btn_card.setEndColor(Color.rgb(247, 245, 255));

                break;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Looks up the row's child views once per inflated row so later binds reuse them. btn_card is
     * the card_item view, which is both the tap target and the styled background set through
     * setDrawType and setEndColor.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_data;
        TextView tv_no_data;
        LinearLayout ll_second;

        ImageView img_ic;
        TextView tv_name;
        TextView tv_data;
        TextView tv_second_data;
        TextView tv_tips;
        TextView tv_second_tips;
        MyConstraintLayout btn_card;

        public CardViewHolder(View view) {
            super(view);
            ll_data = view.findViewById(R.id.ll_data);
            tv_no_data = view.findViewById(R.id.tv_no_data);
            ll_second = view.findViewById(R.id.ll_second);
            img_ic = view.findViewById(R.id.img_ic);
            tv_name = view.findViewById(R.id.tv_name);
            tv_data = view.findViewById(R.id.tv_data);
            tv_second_data = view.findViewById(R.id.tv_second_data);
            tv_tips = view.findViewById(R.id.tv_tips);
            tv_second_tips = view.findViewById(R.id.tv_second_tips);
            btn_card = view.findViewById(R.id.card_item);
        }
    }
}
