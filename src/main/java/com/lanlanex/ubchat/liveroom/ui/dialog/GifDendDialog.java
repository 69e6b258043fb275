/*
 * Bottom-sheet fragment that shows GIF emoji in pages of ten on a pager and posts the chosen one
 * to LiveBus under SEND_GIF_MSG. onCreateView inflates the layout and loads four string arrays
 * into static fields. onViewCreated then calls initPages, which maps each key to a drawable by
 * reflection and builds one five-column grid per page. A tap on the first two cells of page one
 * sends a random dice or rock-paper-scissors key; any other tap sends the tapped key. In both
 * cases the dialog then closes.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.adapter.GifSendAdapter;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanmuMessage;
import com.lanlanex.ubchat.liveroom.ui.gift.LiveGiftPagerAdapter;
import com.lanlanex.ubchat.liveroom.ui.gift.manager.GiftDataManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.widget.CustomViewPager2;
import com.lanlanex.ubchat.liveroom.widget.indicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * gif表情发送弹窗
 */
public class GifDendDialog extends NoLeakDialogFragment {

    private CustomViewPager2 viewPager;
    private CirclePageIndicator pageIndicator;
    private String gifTag;
    private static String[] gifKeys;
    /**
     * Display names matched to gifKeys by index; initPages reads gifNames[i] for each key, so it
     * needs at least as many entries.
     */
    private static String[] gifNames;
    /**
     * Pools for page one's first two cells: cell 0 sends a random entry of diceGifKeys, and cell 1
     * a random entry of rockPaperScissorsGifKeys.
     */
    private static String[] diceGifKeys;
    private static String[] rockPaperScissorsGifKeys;
    private Boolean enableGift;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment; the other
     * constructor sets gifTag and the enableGift flag handed to each page's adapter.
     */
    public GifDendDialog() {
    }

    public GifDendDialog(String gifTag, Boolean enableGift) {
        this.gifTag = gifTag;
        this.enableGift = enableGift;
    }

    @Override
    public void onStart() {
        super.onStart();
        // These settings are applied in onStart, once the dialog window exists: full width,
        // wrap-content height, no padding, transparent background, bottom gravity and the BOTTOM
        // animation style.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
        dialogWindow.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
        dialogWindow.setGravity(Gravity.BOTTOM);
        AppLogger.logError("onStart", "onStart: " + GiftDataManager.INSTANCE.getData().toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gif_send, null, false);
        viewPager = view.findViewById(R.id.viewPager);
        pageIndicator = view.findViewById(R.id.indicator);
        gifKeys = getActivity().getResources().getStringArray(R.array.emoji_gif_key);
        gifNames = getActivity().getResources().getStringArray(R.array.emoji_gif_key_name);
        diceGifKeys = getActivity().getResources().getStringArray(R.array.emoji_gif_key_sz);
        rockPaperScissorsGifKeys = getActivity().getResources().getStringArray(R.array.emoji_gif_key_cq);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        initPages();
    }

