/*
 * Checks another user's profile against media and a gift set up in the test backend before the
 * test runs. Class setup records uploads for user 10001, reviews the voice and the video, and has
 * 10002 send a gift; the test then signs in, opens that user's details screen through CcProxy and
 * taps each section in turn, waiting for asynchronous loads and checking the screen each tap
 * starts. Last, it builds AlbumDetailActivity from a hand-made intent and checks the size ratio of
 * its video.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ijkplayer.widget.media.IjkPlayerManager;
import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.backend.BackendStore;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.data.model.AlbumBean;
import com.lanlanex.ubchat.user.ui.dynamic.AlbumDetailActivity;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.GiftWallNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Another user's profile shows what that user uploaded and received: the reviewed voice
 * signature (a tap plays it), the reviewed signature video (a tap opens the player), the album
 * as the header's photo wall (a photo takes a like), and the gift wall in the data tab (a tap opens the whole wall).
 * The album pager (which nothing opens, started directly) shows a portrait video at its shape.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMediaTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStore store = BackendServer.store();
        // Each upload is recorded in the store by user, kind and file name; each review follows
        // the upload it applies to.
        store.uploadedForTest("10001", "voice", "hello.mp3");
        store.reviewVoiceForTest("10001", "1");
        store.uploadedForTest("10001", "signvideo", "me.mp4");
        store.reviewSignVideoForTest("10001", "1");
        store.uploadedForTest("10001", "album", "a.jpg");
        store.uploadedForTest("10001", "album", "b.jpg");
        // assertTrue fails setup at once if the backend refuses the gift, instead of letting the
        // gift wall wait time out later.
        assertTrue(store.giftForTest("10002", "10001", "1"));
    }

    @Test
    public void voiceVideoPhotosAndGiftWall() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startUserDetails("10001", 0);
        Activity profile = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();

        View voice = profile.findViewById(R.id.userInRoomState);
        AppTestSupport.waitUntil("the voice signature", 10000, () -> voice.getVisibility() == View.VISIBLE);
        assertTrue(AppTestSupport.texts(voice).contains("语音签名"));
        // The voice's file URI is built under the temp directory's qiniu-stub folder so that
        // ShadowMediaPlayer knows the clip: 3000 ms long, with a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Paths.get(System.getProperty("java.io.tmpdir"), "qiniu-stub", "voice", "10001", "hello.mp3").toUri().toString()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppTestSupport.tap(voice);
        AppTestSupport.waitUntil("the voice playing", 10000, () -> IjkPlayerManager.getInstance().isPlaying());

        TextView photoCount = profile.findViewById(R.id.tv_pic_num);
        // 1/2 means the first of the two uploaded album photos is showing.
        AppTestSupport.waitUntil("the album in the header", 10000, () -> "1/2".contentEquals(photoCount.getText()));
        // an album photo's heart in the viewer likes that photo
        AppTestSupport.tap(((ViewPager) profile.findViewById(R.id.userHeadImageBg)).getChildAt(0));
        Activity viewer = Robolectric.buildActivity(PicBannerActivity.class, AppTestSupport.waitForStart(PicBannerActivity.class)).setup().get();
        AppTestSupport.tap(viewer.findViewById(R.id.ll_zan));
        // One like from this account must show as ♥ 1.
        AppTestSupport.waitUntil("the photo like", 10000, () -> "♥ 1".contentEquals(((TextView) viewer.findViewById(R.id.tv_zan)).getText()));

        View video = profile.findViewById(R.id.cv_video_sign);
        assertEquals(View.VISIBLE, video.getVisibility());
        AppTestSupport.tap(video);
        Intent player = AppTestSupport.waitForStart(SignVideoPlayActivity.class);
        // endsWith matches the uploaded file name whatever path comes before it.
        assertTrue(player.getStringExtra("video_path").endsWith("me.mp4"));

        View gifts = profile.findViewById(R.id.rvListReceiveGifts);
        // x1 is the count of the single gift sent during setup.
        AppTestSupport.waitUntil("the rose on the gift wall", 10000, () -> AppTestSupport.texts(gifts).contains("x1"));
        AppTestSupport.tap(profile.findViewById(R.id.llReceiveGifts));
        // The whole wall opens for the profile's user, passed as the uid extra.
        assertEquals("10001", AppTestSupport.waitForStart(GiftWallNewActivity.class).getStringExtra("uid"));

        // the album pager, started directly: a portrait video (480 x 640) at its shape
        ArrayList<AlbumBean> album = new ArrayList<>();
        album.add(new AlbumBean("", "", 1, false, 2, 480, 640, "http://localhost/me.mp4"));
        Activity pager = Robolectric.buildActivity(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra(AlbumDetailActivity.KEY_ALBUM_LIST, album)).setup().get();
        // The player view exists only after the pager builds its video page, so it is awaited
        // before its layout is read.
        AppTestSupport.waitUntil("the video page", 10000, () -> pager.findViewById(R.id.ijkPlayer) != null);
        View albumVideo = pager.findViewById(R.id.ijkPlayer);
        // For 480 x 640 the height is 4/3 of the width (480 * 4 / 3 = 640), so whatever width the
        // player gets, its height must equal that width times 4 / 3 in integer arithmetic.
        assertEquals(albumVideo.getLayoutParams().width * 4 / 3, albumVideo.getLayoutParams().height);
    }
}
