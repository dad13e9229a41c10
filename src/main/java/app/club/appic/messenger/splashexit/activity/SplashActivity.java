package app.club.appic.messenger.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the app between the menu and the exit screen: back on the menu (101) opens the exit
 * screen, a confirmed exit (RESULT_OK) closes the app, anything else shows the menu again.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, MainActivity1.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            startActivityForResult(new Intent(this, ExitActivity.class), 2);
        } else if (resultCode == RESULT_OK) {
            finish();
        } else {
            startActivityForResult(new Intent(this, MainActivity1.class), 1);
        }
    }
}
