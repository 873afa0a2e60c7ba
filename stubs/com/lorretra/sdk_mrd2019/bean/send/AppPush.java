// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: a phone event for
// appPush.
package com.lorretra.sdk_mrd2019.bean.send;

public class AppPush {
    private AppPushEnum pushEnum;

    public void setPushEnum(AppPushEnum pushEnum) {
        this.pushEnum = pushEnum;
    }
}
