/*
 * Describes one app for notification settings: display name, package name, whether notices are on,
 * whether it is installed, and an icon. The four-argument constructor fills the text and flag
 * fields, while the icon is only ever set through setDrawable.
 */
package com.calrano.runmefit.data.entity;

import android.graphics.drawable.Drawable;

public class PackageEntity {
    private String name;
    private String package_name;
    private boolean isNotice;
    private boolean isInstall;//是否安装该应用
    /**
     * Stays null after either constructor until setDrawable is called; unlike the entity classes
     * it is not Serializable.
     */
    private Drawable drawable;

    public PackageEntity() {
    }

    /**
     * Does not set drawable, so callers needing an icon must call setDrawable afterwards.
     */
    public PackageEntity(String name, String package_name, boolean isNotice, boolean isInstall) {
        this.name = name;
        this.package_name = package_name;
        this.isNotice = isNotice;
        this.isInstall = isInstall;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
