/*
 * Builds styled Android text from a tree of nodes. Each Span holds child objects, and appendTo
 * walks them depth-first into one SpannableStringBuilder: nested Spans recurse, and any other
 * child is appended through its toString(). The Node factories pair a platform span object with
 * children in a StyledNode. A StyledNode records the builder length before its children are
 * written and afterwards attaches its span over exactly the range they produced. UrlSpanNode and
 * ClickableNode keep their span instance, so a click listener set after build() still reaches the
 * text that holds it.
 */
package com.lanlanex.ubchat.liveroom.widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.MaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.IconMarginSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.lang.reflect.Array;

/**
 * 封装spannable，此组件将一些文本片段当做一个Span，可以随意的添加/插入内容
 *
 * 如果想实现在某些地方插入某些内容，可以保存Span对象，在想要添加的时候append，然后build即可
 */
public class Span {

  /**
   * Child items in output order. A null array is treated as no content by appendTo, and append
   * replaces it with the first non-empty batch.
   */
  private Object[] children;

  Span(Object[] children) {
    this.children = children;
  }

  /**
   * 构建一个Span对象
   */
  public static Span of(Object... children) {
    // The varargs array becomes the child storage directly; for example of("Hi ",
    // Node.bold("Tom")).build() yields "Hi Tom" with bold over positions 3 to 6.
    return new Span(children);
  }

  /**
   * 创建最终文本
   */
  public Spannable build() {
    // Each call starts a fresh builder and walks the whole tree again, but the same span objects
    // are attached to every result.
    return this.appendTo(new SpannableStringBuilder());
  }

  /**
   * Appends children in order to ssb and returns that same builder, so text already in it stays in
   * front. Each child must be non-null, because a non-Span child is written through toString().
   */
  public Spannable appendTo(SpannableStringBuilder ssb) {
    if (children != null) {
      for (Object child : children) {
        // Recursing through appendTo lets StyledNode overrides run and attach their styles at the
        // right offsets.
        if (child instanceof Span) {
          ((Span) child).appendTo(ssb);
        } else {
          ssb.append(child.toString());
        }
      }
    }
    return ssb;
  }

  /**
   * 合并Span
   */
  public Span append(Object... newChildren) {
    if (newChildren == null || newChildren.length == 0) {
      return this;
    }
    if (children == null || children.length == 0) {
      children = newChildren;
      return this;
    }
    // A new array holds the old items, then the new ones; for example 2 existing and 3 new give
    // length 5, with the old at indexes 0-1 and the new at 2-4. The receiver itself changes, so a
    // Span nested elsewhere shows the added content on the next build().
    Object[] temp = (Object[]) Array.newInstance(Object.class,
            children.length + newChildren.length);
    System.arraycopy(children, 0, temp, 0, children.length);
    System.arraycopy(newChildren, 0, temp, children.length, newChildren.length);
    children = temp;
    return this;
  }

  /**
   * 一个普通节点，负责所有的基本构建
   */
  public static class Node extends Span {

    Node(Object[] children) {
      super(children);
    }

    /**
     * Covers any span object without a dedicated factory; it is set over the children's text as
     * given.
     */
    public static Node wrap(Object span, Object... children) {
      return new StyledNode(span, children);
    }

    /**
     * Returns a plain Span because TextNode extends Span directly and adds no styling.
     */
    public static Span text(String text) {
      return new TextNode(text);
    }

    /**
     * Takes a Typeface style constant; the four methods below fix it to NORMAL, BOLD, ITALIC or
     * BOLD_ITALIC.
     */
    public static Node style(Integer style, Object... children) {
      return new StyledNode(new StyleSpan(style), children);
    }

    public static Node normal(Object... children) {
      return new StyledNode(new StyleSpan(Typeface.NORMAL), children);
    }

    public static Node bold(Object... children) {
      return new StyledNode(new StyleSpan(Typeface.BOLD), children);
    }

    public static Node italic(Object... children) {
      return new StyledNode(new StyleSpan(Typeface.ITALIC), children);
    }

    public static Node boldItalic(Object... children) {
      return new StyledNode(new StyleSpan(Typeface.BOLD_ITALIC), children);
    }

    public static Node underline(Object... children) {
      return new StyledNode(new UnderlineSpan(), children);
    }

