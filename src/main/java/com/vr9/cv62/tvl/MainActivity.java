/*
 * Main screen with six tabs backed by six fragments. Each fragment is created up front but added
 * to fl_content only the first time its tab is chosen; after that, switching only hides and shows
 * fragments, so each keeps its views and state. The tab texts are recoloured on every switch to
 * mark the active one. Tab 0 is opened during setup.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.YearEndBonusFragment;

import app.main.ui.CountdownFragment;
import app.main.ui.TaxFragment;
import app.main.util.UpdateDialog;

/**
 * 主界面：六个标签页，首次选中时添加对应的 Fragment，之后切换显示
 */
public class MainActivity extends BaseActivity {
    /**
     * Parallel to fragments: tab i always opens fragments[i], so both arrays must keep the same
     * order and length.
     */
    public static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_tax, R.id.tab_countdown, R.id.tab_bonus, R.id.tab_tools, R.id.tab_setting};
    public final Fragment[] fragments = {new HomeFragment(), new TaxFragment(), new CountdownFragment(), new YearEndBonusFragment(), new GeneralFragment(), new SettingFragment()};
    /**
     * -1 means no tab is shown yet, which tells selectTab there is nothing to hide.
     */
    public int currentTab = -1;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        // Opens the first tab before anything else.
        selectTab(0);
        // 通知被关闭时提示用户开启
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            UpdateDialog.showUpdateDialog(this);
        }
    }

    public void selectTab(int index) {
        // Re-tapping the active tab commits nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // Adds the fragment on its first selection and only shows it afterwards.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        // Committed synchronously, so isAdded already holds on the next tab switch.
        transaction.commitNow();
        // Updated only after the commit has run.
        currentTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_f35b4f_100 : R.color.color_b9b9b9_100));
        }
    }
}
