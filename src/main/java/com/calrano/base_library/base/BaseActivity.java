/*
 * Base activity that puts each subclass layout under a shared title bar. onCreate replaces the
 * content root with a vertical LinearLayout holding the title layout. The overridden
 * setContentView then inflates the subclass layout beneath it, binds views, hands over the launch
 * intent, optionally registers with EventBus, wires the left button, and calls initView then
 * initData. Subclasses must call setContentView after super.onCreate, because parentLayout is only
 * created there. The class also offers title-bar helpers, class-based start methods, a lazily
 * built progress dialog and a 200 ms guard that swallows rapid touch-downs.
 */
package com.calrano.base_library.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.calrano.base_library.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder unBinder;
    /**
     * Created in initContentLayout; every subclass layout is appended to it below the title
     * layout, so it is null until onCreate has run.
     */
    protected LinearLayout parentLayout; // 父布局

    /**
     * Millisecond time of the previous ACTION_DOWN, read and updated only by isFastClick; starting
     * at 0 lets the first touch through.
     */
    private long LAST_CLICK_TIME; // 最近点击时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any subclass setContentView call, since that method inflates into
        // parentLayout.
        initContentLayout(R.layout.title_layout);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)   //默认状态栏字体颜色为黑色
                .init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Passing attachToRoot as true adds the subclass layout as the last child of parentLayout,
        // below the title layout.
        View view = LayoutInflater.from(this).inflate(layoutResID, parentLayout, true);
        ButterKnife.bind(this, view);
        // The Unbinder is kept so onDestroy can release the view bindings.
        unBinder = ButterKnife.bind(this, view);
        Intent intent = getIntent();
        if (intent != null) {
            // Calls the abstract getIntent(Intent) overload, not Activity.getIntent(); it runs
            // before initView so subclasses can read extras first.
            getIntent(intent);
        }
        if (useEventBus()) {
            // Registration happens here, not in onCreate, so an activity that never calls
            // setContentView is never registered.
            EventBus.getDefault().register(this);
        }
        setupActionBar();
        initView();
        initData();
    }

    protected void initContentLayout(int layoutResID) {
        ViewGroup rootView = findViewById(android.R.id.content);
        // Clears the content root so the new parentLayout is its only child.
        rootView.removeAllViews();
        parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(parentLayout);
        LayoutInflater.from(this).inflate(layoutResID, parentLayout, true);
    }

    protected void setIsShowTitleBar(boolean isShow) {
        if (isShow) {
            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        }
    }

    protected void setupActionBar() {
        // By default the left button finishes the activity; override onLeftActionButtonClicked to
        // change this.
        findViewById(R.id.btn_left).setOnClickListener(v -> onLeftActionButtonClicked());
    }

    protected void onLeftActionButtonClicked() {
        finish();
    }

    protected void setTitleText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_title)).setText(text);
    }


    protected void setRightButtonBackground(int resId) {
        findViewById(R.id.btn_right).setBackground(getResources().getDrawable(resId));
    }

    protected void setRightButtonListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btn_right).setOnClickListener(onClickListener);
    }

    protected void setIsShowRightButton(boolean isShow) {
        if (isShow) {
            findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_right).setVisibility(View.GONE);
        }
    }

    protected void setRightText(int resId) {
        ((TextView) findViewById(R.id.tv_right)).setText(getResources().getString(resId));
    }

    protected void setRightTextListener(View.OnClickListener onClickListener) {
        findViewById(R.id.tv_right).setOnClickListener(onClickListener);
    }

    protected void setIsShowRightText(boolean isShow) {
        if (isShow) {
            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_right).setVisibility(View.GONE);
        }
    }

    /**
     * Return true in a subclass to register; setContentView and onDestroy both read this, so it
     * should not change in between.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so it does not outlive its
        // window.
        hideLoadingDialog();
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // Extras are copied into the intent only when a bundle is given.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
    private ProgressDialog loadingDialog = null;

    protected void showLoadingDialog(String text) {
        createLoadingDialog();
        loadingDialog.setMessage(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingDialog() {
        createLoadingDialog();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Built once per activity and reused by both show methods; the back key cancels it, touches
     * outside do not.
     */
    private void createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);// 点击返回键能取消
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void getIntent(Intent intent);


    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Example: touches at 1000 ms and 1150 ms differ by 150, which is under 200, so the second
        // is fast. LAST_CLICK_TIME is updated even for fast touches, so taps every 150 ms keep
        // being swallowed.
        long clickIntervals = currentTime - LAST_CLICK_TIME;
        boolean isFastClick = false;
        if (clickIntervals < 200) {
            isFastClick = true;
        }
        LAST_CLICK_TIME = currentTime;
        return isFastClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!allowMultiClick()) {
                if (isFastClick()) {
                    // Returning true consumes the touch-down, so no view receives the press; only
                    // ACTION_DOWN is filtered.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Override to return true to turn off the fast-touch guard.
     */
    public boolean allowMultiClick() {
        return false;
    }
}
