/*
 * Drives one static MediaPlayer shared across the app and copies bundled raw ringtones to files on
 * external storage. play either toggles pause for the ringtone already loaded, matched by name, or
 * resets the player onto a new one. currentName and paused are the shared state that adapters read
 * to draw their icons. Static listeners report start, switch, completion and stop to whichever
 * code set them last. getRawFileDurationText and formatDuration turn a raw resource into text such
 * as "00:02:05".
 */
package ringtones.player;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Formatter;
import java.util.Locale;

/**
 * @Description: 封装 RingtonePlayer，提供播放、暂停、恢复和下载铃声的功能
 */
public class RingtonePlayer {
    /**
     * Created lazily by play and set back to null by release.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * 当前正在播放的铃声名称
     */
    public static String currentName = "";
    /**
     * Set by pause, and by completion when a complete listener exists. Cleared by resume, by a new
     * play and by release.
     */
    public static boolean paused = false;
    public static final String separator = File.separator; // 获取平台相关的路径分隔符

    public static OnStartListener startListener;
    public static OnCompleteListener completeListener;
    public static OnSwitchListener switchListener;
    public static OnStopListener stopListener;
    /**
     * Files are saved here as the title plus ".mp3"; the adapters check the same path to decide
     * whether a row is saved.
     */
    public static String ringtoneDir = Environment.getExternalStorageDirectory() + "/ringtones";

    // 播放开始回调接口
    public interface OnStartListener {
        void onStart(String name, String duration);
    }

    // 播放完成回调接口
    public interface OnCompleteListener {
        void onComplete(String name);
    }

    // 播放切换回调接口
    public interface OnSwitchListener {
        void onSwitch(String oldName, String newName);
    }

    /**
     * 保存完成回调的接口
     */
    public interface OnSaveListener {
        void onSaved(int position);
    }

    // 播放停止回调的接口
    public interface OnStopListener {
        void onStop();
    }

    /**
     * 通知媒体扫描器扫描文件
     *
     * @param context 上下文
     */
    public static void notifyMediaScanner(Context context) {
        // Asks the media scanner to scan the external storage root rather than only the saved
        // file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(Environment.getExternalStorageDirectory().toString());
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 释放 MediaPlayer 资源
     */
    public static void release() {
        // The complete listener is called while currentName is still set. The player is then
        // stopped, cleared and freed, and only afterwards is the stop listener fired. With no
        // player, nothing is called.
        if (mediaPlayer != null) {
            if (completeListener != null) {
                completeListener.onComplete(currentName);
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            paused = false;
            currentName = "";
            mediaPlayer.release();
            mediaPlayer = null;
            if (stopListener != null) {
                stopListener.onStop();
            }
        }
    }

    /**
     * 恢复播放铃声
     */
    public static void resume() {
        // Acts only when paused. paused is true only while mediaPlayer is non-null, since release
        // clears it before dropping the player.
        if (paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    /**
     * 下载铃声资源到本地
     *
     * @param activity    当前活动上下文
     * @param rawResId    铃声资源ID
     * @param ringtoneName 铃声名称
     */
    public static void downloadRawRingtone(Activity activity, int rawResId, String ringtoneName, int position, OnSaveListener onSaveListener) {
        // 检查存储权限
        if (!PermissionUtil.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // Without write permission nothing is copied, and the save listener is never called.
            Log.e("ringtones", "start_down: 请获取存储权限！");
            return;
        }
        InputStream inputStream = activity.getResources().openRawResource(rawResId);
        // 确保目标目录存在
        File directory = new File(ringtoneDir);
        // Creates ringtoneDir and any missing parents before the output file is opened.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        saveStreamToFile(activity, ringtoneDir + separator + ringtoneName + ".mp3", inputStream, position, onSaveListener);
    }

    /**
     * 获取 raw 资源中音频文件的时长
     *
     * @param context  上下文
     * @param rawResId 音频资源ID
     * @return 格式化后的时长
     */
    public static String getRawFileDurationText(Context context, int rawResId) {
        long duration = 0;
        // A separate player is used so the shared playback is not disturbed. If setup fails,
        // duration stays 0 and the result is "00:00:00".
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // 设置数据源并准备播放器
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 准备播放器
            mediaPlayer.prepare();
            // 获取文件时长（毫秒）
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            Log.e("MediaUtil", "getRawFileVoiceTime: " + e.getMessage());
        }
        // 停止并释放播放器
        mediaPlayer.stop();
        mediaPlayer.reset();
        // 释放播放器
        mediaPlayer.release();

        String formattedDuration = formatDuration(duration);
        Log.e("MediaUtil", "getRawFileVoiceTime: " + formattedDuration);
        return formattedDuration;
    }


    /**
     * 暂停播放铃声
     */
    public static void pause() {
        // Does nothing unless a player exists and is playing, so paused is never set for an idle
        // player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }


    /**
     * 播放本地铃声
     *
     * @param name 铃声名称
     * @param file 铃声文件
     */
    public static void play(final String name, AssetFileDescriptor file) {
        // 初始化播放器
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // 如果正在播放当前列表的铃声，则暂停或恢复并继续播放
        if (currentName.equals(name)) {
            // For the same name as the loaded ringtone, the new descriptor is not needed and is
            // closed. The call then toggles between pause and resume instead of restarting.
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (paused) {
                resume(); // 继续播放
            } else {
                pause(); // 暂停播放
            }
            return;
        }
        // 调用切换回调接口
        if (switchListener != null) {
            // Fires before currentName changes, so the listener receives both the old name and the
            // new one.
            switchListener.onSwitch(currentName, name);
        }

        // 更新播放状态并准备播放新的铃声
        currentName = name;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            paused = false;
            // reset returns the player to idle so a new data source can be set, whether it was
            // playing, paused or completed.
            mediaPlayer.reset();

            // The descriptor points into the app package, so only the slice given by its offset
            // and length is this sound. It is closed once the player has taken it.
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();

            mediaPlayer.setVolume(9.1f, 9.1f);
            // prepare blocks until the sound is ready; getDuration is valid only after it, which
            // is why the start listener is called after this step.
            mediaPlayer.prepare();

            // 调用播放开始回调接口
            if (startListener != null) {
                startListener.onStart(currentName, formatDuration(mediaPlayer.getDuration()));
            }

            mediaPlayer.start();
            // At the natural end currentName is cleared, so tapping the same row again starts it
            // from the beginning instead of toggling. paused becomes true only when a complete
            // listener is set.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (completeListener != null) {
                    paused = true;
                    completeListener.onComplete(currentName); // 调用播放完成回调接口
                }
                currentName = "";
            });
        } catch (IllegalStateException | IOException ex) {
            ex.printStackTrace();
            // Nothing plays, so the next tap on this ringtone starts it again.
            currentName = "";
        }
    }


