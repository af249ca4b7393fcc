/*
 * Base presenter for main-page tab fragments: subclasses override startRequest to load data, and
 * getMainTabTag defaults to the concrete class's simple name.
 */
package com.selmero.reader.main.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.router.Router;

/**
 * 主页标签页的 presenter
 */
public class BaseMainPresenter<V> extends FragmentPresenter<V> {

    public BaseMainPresenter(V view) {
        super(view);
    }

    /** 开始请求页面数据 */
    public void startRequest() {
    }

    public String getMainTabTag() {
        return getClass().getSimpleName();
    }

    public void startUrl(String url, Bundle bundle) {
        // The view must be a Fragment or the cast throws; a fragment not attached gives a null
        // context.
        Router.startActivityOrFragment(((Fragment) getView()).getContext(), url, bundle);
    }
}
