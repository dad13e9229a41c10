/*
 * Launches another installed app by its package name and then closes itself: onCreate reads the
 * "type" and "package" extras, passes the package to openApp, and calls finish, so its own layout
 * barely shows.
 */
package app.club.appic.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class BeautyActivity extends AppCompatActivity {
  private int type;
  private String packageName;


  @Override
  public void onBackPressed() {
    // Back reports RESULT_OK to the activity that started this one for a result.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.smile_fragment);
    type=getIntent().getIntExtra("type",0);
    packageName=getIntent().getStringExtra("package");
    // type is read and logged only; nothing else here branches on it.
    Log.d("TYPE 0", type+" ");
    openApp(getApplicationContext(),packageName);
    finish();
  }

  public void openApp(Context context, String packageName) {
    PackageManager manager = context.getPackageManager();
    Intent i = manager.getLaunchIntentForPackage(packageName);
    // getLaunchIntentForPackage returns null when the package has no launcher activity or is not
    // installed, so nothing starts and the activity still finishes.
    if (i != null) {
      i.addCategory(Intent.CATEGORY_LAUNCHER);
      context.startActivity(i);
    }
  }


}
