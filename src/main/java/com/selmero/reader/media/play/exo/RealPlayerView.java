/*
 * Extends the media3 PlayerView so that callers can observe controller visibility through a small
 * local listener interface instead of the media3 PlayerControlView.VisibilityListener type. The
 * three constructors pass straight through to PlayerView.
 */
package com.selmero.reader.media.play.exo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

@UnstableApi
public class RealPlayerView extends PlayerView {
    public RealPlayerView(Context context) {
        super(context);
    }

    public RealPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RealPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface VisibilityChangeListener{
        void onVisibilityChange(int visibility);
    }

    /**
     * The listener is always wrapped, so passing null still installs an adapter, and that adapter
     * simply drops every visibility event.
     */
    public void setControllerVisibilityListener(@Nullable VisibilityChangeListener listener){
        super.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // The null check runs on each event because the wrapper captures whatever listener
                // was passed, including null.
                if (listener!=null){
                    listener.onVisibilityChange(visibility);
                }
            }
        });
    }
}
