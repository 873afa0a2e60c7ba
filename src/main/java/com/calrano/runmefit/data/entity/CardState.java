/*
 * Serializable pair of card id and selected flag, kept as a list by SpfCardManager to record which
 * cards are shown.
 */
package com.calrano.runmefit.data.entity;

import java.io.Serializable;

/**
 * des:卡片状态
 */
public class CardState implements Serializable {
    private int card_id;
    /**
     * Defaults to false for a new instance.
     */
    private boolean isSelect;

    public CardState() {
    }

    public int getCard_id() {
        return card_id;
    }

    public boolean isSelect() {
        return isSelect;
    }


    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
