/*
 * Shared string constants for the Bundle messages exchanged with the remote service. They cover
 * the peer package and service action, a protocol version, reserved double-underscore keys for
 * message fields, action names, a separator and a force flag.
 */
package com.alipay.iot.bpaas.api.abcp;

/**
 * 进程间通讯 Key
 */
public interface BundleKeys {
  String PEER_PACKAGE = "com.alipay.zoloz.smile";
  String SERVICE_ACTION = "com.alipay.iot.bpaas.api.BPaaSService2";
  String PROTOCOL_VERSION = "2";

  // 用于【消息类型】判断
  String KEY_TYPE = "__type__";
  // 用于【topic】判断
  String KEY_TOPIC = "__topic__";

  // 用于【data】传递
  String KEY_DATA = "__data__";

  /**
   * IpcCaller.Builder stores its extra Bundle under this key, and IpcReceiver reads it back from
   * the same key.
   */
  String KEY_EXTRA = "__extra__";

  String KEY_RECEIVER = "__receiver__";

  String KEY_METHOD = "__method__";

  String KEY_APP_ID = "__appId__";

  String ACTION_CONNECT = "connect";

  // 初始化
  String ACTION_INIT = "init";
  // 启动某个应用服务
  String ACTION_START_SERVICE = "startService";
  // 停止某个应用服务
  String ACTION_STOP_SERVICE = "stopService";

  String ACTION_SUBSCRIBE = "subscribe";

  String SEPARATOR = ":";

  String KEY_MID = "__mid__";

  String KEY_MEMORY_FILE = "__memory_file__";

  String KEY_MEMORY_FILE_SIZE = "__memory_file_size__";

  String FORCE_BLACK_FLAG = "FORCE_BLACK";

  String KEY_SERVICE_EVENT = "__bpaas_service_event__";
}
