/*
 * Collects camera settings with defaults, then build() turns them into a WeCamera. The constructor
 * fills every field except previewView, cameraListener, configChooser and featureSelector, which
 * stay null unless set. Each setter returns this so calls chain. Most setters ignore a null
 * argument and keep the earlier value, while setFacing maps null to FRONT, and setPreviewCallback,
 * setConfigChooser and setCameraListener store null as given. build() hands the selectors, extra
 * config items, chooser and an in-range zoom to a CameraConfigBuilder, then passes it with the
 * other fields to the WeCamera constructor.
 */
package com.webank.mbank.wecamera;

import android.content.Context;

import com.webank.mbank.wecamera.config.CameraConfigBuilder;
import com.webank.mbank.wecamera.config.CameraConfigItem;
import com.webank.mbank.wecamera.config.ConfigChooser;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.CameraFeature;
import com.webank.mbank.wecamera.config.feature.FeatureValue;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.selector.FlashModes;
import com.webank.mbank.wecamera.config.selector.FocusModes;
import com.webank.mbank.wecamera.config.selector.Selectors;
import com.webank.mbank.wecamera.device.CameraApi;
import com.webank.mbank.wecamera.device.CameraApis;
import com.webank.mbank.wecamera.error.ErrorHandler;
import com.webank.mbank.wecamera.error.ErrorListener;
import com.webank.mbank.wecamera.log.Log2;
import com.webank.mbank.wecamera.preview.PreviewCallback;
import com.webank.mbank.wecamera.view.PreviewView;

import java.util.ArrayList;
import java.util.List;

public class CameraBuilder {

    private Context context;
    private PreviewView previewView;
    private boolean autoFocus;
    private ScaleType scaleType;
    private CameraListener cameraListener;
    private CameraApi cameraApi;
    private CameraFacing facing;
    private PreviewCallback previewCallback;
    private ConfigChooser configChooser;
    private Selector<String> flashModeSelector;
    private Selector<String> focusModeSelector;
    private Selector<FeatureValue> previewSizeSelector;
    private Selector<FeatureValue> pictureSizeSelector;
    private Selector<FeatureValue> fpsSelector;
    private Selector<CameraFeature> featureSelector;
    /**
     * Starts at -1 as a not-set marker; build() applies only values in 0..1, so an untouched
     * builder leaves zoom out of the CameraConfigBuilder.
     */
    private float zoom;
    private List<CameraConfigItem> extraConfigs;

    public CameraBuilder(Context context) {
        cameraApi = CameraApis.defaultApi();
        autoFocus = false;
        scaleType = ScaleType.CROP_CENTER;
        facing = CameraFacing.BACK;
        previewCallback = null;
        // The four FlashModes selectors listed here are joined into one selector, in this order.
        flashModeSelector = FlashModes.combine(FlashModes.redEyeMode(), FlashModes.autoMode(),
                FlashModes.torchMode(), FlashModes.offMode());
        // Focus defaults are also joined with FlashModes.combine, taking the three FocusModes
        // selectors as its arguments.
        focusModeSelector = FlashModes.combine(FocusModes.continuousPicture(),
                FocusModes.autoFocus(), FocusModes.fixedFocus());
        previewSizeSelector = Selectors.firstSize();
        pictureSizeSelector = Selectors.firstSize();
        fpsSelector = Selectors.firstSize();
        zoom = -1;
        extraConfigs = new ArrayList<>();

        this.context = context;
    }

    public static CameraBuilder create(Context context) {
        return new CameraBuilder(context);
    }

