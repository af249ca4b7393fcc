/*
 * Inflates a test layout and drives an IPlayer through the fragment lifecycle, starting playback
 * on every resume and releasing the player on destroy. The player field must be assigned before
 * the first onResume, because both hooks call it without a null check.
 */
package com.selmero.reader.media.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmero.reader.media.R;
import com.selmero.reader.media.play.listener.IPlayer;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.mvp.FragmentPresenter;

public class TestVideo extends BaseFragment<FragmentPresenter<TestVideo>> {

    public IPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs after the superclass teardown, so the player outlives the base fragment's
        // own cleanup.
        player.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Play is called on every resume, so returning to this fragment restarts or continues
        // playback.
        player.play();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
