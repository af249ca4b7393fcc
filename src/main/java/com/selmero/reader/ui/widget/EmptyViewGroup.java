/*
 * Overlays a built-in state view, a spinner plus a message, on a FrameLayout's content. A nonzero
 * code in handleEmptyView hides each visible content child and remembers it. Code 0 shows only
 * those remembered children again, so a child that was hidden beforehand stays hidden. The last
 * code is kept so that a tap on the state view can tell whether it is an error.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmero.reader.media.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that shows either its content (its own children from the layout) or a state view:
 * handleEmptyView(0) shows the content again as it was; -1 an error, which a tap retries through
 * the reload listener; -2 empty; -3 loading. The state view shows the given message, or a default
 * one.
 */
public class EmptyViewGroup extends FrameLayout {
    public interface OnReloadListener {
        void onReload();
    }

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final List<View> hiddenContent = new ArrayList<>();
    private OnReloadListener reloadListener;
    private int code;

    public EmptyViewGroup(Context context) {
        this(context, null);
    }

    public EmptyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It is built in the constructor, so it is the first child, ahead of any children added
        // from the layout.
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        stateView.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.text_two_level_color));
        messageView.setGravity(Gravity.CENTER);
        stateView.addView(messageView);
        // A tap only acts when the code is -1 and a listener is set at the time of the tap.
        stateView.setOnClickListener(v -> {
            if (code == -1 && reloadListener != null) reloadListener.onReload();
        });
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public void handleEmptyView(int code, String msg) {
        this.code = code;
        if (code == 0) {
            for (View child : hiddenContent) child.setVisibility(VISIBLE);
            hiddenContent.clear();
            stateView.setVisibility(GONE);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are already GONE are skipped, so a second nonzero call never adds a
            // child to hiddenContent twice.
            if (child != stateView && child.getVisibility() != GONE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
        stateView.setVisibility(VISIBLE);
        // Moves the state view to the end of the child list, so it draws above the content.
        stateView.bringToFront();
        progressBar.setVisibility(code == -3 ? VISIBLE : GONE);
        if (msg == null) {
            // For code -1 the text offers a retry only if a reload listener is set now. Code -2
            // has its own text, and every other nonzero code, -3 included, gets the loading text.
            msg = code == -1 ? (reloadListener != null ? "加载失败，点击重试" : "加载失败") : code == -2 ? "暂无数据" : "加载中...";
        }
        messageView.setText(msg);
    }
}
