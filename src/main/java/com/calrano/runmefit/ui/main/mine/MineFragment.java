/*
 * Profile tab that loads the stored user record with id 1 and shows its background image, avatar,
 * motto and nickname. Taps on menu rows open other screens, a gallery picker, a toast or a tips
 * dialog. For the background, onClick starts an image pick with request code PICK_PIC.
 * onActivityResult saves the picked file's path into the user record and redraws the header.
 * Avatar, motto and name are refreshed in onResume rather than initView, so changes made on other
 * screens show on return. The help row opens a web page chosen by the device locale.
 */
package com.calrano.runmefit.ui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.glide.GlideApp;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.base_library.utils.UriUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.WebActivity;
import com.calrano.runmefit.ui.main.mine.about.AboutActivity;
import com.calrano.runmefit.ui.main.mine.personal.PersonalInfoActivity;
import com.calrano.runmefit.ui.main.mine.system.SystemSetingActivity;
import com.calrano.runmefit.views.CircleImageView;
import com.calrano.runmefit.views.dialog.NonSelectiveTipsDialog;

import java.util.Locale;

public class MineFragment extends BaseFragment {


    @BindView(R.id.img_header)
    ImageView img_header;

    @BindView(R.id.img_head)
    CircleImageView img_head;

    @BindView(R.id.tv_motto)
    TextView tv_motto;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    private UserInfoDaoUtil userInfoDaoUtil;

    /**
     * Single cached record shared by initView, onActivityResult and onResume; the same instance is
     * written back after a background is picked.
     */
    private UserInfo userInfo;

