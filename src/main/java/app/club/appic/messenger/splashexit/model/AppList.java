/*
 * One promoted app as read from an entry of the server's data array: its display name, the package
 * name that forms its store link, and the address its icon is loaded from.
 */
package app.club.appic.messenger.splashexit.model;

/**
 * One promoted app of the app-list server.
 */
public class AppList {
    private String appName;
    private String packageName;
    private String appIcon;

    public AppList(String appName, String packageName, String appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
