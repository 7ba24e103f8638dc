package com.alipay.iotsdk.base.command;

import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJni;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadRequestModel;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The transfer library (native, not to be had here) played for the tests: an upload task POSTs the
 * file to a local HTTP endpoint, which keeps the bytes and answers with a file id, and the result
 * comes back through the library's upcall, DtnUploadNativeJniCallbacks.onComplete.
 */
@Implements(DtnUploadNativeJni.class)
public class UploadEndpoint {

    public static final List<byte[]> received = new CopyOnWriteArrayList<byte[]>();

    private static final AtomicInteger taskIds = new AtomicInteger();

    private static HttpServer server;

    public static synchronized void start() throws Exception {
        received.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            received.add(readAll(exchange.getRequestBody()));
            byte[] fileId = ("file-" + received.size()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, fileId.length);
            exchange.getResponseBody().write(fileId);
            exchange.close();
        });
        server.start();
    }

    @Implementation
    protected static int addUploadTask(final DtnUploadRequestModel request) {
        final int taskId = taskIds.incrementAndGet();
        new Thread(() -> {
            try {
                URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(Files.readAllBytes(Paths.get(request.filePath)));
                }
                String fileId = new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
                DtnUploadNativeJniCallbacks.onComplete(taskId, 0, "", fileId);
            } catch (Exception e) {
                DtnUploadNativeJniCallbacks.onComplete(taskId, 1, e.toString(), null);
            }
        }).start();
        return taskId;
    }

    @Implementation
    protected static void cancelUploadTask(int taskId) {
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
