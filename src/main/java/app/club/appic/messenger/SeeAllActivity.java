/*
 * Shows every ListSite entry in a three-column grid, reading the same list object as
 * MainActivity's strip, so both screens list the sites in one order.
 */
package app.club.appic.messenger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class SeeAllActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RelativeLayout rlAds;
    private ItemNoInstallAdapter itemNoInstall;
    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all);
        recyclerView = findViewById(R.id.viewall_rec);
        rlAds = findViewById(R.id.adsLayout);
        // Builds the list on first use if MainActivity has not already done so.
        entityItemNoInstalls = ListSite.getInstance(getApplicationContext()).entityItemNoInstalls;
        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstalls, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(itemNoInstall);

    }
}
