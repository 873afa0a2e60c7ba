// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the kinds of phone
// event that appPush tells the watch about.
package com.lorretra.sdk_mrd2019.bean.send;

public enum AppPushEnum {
    HangUpPhone, Message
}
