/*
 * Status codes with short descriptions for content detection results, grouped by numeric range: 0
 * to 2 for base outcomes, 20001 to 20003 for base states, 21xxx for text detection and 22xxx for
 * picture OCR.
 */
package com.alipay.deviceid.edge.contentsecurity.model.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
public final class DetectConst {
    public DetectConst() {
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
    public static enum StatusCode {
        BASE_SUCCESS(0, "SUCCESS"),
        /**
         * The negative and positive detection outcomes carry numeric strings as descriptions
         * instead of names.
         */
        BASE_SDF_NEGATIVE(1, "1"),
        BASE_SDF_POSITIVE(2, "2"),
        BASE_RUNNING(20001, "RUNNING"),
        BASE_OVER_SIZE(20002, "OVER_SIZE"),
        BASE_ILLEGAL_PARAM(20003, "ILLEGAL_PARAM"),
        TEXT_EXCEPTION(21000, "TEXT_EXCEPTION"),
        TEXT_SDF_EXCEPTION(21001, "TEXT_SDF_EXCEPTION"),
        TEXT_SDF_NO_RESULT(21002, "TEXT_SDF_NO_RESULT"),
        TEXT_SDF_IN_ERROR(21003, "TEXT_SDF_IN_ERROR"),
        PIC_EXCEPTION(22000, "OCR_EXCEPTION"),
        PIC_OCR_NO_SUPPORT(22000, "OCR_NOT_SUPPORT"),
        PIC_OCR_NO_RESPONSE(22001, "OCR_NO_RESPONSE"),
        PIC_OCR_NO_EXTRA(22002, "OCR_NO_EXTRA"),
        PIC_OCR_IN_ERROR(22003, "OCR_IN_ERROR"),
        PIC_OCR_NO_RESULT(22004, "OCR_NO_RESULT"),
        PIC_OCR_EXCEPTION(22005, "OCR_EXCEPTION"),
        PIC_OCR_BLANK(22006, "OCR_BLANK"),
        PIC_OCR_PARSE_FAIL(22007, "OCR_PARSE_FAIL");

        private int code;
        private String desc;

        private StatusCode(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public final int getCode() {
            return this.code;
        }

        /**
         * Changes the description on the enum constant itself, which every user of that constant
         * sees for the rest of the process.
         */
        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final String getDesc() {
            return this.desc;
        }
    }
}
