/*
 * Hosts one page per activity instance, built from the intent's fragment class name and argument
 * bundle, and lets presenters stack more pages over it in the same container. Every page lives in
 * android.R.id.content. startFragment hides the current page and pushes the new one on the back
 * stack. Back first asks the top BaseFragment before the framework pops or finishes. The mini
 * player view is built after the first page and follows the activity's resume, pause and destroy.
 */
package com.selmero.reader.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.media.ui.AudioFrameView;
import com.selmero.reader.util.DynamicFrameHelp;

/**
 * 宿主 Activity：显示一个插件页面。The intent extra "fragment" names the fragment class and the
 * bundle extra "args" holds its arguments. It also carries the floating mini player.
 */
public class BaseActivity<T> extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";

    private AudioFrameView mAudioFrameView;

    /** Opens a BaseActivity showing the fragment class with the given arguments. */
    public static void start(Context context, String fragmentClass, Bundle args) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass);
        if (args != null) intent.putExtra(EXTRA_ARGS, args);
        // From a non-Activity context such as the Application, startActivity throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows fragment over the current page of from's activity; back returns to that page. */
    static void startFragment(Fragment from, Fragment fragment) {
        FragmentManager manager = from.requireActivity().getSupportFragmentManager();
        // With several pages in the container, findFragmentById returns the most recently added
        // one: after pages A then B it returns B.
        Fragment current = manager.findFragmentById(android.R.id.content);
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding instead of replacing keeps the lower page's view and state alive. The back stack
        // entry reverses both the add and the hide, so a back press shows it again.
        if (current != null) transaction.hide(current);
        transaction.add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    public static void setScreenHorizontal(BaseActivity<?> activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setScreenVertical(BaseActivity<?> activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, before any page is built.
        PluginRely.setAppContext(this);
        // Installs the window's content frame first; pages and the mini player go into android.R.id.content.
        setContentView(new FrameLayout(this));
        // After a recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            // If the class name is missing or is not a Fragment class, instantiate throws and the
            // activity fails to start.
            Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(),
                    getIntent().getStringExtra(EXTRA_FRAGMENT));
            // Without an "args" extra the page gets null arguments.
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            // commitNow attaches the page before onCreate returns.
            manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        // Created on every onCreate, recreation included, so the lifecycle methods below can use
        // it without a null check.
        mAudioFrameView = new AudioFrameView(this);
        mAudioFrameView.bindHelp(new DynamicFrameHelp(this, mAudioFrameView));
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Only BaseFragment pages are asked, and true consumes the press. Otherwise super pops a
        // page pushed by startFragment, or finishes the activity when none remain.
        if (current instanceof BaseFragment && ((BaseFragment<?>) current).onBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAudioFrameView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAudioFrameView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAudioFrameView.onDestroy();
    }
}
