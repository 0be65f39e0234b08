/*
 * Robolectric tests of the ringtone screen opened from the home tab. They cover four style pages
 * of eight rows each, tab switching, play and pause icons, the guide screen, downloads with and
 * without storage permission, and the static RingtonePlayer state machine. RingtonePlayer and
 * RingtoneData keep static state: the media player, the paused flag, the playing key and the last
 * click time. setUp resets that state before every test. The tall screen qualifier lets all eight
 * rows of every page be laid out, so looking up a view holder by position never returns null.
 */
package com.raldator.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.core.RingtonesGuideActivity;
import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.ringtones.ui.RingtonesView;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.StartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import ringtones.common.RingtoneData;
import ringtones.player.RingtonePlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1600dp")
public class RingtonesTest {

    /**
     * Both storage permissions, granted or denied together by the download tests.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RingtonesActivity activity;
    private RingtonesView view;

    @Before
    public void setUp() {
        // Every data source reports a 1000 ms duration with no preparation delay, so prepare and
        // play succeed at once with no real audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Releasing clears a player left by an earlier test, and an empty playingKey leaves no row
        // marked as playing.
        RingtonePlayer.release();
        RingtoneData.playingKey = "";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        MainActivity main = StartTest.start();
        // The ringtone entry sits on fragment 0, the home tab.
        main.fragments[0].getView().findViewById(com.vr9.cv62.tvl.R.id.iv_ringtones).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(RingtonesActivity.class, next).setup().get();
        idle();
        view = activity.ringtonesFragment.ringtonesView;
        // On open the error layout shows and the scroll view is hidden. The view is forced visible
        // so the pages lay out their rows for the lookups below.
        assertEquals(View.VISIBLE, view.errorLayout.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.scrollview).getVisibility());
        view.findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
        idle();
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, which the
        // tall screen config avoids.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tap(View v) {
        // Zeroing lastClickTime gets past the click debounce directly, with no need to move the
        // clock.
        RingtoneData.lastClickTime = 0;
        v.performClick();
        idle();
    }

    /**
     * Drawables cannot be compared by equality, so the resource id each was created from is
     * compared instead.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_player)).getDrawable()).getCreatedFromResId();
    }

    private RecyclerView page(int i) {
        RecyclerView[] lists = {view.mp3Fragment.recyclerView, view.mp3Fragment1.recyclerView, view.mp3Fragment2.recyclerView, view.mp3Fragment3.recyclerView};
        return lists[i];
    }

    @Test
    public void stylePagesTabsPlayPauseAndGuide() {
        open();
        // Page p lists titleNames starting at offsets[p], so pages overlap. For example, page 1
        // rows 0 to 7 show titles 2 to 9.
        int[] offsets = {0, 2, 4, 7};
        assertEquals(4, view.sortList.getAdapter().getItemCount());
        for (int p = 0; p < 4; p++) {
            RecyclerView list = page(p);
            assertEquals(8, list.getAdapter().getItemCount());
            for (int i = 0; i < 8; i++) {
                TextView name = row(list, i).findViewById(R.id.tv_name);
                assertEquals(RingtoneData.titleNames[offsets[p] + i], name.getText().toString());
            }
        }
        // Tabs are tapped out of order so every tap changes page, and the pager and currentPage
        // must agree each time.
        for (int t : new int[]{2, 3, 0, 1}) {
            tap(view.sortList.findViewHolderForAdapterPosition(t).itemView.findViewById(R.id.tv_sort));
            assertEquals(t, view.viewPager.getCurrentItem());
            assertEquals(t, view.currentPage);
        }

        // Row 3 of page 1 is title 5. One tap plays it and lights only its icon, and a second tap
        // on the same row pauses it.
        View r = row(page(1), 3);
        assertEquals(R.mipmap.icon_player_off, icon(r));
        tap(r);
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.icon_player_on, icon(row(page(1), 3)));
        assertEquals(R.mipmap.icon_player_off, icon(row(page(1), 2)));
        tap(row(page(1), 3));
        assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.icon_player_off, icon(row(page(1), 3)));

        // The tutorials text must start the guide activity, which is then built to check it sets
        // up without error.
        tap(view.tutorialsText);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtonesGuideActivity.class.getName(), guide.getComponent().getClassName());
        Robolectric.buildActivity(RingtonesGuideActivity.class, guide).setup();
    }

    @Test
    public void downloadWritesFileOnlyWithStoragePermission() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        open();
        View r = row(page(0), 5);
        // The file is deleted first so that a non-empty length proves this tap wrote it.
        File file = new File(RingtonePlayer.ringtoneDir, RingtoneData.titleNames[5] + ".mp3");
        file.delete();
        tap(r.findViewById(R.id.tv_download_ringtone));
        assertTrue(file.length() > 0);
        // The row is looked up again because the download rebinds it with the new label.
        assertEquals("已经下载", ((TextView) row(page(0), 5).findViewById(R.id.tv_download_ringtone)).getText().toString());
    }

    @Test
    public void downloadDeniedToastsAndWritesNothing() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        open();
        File file = new File(RingtonePlayer.ringtoneDir, RingtoneData.titleNames[3] + ".mp3");
        file.delete();
        tap(row(page(0), 3).findViewById(R.id.tv_download_ringtone));
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        // A single DENIED result is sent back, and it must block the write and leave the row label
        // unchanged.
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请到设置中开启权限！", StartTest.latestUtilToastText());
        assertFalse(file.exists());
        assertEquals("下载铃声", ((TextView) row(page(0), 3).findViewById(R.id.tv_download_ringtone)).getText().toString());
    }

    @Test
    public void formatDurationAndPauseResumeState() {
        // Under an hour the result is padded to 00:mm:ss, so 65000 ms gives 00:01:05. At an hour
        // or more the hours are unpadded, so 3725000 ms gives 1:02:05.
        assertEquals("00:01:05", RingtonePlayer.formatDuration(65000));
        assertEquals("1:02:05", RingtonePlayer.formatDuration(3725000));
        Application app = RuntimeEnvironment.getApplication();
        RingtonePlayer.play("a", app.getResources().openRawResourceFd(RingtoneData.rawIds[0]));
        assertFalse(RingtonePlayer.paused);
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        // Resuming while not paused must leave paused false.
        RingtonePlayer.resume();
        assertFalse(RingtonePlayer.paused);
        RingtonePlayer.pause();
        assertTrue(RingtonePlayer.paused);
        assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
        RingtonePlayer.resume();
        assertFalse(RingtonePlayer.paused);
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        // Playing the name that is already current toggles it: the first repeat pauses, the next
        // resumes. A different name switches tracks and is never paused.
        RingtonePlayer.play("a", app.getResources().openRawResourceFd(RingtoneData.rawIds[0]));
        assertTrue(RingtonePlayer.paused);
        RingtonePlayer.play("a", app.getResources().openRawResourceFd(RingtoneData.rawIds[0]));
        assertFalse(RingtonePlayer.paused);
        RingtonePlayer.play("b", app.getResources().openRawResourceFd(RingtoneData.rawIds[1]));
        assertFalse(RingtonePlayer.paused);
        assertEquals("b", RingtonePlayer.currentName);
        RingtonePlayer.pause();
        // Release clears the paused flag as well as the player.
        RingtonePlayer.release();
        assertFalse(RingtonePlayer.paused);
        assertNull(RingtonePlayer.mediaPlayer);
    }
}
