// Stand-in for the ZHJ watch SDK's AppNotice bean (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class AppNotice {
    public boolean incoming;
    public boolean sms;
    public boolean wechat;
    public boolean qq;
    public boolean facebook;
    public boolean skype;
    public boolean twitter;
    public boolean whatsApp;
    public boolean line;
    public boolean instagram;
    public boolean linked;
    public boolean messager;
    public boolean vk;
    public boolean viber;
    public boolean dingtalk;
    public boolean telegram;
    public boolean sina;
    public boolean kakaotalk;
}