    public static Node typeface(String family, Object... children) {
      return new StyledNode(new TypefaceSpan(family), children);
    }

    public static Node sansSerif(Object... children) {
      return typeface("sans-serif", children);
    }

    public static Node serif(Object... children) {
      return typeface("serif", children);
    }

    public static Node monospace(Object... children) {
      return typeface("monospace", children);
    }

    public static Node textAppearance(Context context, Integer appearance, Object... children) {
      return new StyledNode(new TextAppearanceSpan(context, appearance), children);
    }

    public static Node superscript(Object... children) {
      return new StyledNode(new SuperscriptSpan(), children);
    }

    public static Node subscript(Object... children) {
      return new StyledNode(new SubscriptSpan(), children);
    }

    public static Node strikethrough(Object... children) {
      return new StyledNode(new StrikethroughSpan(), children);
    }

    /**
     * Scales glyph width only; for example 2f doubles horizontal width while height stays the
     * same.
     */
    public static Node scaleX(Float proportion, Object... children) {
      return new StyledNode(new ScaleXSpan(proportion), children);
    }

    /**
     * Multiplies the current text size; for example 1.5f on 14sp text renders at 21sp.
     */
    public static Node relativeSize(Float proportion, Object... children) {
      return new StyledNode(new RelativeSizeSpan(proportion), children);
    }

    /**
     * Size is in pixels unless the overload below gets dip set to true.
     */
    public static Node absoluteSize(Integer size, Object... children) {
      return new StyledNode(new AbsoluteSizeSpan(size), children);
    }

    public static Node absoluteSize(Integer size, Boolean dip, Object... children) {
      return new StyledNode(new AbsoluteSizeSpan(size, dip), children);
    }

    public static Node quoteDefault(Object... children) {
      return new StyledNode(new QuoteSpan(), children);
    }

    public static Node quote(Integer color, Object... children) {
      return new StyledNode(new QuoteSpan(color), children);
    }

    public static Node maskFilter(MaskFilter filter, Object... children) {
      return new StyledNode(new MaskFilterSpan(filter), children);
    }

    /**
     * Indents every line of each paragraph by the same pixel amount; the two-argument form indents
     * the first line by first and the rest by rest.
     */
    public static Node leadingMargin(Integer every, Object... children) {
      return new StyledNode(new LeadingMarginSpan.Standard(every), children);
    }

    public static Node leadingMargin(Integer first, Integer rest, Object... children) {
      return new StyledNode(new LeadingMarginSpan.Standard(first, rest), children);
    }

    public static Node foregroundColor(Integer color, Object... children) {
      return new StyledNode(new ForegroundColorSpan(color), children);
    }

    public static Node backgroundColor(Integer color, Object... children) {
      return new StyledNode(new BackgroundColorSpan(color), children);
    }

    public static Node bullet(Object... children) {
      return new StyledNode(new BulletSpan(), children);
    }

    public static Node bullet(Integer gap, Object... children) {
      return new StyledNode(new BulletSpan(gap), children);
    }

    public static Node bullet(Integer gap, Integer color, Object... children) {
      return new StyledNode(new BulletSpan(gap, color), children);
    }

    public static Node alignment(Layout.Alignment alignment, Object... children) {
      return new StyledNode(new AlignmentSpan.Standard(alignment), children);
    }

    public static Node drawableMargin(Drawable d, Object... children) {
      return new StyledNode(new DrawableMarginSpan(d), children);
    }

    public static Node drawableMargin(Drawable d, Integer padding, Object... children) {
      return new StyledNode(new DrawableMarginSpan(d, padding), children);
    }

    public static Node iconMargin(Bitmap bitmap, Object... children) {
      return new StyledNode(new IconMarginSpan(bitmap), children);
    }

    public static Node iconMargin(Bitmap bitmap, Integer padding, Object... children) {
      return new StyledNode(new IconMarginSpan(bitmap, padding), children);
    }

    /**
     * ImageSpan draws the image in place of the characters it covers, so the children need at
     * least one placeholder character for the image to show.
     */
    public static Node image(
            Context context,
            Bitmap bitmap,
            Object... children) {
      return new StyledNode(new ImageSpan(context, bitmap), children);
    }

    public static Node image(
            Context context,
            Bitmap bitmap,
            Integer verticalAlignment,
            Object... children) {
      return new StyledNode(new ImageSpan(context, bitmap, verticalAlignment), children);
    }

