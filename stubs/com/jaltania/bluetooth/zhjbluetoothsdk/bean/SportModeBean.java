// Stand-in for the ZHJ watch SDK's SportModeBean (com.jaltania...zhjbluetoothsdk), which no registry serves.
// The app only declares a field of this type, so it has no members.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class SportModeBean {
}
