/*
 * Robolectric tests that drive the Sport tab, the goal screen, the countdown, the workout screen
 * and the route summary, and check the text they show and the workout rows they save. Each test
 * starts from one stored user, granted permissions, an enabled GPS provider and a registered
 * step-counter sensor. The helpers feed the app GPS fixes through the shadow LocationManager and
 * cumulative step totals through the shadow SensorManager, then run the main looper so the app's
 * posted work is done before anything is asserted. Workouts are opened by building their
 * activities straight from the intents the previous screen started.
 */
package com.calrano.runmefit.ui.main.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.ui.main.sport.route.RouteActivity;
import com.calrano.runmefit.ui.main.sport.sporting.SportingActivity;
import com.calrano.runmefit.views.dialog.AchieveGoalsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/** The Sport tab and a workout, after the guide (stride 72 cm, 65 kg), with GPS fixes and step counts fed to the platform. */
@RunWith(RobolectricTestRunner.class)
public class SportTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * A shadow-made step counter; it only becomes visible to the app once afterTheGuide adds it to
     * the shadow SensorManager.
     */
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void afterTheGuide() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ANSWER_PHONE_CALLS, android.Manifest.permission.CALL_PHONE);
        // The user row gets id 1, which routeSummaryShowsTheWorkoutAndTheUsersAvatar reads back
        // with queryById(1L).
        new UserInfoDaoUtil(app).insert(new UserInfo(1L, 1, 30, 175, 72, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
        // Without an enabled GPS provider the simulated fixes from walkTo would not reach location
        // listeners.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(sensors).addSensor(stepCounter);
    }

    /** A GPS fix; the AMap client picks it up on its own threads, so real time passes too. */
    private void walkTo(double lat, double lng) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        // idleFor moves the shadow clock 3 s and runs main-looper tasks falling due; the real
        // sleep lets the map client's own threads handle the fix, and the final idle runs whatever
        // they posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A step counter reports the total since boot, not a delta, so callers pass running totals.
     * The first total acts as the baseline: 1000 then 1500 counts as 500 steps.
     */
    private void stepCount(int total) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(new float[]{total}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SportInfo workout(int type, String distance) {
        SportInfo sport = new SportInfo();
        // The key is a fixed base plus 1000 per sport type plus the distance string's hash mod
        // 997. Because hashCode can be negative, that last part lies between -996 and 996.
        sport.set_id(1717236000000L + type * 1000L + distance.hashCode() % 997);
        sport.setSport_type(type);
        sport.setDistance(distance);
        return sport;
    }

    private MainActivity sportTab() {
        // setup() runs create, start and resume; the second button of rg_main opens the Sport tab,
        // and the idle lets the tab switch finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Feeds fixes until the map's location layer holds one (the AMap client asks every 10 s). */
    private Location awaitFix(com.amap.api.maps.AMap map, double lat, double lng) throws InterruptedException {
        // At most 12 rounds of a fix plus a 2 s real sleep, about 30 s of wall time. The result is
        // null if the location layer got no fix by then.
        for (int i = 0; i < 12 && map.getMyLocation() == null; i++) {
            walkTo(lat, lng);
            Thread.sleep(2000);
        }
        return map.getMyLocation();
    }

    @Test
    public void sportTabShowsTheMapAtTheCurrentLocationAndEachTypesTotal() throws Exception {
        SportInfoDaoUtil sports = new SportInfoDaoUtil(app);
        sports.insert(workout(0, "1.50"));
        sports.insert(workout(0, "2.25"));
        sports.insert(workout(1, "0.80"));
        sports.insert(workout(2, "10.00"));

        MainActivity main = sportTab();
        com.amap.api.maps.MapView map = main.findViewById(R.id.mapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.googleMapView).getVisibility());
        // AMap shifts GPS fixes into its own datum by a few hundred metres.
        Location here = awaitFix(map.getMap(), 31.2304, 121.4737);
        // A tolerance of 0.01 degrees (about 1 km of latitude) absorbs that datum shift.
        assertEquals(31.2304, here.getLatitude(), 0.01);
        assertEquals(121.4737, here.getLongitude(), 0.01);

        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getChildCount());
        // The run total is the sum of the two type-0 rows, 1.50 + 2.25 = 3.75. The expected text
        // is formatted with the default locale.
        assertEquals(String.format("%.2f", 3.75), text(main, R.id.tv_run_value));
        // Tabs 1 and 2 show the walk (type 1) and cycling (type 2) totals, each coming from a
        // single row.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format("%.2f", 0.80), text(main, R.id.tv_walk_value));
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format("%.2f", 10.00), text(main, R.id.tv_cycling_value));
    }

    @Test
    public void outsideChinaTheSportTabShowsTheGoogleMap() {
        // LocationUtils.getCountryCode sets this from the Geocoder, whose Robolectric shadow answers per instance.
        app.countryCode = "FR";
        // countryCode must be set before the activity is built so the tab sees it when choosing
        // which map to show.
        MainActivity main = sportTab();
        assertEquals(View.GONE, main.findViewById(R.id.mapView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.googleMapView).getVisibility());
    }

    /**
     * Opens a goal card's dialog and confirms with OK without touching its wheels. The 5 km, 500
     * kcal and 60 min asserted later are the values OK keeps in that case.
     */
    private void pickDefault(Activity screen, int card) {
        screen.findViewById(card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric leaves an activity's window hidden from its views, which keeps chronometers and animations still. */
    private static void shown(Activity activity) {
        // The decor view's parent is the window's ViewRootImpl; its hidden
        // dispatchAppVisibility(true) is reached by reflection to mark the window visible.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SportingActivity sporting(Intent intent) {
        SportingActivity sporting = Robolectric.buildActivity(SportingActivity.class, intent).setup().get();
        shown(sporting);
        return sporting;
    }

    /**
     * Reads the value shown by the most recent dialog, which the workout opens when it reaches a
     * goal.
     */
    private static String achieved() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void goalsAreSavedAndTheWorkoutReadsThem() {
        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class).setup().get();
        pickDefault(target, R.id.card_distance);
        pickDefault(target, R.id.card_calorie);
        pickDefault(target, R.id.card_time);

        // A fresh instance proves the three picks were stored, not just kept in the first
        // activity's fields.
        SportTargetActivity again = Robolectric.buildActivity(SportTargetActivity.class).setup().get();
        assertEquals("5" + app.getString(R.string.unit_km), text(again, R.id.tv_distance));
        assertEquals("500" + app.getString(R.string.card_unit_calorie), text(again, R.id.tv_calorie));
        assertEquals("60" + app.getString(R.string.unit_min), text(again, R.id.tv_time));

        SportingActivity sporting = sporting(new Intent(app, SportingActivity.class).putExtra("sportType", 0));
        // 62 minutes of shadow time pass the 60-minute goal, so the first goal dialog reports
        // "60".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(62));
        assertEquals("60", achieved());
        stepCount(1000);
        stepCount(1000 + 6945); // 5.00 km at 72 cm
        // 6945 steps × 0.72 m = 5000.4 m, which reaches the 5 km goal.
        assertEquals("5", achieved());
        stepCount(1000 + 10417); // 7.50 km: 7.5 * 1.036 * 65 = 505 kcal
        // 10417 × 0.72 m = 7500.24 m. The calorie goal of 500 is now passed, and that dialog is
        // the latest one.
        assertEquals("500", achieved());
        assertEquals("505", text(sporting, R.id.tv_calorie));
    }

    private void longPressStop(SportingActivity sporting) throws InterruptedException {
        View stop = sporting.findViewById(R.id.btn_stop);
        // Only ACTION_DOWN is sent, so the press is held. The loop polls for up to 50 × 100 ms of
        // real time until the activity finishes or a dialog shows.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < 50 && !sporting.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aWorkoutCountsDownRunsPausesReachesItsGoalAndIsSavedWithItsRoute() throws Exception {
        // Sets the distance goal to 1; the later steps show it is read as 1 km.
        new SpfUtils(app, "sport_goals").put("sport_goals_d", 1);
        MainActivity main = sportTab();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        main.findViewById(R.id.btn_sport_start).performClick();
        // Robolectric records the started intent without launching it, so the countdown is built
        // from it by hand.
        Intent countdown = shadowOf(main).getNextStartedActivity();
        TimeDownActivity timeDown = Robolectric.buildActivity(TimeDownActivity.class, countdown).setup().get();
        shown(timeDown);
        assertTrue(!timeDown.isFinishing());
        // After 5 s of shadow time the countdown has finished itself and started the workout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(timeDown.isFinishing());

        SportingActivity sporting = sporting(shadowOf(timeDown).getNextStartedActivity());
        assertEquals(app.getResources().getStringArray(R.array.sportType)[1], text(sporting, R.id.tv_title_sporting));
        // Six fixes 0.0005° of latitude apart (about 55 m each, heading north) give the route
        // string checked at the end.
        for (int i = 0; i < 6; i++) {
            walkTo(31.2304 + i * 0.0005, 121.4737);
        }
        stepCount(1000);
        String time = text(sporting, R.id.tv_time);
        // tv_time reads HH:MM:SS, so substring(6) is the seconds; "00:00:17" gives 17.
        int seconds = Integer.parseInt(time.substring(6));
        assertTrue(time, time.startsWith("00:00:") && seconds > 0);
        stepCount(1500); // 500 steps at 72 cm: 0.36 km
        assertEquals("0.36", text(sporting, R.id.tv_mileage));
        // The pace is seconds per km split into minutes and seconds; for example 17 / 0.36 = 47.2
        // gives "0'47''".
        float pace = seconds / 0.36f;
        assertEquals((int) (pace / 60) + "'" + (int) (pace % 60) + "''", text(sporting, R.id.tv_pace));
        assertEquals("19", text(sporting, R.id.tv_calorie)); // 0.36 * 0.8214 * 65
        // At 0.36 km the 1 km goal is still unmet, so no goal dialog may have been shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AchieveGoalsDialog));

        sporting.findViewById(R.id.btn_pause).performClick();
        time = text(sporting, R.id.tv_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        stepCount(1600); // taken while paused: not counted
        // The timer stood still through 10 s of paused shadow time.
        assertEquals(time, text(sporting, R.id.tv_time));
        assertEquals("0.36", text(sporting, R.id.tv_mileage));
        sporting.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        stepCount(2500); // 1400 steps: 1.008 km reaches the 1 km goal
        // 500 steps before the pause plus 900 after it (2500 - 1600), with the 100 taken while
        // paused dropped. That makes 1400 × 0.72 m = 1008 m, shown as 1.01.
        assertEquals("1.01", text(sporting, R.id.tv_mileage));
        assertEquals("1", achieved());
        // Dismissing and resetting clears the latest dialog, so longPressStop's getLatestDialog()
        // == null check is not ended early by this one.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        sporting.findViewById(R.id.btn_pause).performClick();
        // Only the seconds field is read, so it matches the saved duration only while the workout
        // lasts under a minute.
        int total = Integer.parseInt(text(sporting, R.id.tv_time).substring(6));
        longPressStop(sporting);
        assertTrue(sporting.isFinishing());
        // The route screen's sportTime extra is the key of the saved workout row.
        Intent route = shadowOf(sporting).getNextStartedActivity();
        SportInfo saved = new SportInfoDaoUtil(app).queryStepInfoById(route.getLongExtra("sportTime", 0));
        assertEquals(1, saved.getSport_type());
        assertEquals(1400, saved.getSteps());
        assertEquals("1.01", saved.getDistance());
        assertEquals(total, saved.getSport_miss());
        // The saved route is lat,lng pairs joined by semicolons, with at least two points.
        assertTrue(saved.getRoute(), saved.getRoute().matches("31\\.2\\d+,121\\.4\\d+(;31\\.2\\d+,121\\.4\\d+)+"));
    }

    @Test
    @Config(qualifiers = "ldpi") // the Stop fill is 150 px tall here
    public void aWorkoutOfFewerThanThirtyStepsIsNotSaved() throws Exception {
        SportingActivity sporting = sporting(new Intent(app, SportingActivity.class).putExtra("sportType", 0));
        stepCount(1000);
        // 29 steps over the baseline, one short of thirty.
        stepCount(1029);
        sporting.findViewById(R.id.btn_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the Stop fill out
        longPressStop(sporting);
        // Instead of finishing, the stop shows a tips dialog, and no type-0 row is stored.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(new SportInfoDaoUtil(app).queryStepInfoBySportType(0).isEmpty());
    }

    @Test
    public void routeSummaryShowsTheWorkoutAndTheUsersAvatar() throws Exception {
        File head = new File(app.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            // A 37 × 41 PNG written to app storage serves as the avatar file.
            Bitmap.createBitmap(37, 41, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoDaoUtil users = new UserInfoDaoUtil(app);
        UserInfo user = users.queryById(1L);
        user.setHeadPath(head.getPath());
        users.update(user);
        SportInfo sport = workout(1, "1.01");
        sport.setPace_time("0'19''");
        sport.setSport_miss(20);
        sport.setCalory(53);
        sport.setSteps(1400);
        // The route screen shows these stored values as they are; sport_miss 20 appears as
        // "00:00:20".
        sport.setStep_frequency(4200);
        new SportInfoDaoUtil(app).insert(sport);

        RouteActivity route = Robolectric.buildActivity(RouteActivity.class,
                new Intent(app, RouteActivity.class).putExtra("sportTime", sport.get_id())).setup().get();
        assertEquals("1.01", text(route, R.id.tv_distance));
        assertEquals("0'19''", text(route, R.id.tv_pace_avg));
        assertEquals("00:00:20", text(route, R.id.tv_time_consuming));
        assertEquals("53", text(route, R.id.tv_calorie_route));
        assertEquals("1400", text(route, R.id.tv_steps_num));
        assertEquals("4200", text(route, R.id.tv_frequency));
        assertEquals("Runner", text(route, R.id.tv_user_name));
        ImageView avatar = route.findViewById(R.id.img_head);
        // The avatar may arrive only after other threads' work, so the loop sleeps and idles for
        // up to 50 × 100 ms until a bitmap is set.
        for (int i = 0; i < 50 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
    }

}