    public static Node imageSpan(Drawable d, Object... children) {
      return new StyledNode(new ImageSpan(d), children);
    }

    public static Node imageSpan(Drawable d, Integer verticalAlignment, Object... children) {
      return new StyledNode(new ImageSpan(d, verticalAlignment), children);
    }

    public static Node imageUri(
            Context context,
            Uri uri,
            Object... children) {
      return new StyledNode(new ImageSpan(context, uri), children);
    }

    public static Node imageUri(
            Context context,
            Uri uri,
            Integer verticalAlignment,
            Object... children) {
      return new StyledNode(new ImageSpan(context, uri, verticalAlignment), children);
    }

    public static Node imageRes(
            Context context,
            Integer resourceId,
            Object... children) {
      return new StyledNode(new ImageSpan(context, resourceId), children);
    }

    public static Node imageRes(
            Context context,
            Integer resourceId,
            Integer verticalAlignment,
            Object... children) {
      return new StyledNode(new ImageSpan(context, resourceId, verticalAlignment), children);
    }

    /**
     * Returns the concrete type so setClickListener can be chained. Clicks reach the span only
     * when the TextView uses a movement method such as LinkMovementMethod.
     */
    public static ClickableNode clickable(Object... children) {
      return new ClickableNode(children);
    }

    public static UrlSpanNode url(String url, Object... children) {
      return new UrlSpanNode(url, children);
    }

    public static class TextNode extends Span {

      /**
       * Written with toString() when appendTo runs, not when the node is built.
       */
      private final Object text;

      TextNode(Object text) {
        super(null);
        this.text = text;
      }

      @Override
      public Spannable appendTo(SpannableStringBuilder ssb) {
        // A null text adds nothing here, whereas a null child in Span.appendTo does not get this
        // check.
        if (text != null) {
          ssb.append(text.toString());
        }
        return ssb;
      }
    }

    public static class StyledNode extends Node {

      /**
       * The span that appendTo attaches; subclasses read it to inject their listeners.
       */
      protected final Object span;

      StyledNode(Object one, Object... children) {
        super(children);
        this.span = one;
      }

      @Override
      public Spannable appendTo(SpannableStringBuilder ssb) {
        // For example, with "ab" already in ssb, start is 2; the children add "cd", and the span
        // then covers [2, 4).
        int start = ssb.length();
        super.appendTo(ssb);
        // The span is set after the children, so inner spans are attached first and this range
        // spans their full output. INCLUSIVE_EXCLUSIVE lets the span grow over text later inserted
        // at its start but not at its end. With no children the span has zero length.
        ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
      }
    }

    public static class UrlSpanNode extends StyledNode {
      UrlSpanNode(String url, Object... children) {
        super(new InternalUrlSpan(url), children);
      }

      /**
       * 设置点击事件回调
       */
      public UrlSpanNode setClickListener(UrlClickListener listener) {
        if (span instanceof InternalUrlSpan) {
          ((InternalUrlSpan) span).listener = listener;
        }
        return this;
      }

      interface UrlClickListener {
        boolean onUrlClick(URLSpan span);
      }

      private static class InternalUrlSpan extends URLSpan {
        private UrlClickListener listener;

        InternalUrlSpan(String url) {
          super(url);
        }

        @Override
        public void onClick(View widget) {
          // With no listener, or with a listener that returns true, URLSpan's own onClick also
          // runs and opens the URL through an ACTION_VIEW intent; returning false consumes the
          // click.
          if (listener == null || listener.onUrlClick(this)) {
            super.onClick(widget);
          }
        }
      }
    }

    public static class ClickableNode extends StyledNode {
      ClickableNode(Object... children) {
        super(new ClickSpan(), children);
      }

      /**
       * 设置点击事件回调
       */
      public ClickableNode setClickListener(ClickListener listener) {
        if (span instanceof ClickSpan) {
          ((ClickSpan) span).listener = listener;
        }
        return this;
      }

      /**
       * There is no default action, so a click does nothing until a listener is set.
       */
      interface ClickListener {
        void onSpanClick(ClickableSpan span);
      }

      private static class ClickSpan extends ClickableSpan {
        private ClickListener listener;

        @Override
        public void onClick(View widget) {
          if (listener != null) {
            listener.onSpanClick(this);
          }
        }
      }
    }
  }
}
