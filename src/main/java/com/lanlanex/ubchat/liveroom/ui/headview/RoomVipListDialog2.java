/*
 * Bottom dialog fragment that pages between three ranking lists for one room, wealth, star and
 * user, each a child fragment created with the room id. Arguments supply the room id and the
 * starting page. onCreateView binds views, and onViewCreated builds the pager and click handlers
 * and then moves to the starting page. The page-change listener is the only place that restyles
 * the header. Tab taps only change the pager's page and leave the background, title colours,
 * selection frames and more-info button to that listener.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.RoomListStarFragment;
import com.lanlanex.ubchat.liveroom.ui.RoomListUserFragment;
import com.lanlanex.ubchat.liveroom.ui.RoomListWealthFragment;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;

import java.util.ArrayList;

public class RoomVipListDialog2 extends NoLeakDialogFragment {
    /**
     * Colour lookups in onPageSelected go through this activity; it defaults to the activity
     * recorded as resumed when the fragment is built, and setActivity replaces it.
     */
    private Activity activity = AppMemContext.resumedActivity;
    private LinearLayout ll_wealth_title;// 财富标题
    private LinearLayout ll_star_title;// 明星标题
    private LinearLayout ll_user_title;// 用户标题
    private ImageView img_wealth_title;//财富标题选中边框
    private ImageView img_star_title; //明星标题选中边框
    private ImageView img_user_title;//用户标题选中边框
    private TextView tv_wealth_title;//财富标题选中文字
    private TextView tv_star_title;//明星标题选中文字
    private TextView tv_user_title;//用户标题选中文字
    /**
     * Room id handed to all three list fragments; index is the page selected after the view is
     * created (0 wealth, 1 star, 2 user).
     */
    private int rid = 0;
    private int index;
    private ImageView img_bg;
    private LinearLayout ll;
    private ViewPager viewpager;

    private ImageView img_more_info;
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        rid = bundle.getInt("rid");
        index = bundle.getInt("index");
    }

    public void setActivity(Activity mactivity) {
        this.activity = mactivity;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog and its window exist by onStart, so the window is set up here; zeroing the
        // decor padding lets the MATCH_PARENT width reach both screen edges.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are dropped and the size
        // comes from the window settings in onStart.
        View view = inflater.inflate(R.layout.dialog_list_vip_room, null);
        img_bg = view.findViewById(R.id.img_bg);
        ll = view.findViewById(R.id.ll);
        viewpager = view.findViewById(R.id.viewpagers);
        img_more_info = view.findViewById(R.id.img_more_info);
        // 财富标题
        ll_wealth_title = view.findViewById(R.id.ll_wealth_title);
        // 明星标题
        ll_star_title = view.findViewById(R.id.ll_star_title);
        // 用户标题
        ll_user_title = view.findViewById(R.id.ll_user_title);
        //财富标题选中文字
        tv_wealth_title = view.findViewById(R.id.tv_wealth_title);
        //明星标题选中文字
        tv_star_title = view.findViewById(R.id.tv_star_title);
        //用户标题选中文字
        tv_user_title = view.findViewById(R.id.tv_user_title);
        img_star_title = view.findViewById(R.id.img_star_title); //明星标题选中边框
        img_user_title = view.findViewById(R.id.img_user_title);//用户标题选中边框
        img_wealth_title = view.findViewById(R.id.img_wealth_title);//财富标题选中边框

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter and listener must exist before the delayed jump to the starting page, so that
        // the jump can fire onPageSelected and restyle the header.
        initData();
        initClick();
        // The jump runs 100 ms later; if index is 0 the pager is already on that page, no
        // selection callback fires and the header keeps the styling from the layout.
        viewpager.postDelayed(() -> {
            viewpager.setCurrentItem(index);
        }, 100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal();
        super.onDismiss(dialog);
    }

    private void initData() {
        // List order fixes page positions 0 wealth, 1 star, 2 user, which the switch below and the
        // tab clicks rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RoomListWealthFragment.newInstance(rid));
        fragments.add(RoomListStarFragment.newInstance(rid));
        fragments.add(RoomListUserFragment.newInstance(rid));

        // All three fragments are created up front and kept in this list; getItem returns these
        // same instances rather than new ones.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // With a limit of one, the middle page keeps both neighbours; from either end page, the
        // page two away can have its view released and rebuilt later.
        viewpager.setOffscreenPageLimit(1);
        //ViewPager滑动监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
                // Each case sets the background, all three title colours, all three selection
                // frames and the more-info visibility, so the header depends only on the new
                // position, not the previous page.
                switch (position) {
                    case 0://财富榜
                        img_bg.setBackgroundResource(R.mipmap.bg_room_vip_list_wealth);
                        tv_wealth_title.setTextColor(activity.getResources().getColor(R.color.color_FF66381E));
                        tv_star_title.setTextColor(activity.getResources().getColor(R.color.color_FFB1997E));
                        tv_user_title.setTextColor(activity.getResources().getColor(R.color.color_FFB1997E));
                        img_wealth_title.setVisibility(View.VISIBLE);
                        img_star_title.setVisibility(View.INVISIBLE);
                        img_user_title.setVisibility(View.INVISIBLE);
                        img_more_info.setVisibility(View.VISIBLE);
                        img_more_info.setBackgroundResource(R.mipmap.bg_wealth_more_info);
                        break;
                    case 1://明星榜
                        img_bg.setBackgroundResource(R.mipmap.bg_room_vip_list_star);
                        tv_wealth_title.setTextColor(activity.getResources().getColor(R.color.color_FFFF8EA2));
                        tv_star_title.setTextColor(activity.getResources().getColor(R.color.color_FFFE3666));
                        tv_user_title.setTextColor(activity.getResources().getColor(R.color.color_FFFF8EA2));
                        img_wealth_title.setVisibility(View.INVISIBLE);
                        img_star_title.setVisibility(View.VISIBLE);
                        img_user_title.setVisibility(View.INVISIBLE);
                        img_more_info.setVisibility(View.VISIBLE);
                        img_more_info.setBackgroundResource(R.mipmap.bg_star_more_info);
                        break;
                    case 2://用户榜
                        img_bg.setBackgroundResource(R.mipmap.bg_room_vip_list_user);
                        tv_wealth_title.setTextColor(activity.getResources().getColor(R.color.color_666666));
                        tv_star_title.setTextColor(activity.getResources().getColor(R.color.color_666666));
                        tv_user_title.setTextColor(activity.getResources().getColor(R.color.black));
                        img_wealth_title.setVisibility(View.INVISIBLE);
                        img_star_title.setVisibility(View.INVISIBLE);
                        img_user_title.setVisibility(View.VISIBLE);
                        // The user page hides the more-info button completely, so its click
                        // handler cannot be reached there.
                        img_more_info.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private void initClick() {
        /* 财富标题栏点击事件*/
        ll_wealth_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positions 0, 1 and 2 used by the tabs must match the fragment order in
                // initData.
                viewpager.setCurrentItem(0);
            }
        });
        /* 明星标题栏点击事件*/
        ll_star_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        /* 用户标题栏点击事件*/
        ll_user_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
            }
        });
        /* 跳转更多说明*/
        img_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation through the shared dialog facade rather than building a
                // dialog here.
                RoomDialogFacade.getInstance().showRoomListInfo();
            }
        });
    }

}
