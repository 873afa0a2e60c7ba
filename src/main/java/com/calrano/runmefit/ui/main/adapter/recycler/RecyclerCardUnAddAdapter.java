/*
 * Lists cards not yet added from item_recycler_card_unadd, showing each card's localized name
 * chosen by its id (0 to 9) and an add button. An add tap only reports the row's position through
 * OnAddCardListener, registered with setOnDeleteCardListener, and the adapter never changes its
 * own list.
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

public class RecyclerCardUnAddAdapter extends RecyclerView.Adapter<RecyclerCardUnAddAdapter.CardViewHolder> {
    private Context context;
    private List<CardBean.CardInfo> cards;

    private OnAddCardListener onAddCardListener;

    /**
     * Stores the add listener, which must be set before any add button is tapped.
     */
    public void setOnDeleteCardListener(OnAddCardListener onAddCardListener) {
        this.onAddCardListener = onAddCardListener;
    }

    /**
     * Gets the position of the tapped row; moving the card into another list and notifying are
     * left to the listener.
     */
    public interface OnAddCardListener {
        void onAddCard(int position);
    }

    /**
     * Keeps the caller's list reference, so changes the listener makes to that list show up after
     * a notify call.
     */
    public RecyclerCardUnAddAdapter(Context context, List<CardBean.CardInfo> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_card_unadd, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // An id outside 0 to 9 matches no case, so a recycled row keeps its previous name text.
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
        // Called without a null check, so a tap with no listener set throws NullPointerException.
        // The position is captured at bind time and grows out of date if the list changes without
        // a rebind.
        holder.btn_add.setOnClickListener(view -> {
            onAddCardListener.onAddCard(position);

        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RelativeLayout btn_add;

        public CardViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            btn_add = view.findViewById(R.id.btn_add);
        }
    }
}
