/*
 * Maps each SDK error code string, grouped as F1xxx Network, F2xxx Sec, F3xxx Apdid and F4xxx
 * Config, to a fixed ErrorInfo that carries its handling flag, raw numeric code and repair flags.
 * A static initializer fills one shared HashMap once, when the class loads, and the two lookup
 * methods only read it after that. Callers can resolve a string code directly by key, or a raw
 * numeric code by scanning every entry. Both lookups return null when nothing matches.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ErrorDictionary {
    /**
     * Log tag for the debug messages written by the raw-code lookup.
     */
    private static final String TAG = "sdk_error";

    /**
     * Keyed by the same string stored in each value's errCode, so a new entry must keep its key
     * and errCode equal, because errorInfoFromErrorCode reads the key while callers see errCode.
     * As a HashMap, its iteration order is unrelated to the order of the puts below.
     */
    private static Map<String, ErrorInfo> mapErrorCode2ErrorInfo = new HashMap<>();

    static {
        // Each group starts with an X000 ok entry whose handleType is 0, so no ErrorHandleType bit
        // is set, and whose repair flags are false. Every other entry uses exactly one flag. All
        // Network entries carry raw code 0xFFFFFFFF, so errorInfoFromRawErrorCode cannot tell them
        // apart.
        mapErrorCode2ErrorInfo.put("F1000", new ErrorInfo(ErrorType.Network, "F1000", "everything is ok",  0, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F1001", new ErrorInfo(ErrorType.Network, "F1001", "通用错误",             ErrorHandleType.CheckNetwork, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F1002", new ErrorInfo(ErrorType.Network, "F1002", "协议版本不匹配",       ErrorHandleType.Reboot, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F1003", new ErrorInfo(ErrorType.Network, "F1003", "服务端标识符拒绝",      ErrorHandleType.Reboot, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F1004", new ErrorInfo(ErrorType.Network, "F1004", "服务端不可用",         ErrorHandleType.Reboot, 0xFFFFFFFF, false, false));
        // F1005 and F1006 are the only Network entries with both repair flags true, and F1006 is
        // the only one here that asks for a factory reset.
        mapErrorCode2ErrorInfo.put("F1005", new ErrorInfo(ErrorType.Network, "F1005", "数据异常",              ErrorHandleType.Reboot, 0xFFFFFFFF, true, true));
        mapErrorCode2ErrorInfo.put("F1006", new ErrorInfo(ErrorType.Network, "F1006", "验签失败",              ErrorHandleType.RestoreFactorySetting, 0xFFFFFFFF, true, true));

        mapErrorCode2ErrorInfo.put("F2000", new ErrorInfo(ErrorType.Sec, "F2000", "everything is ok",  0, 0xFFFFFFFF, false, false));
        // From here to F2011, Sec entries request Reboot with forRepair_ShouldReboot true and
        // forRepair_ShouldRepair false; F2002 to F2011 differ only in raw code.
        mapErrorCode2ErrorInfo.put("F2001", new ErrorInfo(ErrorType.Sec, "F2001", "通用错误",             ErrorHandleType.Reboot, 0xFFFFFFFF, false, true));                    // 通用错误
        mapErrorCode2ErrorInfo.put("F2002", new ErrorInfo(ErrorType.Sec, "F2002", "初始化未完成",          ErrorHandleType.Reboot, 0x82001002, false, true));
        mapErrorCode2ErrorInfo.put("F2003", new ErrorInfo(ErrorType.Sec, "F2003", "初始化未完成",          ErrorHandleType.Reboot, 0x82001003, false, true));
        mapErrorCode2ErrorInfo.put("F2004", new ErrorInfo(ErrorType.Sec, "F2004", "初始化未完成",          ErrorHandleType.Reboot, 0x82001005, false, true));
        mapErrorCode2ErrorInfo.put("F2005", new ErrorInfo(ErrorType.Sec, "F2005", "初始化未完成",          ErrorHandleType.Reboot, 0x82001007, false, true));
        mapErrorCode2ErrorInfo.put("F2006", new ErrorInfo(ErrorType.Sec, "F2006", "初始化未完成",          ErrorHandleType.Reboot, 0x82001008, false, true));
        mapErrorCode2ErrorInfo.put("F2007", new ErrorInfo(ErrorType.Sec, "F2007", "初始化未完成",          ErrorHandleType.Reboot, 0x8200100A, false, true));
        mapErrorCode2ErrorInfo.put("F2008", new ErrorInfo(ErrorType.Sec, "F2008", "初始化未完成",          ErrorHandleType.Reboot, 0x8200100B, false, true));
        mapErrorCode2ErrorInfo.put("F2009", new ErrorInfo(ErrorType.Sec, "F2009", "初始化未完成",          ErrorHandleType.Reboot, 0x8200100D, false, true));
        mapErrorCode2ErrorInfo.put("F2010", new ErrorInfo(ErrorType.Sec, "F2010", "初始化未完成",          ErrorHandleType.Reboot, 0x82001010, false, true));
        mapErrorCode2ErrorInfo.put("F2011", new ErrorInfo(ErrorType.Sec, "F2011", "初始化未完成",          ErrorHandleType.Reboot, 0x82001011, false, true));
        // F2012 and F2014 to F2019 pair Reboot handling with both repair flags true.
        mapErrorCode2ErrorInfo.put("F2012", new ErrorInfo(ErrorType.Sec, "F2012", "参数错误",             ErrorHandleType.Reboot, 0x82001006, true, true));         // 参数错误
        // Maintaince entries split by repair flags: F2013, F2020, F2025 and F2026 set both false,
        // while F2021 to F2024 set both true.
        mapErrorCode2ErrorInfo.put("F2013", new ErrorInfo(ErrorType.Sec, "F2013", "拆机触发",             ErrorHandleType.Maintaince, 0x82006283, false, false));   // 拆机触发
        mapErrorCode2ErrorInfo.put("F2014", new ErrorInfo(ErrorType.Sec, "F2014", "存储问题",             ErrorHandleType.Reboot, 0x82001001, true, true));         // 存储问题
        mapErrorCode2ErrorInfo.put("F2015", new ErrorInfo(ErrorType.Sec, "F2015", "存储问题",             ErrorHandleType.Reboot, 0x8200100C, true, true));         // 存储问题
        mapErrorCode2ErrorInfo.put("F2016", new ErrorInfo(ErrorType.Sec, "F2016", "初始化数据错误",        ErrorHandleType.Reboot, 0x820001F4, true, true));         // 初始化数据错误
        mapErrorCode2ErrorInfo.put("F2017", new ErrorInfo(ErrorType.Sec, "F2017", "初始化数据错误",        ErrorHandleType.Reboot, 0x82000203, true, true));         // 初始化数据错误
        mapErrorCode2ErrorInfo.put("F2018", new ErrorInfo(ErrorType.Sec, "F2018", "初始化数据错误",        ErrorHandleType.Reboot, 0x82000264, true, true));         // 初始化数据错误
        mapErrorCode2ErrorInfo.put("F2019", new ErrorInfo(ErrorType.Sec, "F2019", "初始化数据错误",        ErrorHandleType.Reboot, 0x820002C7, true, true));         // 初始化数据错误
        mapErrorCode2ErrorInfo.put("F2020", new ErrorInfo(ErrorType.Sec, "F2020", "设备厂商生产流程不规范，造成了设备SN重复", ErrorHandleType.Maintaince, 0x820002C5, false, false));
        mapErrorCode2ErrorInfo.put("F2021", new ErrorInfo(ErrorType.Sec, "F2021", "最常见的原因是使用了非法的profile", ErrorHandleType.Maintaince, 0x8200022D, true, true));
        mapErrorCode2ErrorInfo.put("F2022", new ErrorInfo(ErrorType.Sec, "F2022", "最常见的原因是使用了非法的profile", ErrorHandleType.Maintaince, 0x82000246, true, true));
        mapErrorCode2ErrorInfo.put("F2023", new ErrorInfo(ErrorType.Sec, "F2023", "最常见的原因是使用了非法的profile", ErrorHandleType.Maintaince, 0x82000244, true, true));
        mapErrorCode2ErrorInfo.put("F2024", new ErrorInfo(ErrorType.Sec, "F2024", "a. 当前SN已经被使用过和其他的supplier id（supplier no）关联了，当前supplierId和之前的对应不上。b. supplier id和item id配错，导致双方不匹配。", ErrorHandleType.Maintaince, 0x8200024A, true, true));
        mapErrorCode2ErrorInfo.put("F2025", new ErrorInfo(ErrorType.Sec, "F2025", "拆机被锁", ErrorHandleType.Maintaince, 0x820001F5, false, false));  // 拆机被锁
        mapErrorCode2ErrorInfo.put("F2026", new ErrorInfo(ErrorType.Sec, "F2026", "拆机被锁", ErrorHandleType.Maintaince, 0x8200030D, false, false));  // 拆机被锁
        // Every entry built with the eight-argument constructor sets forRepair_ShouldWaitNetwork
        // true and uses CheckNetwork. F1001 and F4001 use CheckNetwork without it.
        mapErrorCode2ErrorInfo.put("F2027", new ErrorInfo(ErrorType.Sec, "F2027", "网络超时", ErrorHandleType.CheckNetwork, 0x82001A0A, false, false, true));  // 网络超时
        mapErrorCode2ErrorInfo.put("F2028", new ErrorInfo(ErrorType.Sec, "F2028", "初始化超时，可能是网络错误导致", ErrorHandleType.CheckNetwork, 0x8200000D, false, false, true));
        mapErrorCode2ErrorInfo.put("F2029", new ErrorInfo(ErrorType.Sec, "F2029", "初始化超时，可能是网络错误导致", ErrorHandleType.CheckNetwork, 0x8200000F, false, false, true));
        mapErrorCode2ErrorInfo.put("F2030", new ErrorInfo(ErrorType.Sec, "F2030", "网络问题", ErrorHandleType.CheckNetwork, 0xFFFFFFFF, false, false, true));
        mapErrorCode2ErrorInfo.put("F2031", new ErrorInfo(ErrorType.Sec, "F2031", "网络问题", ErrorHandleType.CheckNetwork, 0x82000564, false, false, true));

        
        // Apdid codes skip F3003, so errorInfoFromErrorCode("F3003") returns null.
        mapErrorCode2ErrorInfo.put("F3000", new ErrorInfo(ErrorType.Apdid, "F3000", "everything is ok",  0, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F3001", new ErrorInfo(ErrorType.Apdid, "F3001", "通用错误",             ErrorHandleType.Reboot, 0xFFFFFFFF, false, true));                    // 通用错误
        mapErrorCode2ErrorInfo.put("F3002", new ErrorInfo(ErrorType.Apdid, "F3002", "初始化线程创建失败",          ErrorHandleType.Reboot, 0x83000002, false, true));        // 线程创建失败
        mapErrorCode2ErrorInfo.put("F3004", new ErrorInfo(ErrorType.Apdid, "F3004", "参数检查失败",          ErrorHandleType.Reboot, 0x83000004, false, true));        // 参数检查失败
        mapErrorCode2ErrorInfo.put("F3005", new ErrorInfo(ErrorType.Apdid, "F3005", "内存分配失败",          ErrorHandleType.Reboot, 0x83000005, false, true));        // 内存分配失败
        // F3006 is the only Apdid entry before F3020 that waits for network; the other entries up
        // to F3019 request Reboot.
        mapErrorCode2ErrorInfo.put("F3006", new ErrorInfo(ErrorType.Apdid, "F3006", "timeout",                ErrorHandleType.CheckNetwork, 0x8300000E, false, false, true));
        mapErrorCode2ErrorInfo.put("F3007", new ErrorInfo(ErrorType.Apdid, "F3007", "获取apdidtoken失败",     ErrorHandleType.Reboot, 0x83000012, false, true));          // 获取不到apdidToken
        mapErrorCode2ErrorInfo.put("F3008", new ErrorInfo(ErrorType.Apdid, "F3008", "apdidtoken开关关闭",      ErrorHandleType.Reboot, 0x83000016, false, true));
        mapErrorCode2ErrorInfo.put("F3009", new ErrorInfo(ErrorType.Apdid, "F3009", "jni环境问题",         ErrorHandleType.Reboot, 0x83000101, false, true));          // jni环境问题
        mapErrorCode2ErrorInfo.put("F3010", new ErrorInfo(ErrorType.Apdid, "F3010", "找不到java类",         ErrorHandleType.Reboot, 0x83000102, false, true));          // 找不到java类
        mapErrorCode2ErrorInfo.put("F3011", new ErrorInfo(ErrorType.Apdid, "F3011", "找不到java方法",       ErrorHandleType.Reboot, 0x83000103, false, true));          // 找不到java方法
        mapErrorCode2ErrorInfo.put("F3012", new ErrorInfo(ErrorType.Apdid, "F3012", "上报参数错误",                  ErrorHandleType.Reboot, 0x83000502, true, true));           // 上报参数错误
        mapErrorCode2ErrorInfo.put("F3013", new ErrorInfo(ErrorType.Apdid, "F3013", "APPKEY校验失败",         ErrorHandleType.Reboot, 0x83000503, true, true));           // AppKey验证失败
        mapErrorCode2ErrorInfo.put("F3014", new ErrorInfo(ErrorType.Apdid, "F3014", "生成设备指纹失败",            ErrorHandleType.Reboot, 0x83000505, true, true));           // 生成设备指纹失败
        mapErrorCode2ErrorInfo.put("F3015", new ErrorInfo(ErrorType.Apdid, "F3015", "生成apdidToken失败",     ErrorHandleType.Reboot, 0x83000506, true, true));           // 生成apdidToken失败
        mapErrorCode2ErrorInfo.put("F3016", new ErrorInfo(ErrorType.Apdid, "F3016", "请求非法",              ErrorHandleType.Reboot, 0x83000508, false, true));         // 请求非法
        mapErrorCode2ErrorInfo.put("F3017", new ErrorInfo(ErrorType.Apdid, "F3017", "服务端异常",                  ErrorHandleType.Reboot, 0x83000598, false, true));         // 服务端异常
        mapErrorCode2ErrorInfo.put("F3018", new ErrorInfo(ErrorType.Apdid, "F3018", "服务端错误",                   ErrorHandleType.Reboot, 0x83000599, false, true));          // 服务端错误
        mapErrorCode2ErrorInfo.put("F3019", new ErrorInfo(ErrorType.Apdid, "F3019", "服务端处理失败",                 ErrorHandleType.Reboot, 0x83000501, false, true));        //服务端处理失败
        mapErrorCode2ErrorInfo.put("F3020", new ErrorInfo(ErrorType.Apdid, "F3020", "网络问题",      ErrorHandleType.CheckNetwork, 0xFFFFFFFF, false, false, true));
        mapErrorCode2ErrorInfo.put("F3021", new ErrorInfo(ErrorType.Apdid, "F3021", "网络问题",      ErrorHandleType.CheckNetwork, 0x83000564, false, false, true));
      
        // F4002 asks for a factory reset with both repair flags false, unlike F1006, and F4003 is
        // the only Config entry that waits for network.
        mapErrorCode2ErrorInfo.put("F4000", new ErrorInfo(ErrorType.Config, "F4000", "everything is ok",                   0, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F4001", new ErrorInfo(ErrorType.Config, "F4001", "通用错误",                                               ErrorHandleType.CheckNetwork, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F4002", new ErrorInfo(ErrorType.Config, "F4002", "rpc验签失败",                                        ErrorHandleType.RestoreFactorySetting, 0xFFFFFFFF, false, false));
        mapErrorCode2ErrorInfo.put("F4003", new ErrorInfo(ErrorType.Config, "F4003", "rpc网络失败",                                        ErrorHandleType.CheckNetwork, 0xFFFFFFFF, false, false, true));

    }

    /**
     * Looks up the first entry whose raw error code matches.
     * @param rawErrorCode raw error code
     * @return null or ErrorInfo
     */
    public static ErrorInfo errorInfoFromRawErrorCode(long rawErrorCode) {
        // Scans every entry because the map is keyed by string code, not raw code. The loop
        // returns on the first match in HashMap iteration order, so when several entries share a
        // raw code, as the many 0xFFFFFFFF entries do, the order of the puts does not decide which
        // one comes back.
        Set<Map.Entry<String, ErrorInfo>> set = mapErrorCode2ErrorInfo.entrySet();
        
        // With a long argument, %x prints the full 64-bit value, so a sign-extended int code such
        // as -1 logs as ffffffffffffffff.
        Log.d(TAG, "errorInfoFromRawErrorCode rawErrorCode = " + String.format("%x", rawErrorCode));
        for (Map.Entry<String, ErrorInfo> entry : set) {
            // The entry's int rawErrorCode is widened to long with sign extension before the
            // comparison, so callers must pass the sign-extended value. For example, 0x82001002 is
            // stored as -2113925118, and only that long finds F2002, not 2181042178 (0x82001002L).
            // Likewise -1, not 0xFFFFFFFFL, matches the 0xFFFFFFFF entries.
            if (rawErrorCode == entry.getValue().rawErrorCode) {
                Log.d(TAG, "errorInfoFromRawErrorCode, got it");
                return entry.getValue();
            }
        }

        // Also reached for any value outside the int range, since no stored int widens to one.
        return null;
    }

    /**
     * errCode, 1:1
     * @param errCode errCode, eg : F1001
     * @return null or ErrorInfo
     */
    public static ErrorInfo errorInfoFromErrorCode(String errCode) {
        // Exact, case-sensitive key lookup: "F1001" finds its entry, while "f1001", an absent code
        // such as "F3003", or null returns null.
        return mapErrorCode2ErrorInfo.get(errCode);
    }
}
