/*
 * Checks that the weather switch is kept across screens and that a sync from the home screen sends
 * the forecast only while it is on. setUp writes a four-day forecast to a temporary file and
 * publishes its path in a system property. It also enables GPS with a fixed location and writes
 * the guide's user record. Each test flips the switch off, syncs and sees nothing sent, then flips
 * it on and pulls to refresh. It then compares what the watch received. tearDown destroys the home
 * screen and clears the property, so every test must call syncFromHome.
 */
package com.calrano.runmefit.SdkManages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CompoundButton;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.ui.main.device.weather.WeatherActivity;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;
import com.qweather.sdk.view.QWeather;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import java.nio.file.Files;
import java.time.Duration;

import standin.Gts1Watch;

/** The weather switch is kept; a sync with it on sends the forecast for where the phone is, with it off nothing. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * The rule deletes the forecast file after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void forecastAndLocation() throws Exception {
        // Four days of forecast plus the current temperature and text.
        File forecast = folder.newFile("forecast.json");
        Files.write(forecast.toPath(), ("{\"now\": {\"temp\": \"23.5\", \"text\": \"Sunny\"}, \"daily\": ["
                + "{\"fxDate\": \"2024-05-01\", \"tempMax\": \"28\", \"tempMin\": \"19\", \"iconDay\": \"100\"},"
                + "{\"fxDate\": \"2024-05-02\", \"tempMax\": \"26\", \"tempMin\": \"18\", \"iconDay\": \"305\"},"
                + "{\"fxDate\": \"2024-05-03\", \"tempMax\": \"24\", \"tempMin\": \"17\", \"iconDay\": \"101\"},"
                + "{\"fxDate\": \"2024-05-04\", \"tempMax\": \"22\", \"tempMin\": \"15\", \"iconDay\": \"400\"}]}").getBytes());
        // tearDown clears this property so the path does not carry into other tests.
        System.setProperty(QWeather.FORECAST_PROPERTY, forecast.getPath());
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // An enabled GPS provider and a simulated fix at 22.54, 114.05 give the app a location to
        // ask the forecast for.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.05);
        shadowOf(locations).simulateLocation(here);
        // The guide's user record is needed before the home screen can sync.
        Watches.afterTheGuide(context);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        System.clearProperty(QWeather.FORECAST_PROPERTY);
    }

    /**
     * Runs main-looper tasks posted up to two seconds ahead, not only those already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Flips the switch on the weather screen and returns what it shows when opened again. */
    private boolean flipWeatherSwitch() {
        // The switch is flipped and this screen destroyed before a new one is built, so the
        // returned state is what was saved.
        ActivityController<WeatherActivity> screen = Robolectric.buildActivity(WeatherActivity.class).setup();
        screen.get().findViewById(R.id.switch_weather).performClick();
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(WeatherActivity.class).setup();
        boolean on = ((CompoundButton) screen.get().findViewById(R.id.switch_weather)).isChecked();
        screen.pause().stop().destroy();
        return on;
    }

    private void syncFromHome(String name, String mac) {
        // Assigned here because tearDown destroys this activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onBleListDialogSuccess(new BleDevice(name, mac, -50));
        idle();
    }

    private void syncAgain() {
        ((SmartRefreshLayout) main.get().findViewById(R.id.refresh_home)).autoRefresh();
        // Runs the pull-to-refresh sync.
        idle();
    }

    @Test
    public void zhjWeather() {
        FakeZhjWatch zhj = new FakeZhjWatch("S80", "AA:BB:CC:00:00:03");
        zhj.enterRange();
        // A flip that leaves the switch off means it started on.
        assertFalse(flipWeatherSwitch());
        syncFromHome(zhj.name, zhj.mac);
        // With weather off, a full sync sends no weather to the watch.
        assertTrue(zhj.weather.isEmpty());

        assertTrue(flipWeatherSwitch());
        syncAgain();
        // The ZHJ watch gets the first three days only; only today has a current temperature, 23.5
        // cut to 23, and the icon codes 100, 305 and 101 arrive as types 1, 5 and 2.
        assertEquals("[{\"maxTemp\":28,\"minTemp\":19,\"currentTemp\":23,\"weatherType\":1},"
                + "{\"maxTemp\":26,\"minTemp\":18,\"currentTemp\":0,\"weatherType\":5},"
                + "{\"maxTemp\":24,\"minTemp\":17,\"currentTemp\":0,\"weatherType\":2}]", new Gson().toJson(zhj.weather));
        // The watch leaves range here, as tearDown handles only the activity and the property.
        zhj.leaveRange();
    }

    @Test
    public void mrdWeather() {
        Gts1Watch mrd = new Gts1Watch("GTS1", "AA:BB:CC:00:00:04");
        mrd.putInRange();
        assertFalse(flipWeatherSwitch());
        syncFromHome(mrd.name, mrd.mac);
        // With weather off, no setFullWeather command is recorded.
        assertNull(mrd.settings.get(Cmd.setFullWeather));

        assertTrue(flipWeatherSwitch());
        syncAgain();
        // The MRD watch gets all four days in one command, typed by its own scale; only the first
        // day carries the current 23.
        assertEquals("{\"weathers\":[{\"type\":0,\"high\":28,\"low\":19,\"current\":23},{\"type\":24,\"high\":26,\"low\":18,\"current\":0},"
                + "{\"type\":4,\"high\":24,\"low\":17,\"current\":0},{\"type\":36,\"high\":22,\"low\":15,\"current\":0}]}",
                mrd.settings.get(Cmd.setFullWeather));
        mrd.leaveRange();
    }
}
