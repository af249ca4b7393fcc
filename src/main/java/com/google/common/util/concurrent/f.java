package com.google.common.util.concurrent;

import java.util.concurrent.locks.LockSupport;

import javax.annotation.CheckForNull;

final class f {
    /**
     * Parks the current thread, capping the wait at a fixed upper bound of nanoseconds.
     * @param blocker
     * @param nanos
     */
    static void a(@CheckForNull Object blocker, long nanos) {
        // Requests above this bound are clamped to it. Zero or negative nanos pass through
        // unchanged.
        LockSupport.parkNanos(blocker, Math.min(nanos, 2147483647999999999L));
    }

}
