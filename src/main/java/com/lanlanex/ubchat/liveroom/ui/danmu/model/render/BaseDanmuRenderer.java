/*
 * Draws one danmu item per call. draw first marks an item dead if its speed truncates to zero,
 * then lets subclasses move live items through the move hook. Unless drawing is suspended, or the
 * item is type 50 while special items are skipped, it then paints the background, the avatar and
 * the text in that order. Every renderer shares one static paint and one static scratch rectangle,
 * so each step sets its own size, color and style. Each element is centred vertically on the
 * item's y plus half the viewport height, and placed horizontally from x plus padding, avatar,
 * badge and margin widths.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.viewport.DanmuViewport;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.paint.DanmuPaint;

public class BaseDanmuRenderer extends DanmuRenderer {
    /**
     * Static and taken from DanmuPaint, so it is shared with every renderer and with any other
     * caller of getPaint; a color, size or style set by one draw step stays set for the next.
     */
    protected static TextPaint textPaint = DanmuPaint.getPaint();
    /**
     * Scratch rectangle reused by drawAvatar and drawBadge so that they do not allocate one on
     * each frame.
     */
    protected static RectF tempRect = new RectF();
    /**
     * When true, type 50 items still move but are not painted.
     */
    private boolean skipSpecial;
    /**
     * When true, draw still advances and expires items but paints nothing.
     */
    private boolean suspended;

    @Override
    public void setLevel(int level) {
    }

    private void advanceIfActive(DanmuItem danmu, DanmuViewport viewport) {
        if (danmu.isAlive()) {
            move(danmu, viewport);
        }
    }

    /**
     * The background is painted first so that the avatar and the text land on top of it.
     */
    protected void drawContent(Canvas canvas, DanmuItem danmu, DanmuViewport viewport) {
        if (danmu.background != null) {
            drawBackground(danmu, canvas, viewport);
        }
        if (danmu.avatar != null) {
            drawAvatar(danmu, canvas, viewport);
        }
        if (!TextUtils.isEmpty(danmu.text)) {
            drawLayoutText(danmu, canvas, viewport);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void setSkipSpecial(boolean isSkip) {
        skipSpecial = isSkip;
    }

    @Override
    public void setSuspended(boolean isSuspended) {
        suspended = isSuspended;
    }

    @Override
    public void draw(Canvas canvas, DanmuItem danmu, DanmuViewport viewport) {
        // The speed is truncated before the test, so a speed of 0.7 counts as 0 and the item is
        // marked dead before it can move.
        if ((int) danmu.getSpeed() == 0) {
            danmu.setAlive(false);
        }
        // Movement happens before the suspended and skip checks, so items keep advancing and can
        // expire while nothing is painted.
        advanceIfActive(danmu, viewport);

        if (suspended) {
            return;
        }

        if (danmu.getType() == 50 && skipSpecial) {
            return;
        }
        drawContent(canvas, danmu, viewport);
    }

    /**
     * Hook for subclasses. The base does nothing, so under this class an item keeps its position.
     */
    protected void move(DanmuItem danmu, DanmuViewport viewport) {
    }


    protected void drawAvatar(DanmuItem danmu, Canvas canvas, DanmuViewport viewport) {
        //头像
        float avatarTop = (int) danmu.getY() + viewport.height / 2 - danmu.avatarHeight / 2;

        // Worked example: with y 100, viewport height 60 and avatarHeight 40, the top is 100 + 30
        // - 20 = 110 and the bottom is 150. The left edge sits half an avatar width plus 4dp to
        // the right of paddingLeft.
        float avatarTmp = danmu.getX() + danmu.paddingLeft + danmu.avatarWidth / 2 + ConvertUtils.dp2px(4.0F);
        tempRect.set((int) avatarTmp, avatarTop, (int) (avatarTmp + danmu.avatarWidth), (danmu.avatarHeight + avatarTop));

        // A null source rect draws the whole bitmap, scaled into tempRect.
        canvas.drawBitmap(danmu.avatar, null, tempRect, textPaint);
    }


    //画头像外边框
    protected void drawRingBorder(DanmuItem danmu, Canvas canvas, DanmuViewport viewport) {
        float avatarTmp = danmu.getX() + danmu.paddingLeft + danmu.avatarWidth / 2;
        float avatarTop = danmu.getY() + viewport.height / 2;

        // This leaves the shared paint in STROKE style. drawTitle and drawLayoutText set FILL
        // again before they draw text.
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((int) avatarTmp, (int) avatarTop, danmu.avatarHeight / 2, textPaint);
    }


    protected void drawBadge(DanmuItem danmu, Canvas canvas, DanmuViewport viewport) {
        //头衔
        float badgeTop = (int) danmu.getY() + viewport.height / 2 - danmu.badgeHeight / 2;
        // The badge starts after the full avatar width plus badgeMarginLeft and is centred
        // vertically like the avatar.
        float badgeTmp = danmu.getX() + danmu.paddingLeft + danmu.avatarWidth + danmu.badgeMarginLeft;
        tempRect.set((int) (badgeTmp), badgeTop, (int) (badgeTmp + danmu.badgeWidth), (danmu.badgeHeight + badgeTop));

        canvas.drawBitmap(danmu.badge, null, tempRect, textPaint);
    }


    protected void drawTitle(DanmuItem danmu, Canvas canvas, DanmuViewport viewport) {
        //标题
        if (TextUtils.isEmpty(danmu.title)) return;

        textPaint.setTextSize(danmu.titleSize);
        textPaint.setColor(danmu.titleColor);
        textPaint.setStyle(Paint.Style.FILL);

        // ascent is negative, so subtracting half of ascent and half of descent centres the glyphs
        // on y + height/2. With ascent -20 and descent 6, the baseline shifts by 10 - 3 = 7.
        float dtop = (int) danmu.getY() + viewport.height / 2 - textPaint.ascent() / 2 - textPaint.descent() / 2;
        // The title starts at the horizontal midpoint of the badge.
        float atop = danmu.getX() + danmu.paddingLeft + danmu.avatarWidth + danmu.badgeMarginLeft + danmu.badgeWidth / 2;
        canvas.drawText(danmu.title.toString(), (int) atop, dtop, textPaint);
    }

    protected void drawLayoutText(DanmuItem danmu, Canvas canvas, DanmuViewport viewport) {
        //内容
        if (TextUtils.isEmpty(danmu.text)) return;


        textPaint.setTextSize(danmu.textSize);
        textPaint.setColor(danmu.textColor);
        textPaint.setStyle(Paint.Style.FILL);

        // The layout width is the measured text width rounded up, so the text stays on one line
        // unless it contains line breaks.
        StaticLayout layout = new StaticLayout(danmu.text, textPaint,
                (int) Math.ceil(StaticLayout.getDesiredWidth(danmu.text, textPaint)), Layout.Alignment
                .ALIGN_NORMAL, 1.0F, 0.0F, true);

        // The text starts after the avatar, the badge and textMarginLeft, plus another 20dp.
        float ltop = danmu.getX() + danmu.paddingLeft + danmu.avatarWidth + danmu.badgeMarginLeft + danmu.badgeWidth
                + danmu.textMarginLeft + ConvertUtils.dp2px(20.0F);
        float ttop = (int) danmu.getY() + viewport.height / 2 - layout.getHeight() / 2;

        // save and restore undo the translate, so later draws on this canvas use untranslated
        // coordinates.
        canvas.save();
        canvas.translate((int) ltop, ttop);
        layout.draw(canvas);
        canvas.restore();
    }

    protected void drawBackground(DanmuItem danmu, Canvas canvas, DanmuViewport viewport) {
        // This is measured with danmu.textSize, because drawBackground runs before
        // drawLayoutText and the shared paint may still hold another size.
        textPaint.setTextSize(danmu.textSize);
        StaticLayout layout = new StaticLayout(danmu.text, textPaint,
                (int) Math.ceil(StaticLayout.getDesiredWidth(danmu.text, textPaint)),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        // Worked example: a layout 30 high with top and bottom padding of 5 gives a height of 40.
        // With viewport height 60, drawTop is y + 10.
        int drawHeight = layout.getHeight() + danmu.backgroundPaddingTop + danmu.backgroundPaddingBottom;
        float drawTop = danmu.getY() + (viewport.height - drawHeight) / 2;

        // The left edge starts backgroundPaddingLeft before the avatar's right edge.
        float drawLeft = danmu.getX() + danmu.paddingLeft + danmu.avatarWidth - danmu.backgroundPaddingLeft;
        // The width adds the badge, the text margin, both horizontal paddings, the text width and
        // 16dp. A new Rect is created on each call.
        Rect rect = new Rect((int) drawLeft, (int) drawTop,
                (int) (drawLeft + danmu.badgeMarginLeft + danmu.badgeWidth + danmu.textMarginLeft +
                        danmu.backgroundPaddingLeft + layout.getWidth() + danmu.backgroundPaddingRight + ConvertUtils.dp2px(16.0F)),
                (int) (drawTop + drawHeight));
        danmu.background.setBounds(rect);
        danmu.background.draw(canvas);

    }
}
