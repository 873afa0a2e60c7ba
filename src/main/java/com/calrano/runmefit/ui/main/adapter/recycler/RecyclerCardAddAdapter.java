/*
 * Lists added cards from item_recycler_card_add, showing each card's localized name chosen by its
 * id (0 to 9) and a delete button. The adapter never changes its own list: a delete tap only
 * reports the row's position through OnDeleteCardListener, which must be registered with
 * setOnDeleteCardListener before any tap.
 */
package com.calrano.runmefit.ui.main.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.CardBean;

import java.util.List;

public class RecyclerCardAddAdapter extends RecyclerView.Adapter<RecyclerCardAddAdapter.CardViewHolder> {
    private Context context;
    private List<CardBean.CardInfo> cards;

    private OnDeleteCardListener onDeleteCardListener;

    public void setOnDeleteCardListener(OnDeleteCardListener onDeleteCardListener) {
        this.onDeleteCardListener = onDeleteCardListener;
    }

    /**
     * Gets the position of the tapped row. The adapter changes nothing itself, so any removal from
     * the list and the notify call after it belong to the listener.
     */
    public interface OnDeleteCardListener {
        void onDeleteCard(int position);
    }

    /**
     * Keeps the caller's list reference, so removals made on that list show up after a notify
     * call.
     */
    public RecyclerCardAddAdapter(Context context, List<CardBean.CardInfo> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_card_add, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // An id outside 0 to 9 matches no case, so a recycled row keeps the name text from its
        // previous bind.
        switch (cards.get(position).getCard_id()) {
            case 0:
                holder.tv_name.setText(context.getResources().getString(R.string.card_heart_rate));
                break;
            case 1:
                holder.tv_name.setText(context.getResources().getString(R.string.card_sleep));
                break;
            case 2:
                holder.tv_name.setText(context.getResources().getString(R.string.card_pressure));
                break;
            case 3:
                holder.tv_name.setText(context.getResources().getString(R.string.card_mets));
                break;
            case 4:
                holder.tv_name.setText(context.getResources().getString(R.string.card_sport));
                break;
            case 5:
                holder.tv_name.setText(context.getResources().getString(R.string.card_weight));
                break;
            case 6:
                holder.tv_name.setText(context.getResources().getString(R.string.card_blood_pressure));
                break;
            case 7:
                holder.tv_name.setText(context.getResources().getString(R.string.card_blood_saturation));
                break;
            case 8:
                holder.tv_name.setText(context.getResources().getString(R.string.card_temperature));
                break;
            case 9:
                holder.tv_name.setText(context.getResources().getString(R.string.card_female_health));
                break;
        }
        // The listener is called without a null check, so a tap before setOnDeleteCardListener
        // throws NullPointerException. The position is the one captured at bind time, so after a
        // removal the rows must be rebound or later taps report old positions.
        holder.btn_del.setOnClickListener(view -> {
            onDeleteCardListener.onDeleteCard(position);

        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RelativeLayout btn_del;

        public CardViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            btn_del = view.findViewById(R.id.btn_del);
        }
    }
}
