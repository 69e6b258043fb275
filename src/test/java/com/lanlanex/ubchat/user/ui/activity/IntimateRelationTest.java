/*
 * Binds a CP relation with user 10001 through the intimacy introduction page, then reaches the
 * relation from the user's own relation list. On the relation page, the privilege entry and the
 * task entry each open a sub-page that is checked for its text. Every page here is a
 * SubPageActivity hosting a fragment, so each new start is built as its own activity instance.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.user.ui.fragment.IntimacyIntroductionFragment;
import com.lanlanex.ubchat.user.ui.fragment.RelationalBitListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bind a CP relation with another user, then open it from the relation list and see its
 * privileges and daily tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class IntimateRelationTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void bindThenSeePrivilegesAndTasks() {
        AppTestSupport.logIn("13800000002");
        // The fragment reads the other user's id from its argument bundle under UID_KEY.
        Bundle with = new Bundle();
        with.putString(IntimacyIntroductionFragment.UID_KEY, "10001");
        // Starts a SubPageActivity that hosts the named fragment with these arguments.
        SubPageActivity.startSubPageActivity(RuntimeEnvironment.getApplication(), IntimacyIntroductionFragment.class, with);
        Activity intro = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        RecyclerView types = intro.findViewById(R.id.rv_authentication);
        // Three relation types must be listed before the first, the CP type, is tapped.
        AppTestSupport.waitUntil("the relation types", 10000, () -> types.getChildCount() == 3);
        AppTestSupport.tap(types.getChildAt(0));
        // The store's relation value for the pair becomes 1 once the bind succeeds.
        AppTestSupport.waitUntil("the CP bound", 10000, () -> "1".equals(BackendServer.store().relationForTest("10002", "10001")));

        // my relation places, as the profile's relation entry opens them
        Bundle mine = new Bundle();
        // The relation list fragment takes the logged-in user's id under bind_uid.
        mine.putString("bind_uid", "10002");
        SubPageActivity.startSubPageActivity(RuntimeEnvironment.getApplication(), RelationalBitListFragment.class, mine);
        Activity places = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        RecyclerView list = places.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil("the relation row", 10000, () -> AppTestSupport.texts(list).contains("兰兰"));
        // Taps the first row, the one that shows her name.
        AppTestSupport.tap(list.getChildAt(0));
        Activity relation = Robolectric.buildActivity(BindingRelationshipActivity.class, AppTestSupport.waitForStart(BindingRelationshipActivity.class)).setup().get();
        // Waits for the title naming the two users' relation.
        AppTestSupport.waitUntil("the relation page", 10000, () -> AppTestSupport.texts(relation.getWindow().getDecorView()).contains("你和兰兰的亲密关系"));

        // The relation activity is still alive, so its privilege entry can be tapped directly.
        AppTestSupport.tap(relation.findViewById(R.id.iv_love_privilege));
        Activity privileges = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        AppTestSupport.waitUntil("the privileges", 10000, () -> AppTestSupport.texts(privileges.getWindow().getDecorView()).contains("专属头像框"));
        // The tasks entry is tapped on the same relation page after the privileges page was built.
        AppTestSupport.tap(relation.findViewById(R.id.iv_love_task));
        Activity tasks = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        // The daily tasks page must list the mutual chat task.
        AppTestSupport.waitUntil("the daily tasks", 10000, () -> AppTestSupport.texts(tasks.getWindow().getDecorView()).contains("互相私聊10句"));
    }
}
