/*
 * Robolectric tests of the launch, menu and exit screens against a real HTTP server started on a
 * free local port for each test. The server answers from files under stubs/server, and the static
 * URLs and links in Globals are pointed at it or reset before each test, because that static state
 * outlives a single test. The tests load a screen's list by sending a connectivity broadcast and
 * then running the main looper, which connectivityChanged does.
 */
package app.club.appic.messenger.splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.club.appic.messenger.MainActivity;
import app.club.appic.messenger.R;
import app.club.appic.messenger.WebviewActivity;
import app.club.appic.messenger.splashexit.activity.ExitActivity;
import app.club.appic.messenger.splashexit.activity.FirstSplashActivity;
import app.club.appic.messenger.splashexit.activity.MainActivity1;
import app.club.appic.messenger.splashexit.activity.SplashActivity;
import app.club.appic.messenger.splashexit.global.Globals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The launch, menu and exit jobs, with the app-list server's data from stubs/server served on
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    private static final Path SERVER_DATA = Paths.get("stubs", "server");
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path minus its leading slash names a file under stubs/server; for
            // example /exit.json reads stubs/server/exit.json.
            Path file = SERVER_DATA.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file gets 404 with length -1, meaning no body, which fetch turns
            // into null; the missing.json test relies on this.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Globals.splashstr = base + "splash.json";
        Globals.exitstr = base + "exit.json";
        // Fresh lists and about:blank links mean any list or link seen later came from this test's
        // server answers.
        Globals.splashAppList = new ArrayList<>();
        Globals.exitAppList = new ArrayList<>();
        Globals.accountLink = "about:blank";
        Globals.privacyPolicy = "about:blank";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android tells a screen's receiver of the connection as it registers. */
    private void connectivityChanged() {
        // The broadcast reaches the screen's NetworkChangeReceiver, which calls setNetworkdetail;
        // the idle then runs the queued onPostExecute that delivers the list.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static Set<String> names(RecyclerView list) {
        list.measure(0, 0);
        // Layout creates the view holders read below; a 2000-pixel height fits every row of these
        // short lists.
        list.layout(0, 0, 1080, 2000);
        // A set ignores order, so the assertions do not depend on the order the server lists apps
        // in.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvAppName)).getText().toString());
        }
        return names;
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchGoesFromTheSplashThroughSplashActivityToTheMenuStrip() {
        FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        assertTrue(first.findViewById(R.id.ad_skip_progress).isShown());
        // Three seconds of looper time is enough for the splash to start SplashActivity and finish
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent splash = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(first.isFinishing());

        SplashActivity holder = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // SplashActivity starts the menu for a result straight from onCreate.
        Intent menuIntent = shadowOf(holder).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity1.class.getName(), menuIntent.getComponent().getClassName());

        MainActivity1 menu = Robolectric.buildActivity(MainActivity1.class, menuIntent).setup().get();
        connectivityChanged();
        assertEquals(new HashSet<>(Arrays.asList("Photo Frames", "Flashlight", "Music Player")), names((RecyclerView) menu.findViewById(R.id.rvApplist)));
    }

    @Test
    public void menuShowsServedAppsCachesThemAndOpensItsEntries() {
        MainActivity1 menu = Robolectric.buildActivity(MainActivity1.class).setup().get();
        connectivityChanged();

        RecyclerView strip = menu.findViewById(R.id.rvApplist);
        assertEquals(3, names(strip).size());
        // The raw answer is cached under "splash_json", the key the offline test fills by hand.
        assertTrue(Globals.getPrefString(app, "splash_json").contains("com.example.promo.flashlight"));

        menu.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), started(menu));
        menu.findViewById(R.id.txtMore).performClick();
        // setUp set accountLink to about:blank, so this market search link must have come from
        // splash.json's ac_link.
        assertEquals("market://search?q=app.club.appic", shadowOf(menu).getNextStartedActivity().getDataString());
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each promoted package in splash.json starts with com.example.promo., so the first row's
        // store link does too whatever order the rows have.
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.promo."));

        menu.onBackPressed();
        // Result 101 is the code SplashActivity answers by opening the exit screen.
        assertEquals(101, shadowOf(menu).getResultCode());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuOfflineShowsTheCachedList() throws Exception {
        // The cache holds the very file the server would send, and the null active network makes
        // Globals.CheckNet false, so the three names shown are expected from the cache.
        Globals.setPrefString(app, "splash_json", new String(Files.readAllBytes(SERVER_DATA.resolve("splash.json")), "UTF-8"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity1 menu = Robolectric.buildActivity(MainActivity1.class).setup().get();
        connectivityChanged();

        assertEquals(3, names((RecyclerView) menu.findViewById(R.id.rvApplist)).size());
    }

    @Test
    public void splashActivityRoutesBetweenMenuAndExit() {
        SplashActivity holder = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(holder);
        Intent menu = shadow.getNextStartedActivityForResult().intent;

        // Each receiveResult calls onActivityResult: 101 opens the exit screen, a cancel reopens
        // the menu, and RESULT_OK finishes the holder.
        shadow.receiveResult(menu, 101, null);
        Intent exit = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        shadow.receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity1.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        shadow.receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(holder.isFinishing());
    }

    @Test
    public void exitShowsServedAppsAndConfirmsThroughTheThankYouDialog() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        connectivityChanged();
        assertEquals(4, names((RecyclerView) exit.findViewById(R.id.rvApplist)).size());

        View bar = exit.findViewById(R.id.llBottom);
        // The bottom bar stays hidden while the list shows and appears on back.
        assertEquals(View.GONE, bar.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, bar.getVisibility());

        exit.findViewById(R.id.tvprivacyandpolicy).performClick();
        Intent privacy = shadowOf(exit).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), privacy.getComponent().getClassName());
        // Like the account link, this privacy address was reset in setUp, so it was read from
        // exit.json's privacy_link even though it equals the compiled-in default.
        assertEquals("http://localhost:8000/privacy.html", privacy.getStringExtra("site"));

        exit.findViewById(R.id.llYes).performClick();
        android.app.Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        // Closing through the thank-you dialog sets RESULT_OK, which SplashActivity treats as a
        // confirmed exit.
        thanks.findViewById(R.id.exit_dialog).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitWithAFailedListShowsTheBarAndNoReturnsToTheMenu() {
        // This path has no file, so the server answers 404 and the listener receives null.
        Globals.exitstr = base + "missing.json";
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        connectivityChanged();

        // With no list the bar is visible at once without a back press, and the shared exit list
        // stays empty.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.llBottom).getVisibility());
        assertEquals(0, Globals.exitAppList.size());
        exit.findViewById(R.id.llNo).performClick();
        // No gives a cancel, on which SplashActivity reopens the menu.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
    }
}
