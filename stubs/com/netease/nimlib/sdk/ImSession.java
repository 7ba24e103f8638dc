// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's state from one init: the attachment parser, the observers and one login session. Observers hear of each
 * status change and each batch of received messages on the main thread. It also holds the part of the IM server that
 * this stand-in plays: the custom messages sent to each account, which the session fetches while that account is
 * logged in.
 */
final class ImSession implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
  /** The code a login with an empty account or token fails with: picked by this stand-in, not taken from the SDK. */
  static final int CODE_REFUSED = 302;

  /** The IM server's messages (attachment JSON) not yet fetched, by account; a server outlives its clients. */
  private static final Map<String, List<String>> serverMessages = new HashMap<>();

  private final Handler main = new Handler(Looper.getMainLooper());
  private final Set<Observer<StatusCode>> statusObservers = new CopyOnWriteArraySet<>();
  private final Set<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArraySet<>();
  private MsgAttachmentParser parser;
  private StatusCode status = StatusCode.UNLOGIN;
  private String account;

  /** The IM server takes a custom message for an account. */
  static void send(String account, String attachment) {
    synchronized (serverMessages) {
      serverMessages.computeIfAbsent(account, key -> new ArrayList<>()).add(attachment);
    }
  }

  /** Fetches the server's messages for the logged-in account (on the main thread). */
  void fetch() {
    main.post(this::deliver);
  }

  @Override
  public AbortableFuture<LoginInfo> login(LoginInfo info) {
    Request request = new Request();
    setStatus(StatusCode.LOGINING);
    boolean accepted = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
    account = accepted ? info.getAccount() : null;
    setStatus(accepted ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
    main.post(() -> request.answer(accepted, info));
    fetch();
    return request;
  }

  @Override
  public void logout() {
    account = null;
    setStatus(StatusCode.LOGOUT);
  }

  @Override
  public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
    if (register) {
      statusObservers.add(observer);
    } else {
      statusObservers.remove(observer);
    }
  }

  @Override
  public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    this.parser = parser;
  }

  @Override
  public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
    if (register) {
      messageObservers.add(observer);
    } else {
      messageObservers.remove(observer);
    }
  }

  /** A change of status reaches the status observers. */
  private void setStatus(StatusCode next) {
    if (next == status) {
      return;
    }
    status = next;
    main.post(() -> {
      for (Observer<StatusCode> observer : statusObservers) {
        observer.onEvent(next);
      }
    });
  }

  /** The server's messages for the logged-in account go through the parser to the message observers. */
  private void deliver() {
    List<String> attachments;
    synchronized (serverMessages) {
      attachments = status == StatusCode.LOGINED ? serverMessages.remove(account) : null;
    }
    if (attachments == null) {
      return;
    }
    List<IMMessage> received = new ArrayList<>();
    for (String attachment : attachments) {
      MsgAttachment parsed = parser == null ? null : parser.parse(attachment);
      received.add(new CustomMessage(parsed == null ? attachment : parsed.toJson(false)));
    }
    for (Observer<List<IMMessage>> observer : messageObservers) {
      observer.onEvent(received);
    }
  }

  /** A login under way: its callback is answered on the main thread. */
  private static final class Request implements AbortableFuture<LoginInfo> {
    private RequestCallback<LoginInfo> callback;

    @Override
    public void setCallback(RequestCallback<LoginInfo> callback) {
      this.callback = callback;
    }

    void answer(boolean accepted, LoginInfo info) {
      if (callback == null) {
        return;
      }
      if (accepted) {
        callback.onSuccess(info);
      } else {
        callback.onFailed(CODE_REFUSED);
      }
    }
  }

  /** A received custom message. */
  private static final class CustomMessage implements IMMessage {
    private final String attachStr;

    CustomMessage(String attachStr) {
      this.attachStr = attachStr;
    }

    @Override
    public MsgTypeEnum getMsgType() {
      return MsgTypeEnum.custom;
    }

    @Override
    public String getAttachStr() {
      return attachStr;
    }
  }
}
