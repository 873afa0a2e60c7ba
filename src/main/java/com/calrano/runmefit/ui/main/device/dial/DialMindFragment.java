/*
 * Shows the dials installed on the connected watch in a three-column grid and lets the user switch
 * between them or open the custom-dial screen. When deviceType is 1 it asks ZhjBleManager for the
 * dial-center list and caches it. It then asks the device for its dials and keeps only those whose
 * ids match the cache. Otherwise it asks MrdBleManager for the installed dial index, then the
 * firmware version, and fetches preview images over HTTP with both. Replies arrive as BleMsgEvent
 * objects dispatched by msgType, so each answer triggers the next step, and localDials is rebuilt
 * in place for the adapter in every branch.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorretra.net.MrdHttpCore;
import com.lorretra.net.dataclass.DialLocalPreviewResponse;
import com.lorretra.net.dataclass.ResultResponse;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.read.DialIndexBean;
import com.lorretra.sdk_mrd2019.bean.read.FirmwareBean;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjBLEDeviceBean;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.DialInfo;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerDialAdapter;
import com.calrano.runmefit.views.TextProgressBar;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives grid item taps as the adapter's OnDialItemClickListener, because initView passes this
 * fragment to the adapter.
 */
public class DialMindFragment extends BaseFragment implements RecyclerDialAdapter.OnDialItemClickListener {
    private final String TAG = "DialMindFragment";
    @BindView(R.id.recycler_download)
    RecyclerView recycler_download;
    @BindView(R.id.tv_download_tips)
    TextView tv_download_tips;
    @BindView(R.id.btn_custom)
    LinearLayout btn_custom;
    @BindView(R.id.tv_open)
    TextView tv_open;

