/*
 * Shows the user agreement and the privacy policy in two web views switched by a two-tab bar, and
 * reports whether the user accepted or declined. The page addresses are chosen from the language
 * and country of the device's default locale. onCreate resolves both addresses first, then sets up
 * the tabs and loads the pages, and choosing a tab switches which web view is visible. showDialog
 * turns off cancelling, so the back key and outside taps do not close it, and each of the two
 * buttons calls the listener set through setOnTipsDialogSuccessListener and then dismisses.
 */
package com.calrano.runmefit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.TabEntity;

import java.util.ArrayList;
import java.util.Locale;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CommonTabLayout tabLayout;
    /**
     * These are the two tab titles, agreement then policy, so tab position 0 matches web_agree and
     * position 1 matches web_privacy.
     */
    private ArrayList<CustomTabEntity> tabEntities;

    private WebView web_agree,web_privacy;
    private String url_agree,url_privacy;
    /**
     * This is set on the first selection of the policy tab, after which reselecting that tab no
     * longer calls loadUrl.
     */
    private boolean isLoad = false;

    public void setOnTipsDialogSuccessListener(OnTipsDialogSuccessListener onTipsDialogSuccessListener) {
        this.onTipsDialogSuccessListener = onTipsDialogSuccessListener;
    }

    private OnTipsDialogSuccessListener onTipsDialogSuccessListener;

    public PrivacyDialog(Context context) {
        super(context, R.style.myDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // This has to run before either web view loads, because it is what fills url_agree and
        // url_privacy.
        getUrlBySystemLanguage();
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(context.getResources().getString(R.string.agreement)));
        tabEntities.add(new TabEntity(context.getResources().getString(R.string.text_policy)));
        tabLayout = findViewById(R.id.tab_agree);
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        // The listener refers to web_agree and web_privacy, which are assigned further down in
        // onCreate; position 0 shows the agreement, and any other position shows the policy.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position){
                if(position == 0){
                    web_privacy.setVisibility(View.GONE);
                    web_agree.setVisibility(View.VISIBLE);
                }else {
                    web_privacy.setVisibility(View.VISIBLE);
                    web_agree.setVisibility(View.GONE);
                    if (!isLoad) {
                        web_privacy.loadUrl(url_privacy);
                        isLoad = true;
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Assigns the field and takes its settings in one expression; JavaScript, DOM storage and
        // file access are turned on, and a plain WebViewClient makes links open inside this view
        // instead of handing them to another app.
        WebSettings webSettingsAgree = (web_agree = (WebView) findViewById(R.id.web_agree)).getSettings();
        webSettingsAgree.setJavaScriptEnabled(true);
        webSettingsAgree.setDomStorageEnabled(true);
        webSettingsAgree.setAllowFileAccess(true);
        web_agree.setWebViewClient(new WebViewClient());
        web_agree.setWebChromeClient(new WebChromeClient());
        web_agree.loadUrl(url_agree);

        // The policy view gets the same settings and clients as the agreement view, so both pages
        // render the same way.
        WebSettings webSettingsPriv = (web_privacy = (WebView) findViewById(R.id.web_privacy)).getSettings();
        webSettingsPriv.setJavaScriptEnabled(true);
        webSettingsPriv.setDomStorageEnabled(true);
        webSettingsPriv.setAllowFileAccess(true);
        web_privacy.setWebViewClient(new WebViewClient());
        web_privacy.setWebChromeClient(new WebChromeClient());
        web_privacy.loadUrl(url_privacy);
    }

    /**
     * Cancelling is turned off before show(); the window is then centred and set to 70% of the
     * display width, for example 1080 px × 0.7 = 756 px.
     */
    public void showDialog(){
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int)(display.getWidth() * 0.7);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Cancel checks the listener for null, but OK calls it directly, so a listener has to be
        // set before OK can be pressed.
        switch (view.getId()){
            case R.id.btn_cancel:
                if(onTipsDialogSuccessListener!=null)
                    onTipsDialogSuccessListener.onTipsCancel();
                dismiss();
                break;
            case R.id.btn_ok:
                onTipsDialogSuccessListener.onTipsSuccess();
                dismiss();
                break;
        }
    }

    /**
     * onTipsSuccess follows OK and onTipsCancel follows Cancel, and each runs before the dialog
     * dismisses.
     */
    public interface OnTipsDialogSuccessListener{
        void onTipsSuccess();
        void onTipsCancel();
    }

    /**
     * Matches the language code of Locale.getDefault(); Chinese is split by country, with CN
     * getting one pair and every other country, including an empty one, getting the other. Each
     * listed language has its own pair, and any language without a branch falls back to the same
     * English pair as en.
     */
    private void getUrlBySystemLanguage(){
        String language = Locale.getDefault().getLanguage();
        if(language.equals("zh")){  //系统语言区分：zh->CN中文 zh->TW中文
            String country_area = Locale.getDefault().getCountry();
            if(country_area.equals("CN")){    //CN中国,TW台湾
                url_privacy = "https://docs.example/privacy/zh-cn";    //zh-CN
                url_agree = "https://docs.example/agreement/zh-cn";
            }else{
                url_privacy = "https://docs.example/privacy/zh-tw";    //zh-TW
                url_agree = "https://docs.example/agreement/zh-tw";
            }
        }else if(language.equals("en")){
            url_privacy = "https://docs.example/privacy/en";   //en
            url_agree = "https://docs.example/agreement/en";
        }else if(language.equals("ru")){    //俄罗斯语
            url_privacy = "https://docs.example/privacy/ru";     //ru
            url_agree = "https://docs.example/agreement/ru";
        }else if(language.equals("fr")){    //法语
            url_privacy = "https://docs.example/privacy/fr";   //fr
            url_agree = "https://docs.example/agreement/fr";
        }else if(language.equals("es")){    //西班牙语
            url_privacy = "https://docs.example/privacy/es";    //es
            url_agree = "https://docs.example/agreement/es";
        }else if(language.equals("pt")){    //葡萄牙语
            url_privacy = "https://docs.example/privacy/pt";    //pt
            url_agree = "https://docs.example/agreement/pt";
        }else if(language.equals("de")){    //德语
            url_privacy = "https://docs.example/privacy/de";    //de
            url_agree = "https://docs.example/agreement/de";
        }else if(language.equals("ja")){    //日语
            url_privacy = "https://docs.example/privacy/ja";    //ja
            url_agree = "https://docs.example/agreement/ja";
        }else if(language.equals("pl")){    //波兰语
            url_privacy = "https://docs.example/privacy/pl";    //pl
            url_agree = "https://docs.example/agreement/pl";
        }else if(language.equals("it")){    //意大利
            url_privacy = "https://docs.example/privacy/it";    //it
            url_agree = "https://docs.example/agreement/it";
        }else if(language.equals("ko")){    //韩语
            url_privacy = "https://docs.example/privacy/ko";    //ko
            url_agree = "https://docs.example/agreement/ko";
        }else if(language.equals("ar")){    //阿拉伯语
            url_privacy = "https://docs.example/privacy/ar";    //ar
            url_agree = "https://docs.example/agreement/ar";
        }else if(language.equals("nl")){    //荷兰语
            url_privacy = "https://docs.example/privacy/nl";    //nl
            url_agree = "https://docs.example/agreement/nl";
        }else if(language.equals("th")){    //泰语
            url_privacy = "https://docs.example/privacy/th";    //th
            url_agree = "https://docs.example/agreement/th";
        }else if(language.equals("tr")){    //土耳其语
            url_privacy = "https://docs.example/privacy/tr";    //tr
            url_agree = "https://docs.example/agreement/tr";
        }else if(language.equals("hi")){    //北印语
            url_privacy = "https://docs.example/privacy/hi";    //hi
            url_agree = "https://docs.example/agreement/hi";
        }else if(language.equals("in")){    //印尼语
            url_privacy = "https://docs.example/privacy/in";    //in
            url_agree = "https://docs.example/agreement/in";
        }else if(language.equals("vi")){    //越南语
            url_privacy = "https://docs.example/privacy/vi";    //vi
            url_agree = "https://docs.example/agreement/vi";
        }else{
            url_privacy = "https://docs.example/privacy/en";
            url_agree = "https://docs.example/agreement/en";
        }
    }
}
