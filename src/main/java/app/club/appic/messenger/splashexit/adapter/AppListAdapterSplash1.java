/*
 * Binds a list of promoted apps to rows built from a chosen layout. Each row shows the app's name
 * and its icon fetched from the icon address, and a tap sends a store-page intent for the package.
 * The public constructor uses the menu row layout; the package-private one lets a subclass supply
 * another layout that has the same two view ids.
 */
package app.club.appic.messenger.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.club.appic.messenger.R;
import app.club.appic.messenger.splashexit.model.AppList;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The menu's strip of promoted apps. A row shows the app's icon and name; a tap opens its store
 * page.
 */
public class AppListAdapterSplash1 extends RecyclerView.Adapter<AppListAdapterSplash1.ViewHolder> {
    private Context context;
    private ArrayList<AppList> appList;
    private int layout;

    public AppListAdapterSplash1(Context context, ArrayList<AppList> appList) {
        this(context, appList, R.layout.item_applist_splash);
    }

    /**
     * Any layout passed here must contain views with ids ivAppIcon and tvAppName, since the holder
     * looks them up by those ids.
     */
    AppListAdapterSplash1(Context context, ArrayList<AppList> appList, int layout) {
        this.context = context;
        this.appList = appList;
        this.layout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppList app = appList.get(position);
        holder.tvAppName.setText(app.getAppName());
        // The launcher icon stays in place while the image downloads, so a row never shows an
        // empty icon slot during the load.
        Picasso.with(context).load(app.getAppIcon()).placeholder(R.mipmap.ic_launcher).into(holder.ivAppIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no app that handles market: links the start throws, and the user gets a
                // toast instead of a crash.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAppIcon;
        private TextView tvAppName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = itemView.findViewById(R.id.ivAppIcon);
            tvAppName = itemView.findViewById(R.id.tvAppName);
        }
    }
}
