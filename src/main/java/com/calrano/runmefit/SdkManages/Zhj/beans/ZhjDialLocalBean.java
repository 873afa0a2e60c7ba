/*
 * Holds one dial id and its protocol type as static fields shared across the app, both 0 until
 * their setters run.
 */
package com.calrano.runmefit.SdkManages.Zhj.beans;

public class ZhjDialLocalBean {
    /**
     * 表盘id
     */
    public static int dialId;
    /**
     * 表盘协议 （和协议文档保持一致）
     */
    public static int dialType;

    public static void setDialId(int dialId) {
        ZhjDialLocalBean.dialId = dialId;
    }

    public static void setDialType(int dialType) {
        ZhjDialLocalBean.dialType = dialType;
    }
}
