/*
 * Holds a dynamic-check configuration that fastjson maps to and from JSON, every value kept as a
 * string. The getters parse numeric fields with fixed fallbacks, -1 for switch and interval and 0
 * for the command, so DynamicProcess can treat an absent value as "no delay" or "no command".
 */
package com.alipay.deviceid.apdid.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class DynamicModel {
    @JSONField(name = "os")
    public String os;
    @JSONField(name = "resultType")
    public String resultType;
    @JSONField(name = "dynamicTrace")
    public String dynamicTrace;
    @JSONField(name = "dynamicNum")
    public String dynamicNum;
    @JSONField(name = "dynamicInterval")
    public String dynamicInterval;
    @JSONField(name = "aDynamicSwi")
    public String dynamicSwitch;
    @JSONField(name = "dynamicCmd")
    public String dynamicCmd;
    @JSONField(name = "dynamicConfig")
    public String dynamicConfig;
    @JSONField(name = "dynamicData")
    public String dynamicData;

    /**
     * Both conditions must hold. resultType null or "mix" with dynamicCmd "3" gives true, while
     * resultType "single" with "3", or "mix" with "2", gives false.
     */
    public final boolean isMixMode() {
        return (resultType == null || "mix".equals(resultType)) && getDynamicCmdCode() == 3;
    }

    public final int getDynamicSwitch() {
        return StringTool.parseInt(dynamicSwitch, -1);
    }

    public final int getDynamicInterval() {
        return StringTool.parseInt(dynamicInterval, -1);
    }

    /**
     * 0 is the fallback passed to StringTool.parseInt when dynamicCmd is null or does not parse.
     */
    public final int getDynamicCmdCode() {
        return StringTool.parseInt(dynamicCmd, 0);
    }

    /**
     * Only blankness is tested, so a non-numeric command such as "abc" still passes this gate even
     * though getDynamicCmdCode would give 0 for it.
     */
    public final boolean isDynamicCheck() {
        return !StringTool.isBlank(dynamicCmd);
    }

    @Override
    public String toString() {
        return "DynamicModel{" +
                "os='" + os + '\'' +
                ", resultType='" + resultType + '\'' +
                ", dynamicTrace='" + dynamicTrace + '\'' +
                ", dynamicNum='" + dynamicNum + '\'' +
                ", dynamicInterval='" + dynamicInterval + '\'' +
                ", aDynamicSwi='" + dynamicSwitch + '\'' +
                ", dynamicCmd='" + dynamicCmd + '\'' +
                ", dynamicConfig='" + dynamicConfig + '\'' +
                ", dynamicData='" + dynamicData + '\'' +
                '}';
    }
}