    /**
     * Looks up a drawable id by field name on R.drawable through reflection. When no such field
     * exists, the exception is printed and 0 is returned. For a static field getInt ignores its
     * argument, so the name passed there has no effect.
     */
    public static int getDrawableId(String fileName) {
        int id = 0;
        try {
            Field field2 = R.drawable.class.getField(fileName);
            id = field2.getInt(field2.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    private void initPages() {
        List<RecyclerView> lists = new ArrayList<>();
        List<GifSendAdapter> adapterList = new ArrayList<>();
        List<Integer> resIds = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < gifKeys.length; i++) {
            String key = gifKeys[i];
            String name = gifNames[i];
            // The resource name is the key up to its first dot, so a key "smile.gif" would look up
            // R.drawable.smile.
            int drawableId = getDrawableId(key.substring(0, key.indexOf(".")));
            resIds.add(drawableId);
            keys.add(key);
            names.add(name);
        }
        if (resIds.isEmpty()) {
            return;
        }
        // Ceiling division by ten: 23 GIFs give 23 / 10 + 1 = 3 pages holding 10, 10 and 3 items,
        // while 20 give exactly 2.
        int pageCount = resIds.size() % 10 == 0 ? resIds.size() / 10 : (resIds.size() / 10) + 1;
        for (int i = 0; i < pageCount; i++) {
            List<DanmuMessage> temp = new ArrayList<>();
            for (int j = i * 10; j < ((i + 1) * 10); j++) {
                if (j < resIds.size()) {
                    DanmuMessage gifMessage = new DanmuMessage();
                    gifMessage.setResId(resIds.get(j));
                    gifMessage.setKey(keys.get(j));
                    gifMessage.setName(names.get(j));
                    temp.add(gifMessage);
                }
            }
            View view1 = View.inflate(getActivity(), R.layout.room_live_gift_recycler, null);
            // Five columns, so a full page of ten fills two rows.
            GridLayoutManager managerFirst = new GridLayoutManager(getActivity(), 5);
            RecyclerView recyclerFirst = view1.findViewById(R.id.secondPageRecycle);
            GifSendAdapter gifSendAdapter = new GifSendAdapter(enableGift);
            gifSendAdapter.setNewData(temp);

            recyclerFirst.setLayoutManager(managerFirst);
            recyclerFirst.setAdapter(gifSendAdapter);
            adapterList.add(gifSendAdapter);
            lists.add(recyclerFirst);
            // Every page's adapter reports to one handler, which tells pages apart by the pager's
            // current item.
            gifSendAdapter.setListener((holder, key, name) -> onGifItemClick(holder, key, name));
        }
        LiveGiftPagerAdapter pagerAdapter = new LiveGiftPagerAdapter(lists);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    private void onGifItemClick(BaseViewHolder holder, String key, String name) {
        if (AppMemContext.isPlaying) {
            ToastHelper.showText("抱歉，该功能正在维护中。");
            dismiss();
            return;
        }

        // Positions are counted within the current page, so only cells 0 and 1 of page one are
        // special; the same positions on later pages send their own keys.
        if (viewPager.getCurrentItem() == 0) {//第一页
            if (holder.getAdapterPosition() == 0) {
                // floor(random * length) gives an index from 0 to length - 1; with six keys, a
                // random value of 0.5 picks index 3.
                int diceRandomCount = (int) Math.floor(Math.random() * diceGifKeys.length);
                String diceGifKey = diceGifKeys[diceRandomCount];
                DanmuMessage gifMessage = new DanmuMessage();//骰子
                gifMessage.setKey(diceGifKey);
                gifMessage.setName("[骰子]");
                LiveBus.getInstance().postValue(LiveEventKeys.SEND_GIF_MSG, gifMessage);
            } else if (holder.getAdapterPosition() == 1) {
                int rockPaperScissorsRandomCount = (int) Math.floor(Math.random() * rockPaperScissorsGifKeys.length);
                String rockPaperScissorsGifKey = rockPaperScissorsGifKeys[rockPaperScissorsRandomCount];
                DanmuMessage gifMessage = new DanmuMessage();//猜拳
                gifMessage.setKey(rockPaperScissorsGifKey);
                gifMessage.setName("[猜拳]");
                LiveBus.getInstance().postValue(LiveEventKeys.SEND_GIF_MSG, gifMessage);
            } else {
                DanmuMessage gifMessage = new DanmuMessage();
                gifMessage.setKey(key);
                // Names are wrapped in brackets, so "smile" is sent as "[smile]".
                gifMessage.setName("[" + name + "]");
                LiveBus.getInstance().postValue(LiveEventKeys.SEND_GIF_MSG, gifMessage);
            }
        } else {
            DanmuMessage gifMessage = new DanmuMessage();
            gifMessage.setKey(key);
            gifMessage.setName("[" + name + "]");
            LiveBus.getInstance().postValue(LiveEventKeys.SEND_GIF_MSG, gifMessage);
        }
        dismiss();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
