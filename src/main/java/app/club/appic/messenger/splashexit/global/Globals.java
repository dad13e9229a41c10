package app.club.appic.messenger.splashexit.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import app.club.appic.messenger.splashexit.model.AppList;

import java.util.ArrayList;

/**
 * State shared by the splash, menu and exit screens: the app lists last received, the app-list
 * server's URLs and the links that its answers replace.
 */
public class Globals {
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();

    /**
     * The app-list server: the stand-in in stubs/server, served on this machine.
     */
    public static String splashstr = "http://localhost:8000/splash.json";
    public static String exitstr = "http://localhost:8000/exit.json";

    /**
     * Replaced by the server's "ac_link" and "privacy_link".
     */
    public static String accountLink = "market://search?q=app.club.appic";
    public static String privacyPolicy = "http://localhost:8000/privacy.html";

    public static boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPrefString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
