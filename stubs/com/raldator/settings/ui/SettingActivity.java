// Stand-in for the maker's settings module (not in this source): a plain screen showing its title and extras.
package com.raldator.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

/** 设置 */
public class SettingActivity extends AppCompatActivity {

    public static void startActivity(Context context, String security, int iconRes, int colorRes, String text, String[] dependencies) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("security", security);
        intent.putExtra("icon", iconRes);
        intent.putExtra("color", colorRes);
        intent.putExtra("text", text);
        intent.putExtra("dependencies", dependencies);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("设置");
        TextView extras = new TextView(this);
        Intent intent = getIntent();
        extras.setText("security: " + intent.getStringExtra("security")
                + "\nicon: " + intent.getIntExtra("icon", 0)
                + "\ncolor: " + intent.getIntExtra("color", 0)
                + "\ntext: " + intent.getStringExtra("text")
                + "\ndependencies: " + Arrays.toString(intent.getStringArrayExtra("dependencies")));
        layout.addView(title);
        layout.addView(extras);
        setContentView(layout);
    }
}
