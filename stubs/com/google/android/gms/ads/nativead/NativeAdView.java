// Stand-in for Google Mobile Ads NativeAdView (not served here): a plain frame remembering its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToAction, icon, headline, body, starRating;
    private MediaView media;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Binds nothing: the asset views are only stored, and no impression or click is recorded,
     * unlike the SDK's NativeAdView.
     */
    public void setNativeAd(NativeAd ad) {}
    public View getCallToActionView() { return callToAction; }
    public void setCallToActionView(View v) { callToAction = v; }
    public View getIconView() { return icon; }
    public void setIconView(View v) { icon = v; }
    public View getHeadlineView() { return headline; }
    public void setHeadlineView(View v) { headline = v; }
    public View getBodyView() { return body; }
    public void setBodyView(View v) { body = v; }
    public View getStarRatingView() { return starRating; }
    public void setStarRatingView(View v) { starRating = v; }
    public MediaView getMediaView() { return media; }
    public void setMediaView(MediaView v) { media = v; }
}
