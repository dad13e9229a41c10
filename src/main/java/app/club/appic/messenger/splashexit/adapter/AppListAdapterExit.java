package app.club.appic.messenger.splashexit.adapter;

import android.content.Context;

import app.club.appic.messenger.R;
import app.club.appic.messenger.splashexit.model.AppList;

import java.util.ArrayList;

/**
 * The exit screen's grid of promoted apps: the menu strip's rows in a grid cell layout.
 */
public class AppListAdapterExit extends AppListAdapterSplash1 {

    public AppListAdapterExit(Context context, ArrayList<AppList> appList) {
        super(context, appList, R.layout.item_applist_exit);
    }
}
