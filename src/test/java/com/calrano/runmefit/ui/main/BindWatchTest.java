/*
 * Covers binding, reconnecting and unbinding watches from the main screen, for two families. `s80`
 * connects through `BluetoothLe` and sets `deviceType` to 1; `gts1` connects through FastBle and
 * sets `deviceType` to 2. Before each test, both watches are put in range with known battery
 * levels, Bluetooth is enabled and `MainActivity` is started. After each test, the activity is
 * destroyed, both links are dropped and both watches leave range. The helpers idle the main looper
 * for one second after each UI action, so delayed posts such as scan results and dialogs run
 * before the next step.
 */
package com.calrano.runmefit.ui.main;

import com.calrano.runmefit.SdkManages.Watches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Gts1Watch;

/** Binding a watch from the main screen (scan list, QR code), reconnecting it and unbinding it, for both families. */
@RunWith(RobolectricTestRunner.class)
public class BindWatchTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final FakeZhjWatch s80 = new FakeZhjWatch("S80 Pro", "AA:BB:CC:00:00:01");
    private final Gts1Watch gts1 = new Gts1Watch("GTS1", "AA:BB:CC:00:00:02");
    /**
     * Replaced by `reopen`, so the teardown destroys whichever activity is current.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void afterTheGuide() {
        Watches.afterTheGuide(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // These levels appear later on the device tab as "64%" and "57%".
        s80.power = 64;
        gts1.battery = 57;
        s80.enterRange();
        gts1.putInRange();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Destroys the activity before dropping the links.
        screen.pause().stop().destroy();
        BleManager.getInstance().disconnect(app.commonBleDevice);
        s80.leaveRange();
        gts1.leaveRange();
    }

    private void idle() {
        // `idleFor` also runs tasks posted with delays of up to a second, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View find(int id) {
        return screen.get().findViewById(id);
    }

    private void openTab(int index) {
        ((RadioGroup) find(R.id.rg_main)).getChildAt(index).performClick();
        idle();
    }

    /** Taps the row of the scan dialog that names the watch, and returns how many rows it listed. */
    private int pickFromScanList(String name) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_ble);
        View row = null;
        // Keeps the last row whose name matches. If none matches, `row` stays null and the click
        // fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_ble_name)).getText().toString().equals(name)) {
                row = list.getChildAt(i);
            }
        }
        // Only rows laid out as children are counted, which is every row when the list is short.
        int rows = list.getChildCount();
        row.performClick();
        idle();
        return rows;
    }

    private void assertDeviceTabShows(String name, String mac, String battery) {
        // Tab 2 is the device tab.
        openTab(2);
        assertEquals(name, ((TextView) find(R.id.tv_ble_name)).getText().toString());
        assertEquals("MAC:" + mac, ((TextView) find(R.id.tv_ble_mac)).getText().toString());
        assertEquals(battery, ((TextView) find(R.id.tv_ble_power)).getText().toString());
    }

    @Test
    public void homeAddButtonListsTheWatchesInRangeAndBindsTheS80ThroughBluetoothLe() {
        find(R.id.btn_add).performClick();
        // Two rows means both watches in range were listed.
        assertEquals(2, pickFromScanList(s80.name));

        assertEquals(1, app.deviceType);
        assertEquals(s80, BluetoothLe.getDefault().getConnectedWatch());
        assertDeviceTabShows(s80.name, s80.mac, "64%");
    }

    @Test
    public void deviceNotBoundCardBindsTheGts1ThroughFastBle() {
        openTab(2);
        // Before any watch is bound, the connected-device view is hidden.
        assertEquals(View.GONE, find(R.id.scroll_connect).getVisibility());
        find(R.id.card_no_bind).performClick();
        pickFromScanList(gts1.name);

        assertEquals(2, app.deviceType);
        assertEquals(gts1.mac, app.commonBleDevice.getMac());
        assertDeviceTabShows(gts1.name, gts1.mac, "57%");
    }

    @Test
    public void qrCodeBindsTheWatchItNamesAndACancelledScanBindsNothing() {
        // A cancelled scan must save no device.
        screen.get().onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals(0, new BleDeviceInfoDaoUtil(app).queryAll().size());

        // The MAC before the slash picks `s80`, even though the text after the slash is not its
        // name.
        screen.get().onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, s80.mac + "/GTS2"));
        idle();
        assertEquals(1, app.deviceType);
        assertEquals(s80, BluetoothLe.getDefault().getConnectedWatch());

        BluetoothLe.getDefault().disconnect();
        // The MAC written without colons, followed by a name, also works: "AABBCC000002" is
        // `gts1`'s MAC with the colons removed.
        screen.get().onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "AABBCC000002GTS1"));
        idle();
        assertEquals(2, app.deviceType);
        assertEquals(gts1.mac, app.commonBleDevice.getMac());
    }

    /** The app starts again (the link is gone, the saved entries stay) and opens Home. */
    private void reopen() {
        // Ends the activity and drops both links, but keeps the saved entries. After the
        // assertion, a new `MainActivity` is started and idled so its reconnect can run.
        screen.pause().stop().destroy();
        BleManager.getInstance().disconnect(app.commonBleDevice);
        BluetoothLe.getDefault().disconnect();
        idle();
        assertEquals(false, app.isConnect);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @Test
    public void savedWatchesReconnectWhenHomeOpensAndUnbindingForgetsThem() {
        // Acts as if `gts1` had been chosen in the scan dialog.
        screen.get().onBleListDialogSuccess(new BleDevice(gts1.name, gts1.mac, -50));
        idle();
        reopen();
        assertTrue(app.isConnect);
        assertEquals(2, app.deviceType);
        assertEquals(gts1.mac, app.commonBleDevice.getMac());
        openTab(2);
        clickAndConfirm(find(R.id.tv_unbind_device));
        // Unbinding `gts1` clears the saved MAC to an empty string.
        assertEquals("", new SpfUtils(app, "ble_mac").getValue("mac", ""));

        screen.get().onBleListDialogSuccess(new BleDevice(s80.name, s80.mac, -50));
        idle();
        reopen();
        assertEquals(1, app.deviceType);
        assertEquals(s80, BluetoothLe.getDefault().getConnectedWatch());
        openTab(2);
        clickAndConfirm(find(R.id.tv_unbind_device));
        // Unbinding `s80` clears `SPHelper`'s bound device and leaves the app disconnected.
        assertNull(SPHelper.getBindBLEDevice(app));
        assertEquals(false, app.isConnect);

        // Device lists both saved watches; deleting them leaves the "not bound" card.
        RecyclerView saved = (RecyclerView) find(R.id.recycler_disconnect);
        // Both unbound watches stay listed. Row 0 is deleted twice because the second row moves up
        // after the first delete.
        assertEquals(2, saved.getChildCount());
        clickAndConfirm(saved.getChildAt(0).findViewById(R.id.btn_del));
        clickAndConfirm(saved.getChildAt(0).findViewById(R.id.btn_del));
        assertEquals(0, new BleDeviceInfoDaoUtil(app).queryAll().size());
        assertEquals(View.VISIBLE, find(R.id.card_no_bind).getVisibility());
    }

    /**
     * Taps the view, waits for the confirmation dialog, taps its OK button and waits for the
     * result.
     */
    private void clickAndConfirm(View view) {
        view.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
    }
}
