/*
 * Holds one process-wide, fixed list of site entries, each pairing a localized label from string
 * resources with a launcher icon resource. getInstance builds the list on its first call by
 * running AddataToList through the constructor, then returns that same object every time after, so
 * MainActivity's horizontal strip and SeeAllActivity's grid read the very same ArrayList. The
 * Context is read only while the list is built, so the labels keep the language in effect at that
 * moment for as long as the cached instance lives.
 */
package app.club.appic.messenger;

import android.content.Context;

import java.util.ArrayList;

public class ListSite {
    /**
     * Public and mutable: callers get this list itself, not a copy, so an add or remove made
     * through one screen shows up in the other. Entries keep the insertion order of AddataToList.
     */
    public ArrayList<EntityItemNoInstall> entityItemNoInstalls = new ArrayList<>();
    /**
     * Null until the first getInstance call; it is set once and never cleared here.
     */
    private static ListSite instance;
    /**
     * Only AddataToList reads it. getInstance passes whatever Context its first caller supplies,
     * and both callers here pass the application context.
     */
    private Context context;

    /**
     * Because the constructor is public, calling it directly gives a fresh, separate list that
     * bypasses the cached instance. The list is filled before the constructor returns, so no
     * caller sees it half-built.
     */
    public ListSite(Context context) {
        this.context = context;
        AddataToList();
    }

    /**
     * Appends 53 entries in a fixed order, and that order is the display order in both adapters.
     * It is called once per construction; a second call would append another copy of all 53
     * entries, since nothing checks for duplicates.
     */
    private void AddataToList() {
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook), R.mipmap.fp_facebook));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twitter), R.mipmap.fp_twitter));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_instagram), R.mipmap.fp_instagram));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_snapchat), R.mipmap.fp_snapchat));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_dailymotion), R.mipmap.fp_dailymotion));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vk), R.mipmap.fp_vk));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_pinterest), R.mipmap.fp_pinterest));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_outlook), R.mipmap.fp_outlook));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_gmail), R.mipmap.fp_google_mail));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_quora), R.mipmap.fp_quora));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yahoo_messenger), R.mipmap.fp_yahoo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook_messenger), R.mipmap.ic_facebook_mes));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_aol), R.mipmap.fp_aol));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yandex_mail), R.mipmap.fp_yandex));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vine), R.mipmap.fp_vine));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_badoo), R.mipmap.fp_badoo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flickr), R.mipmap.fp_flickr));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_9gag), R.mipmap.fp_9gag));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_google_plus), R.mipmap.fp_google_plus));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_zoosk), R.mipmap.fp_zoosk));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vimeo), R.mipmap.fp_vimeo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_linkedin), R.mipmap.fp_linkedin));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flipboard), R.mipmap.fp_flipboard));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_topface), R.mipmap.fp_topface));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_my_space), R.mipmap.fp_myspace));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mocospace), R.mipmap.fp_thumbnail));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_tumblr), R.mipmap.fp_tumblr));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_reddit), R.mipmap.fp_reddit));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mail_ru), R.mipmap.fp_mailru));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_plenty_of_fish), R.mipmap.fp_aaeaaq));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_buzzfeed), R.mipmap.fp_buzzfeed));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weheartit), R.mipmap.fp_weheartit));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yelp), R.mipmap.fp_yelp));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_sound_cloud), R.mipmap.fp_sound_cloud));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_fandango), R.mipmap.fp_fandango));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_cyworld), R.mipmap.fp_cyworld));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_digg), R.mipmap.fp_digg));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_classmates), R.mipmap.fp_classmates_media));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_matchandtalk), R.mipmap.fp_136e5a));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetme), R.mipmap.fp_oyybaf));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_last_fm), R.mipmap.fp_lastfm));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twoo), R.mipmap.fp_pyybafil));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_box), R.mipmap.fp_boxlogo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_ok), R.mipmap.fp_q4ybaf));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_wayn), R.mipmap.fp_33890));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_slack), R.mipmap.slak));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_netflix), R.mipmap.fp_netflix));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_medium), R.mipmap.fp_medium));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetup), R.mipmap.fp_meetup));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_whatsapp), R.mipmap.ic_whatapp));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weibo), R.mipmap.ic_weibo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_kakao), R.mipmap.ic_kakao));
        // Last of the 53 entries; a line added here puts the new site at the end of both the
        // horizontal strip and the see-all grid.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_Line), R.mipmap.ic_line));

    }

    /**
     * Lazy singleton: the first call builds the list, and every later call returns that object and
     * ignores its context argument. There is no locking, so it relies on single-thread use; both
     * callers here run it on the main thread.
     */
    public static ListSite getInstance(Context context) {
        if (instance == null) {
            // Example: MainActivity's setupView calls first and builds the list, and opening
            // SeeAllActivity then reuses it without reading resources again.
            instance = new ListSite(context);
        }
        return instance;
    }


}
