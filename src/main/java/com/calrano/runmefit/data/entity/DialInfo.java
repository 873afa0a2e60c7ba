/*
 * Serializable holder for one watch dial: its id, strap, type, library, name, an allow flag, an
 * int state, a device type, plus the preview image address and the bin download address. It has no
 * behaviour beyond getters and setters, so every field starts at its Java default (0, false or
 * null) until a setter runs.
 */
package com.calrano.runmefit.data.entity;

import java.io.Serializable;

public class DialInfo implements Serializable {
    private int id;
    private String watch_strap;
    private String watch_type;
    private String library;
    /**
     * Plain boolean, false unless setAllow(true) is called.
     */
    private boolean allow;
    private String name;
    /**
     * Stored and returned as given; this class gives no meaning to its values and does not check
     * their range.
     */
    private int state;
    private String imgPath;//网络便面地址
    private String binPath;//bin文件下载地址
    private int deviceType;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public void setWatch_strap(String watch_strap) {
        this.watch_strap = watch_strap;
    }

    public void setWatch_type(String watch_type) {
        this.watch_type = watch_type;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public String getLibrary() {
        return library;
    }

    public String getWatch_strap() {
        return watch_strap;
    }

    public String getWatch_type() {
        return watch_type;
    }

    public boolean isAllow() {
        return allow;
    }

    public String getBinPath() {
        return binPath;
    }

    public void setBinPath(String binPath) {
        this.binPath = binPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }
}
