/*
 * Lets the user move cards between an added list and an un-added list, each shown in its own
 * vertical RecyclerView. initView reads both CardInfo lists and a list of CardState entries from
 * SpfCardManager, then gives each adapter a delete listener. Tapping a row moves that CardInfo to
 * the other list, flips the select flag of the CardState with the same card id, saves the states
 * and refreshes both adapters. Only the CardState list is saved here; both CardInfo lists are read
 * from SpfCardManager again when initView runs.
 */
package com.calrano.runmefit.ui.main.home.editCard;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.CardBean;
import com.calrano.runmefit.data.entity.CardState;
import com.calrano.runmefit.data.spf.SpfCardManager;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerCardAddAdapter;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerCardUnAddAdapter;

import java.util.List;

public class EditCardActivity extends BaseActivity {

    @BindView(R.id.recycler_add)
    RecyclerView recycler_add;

    @BindView(R.id.recycler_def)
    RecyclerView recycler_un_add;

    private RecyclerCardAddAdapter addAdapter;
    private RecyclerCardUnAddAdapter unAddAdapter;

    /**
     * The two lists handed to the adapters, plus the per-card select flags that are written back
     * through saveCardStates.
     */
    private List<CardBean.CardInfo> list_add;
    private List<CardBean.CardInfo> list_unAdd;
    private List<CardState> list_cardStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {

        setTitleText(getResources().getString(R.string.title_card_manage));

        list_add = SpfCardManager.getInstance(this).getAddCard();
        addAdapter = new RecyclerCardAddAdapter(this, list_add);
        recycler_add.setLayoutManager(new LinearLayoutManager(this));
        recycler_add.setAdapter(addAdapter);

        list_unAdd = SpfCardManager.getInstance(this).getUnAddCard();
        unAddAdapter = new RecyclerCardUnAddAdapter(this, list_unAdd);
        recycler_un_add.setLayoutManager(new LinearLayoutManager(this));
        recycler_un_add.setAdapter(unAddAdapter);

        list_cardStates = SpfCardManager.getInstance(this).getCardStates();

        // The state lookup has to run before remove(pos), because it reads list_add.get(pos). If
        // no CardState has a matching id, no flag changes, but the card still moves and the states
        // are still saved.
        addAdapter.setOnDeleteCardListener(pos -> {

            for (int i = 0; i < list_cardStates.size(); i++) {
                if (list_cardStates.get(i).getCard_id() == list_add.get(pos).getCard_id()) {
                    list_cardStates.get(i).setSelect(false);
                    break;
                }
            }

            // The card goes to the end of the other list: removing position 1 of [A,B,C] leaves
            // [A,C] and appends B after the existing un-added cards.
            list_unAdd.add(list_add.get(pos));
            list_add.remove(pos);
            SpfCardManager.getInstance(this).saveCardStates(list_cardStates);
            addAdapter.notifyDataSetChanged();
            unAddAdapter.notifyDataSetChanged();
        });

        // The reverse move: a card taken from the un-added list is marked selected and appended to
        // the end of the added list.
        unAddAdapter.setOnDeleteCardListener(pos -> {

            for (int i = 0; i < list_cardStates.size(); i++) {
                if (list_cardStates.get(i).getCard_id() == list_unAdd.get(pos).getCard_id()) {
                    list_cardStates.get(i).setSelect(true);
                    break;
                }
            }

            list_add.add(list_unAdd.get(pos));
            list_unAdd.remove(pos);
            SpfCardManager.getInstance(this).saveCardStates(list_cardStates);
            unAddAdapter.notifyDataSetChanged();
            addAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {

    }
}
