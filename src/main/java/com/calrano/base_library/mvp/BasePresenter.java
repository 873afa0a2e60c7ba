/*
 * Empty base type that BaseFragment.createPresenter returns; subclasses add behaviour.
 */
package com.calrano.base_library.mvp;

public class BasePresenter {
}
