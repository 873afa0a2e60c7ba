/*
 * Drives the dial screens for two watch families, ZHJ and MRD, against a local DialServer serving
 * binaries and previews from a temporary folder. Each test method runs the same helper once per
 * family. connect first tears down whatever the previous run opened (screens, both watches and the
 * BLE link), then connects just one watch. Watch and server replies arrive on other threads, so
 * idle() drains the main looper repeatedly with short sleeps in between. Both server system
 * properties are set to the server URL before any screen opens and are cleared after each test.
 */
package com.calrano.runmefit.ui.main.device.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.SdkManages.Watches;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.views.TextProgressBar;
import com.clj.fastble.BleManager;
import com.lorretra.sdk_mrd2019.push.MrdPushCore;
import com.yalantis.ucrop.UCropActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import standin.DialServer;
import standin.Gts1Watch;

/** The dial jobs, from the start with a connected stand-in watch, against the dial server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DialTest {
    /**
     * Family selectors for the helpers; connect and shownDial treat any value other than ZHJ as
     * the MRD family.
     */
    private static final int ZHJ = 1, MRD = 2;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gts1Watch gts1 = new Gts1Watch("GTS1", "AA:BB:CC:DD:EE:01");
    private final FakeZhjWatch zhj = new FakeZhjWatch("GTS2", "AA:BB:CC:DD:EE:02");
    private DialServer server;
    /**
     * Controllers opened in the current run, newest first, because open inserts at index 0;
     * leaveAll therefore destroys screens in the reverse order of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        // Each name gets a 5000-byte binary filled from a Random seeded with the name's hash, so
        // the content is the same on every run, plus a one-byte png preview.
        for (String name : new String[]{"0", "1", "2", "3", "101-ocean", "102-forest"}) {
            byte[] bin = new byte[5000];
            new Random(name.hashCode()).nextBytes(bin);
            Files.write(new File(folder.getRoot(), name + ".bin").toPath(), bin);
            Files.write(new File(folder.getRoot(), name + ".png").toPath(), new byte[]{1});
        }
        // The server starts only after every file is written, and it serves the folder root.
        server = new DialServer(folder.getRoot());
        System.setProperty("zhj.dial.server", server.url);
        System.setProperty("mrd.dial.server", server.url);
        Watches.afterTheGuide(app);
    }

    @After
    public void stop() {
        leaveAll();
        server.stop();
        System.clearProperty("zhj.dial.server");
        System.clearProperty("mrd.dial.server");
    }

    private void connectZhj() {
        zhj.product = "GTS2";
        // The ZHJ watch holds dials 0 and 101 and shows 101, matching the GTS1 state so that both
        // families start alike.
        zhj.dials.add(dial(0));
        zhj.dials.add(dial(101));
        zhj.currentDial = 101;
        Watches.connectZhj(zhj);
    }

    /** Connects the GTS1 as HomeFragment does; the shadow GATT gets the write service the dial push uses. */
    private void connectGts1() {
        // Slot index 3 means the installed dial is shown, so shownDial reports 101 right after
        // connecting.
        gts1.installedDialIndex = 101;
        gts1.currentDialIndex = 3;
        gts1.putInRange();
        BleManager.getInstance().connect(gts1.mac, ((App) app).bleGattCallback);
        // Idles so the connection callback has run before the push core's GATT object is read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("f000efe0-0451-4000-0000-00000000b000"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("f000efe1-0451-4000-0000-00000000b000"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGatt gatt = MrdPushCore.getInstance().bluetoothGatt;
        // The service is added to the shadow GATT before discoverServices, so discovery reports
        // the write characteristic.
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        // Notifications are opened only after discovery has found the service.
        MrdBleManager.getInstance(app).openNotify(((App) app).commonBleDevice);
        idle();
    }

    private void leaveAll() {
        // Closed screens leave EventBus, which outlives each test of this class.
        for (ActivityController<?> screen : opened) screen.destroy();
        opened.clear();
        // Both watches leave range and the BLE device is disconnected; the idle lets the
        // disconnect callbacks run before the next connect.
        zhj.leaveRange();
        BleManager.getInstance().disconnect(((App) app).commonBleDevice);
        gts1.leaveRange();
        idle();
    }

    /** Connects a watch of the family, alone, showing dial 101 of the dials 0 and 101 (the GTS1 also holds 1 and 2). */
    private void connect(int family) {
        // Tearing down first keeps only one watch connected, which lets a single test run both
        // families one after the other.
        leaveAll();
        if (family == ZHJ) connectZhj();
        else connectGts1();
    }

    /** The id of the dial the watch shows; the GTS1's slot 3 shows its installed dial. */
    private int shownDial(int family) {
        if (family == ZHJ) return zhj.currentDial;
        // Right after connectGts1, index 3 maps to installed dial 101; any other index is returned
        // as the dial id itself.
        return gts1.currentDialIndex == 3 ? gts1.installedDialIndex : gts1.currentDialIndex;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserted at the front so teardown closes the newest screen first.
        opened.add(0, controller);
        return controller.get();
    }

    private static DialInfoBean dial(int id) {
        // Only the id is set; every other field keeps its default.
        DialInfoBean dial = new DialInfoBean();
        dial.dialId = id;
        return dial;
    }

    /** Runs the main looper until the watch and the dial server have answered. */
    private static void idle() {
        // Forty rounds with 25 ms sleeps give background replies about one second to arrive; the
        // final idle drains whatever came in during the last sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object glideModel(ImageView view) throws Exception {
        // Wrapping the view in a new target reads back the request Glide attached to it. The
        // private model field holds what was asked to load, here the preview URL.
        Request request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void deviceTabShowsInstalledAndCatalogueDials() throws Exception {
        // The second preview differs by family: ZHJ shows installed dial 101's file, MRD shows
        // catalogue file "1".
        deviceTab(ZHJ, "101-ocean");
        deviceTab(MRD, "1");
    }

    private void deviceTab(int family, String secondPreview) throws Exception {
        connect(family);
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        ViewGroup previews = main.findViewById(R.id.ll_preview);
        // Only children 0 and 2 of the preview row are compared.
        assertEquals(server.url + "/files/0.png", glideModel((ImageView) previews.getChildAt(0)));
        assertEquals(server.url + "/files/" + secondPreview + ".png", glideModel((ImageView) previews.getChildAt(2)));
    }

    @Test
    public void recommendedDialPagesDownloadAndInstall() throws Exception {
        // Ids 103 to 113 add eleven binaries of 3000 + id bytes, so every size differs and the
        // catalogue is long enough to need a second page.
        for (int id = 103; id <= 113; id++) {
            Files.write(new File(folder.getRoot(), id + ".bin").toPath(), new byte[3000 + id]);
        }
        recommended(ZHJ);
        recommended(MRD);
    }

    /** The MRD catalogue comes in pages of 12; the ZHJ one whole. */
    private void recommended(int family) {
        connect(family);
        DialCoreActivity core = open(DialCoreActivity.class, null);
        idle();
        RecyclerView all = core.findViewById(R.id.recycler_all);
        assertEquals(family == MRD ? 12 : 13, all.getAdapter().getItemCount());

        // Pull up at the bottom of the list for the next page.
        ((ScrollView) all.getParent().getParent()).scrollTo(0, 100000);
        View refresh = core.findViewById(R.id.refresh_dial);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        idle();
        // After the second page the MRD list reaches 13 as well, while the ZHJ list stays at 13.
        assertEquals(13, all.getAdapter().getItemCount());

        // The second item's bar downloads and installs a dial; the watch then shows 102, and the
        // bar's state type is 0.
        TextProgressBar bar = all.getChildAt(1).findViewById(R.id.textProgress);
        bar.performClick();
        idle();
        assertEquals(102, shownDial(family));
        assertEquals(0, bar.getStateType());
    }

    private DialCoreActivity openMindTab() {
        DialCoreActivity core = open(DialCoreActivity.class, null);
        idle();
        ((ViewGroup) core.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        idle();
        return core;
    }

    @Test
    public void pickingAnInstalledDialSwitchesTheWatch() {
        installed(ZHJ);
        installed(MRD);
    }

    private void installed(int family) {
        connect(family);
        RecyclerView installed = openMindTab().findViewById(R.id.recycler_download);
        // ZHJ holds dials 0 and 101; the GTS1 also holds 1 and 2, giving four.
        assertEquals(family == ZHJ ? 2 : 4, installed.getAdapter().getItemCount());
        TextProgressBar dial0 = installed.getChildAt(0).findViewById(R.id.textProgress);
        // The first row is the one for dial 0, and its bar is in state type 4 before the click.
        assertEquals(4, dial0.getStateType());
        dial0.performClick();
        idle();
        assertEquals(0, shownDial(family));
    }

    @Test
    public void customDialFromACroppedPicture() throws Exception {
        // The id the watch reports after a custom install differs by family: 3 for ZHJ and 99 for
        // MRD.
        custom(ZHJ, 3);
        custom(MRD, 99);
    }

    private void custom(int family, int customId) throws Exception {
        connect(family);
        DialCoreActivity core = openMindTab();
        core.findViewById(R.id.btn_custom).performClick();
        // The custom screen is built from the intent the core screen started, so it is also
        // destroyed at teardown.
        DialCustomActivity custom = open(DialCustomActivity.class, shadowOf(core).getNextStartedActivity());
        idle();

        File picture = new File(folder.getRoot(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 480×560 PNG is written to disk and used as the picked picture.
            Bitmap.createBitmap(480, 560, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView backgrounds = custom.findViewById(R.id.recycler_custom);
        // Clicking the first background starts a picker; its result is fed back as RESULT_OK
        // carrying the file URI.
        backgrounds.getChildAt(0).findViewById(R.id.img_dial).performClick();
        Intent pick = shadowOf(custom).getNextStartedActivity();
        shadowOf(custom).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop intent that follows is actually run in UCropActivity, and its own result code
        // and intent are passed back to the custom screen.
        Intent crop = shadowOf(custom).getNextStartedActivity();
        Activity cropper = open(UCropActivity.class, crop);
        shadowOf(custom).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        custom.findViewById(R.id.pb_install).performClick();
        idle();
        assertEquals(customId, shownDial(family));

        // The saved background is listed the next time, and a long press deletes it.
        File[] saved = custom.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one background file is saved under the app's external pictures folder.
        assertEquals(1, saved.length);
        custom = open(DialCustomActivity.class, shadowOf(core).getNextStartedActivity());
        backgrounds = custom.findViewById(R.id.recycler_custom);
        // The reopened screen lists two items, and a long press on the first one deletes the saved
        // file.
        assertEquals(2, backgrounds.getAdapter().getItemCount());
        backgrounds.getChildAt(0).findViewById(R.id.img_dial).performLongClick();
        assertFalse(saved[0].exists());
    }
}
