// Stand-in for BadgeView (q.rorbin, not served): a red count badge drawn over a bound target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Draws only a plain circle with the count, in fixed red and white; the library's QBadgeView also
 * lets callers change colours and drag the badge away.
 */
public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtil.dp2px(context, 10));
    }

    /** Puts the target and this badge into one frame in the target's place. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            if (parent instanceof RelativeLayout) {
                // siblings are placed relative to the target's id
                frame.setId(target.getId());
            }
            frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        return this;
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), x) : x;
        offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), y) : y;
        invalidate();
        return this;
    }

    /** setBadgeGravity */
    public QBadgeView d(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    /** setBadgeNumber: a negative number shows a dot, 0 hides the badge */
    public QBadgeView a(int number) {
        this.number = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    /** hide */
    public void g(boolean animate) {
        a(0);
    }

    public int getBadgeNumber() {
        return number;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        float radius = number < 0 ? DisplayUtil.dp2px(getContext(), 4) : Math.max(paint.getTextSize(), paint.measureText(text) / 2 + 4);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? offsetX + radius : horizontal == Gravity.CENTER_HORIZONTAL ? getWidth() / 2f : getWidth() - offsetX - radius;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cy = vertical == Gravity.BOTTOM ? getHeight() - offsetY - radius : vertical == Gravity.CENTER_VERTICAL ? getHeight() / 2f : offsetY + radius;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
