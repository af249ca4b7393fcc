package com.selmero.reader.router;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IPlayerBasisControl;
import com.selmero.reader.interfaces.IReadVoicedControl;
import com.selmero.reader.media.ui.MultiAudioPlayControl;
import com.selmero.reader.mvp.BaseActivity;
import com.selmero.reader.util.Logger;

/**
 * 页面路由。"plugin://meta_media/<类名>" opens that page of this plug-in in BaseActivity; pages of
 * other plug-ins and of the reader app are not in this program.
 */
public class Router {
    /**
     * Searched in this order, so a name found in both packages opens the first package's class.
     */
    private static final String[] PAGE_PACKAGES = {
            "com.selmero.reader.media.fragment", "com.selmero.reader.fastSee.fragment"};
    /**
     * Created on the first getTtsStrControl call and then shared by every caller.
     */
    private static IReadVoicedControl ttsStrControl;

    public static String makePluginUrl(String plugin) {
        return "plugin://" + plugin;
    }

    public static String makePageUrl(String page) {
        return "page://" + page;
    }

    public static void startActivityOrFragment(Context context, String url, Bundle bundle) {
        PluginRely.setAppContext(context);
        String prefix = makePluginUrl("meta_media") + "/";
        if (url != null && url.startsWith(prefix)) {
            String name = url.substring(prefix.length());
            for (String pkg : PAGE_PACKAGES) {
                try {
                    Class<?> page = Class.forName(pkg + "." + name);
                    // A class that exists but is not a Fragment is passed over, and the next
                    // package is tried.
                    if (Fragment.class.isAssignableFrom(page)) {
                        // Returning here skips the log line and toast below.
                        BaseActivity.start(context, page.getName(), bundle);
                        return;
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        // Reached for a null url, for another prefix, or for a name with no Fragment class in any
        // package.
        Logger.I("Router", "not in this program: " + url);
        PluginRely.showToast("此页面不在本程序中");
    }

    /** 背景音乐播放器 */
    public static IPlayerBasisControl getPlayerBasisControl() {
        return MultiAudioPlayControl.getInstance();
    }

    /** 文字朗读 */
    public static synchronized IReadVoicedControl getTtsStrControl() {
        // The method is synchronized on the class, so two first calls at the same time still make
        // one instance.
        if (ttsStrControl == null) {
            ttsStrControl = new TtsStrControl();
        }
        return ttsStrControl;
    }
}