    /**
     * Request code that lets onActivityResult recognise the gallery pick.
     */
    private final int PICK_PIC = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        userInfoDaoUtil = new UserInfoDaoUtil(getActivity());
        userInfo = userInfoDaoUtil.queryById(1L);
        // With no stored path the layout's own image stays; a failed load falls back to
        // img_mine_header.
        if (userInfo.getBgPath() != null) {
            Uri uri = UriUtils.getUri(getActivity(), userInfo.getBgPath());
            GlideApp.with(this).load(uri).error(R.drawable.img_mine_header).into(img_header);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @OnClick({R.id.tv_personal,
            R.id.iv_camera,
            R.id.tv_account_info,
            R.id.tv_system_setting,
            R.id.tv_about,
            R.id.tv_feedback,R.id.tv_help
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.iv_camera: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PIC);
            }
            break;
            case R.id.tv_account_info:
                ToastUtil.showShort("建设中...");
                break;
            case R.id.tv_system_setting:
                startActivity(SystemSetingActivity.class);
                break;
            case R.id.tv_help:
                // The page title and locale-specific address travel under the keys web_title and
                // web_url.
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getResources().getString(R.string.title_help));
                bundle.putString("web_url", getUrlBySystemLanguage());
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.tv_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_feedback:
                NonSelectiveTipsDialog nonSelectiveTipsDialog = new NonSelectiveTipsDialog(
                        getActivity(),
                        getResources().getString(R.string.tips_title),
                        getResources().getString(R.string.tips_feed_back_email));
                nonSelectiveTipsDialog.showDialog();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving the record unchanged.
        if (requestCode == PICK_PIC) {
            if (resultCode == Activity.RESULT_OK) {
                final Uri selectedImage = data.getData();
                // A real file path is stored rather than the content URI; initView turns it back
                // into a URI with UriUtils.getUri on the next start.
                userInfo.setBgPath(UriUtils.getRealImageFilePath(getActivity(), selectedImage));
                // Writes the whole cached record back, now carrying the new background path.
                userInfoDaoUtil.insert(userInfo);
                // The header is loaded straight from the picked URI, so it updates without
                // re-reading the record.
                GlideApp.with(this).load(selectedImage).error(R.drawable.img_mine_header).into(img_header);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each field is applied only when non-null, so an unset value keeps whatever the layout
        // shows.
        if (userInfo.getHeadPath() != null) {
            Uri uri = UriUtils.getUri(getActivity(), userInfo.getHeadPath());
            GlideApp.with(this).load(uri).error(R.drawable.img_mine_head_default).into(img_head);
        }
        if (userInfo.getMotto() != null) {
            tv_motto.setText(userInfo.getMotto());
        }
        if (userInfo.getNickName() != null) {
            tv_user_name.setText(userInfo.getNickName());
        }
    }

    /**
     * Chooses the help page from Locale.getDefault(): the language picks the page, and for zh the
     * country splits simplified (CN) from traditional (any other country, e.g. TW). A language not
     * listed, such as sv, keeps the English default. Java's Locale reports Indonesian with the old
     * code in, which is why in is matched.
     */
    private String getUrlBySystemLanguage(){
        // Default page, the same one the en branch returns.
        String url="https://www.maka.im/danyeviewer/601114149/GUPRH8SJW601114149?t=1631262596517";//默认 英语
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            if (Locale.getDefault().getCountry().equals("CN")) {//中文
                url = "https://www.maka.im/danyeviewer/601114149/OOI2KATQW601114149?t=1631263602917";
            } else {//繁体
                url = "https://www.maka.im/danyeviewer/601114149/LMEQO2VDW601114149?t=1631263794267";
            }
        } else if (language.equals("en")) {//英文
            url = "https://www.maka.im/danyeviewer/601114149/GUPRH8SJW601114149?t=1631262596517";
        } else if (language.equals("ru")) {//俄文
            url = "https://www.maka.im/danyeviewer/601114149/QKCKFNAXW601114149?t=1631267782287";
        } else if (language.equals("fr")) {//法文
            url = "https://www.maka.im/danyeviewer/601114149/NBB1T6JDW601114149?t=1631270055681";
        }else if (language.equals("es")) {//西班牙文
                url = "https://www.maka.im/danyeviewer/601114149/YH5HG8TQW601114149?t=1631326337192";
        } else if (language.equals("pt")) {//葡萄牙文
            url = "https://www.maka.im/danyeviewer/601114149/QYN1RS1JW601114149?t=1631272231272";
        }else if (language.equals("de")) {//德文
            url = "https://www.maka.im/danyeviewer/601114149/1SB9INEVW601114149?t=1631267349508";
        }else if (language.equals("ja")) {//日文
            url = "https://www.maka.im/danyeviewer/601114149/K79FP1U6W601114149?t=1631264729046";
        }else if (language.equals("pl")) {//波兰文
            url = "https://www.maka.im/danyeviewer/601114149/U6FUTY4LW601114149?t=1631265132257";
        }else if (language.equals("it")) {//意大利文
            url = "https://www.maka.im/danyeviewer/601114149/2A1Z09M5W601114149?t=1631326508352";
        }else if (language.equals("ko")) {//韩文
            url = "https://www.maka.im/danyeviewer/601114149/A501SF3MW601114149?t=1631270545916";
        }else if (language.equals("ar")) {//阿拉伯文
            url = "https://www.maka.im/danyeviewer/601114149/MB6TF44KW601114149?t=1631264927895";
        }else if (language.equals("nl")) {//荷兰文
            url = "https://www.maka.im/danyeviewer/601114149/J2PSMILBW601114149?t=1631271859346";
        }else if (language.equals("th")) {//泰国文
            url = "https://www.maka.im/danyeviewer/601114149/T6XRBG23W601114149?t=1631324675323";
        }else if (language.equals("tr")) {//土耳其文
            url = "https://www.maka.im/danyeviewer/601114149/N4KFYQM6W601114149?t=1631325893478";
        }else if (language.equals("hi")) {//印地文
            url = "https://www.maka.im/danyeviewer/601114149/3COGLDPKW601114149?t=1631328033901";
        }else if (language.equals("in")) {//印度尼西亚
            url = "https://www.maka.im/danyeviewer/601114149/76YP3BLTW601114149?t=1631328551547";
        }else if (language.equals("vi")) {//越南文
            url = "https://www.maka.im/danyeviewer/601114149/1N2PZR28W601114149?t=1631328672380";
        }
        return url;
    }
}
