/*
 * Shows a main switch and one notification switch per row, and keeps them in step with the stored
 * settings and with a connected ZHJ watch. Phone, SMS and the catch-all row are always listed; the
 * other APPS entries are listed only when their app is installed. initView builds the rows from
 * spf values and wires the listeners. initData asks a connected watch for its state, and
 * getBleMsg, run on the main thread by EventBus, writes the answer back into the rows and spf.
 * switchOf maps any package name to its entry in APPS.
 */
package com.calrano.runmefit.ui.main.device.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjAppNotice;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.PackageEntity;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.data.spf.SpfConfig;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerPackageAdapter;
import com.calrano.runmefit.utils.PackageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Message reminder screen, opened from the device tab: the main switch and one switch per app whose
 * notifications go to the watch, kept in spf "message" and, on a ZHJ watch, on the watch too.
 */
public class MessageActivity extends BaseActivity {
    /**
     * The switches, as spf key and ZhjAppNotice field: calls and SMS stand for the phone's dialer
     * and SMS app, "other" for every app not listed. The index is the message type a ZHJ watch gets.
     */
    public static final String[][] APPS = {
            {SpfConfig.KEY_MESSAGE_PHONE, "incoming"}, {SpfConfig.KEY_MESSAGE_SMS, "sms"},
            {"com.tencent.mm", "wechat"}, {"com.tencent.mobileqq", "qq"}, {"com.facebook.katana", "facebook"},
            {"com.skype.raider", "skype"}, {"com.twitter.android", "twitter"}, {"com.whatsapp", "whatsApp"},
            {"jp.naver.line.android", "line"}, {"com.instagram.android", "instagram"},
            {"com.linkedin.android", "linked"}, {"com.facebook.orca", "messager"}, {"com.vkontakte.android", "vk"},
            {"com.viber.voip", "viber"}, {"com.alibaba.android.rimet", "dingtalk"},
            {"org.telegram.messenger", "telegram"}, {"com.sina.weibo", "sina"}, {"com.kakao.talk", "kakaotalk"},
            {SpfConfig.KEY_MESSAGE_OTHER, null}};

    private App app;
    private SpfUtils spf;
    private Switch switch_main;
    private RecyclerPackageAdapter adapter;
    /**
     * Row data shared with the adapter; rows follow APPS order, minus apps that are not installed.
     */
    private final List<PackageEntity> packages = new ArrayList<>();

    /** The index in APPS of the switch that governs a notification from packageName. */
    public static int switchOf(Context context, String packageName) {
        PackageUtils utils = PackageUtils.getInstance();
        // Stops before the last entry, so the catch-all is never matched by name and is returned
        // for any package not found.
        for (int i = 0; i < APPS.length - 1; i++) {
            // Rows 0 and 1 match by their spf key or by the phone's current dialer or SMS package,
            // since && binds tighter than ||. Example: com.whatsapp returns 7, and an unlisted
            // package returns 18.
            if (APPS[i][0].equals(packageName) || i == 0 && packageName.equals(utils.getPhonePackageName(context))
                    || i == 1 && packageName.equals(utils.getSmsPackageName(context))) {
                return i;
            }
        }
        return APPS.length - 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_message));
        app = (App) getApplication();
        spf = new SpfUtils(this, SpfConfig.PATH_MESSAGE);
        PackageUtils utils = PackageUtils.getInstance();
        // Phone and SMS rows are stored under their spf key but drawn with the icon of the phone's
        // dialer and SMS app.
        addRow(getString(R.string.message_phone), APPS[0][0], utils.getPhonePackageName(this));
        addRow(getString(R.string.message_sms), APPS[1][0], utils.getSmsPackageName(this));
        for (int i = 2; i < APPS.length - 1; i++) {
            PackageInfo info = utils.checkAppInstalled(this, APPS[i][0]);
            // A null result skips the row, so adapter positions and APPS indexes differ once an
            // app is missing.
            if (info != null) {
                addRow(info.applicationInfo.loadLabel(getPackageManager()).toString(), APPS[i][0], APPS[i][0]);
            }
        }
        addRow(getString(R.string.message_other), SpfConfig.KEY_MESSAGE_OTHER, null);
        adapter = new RecyclerPackageAdapter(this, packages, (position, isCheck) -> {
            packages.get(position).setNotice(isCheck);
            // The row's position is mapped back to its APPS index by name, because rows of missing
            // apps are left out. The catch-all row has no field, so only the row changes and
            // nothing is sent to the watch.
            String field = APPS[switchOf(this, packages.get(position).getPackage_name())][1];
            if (isZhj() && field != null) {
                try {
                    // Sets the public static boolean in ZhjAppNotice named by field, and setNotice
                    // then passes it to the watch. Example: toggling the WhatsApp row sets
                    // ZhjAppNotice.whatsApp.
                    ZhjAppNotice.class.getField(field).setBoolean(null, isCheck);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                ZhjBleManager.getInstance(this).setNotice();
            }
        });
        RecyclerView rv_package = findViewById(R.id.rv_package);
        rv_package.setLayoutManager(new LinearLayoutManager(this));
        rv_package.setAdapter(adapter);

        switch_main = findViewById(R.id.switch_main);
        // Starts from spf, default off, and is overwritten later if a ZHJ watch reports its own
        // value.
        switch_main.setChecked((boolean) spf.getValue(SpfConfig.KEY_MESSAGE_MAIN, false));
        switch_main.setOnCheckedChangeListener((buttonView, isChecked) -> {
            spf.put(SpfConfig.KEY_MESSAGE_MAIN, isChecked);
            if (isZhj()) {
                // The watch takes the main switch as 1 for on and 0 for off.
                ZhjBleManager.getInstance(this).setNoticeMain(isChecked ? 1 : 0);
            }
        });
    }

    private void addRow(String name, String key, String iconPackage) {
        PackageEntity entity = new PackageEntity(name, key, (boolean) spf.getValue(key, false), true);
        entity.setDrawable(PackageUtils.getInstance().getPackageIcon(this, iconPackage));
        packages.add(entity);
    }

    private boolean isZhj() {
        // True only while connected to a device of type 1; every watch read and write on this
        // screen is gated on it.
        return app.isConnect && app.deviceType == 1;
    }

    @Override
    protected void initData() {
        // A ZHJ watch keeps the switches itself: its answers (events 14 and 13) replace the saved ones.
        if (isZhj()) {
            ZhjBleManager.getInstance(this).getNoticeMain();
            ZhjBleManager.getInstance(this).getNotice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event) throws ReflectiveOperationException {
        if (event.msgType == BleMsgEvent.MSG_NOTICE_MAIN) {
            // setChecked fires the listener above when the state changes, so the watch's value is
            // also saved to spf and sent back to the watch.
            switch_main.setChecked(event.intData == 1);
        } else if (event.msgType == BleMsgEvent.MSG_NEWS_STATE) {
            // getNotice has copied the watch's switches into ZhjAppNotice before posting
            for (PackageEntity entity : packages) {
                String field = APPS[switchOf(this, entity.getPackage_name())][1];
                if (field != null) {
                    entity.setNotice(ZhjAppNotice.class.getField(field).getBoolean(null));
                    // Saves each row under its own key, so opening the screen later with no watch
                    // connected shows the state last read from the watch.
                    spf.put(entity.getPackage_name(), entity.isNotice());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
