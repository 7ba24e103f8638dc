/* Stand-in for the on-device media/OCR SDK (not served here): the members the device-id content checks call. There is no engine, so no service is supported. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.old;

import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.APMFileService;

public class OldFileService implements APMFileService {
    private static final OldFileService INSTANCE = new OldFileService();

    public static OldFileService getIns() {
        return INSTANCE;
    }
}
