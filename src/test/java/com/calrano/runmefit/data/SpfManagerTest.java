/*
 * Checks two preference helpers. `SpfCardManager` starts with the first four cards added, and
 * saving an edited `CardState` list changes which cards `getAddCard` and `getUnAddCard` return.
 * `SpfSynDateManager` and `SpfUtils` hand values back with the type they were stored with, and
 * fall back to the given default when a key is absent or removed.
 */
package com.calrano.runmefit.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.data.entity.CardState;
import com.calrano.runmefit.data.spf.SpfCardManager;
import com.calrano.runmefit.data.spf.SpfSynDateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpfManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cardsDefaultToFirstFourAndKeepTheChoice() {
        SpfCardManager cards = SpfCardManager.getInstance(context);
        // On a fresh install exactly four cards count as added.
        assertEquals(4, cards.getAddCard().size());

        List<CardState> states = cards.getCardStates();
        // Deselecting card 0 and selecting card 9 keeps four added cards, with card 9 last at
        // index 3. The other six are not added, so this list holds ten cards.
        states.get(0).setSelect(false);
        states.get(9).setSelect(true);
        cards.saveCardStates(states);

        assertEquals(9, cards.getAddCard().get(3).getCard_id());
        assertEquals(6, cards.getUnAddCard().size());
    }

    @Test
    public void typedValuesComeBackWithTheirTypes() {
        SpfSynDateManager.getInstance(context).saveSpfSynDate(1700000000000L);
        assertEquals(1700000000000L, SpfSynDateManager.getInstance(context).getSpfSynDate());

        // A named preference file. `getValue` returns the stored value cast to the default's type,
        // or the default itself when the key is missing.
        SpfUtils spf = new SpfUtils(context, "unit");
        spf.put("message_main", 1);
        spf.put("first", false);
        assertEquals(1, (int) spf.getValue("message_main", 0));
        assertEquals(false, spf.getValue("first", true));
        assertEquals("none", spf.getValue("mac", "none"));
        // After removal the default 0 comes back, not the stored 1.
        spf.remove("message_main");
        assertEquals(0, (int) spf.getValue("message_main", 0));
    }
}
