package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A future whose result or failure is set from outside via {@link #B} or {@link #C}.
 */

public final class g<V> extends a.j<V> {
    /**
     * Private so that instances come only from D().
     */
    private g() {
    }

    public static <V> g<V> D() {
        return new g<V>();
    }

    /**
     * B and C pass straight to the parent. Callers may ignore the returned flag.
     */
    @Override
    @CanIgnoreReturnValue
    public boolean B(V value) {
        return super.B(value);
    }

    @Override
    @CanIgnoreReturnValue
    public boolean C(Throwable throwable) {
        return super.C(throwable);
    }
}
