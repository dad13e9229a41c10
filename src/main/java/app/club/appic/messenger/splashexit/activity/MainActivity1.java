/*
 * Start screen with a Start button that opens MainActivity, an animated ad image, a native ad, and
 * a horizontally scrolling, shuffled list of promoted apps. A NetworkChangeReceiver is registered
 * while the activity is resumed. setNetworkdetail shows the cached Globals.splashAppList and
 * requests a fresh list when online, or falls back to JSON stored under "splash_json" when
 * offline. OnAppListReceived also accepts lists flagged isExit and stores them in
 * Globals.exitAppList without displaying them.
 */
package app.club.appic.messenger.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.club.appic.messenger.MainActivity;
import app.club.appic.messenger.R;
import app.club.appic.messenger.splashexit.adapter.AppListAdapterSplash1;
import app.club.appic.messenger.splashexit.global.Globals;
import app.club.appic.messenger.splashexit.model.AppList;
import app.club.appic.messenger.splashexit.parser.AppListJSONParser;
import app.club.appic.messenger.splashexit.reciever.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity1 extends BaseActivity implements AppListJSONParser.AppListListener, View.OnClickListener {
    private RecyclerView rvApplist;
    private ImageView start, album;
    private AppListAdapterSplash1 objAppListAdapter1;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private LinearLayout nativeAdContainer;
    private AppListJSONParser objAppListJSONParser;

    private void bindview() {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        rvApplist = findViewById(R.id.rvApplist);
        findViewById(R.id.txtMore).setOnClickListener(this);
        ImageView adImage = findViewById(R.id.ivAdImage);
        // The cast requires ivAdImage's background to be an AnimationDrawable, or bindview throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) adImage.getBackground();
        anim.start();
        adImage.setOnClickListener(this);
        start = findViewById(R.id.start);
        start.setOnClickListener(this);
        album = findViewById(R.id.album);
        album.setOnClickListener(this);

        setRecyclerviewLayout();
    }

    @Override
    public void onBackPressed() {
        // Back returns result code 101 to the caller instead of the default canceled result.
        setResult(101);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main1);

        initAdmobInterstitial();
        loadAdmobInterstitial();
        objAppListJSONParser = new AppListJSONParser();
        bindview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bindview runs again on every resume, so on first start it runs twice (onCreate, then
        // onResume). Each run re-binds the listeners, restarts the animation and installs a new
        // layout manager.
        bindview();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        // A new receiver is created per resume, so onPause always unregisters the instance that
        // was registered.
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Not called within this class. Online, it also fills the native ad container before choosing
     * the list source.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            showGOOGLEAdvance1(nativeAdContainer);
            if (Globals.splashAppList.size() > 0) {
                // The shuffle is done on a copy so the global cache keeps its original order. Each
                // call can therefore show a different order of the same apps.
                ArrayList<AppList> list = new ArrayList<>();
                list.addAll(Globals.splashAppList);
                Collections.shuffle(list);
                setRecyclerView(list);
            }
            requestAppList();
        } else {
            showMoreApps();
        }
    }

    private void requestAppList() {
        objAppListJSONParser.SelectAllApps(this, Globals.splashstr,false);
    }

    private void setRecyclerviewLayout() {
        rvApplist.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvApplist.setLayoutManager(llm);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        // isExit selects which global cache the result belongs to. Only the splash list is
        // displayed here.
        if (!isExit) {
            if (appList != null && appList.size() > 0) {
                Globals.splashAppList = appList;
            } else {
                Globals.splashAppList = new ArrayList<>();
                // A null or empty result becomes an empty cached list and a zero-item adapter.
                // Unlike the exit screen, no extra UI appears.
                appList = Globals.splashAppList;
            }
            ArrayList<AppList> list = new ArrayList<>();
            list.addAll(Globals.splashAppList);
            Collections.shuffle(list);
            setRecyclerView(list);
        } else {
            if (appList != null && appList.size() > 0) {
                Globals.exitAppList = appList;
            } else {
                // Exit lists are only cached here, so the exit screen can show them right away
                // from Globals.exitAppList.
                Globals.exitAppList = new ArrayList<>();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.start:
                // MainActivity is started first and the interstitial requested after, so the ad
                // appears over the new screen.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                showAdmobIntrestitial();
                break;
            case R.id.ivAdImage:
                showAdmobIntrestitial();
                break;
            // The album and txtMore clicks do the same thing. Any exception from starting the view
            // intent is turned into a toast.
            case R.id.album:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.accountLink)));
                } catch (Exception e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtMore:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.accountLink)));
                } catch (Exception e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Unlike the exit screen's version, an empty list needs no special handling here. It only
     * yields an empty strip.
     */
    private void setRecyclerView(ArrayList<AppList> appList) {
        rvApplist.setVisibility(View.VISIBLE);
        objAppListAdapter1 = new AppListAdapterSplash1(this, appList);
        rvApplist.setAdapter(objAppListAdapter1);
    }

    private void showMoreApps() {
        // Offline fallback. A missing "status" or "data" throws JSONException, which is logged,
        // and the list is left unchanged.
        String data = Globals.getPrefString(this, "splash_json");

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                if (obj.getBoolean("status")) {
                    if (obj.optString("ac_link") != null && !TextUtils.isEmpty(obj.optString("ac_link"))) {
                        Globals.accountLink = obj.optString("ac_link");
                    }
                    if (obj.optString("privacy_link") != null && !TextUtils.isEmpty(obj.optString("privacy_link"))) {
                        Globals.privacyPolicy = obj.optString("privacy_link");
                    }

                    JSONArray jsonArray = obj.getJSONArray("data");

                    // An empty "data" array leaves the current list in place. Otherwise the parsed
                    // items are copied and shuffled like the online path.
                    if (jsonArray.length() != 0) {
                        ArrayList<AppList> transItems = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);

                        ArrayList<AppList> list = new ArrayList<>();
                        list.addAll(transItems);
                        Collections.shuffle(list);
                        setRecyclerView(list);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
