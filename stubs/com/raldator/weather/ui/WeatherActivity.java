// Stand-in for the maker's weather module (not in this source): a plain screen showing its title and extras.
package com.raldator.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** 天气 */
public class WeatherActivity extends AppCompatActivity {

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("天气");
        TextView extras = new TextView(this);
        extras.setText("security: " + getIntent().getStringExtra("security"));
        layout.addView(title);
        layout.addView(extras);
        setContentView(layout);
    }
}
