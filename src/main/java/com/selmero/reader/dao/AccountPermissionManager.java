package com.selmero.reader.dao;

import com.selmero.reader.callback.OnVisibleListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.util.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 账号权限。Stand-in account: it has no entitlements, so every check refuses; only a test's own
 * grant(key) adds one. The flag tells whether a refusal is shown to the user.
 */
public class AccountPermissionManager {
    private static AccountPermissionManager instance;
    private final Set<String> granted = Collections.synchronizedSet(new HashSet<>());

    public static synchronized AccountPermissionManager getInstance() {
        if (instance == null) {
            instance = new AccountPermissionManager();
        }
        return instance;
    }

    /** For tests only: gives the account one entitlement. */
    public void grant(String key) {
        granted.add(key);
    }

    public boolean runFunction(String key) {
        return runFunction(key, true);
    }

    public boolean runFunction(String key, boolean showRefuse) {
        if (granted.contains(key)) {
            return true;
        }
        if (showRefuse) {
            refuseAction(key);
        }
        return false;
    }

    public boolean identityRunFunction(String key, boolean showRefuse) {
        return runFunction(key, showRefuse);
    }

    public void refuseAction(String key) {
        Logger.I("AccountPermission", "refused " + key);
        PluginRely.showToast("当前账号暂无此权限");
    }

    public void show(String key, boolean showRefuse, OnVisibleListener listener) {
        listener.visible(runFunction(key, showRefuse));
    }
}
