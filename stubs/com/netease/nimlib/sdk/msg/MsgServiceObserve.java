// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;

/** Registers (or, with register false, removes) an observer of received messages. */
public interface MsgServiceObserve {
  void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
