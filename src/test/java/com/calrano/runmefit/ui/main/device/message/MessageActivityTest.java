/*
 * Checks that MessageActivity builds its rows from packages installed in the shadow package
 * manager and its switch states from the ZHJ watch's notice settings. Each change is then written
 * to the watch and to the "message" preferences. Packages and watch state are set up before
 * connecting, and the activity is built after that, so its first read sees them. The watch leaves
 * range after each test.
 */
package com.calrano.runmefit.ui.main.device.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Watches;
import com.calrano.runmefit.app.App;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message settings show the watch's switches for the installed apps, and save and send each change. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final FakeZhjWatch watch = new FakeZhjWatch("GTS2", "AA:BB:CC:DD:EE:03");

    @After
    public void watchLeaves() {
        watch.leaveRange();
    }

    @Test
    public void switchesComeFromTheWatchAndGoBack() {
        install("com.tencent.mm", "WeChat");
        install("com.whatsapp", "WhatsApp");
        // Notices on (1), with only the first installed app's flag set, before the watch connects.
        watch.deviceState.isNotice = 1;
        watch.notice.wechat = true;
        Watches.connectZhj(watch);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Idles so the watch's replies reach the activity before the switches are read.
        shadowOf(Looper.getMainLooper()).idle();
        Switch main = activity.findViewById(R.id.switch_main);
        RecyclerView rows = activity.findViewById(R.id.rv_package);
        // calls, SMS, the two installed apps, other
        assertEquals(5, rows.getChildCount());
        // Row 2 is the first installed app, after the calls and SMS rows.
        assertEquals("WeChat", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(main.isChecked());
        assertTrue(((Switch) rows.getChildAt(2).findViewById(R.id.switch_notify)).isChecked());
        SpfUtils spf = new SpfUtils(app, "message");
        // Preferences are keyed by package name and already hold the value read from the watch.
        assertTrue((boolean) spf.getValue("com.tencent.mm", false));

        // Turns on the second app's row, then turns the main switch off. The per-app flags stay
        // true on the watch while isNotice drops to 0 and message_main is saved as false.
        rows.getChildAt(3).findViewById(R.id.switch_notify).performClick();
        main.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.notice.whatsApp && watch.notice.wechat);
        assertTrue((boolean) spf.getValue("com.whatsapp", false));
        assertEquals(0, watch.deviceState.isNotice);
        assertFalse((boolean) spf.getValue("message_main", true));
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label makes the row show exactly this text.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
