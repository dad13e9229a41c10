/*
 * Forwards every connectivity broadcast to the screen it was built with, calling setNetworkdetail
 * on a MainActivity1 or an ExitActivity.
 */
package app.club.appic.messenger.splashexit.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.club.appic.messenger.splashexit.activity.ExitActivity;
import app.club.appic.messenger.splashexit.activity.MainActivity1;

/**
 * Tells the screen that registered it to refresh its app list when connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private Context activity;

    public NetworkChangeReceiver(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The check uses the stored screen, not the broadcast's context; for any other kind of
        // Context the broadcast is a no-op.
        if (activity instanceof MainActivity1) {
            ((MainActivity1) activity).setNetworkdetail();
        } else if (activity instanceof ExitActivity) {
            ((ExitActivity) activity).setNetworkdetail();
        }
    }
}
