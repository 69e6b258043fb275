/*
 * Plays one SVGA animation from a URL inside an inflated layout and reports its end or a load
 * failure to an optional PlayCallback. playUrl parses the file asynchronously and starts the image
 * view on success. The callback installed once in initView forwards the library's b() notification
 * as onPlayEnd.
 */
package com.lanlanex.ubchat.liveroom.widget.svga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.R;

import java.net.MalformedURLException;
import java.net.URL;

public class EmojSVGAView extends FrameLayout {

  private static final String TAG = "ManyMicMultipleItemAdap";
  SVGAImageView svgaImage = null;
  /**
   * May stay null; every use is null-checked, and setSvgaPlayCallback can replace it before the
   * event fires.
   */
  private PlayCallback callback;

  public EmojSVGAView(Context context) {
    this(context, null);
  }

  public EmojSVGAView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmojSVGAView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.room_live_svga_layout, this, true);
    svgaImage = findViewById(R.id.il_gift_one_svga);

    // One playthrough, with the frame cleared after stopping, so each playUrl call shows a single
    // run.
    svgaImage.setLoops(1);
    svgaImage.setClearsAfterStop(true);

    svgaImage.setCallback(new SVGACallback() {
      @Override
      public void a() {

      }

      @Override
      public void b() {
        svgaImage.a(true);
        if (null != callback){
          callback.onPlayEnd();
        }
      }

      @Override
      public void c() {

      }

      @Override
      public void onStep(int i, double v) {

      }
    });

  }

  public void playUrl(String url) {
    // A malformed URL only prints a stack trace, and in that case neither onPlayEnd nor
    // onPlayError is sent.
    SVGAParser parser = SVGAParser.a.b();
    try {
      parser.a(new URL(url), new SVGAParser.ParseCallback() {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
          svgaImage.setVideoItem(videoItem);
          svgaImage.b();
          AppLogger.logError(TAG, "onComplete");
        }

        @Override
        public void onError() {
          AppLogger.logError(TAG, "onError");
          if (null != callback) {
            callback.onPlayError();
          }
        }
      });
    } catch (MalformedURLException e) {
      e.printStackTrace();


    }
  }

  public void stop() {
    svgaImage.e();
  }

  public void setSvgaPlayCallback(PlayCallback callback){
    this.callback = callback;
  }
}
