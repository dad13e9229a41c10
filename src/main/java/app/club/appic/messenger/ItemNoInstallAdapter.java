/*
 * Shows a list of entries, each with a logo drawable and a name, as RecyclerView rows, and opens a
 * web page inside the app when a row is tapped. The adapter inflates one of two row layouts,
 * chosen once by the constructor's type value. It keeps the parent's Context from
 * onCreateViewHolder, and each row's click listener later uses that Context to look up strings and
 * show pages. A tap matches the entry's name against a chain of string resources and shows the
 * paired site resource in a FinestWebView. A static helper separately opens a package's store
 * page, falling back to the web listing.
 */
package app.club.appic.messenger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;

import java.util.List;

/**
 * The adapter keeps the caller's list reference as given. Edits made to that list outside show up
 * only after the caller sends RecyclerView the matching notify call.
 */
public class ItemNoInstallAdapter extends RecyclerView.Adapter<ItemNoInstallAdapter.MyViewHolder> {
    /**
     * Adapter positions are used directly as indices into this list, so the list order is the row
     * order.
     */
    private List<EntityItemNoInstall> sites;
    private Context context;
    private View itemView;
    /**
     * A value of 1 selects item_no_install. Any other value, including 0, selects
     * item_no_install_type_0.
     */
    private int type;

