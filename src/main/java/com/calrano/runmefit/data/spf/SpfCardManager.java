/*
 * Reads and writes which home-screen cards are selected, stored under the card preferences path.
 * getCardStates builds a ten-entry default list (ids 0 to 9, first four selected) and hands it to
 * SpfUtils with the key and a Gson list type. getAddCard and getUnAddCard pair that state list by
 * index with the CardBean catalogue and split the catalogue into selected and unselected cards.
 */
package com.calrano.runmefit.data.spf;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.data.entity.CardBean;
import com.calrano.runmefit.data.entity.CardState;

import java.util.ArrayList;
import java.util.List;

public class SpfCardManager {
    private static SpfCardManager spfCardManager;
    private SpfUtils spf_card;

    private SpfCardManager(Context context) {
        spf_card = new SpfUtils(context, SpfConfig.PATH_CARD);
    }

    /**
     * The first context passed creates the instance; contexts passed later are ignored.
     */
    public static SpfCardManager getInstance(Context context) {
        if (spfCardManager == null) {
            spfCardManager = new SpfCardManager(context);
        }
        return spfCardManager;
    }

    /**
     * 获取卡片状态
     */
    public List<CardState> getCardStates() {
        // With the CardBean order, the four cards selected by default are heart rate, sleep,
        // pressure and METs.
        List<CardState> cardStates = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CardState cardState = new CardState();
            cardState.setCard_id(i);
            if (i < 4) {
                cardState.setSelect(true);
            } else {
                cardState.setSelect(false);
            }
            cardStates.add(cardState);
        }
        // The anonymous TypeToken subclass keeps the generic type List<CardState> at runtime so
        // Gson can rebuild the list elements.
        return (List<CardState>) spf_card.getObjects(SpfConfig.KEY_CARDS, cardStates, new TypeToken<List<CardState>>() {
        }.getType());
    }

    /**
     * Lists passed here should keep ids in catalogue order, since the readers pair states with
     * cards by position.
     */
    public void saveCardStates(List<CardState> cardStates) {
        spf_card.putObject(SpfConfig.KEY_CARDS, cardStates);
    }


    /**
     * 获取添加的卡片
     */
    public List<CardBean.CardInfo> getAddCard() {
        List<CardBean.CardInfo> cardInfos = CardBean.getInstance().getCardInfos();
        List<CardState> cardStates = getCardStates();
        List<CardBean.CardInfo> addCards = new ArrayList<>();
        for (int i = 0; i < cardInfos.size(); i++) {
            // Pairs by position: a card is added only when state i has the same id and is
            // selected. With the defaults this yields cards 0 to 3; if stored states had ids 1 and
            // 0 swapped, cards 0 and 1 appear in neither list. The state list must have at least
            // as many entries as the catalogue, or get(i) throws.
            if (cardInfos.get(i).getCard_id() == cardStates.get(i).getCard_id() && cardStates.get(i).isSelect()) {
                addCards.add(cardInfos.get(i));
            }
        }
        return addCards;
    }


    /**
     * 获取未添加的卡片
     */
    public List<CardBean.CardInfo> getUnAddCard() {
        List<CardState> cardStates = getCardStates();
        List<CardBean.CardInfo> cardInfos = CardBean.getInstance().getCardInfos();
        List<CardBean.CardInfo> unAddCards = new ArrayList<>();
        for (int i = 0; i < cardInfos.size(); i++) {
            // Same positional pairing as getAddCard, keeping matched ids that are not selected;
            // with the defaults this yields cards 4 to 9.
            if (cardInfos.get(i).getCard_id() == cardStates.get(i).getCard_id() && !cardStates.get(i).isSelect()) {
                unAddCards.add(cardInfos.get(i));
            }
        }
        return unAddCards;
    }

}
