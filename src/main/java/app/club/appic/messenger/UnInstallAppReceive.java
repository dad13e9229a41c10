package app.club.appic.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UnInstallAppReceive extends BroadcastReceiver {
    private DBHelper dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        dbHelper = new DBHelper(context);
        // The data is "package:<name>"; its scheme-specific part is the package key. A row is
        // deleted only if one exists.
        if (dbHelper.CheckPackage(intent.getData().getSchemeSpecificPart())) {
            dbHelper.DeletePackage(intent.getData().getSchemeSpecificPart());
        }
    }
}
