// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

/** A request under way; its outcome goes to the callback set here. */
public interface AbortableFuture<T> {
  void setCallback(RequestCallback<T> callback);
}
