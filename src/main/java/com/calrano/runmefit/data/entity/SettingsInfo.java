/*
 * Immutable triple of an id, a name and an image id, all set once by the constructor; only name
 * and imgId are readable.
 */
package com.calrano.runmefit.data.entity;

public class SettingsInfo {
    private int id;
    private String name;
    private int imgId;

    public SettingsInfo(int id, String name, int imgId) {
        this.id = id;
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
