/*
 * Holds one BLE device's name, address, product, version, battery level and signal strength as
 * static fields shared across the app, each replaced through its own setter. String fields stay
 * null and int fields stay 0 until set, so a reader must allow for null before any device data has
 * arrived.
 */
package com.calrano.runmefit.SdkManages.Zhj.beans;

public class ZhjBLEDeviceBean {
    public static String mDeviceName;        //*设备名
    public static String mDeviceAddress;     //*设备地址
    public static String mDeviceProduct;     //*设备产品 如:使用CMD_READ_DEV_VERSION命令获取的fdevname是PY00 此处就赋值PY00 不建议根据app名称做区分判断(已过时字段,不建议使用)
    public static String mDeviceVersion;     //设备版本号 如:使用CMD_READ_DEV_VERSION命令获取的fapplyname是PY00_V1.00 此处就赋值PY00_V1.00 (已过时字段，不建议使用)
    /**
     * power and mRssi are plain ints with no range check, so whatever value the caller passes is
     * stored as is.
     */
    public static int power;                 //设备电量
    public static int mRssi;                 //*设备信号质量
    public static void setmDeviceName(String mDeviceName) {
        ZhjBLEDeviceBean.mDeviceName = mDeviceName;
    }

    public static void setmDeviceAddress(String mDeviceAddress) {
        ZhjBLEDeviceBean.mDeviceAddress = mDeviceAddress;
    }

    public static void setmDeviceProduct(String mDeviceProduct) {
        ZhjBLEDeviceBean.mDeviceProduct = mDeviceProduct;
    }

    public static void setmDeviceVersion(String mDeviceVersion) {
        ZhjBLEDeviceBean.mDeviceVersion = mDeviceVersion;
    }

    public static void setPower(int power) {
        ZhjBLEDeviceBean.power = power;
    }

    public static void setmRssi(int mRssi) {
        ZhjBLEDeviceBean.mRssi = mRssi;
    }
}
