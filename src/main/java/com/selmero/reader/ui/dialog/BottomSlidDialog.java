/*
 * Bottom dialog that adds the platform input-method slide animation and lets subclasses choose the
 * window height.
 */
package com.selmero.reader.ui.dialog;

import android.content.Context;
import android.view.WindowManager;

/**
 * A full-width dialog that slides up from the bottom, dialogHeight() tall (its content's height
 * by default).
 */
public class BottomSlidDialog extends BaseDialog {

    public BottomSlidDialog(Context context) {
        super(context);
    }

    /**
     * Subclasses override this to return a fixed height in pixels.
     */
    public int dialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        // Runs after BaseDialog.onStart, so this height replaces the WRAP_CONTENT set there.
        getWindow().setLayout(getDialogWidth(), dialogHeight());
    }
}
