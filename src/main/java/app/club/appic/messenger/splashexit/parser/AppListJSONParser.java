/*
 * Downloads an app list over HTTP and turns it into AppList objects. SelectAllApps runs fetch on a
 * background thread, then parses on the main thread, caches the raw answer in preferences, updates
 * the shared links in Globals and hands the list to the listener. A network error, a non-200
 * status, malformed JSON or a false status each end with the listener receiving null instead of an
 * exception.
 */
package app.club.appic.messenger.splashexit.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.club.appic.messenger.splashexit.global.Globals;
import app.club.appic.messenger.splashexit.model.AppList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app-list server's answer: {"status":true,"ac_link":…,"privacy_link":…,"data":[…]}.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appList, boolean isExit);
    }

    /**
     * Fetches the URL off the main thread. On success the raw answer is cached under "splash_json"
     * or "exit_json" for the screens' offline fallback and its links replace the global ones; the
     * listener, a screen, gets the list on the main thread, or null on any failure.
     */
    public void SelectAllApps(final AppListListener listener, final String url, final boolean isExit) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // An I/O error becomes null here, the same value fetch returns for a non-200
                    // answer, so both take the failure path in onPostExecute.
                    return fetch(url);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                ArrayList<AppList> appList = null;
                if (json != null) {
                    try {
                        JSONObject obj = new JSONObject(json);
                        if (obj.getBoolean("status")) {
                            appList = SetAppListPropertiesFromJSONArray(obj.getJSONArray("data"));
                            // The listener is cast to Context to reach the default preferences, so
                            // the listener passed in has to be a Context such as an activity.
                            Globals.setPrefString((Context) listener, isExit ? "exit_json" : "splash_json", json);
                            // optString gives an empty string for a missing key, so an absent or
                            // empty link leaves the current global value in place.
                            if (!TextUtils.isEmpty(obj.optString("ac_link"))) {
                                Globals.accountLink = obj.optString("ac_link");
                            }
                            if (!TextUtils.isEmpty(obj.optString("privacy_link"))) {
                                Globals.privacyPolicy = obj.optString("privacy_link");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                listener.OnAppListReceived(appList, isExit);
            }
        }.execute();
    }

    /**
     * Every entry must carry app_name, package_name and app_icon; one missing key throws and the
     * caller's catch then drops the whole list. An empty array gives an empty list, not null.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) throws JSONException {
        ArrayList<AppList> appList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject app = jsonArray.getJSONObject(i);
            appList.add(new AppList(app.getString("app_name"), app.getString("package_name"), app.getString("app_icon")));
        }
        return appList;
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for waiting on data; a timeout surfaces as an
        // IOException and so as a null answer.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
