/*
 * Shows the saved events in a swipe-to-delete RecyclerView and opens AddEventActivity to add more.
 * On first entry, tracked by a preference flag, two sample events are stored. The list is read
 * from RemembranceDataDB into events and handed to EventAdapter through its data field, and the
 * empty-state text is toggled by RemembranceDataDB.isHave after each load or delete.
 * AddEventActivity sets the shared "on_resume" preference after a save; onResume reloads only when
 * it finds that flag set, clearing it first. An error layout appears when the launching security
 * string fails SecurityVerify for this package.
 */
package com.raldator.remembrance.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldator.remembrance.core.data.RemembranceDataDB;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import i.b.m_2;

import remembrance.common.CommonUtil;
import remembrance.common.EventAdapter;

import java.util.List;

/*
 *   纪念日界面
 */
public class RemembranceDayActivity extends BFYBaseActivity {

    public static final int defaultFlag = 0;

    //侧滑菜单
    public SwipeRecyclerView recyclerView;
    //空状态
    public TextView emptyView;
    //事件列表adapter
    public EventAdapter adapter = null;
    //realm对象，用于数据增删改查
    public m_2 realm;
    //事件列表
    public List<RemembranceDataDB> events;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_remembrance_day;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = m_2.A();
        // csl_error is hidden only when securityPackageName accepts the "security" extra together
        // with this package name; otherwise it is made visible.
        findViewById(R.id.csl_error).setVisibility( SecurityVerify.securityPackageName(getPackageName(),getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        CommonUtil.adaptScreen(this, findViewById(R.id.iv_screen));

        //如果为第一次进入纪念日界面，则设置两个默认事件
        boolean isFirstInto = PreferenceUtil.getBoolean("is_first_into_event_remembrance", true);
        if (isFirstInto) {
            // The first-run flag is cleared before the defaults are written, so they are stored at
            // most once while the preference keeps its value.
            PreferenceUtil.put("is_first_into_event_remembrance", false);
            //存储默认事件
            RemembranceDataDB.saveImportanceMessage(realm, "左滑可删除事件", "2021年1月1日", false, 0, "");
            // Each default save is followed by a 20 ms sleep on this thread; both defaults use
            // timestamp 0 and an empty lunar text.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            RemembranceDataDB.saveImportanceMessage(realm, "纪念日", "2021年5月20日", false, 0, "");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        emptyView = findViewById(R.id.tv_no_data);
        //设置onResume，进入界面时刷新事件列表
        PreferenceUtil.put("on_resume", false);
        //左滑菜单
        recyclerView = findViewById(R.id.rc_event);
        // The menu creator and click listener are fields initialised with the object, so they
        // already exist when attached here.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(menuClickListener);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        adapter = new EventAdapter(this);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置adapter
        recyclerView.setAdapter(adapter);
        //更新事件列表
        if (RemembranceDataDB.isHave(realm, 1)) {
            // refreshEvents runs only when isHave(realm, 1) is true, so events stays null when the
            // store starts empty until onResume reloads after a save.
            refreshEvents();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.iv_add).setOnClickListener(this::onAddClick);


    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Launch entry point; the security string travels as the "security" extra checked in
     * initBaseView.
     */
    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, RemembranceDayActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    /**
     * The list is refreshed on return through the on_resume flag, not through an activity result.
     */
    public final void onAddClick(View v) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        startActivity(new Intent(this, AddEventActivity.class));
    }


    @Override
    public void initAnylayerShow() {
    }

    //左滑菜单
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets a single right-side delete item, dp_83 wide and as tall as the row,
            // with a white bold label over the getDeleteBackground drawable.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_83);

            SwipeMenuItem deleteItem = new SwipeMenuItem(RemembranceDayActivity.this);
            deleteItem.setBackground(ContextCompat.getDrawable(RemembranceDayActivity.this, getDeleteBackground()));
            deleteItem.setText("删除");
            deleteItem.setTextTypeface(Typeface.DEFAULT_BOLD);
            deleteItem.setTextColor(getResources().getColor(R.color.color_ffffff_100));
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    //左滑菜单点击事件
    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            int direction = menuBridge.getDirection();
            // The menu is closed before acting; only a tap on the right-side menu deletes.
            menuBridge.closeMenu();
            //右侧菜单
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                //删除事件
                RemembranceDataDB entity = events.get(adapterPosition);
                // The entity is taken from events by adapter position, so events must follow the
                // adapter's order; deleteFromRealm runs between the realm.a() and realm.s() calls.
                realm.a();
                //本地db
                entity.deleteFromRealm();
                realm.s();
                // The list is re-queried after the delete; notifyItemRemoved assumes the new list
                // is the old one minus that position, e.g. deleting position 1 of three rows
                // leaves the former rows 0 and 2.
                events = RemembranceDataDB.getAllImportanceDate(realm);
                //更新事件列表
                if (RemembranceDataDB.isHave(realm, 1)) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                adapter.data = events;
                adapter.notifyItemRemoved(adapterPosition);
            }
        }

    };


    //刷新事件列表
    public final void refreshEvents() {
        // Reloads the whole list, toggles the empty view and rebinds every row with
        // notifyDataSetChanged.
        events = RemembranceDataDB.getAllImportanceDate(realm);
        //更新事件列表
        if (RemembranceDataDB.isHave(realm, 1)) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.data = this.events;
        adapter.notifyDataSetChanged();
    }

    //左滑删除按钮背景
    public final int getDeleteBackground() {
        return R.drawable.bg_remembrance_delete_1;
    }

    //onResume，进入界面时刷新事件列表
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceUtil.getBoolean("on_resume", false)) {
            // The flag is reset before the reload, so one save causes one refresh and a resume
            // without a save does nothing.
            PreferenceUtil.put("on_resume", false);
            refreshEvents();
        }
    }
}
