/*
 * Holds one installed package's display name, package name, version name and code, and icon.
 * Fields start null or zero and are filled one at a time through the setters; only the name,
 * package name and icon have getters here.
 */
package app.club.appic.messenger;

import android.graphics.drawable.Drawable;

/**
 * One installed package as read from the PackageManager.
 */
public class PInfo {
    private String appname;
    private String pname;
    private String versionName;
    private int versionCode;
    private Drawable icon;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