    /**
     * Each call makes a new CameraConfigBuilder and WeCamera from the fields as they stand at that
     * moment, so the builder can be changed and built again.
     */
    public WeCamera build() {
        Log2.log("WeCamera", "wecamera version:v1.0.46", new Object[0]);

        CameraConfigBuilder cameraConfigBuilder = new CameraConfigBuilder().previewSizeSelector(previewSizeSelector)
                .pictureSizeSelector(pictureSizeSelector).fpsSelector(fpsSelector).flashModeSelector(flashModeSelector)
                .focusModeSelector(focusModeSelector).featureSelector(featureSelector).configItems(extraConfigs)
                .configChooser(configChooser);
        // Skips the -1 default. setZoom clamps finite values into 0..1, but NaN passes its checks
        // unchanged and then fails both tests here, so NaN is left out as well.
        if (zoom >= 0 && zoom <= 1) {
            cameraConfigBuilder.zoom(zoom);
        }

        return new WeCamera(context, cameraApi, previewView, facing, cameraConfigBuilder,
                scaleType, cameraListener, previewCallback, autoFocus);
    }

    public CameraBuilder setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    /**
     * Null and items already present by equals() are ignored, so adding the same item twice keeps
     * one entry, and items stay in the order they were first added.
     */
    public CameraBuilder addConfig(CameraConfigItem configItem) {
        if (configItem == null) {
            return this;
        }

        if (!extraConfigs.contains(configItem)) {
            extraConfigs.add(configItem);
        }

        return this;
    }


    public CameraBuilder setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        return this;
    }

    public CameraBuilder setConfigChooser(ConfigChooser configChooser) {
        this.configChooser = configChooser;
        return this;
    }

    public CameraBuilder setPreviewView(PreviewView previewView) {
        if (previewView != null) {
            this.previewView = previewView;
        }

        return this;
    }

    public CameraBuilder setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
        return this;
    }

    public CameraBuilder setScaleType(ScaleType scaleType) {
        if (scaleType != null) {
            this.scaleType = scaleType;
        }

        return this;
    }

    /**
     * zoom 取值范围0~1，超出范围时取0。
     */
    public CameraBuilder setZoom(float zoom) {
        // Example: 1.5 or -0.2 become 0, and 0.3 stays 0.3. A 0 stored here passes the range test
        // in build(), unlike the -1 default.
        this.zoom = (zoom > 1 || zoom < 0) ? 0 : zoom;

        return this;
    }

    public CameraBuilder setFlashModeSelector(Selector<String> selector) {
        if (selector != null) {
            this.flashModeSelector = selector;
        }

        return this;
    }

    public CameraBuilder setFocusModeSelector(Selector<String> selector) {
        if (selector != null) {
            this.focusModeSelector = selector;
        }

        return this;
    }

    public CameraBuilder setPreviewSizeSelector(Selector<FeatureValue> selector) {
        if (selector != null) {
            this.previewSizeSelector = selector;
        }

        return this;
    }

    public CameraBuilder setPictureSizeSelector(Selector<FeatureValue> selector) {
        if (selector != null) {
            this.pictureSizeSelector = selector;
        }

        return this;
    }

    public CameraBuilder setFeatureSelector(Selector<CameraFeature> selector) {
        if (selector != null) {
            this.featureSelector = selector;
        }

        return this;
    }

    public CameraBuilder setFacing(CameraFacing facing) {
        // A null facing selects FRONT rather than keeping the current value, so setFacing(null) on
        // a fresh builder moves it away from the BACK default.
        this.facing = facing == null ? CameraFacing.FRONT : facing;
        return this;
    }

    public CameraBuilder setCameraApi(CameraApi cameraApi) {
        if (cameraApi != null) {
            this.cameraApi = cameraApi;
        }

        return this;
    }

    /**
     * Log2.setLogPrinter is a static call made here, at setter time, not inside build().
     */
    public CameraBuilder setLogPrinter(Log2.LogPrinter logPrinter) {
        if (logPrinter != null) {
            Log2.setLogPrinter(logPrinter);
        }

        return this;
    }

    /**
     * ErrorHandler.setListener is likewise a static call made when this setter runs, not inside
     * build().
     */
    public CameraBuilder setErrorListener(ErrorListener errorListener){
        if(errorListener != null){
            ErrorHandler.setListener(errorListener);
        }

        return this;
    }
}
