// Stand-in for the maker's countdown module (not in this source): a plain screen showing its title and extras.
package com.raldator.countdown.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** 倒计日 */
public class CountdownDayActivity extends AppCompatActivity {

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, CountdownDayActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("倒计日");
        TextView extras = new TextView(this);
        extras.setText("security: " + getIntent().getStringExtra("security"));
        layout.addView(title);
        layout.addView(extras);
        setContentView(layout);
    }
}
