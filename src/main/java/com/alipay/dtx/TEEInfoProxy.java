/*
 * Collects TEE capability information into a JSON string. TEEInfoColletcor builds four sections
 * (platform properties, TEE OS name, retailer support and secure-camera support) and nests them
 * under "Platform", "OS", "Retailer" and "SecCam". Support flags come from live Binder probes:
 * RetailerServiceProxy.isAvailable for the retailer, and an echo ping through a cached
 * IFAAServiceProxy for the camera. Version, build-time and camera fields are fixed "Unknown"
 * placeholders.
 */
package com.alipay.dtx;

import android.os.IBinder;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class TEEInfoProxy {

    private static final String TAG = "DTXSDK";
    /**
     * Static cache shared by all instances; initIFAAService reuses it while the binder is still
     * alive.
     */
    private static IBinder sIFAABinder;
    private static IIFAAService sIFAAService;

    /**
     * Reads an Android system property through the hidden SystemProperties.get by reflection; any
     * exception leaves defValue as the result.
     */
    private String getSystemProperties(String key, String defValue) {
        String ret = defValue;

        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class, String.class);
            ret = (String) get.invoke(null, key, defValue);
        } catch (Exception ignore) {
        }

        return ret;
    }


    private synchronized boolean initIFAAService() {
        IBinder binder = null;

        // Reuse only if the proxy exists and the cached binder is alive; a dead binder forces a
        // fresh lookup.
        if (sIFAAService != null && sIFAABinder != null && sIFAABinder.isBinderAlive()) {
            return true;
        } else {
            try {
                Class serviceManagerClass = Class.forName("android.os.ServiceManager");
                Method method = serviceManagerClass.getMethod("getService", new Class[]{String.class});
                binder = (IBinder) method.invoke(serviceManagerClass.newInstance(), new Object[]{"org.ifaa.service"});
                // The binder is cached even when the lookup returns null, in which case no proxy
                // is built and false is returned.
                sIFAABinder = binder;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                return false;
            }

            if (binder == null) {
                Log.e(TAG, "null binder");
                return false;
            } else {
                sIFAAService = new IFAAServiceProxy(binder);
                return true;
            }
        }
    }

    public boolean isTEERetailerSupported() {
        return RetailerServiceProxy.isAvailable();
    }

    public boolean isTEESecccamSupported() {
        try {
            if (initIFAAService()) {
                if (sIFAAService != null) {
                    // The service must echo the value: a successful reply returns 123456789, while
                    // IFAAServiceProxy maps failures to IFAA_ERR_SERVICE_CONNECT, which differs,
                    // so failures come out false.
                    return sIFAAService.ping(123456789) == 123456789;
                }
            }
            Log.e(TAG, "null service");
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return false;
    }

    private String getTEEOSName(String model) {
        String name;

        // Switching on a String needs a non-null model, which is why getTEEOSInfo supplies "" as
        // the default; "AlipayBox_F4H" gives "Trusty", any unlisted model "Unknown".
        switch (model) {
            case "AlipayBox_F4":
                name = "QSEE";
                break;
            case "AlipayBox_F4H":
                name = "Trusty";
                break;
            default:
                name = "Unknown";
        }

        return name;
    }

    private String[] getRetailerVer() {
        String version[] = new String[2];
        version[0] = "Unknown";
        version[1] = "Unknown";
        return version;
    }

    private String[] getSeccamVer() {
        String version[] = new String[2];
        version[0] = "Unknown";
        version[1] = "Unknown";
        return version;
    }

    private JSONObject getPlatformInfo() {
        JSONObject platform = new JSONObject();
        try {
            // With a null default, a failed property read leaves the key out, since JSONObject.put
            // with a null value removes the key rather than storing null.
            platform.put("Board", getSystemProperties("ro.product.board", null));
            platform.put("Model", getSystemProperties("ro.product.model", null));
        } catch (JSONException e) {
            Log.e(TAG, "failed to put platform info");
        }
        return platform;
    }

    private JSONObject getTEEOSInfo() {
        JSONObject os = new JSONObject();
        try {
            os.put("Name", getTEEOSName(getSystemProperties("ro.product.model", "")));
            os.put("Ver", "Unknown");
            os.put("BuiltTime", "Unknown");
        } catch (JSONException e) {
            Log.e(TAG, "failed to put TEE OS info");
        }
        return os;
    }

    private JSONObject getRetailerInfo() {
        JSONObject retailer = new JSONObject();
        String version[];

        try {
            if (isTEERetailerSupported()) {
                // Support flags are stored as the strings "true" and "false", not as JSON
                // booleans.
                retailer.put("Supported", "true");
            } else {
                retailer.put("Supported", "false");
            }

            // Index 0 goes to CAversion and index 1 to TAversion, both "Unknown" from
            // getRetailerVer.
            version = getRetailerVer();
            retailer.put("CAversion", version[0]);
            retailer.put("TAversion", version[1]);
        } catch (JSONException e) {
            Log.e(TAG, "failed to put retailer info");
        }

        return retailer;
    }

    private JSONObject getSeccamInfo() {
        JSONObject seccam = new JSONObject();
        String version[];
        // Camera details are built first and then nested under the "Camera" key of the seccam
        // object.
        JSONObject secCamera = new JSONObject();
        try {
            secCamera.put("Model", "Unknown");
            secCamera.put("SN", "Unknown");
        } catch (JSONException e) {
            Log.e(TAG, "failed to put SecCam info");
        }

        try {
            if (isTEESecccamSupported()) {
                seccam.put("Supported", "true");
            } else {
                seccam.put("Supported", "false");
            }

            version = getSeccamVer();
            seccam.put("CAversion", version[0]);
            seccam.put("TAversion", version[1]);

            seccam.put("Camera", secCamera);
        } catch (JSONException e) {
            Log.e(TAG, "failed to put SecCam info");
        }

        return seccam;
    }

    public String TEEInfoColletcor() {
        JSONObject platformInfo;
        JSONObject teeInfo;
        JSONObject osInfo;
        JSONObject retailerInfo;
        JSONObject seccamInfo;

        // Each section is built independently, and the two support probes make Binder calls on
        // every invocation.
        platformInfo = getPlatformInfo();
        osInfo = getTEEOSInfo();
        retailerInfo = getRetailerInfo();
        seccamInfo = getSeccamInfo();

        teeInfo = new JSONObject();
        try {
            teeInfo.put("Platform", platformInfo);
            teeInfo.put("OS", osInfo);
            teeInfo.put("Retailer", retailerInfo);
            teeInfo.put("SecCam", seccamInfo);
        } catch (JSONException e) {
            Log.e(TAG, "failed to put tee info");
        }

        // The result has the shape
        // {"Platform":{"Board":..,"Model":..},"OS":{"Name":..,..},"Retailer":{"Supported":..,..},"SecCam":{..,"Camera":{..}}};
        // it is logged at error level and returned.
        Log.e(TAG, "teeInfo is " + teeInfo.toString());
        return teeInfo.toString();
    }
}
