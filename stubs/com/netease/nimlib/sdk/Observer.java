// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

/** Told of each event it was registered for. */
public interface Observer<T> {
  void onEvent(T event);
}
