/*
 * Checks MainActivity's fourth tab against a stored user. It covers the header's name, motto and
 * pictures, the About, privacy, agreement and help pages, the feedback tip, the account toast and
 * the sex screen. Every test starts from the user record inserted in afterTheGuide, and mineTab
 * opens a fresh MainActivity on that tab. Pictures are supplied by answering the screen's pick
 * request with a file Uri. Because Glide decodes off the main thread, assertShowsPicture polls
 * with real sleeps between looper runs.
 */
package com.calrano.runmefit.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.ui.WebActivity;
import com.calrano.runmefit.ui.main.mine.about.AboutActivity;
import com.calrano.runmefit.ui.main.mine.personal.PersonalInfoActivity;
import com.calrano.runmefit.ui.main.mine.personal.sex.SexActivity;
import com.calrano.runmefit.views.dialog.NonSelectiveTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same database the screens read and write.
     */
    private final UserInfoDaoUtil users = new UserInfoDaoUtil(app);

    @Before
    public void afterTheGuide() {
        // Id 1 is the record later read back with queryById, and the name and motto set here are
        // what the header shows.
        users.insert(new UserInfo(1L, 1, 30, 175, 75, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
    }

    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth radio button, index 3, opens the tab, and its work is posted, hence the idle.
        main.<RadioGroup>findViewById(R.id.rg_main).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Picks the picture as the gallery would: answers the screen's ACTION_PICK with a file Uri. */
    private File pick(Activity screen, int button, String name) throws Exception {
        File picture = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8 × 6 PNG is written so the image loader has something it can decode.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The returned record holds the intent and its request code, and receiveResult answers
        // under that same request.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The result is handled through posted work, so the looper runs before the picture is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }

    /** Waits for Glide: the layouts' placeholders are shapes, a loaded picture is a bitmap. */
    private void assertShowsPicture(ImageView view) throws Exception {
        // Polls up to 50 times at 100 ms each, about five seconds, because the loaded picture
        // reaches the main looper only after Glide's own threads finish.
        for (int i = 0; i < 50 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the view still holds its placeholder shape after the wait, the test fails here.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void headerShowsTheUserAndKeepsThePickedPictures() throws Exception {
        MainActivity main = mineTab();
        assertEquals("Runner", main.<TextView>findViewById(R.id.tv_user_name).getText().toString());
        assertEquals("Keep moving", main.<TextView>findViewById(R.id.tv_motto).getText().toString());

        // The camera button picks the header background.
        File bg = pick(main, R.id.iv_camera, "bg.png");
        assertShowsPicture(main.findViewById(R.id.img_header));
        main.findViewById(R.id.tv_personal).performClick();
        Intent personalIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), personalIntent.getComponent().getClassName());
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class, personalIntent).setup().get();
        // On the personal screen, the head button both picks the avatar and shows it.
        File head = pick(personal, R.id.btn_head, "head.png");
        assertShowsPicture(personal.findViewById(R.id.btn_head));

        // A restart reads the record afresh from the database.
        DaoManager.getInstance().getDaoSession().clear();
        UserInfo saved = users.queryById(1L);
        assertEquals(bg.getPath(), saved.getBgPath());
        assertEquals(head.getPath(), saved.getHeadPath());
        // A new MainActivity has only the saved paths to load both pictures from.
        MainActivity restarted = mineTab();
        assertShowsPicture(restarted.findViewById(R.id.img_header));
        assertShowsPicture(restarted.findViewById(R.id.img_head));
    }

    @Test
    public void aboutAndHelpOpenTheirPages() {
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_about).performClick();
        // The About screen is built from the Intent that Main started, so it receives what Main
        // put into it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.app_name), about.<TextView>findViewById(R.id.tv_app_name).getText().toString());
        assertEquals("V 1.0.0", about.<TextView>findViewById(R.id.tv_app_version).getText().toString());

        about.findViewById(R.id.btn_privacy).performClick();
        // Each page opens WebActivity, and assertWebPage checks both the title it shows and the
        // URL it loads.
        assertWebPage(shadowOf(about).getNextStartedActivity(), R.string.text_policy, "https://pages.example/viewer/privacy_en");
        about.findViewById(R.id.btn_agreement).performClick();
        assertWebPage(shadowOf(about).getNextStartedActivity(), R.string.agreement, "https://pages.example/viewer/agreement_en");
        main.findViewById(R.id.tv_help).performClick();
        assertWebPage(shadowOf(main).getNextStartedActivity(), R.string.title_help,
                "https://www.maka.im/danyeviewer/601114149/GUPRH8SJW601114149?t=1631262596517");
    }

    private void assertWebPage(Intent intent, int title, String url) {
        // Built from the caller's Intent, so the title and URL can only come from there.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(app.getString(title), web.<TextView>findViewById(R.id.tv_title).getText().toString());
        // The WebView shadow records the last URL passed to it without fetching any page.
        assertEquals(url, shadowOf(web.<WebView>findViewById(R.id.web_content)).getLastLoadedUrl());
    }

    @Test
    public void feedbackShowsTheMailTipAndAccountIsUnderConstruction() {
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_feedback).performClick();
        // The dialog is shown from posted work, so the looper runs before the latest dialog is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Checks both that the dialog is the tips type and that it is actually showing, not merely
        // created.
        assertTrue(feedback instanceof NonSelectiveTipsDialog && feedback.isShowing());
        assertEquals(app.getString(R.string.tips_title), feedback.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals(app.getString(R.string.tips_feed_back_email), feedback.<TextView>findViewById(R.id.tv_content).getText().toString());

        main.findViewById(R.id.tv_account_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The account entry leads nowhere yet; the test only expects this toast text.
        assertEquals("建设中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sexScreenSavesTheCheckedSex() {
        // Opened on its own, without MainActivity, on the user record inserted before the test.
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        RadioGroup group = sex.findViewById(R.id.rg_sex);
        // For the stored user, the second button starts out checked.
        assertEquals(group.getChildAt(1).getId(), group.getCheckedRadioButtonId());
        group.getChildAt(0).performClick();
        // tv_right saves the choice, which is checked by reading the database, and closes the
        // screen.
        sex.findViewById(R.id.tv_right).performClick();
        assertEquals(0, users.queryById(1L).getSex());
        assertTrue(sex.isFinishing());
    }
}
