/*
 * Builds the home screen from two sources: a horizontal strip of the fixed ListSite entries and a
 * two-column grid of installed apps that have a row in the local database. onCreate starts an
 * AsynkData run. Its background step reads installed packages, adds rows for newly found supported
 * ones, joins packages with stored rows and posts setupView to the UI thread, and onPostExecute
 * then posts an ongoing notification. The notification manager and builder are static so
 * SettingActivity can hide the notification, and the two screens share the "notification"
 * preference.
 */
package app.club.appic.messenger;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.club.appic.messenger.splashexit.activity.BaseActivity;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {
    private RecyclerView listNoInstall;
    private RecyclerView listInstall;
    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    /**
     * Rebuilt on every AsynkData run and handed to the grid adapter, with one entry per matching
     * pair of installed package and stored row.
     */
    private ArrayList<EntityInstallInfo> entityInstallInfos;
    private ItemNoInstallAdapter itemNoInstall;
    private ItemInstallAdapter itemInstall;
    /**
     * Package names in the order the matches are found, without the front-of-list reordering.
     */
    private List<String> packageInstall;
    private DBHelper dbHelper;

    private RelativeLayout rlAdsLayout;

    private SharedPreferences sharedPreferences;
    /**
     * Static so HideNotification and ShowNotification can reach it without an activity instance;
     * it stays null until AddNotifiCation first runs.
     */
    public static NotificationManager manager;
    private static NotificationCompat.Builder builder;

    private RelativeLayout rlSeeAll;
    private InterstitialAd interstitialAd, interstitialAdOld;

    /**
     * Needs sharedPreferences, which is assigned only in AsynkData.doInBackground, so
     * AsynkData.onPostExecute calls it. The ongoing
     * notification is posted first and then cancelled if the user turned it off.
     */
    private void AddNotifiCation() {
        builder =
                new NotificationCompat.Builder(MainActivity.this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Start the Messenger AIO")
                        .setContentText("Your all in one social network in Messenger AIO")
                        .setOngoing(true);
        Intent resultIntent = new Intent(MainActivity.this, MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(MainActivity.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // ShowNotification also posts under id 0, so reposting replaces this notification instead
        // of adding a second one.
        manager.notify(0, builder.build());
        if (!sharedPreferences.getBoolean("notification", true)) {
            // cancelAll removes every notification this app has posted, not only id 0.
            manager.cancelAll();
        }
    }

    /**
     * Each run rebuilds all lists from scratch. The dialog blocks the screen until onPostExecute
     * dismisses it.
     */
    public class AsynkData extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // AddToDb and GetAllPackage both need the helper open, and it is closed right after
            // GetAllPackage, so new database calls belong before that close.
            dbHelper = new DBHelper(MainActivity.this);
            entityItemNoInstalls = new ArrayList<>();
            entityInstallInfos = new ArrayList<>();
            packageInstall = new ArrayList<>();
            // Passing true keeps every package. A label and icon are loaded for each one here, off
            // the main thread.
            ArrayList<PInfo> packageInfoList = getInstalledApp(true);
            for (int i = 0; i < packageInfoList.size(); i++) {
                Log.d("PACKAGE: ", packageInfoList.get(i).getPname());
            }
            sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
            // Rows are added before they are read, so a supported app installed since the last run
            // appears in this run's grid.
            AddToDb(packageInfoList, Arrays.asList(getResources().getStringArray(R.array.default_support_app_list)));
            List<EntityInstallInfo> storedInstallInfos = dbHelper.GetAllPackage();
            dbHelper.close();
            // Matches installed packages to stored rows by package name, taking date and time from
            // the row and icon and label from the package manager. Prioritized names go in at
            // index 0, so they come out in reverse install-list order: an install order of A
            // (prioritized), B, C (prioritized) gives C, A, B. A stored row for a package that is
            // not installed adds nothing.
            for (int i = 0; i < packageInfoList.size(); i++) {
                for (int x = 0; x < storedInstallInfos.size(); x++) {
                    if (storedInstallInfos.get(x).getPackageName().equals(packageInfoList.get(i).getPname())) {
                        // These packages are placed at the front of the list
                        if (packageInfoList.get(i).getPname().equals("com.netvietgame.blockpluzz.free")
                                || packageInfoList.get(i).getPname().equals("com.ballbriker.netvietgame")
                                || packageInfoList.get(i).getPname().equals("com.net.my.calendar.ovulation")
                                || packageInfoList.get(i).getPname().equals("com.netviet.pikachuclassic")
                                || packageInfoList.get(i).getPname().equals("com.protect.applock"))
                            entityInstallInfos.add(0, new EntityInstallInfo(storedInstallInfos.get(x).getDateOpen(), storedInstallInfos.get(x).getTimeOpen(), packageInfoList.get(i).getPname(), packageInfoList.get(i).getIcon(), packageInfoList.get(i).getAppname()));

                        else
                            entityInstallInfos.add(new EntityInstallInfo(storedInstallInfos.get(x).getDateOpen(), storedInstallInfos.get(x).getTimeOpen(), packageInfoList.get(i).getPname(), packageInfoList.get(i).getIcon(), packageInfoList.get(i).getAppname()));
                        packageInstall.add(packageInfoList.get(i).getPname());
                    }
                }
            }
            // Views and adapters may only be touched on the UI thread, so setupView is posted
            // there rather than called from this background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupView();
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            AddNotifiCation();
        }
    }

    /**
     * For each installed package that appears in strings, adds a row with a blank first value and
     * "0", but only when CheckPackage reports none exists, so repeated runs do not duplicate rows.
     */
    private void AddToDb(ArrayList<PInfo> pInfos, List<String> strings) {

        for (int i = 0; i < pInfos.size(); i++) {
            for (int x = 0; x < strings.size(); x++) {
                if (strings.get(x).equals(pInfos.get(i).getPname())) {
                    if (!dbHelper.CheckPackage(pInfos.get(i).getPname()))
                        dbHelper.AddPackage(new EntityInstallInfo("", "0", pInfos.get(i).getPname()));
                }
            }
        }
    }

    public static void HideNotification() {
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Reposts from the stored builder and does nothing until AddNotifiCation has run in this
     * process. It does not check the notification preference.
     */
    public static void ShowNotification() {
        if (manager != null && builder != null) {
            manager.notify(0, builder.build());
        }
    }

    /**
     * When getSysPackages is false, packages whose versionName is null are skipped; when it is
     * true, none are.
     */
    private ArrayList<PInfo> getInstalledApp(boolean getSysPackages) {
        ArrayList<PInfo> res = new ArrayList<PInfo>();
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if ((!getSysPackages) && (p.versionName == null)) {
                continue;
            }
            PInfo newInfo = new PInfo();
            newInfo.setAppname(p.applicationInfo.loadLabel(getPackageManager()).toString());
            newInfo.setPname(p.packageName);
            newInfo.setVersionName(p.versionName);
            newInfo.setVersionCode(p.versionCode);
            newInfo.setIcon(p.applicationInfo.loadIcon(getPackageManager()));
            res.add(newInfo);
        }
        return res;
    }

    /**
     * Runs after every load and makes new adapters each time, so the screen shows the latest
     * lists.
     */
    private void setupView() {
        listNoInstall = findViewById(R.id.home_main_rv_no_install);
        // This is the same ArrayList that SeeAllActivity shows. The adapter below gets 0 here,
        // while SeeAllActivity passes 1.
        entityItemNoInstalls = ListSite.getInstance(getApplicationContext()).entityItemNoInstalls;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstalls, 0);
        listNoInstall.setLayoutManager(linearLayoutManager);
        listNoInstall.setAdapter(itemNoInstall);

        listInstall = findViewById(R.id.home_main_rv_install);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        DividerItemDecoration itemDecor = new DividerItemDecoration(listInstall.getContext(), gridLayoutManager.getOrientation());
        itemInstall = new ItemInstallAdapter(entityInstallInfos);
        listInstall.setLayoutManager(gridLayoutManager);
        listInstall.setAdapter(itemInstall);

        rlAdsLayout = findViewById(R.id.adsLayout);

        rlSeeAll = findViewById(R.id.home_rl_seeall);

        rlSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SeeAllActivity.class));
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Messenger");
        setSupportActionBar(toolbar);

        initAdmobInterstitial();
        loadAdmobInterstitial();
        // Until this finishes, both lists stay unset and the recycler views have no adapters.
        new AsynkData().execute();

    }

    @Override
    public void onBackPressed() {
        finish();
        showAdmobIntrestitial();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1001 reruns the whole load, which refreshes the grid and reposts
        // the notification.
        if (requestCode == 1001) {
            setResult(RESULT_OK);
            Log.e("hiii", "ddvfffs");
            new AsynkData().execute();
        }
    }

}
