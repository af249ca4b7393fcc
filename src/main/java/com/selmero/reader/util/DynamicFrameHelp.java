/*
 * Holds the activity and the supplier of the view. addFrameView attaches the supplied view to the
 * activity's content frame, and removeFrameView detaches it from whatever parent holds it.
 */
package com.selmero.reader.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a floating view (such as the mini player) over an activity's content, at its bottom
 * right, and takes it away again.
 */
public class DynamicFrameHelp {
    public interface IDynamicFrameView {
        View getView();
    }

    private final Activity activity;
    private final IDynamicFrameView frameView;

    public DynamicFrameHelp(Activity activity, IDynamicFrameView frameView) {
        this.activity = activity;
        this.frameView = frameView;
    }

    /** Adds the view to the activity's content; a view already shown stays where it is. */
    public void addFrameView() {
        View view = frameView.getView();
        // A view that has any parent, even one elsewhere, is left alone, because a view can have
        // only one parent.
        if (view.getParent() != null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Keeps the view's own width and height when it has layout params, and otherwise wraps its
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        // Places the view 16 dp from the right edge and 80 dp from the bottom, converted to pixels
        // for this activity.
        params.rightMargin = Util.dipToPixel(activity, 16);
        params.bottomMargin = Util.dipToPixel(activity, 80);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(view, params);
    }

    public void removeFrameView() {
        View view = frameView.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