    /**
     * 保存流到本地 MP3 文件
     *
     * @param activity 当前活动上下文
     * @param filePath 文件路径
     * @param inputStream 输入流
     */
    public static void saveStreamToFile(Activity activity, String filePath, InputStream inputStream, int position, OnSaveListener onSaveListener) {
        File file = new File(filePath);
        // Both streams are closed on every path, the input also when the file already exists.
        try (InputStream in = inputStream) {
            // An existing file is left untouched: no copy, no toast and no save callback.
            if (!file.exists()) {
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[in.available()];
                    int bytesRead;
                    // Copies until read signals end of stream with -1; the file stream is flushed
                    // and closed before the success toast.
                    while ((bytesRead = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                    fos.flush();
                }
                Log.d("MediaUtil", "start_down: " + "已为你保存到" + filePath);
                Toast.makeText(activity, "已为你保存到" + filePath, Toast.LENGTH_LONG).show();

                notifyMediaScanner(activity);
                // The save callback is posted to the UI thread because it redraws adapter rows.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onSaveListener != null) {
                            onSaveListener.onSaved(position);
                        }

                    }
                });
            }
        } catch (FileNotFoundException e) {
            // Thrown when the output file cannot be opened, so there is no partial file to remove.
            e.printStackTrace();
            Toast.makeText(activity, "下载失败！", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file would later read as downloaded.
            file.delete();
            Toast.makeText(activity, "下载失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 格式化时长显示
     *
     * @param ms 毫秒数
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(long ms) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Example: 125000 ms gives 125 s, then 2 min 5 s, so "00:02:05". 3725000 ms gives
        // "1:02:05", because hours are not zero-padded. Anything under a second, including -1,
        // gives "00:00:00".
        long seconds = ms / 1000;
        long second = seconds % 60;
        long minute = seconds / 60 % 60;
        long hour = seconds / 3600;
        mFormatBuilder.setLength(0);
        if (hour > 0) {
            return mFormatter.format("%d:%02d:%02d", hour, minute, second).toString();
        } else {
            return mFormatter.format("00:%02d:%02d", minute, second).toString();
        }
    }
}
