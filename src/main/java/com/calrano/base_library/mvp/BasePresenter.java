package com.calrano.base_library.mvp;

/**
 * Base type of a screen's presenter, returned by BaseFragment.createPresenter.
 */
public class BasePresenter {
}
