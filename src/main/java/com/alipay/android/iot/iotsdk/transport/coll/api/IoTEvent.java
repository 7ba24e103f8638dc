/*
 * Describes one tracking event: business type, event id, log level, gray-test id, app id,
 * resolution, plus public and user-defined string maps. Events are filled either through setters
 * or through the nested Builder, which edits a single IoTEvent in place. Calling send checks that
 * business type and event id are present and hands the whole object to the shared CollService from
 * CollServiceFactory.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTEvent {
    private static final String TAG = "IoTEvent";
    public String bizType;//业务编号
    public String eventId;//事件ID
    /**
     * Defaults to 2 unless set through setLoggerLevel or the Builder.
     */
    public int loggerLevel = 2;//日志级别
    public String abtestId;//灰度标识
    public String appId;//应用ID
    public String resolution;//分辨率

    /**
     * Both maps start empty; the getters return the live maps, so caller edits change the event
     * that send later passes on.
     */
    private Map<String,String> pubicParams = new HashMap<>();//公共参数
    private Map<String , String> extParams = new HashMap<>();//用户自定义的参数

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getLoggerLevel() {
        return loggerLevel;
    }

    public void setLoggerLevel(int loggerLevel) {
        this.loggerLevel = loggerLevel;
    }

    public String getAbtestId() {
        return abtestId;
    }

    public void setAbtestId(String abtestId) {
        this.abtestId = abtestId;
    }

    public Map<String, String> getPubicParams() {
        return pubicParams;
    }

    public void setPubicParams(Map<String, String> pubicParams) {
        this.pubicParams = pubicParams;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public IoTEvent(){

    }

    public void send(){
        // Both must be non-null and non-empty; e.g. eventId "" logs an error and the event is not
        // passed to any service.
        if (bizType != null && eventId != null
                && !bizType.isEmpty() && !eventId.isEmpty()){
            // If the implementation cannot be loaded, this reaches the do-nothing service and the
            // event is dropped without error.
            CollServiceFactory.getInstance().collWriteEvent(this);
        }else{
            Log.e(TAG,"biztype or eventId is empty");
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public static class Builder{
        /**
         * Every setter returns this Builder, and build returns this same object rather than a
         * copy, so calls made after build still modify the built event.
         */
        private final IoTEvent iotEvent;

        public Builder(){
            iotEvent = new IoTEvent();
        }

        /**
         * @param bizType 业务方type
         */
        public Builder setBizType(String bizType){
            iotEvent.setBizType(bizType);
            return this;
        }

        /**
         * @param eventId 打点事件id
         */
        public Builder setEventId(String eventId){
            iotEvent.setEventId(eventId);
            return this;
        }

        /**
         * @param logLevel 打点级别
         */
        public Builder setLogLevel(int logLevel){
            iotEvent.setLoggerLevel(logLevel);
            return this;
        }

        /**
         * @param abTestId 埋点灰度ID
         * */
        public Builder setAbTest(String abTestId){
            iotEvent.setAbtestId(abTestId);
            return this;
        }

        /**
         * @param  appId  应用ID
         */
        public Builder setAppId(String appId) {
            iotEvent.setAppId(appId);
            return this;
        }

        /** 公共参数
         * */
        public Builder addPublicParams(String k,String v){
            // Writes into whatever map the event currently holds; a repeated key replaces the
            // earlier value.
            iotEvent.getPubicParams().put(k,v);
            return this;
        }

        /** 用户自定义的参数
         * */
        public Builder addExtParams(String k,String v){
            iotEvent.getExtParams().put(k,v);
            return this;
        }

        public IoTEvent build(){
            return iotEvent;
        }

    }
}
