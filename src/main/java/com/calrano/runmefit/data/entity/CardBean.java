/*
 * Builds the fixed catalogue of home-screen cards, one CardInfo per entry of the parallel title
 * and icon resource arrays, with card_id set to the array index. A single shared CardBean is
 * created lazily by getInstance, and its constructor fills the list once. Callers such as
 * SpfCardManager read that list and pair each entry with a stored selection state.
 */
package com.calrano.runmefit.data.entity;

import com.calrano.runmefit.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:卡片信息
 */
public class CardBean implements Serializable {
    /**
     * Holds the shared instance; it is null until the first getInstance call creates it, and the
     * same object is returned afterwards.
     */
    private static CardBean cardBean;


    /**
     * Non-static inner class, so every CardInfo belongs to an enclosing CardBean instance; the
     * constructor sets only card_id, name_id and img_id, leaving tips_id at 0 and data and
     * secondData null until set.
     */
    public class CardInfo {
        private int card_id;
        private int name_id;
        private int tips_id;
        private int img_id;
        private String data;
        private String secondData;//辅助信息

        public String getSecondData() {
            return secondData;
        }

        public void setSecondData(String secondData) {
            this.secondData = secondData;
        }

        public int getName_id() {
            return name_id;
        }

        public int getTips_id() {
            return tips_id;
        }

        public int getImg_id() {
            return img_id;
        }

        public String getData() {
            return data;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setImg_id(int img_id) {
            this.img_id = img_id;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public void setName_id(int name_id) {
            this.name_id = name_id;
        }

        public void setTips_id(int tips_id) {
            this.tips_id = tips_id;
        }
    }


    /**
     * Title resources indexed by card_id; the constructor reads cardIco at each index of this
     * array, so both arrays must keep the same length and order.
     */
    private int[] cardTitles = {
            R.string.card_heart_rate,
            R.string.card_sleep,
            R.string.card_pressure,
            R.string.card_mets,
            R.string.card_sport,
            R.string.card_weight,
            R.string.card_blood_pressure,
            R.string.card_blood_saturation,
            R.string.card_temperature,
            R.string.card_female_health,
    };

    private int[] cardIco = {
            R.drawable.ic_heart_rate,
            R.drawable.ic_sleep,
            R.drawable.ic_pressure,
            R.drawable.ic_mets,
            R.drawable.ic_sport,
            R.drawable.ic_weight,
            R.drawable.ic_blood_pressure,
            R.drawable.ic_blood_saturation,
            R.drawable.ic_temperature,
            R.drawable.ic_female_health,
    };

    private List<CardInfo> cardInfos;

    /**
     * Builds ten entries, ids 0 to 9; for example, entry 1 gets the sleep title and the sleep
     * icon.
     */
    private CardBean() {
        cardInfos = new ArrayList<>();
        for (int i = 0; i < cardTitles.length; i++) {
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCard_id(i);
            cardInfo.setName_id(cardTitles[i]);
            cardInfo.setImg_id(cardIco[i]);
            cardInfos.add(cardInfo);
        }
    }

    public static CardBean getInstance() {
        if (cardBean == null) {
            cardBean = new CardBean();
        }
        return cardBean;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it or its entries are seen by
     * every later caller of the shared instance.
     */
    public List<CardBean.CardInfo> getCardInfos() {
        return cardInfos;
    }
}
