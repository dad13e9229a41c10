/*
 * Robolectric tests of the main screen and its neighbours. Four packages are installed into the
 * shadow package manager before each test, one of them unsupported, and screens start with their
 * background data task run in place. Grid rows are read as "name|last open|open count" strings, so
 * one assertion checks all three labels. Several tests rely on state the app keeps across screens:
 * the open-count database and the notification setting in the "setting" preferences.
 */
package app.club.appic.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The main screen's jobs: the grid of supported installed apps, opening one, the site tiles, "See
 * all", the notification and its setting, and forgetting an uninstalled app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        // The data task runs in place; its results still reach the screen through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        packageManager = shadowOf(app.getPackageManager());
        // The labels set here are the names the grid shows; the third package gets no row, which
        // is how the first test sees that unsupported apps are left out.
        install("com.facebook.katana", "Facebook");
        install("com.protect.applock", "App Lock");
        install("com.example.unsupported", "Unsupported");
        install("com.whatsapp", "WhatsApp");
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
    }

    private MainActivity startMain() {
        // setup() runs create, start and resume, which begins loading; the idle then delivers the
        // loaded data that was posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(RecyclerView grid) {
        // A RecyclerView creates view holders only during layout, and
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the grid gets a
        // tall 1080 by 5000 box to fit every row.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            android.view.View row = grid.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.install_tv_name) + "|" + text(row, R.id.item_install_last_open) + "|" + text(row, R.id.item_install_time));
        }
        return rows;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void mainScreenShowsSupportedInstalledAppsPinnedFirstAndTheWholeCatalogue() {
        MainActivity activity = startMain();

        RecyclerView grid = activity.findViewById(R.id.home_main_rv_install);
        List<String> rows = rows(grid);
        // An empty last-open label and a count of 0 mean the app was never opened; only this
        // package's position is fixed, the other two rows are checked for presence, so their order
        // is free.
        assertEquals("App Lock||0", rows.get(0));
        assertEquals(3, rows.size());
        assertTrue(rows.contains("Facebook||0"));
        assertTrue(rows.contains("WhatsApp||0"));

        RecyclerView strip = activity.findViewById(R.id.home_main_rv_no_install);
        assertEquals(ListSite.getInstance(app).entityItemNoInstalls.size(), strip.getAdapter().getItemCount());
        // The catalogue size is pinned at 53 as well as matched against the ListSite singleton, so
        // a change to the catalogue shows up here.
        assertEquals(53, strip.getAdapter().getItemCount());
    }

    @Test
    public void openingAnAppCountsItAndTheReloadedGridShowsTheCount() {
        MainActivity activity = startMain();
        RecyclerView grid = activity.findViewById(R.id.home_main_rv_install);
        rows(grid);
        // Row 0 is the pinned package, so this click opens it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BeautyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
        assertEquals("com.protect.applock", started.intent.getStringExtra("package"));
        // The click writes to the database before any result returns: the count goes from 0 to "1"
        // and a non-empty open date is stored.
        for (EntityInstallInfo row : new DBHelper(app).GetAllPackage()) {
            if (row.getPackageName().equals("com.protect.applock")) {
                assertEquals("1", row.getTimeOpen());
                assertFalse(row.getDateOpen().isEmpty());
            }
        }

        // Returning RESULT_OK makes the screen reload the grid, and the reloaded first row ends
        // with the count 1; the main screen also sets RESULT_OK as its own result.
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, null);
        idle();
        String first = rows((RecyclerView) activity.findViewById(R.id.home_main_rv_install)).get(0);
        assertTrue(first, first.startsWith("App Lock|") && first.endsWith("|1"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void beautyActivityLaunchesThePackageOrJustFinishes() {
        // Registering a MAIN/LAUNCHER filter gives this package a launch intent; the other package
        // gets none, which is the second case tested.
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);

        Intent open = new Intent(app, BeautyActivity.class).putExtra("type", 0).putExtra("package", "com.whatsapp");
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class, open).setup().get();
        // With a launch intent the package's activity is started and BeautyActivity finishes at
        // once.
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(beauty.isFinishing());

        open.putExtra("package", "com.facebook.katana");
        beauty = Robolectric.buildActivity(BeautyActivity.class, open).setup().get();
        // Without one nothing is started, yet the screen still finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(beauty.isFinishing());
    }

    @Test
    public void siteTileOpensItsAddressAndSeeAllShowsTheCatalogueInThreeColumns() {
        MainActivity activity = startMain();
        RecyclerView strip = activity.findViewById(R.id.home_main_rv_no_install);
        strip.measure(0, 0);
        // Laying out the strip creates its tiles; position 1 is the second catalogue entry, whose
        // address is the string resource checked below.
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(app.getString(R.string.site_twitter), web.getStringExtra("url"));

        activity.findViewById(R.id.home_rl_seeall).performClick();
        Intent seeAll = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeAllActivity.class.getName(), seeAll.getComponent().getClassName());
        // The See all intent is started by hand, since Robolectric only records started intents
        // and launches nothing itself.
        SeeAllActivity all = Robolectric.buildActivity(SeeAllActivity.class, seeAll).setup().get();
        RecyclerView catalogue = all.findViewById(R.id.viewall_rec);
        assertEquals(53, catalogue.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) catalogue.getLayoutManager()).getSpanCount());
    }

    @Test
    public void notificationIsPostedAfterLoadingUnlessTheSettingIsOff() {
        startMain();
        // Loading the main screen posts exactly one notification while the setting is on, which is
        // its default.
        assertEquals(1, shadowOf(notifications()).size());

        Switch toggle = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.notifi_switch);
        assertTrue(toggle.isChecked());
        // Turning the switch off cancels the posted notification at once and writes false under
        // "notification"; the true default in the read below means only a stored false can pass.
        toggle.setChecked(false);
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("notification", true));

        // A new main screen now posts nothing, so the stored setting is read on each load.
        startMain();
        assertEquals(0, shadowOf(notifications()).size());

        toggle.setChecked(true);
        // The false default here likewise proves that true was written.
        assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("notification", false));
    }

    @Test
    public void uninstallBroadcastDeletesOnlyThatPackagesRow() {
        DBHelper db = new DBHelper(app);
        // Rows exist for both packages so the test can tell that only the removed one is deleted.
        db.AddPackage(new EntityInstallInfo("", "0", "com.whatsapp"));
        db.AddPackage(new EntityInstallInfo("", "0", "com.facebook.katana"));

        Intent removed = new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.fromParts("package", "com.whatsapp", null));
        // Robolectric registers the manifest's receiver by action alone, so a broadcast with
        // package: data would match nothing there: it is handed to the registered receiver.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(removed.getAction())) {
                // Only receivers whose filter has the removal action are called; the removed
                // package's name travels in the intent's data as a package: URI.
                registered.broadcastReceiver.onReceive(app, removed);
            }
        }

        assertFalse(db.CheckPackage("com.whatsapp"));
        assertTrue(db.CheckPackage("com.facebook.katana"));
        db.close();
    }
}
