/*
 * Builds the comma-separated header line used when LogClient initialises the Logger. The line
 * starts with a timestamp taken when toString runs, followed by device model, package name, token
 * base and version, then three extra values. Each extra of 20 or more characters is cut to its
 * first 20.
 */
package com.alipay.deviceid.apdid.logger;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class LogTag {
    private String extraA;
    private String extraB;
    private String extraC;
    private String model;
    private String packageName;
    private String tokenBase;
    private String version;

    public LogTag(String model, String packageName, String tokenBase, String version, String extraA, String extraB, String extraC) {
        this.model = model;
        this.packageName = packageName;
        this.tokenBase = tokenBase;
        this.version = version;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
    }

    @Override
    public final String toString() {
        // The timestamp is taken at call time to the millisecond (yyyyMMddHHmmssSSS), so repeated
        // calls produce different strings.
        StringBuffer stringBuffer = new StringBuffer(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CANADA).format(Calendar.getInstance().getTime()));
        stringBuffer.append("," + this.model);
        stringBuffer.append("," + this.packageName);
        stringBuffer.append("," + this.tokenBase);
        stringBuffer.append("," + this.version);
        // Blank or shorter than 20 characters is appended unchanged. Otherwise only the first 20
        // characters are kept: a 32-character value keeps characters 0 to 19, and a value of
        // exactly 20 is kept whole.
        if (StringTool.isBlank(this.extraA) || this.extraA.length() < 20) {
            stringBuffer.append("," + this.extraA);
        } else {
            stringBuffer.append("," + this.extraA.substring(0, 20));
        }
        if (StringTool.isBlank(this.extraB) || this.extraB.length() < 20) {
            stringBuffer.append("," + this.extraB);
        } else {
            stringBuffer.append("," + this.extraB.substring(0, 20));
        }
        if (StringTool.isBlank(this.extraC) || this.extraC.length() < 20) {
            stringBuffer.append("," + this.extraC);
        } else {
            stringBuffer.append("," + this.extraC.substring(0, 20));
        }
        return stringBuffer.toString();
    }
}
