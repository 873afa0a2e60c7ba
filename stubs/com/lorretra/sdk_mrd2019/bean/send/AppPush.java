// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: a phone event for
// appPush, or a phone notification with its title and text.
package com.lorretra.sdk_mrd2019.bean.send;

public class AppPush {
    private AppPushEnum pushEnum;
    private String title;
    private String content;

    public void setPushEnum(AppPushEnum pushEnum) {
        this.pushEnum = pushEnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
