package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.common.transport.Request;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the transport SDK's HTTP request: URL, headers, body, and the retry, compress and
 * timeout (milliseconds, 0 = default) choices.
 */
public class HttpUrlRequest extends Request {
    private final String url;
    private final List<Header> headers = new ArrayList<Header>();
    private byte[] reqData;
    private Boolean compress;
    public boolean allowRetry = true;
    public long mTimeout;

    public HttpUrlRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void addHeader(Header header) {
        headers.add(header);
    }

    /** Replaces every header of the same name. */
    public void setHeader(Header header) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).getName().equalsIgnoreCase(header.getName())) {
                headers.remove(i);
            }
        }
        headers.add(header);
    }

    public byte[] getReqData() {
        return reqData;
    }

    public void setReqData(byte[] reqData) {
        this.reqData = reqData;
    }

    public Boolean isCompress() {
        return compress;
    }

    public void setCompress(Boolean compress) {
        this.compress = compress;
    }
}
