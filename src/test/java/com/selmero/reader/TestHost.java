/*
 * Static helpers shared by the Robolectric tests. open starts BookServer, routes to a plug-in
 * screen and builds BaseActivity from the intent that routing started. idleUntil and pageAt wait
 * for asynchronous work by stepping the main looper. shown and find walk a view tree for its
 * texts.
 */
package com.selmero.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selmero.reader.media.ui.MultiAudioPlayControl;
import com.selmero.reader.mvp.BaseActivity;
import com.selmero.reader.router.Router;
import com.selmero.reader.stubs.BookServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, opening a screen as the program does, waiting. */
public final class TestHost {
    private TestHost() {
    }

    /** Opens a plug-in screen through Router, as the start does, with the server running. */
    public static ActivityController<BaseActivity> open(String screen, Bundle args) throws Exception {
        BookServer.start();
        Router.startActivityOrFragment(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_media") + "/" + screen, args);
        // setup takes the activity through create, start, resume and visible, so the returned
        // controller holds a showing screen.
        return Robolectric.buildActivity(BaseActivity.class, nextActivity()).setup();
    }

    /** The activity intent that the last step started (asserted to exist). */
    public static Intent nextActivity() {
        // Takes the intent off Robolectric's queue, so a second call returns the next intent or
        // fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        return intent;
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once;
        // otherwise each round advances the looper 10 ms and sleeps 5 ms, for at most 10 s of real
        // time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Releases the background music player (a singleton) at the end of a test; the next test gets a new one. */
    public static void releaseBackgroundMusic() {
        // Reaches the static field by name through reflection; with no player yet it only resets
        // the field.
        MultiAudioPlayControl music = ReflectionHelpers.getStaticField(MultiAudioPlayControl.class, "instance");
        if (music != null) music.release(true);
        ReflectionHelpers.setStaticField(MultiAudioPlayControl.class, "instance", null);
    }

    /** Shows the page at position and returns its view once it is bound. */
    public static View pageAt(ViewPager2 pager, int position) throws InterruptedException {
        pager.setCurrentItem(position, false);
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, and the holder
        // exists only once the page is bound.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews under view, each followed by "|". */
    public static String shown(View view) {
        // A hidden view hides its whole subtree, and a TextView ends the walk; texts come in
        // depth-first order, for example "Title|Body|".
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The view under view that shows exactly text, shown or not (null if none). */
    public static View find(View view, String text) {
        // Exact match only, depth-first, first hit wins; unlike shown it ignores visibility, so
        // the tests can assert isShown on what it returns.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
