// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer), which no registry serves.
package com.aliyun.sls.android.producer;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the logs added to it and sends them in batches, as JSON over HTTP, to the config's endpoint, project and
 * logstore. A batch goes when it reaches the packet size or count, when the packet timeout has passed since its first
 * log, or at once when a log is added with flush. Each send's result goes to the callback.
 */
public class LogProducerClient {
  private final LogProducerConfig config;
  private final LogProducerCallback callback;
  private final ScheduledExecutorService sender;
  private List<Log> batch = new ArrayList<>();
  private int batchBytes;
  /** Bytes added and not yet sent, held to the buffer limit. */
  private long waitingBytes;
  private ScheduledFuture<?> timeout;

  public LogProducerClient(LogProducerConfig config) throws LogProducerException {
    this(config, null);
  }

  public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
    if (config == null) {
      throw new LogProducerException("no config");
    }
    this.config = config;
    this.callback = callback;
    sender = Executors.newScheduledThreadPool(config.sendThreadCount, runnable -> {
      Thread thread = new Thread(runnable, "log-producer-" + config.logstore);
      thread.setDaemon(true);
      return thread;
    });
  }

  public LogProducerResult addLog(Log log) {
    return addLog(log, 0);
  }

  public synchronized LogProducerResult addLog(Log log, int flush) {
    int bytes = log.bytes();
    if (waitingBytes + bytes > config.maxBufferLimit) {
      return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
    }
    batch.add(log);
    batchBytes += bytes;
    waitingBytes += bytes;
    if (flush != 0 || batch.size() >= config.packetLogCount || batchBytes >= config.packetLogBytes) {
      sendBatch();
    } else if (timeout == null) {
      List<Log> waiting = batch;
      timeout = sender.schedule(() -> {
        synchronized (this) {
          if (batch == waiting) {
            sendBatch();
          }
        }
      }, config.packetTimeout, TimeUnit.MILLISECONDS);
    }
    return LogProducerResult.LOG_PRODUCER_OK;
  }

  private void sendBatch() {
    List<Log> logs = batch;
    int bytes = batchBytes;
    batch = new ArrayList<>();
    batchBytes = 0;
    if (timeout != null) {
      timeout.cancel(false);
      timeout = null;
    }
    sender.execute(() -> {
      send(logs);
      synchronized (this) {
        waitingBytes -= bytes;
      }
    });
  }

  private void send(List<Log> logs) {
    HttpURLConnection connection = null;
    int sent = 0;
    try {
      JSONArray entries = new JSONArray();
      for (Log log : logs) {
        JSONObject entry = new JSONObject().put("__time__", log.getLogTime());
        for (Map.Entry<String, String> field : log.getContent().entrySet()) {
          entry.put(field.getKey(), field.getValue());
        }
        entries.put(entry);
      }
      byte[] body = new JSONObject().put("__topic__", config.topic).put("__logs__", entries).toString()
          .getBytes(StandardCharsets.UTF_8);
      sent = body.length;
      connection = (HttpURLConnection) new URL(config.url()).openConnection();
      connection.setConnectTimeout(10_000);
      connection.setReadTimeout(10_000);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      sign(connection, body);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
      int status = connection.getResponseCode();
      String requestId = connection.getHeaderField("x-log-requestid");
      if (status / 100 == 2) {
        report(LogProducerResult.LOG_PRODUCER_OK, requestId, "", sent);
      } else {
        report(LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR, requestId,
            "HTTP " + status + " " + read(connection.getErrorStream()), sent);
      }
    } catch (IOException | JSONException | GeneralSecurityException e) {
      report(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "", e.toString(), sent);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /** The service's request signature: HMAC-SHA1 with the access key secret over the request's parts. */
  private void sign(HttpURLConnection connection, byte[] body) throws GeneralSecurityException {
    String md5 = String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
    SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    rfc1123.setTimeZone(TimeZone.getTimeZone("GMT"));
    String date = rfc1123.format(new Date());
    String logHeaders = "x-log-apiversion:0.6.0\nx-log-bodyrawsize:" + body.length + "\nx-log-project:"
        + config.project + "\nx-log-signaturemethod:hmac-sha1";
    String signed = "POST\n" + md5 + "\napplication/json\n" + date + "\n" + logHeaders + "\n/logstores/"
        + config.logstore + "/shards/lb";
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(config.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
    String signature = Base64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    connection.setRequestProperty("Content-Type", "application/json");
    connection.setRequestProperty("Content-MD5", md5);
    connection.setRequestProperty("Date", date);
    for (String header : logHeaders.split("\n")) {
      String[] nameValue = header.split(":", 2);
      connection.setRequestProperty(nameValue[0], nameValue[1]);
    }
    connection.setRequestProperty("Authorization", "LOG " + config.accessKeyId + ":" + signature);
  }

  private static String read(InputStream in) throws IOException {
    if (in == null) {
      return "";
    }
    try (InputStream stream = in) {
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = stream.read(buffer)) > 0; ) {
        text.write(buffer, 0, n);
      }
      return text.toString("UTF-8");
    }
  }

  private void report(LogProducerResult result, String requestId, String errorMessage, int bytes) {
    if (result != LogProducerResult.LOG_PRODUCER_OK) {
      android.util.Log.w("LogProducerClient", config.logstore + ": " + result + " " + errorMessage);
    }
    if (callback != null) {
      callback.onCall(result.ordinal(), requestId == null ? "" : requestId, errorMessage, bytes, bytes);
    }
  }
}
