/*
 * Shows the About screen: the app's label and version, plus two underlined links that open the
 * privacy policy and the user agreement in WebActivity. initView fills in the name and version
 * from the package manager and reads the bound views, so those views must be bound before it runs.
 * Each tap on a link first works out both URLs from the default Locale in getUrlBySystemLanguage.
 * It then passes a title and the matching URL in a Bundle to WebActivity.
 */
package com.calrano.runmefit.ui.main.mine.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.WebActivity;

import java.util.Locale;

public class AboutActivity extends BaseActivity {

    private final String TAG = "AboutActivity";

    /**
     * The four views below are assigned by AboutActivity_ViewBinding and must exist in
     * activity_about; they are null until that binding runs and again after it is released.
     */
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;

    @BindView(R.id.tv_app_version)
    TextView tv_app_version;

    @BindView(R.id.btn_privacy)
    TextView btn_privacy;

    @BindView(R.id.btn_agreement)
    TextView btn_agreement;

    /**
     * Both URLs are null until the first link tap and are reassigned on every tap, so they reflect
     * the Locale at tap time, not when the screen was created.
     */
    private String url_privacy;// 隐私政策
    private String url_agree;// 用户协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_about));

        // The underline flag is added to the existing flag set, so the default text flags on
        // these two paints are kept.
        btn_privacy.getPaint().setFlags(btn_privacy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        btn_agreement.getPaint().setFlags(btn_agreement.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线

        // The displayed name comes from the application label held by the package manager rather
        // than from a string resource of this screen.
        tv_app_name.setText(getApplicationInfo().loadLabel(getPackageManager()).toString());
        try {
            // On success a versionName of 2.3.1 is shown as "V 2.3.1". If the lookup of this
            // package throws, the catch shows the fixed text V1.0.0 instead, so the version line
            // is still filled.
            String version = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            tv_app_version.setText("V "+version);
        } catch (PackageManager.NameNotFoundException e) {
            tv_app_version.setText("V1.0.0");
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_privacy, R.id.btn_agreement})
    public void onClick(View view) {

        // URLs are resolved here, on each tap, before the switch reads them; moving this call
        // below the switch would pass null or stale URLs.
        getUrlBySystemLanguage();

        Bundle bundle;

        // Only the two ids bound to this handler are matched; any other view id falls through
        // without opening a screen.
        switch (view.getId()) {
            case R.id.btn_privacy:
                // The web_title and web_url keys are plain literals, so renaming one here must be
                // matched wherever this Bundle is read.
                bundle = new Bundle();
                bundle.putString("web_title", getResources().getString(R.string.text_policy));// 隐私政策
                bundle.putString("web_url", url_privacy);
                startActivity(WebActivity.class, bundle);

                break;

            case R.id.btn_agreement:
                bundle = new Bundle();
                bundle.putString("web_title", getResources().getString(R.string.agreement));// 用戶協議
                bundle.putString("web_url", url_agree);
                startActivity(WebActivity.class, bundle);

                break;
        }
    }

    /**
     * Picks the page pair by an exact match on the default Locale's language code, and checks the
     * country only for Chinese. For example, zh-CN gets the _zh_cn pages, while zh-TW, zh-HK or a
     * bare zh with an empty country all get _zh_tw. A language not listed, such as sv, falls
     * through to the final else and gets the English pages. Every branch assigns both fields, so
     * neither stays null after this call.
     */
    private void getUrlBySystemLanguage() {
        String systemLanguage = Locale.getDefault().getLanguage();
        if (systemLanguage.equals("zh")) {
            String systemCountry = Locale.getDefault().getCountry();
            if (systemCountry.equals("CN")) {
                // 中文简体
                url_privacy = "https://pages.example/viewer/privacy_zh_cn";
                url_agree = "https://pages.example/viewer/agreement_zh_cn";
            } else {
                // 中文繁体
                url_privacy = "https://pages.example/viewer/privacy_zh_tw";
                url_agree = "https://pages.example/viewer/agreement_zh_tw";
            }
        } else if (systemLanguage.equals("en")) {
            url_privacy = "https://pages.example/viewer/privacy_en";
            url_agree = "https://pages.example/viewer/agreement_en";
        } else if (systemLanguage.equals("ru")) {
            url_privacy = "https://pages.example/viewer/privacy_ru";
            url_agree = "https://pages.example/viewer/agreement_ru";
        } else if (systemLanguage.equals("fr")) {
            url_privacy = "https://pages.example/viewer/privacy_fr";
            url_agree = "https://pages.example/viewer/agreement_fr";
        } else if (systemLanguage.equals("es")) {
            url_privacy = "https://pages.example/viewer/privacy_es";
            url_agree = "https://pages.example/viewer/agreement_es";
        } else if (systemLanguage.equals("pt")) {
            url_privacy = "https://pages.example/viewer/privacy_pt";
            url_agree = "https://pages.example/viewer/agreement_pt";
        } else if (systemLanguage.equals("de")) {
            url_privacy = "https://pages.example/viewer/privacy_de";
            url_agree = "https://pages.example/viewer/agreement_de";
        } else if (systemLanguage.equals("ja")) {
            url_privacy = "https://pages.example/viewer/privacy_ja";
            url_agree = "https://pages.example/viewer/agreement_ja";
        } else if (systemLanguage.equals("pl")) {
            url_privacy = "https://pages.example/viewer/privacy_pl";
            url_agree = "https://pages.example/viewer/agreement_pl";
        } else if (systemLanguage.equals("it")) {
            url_privacy = "https://pages.example/viewer/privacy_it";
            url_agree = "https://pages.example/viewer/agreement_it";
        } else if (systemLanguage.equals("ko")) {
            url_privacy = "https://pages.example/viewer/privacy_ko";
            url_agree = "https://pages.example/viewer/agreement_ko";
        } else if (systemLanguage.equals("ar")) {
            url_privacy = "https://pages.example/viewer/privacy_ar";
            url_agree = "https://pages.example/viewer/agreement_ar";
        } else if (systemLanguage.equals("nl")) {
            url_privacy = "https://pages.example/viewer/privacy_nl";
            url_agree = "https://pages.example/viewer/agreement_nl";
        } else if (systemLanguage.equals("th")) {
            url_privacy = "https://pages.example/viewer/privacy_th";
            url_agree = "https://pages.example/viewer/agreement_th";
        } else if (systemLanguage.equals("tr")) {
            url_privacy = "https://pages.example/viewer/privacy_tr";
            url_agree = "https://pages.example/viewer/agreement_tr";
        } else if (systemLanguage.equals("hi")) {
            url_privacy = "https://pages.example/viewer/privacy_hi";
            url_agree = "https://pages.example/viewer/agreement_hi";
        } else if (systemLanguage.equals("in")) {
            url_privacy = "https://pages.example/viewer/privacy_in";
            url_agree = "https://pages.example/viewer/agreement_in";
        }else if (systemLanguage.equals("vi")){
            url_privacy = "https://pages.example/viewer/privacy_vi";
            url_agree = "https://pages.example/viewer/agreement_vi";
        } else {
            url_privacy = "https://pages.example/viewer/privacy_en";
            url_agree = "https://pages.example/viewer/agreement_en";
        }
    }
}
