package com.calrano.base_library.utils;

/**
 * The same short toast as ToastUtil, under the name some screens use.
 */
public class ToastUtils extends ToastUtil {
}