    private RecyclerDialAdapter downloadAdapter;
    /**
     * Backing list handed to the adapter once; every branch clears and refills it rather than
     * replacing it, so the adapter keeps seeing the same instance.
     */
    private List<DialInfo> localDials;
    private App app;
    /**
     * True while the adapter is told to limit the grid through setShowOnlyThree; toggled by
     * tv_open.
     */
    private boolean isShowOnly = false;
    /**
     * Dial-center entries from msgType 28, kept so msgType 26 can look up name, preview and file
     * URLs by custom id.
     */
    private List<DialCenterDetail> dialList;
    /**
     * Entry whose custom id is 3 in the dial-center list; it stays null until msgType 28 arrives,
     * and while null the custom button does nothing for deviceType 1.
     */
    private DialInfo customDial;
    /**
     * Installed and current dial indexes parsed at msgType 24; msgType 22 and getDownloadFiles
     * read it, so both rely on 24 having arrived first.
     */
    private DialIndexBean dialIndexBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_mind;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app = (App) getActivity().getApplication();
        dialList = new ArrayList<>();
        localDials = new ArrayList<>();
        downloadAdapter = new RecyclerDialAdapter(getActivity(), localDials, this);
        recycler_download.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler_download.setAdapter(downloadAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Only starts the request chain; the results come back through getBleMsg.
        if (app.deviceType == 1) {
            ZhjBleManager.getInstance(getActivity()).getDialCenterInfoList(ZhjBLEDeviceBean.mDeviceProduct);
        } else {
            MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getInstalledDialIndex().getDatas());
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.btn_custom, R.id.tv_open})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                isShowOnly = !isShowOnly;
                downloadAdapter.setShowOnlyThree(isShowOnly);
                // Icon and text follow the new isShowOnly value, so turning it on shows list_close
                // with text_open.
                Drawable open = getResources().getDrawable(isShowOnly ? R.drawable.list_close : R.drawable.list_open);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set first
                // or the icon gets empty bounds.
                open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
                tv_open.setCompoundDrawables(null, null, open, null);
                tv_open.setText(getResources().getString(isShowOnly ? R.string.text_open : R.string.text_close));
                break;
            case R.id.btn_custom:
                // deviceType 1 needs the cached customDial, passed as a Serializable extra under
                // "custom"; deviceType 2 opens the screen with no extras, and any other case,
                // including no connection, does nothing.
                if (app.isConnect && app.deviceType == 1) {
                    if (customDial == null) {
                        LogUtils.e(TAG, "未获取到自定义表盘信息，请刷新后重试");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("custom", customDial);
                    startActivity(DialCustomActivity.class, bundle);
                    return;
                }

                if (app.isConnect && app.deviceType == 2) {
                    startActivity(DialCustomActivity.class);
                    return;
                }


                break;
        }
    }

    @Override
    public void onItemClick(TextProgressBar view, int position) {
        LogUtils.e(TAG, "onItemClick - 点击了position = " + position);
        // Only items whose state is 4 react; tapping the dial marked current (state 3) does
        // nothing.
        if (view.getStateType() == 4) {
            if (app.isConnect) {
                if (app.deviceType == 1) {
                    // deviceType 1 switches by the dial's id, while the other path switches by the
                    // item's position in the grid.
                    ZhjBleManager.getInstance(getActivity()).switchDial(localDials.get(position).getId());
                } else {
                    MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice,
                            Lorretra.getMrdSend().chanceLocalDial(position).getDatas());//切换表盘
                }
            }
            // The selection moves locally even when disconnected, so the grid marks the tapped
            // dial current whether or not a command was sent.
            for (int i = 0; i < localDials.size(); i++) {
                localDials.get(i).setState(4);
            }
            localDials.get(position).setState(3);
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String message) {

    }

    /**
     * Rebuilds localDials from the preview list on the non-1 device path; position i is current
     * when it equals currentDialIndex, so three previews with currentDialIndex 1 give states 4, 3,
     * 4.
     */
    private void getDownloadFiles(List<DialLocalPreviewResponse.DataBean> data) {
        localDials.clear();

        for (int i = 0; i < data.size(); i++) {
            DialLocalPreviewResponse.DataBean dataBean = data.get(i);
            DialInfo dialInfo = new DialInfo();

            if (dialIndexBean.currentDialIndex == i) {
                dialInfo.setState(3);
            } else {
                dialInfo.setState(4);
            }
            dialInfo.setImgPath(dataBean.getImage_path());
            dialInfo.setDeviceType(app.deviceType);
            LogUtils.e(TAG, "得到预览图地址 ：" + dialInfo.getImgPath());
            localDials.add(dialInfo);
        }

        // An installedDialIndex of 99 appends one more entry with id 99 and no image path; it is
        // current when currentDialIndex is 3, which is its position after three previews.
        if (dialIndexBean.installedDialIndex == 99) {
            DialInfo dialInfo = new DialInfo();

            if (dialIndexBean.currentDialIndex == 3) {
                dialInfo.setState(3);
            } else {
                dialInfo.setState(4);
            }
            dialInfo.setId(dialIndexBean.installedDialIndex);
            dialInfo.setDeviceType(app.deviceType);
            LogUtils.e(TAG, "得到预览图地址 ：" + dialInfo.getImgPath());
            localDials.add(dialInfo);
        }

        tv_open.setVisibility(View.GONE);
        downloadAdapter.notifyDataSetChanged();
        // Visibility follows the preview count only, so an empty response shows the tip even if
        // the id-99 entry was added.
        if (data.size() == 0) {
            tv_download_tips.setVisibility(View.VISIBLE);
            recycler_download.setVisibility(View.GONE);
        } else {
            tv_download_tips.setVisibility(View.GONE);
            recycler_download.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, so the handlers below can change views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent msgEvent) {
        switch (msgEvent.msgType) {
            case 28:
                if (app.isConnect && app.deviceType == 1) {
                    // The cache is replaced rather than appended to, so repeated replies do not
                    // duplicate entries.
                    dialList.clear();
                    dialList.addAll((Collection<? extends DialCenterDetail>) msgEvent.listData);
                    for (DialCenterDetail detail : dialList) {
                        // If several entries carry custom id 3, the last one wins.
                        if (detail.getCustomId() == 3) {
                            customDial = new DialInfo();
                            customDial.setId(detail.getCustomId());
                            customDial.setImgPath(detail.getPicUrl());
                            customDial.setBinPath(detail.getFileUrl());
                        }
                    }
                    // The device's dial list is requested only after the cache is filled, because
                    // the msgType 26 handler matches against it.
                    ZhjBleManager.getInstance(getActivity()).getDialFromDevice();
                }
                break;
            case 26:
                if (app.isConnect && app.deviceType == 1) {
                    DialInfoList dialInfoList = (DialInfoList) msgEvent.object;

                    // A TreeSet ordered by dialId drops later duplicates and sorts by id, so ids
                    // 5, 2, 5 become 2, 5.
                    List<DialInfoBean> distinctList = dialInfoList.getDialInfoBeans().stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(DialInfoBean::getDialId))), ArrayList::new));

                    localDials.clear();
                    for (int i = 0; i < distinctList.size(); i++) {
                        LogUtils.e(TAG,"获取到设备表盘信息：dialId = " + distinctList.get(i).getDialId() + " dialType = "+distinctList.get(i).getDialType());
                        // Device dials with no matching dial-center entry are left out, and the
                        // break keeps only the first match.
                        for (int j = 0; j < dialList.size(); j++) {
                            if (distinctList.get(i).getDialId() == dialList.get(j).getCustomId()) {
                                DialInfo dialInfo = new DialInfo();
                                dialInfo.setId(dialList.get(j).getCustomId());
                                dialInfo.setName(dialList.get(j).getName());
                                dialInfo.setImgPath(dialList.get(j).getPicUrl());
                                dialInfo.setBinPath(dialList.get(j).getFileUrl());
                                dialInfo.setDeviceType(app.deviceType);
                                // State 3 marks the dial the device reports as current; every
                                // other dial gets 4.
                                if (dialInfoList.getCurrentDial().getDialId() == dialInfo.getId()) {
                                    dialInfo.setState(3);
                                } else {
                                    dialInfo.setState(4);
                                }

                                localDials.add(dialInfo);
                                break;
                            }
                        }
                    }
                    downloadAdapter.notifyDataSetChanged();
                }
                break;
            case 24:
                // The index is stored before the system version is requested, because the msgType
                // 22 handler passes installedDialIndex to the HTTP call.
                dialIndexBean = new Gson().fromJson(msgEvent.strData, DialIndexBean.class);
                MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice,
                        Lorretra.getMrdSend().getSystem(SystemEnum.version).getDatas());
                break;
            case 22:
                // isFirst limits the HTTP preview request to firmware replies that come before the
                // first success.
                if (isFirst) {
                    FirmwareBean firmwareBean = new Gson().fromJson(msgEvent.strData, FirmwareBean.class);

                    // firmwareType goes through Integer.parseInt, so a non-numeric value throws
                    // here.
                    MrdHttpCore.getInstance().requestLocalDialPreviewInfo(Integer.parseInt(firmwareBean.firmwareType), dialIndexBean.installedDialIndex,
                            new MrdHttpCore.ResponseCallback() {
                                @Override
                                public void onResultSuccess(ResultResponse responseBody) {
                                    if (responseBody instanceof DialLocalPreviewResponse) {
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        // View work is posted to the main thread whatever thread
                                        // the callback runs on, and it is skipped if the
                                        // fragment's view is gone.
                                        activity.runOnUiThread(() -> {
                                            if (getView() != null) {
                                                getDownloadFiles(((DialLocalPreviewResponse) responseBody).getData());
                                            }
                                        });
                                        // Cleared only on success, so after a failure the next
                                        // firmware reply sends the request again.
                                        isFirst = false;
                                    }
                                }

                                @Override
                                public void onResultFailure(Throwable e) {
                                    LogUtils.e(TAG, "requestLocalDialPreviewInfo failed: " + e);
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    // On failure the tip replaces the grid.
                                    activity.runOnUiThread(() -> {
                                        if (getView() != null) {
                                            tv_download_tips.setVisibility(View.VISIBLE);
                                            recycler_download.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });
                }
                break;
        }
    }

    /**
     * Declared after the methods but set when the instance is created, so it is true for each new
     * fragment.
     */
    private boolean isFirst = true;
}
