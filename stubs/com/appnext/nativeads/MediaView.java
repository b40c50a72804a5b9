// Stand-in for the Appnext SDK view com.appnext.nativeads.MediaView.
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private boolean autoPlay;
    private boolean mute;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored only; this stub plays no media, unlike Appnext's.
     */
    public void setAutoPLay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setClickEnabled(boolean clickEnabled) {
        setClickable(clickEnabled);
    }
}
