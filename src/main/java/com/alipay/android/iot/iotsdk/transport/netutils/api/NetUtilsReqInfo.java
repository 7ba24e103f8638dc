/*
 * Mutable request description handed to NetUtilsService: a list of server addresses or URLs, an
 * int parameter and a result callback. The manager reads all three when building the native
 * request model, so changes must be made before the evaluate call. The two constructors differ in
 * setup: the no-argument form owns a fresh list and uses the default parameter, while the list
 * form stores the caller's list and sets the parameter to 0.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "framework",
    Product = "IoTSDK-Core",
    BundleName = "iotsdk-main-network"
)
public class NetUtilsReqInfo {
    /**
     * Default for the request parameter used only by the no-argument constructor; copied into the
     * native model unchanged.
     */
    private final static int REQ_DEFAULT_TIMEOUT = 10000;
    private List<String> addrs;
    private NetUtilsCallback callback;
    private int param;

    public NetUtilsReqInfo() {
        this.addrs = new ArrayList<>();
        this.callback = null;
        this.param = REQ_DEFAULT_TIMEOUT;
    }

    /**
     * Keeps the caller's list itself, so appends below also change it; a null list makes both
     * append methods return 0.
     */
    public NetUtilsReqInfo(List<String> servers, NetUtilsCallback callback){
        this.param = 0;
        this.addrs = servers;
        this.callback = callback;
    }

    public int appendAddr(String server){
        if(addrs == null){
            return 0;
        }
        if(!server.contains(":")){
            return 0;
        }
        addrs.add(server);
        return 1;
    }

    public int appendUrl(String url){
        if(addrs == null){
            return 0;
        }
        if(!url.contains("http://")){
            return 0;
        }
        addrs.add(url);
        return 1;
    }

    public List<String> getReqAddrs(){
        return addrs;
    }

    public void setReqParam(int param){
        this.param = param;
    }

    public int getReqParam(){
        return param;
    }

    public void setResultCallback(NetUtilsCallback callback){
        this.callback = callback;
    }

    public NetUtilsCallback getResultCallback(){
        return callback;
    }

    @Override
    public String toString(){
        // Prints the callback's hash code rather than the callback itself.
        return "NetUtilsReqInfo{param=" + param + "\', servers=" + String.valueOf(addrs) + "\', callback => " + (callback == null ? "null" : callback.hashCode()) + "}";
    }
}
