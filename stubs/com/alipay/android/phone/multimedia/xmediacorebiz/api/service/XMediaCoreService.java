/* Stand-in for the on-device media/OCR SDK (not served here): the members the device-id content checks call. There is no engine, so no service is supported. */
package com.alipay.android.phone.multimedia.xmediacorebiz.api.service;

public class XMediaCoreService {
    private static final XMediaCoreService INSTANCE = new XMediaCoreService();

    public static XMediaCoreService getInstance() {
        return INSTANCE;
    }

    /** No model engine is present, so nothing is supported. */
    public boolean isSupported(XServiceConfig config) {
        return false;
    }

    /** Answers at once with error code -1: the service cannot start without the engine. */
    public void startService(XServiceConfig config, Callback callback) {
        if (callback != null) {
            callback.onServiceStarted(config, -1);
        }
    }

    /** Answers at once with error code -1 and the request's extra data. */
    public void requestAsync(XRequest request, XHandler handler) {
        if (handler != null) {
            XResponse response = new XResponse();
            response.errorCode = -1;
            if (request != null) {
                response.transId = request.transId;
                response.extraData = request.extraData;
            }
            handler.onResponse(response);
        }
    }

    public static class Callback {
        public void onServiceStarted(XServiceConfig config, int errorCode) {
        }
    }
}
