// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer), which no registry serves.
package com.aliyun.sls.android.producer;

import android.content.Context;

/**
 * Where a client sends (endpoint, project, logstore, with the access key that signs each request) and how it batches.
 * The system property aliyun.sls.endpoint (e.g. http://127.0.0.1:8080), read at each send, points every endpoint at
 * a server on this machine.
 */
public class LogProducerConfig {
  final String endpoint;
  final String project;
  final String logstore;
  final String accessKeyId;
  final String accessKeySecret;
  String topic = "";
  int packetLogBytes = 1024 * 1024;
  int packetLogCount = 1024;
  int packetTimeout = 3000;
  int maxBufferLimit = 64 * 1024 * 1024;
  int sendThreadCount = 1;

  public LogProducerConfig(Context context, String endpoint, String project, String logstore, String accessKeyId,
      String accessKeySecret) throws LogProducerException {
    this(endpoint, project, logstore, accessKeyId, accessKeySecret);
  }

  public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId,
      String accessKeySecret) throws LogProducerException {
    if (isEmpty(endpoint) || isEmpty(project) || isEmpty(logstore) || isEmpty(accessKeyId) || isEmpty(accessKeySecret)) {
      throw new LogProducerException("endpoint, project, logstore and access key are required");
    }
    this.endpoint = endpoint;
    this.project = project;
    this.logstore = logstore;
    this.accessKeyId = accessKeyId;
    this.accessKeySecret = accessKeySecret;
  }

  private static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }

  public void setPacketLogBytes(int bytes) {
    packetLogBytes = bytes;
  }

  public void setPacketLogCount(int count) {
    packetLogCount = count;
  }

  public void setPacketTimeout(int milliseconds) {
    packetTimeout = milliseconds;
  }

  public void setMaxBufferLimit(int bytes) {
    maxBufferLimit = bytes;
  }

  public void setSendThreadCount(int count) {
    sendThreadCount = Math.max(1, count);
  }

  /** Logs are kept in memory only, as with persistence off (0), the only setting the callers use. */
  public void setPersistent(int persistent) {}

  /** The URL a batch goes to: the project's host at the endpoint, or the server the system property names. */
  String url() {
    String local = System.getProperty("aliyun.sls.endpoint");
    if (local != null && !local.isEmpty()) {
      return local + "/logstores/" + logstore + "/shards/lb";
    }
    int scheme = endpoint.indexOf("://");
    String host = scheme < 0 ? endpoint : endpoint.substring(scheme + 3);
    return (scheme < 0 ? "https" : endpoint.substring(0, scheme)) + "://" + project + "." + host
        + "/logstores/" + logstore + "/shards/lb";
  }
}
