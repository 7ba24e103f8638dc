// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer), which no registry serves.
package com.aliyun.sls.android.producer;

/** Told the result of each send: a LogProducerResult ordinal, the service's request id, and the sizes sent. */
public interface LogProducerCallback {
  void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
