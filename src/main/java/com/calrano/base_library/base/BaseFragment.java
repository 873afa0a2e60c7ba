/*
 * Gives each page a fixed setup and teardown around one ButterKnife binding and an optional
 * EventBus registration. onCreateView inflates and binds, onViewCreated registers and creates the
 * presenter before the subclass hooks run, and onDestroyView releases both. Subclasses supply the
 * layout, the hooks, the presenter and showError.
 */
package com.calrano.base_library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrano.base_library.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Base tab or page. It inflates getLayoutId, binds the views with ButterKnife, registers with
 * EventBus when useEventBus returns true, and then runs initView, initListener and initData in
 * that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the views bound
     * into this fragment.
     */
    private Unbinder unBinder;
    /**
     * Filled by createPresenter in onViewCreated before initView runs, so it is usable in
     * initView, initListener and initData but is still unset in onCreateView.
     */
    protected BasePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView keeps the two paired, so a page
        // whose view is rebuilt from the back stack registers again without being registered
        // twice.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        presenter = createPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) {
            unBinder.unbind();
        }
        // The isRegistered check ensures only a registration that actually happened is undone.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * With null extras the Intent carries only the target class.
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected boolean useEventBus() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract BasePresenter createPresenter();

    public abstract void showError(String msg);
}
