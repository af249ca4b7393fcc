/*
 * Dialog base that drops the title and the window frame. Each time it starts, it places its window
 * by getDialogGravity and makes it getDialogWidth wide and as tall as its content. Subclasses
 * change the position or the width by overriding the two getters.
 */
package com.selmero.reader.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog without a title or frame whose content is the view set with setContentView; it sits
 * at getDialogGravity (bottom by default) with getDialogWidth (full width by default).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // The feature must be requested before any content is set, so the request is made in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // A transparent window background removes the platform frame, so only the content's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getDialogGravity());
        // The height set here is always WRAP_CONTENT; BottomSlidDialog sets its own height after
        // this.
        window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
