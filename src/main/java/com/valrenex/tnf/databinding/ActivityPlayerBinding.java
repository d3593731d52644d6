/*
 * Abstract binding that holds a title bar, a title text view and a VideoView. All three are final
 * and set in the constructor.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;

public abstract class ActivityPlayerBinding extends BaseBinding {
    @NonNull public final View titleBar;
    @NonNull public final TextView tvTitle;
    /**
     * This is typed as VideoView, so playback methods can be called without a cast.
     */
    @NonNull public final VideoView videoView;

    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View titleBar, TextView tvTitle, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }
}
