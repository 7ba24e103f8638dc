// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer), which no registry serves.
package com.aliyun.sls.android.producer;

/** A config or client that cannot be made. */
public class LogProducerException extends Exception {
  public LogProducerException(String message) {
    super(message);
  }
}
