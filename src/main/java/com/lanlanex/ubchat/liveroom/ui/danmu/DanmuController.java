/*
 * Builds DanmuItems from DanmakuEntity messages and passes them to a DanMuView, holding them in a
 * queue until attachView supplies a view. attachView drains the queue in order into the new view.
 * release drops both the queue and the view, so a later message is queued again until another
 * attach.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmakuEntity;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;

import java.util.LinkedList;

/**
 * 把弹幕消息变成可绘制的 DanmuItem 交给 DanMuView；视图未挂上时先排队。
 */
public class DanmuController {

    private final Context context;
    private DanMuView danMuView;
    private final LinkedList<DanmuItem> pending = new LinkedList<>();

    public DanmuController(Context context) {
        this.context = context;
    }

    public void attachView(DanMuView view) {
        this.danMuView = view;
        // DanMuView.add discards items while the view is not prepared, so call prepare on the view
        // before attaching or the whole queue is lost.
        while (!pending.isEmpty()) {
            view.add(pending.poll());
        }
    }

    /**
     * @param priority true 时插到等待队列最前
     */
    public void addDanmaku(DanmakuEntity entity, boolean priority) {
        if (entity == null) {
            return;
        }
        DanmuItem item = new DanmuItem();
        float density = context.getResources().getDisplayMetrics().density;
        // Example: name "A" and text "hi" give "A：hi", and an empty name shows the text alone.
        item.text = TextUtils.isEmpty(entity.name) ? entity.text : entity.name + "：" + entity.text;
        item.textSize = 14 * density;
        item.textColor = Color.WHITE;
        item.setType(entity.type);
        item.setSpeed(3 * density);
        // The width is estimated as text size times character count, e.g. density 2 gives a text
        // size of 28 px, so 5 characters give 140 px; a null text gives 0.
        item.setWidth((int) (item.textSize * (item.text == null ? 0 : item.text.length())));
        if (danMuView == null) {
            if (priority) {
                pending.addFirst(item);
            } else {
                pending.add(item);
            }
            return;
        }
        danMuView.add(item);
    }

    public void release() {
        pending.clear();
        if (danMuView != null) {
            danMuView.release();
            danMuView = null;
        }
    }
}
