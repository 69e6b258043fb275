/*
 * Exercises entry-effect queueing outside a live room: EnterRoomEffectUtil runs on a hand-built
 * banner, then AlphaVideoView runs on a plain FragmentActivity. Each entry is a JSON user from
 * entry(), with its noble and car ids picked per step. Progress is awaited by polling the SVGA
 * views' a() and idling the main looper in 50 ms steps, so a later check runs only after the
 * earlier play has been waited out.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.util.EnterRoomEffectUtil;
import com.lanlanex.ubchat.liveroom.widget.AlphaVideoView;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** Entry effects play in turn: a message that waits behind another plays when that one ends, also after a failed animation; a viscount's animation plays and ends. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterEffectTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void waitingEntriesPlayInTurn() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // a noble's entry animation that can't be read, then a plain entry waiting behind it
        FrameLayout banner = new FrameLayout(activity);
        View levelBackground = new FrameLayout(activity);
        levelBackground.setId(R.id.fl_item_bg);
        banner.addView(levelBackground);
        TextView content = new TextView(activity);
        content.setId(R.id.tv_enter_content);
        banner.addView(content);
        TextView levelContent = new TextView(activity);
        levelContent.setId(R.id.tv_enter_level_content);
        banner.addView(levelContent);
        SVGAImageView nobleView = new SVGAImageView(activity);
        nobleView.setId(R.id.svgaImageView);
        banner.addView(nobleView);
        // The unreadable bytes are written into the working directory under this name, and the
        // finally block deletes the file even if a step fails, so it is not left behind.
        File broken = new File("qishi_approach_svga.svga");
        Files.write(broken.toPath(), "not an animation".getBytes());
        try {
            EnterRoomEffectUtil entries = new EnterRoomEffectUtil(activity, banner);
            // a viscount's (noble 3) animation plays, and its banner goes when it ends
            entries.enter(entry("子爵", 3, 0));
            AppTestSupport.waitUntil("the viscount's animation", 5000, nobleView::a);
            // 200 steps of 50 ms give the viscount's play at most 10 s of looper time to stop,
            // after which the banner must be invisible.
            for (int i = 0; i < 200 && nobleView.a(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(View.INVISIBLE, banner.getVisibility());
            // Both entries go in at once, so the second one waits behind the first, and the wait
            // below passes only if the queue moves on.
            entries.enter(entry("贵族", 1, 0));
            entries.enter(entry("小安", 0, 0));
            AppTestSupport.waitUntil("the waiting entry after the failed animation", 5000,
                    () -> levelBackground.getVisibility() == View.VISIBLE);
        } finally {
            broken.delete();
        }

        // two entries with animated cars: the second waits for the first to end
        File cars = new File(CommonKeys.AppConfig.U_CACHE_CAR_FILE_DIR);
        // mkdirs makes the cache directory if it is missing, and REPLACE_EXISTING lets a rerun
        // overwrite the copies; the file names 1 and 2 match the car_id values given below.
        cars.mkdirs();
        for (String car : new String[]{"1", "2"}) {
            try (InputStream in = activity.getAssets().open("qishi_approach_svga.svga")) {
                Files.copy(in, new File(cars, car + ".svga").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        AlphaVideoView effects = new AlphaVideoView(activity);
        effects.initPlayerController(activity, activity);
        SVGAImageView car = effects.findViewById(R.id.svga_view);
        effects.handleEnterMsg(entry("兰兰", 0, 1));
        effects.handleEnterMsg(entry("小安", 0, 2));
        AppTestSupport.waitUntil("the first car", 5000, car::a);
        // After 300 ms of wall time, the main looper runs what was posted to it, so the first car
        // has settled before its drawable is kept as the reference.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Object first = car.getDrawable();
        for (int i = 0; i < 200 && car.a(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The second play is told apart by identity: a() must hold again with a drawable that is
        // not the first one.
        AppTestSupport.waitUntil("the second car after the first", 5000, () -> car.a() && car.getDrawable() != first);
    }

    private static EnterMsgBodyEntity entry(String name, int noble, int car) {
        // The name goes into the JSON unescaped, so it must hold no quote or backslash; wealth
        // level 20 and the svga resource type are the same for every entry.
        return EnterMsgBodyEntity.objectFromData("{\"userinfo\":{\"user\":{\"nickname\":\"" + name + "\",\"wealth_level\":20,\"noble_id\":"
                + noble + ",\"car_id\":" + car + ",\"car_resource_type\":\"svga\"}}}");
    }
}
