/*
 * Shows one page of eight ringtone rows, where tapping a row plays or pauses it and tapping its
 * label saves the sound as an mp3 file. Each row maps into the shared RingtoneData tables by
 * (startIndex + row) modulo the table length. keyPrefix is put before the title to form the key
 * stored in RingtoneData.playingKey, so the same title on two pages gives two different keys.
 * Playback goes through the static RingtonePlayer, whose listeners are rebound to the tapped row.
 * Those listeners and the adapter's own clicks post payload refreshes, which redraw only the play
 * icon and the save label.
 */
package ringtones.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import ringtones.player.PermissionUtil;
import ringtones.player.RingtonePlayer;

import java.io.File;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Static, so one value is shared by every adapter instance; playItem redraws the row stored
     * here and then stores the tapped row.
     */
    public static int lastPlayedPosition;  // 记录最后一次播放铃声的位置
    /**
     * Offset into the RingtoneData tables for this page. Row r uses entry (startIndex + r) % 15
     * with the 15-entry tables, so startIndex 7 and row 7 give entry 14.
     */
    public int startIndex = 0;
    public PermissionRequester permissionRequester;
    /**
     * Put before titles to build playingKey. playItem treats a playingKey that does not contain
     * this prefix as belonging to another page.
     */
    public String keyPrefix = "";
    /**
     * The play and save paths cast this to RingtonesView.StopPlaybackListener, and startCallback
     * to RingtonesView.StartPlaybackListener, to reach their ringtonesView. A null value skips
     * those refreshes.
     */
    public RingtonesView.ItemCallback stopCallback = null;
    public RingtonesView.PageCallback startCallback = null;
    public RingtoneAdapter(Context context, int styleIndex, String keyPrefix, PermissionRequester permissionRequester, RingtonesView.ItemCallback stopCallback, RingtonesView.PageCallback startCallback) {
            this.startIndex = styleIndex;
            this.context = context;
            this.keyPrefix = keyPrefix;
            this.permissionRequester = permissionRequester;
            this.stopCallback = stopCallback;
            this.startCallback = startCallback;
        }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mp3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Forwards to the typed overload below; every holder comes from onCreateViewHolder, so the
        // cast holds.
        onBindViewHolder((ItemHolder) holder, position);
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView never hands a
        // holder bound at one row to a different row.
        return position;
    }
    /**
     * 绑定数据到 ViewHolder 中
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position 数据的位置
     */
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Log.e("232313", "onBindViewHolder:刷新 "+keyPrefix +position);
        // Views are looked up on every full bind and kept in the holder. The payload bind below
        // reads nameText, so it depends on this full bind having run first.
        holder.nameText = holder.itemView.findViewById(R.id.tv_name);
        holder.timeText = holder.itemView.findViewById(R.id.tv_time);
        holder.playIcon = holder.itemView.findViewById(R.id.iv_player);
        holder.root = holder.itemView.findViewById(R.id.rtl_default);
        holder.coverIcon = holder.itemView.findViewById(R.id.iv_icon);
        // Cover and title use the same wrapped index. With the 15-entry tables, a page starting at
        // 7 shows entries 7 through 14.
        holder.coverIcon.setImageResource(RingtoneData.coverIds[(startIndex +holder.getAdapterPosition()) % RingtoneData.titleNames.length]);
        holder.downloadText=holder.itemView.findViewById(R.id.tv_download_ringtone);
        String currentName = RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length];
        holder.nameText.setText(currentName);
        // 查询是否为正在播放的项目
        if (RingtoneData.playingKey.equals(keyPrefix+holder.nameText.getText().toString())) {
            // Only the row whose prefixed title equals playingKey shows the on icon, and only
            // while RingtonePlayer is not paused. Every other row shows the off icon.
            if (RingtonePlayer.paused) {
                holder.playIcon.setImageResource(R.mipmap.icon_player_off);  // 暂停状态
            } else {
                holder.playIcon.setImageResource(R.mipmap.icon_player_on);  // 播放状态
            }
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setImageResource(R.mipmap.icon_player_off);  // 默认状态
        }
        // The click handlers capture the bind-time position. playItem and onDownloadClick check
        // getAdapterPosition for the range but use the captured position for the raw resource
        // index.
        holder.root.setOnClickListener(v -> {
            playItem(holder, holder, position, v);
        });
        holder.downloadText.setOnClickListener(v -> {
            onDownloadClick(holder, holder, position, v);
        });
        // 当前tab标记已下载手机的mp3文件
        if (PreferenceUtil.getString("mp3", "").equals(RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length])) {
            holder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone_already), null, null);
            // 设置文本为已经下载
            holder.downloadText.setText("已经下载");
        } else {
            holder.downloadText.setText("下载铃声");
            holder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone), null, null);
        }
        // 查string获取音频时间
        if (PreferenceUtil.getString(RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length], "").equals("")) {
            // The duration text is cached in preferences under the title, so each raw file is
            // probed once. A failed probe yields "00:00:00", which is cached like any other value.
            PreferenceUtil.put(RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length], RingtonePlayer.getRawFileDurationText(context,RingtoneData.rawIds[(startIndex+position) % RingtoneData.rawIds.length]));
        }
        holder.timeText.setText(PreferenceUtil.getString(RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length], ""));
        // 在有权限的条件下，来实现下载铃声的记录显示
        if (PermissionUtil.hasPermissions(context,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})){
            // 查找当前位置是否已经保存的mp3文件
            File file = new File(RingtonePlayer.ringtoneDir + File.separator + RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length] + ".mp3");
            if (file.exists()) { // 如果文件存在，修改按钮文本和图标
                holder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone_already), null, null);
                holder.downloadText.setText("已经下载");
            } else { // 如果文件不存在，设置按钮文本和图标为下载
                holder.downloadText.setText("下载铃声");
                holder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone), null, null);
            }
        }else { // 没有权限时，设置按钮文本和图标为下载
            holder.downloadText.setText("下载铃声");
            holder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone), null, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Non-empty payloads come from this adapter's notifyItemChanged(position, 1) calls; an
        // empty list means a full rebind.
        ItemHolder itemHolder = (ItemHolder) holder;
        if (payloads.isEmpty()){
            onBindViewHolder(itemHolder, position);
        }else {
            // In a partial rebind only the play icon and the save label change. The title is read
            // from nameText, which an earlier full bind of this holder must have set.
            itemHolder.playIcon = itemHolder.itemView.findViewById(R.id.iv_player);
            itemHolder.downloadText = itemHolder.itemView.findViewById(R.id.tv_download_ringtone);
            Log.e("232313", "onBindViewHolder:刷新 "+position);

            if (RingtoneData.playingKey.equals(keyPrefix+itemHolder.nameText.getText().toString())) {
                Log.e("232313", "onBindViewHolder:刷新 "+position);
                if (RingtonePlayer.paused) {
                    Log.e("232313", "onBindViewHolder:刷新 "+position);
                    itemHolder.playIcon.setImageResource(R.mipmap.icon_player_off);  // 暂停状态
                } else {
                    Log.e("232313", "onBindViewHolder:刷新 "+position);
                    itemHolder.playIcon.setImageResource(R.mipmap.icon_player_on);  // 播放状态
                }
                itemHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                Log.e("232313", "onBindViewHolder:刷新 "+position);
                itemHolder.playIcon.setImageResource(R.mipmap.icon_player_off);  // 默认状态
            }
            // 在有权限的条件下，来实现下载铃声的记录显示
            if (PermissionUtil.hasPermissions(context,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})){
                // 查找当前位置是否已经保存的mp3文件
                File file = new File(RingtonePlayer.ringtoneDir + File.separator + RingtoneData.titleNames[(startIndex+itemHolder.getAdapterPosition()) % RingtoneData.titleNames.length] + ".mp3");
                if (file.exists()) { // 如果文件存在，修改按钮文本和图标
                    itemHolder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone_already), null, null);
                    itemHolder.downloadText.setText("已经下载");
                } else { // 如果文件不存在，设置按钮文本和图标为下载
                    itemHolder.downloadText.setText("下载铃声");
                    itemHolder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone), null, null);
                }
            }else { // 没有权限时，设置按钮文本和图标为下载
                itemHolder.downloadText.setText("下载铃声");
                itemHolder.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone), null, null);
            }
        }
    }

    /**
     * 点击下载按钮的处理逻辑
     *
     * @param itemHolder ViewHolder 实例
     * @param view       点击事件的视图
     * @param position   项目位置
     */
    private void onDownloadClick(ItemHolder itemHolder, ItemHolder item, int position, View view) {
        // The 500 ms throttle is shared with playItem, so a play tap just before also blocks a
        // save tap.
        if (RingtoneData.isRapidClick()) {
            return;
        }
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is detached or
        // its position is pending. That value and anything beyond the eight rows are ignored.
        if (itemHolder.getAdapterPosition() >= 8 || itemHolder.getAdapterPosition() < 0) {
            return;
        }
        // The label text serves as the saved flag, so a row already showing "已经下载" does nothing.
        // Otherwise context must be a BFYBaseActivity, and the copy runs only from the permission
        // callback.
        if (!item.downloadText.getText().toString().equals("已经下载")) {
            permissionRequester.requestPermission((BFYBaseActivity) context, "ringtones_storage_general", "存储权限:用于保存MP3文件到本地", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> {
                downloadItem(itemHolder, item, position);
            });
        }
    }

    /**
     * Stop-listener target: turns the row's icon off and posts a payload refresh of its position.
     */
    private void resetPlayIcon(ImageView playicon, int position) {
        Log.e("321312123", "createCallBackForPlay: 3");
        playicon.setImageResource(R.mipmap.icon_player_off);
        notifyItemChanged(position,1);
    }

    /**
     * 播放音频时显示的图标加载
     *
     * @param holder     ViewHolder 实例
     * @param item       当前的 ItemHolder 实例
     * @param position   数据的位置
     * @param view       点击事件的视图
     */
    public final void playItem(ItemHolder holder, ItemHolder item, int position, View view) {
        // 判断按钮是否重复点击
        if (RingtoneData.isRapidClick()) {
            return;
        }
        // 检查索引是否超出范围
        if (holder.getAdapterPosition() >= 8 || holder.getAdapterPosition() < 0) {
            return;
        }
        // 保持播放铃声的唯一性
        boolean hadOthersPlaying = !RingtoneData.playingKey.equals("") && !RingtoneData.playingKey.contains(keyPrefix);
        // The check above must read playingKey before this line replaces it with this row's key.
        // Example: an old key whose prefix differs from keyPrefix means a row on another page was
        // playing.
        RingtoneData.playingKey = keyPrefix + RingtoneData.titleNames[(startIndex+holder.getAdapterPosition()) % RingtoneData.titleNames.length];
        // Inside RingtonesActivity, the lists are refreshed only when the previous key came from
        // another page. Elsewhere the stop callback's view always redraws its pages.
        if (context instanceof RingtonesActivity) {
            if (hadOthersPlaying) {
                ((RingtonesActivity)context).refreshRingtones();
            }
        } else {
            if (this.stopCallback != null) {
                ((RingtonesView.StopPlaybackListener)this.stopCallback).ringtonesView.notifyPagesChanged();
            }
        }
        // 绑定播放回调
        bindPlayCallbacks(item.playIcon, holder.getAdapterPosition());
        // 播放铃声
        RingtonePlayer.play(keyPrefix+item.nameText.getText().toString(), context.getResources().openRawResourceFd(RingtoneData.rawIds[(startIndex+position) % RingtoneData.rawIds.length]));
        // The listeners were rebound before play, so a switch fired inside play turns this row's
        // icon off. The icon is then set again here from the paused flag that play leaves: on for
        // a new or resumed ringtone, off after a second tap paused it.
        if (RingtonePlayer.paused) {
            item.playIcon.setImageResource(R.mipmap.icon_player_off);  // 暂停状态
        } else {
            item.playIcon.setImageResource(R.mipmap.icon_player_on);  // 播放状态
        }

        item.playIcon.setVisibility(View.VISIBLE);
        // Redraws this row and the previously played one, and the old row then reads the new
        // playingKey and shows off. Example: row 2 playing, tap row 5, so rows 5 and 2 are redrawn
        // and lastPlayedPosition becomes 5.
        notifyItemChanged(holder.getAdapterPosition(),1);
        notifyItemChanged(lastPlayedPosition,1);
        lastPlayedPosition = holder.getAdapterPosition();
    }

    /**
     * 下载音频文件
     *
     * @param itemholder    点击事件中的ViewHolder实例
     * @param item  适配器中的ItemHolder实例
     * @param position      当前项的位置
     *
     */
    public final void downloadItem(ItemHolder itemholder, ItemHolder item, int position) {
        // 有读取权限且文件已存在时只刷新显示
        if (PermissionUtil.hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            // When the mp3 already exists in ringtoneDir, nothing is copied. The label gets the
            // saved icon and the pages are refreshed to show it.
            File file = new File(RingtonePlayer.ringtoneDir + File.separator + RingtoneData.titleNames[(startIndex+itemholder.getAdapterPosition()) % RingtoneData.titleNames.length] + ".mp3");
            if (file.exists()) {
                item.downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_download_ringtone_already), null, null);
                // In RingtonesActivity, all lists are refreshed, and so is the fragment's current
                // page if the fragment is attached and its view exists. Otherwise the two view
                // callbacks do the same work.
                if (context instanceof RingtonesActivity) {
                    ((RingtonesActivity)context).refreshRingtones();
                    RingtonesFragment fragment = ((RingtonesActivity)context).ringtonesFragment;
                    if (fragment != null && fragment.isAdded() && fragment.ringtonesView != null) {
                        fragment.ringtonesView.refreshCurrentPage();
                    }
                } else {
                    if (this.stopCallback != null) {
                        ((RingtonesView.StopPlaybackListener)this.stopCallback).ringtonesView.notifyPagesChanged();
                    }
                    if (this.startCallback != null) {
                        ((RingtonesView.StartPlaybackListener)this.startCallback).ringtonesView.refreshCurrentPage();
                    }

                }
                // This toast and return end the existing-file path. Only a missing file, or
                // lacking read permission to check, reaches the copy below, which calls
                // saveSelectedRingtone with the row's adapter position once the file is written.
                Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 下载铃声
        RingtonePlayer.downloadRawRingtone((Activity) context,
                RingtoneData.rawIds[(position+startIndex) % RingtoneData.rawIds.length],
                RingtoneData.titleNames[(startIndex+itemholder.getAdapterPosition()) % RingtoneData.titleNames.length], itemholder.getAdapterPosition(), this::saveSelectedRingtone);
    }
    /**
     * 记录已下载的铃声
     *
     * @param position   铃声的位置
     */
    public final void saveSelectedRingtone(int position) {
        // 将选择的铃声名称追加到 SharedPreferences
        PreferenceUtil.put("mp3", PreferenceUtil.getString("mp3", "") + RingtoneData.titleNames[(startIndex+position) % RingtoneData.titleNames.length]);
        // 如果在 Activity 中刷新全部
        if (context instanceof RingtonesActivity) {
            ((RingtonesActivity)context).refreshRingtones();
        } else {
            // The "mp3" value above grows by appending the title directly, with no separator.
            // Outside RingtonesActivity, the stop callback's view redraws its pages; null skips
            // that.
            if (this.stopCallback != null) {
                ((RingtonesView.StopPlaybackListener)this.stopCallback).ringtonesView.notifyPagesChanged();
            }
        }
        // position is the adapter position passed on by downloadItem, so this payload refresh
        // redraws the saved row's label from the file check.
        notifyItemChanged(position,1);
    }

    /**
     * 绑定播放回调
     *
     * @param playicon 播放图标
     * @param position 铃声的位置
     */
    public final void bindPlayCallbacks(ImageView playicon, int position) {
        // The listeners are static on RingtonePlayer, so binding here replaces whichever row owned
        // them before. Only the last tapped row is called back on complete, switch or stop.
        RingtonePlayer.completeListener = name -> onPlayCompleteCallback(playicon, position, name);
        RingtonePlayer.switchListener = (lastname, name) -> onPlaySwitchCallback(playicon, position, lastname, name);
        RingtonePlayer.stopListener = () -> resetPlayIcon(playicon, position);
    }
    /**
     * 播放完成时的回调
     *
     * @param playicon 播放图标
     * @param position 铃声的位置
     * @param name     铃声名称
     */
    private void onPlayCompleteCallback(ImageView playicon, int position, String name) {
        // On completion the row's icon is turned off and a payload refresh of its position is
        // posted.
        Log.e("321312123", "createCallBackForPlay:1 ");
        playicon.setImageResource(R.mipmap.icon_player_off);
        notifyItemChanged(position,1);
    }
    /**
     * 播放切换时的回调
     *
     * @param playicon 播放图标
     * @param position 铃声的位置
     * @param name     铃声名称
     */
    private void onPlaySwitchCallback(ImageView playicon, int position, String lastname, String name) {
        // On a switch to another ringtone the row's icon is turned off and a payload refresh of
        // its position is posted.
        Log.e("321312123", "createCallBackForPlay:2 ");
        playicon.setImageResource(R.mipmap.icon_player_off);
        notifyItemChanged(position,1);
    }
    /**
     * 返回要展示的数据的数量
     *
     * @return 数据集的大小
     */
    @Override
    public int getItemCount() {
        // Eight rows per page; playItem and onDownloadClick reject adapter positions of 8 or more
        // against this count.
        return 8;
    }
    /**
     * 注意: 这里的字段属于内部类的字段
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameText;  // 字段: 名称文本
        public TextView timeText;  // 字段: 时间文本
        public TextView downloadText;  // 字段: 下载文本
        public ImageView playIcon;  // 字段: 播放图标
        public ImageView coverIcon;
        public ConstraintLayout root;  // 字段: 根布局

        /**
         * Views are not looked up here; onBindViewHolder fills the fields, so they stay null until
         * the first full bind.
         */
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
