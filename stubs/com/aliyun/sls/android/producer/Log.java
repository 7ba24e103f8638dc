// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer), which no registry serves.
package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One log: its time (seconds) and its fields, in the order they were put. */
public class Log {
  private final long logTime = System.currentTimeMillis() / 1000;
  private final Map<String, String> content = new LinkedHashMap<>();

  public void putContent(String key, String value) {
    content.put(key, value);
  }

  public Map<String, String> getContent() {
    return content;
  }

  public long getLogTime() {
    return logTime;
  }

  /** The bytes of its fields, as counted against the packet size and the buffer limit. */
  int bytes() {
    int bytes = 0;
    for (Map.Entry<String, String> field : content.entrySet()) {
      bytes += field.getKey().getBytes(StandardCharsets.UTF_8).length;
      bytes += field.getValue() == null ? 0 : field.getValue().getBytes(StandardCharsets.UTF_8).length;
    }
    return bytes;
  }
}
