package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The owner live on the host seat opens the manager menu's 房间背景: the free backgrounds show, a tapped one is laid
 * over the room and taken off again when the dialog closes unsaved; a saved one stays (the room's msgid 120, said once), and is
 * what the room goes back to after the next preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomBackgroundTest {

    /** The seed's background pictures: teal, wine, blue (1, 2, 3). */
    static final int TEAL = Color.rgb(0x20, 0x60, 0x60);
    static final int WINE = Color.rgb(0x60, 0x20, 0x40);
    static final int BLUE = Color.rgb(0x20, 0x40, 0x80);

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void ownerPreviewsAndSavesAFreeBackground() {
        ActivityController<RoomActivity> room = RoomSteps.ownerLiveInRoom();
        View screen = room.get().getWindow().getDecorView();
        ImageView background = RoomSteps.find(room.get().findViewById(R.id.fragmentContainer), ImageView.class);

        // a tapped background is laid over the room; closed unsaved, the room is as it was
        Dialog dialog = openBackgrounds(screen);
        AppTestSupport.tap(tile(dialog, 1));
        AppTestSupport.waitUntil("the wine preview", 10000, () -> shows(background, WINE));
        dialog.onBackPressed();
        AppTestSupport.waitUntil("the room as it was", 10000, () -> background.getDrawable() == null);

        // the teal one saved: the room keeps it, on the owner's phone too (msgid 120)
        dialog = openBackgrounds(screen);
        AppTestSupport.tap(tile(dialog, 0));
        ShadowToast.reset();
        AppTestSupport.tap(dialog.findViewById(R.id.img_bind));
        Dialog saved = dialog;
        AppTestSupport.waitUntil("the background saved", 10000, () -> !saved.isShowing() && RoomSteps.toastSays("设置成功")
                && Long.valueOf(1).equals(BackendServer.store().roomFieldForTest("20001", "back_id")));
        AppTestSupport.waitUntil("the teal room", 10000, () -> shows(background, TEAL));
        assertEquals(1, ShadowToast.shownToastCount()); // said once: the first opening's closed dialog doesn't answer too

        // the next preview closed unsaved goes back to the teal room, and the dialog marks the room's background
        dialog = openBackgrounds(screen);
        assertEquals(View.VISIBLE, tile(dialog, 0).findViewById(R.id.img_select).getVisibility());
        AppTestSupport.tap(tile(dialog, 1));
        AppTestSupport.waitUntil("the wine preview", 10000, () -> shows(background, WINE));
        dialog.onBackPressed();
        AppTestSupport.waitUntil("the teal room again", 10000, () -> shows(background, TEAL));
    }

    /** The owner opens the manager menu's 房间背景 and waits for the free backgrounds. */
    private static Dialog openBackgrounds(View screen) {
        View item = RoomSteps.menuItem(screen, "房间背景");
        long shown = System.currentTimeMillis();
        AppTestSupport.waitUntil("the menu takes one tap per 0.5 s (wall clock)", 5000, () -> System.currentTimeMillis() - shown > 600);
        AppTestSupport.tap(item);
        Dialog dialog = RoomSteps.latestDialogWith(R.id.recy);
        AppTestSupport.waitUntil("the free backgrounds", 10000, () -> ((RecyclerView) dialog.findViewById(R.id.recy)).getChildCount() == 3);
        return dialog;
    }

    private static View tile(Dialog dialog, int index) {
        return ((RecyclerView) dialog.findViewById(R.id.recy)).findViewHolderForAdapterPosition(index).itemView;
    }

    /** Whether the view draws the colour (within the rounding of a decoded picture) at its centre. */
    public static boolean shows(View view, int colour) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int drawn = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return Math.abs(Color.red(drawn) - Color.red(colour)) < 8 && Math.abs(Color.green(drawn) - Color.green(colour)) < 8
                && Math.abs(Color.blue(drawn) - Color.blue(colour)) < 8 && Color.alpha(drawn) == 255;
    }
}
