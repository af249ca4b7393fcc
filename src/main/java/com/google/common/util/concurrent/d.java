/*
 * Declares a future type that adds no methods to the standard Future contract.
 */
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Future;

@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface d<V> extends Future<V> {

}
