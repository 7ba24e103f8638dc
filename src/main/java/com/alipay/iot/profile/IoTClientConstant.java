/*
 * Shared string constants: service package and action names, the profile content URI, storage
 * paths and file names, and the keys used to read factory parameters. IoTProfile sends the
 * CONTENT_PROFILE_URI and FACTORY_PARAM_NATIVE_* values to the profile provider, which builds file
 * paths from SDK_STORAGE_ROOT, RUNTIME_PATH and PROFILE_FILE.
 */
package com.alipay.iot.profile;

public class IoTClientConstant {

    public static final String ANDROID_SERVICE_PACKAGE = "com.alipay.iot.service";
    public static final String ANDROID_SERVICE_ACTION = "com.alipay.iot.service";

    public static final String SDK_ANDROID_SERVICE_PACKAGE = "com.alipay.iot.sdk.core.service";
    public static final String SDK_ANDROID_PROFILE_PACKAGE = "com.alipay.iot.profile";
    public static final String SDK_ANDROID_MASTER_PACKAGE = "com.alipay.iot.master";
    public static final String SDK_ANDROID_SERVICE_ACTION = "com.alipay.iot.sdk.service";

    /**
     * IoTProfile parses this into the Uri it queries, so the provider is reached through this
     * authority.
     */
    public static final String CONTENT_PROFILE_URI = "content://com.alipay.iot.profile";

    public static final String SYSTEM_PRIV_APP_PATH = "/system/priv-app/";
    public static final String SYSTEM_APP_PATH = "/system/app/";

    /**
     * The external public directory, then this, then PROFILE_FILE, forms the debug profile path;
     * the leading and trailing slashes supply the separators.
     */
    public static final String RUNTIME_PATH = "/alipay/iotsdk/runtime/";

    public static final String PROFILE_FILE = "profile.dat";

    /**
     * No trailing slash here, so the provider appends "/.sdk_env" itself.
     */
    public static final String SDK_STORAGE_ROOT = "/alipay/iotsdk";
    public static final String ALIPAY_IOT_SYSTEM_BUILD_VERSION = "ro.alipayiot.build.version";

    public static final String STRICT_DETECTION_VERSION = "2.3.3";

    public static final String FACTORY_PARAM_SYSPROP_KEY="ro.product.alipay.profile";
    /**
     * These keys are sent as the query selection and must equal the keys the provider stores;
     * ITEMNAME and SUPPLIERNAME exist only when profile.dat defines them.
     */
    public static final String FACTORY_PARAM_NATIVE_PK_KEY="DT";
    public static final String FACTORY_PARAM_NATIVE_SPID_KEY="SUPPLIERID";
    public static final String FACTORY_PARAM_NATIVE_ITEM_KEY="ITEMID";
    public static final String FACTORY_PARAM_NATIVE_ITEMNAME_KEY="ITEMNAME";
    public static final String FACTORY_PARAM_NATIVE_BIZID_KEY="BIZID";
    public static final String FACTORY_PARAM_NATIVE_SUPPLIERNAME_KEY="SUPPLIERNAME";
}