    /**
     * The list is stored as given, with no copy. A null list would throw as soon as getItemCount
     * is called.
     */
    public ItemNoInstallAdapter(List<EntityItemNoInstall> sites, int type) {
        this.sites = sites;
        this.type = type;
    }

    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app available, fall back to the web listing
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    @Override
    public int getItemCount() {
        // The row count always equals the list size, so an empty list shows no rows.
        return sites.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The entity is captured as final so the anonymous listener below reads it. Each bind
        // installs a new listener, which replaces the old one. A recycled holder therefore opens
        // the site for the entry it shows now, not the one it showed before.
        final EntityItemNoInstall entity = sites.get(position);
        // getImage must return a drawable resource id, because setImageResource takes a resource
        // id and not a bitmap.
        holder.imgLogo.setImageResource(sites.get(position).getImage());
        holder.tvName.setText(sites.get(position).getName());

        // The listener is set on the LinearLayout found in the holder, not on the root itemView.
        // Only taps on that view start navigation.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching compares the displayed name with the localized app-name strings, using
                // case-sensitive equals and calling getString again on every tap. Branches are
                // tried in order and the first match wins. For example, a name equal to
                // app_name_twitter fails this first test and opens site_twitter. An entity name
                // must be non-null, because equals is called on it.
                if (entity.getName().equals(context.getString(R.string.app_name_facebook))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_facebook));
                } else if (entity.getName().equals(context.getString(R.string.app_name_twitter))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_twitter));
                } else if (entity.getName().equals(context.getString(R.string.app_name_instagram))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_instagram));
                } else if (entity.getName().equals(context.getString(R.string.app_name_snapchat))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_snapchat));
                } else if (entity.getName().equals(context.getString(R.string.app_name_dailymotion))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_dailymotion));
                } else if (entity.getName().equals(context.getString(R.string.app_name_vk))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vk));
                } else if (entity.getName().equals(context.getString(R.string.app_name_pinterest))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_pinterest));
                } else if (entity.getName().equals(context.getString(R.string.app_name_outlook))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_outlook));
                } else if (entity.getName().equals(context.getString(R.string.app_name_gmail))) {
                    // The Gmail name is paired with the site_google_mail resource, so the app-name
                    // and site resource names do not always share a suffix.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_google_mail));
                } else if (entity.getName().equals(context.getString(R.string.app_name_quora))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_quora));
                } else if (entity.getName().equals(context.getString(R.string.app_name_yahoo_messenger))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yahoo_messenger));
                } else if (entity.getName().equals(context.getString(R.string.app_name_aol))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_aol));
                } else if (entity.getName().equals(context.getString(R.string.app_name_yandex_mail))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yandex));
                } else if (entity.getName().equals(context.getString(R.string.app_name_vine))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vine));
                } else if (entity.getName().equals(context.getString(R.string.app_name_badoo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_badoo));
                } else if (entity.getName().equals(context.getString(R.string.app_name_flickr))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_flickr));
                } else if (entity.getName().equals(context.getString(R.string.app_name_9gag))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_9gag));
                } else if (entity.getName().equals(context.getString(R.string.app_name_google_plus))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_google_plus));
                } else if (entity.getName().equals(context.getString(R.string.app_name_zoosk))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_zoosk));
                } else if (entity.getName().equals(context.getString(R.string.app_name_vimeo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vimeo));
                } else if (entity.getName().equals(context.getString(R.string.app_name_linkedin))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_linkedin));
                } else if (entity.getName().equals(context.getString(R.string.app_name_flipboard))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_flipboard));
                } else if (entity.getName().equals(context.getString(R.string.app_name_topface))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_topface));
                } else if (entity.getName().equals(context.getString(R.string.app_name_my_space))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_myspace));
                } else if (entity.getName().equals(context.getString(R.string.app_name_mocospace))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_mocospace));
                } else if (entity.getName().equals(context.getString(R.string.app_name_mail_ru))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_mail_ru));
                } else if (entity.getName().equals(context.getString(R.string.app_name_plenty_of_fish))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_pof));
                } else if (entity.getName().equals(context.getString(R.string.app_name_buzzfeed))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_buzzfeed));
                } else if (entity.getName().equals(context.getString(R.string.app_name_weheartit))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_weheartit));
                } else if (entity.getName().equals(context.getString(R.string.app_name_yelp))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yelp));
                } else if (entity.getName().equals(context.getString(R.string.app_name_sound_cloud))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_soundcloud));
                } else if (entity.getName().equals(context.getString(R.string.app_name_fandango))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_fandango));
                } else if (entity.getName().equals(context.getString(R.string.app_name_cyworld))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_cyworld));
                } else if (entity.getName().equals(context.getString(R.string.app_name_digg))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_digg));
                } else if (entity.getName().equals(context.getString(R.string.app_name_classmates))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_classmates));
                } else if (entity.getName().equals(context.getString(R.string.app_name_matchandtalk))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_matchandtalk));
                } else if (entity.getName().equals(context.getString(R.string.app_name_meetme))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_meetme));
                } else if (entity.getName().equals(context.getString(R.string.app_name_last_fm))) {
                    // The Last.fm name opens the site_last resource.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_last));
                } else if (entity.getName().equals(context.getString(R.string.app_name_twoo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_twoo));
                } else if (entity.getName().equals(context.getString(R.string.app_name_box))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_box));
                } else if (entity.getName().equals(context.getString(R.string.app_name_ok))) {
                    // The app_name_ok entry is paired with site_ok_ru.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_ok_ru));
                } else if (entity.getName().equals(context.getString(R.string.app_name_wayn))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_wayn));
                } else if (entity.getName().equals(context.getString(R.string.app_name_slack))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_slack));
                } else if (entity.getName().equals(context.getString(R.string.app_name_netflix))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_netflix));
                } else if (entity.getName().equals(context.getString(R.string.app_name_medium))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_medium));
                } else if (entity.getName().equals(context.getString(R.string.app_name_meetup))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_meetup));
                } else if (entity.getName().equals(context.getString(R.string.app_name_whatsapp))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_whatsapp));
                } else if (entity.getName().equals(context.getString(R.string.app_name_weibo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_weibo));
                } else if (entity.getName().equals(context.getString(R.string.app_name_kakao))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_kakao));
                } else if (entity.getName().equals(context.getString(R.string.app_name_Line))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_line));
                } else if (entity.getName().equals(context.getString(R.string.app_name_facebook_messenger))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_fb_mess));
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain the three ids the holder looks up. Otherwise findViewById
        // returns null, and binding fails when it sets the image, text or listener.
        if (type == 1)
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_install, parent, false);
        else itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_install_type_0, parent, false);
        // Context is taken from the parent on every create, so it is always set before any bind
        // can build a click listener that reads it. Before the first create it is null.
        context = parent.getContext();

        // The itemView field serves only to hand the inflated view to the holder. Each call
        // overwrites it, so it holds only the most recent row.
        return new MyViewHolder(itemView);
    }

    /**
     * This holder is a non-static inner class, so every instance holds an implicit reference to
     * the enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in both row layouts chosen in onCreateViewHolder, because the
            // holder is built the same way for either one.
            imgLogo = itemView.findViewById(R.id.item_no_instance_logo);
            tvName = itemView.findViewById(R.id.item_no_instance_name);
            // This is the clickable container that onBindViewHolder attaches the listener to. It
            // is looked up inside the row by id, not assumed to be the root view.
            item = itemView.findViewById(R.id.item_no_install);
        }
    }

}
