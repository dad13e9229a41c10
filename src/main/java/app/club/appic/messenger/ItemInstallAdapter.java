/*
 * Shows a list of EntityInstallInfo entries as RecyclerView rows with date, open count, name and
 * icon. Tapping a row asks MainActivity to start BeautyActivity for a result with request code
 * 1001, which launches the entry's package. Right after that, UpdateDb stores the current time and
 * the count plus one through DBHelper. The context and DBHelper used by the click handler are
 * captured when a holder is created.
 */
package app.club.appic.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {
  private List<EntityInstallInfo> installInfos;
  /**
   * Set from the parent view in onCreateViewHolder; the click handler casts it to MainActivity.
   */
  private Context context;
  private DBHelper dbHelper;

  public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView tvLastOpen, tvTimeOpen, tvName;
    public ImageView ivLogo;
    public LinearLayout layoutTotal;

    public MyViewHolder(View view) {
      super(view);
      tvLastOpen = view.findViewById(R.id.item_install_last_open);
      tvTimeOpen = view.findViewById(R.id.item_install_time);
      tvName = view.findViewById(R.id.install_tv_name);
      ivLogo = view.findViewById(R.id.install_iv_logo);
      layoutTotal=view.findViewById(R.id.install_layout_total);
    }
  }


  public ItemInstallAdapter(List<EntityInstallInfo> list) {
    this.installInfos = list;
  }

  @Override
  public ItemInstallAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_install, parent, false);
    // Each new holder reassigns context and replaces dbHelper with a new instance.
    context=parent.getContext();
    dbHelper = new DBHelper(context);
    return new ItemInstallAdapter.MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final ItemInstallAdapter.MyViewHolder holder, int position) {
    // The listener captures the item bound at this position, so a recycled row clicks through to
    // its latest item.
    final EntityInstallInfo installInfo = installInfos.get(position);
    holder.tvLastOpen.setText(installInfo.getDateOpen());
    holder.tvTimeOpen.setText(installInfo.getTimeOpen());
    holder.tvName.setText(installInfo.getAppName());
    holder.ivLogo.setImageDrawable(installInfo.getImage());
    holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The context must be a MainActivity, or the cast below throws ClassCastException.
        Intent intent=new Intent(context,BeautyActivity.class);
        intent.putExtra("type",0);
        intent.putExtra("package",installInfo.getPackageName());
        ((MainActivity) context).startActivityForResult(intent, 1001);
        // The database is written right after the launch request, not when the result returns, and
        // the in-memory item is not changed, so the row keeps its old text until the list is
        // rebuilt.
        UpdateDb(installInfo);
      }
    });

  }

  @Override
  public int getItemCount() {
    return installInfos.size();
  }


  public void openApp(Context context, String packageName) {
    PackageManager manager = context.getPackageManager();
    Intent i = manager.getLaunchIntentForPackage(packageName);
    if (i != null) {
      i.addCategory(Intent.CATEGORY_LAUNCHER);
      // Starts the launcher activity of the package only when one exists; otherwise it returns
      // silently.
      context.startActivity(i);
    }
  }

  // Stores the current time as last open date and increments the open counter
  private void UpdateDb(EntityInstallInfo info) {
    // The date uses the pattern "yyyy-MM-dd : HH-mm", and the count is parsed and incremented, so
    // "4" is stored as "5". A null or non-numeric timeOpen throws NumberFormatException before
    // anything is written.
    dbHelper.UpdatePackage(new EntityInstallInfo(new SimpleDateFormat("yyyy-MM-dd : HH-mm").format(Calendar.getInstance().getTime()), String.valueOf(Integer.parseInt(info.getTimeOpen()) + 1), info.getPackageName()));
    // Closing the helper closes its open database; the next call reopens it.
    dbHelper.close();
  }
}
