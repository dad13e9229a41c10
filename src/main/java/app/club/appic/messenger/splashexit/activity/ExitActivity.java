/*
 * Shows the exit-confirmation screen: a three-column grid of promoted apps, a slide-in Yes/No
 * panel, and a full-screen thank-you dialog that ends the activity with RESULT_OK. While the
 * activity is resumed, a NetworkChangeReceiver is registered, and setNetworkdetail picks the list
 * source. Online, it shows the cached Globals.exitAppList at once and then asks AppListJSONParser
 * for a fresh list, which arrives in OnAppListReceived. Offline, it parses the JSON saved under
 * "exit_json" in preferences. Every source ends in setRecyclerView, which reveals the bottom panel
 * when the list is empty.
 */
package app.club.appic.messenger.splashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.club.appic.messenger.R;
import app.club.appic.messenger.WebviewActivity;
import app.club.appic.messenger.splashexit.adapter.AppListAdapterExit;
import app.club.appic.messenger.splashexit.global.Globals;
import app.club.appic.messenger.splashexit.model.AppList;
import app.club.appic.messenger.splashexit.parser.AppListJSONParser;
import app.club.appic.messenger.splashexit.reciever.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends BaseActivity implements AppListJSONParser.AppListListener {
    /**
     * llBottom is the Yes/No panel. It starts hidden and appears either on the back key or when
     * the shown app list is empty.
     */
    private LinearLayout llYes, llNo, llBottom;
    BroadcastReceiver mNetworkBroadcastReceiver;
    AppListJSONParser objAppListJSONParser;
    ArrayList<AppList> appList;
    RecyclerView rvApplist;
    /**
     * Built once by thanksDialog() at the end of bindConfirmExit and reused by the Yes handler.
     */
    private Dialog dialog;
    private AppListAdapterExit objAppListAdapter;
    private TextView txtMoreApps;

    private void bindConfirmExit() {
        appList = new ArrayList<>();
        rvApplist = findViewById(R.id.rvApplist);
        llBottom = findViewById(R.id.llBottom);
        llBottom.setVisibility(View.GONE);
        llNo = findViewById(R.id.llNo);
        llYes = findViewById(R.id.llYes);
        // The dialog field is already set when this runs, because thanksDialog() is called below
        // before any click can be delivered.
        llYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdmobIntrestitial();
                dialog.show();
            }
        });
        TextView tvprivacyandpolicy = findViewById(R.id.tvprivacyandpolicy);
        Typeface type = Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf");
        tvprivacyandpolicy.setTypeface(type);
        tvprivacyandpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExitActivity.this, WebviewActivity.class).putExtra("site", Globals.privacyPolicy));
            }
        });

        TextView txt_exit = findViewById(R.id.txt_exit);
        txt_exit.setTypeface(type);

        TextView moreApps = findViewById(R.id.txtMoreApps);
        Typeface tf_moreApps = Typeface.createFromAsset(getAssets(), "teen.ttf");
        moreApps.setTypeface(tf_moreApps);

        TextView txt1 = findViewById(R.id.txt1);
        Typeface exit_app = Typeface.createFromAsset(getAssets(), "teen.ttf");
        txt1.setTypeface(exit_app);

        TextView txt2 = findViewById(R.id.txt2);
        Typeface use_app = Typeface.createFromAsset(getAssets(), "teen.ttf");
        txt2.setTypeface(use_app);

        // This is the same view as moreApps above, looked up again so the field can hold it.
        txtMoreApps = findViewById(R.id.txtMoreApps);
        txtMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If starting the view intent for accountLink fails for any reason, a toast is
                // shown instead of letting the exception escape.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.accountLink)));
                } catch (Exception e) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // No closes the screen without setting a result, unlike the dialog's exit button, which
        // returns RESULT_OK.
        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        thanksDialog();
    }

    @Override
    public void onBackPressed() {
        // Back never closes this activity because super is not called. The first press slides the
        // panel in, and later presses do nothing since the panel is already visible.
        if (llBottom.getVisibility() == View.GONE) {
            llBottom.setVisibility(View.VISIBLE);
            llBottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before bindConfirmExit looks up views, and setRecyclerviewLayout
        // must run after it because rvApplist is assigned there.
        setContentView(R.layout.activity_exit);

        initAdmobInterstitial();
        loadAdmobInterstitial();

        objAppListJSONParser = new AppListJSONParser();
        bindConfirmExit();
        setRecyclerviewLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which creates a new receiver each time, so this always unregisters
        // the instance that was registered.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Not called within this class. It chooses between the live or cached list when online and the
     * preference-stored JSON when offline.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // The cached list is shown immediately. The request below then replaces it when
            // OnAppListReceived runs.
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            }
            requestAppListExit();
        } else {
            showMoreApps();
        }
    }

    private void requestAppListExit() {
        objAppListJSONParser.SelectAllApps(this, Globals.exitstr,true);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        // A null or empty result resets the cache to an empty list and displays that. For example,
        // null becomes a zero-item adapter, and setRecyclerView then slides the Yes/No panel in.
        if (appList != null && appList.size() > 0) {
            Globals.exitAppList = appList;
        } else {
            Globals.exitAppList = new ArrayList<>();
            appList = Globals.exitAppList;
        }
        setRecyclerView(appList);
    }

    private void setRecyclerviewLayout() {
        rvApplist.setHasFixedSize(true);
        // Three columns, scrolling vertically. Nine apps fill three rows.
        GridLayoutManager glm = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rvApplist.setLayoutManager(glm);
    }

    private void thanksDialog() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dailog_thank_you);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Only the release of the back key is passed on; every other key is consumed
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                }
                return true;
            }
        });

        Typeface tf_send_feedback = Typeface.createFromAsset(getAssets(), "teen.ttf");
        LinearLayout nativeAdContainer = dialog.findViewById(R.id.native_ad_container);

        TextView exit_msg = dialog.findViewById(R.id.exit_msg);
        TextView txt1 = dialog.findViewById(R.id.txt1);

        Typeface face_exit_msg = Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf");
        exit_msg.setTypeface(face_exit_msg);
        txt1.setTypeface(face_exit_msg);
        exit_msg.setText("\u2665 For using " + getString(R.string.app_name) + " \u2665");

        TextView exit_dialog = dialog.findViewById(R.id.exit_dialog);
        exit_dialog.setTypeface(tf_send_feedback);
        exit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only path that sets RESULT_OK before finishing.
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });

        TextView send_feedback = dialog.findViewById(R.id.send_feedback);
        send_feedback.setTypeface(tf_send_feedback);
        send_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStoreRate();
            }
        });
        // The native ad is placed into the dialog's own container, so it shows only when the
        // dialog is open.
        showGOOGLEAdvance(nativeAdContainer);
    }

    public void gotoStoreRate() {
        // The market: scheme targets the store app for this package. If no activity handles it,
        // the ActivityNotFoundException below produces a toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        //Rate this app
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void setRecyclerView(ArrayList<AppList> appList) {
        rvApplist.setVisibility(View.VISIBLE);
        // A new adapter is built on each call, replacing any list shown earlier.
        objAppListAdapter = new AppListAdapterExit(ExitActivity.this, appList);
        rvApplist.setAdapter(objAppListAdapter);
        // An empty list still gets an adapter with zero items. The panel is then revealed so the
        // user has exit controls without any apps to look at.
        if (appList == null || appList.size() <= 0) {
            llBottom.setVisibility(View.VISIBLE);
            llBottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
        }
    }

    private void showMoreApps() {
        // This is the offline fallback. It uses the last response stored under "exit_json" and
        // does nothing if none is stored.
        String data = Globals.getPrefString(this, "exit_json");

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // getBoolean throws when "status" is missing or is not a boolean. The catch below
                // logs it, and nothing is shown.
                if (obj.getBoolean("status")) {
                    // optString returns an empty string for an absent key, so the isEmpty test
                    // keeps the current link unless the JSON supplies a non-empty one.
                    if (obj.optString("ac_link") != null && !TextUtils.isEmpty(obj.optString("ac_link"))) Globals.accountLink = obj.optString("ac_link");
                    if (obj.optString("privacy_link") != null && !TextUtils.isEmpty(obj.optString("privacy_link"))) {
                        Globals.privacyPolicy = obj.optString("privacy_link");
                    }
                   JSONArray  jsonArray = obj.getJSONArray("data");
                    // An empty "data" array leaves the grid untouched and, unlike an empty list
                    // passed to setRecyclerView, does not reveal the Yes/No panel.
                    if (jsonArray.length()!=0){
                        ArrayList<AppList> transItems = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                        setRecyclerView(transItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
