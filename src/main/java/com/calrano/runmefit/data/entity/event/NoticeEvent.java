/*
 * Carries a notification's package name, title and text as three public strings.
 */
package com.calrano.runmefit.data.entity.event;

public class NoticeEvent {
    public String packageName;
    public String title;
    public String msgText;

    public NoticeEvent(String packageName, String title, String msgText) {
        this.packageName = packageName;
        this.title = title;
        this.msgText = msgText;
    }
}
