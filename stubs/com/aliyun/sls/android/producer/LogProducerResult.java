// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer), which no registry serves.
package com.aliyun.sls.android.producer;

/** The result of adding a log, and (by its ordinal) of each send reported to the callback. */
public enum LogProducerResult {
  LOG_PRODUCER_OK,
  /** The log was dropped: the logs waiting to be sent already fill the buffer limit. */
  LOG_PRODUCER_DROP_ERROR,
  /** The endpoint could not be reached. */
  LOG_PRODUCER_SEND_NETWORK_ERROR,
  /** The endpoint answered with an error. */
  LOG_PRODUCER_SEND_SERVER_ERROR
}
