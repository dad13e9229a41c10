/*
 * Toggles the "notification" flag in the "setting" preferences, which MainActivity reads after
 * each load. The switch starts from the stored value, which is true when unset.
 */
package app.club.appic.messenger;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SettingActivity extends AppCompatActivity {
    private Switch aSwitch;
    private boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_layout);
        aSwitch = findViewById(R.id.notifi_switch);
        SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        isActive = sharedPreferences.getBoolean("notification", true);
        if (isActive) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        // One editor serves every toggle, and each change is written synchronously by commit.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning it on only stores true; nothing here reposts the notification, which
                // comes back the next time MainActivity finishes loading.
                if (b) {
                    editor.putBoolean("notification", true);
                } else {
                    // Turning it off hides the notification at once, not only on the next load.
                    MainActivity.HideNotification();
                    editor.putBoolean("notification", false);
                }
                editor.commit();
            }
        });
    }
}
