/*
 * Holds the page it serves and receives forwarded lifecycle calls from BaseFragment through empty
 * hooks that subclasses override.
 */
package com.selmero.reader.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment 的 presenter；BaseFragment 把 onCreate/onViewCreated/onStart/onDestroyView 转给它
 */
public class FragmentPresenter<V> {
    protected V mView;

    public FragmentPresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onDestroyView() {
    }

    /** 在当前页面之上打开 fragment，返回键回到当前页面 */
    public void startFragment(Fragment fragment) {
        // mView must be an attached Fragment. Any other type throws ClassCastException here, and a
        // detached one makes requireActivity throw.
        BaseActivity.startFragment((Fragment) mView, fragment);
    }
}
