package com.selmero.reader.callback;

import android.view.View;

public interface OnActionClickListener {
    void onActionClick(int position, View view, Object data);
}
