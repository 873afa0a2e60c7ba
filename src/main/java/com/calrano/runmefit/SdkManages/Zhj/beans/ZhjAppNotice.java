/*
 * Keeps one process-wide on/off flag per message source, all static, so every part of the app
 * reads and writes the same values without holding an instance. Each flag starts false until its
 * setter runs. Each setter only assigns its field, with no checks and no notification, so a reader
 * sees a change only the next time it reads the field. Nothing here persists the flags, so they
 * return to false whenever the process restarts.
 */
package com.calrano.runmefit.SdkManages.Zhj.beans;

public class ZhjAppNotice {
    /**
     * The fields are public as well as settable through the setters, so assigning one directly has
     * the same effect as calling its setter.
     */
    public static boolean qq;
    public static boolean facebook;
    public static boolean wechat;
    public static boolean linked;
    public static boolean skype;
    public static boolean instagram;
    public static boolean twitter;
    public static boolean line;
    public static boolean whatsApp;
    public static boolean vk;
    public static boolean messager;
    public static boolean sms;
    public static boolean incoming;
    public static boolean viber;
    public static boolean dingtalk;
    public static boolean telegram;
    public static boolean sina;
    public static boolean kakaotalk;

    /**
     * Static setter, so callers change the shared flag without creating an instance of this class.
     */
    public static void setQq(boolean qq) {
        ZhjAppNotice.qq = qq;
    }

    public static void setFacebook(boolean facebook) {
        ZhjAppNotice.facebook = facebook;
    }

    public static void setWechat(boolean wechat) {
        ZhjAppNotice.wechat = wechat;
    }

    public static void setLinked(boolean linked) {
        ZhjAppNotice.linked = linked;
    }

    public static void setSkype(boolean skype) {
        ZhjAppNotice.skype = skype;
    }

    public static void setInstagram(boolean instagram) {
        ZhjAppNotice.instagram = instagram;
    }

    public static void setTwitter(boolean twitter) {
        ZhjAppNotice.twitter = twitter;
    }

    public static void setLine(boolean line) {
        ZhjAppNotice.line = line;
    }

    public static void setWhatsApp(boolean whatsApp) {
        ZhjAppNotice.whatsApp = whatsApp;
    }

    public static void setVk(boolean vk) {
        ZhjAppNotice.vk = vk;
    }

    public static void setMessager(boolean messager) {
        ZhjAppNotice.messager = messager;
    }

    public static void setSms(boolean sms) {
        ZhjAppNotice.sms = sms;
    }

    public static void setIncoming(boolean incoming) {
        ZhjAppNotice.incoming = incoming;
    }

    public static void setViber(boolean viber) {
        ZhjAppNotice.viber = viber;
    }

    public static void setDingtalk(boolean dingtalk) {
        ZhjAppNotice.dingtalk = dingtalk;
    }

    public static void setTelegram(boolean telegram) {
        ZhjAppNotice.telegram = telegram;
    }

    public static void setSina(boolean sina) {
        ZhjAppNotice.sina = sina;
    }

    public static void setKakaotalk(boolean kakaotalk) {
        ZhjAppNotice.kakaotalk = kakaotalk;
    }
}
