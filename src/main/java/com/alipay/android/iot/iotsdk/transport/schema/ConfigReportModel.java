package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

@MpaasClassInfo(BundleName = "iotsdk-component-config", Level = "base-component", ExportJarName = "unknown", Product = "IoTSDK-Component")
public final class ConfigReportModel {
    /**
     * Only holds the message types; it is never instantiated.
     */
    private ConfigReportModel() {}
    /**
     * No extensions are declared in this file, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Wire numbers of the event kinds carried in field 1 of ConfigReportRequest. UNRECOGNIZED
     * stands for any number not listed.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", Level = "base-component", ExportJarName = "unknown", Product = "IoTSDK-Component")
    public enum ConfigEventType
            implements Internal.EnumLite {
        /**
         * <code>RECEIVED = 0;</code>
         */
        RECEIVED(0),
        /**
         * <code>ACTIVATED = 1;</code>
         */
        ACTIVATED(1),
        /**
         * <code>ERROR = 2;</code>
         */
        ERROR(2),
        /**
         * forNumber never returns this constant, and getNumber refuses it, so -1 is never taken
         * from it for the wire.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>RECEIVED = 0;</code>
         */
        public static final int RECEIVED_VALUE = 0;
        /**
         * <code>ACTIVATED = 1;</code>
         */
        public static final int ACTIVATED_VALUE = 1;
        /**
         * <code>ERROR = 2;</code>
         */
        public static final int ERROR_VALUE = 2;


        @Override
        public final int getNumber() {
            // Passing UNRECOGNIZED to setFev therefore throws IllegalArgumentException here.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ConfigEventType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null, not UNRECOGNIZED, for any number without a constant, including -1. Callers
         * must handle null.
         */
        public static ConfigEventType forNumber(int value) {
            switch (value) {
                case 0: return RECEIVED;
                case 1: return ACTIVATED;
                case 2: return ERROR;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ConfigEventType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Map form of forNumber for code that takes an EnumLiteMap. It gives the same null result
         * for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                ConfigEventType> internalValueMap =
                new Internal.EnumLiteMap<ConfigEventType>() {
                    @Override
                    public ConfigEventType findValueByNumber(int number) {
                        return ConfigEventType.forNumber(number);
                    }
                };


        private final int value;

        private ConfigEventType(int value) {
            this.value = value;
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read either one through
     * this interface.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", Level = "base-component", ExportJarName = "unknown", Product = "IoTSDK-Component")
    public interface ConfigReportRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The enum numeric value on the wire for fev.
         */
        int getFevValue();
        /**
         * @return The fev.
         */
        ConfigEventType getFev();

        /**
         * <code>string biztId = 2;</code>
         * @return The biztId.
         */
        String getBiztId();
        /**
         * <code>string biztId = 2;</code>
         * @return The bytes for biztId.
         */
        ByteString
        getBiztIdBytes();

        /**
         * <code>string appId = 3;</code>
         * @return The appId.
         */
        String getAppId();
        /**
         * <code>string appId = 3;</code>
         * @return The bytes for appId.
         */
        ByteString
        getAppIdBytes();

        /**
         * <code>string keyName = 4;</code>
         * @return The keyName.
         */
        String getKeyName();
        /**
         * <code>string keyName = 4;</code>
         * @return The bytes for keyName.
         */
        ByteString
        getKeyNameBytes();

        /**
         * <code>string appVersion = 5;</code>
         * @return The appVersion.
         */
        String getAppVersion();
        /**
         * <code>string appVersion = 5;</code>
         * @return The bytes for appVersion.
         */
        ByteString
        getAppVersionBytes();

        /**
         * <code>string configMd5 = 6;</code>
         * @return The configMd5.
         */
        String getConfigMd5();
        /**
         * <code>string configMd5 = 6;</code>
         * @return The bytes for configMd5.
         */
        ByteString
        getConfigMd5Bytes();

        /**
         * <code>string upTime = 7;</code>
         * @return The upTime.
         */
        String getUpTime();
        /**
         * <code>string upTime = 7;</code>
         * @return The bytes for upTime.
         */
        ByteString
        getUpTimeBytes();

        /**
         * <code>string msg = 8;</code>
         * @return The msg.
         */
        String getMsg();
        /**
         * <code>string msg = 8;</code>
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();
    }

    /**
     * Instances are changed only through Builder. The private setters below are called by Builder
     * after copyOnWrite. Zero and empty values count as unset on the wire.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", Level = "base-component", ExportJarName = "unknown", Product = "IoTSDK-Component")
    public static final class ConfigReportRequest extends
            GeneratedMessageLite<
                    ConfigReportRequest, ConfigReportRequest.Builder> implements
            ConfigReportRequestOrBuilder {
        /**
         * Every string starts as "", so the isEmpty checks in writeTo, getSerializedSize and VISIT
         * never meet null. The setters keep this rule by rejecting null.
         */
        private ConfigReportRequest() {
            biztId_ = "";
            appId_ = "";
            keyName_ = "";
            appVersion_ = "";
            configMd5_ = "";
            upTime_ = "";
            msg_ = "";
        }
        public static final int FEV_FIELD_NUMBER = 1;
        private int fev_;
        /**
         * @return The enum numeric value on the wire for fev.
         */
        @Override
        public int getFevValue() {
            return fev_;
        }
        /**
         * @return The fev.
         */
        @Override
        public ConfigEventType getFev() {
            // Unknown raw numbers become UNRECOGNIZED here instead of null, so this getter always
            // returns a constant.
            ConfigEventType result =ConfigEventType.forNumber(fev_);
            return result == null ? ConfigEventType.UNRECOGNIZED : result;
        }
        /**
         * @param value The enum numeric value on the wire for fev to set.
         */
        private void setFevValue(int value) {
            // There is no range check: any int is stored and later written as is.
            fev_ = value;
        }
        /**
         * @param value The fev to set.
         */
        private void setFev(ConfigEventType value) {
            // A null value throws NullPointerException. UNRECOGNIZED throws one line later in
            // getNumber. Either way fev_ keeps its old value.
            Objects.requireNonNull(value);

            fev_ = value.getNumber();
        }
        private void clearFev() {

            // 0 is RECEIVED, the value writeTo leaves out.
            fev_ = 0;
        }

        public static final int BIZT_ID_FIELD_NUMBER = 2;
        private String biztId_;
        /**
         * <code>string biztId = 2;</code>
         * @return The biztId.
         */
        @Override
        public String getBiztId() {
            return biztId_;
        }
        /**
         * <code>string biztId = 2;</code>
         * @return The bytes for biztId.
         */
        @Override
        public ByteString
        getBiztIdBytes() {
            // The string is encoded again on each call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(biztId_);
        }
        /**
         * <code>string biztId = 2;</code>
         * @param value The biztId to set.
         */
        private void setBiztId(
                String value) {
            Objects.requireNonNull(value);

            biztId_ = value;
        }
        /**
         * <code>string biztId = 2;</code>
         */
        private void clearBiztId() {

            // Resets to the default instance's value, which is "" from the constructor.
            biztId_ = getDefaultInstance().getBiztId();
        }
        /**
         * <code>string biztId = 2;</code>
         * @param value The bytes for biztId to set.
         */
        private void setBiztIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws before the assignment, so the field keeps its old value.
            checkByteStringIsUtf8(value);
            biztId_ = value.toStringUtf8();

        }

        public static final int APP_ID_FIELD_NUMBER = 3;
        private String appId_;
        /**
         * <code>string appId = 3;</code>
         * @return The appId.
         */
        @Override
        public String getAppId() {
            return appId_;
        }
        /**
         * <code>string appId = 3;</code>
         * @return The bytes for appId.
         */
        @Override
        public ByteString
        getAppIdBytes() {
            return ByteString.copyFromUtf8(appId_);
        }
        /**
         * <code>string appId = 3;</code>
         * @param value The appId to set.
         */
        private void setAppId(
                String value) {
            Objects.requireNonNull(value);

            appId_ = value;
        }
        /**
         * <code>string appId = 3;</code>
         */
        private void clearAppId() {

            appId_ = getDefaultInstance().getAppId();
        }
        /**
         * <code>string appId = 3;</code>
         * @param value The bytes for appId to set.
         */
        private void setAppIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            appId_ = value.toStringUtf8();

        }

        public static final int KEY_NAME_FIELD_NUMBER = 4;
        private String keyName_;
        /**
         * <code>string keyName = 4;</code>
         * @return The keyName.
         */
        @Override
        public String getKeyName() {
            return keyName_;
        }
        /**
         * <code>string keyName = 4;</code>
         * @return The bytes for keyName.
         */
        @Override
        public ByteString
        getKeyNameBytes() {
            return ByteString.copyFromUtf8(keyName_);
        }
        /**
         * <code>string keyName = 4;</code>
         * @param value The keyName to set.
         */
        private void setKeyName(
                String value) {
            Objects.requireNonNull(value);

            keyName_ = value;
        }
        /**
         * <code>string keyName = 4;</code>
         */
        private void clearKeyName() {

            keyName_ = getDefaultInstance().getKeyName();
        }
        /**
         * <code>string keyName = 4;</code>
         * @param value The bytes for keyName to set.
         */
        private void setKeyNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            keyName_ = value.toStringUtf8();

        }

        public static final int APP_VERSION_FIELD_NUMBER = 5;
        private String appVersion_;
        /**
         * <code>string appVersion = 5;</code>
         * @return The appVersion.
         */
        @Override
        public String getAppVersion() {
            return appVersion_;
        }
        /**
         * <code>string appVersion = 5;</code>
         * @return The bytes for appVersion.
         */
        @Override
        public ByteString
        getAppVersionBytes() {
            return ByteString.copyFromUtf8(appVersion_);
        }
        /**
         * <code>string appVersion = 5;</code>
         * @param value The appVersion to set.
         */
        private void setAppVersion(
                String value) {
            Objects.requireNonNull(value);

            appVersion_ = value;
        }
        /**
         * <code>string appVersion = 5;</code>
         */
        private void clearAppVersion() {

            appVersion_ = getDefaultInstance().getAppVersion();
        }
        /**
         * <code>string appVersion = 5;</code>
         * @param value The bytes for appVersion to set.
         */
        private void setAppVersionBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            appVersion_ = value.toStringUtf8();

        }

        public static final int CONFIG_MD5_FIELD_NUMBER = 6;
        private String configMd5_;
        /**
         * <code>string configMd5 = 6;</code>
         * @return The configMd5.
         */
        @Override
        public String getConfigMd5() {
            return configMd5_;
        }
        /**
         * <code>string configMd5 = 6;</code>
         * @return The bytes for configMd5.
         */
        @Override
        public ByteString
        getConfigMd5Bytes() {
            return ByteString.copyFromUtf8(configMd5_);
        }
        /**
         * <code>string configMd5 = 6;</code>
         * @param value The configMd5 to set.
         */
        private void setConfigMd5(
                String value) {
            Objects.requireNonNull(value);

            configMd5_ = value;
        }
        /**
         * <code>string configMd5 = 6;</code>
         */
        private void clearConfigMd5() {

            configMd5_ = getDefaultInstance().getConfigMd5();
        }
        /**
         * <code>string configMd5 = 6;</code>
         * @param value The bytes for configMd5 to set.
         */
        private void setConfigMd5Bytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            configMd5_ = value.toStringUtf8();

        }

        public static final int UP_TIME_FIELD_NUMBER = 7;
        private String upTime_;
        /**
         * <code>string upTime = 7;</code>
         * @return The upTime.
         */
        @Override
        public String getUpTime() {
            return upTime_;
        }
        /**
         * <code>string upTime = 7;</code>
         * @return The bytes for upTime.
         */
        @Override
        public ByteString
        getUpTimeBytes() {
            return ByteString.copyFromUtf8(upTime_);
        }
        /**
         * <code>string upTime = 7;</code>
         * @param value The upTime to set.
         */
        private void setUpTime(
                String value) {
            Objects.requireNonNull(value);

            upTime_ = value;
        }
        /**
         * <code>string upTime = 7;</code>
         */
        private void clearUpTime() {

            upTime_ = getDefaultInstance().getUpTime();
        }
        /**
         * <code>string upTime = 7;</code>
         * @param value The bytes for upTime to set.
         */
        private void setUpTimeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            upTime_ = value.toStringUtf8();

        }

        public static final int MSG_FIELD_NUMBER = 8;
        private String msg_;
        /**
         * <code>string msg = 8;</code>
         * @return The msg.
         */
        @Override
        public String getMsg() {
            return msg_;
        }
        /**
         * <code>string msg = 8;</code>
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }
        /**
         * <code>string msg = 8;</code>
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            Objects.requireNonNull(value);

            msg_ = value;
        }
        /**
         * <code>string msg = 8;</code>
         */
        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }
        /**
         * <code>string msg = 8;</code>
         * @param value The bytes for msg to set.
         */
        private void setMsgBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();

        }

        /**
         * Fields equal to their defaults, RECEIVED and the empty string, are left out. A reader
         * therefore cannot tell an unset field from one set to its default. Fields go out in
         * ascending field number.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // fields must be written in order specified by field number.
            if (fev_
                    != ConfigEventType.RECEIVED.getNumber()) {
                output.writeEnum(1, fev_);
            }
            if (!biztId_.isEmpty()) {
                output.writeString(2, getBiztId());
            }
            if (!appId_.isEmpty()) {
                output.writeString(3, getAppId());
            }
            if (!keyName_.isEmpty()) {
                output.writeString(4, getKeyName());
            }
            if (!appVersion_.isEmpty()) {
                output.writeString(5, getAppVersion());
            }
            if (!configMd5_.isEmpty()) {
                output.writeString(6, getConfigMd5());
            }
            if (!upTime_.isEmpty()) {
                output.writeString(7, getUpTime());
            }
            if (!msg_.isEmpty()) {
                output.writeString(8, getMsg());
            }
            // Unknown fields kept from parsing go last, after every known field.
            unknownFields.writeTo(output);
        }

        /**
         * This must skip exactly the same fields as writeTo, or the size will not match the bytes
         * written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks a size not yet computed. Once a size is stored, later calls return it
            // without recounting.
            if (size != -1) return size;

            size = 0;
            // An enum costs its tag byte plus its varint. ERROR adds 1 + 1 = 2 bytes. A negative
            // raw value set through setFevValue takes 10 varint bytes, 11 bytes in all.
            if (fev_
                    != ConfigEventType.RECEIVED.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, fev_);
            }
            if (!biztId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getBiztId());
            }
            if (!appId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getAppId());
            }
            if (!keyName_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getKeyName());
            }
            if (!appVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getAppVersion());
            }
            if (!configMd5_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getConfigMd5());
            }
            if (!upTime_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getUpTime());
            }
            // A msg of "ok" costs 4 bytes: 1 for tag 66, 1 for the length 2, and 2 for the text.
            if (!msg_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(8, getMsg());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload starts from DEFAULT_INSTANCE and throws
         * InvalidProtocolBufferException on malformed bytes. The InputStream and CodedInputStream
         * forms can also pass on I/O errors as IOException.
         */
        public static ConfigReportRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ConfigReportRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ConfigReportRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ConfigReportRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ConfigReportRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ConfigReportRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ConfigReportRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ConfigReportRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes, so several messages can share one
         * stream. Returns null if the stream is already at its end.
         */
        public static ConfigReportRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ConfigReportRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ConfigReportRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ConfigReportRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder starts from the default instance and copies it before its first change.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        /**
         * The prototype's field values are copied into the new builder. Later builder changes do
         * not reach the prototype.
         */
        public static Builder newBuilder(ConfigReportRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);

        }

        /**
         * Mutable front for ConfigReportRequest. Getters read the wrapped instance directly. Every
         * setter and clear first calls copyOnWrite, so a message already returned by build() is
         * not changed later.
         */
        @MpaasClassInfo(BundleName = "iotsdk-component-config", Level = "base-component", ExportJarName = "unknown", Product = "IoTSDK-Component")
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ConfigReportRequest, Builder> implements
                ConfigReportRequestOrBuilder {
            /**
             * DEFAULT_INSTANCE is set by the static block at class load, before any builder can be
             * made.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The enum numeric value on the wire for fev.
             */
            @Override
            public int getFevValue() {
                return instance.getFevValue();
            }
            /**
             * @param value The enum numeric value on the wire for fev to set.
             * @return This builder for chaining.
             */
            public Builder setFevValue(int value) {
                // copyOnWrite must come before the change, or the edit would land in a message
                // already handed out.
                copyOnWrite();
                instance.setFevValue(value);
                return this;
            }
            /**
             * @return The fev.
             */
            @Override
            public ConfigEventType getFev() {
                return instance.getFev();
            }
            /**
             * @param value The fev to set.
             * @return This builder for chaining.
             */
            public Builder setFev(ConfigEventType value) {
                copyOnWrite();
                instance.setFev(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearFev() {
                copyOnWrite();
                instance.clearFev();
                return this;
            }

            /**
             * <code>string biztId = 2;</code>
             * @return The biztId.
             */
            @Override
            public String getBiztId() {
                return instance.getBiztId();
            }
            /**
             * <code>string biztId = 2;</code>
             * @return The bytes for biztId.
             */
            @Override
            public ByteString
            getBiztIdBytes() {
                return instance.getBiztIdBytes();
            }
            /**
             * <code>string biztId = 2;</code>
             * @param value The biztId to set.
             * @return This builder for chaining.
             */
            public Builder setBiztId(
                    String value) {
                copyOnWrite();
                instance.setBiztId(value);
                return this;
            }
            /**
             * <code>string biztId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearBiztId() {
                copyOnWrite();
                instance.clearBiztId();
                return this;
            }
            /**
             * <code>string biztId = 2;</code>
             * @param value The bytes for biztId to set.
             * @return This builder for chaining.
             */
            public Builder setBiztIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBiztIdBytes(value);
                return this;
            }

            /**
             * <code>string appId = 3;</code>
             * @return The appId.
             */
            @Override
            public String getAppId() {
                return instance.getAppId();
            }
            /**
             * <code>string appId = 3;</code>
             * @return The bytes for appId.
             */
            @Override
            public ByteString
            getAppIdBytes() {
                return instance.getAppIdBytes();
            }
            /**
             * <code>string appId = 3;</code>
             * @param value The appId to set.
             * @return This builder for chaining.
             */
            public Builder setAppId(
                    String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }
            /**
             * <code>string appId = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }
            /**
             * <code>string appId = 3;</code>
             * @param value The bytes for appId to set.
             * @return This builder for chaining.
             */
            public Builder setAppIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }

            /**
             * <code>string keyName = 4;</code>
             * @return The keyName.
             */
            @Override
            public String getKeyName() {
                return instance.getKeyName();
            }
            /**
             * <code>string keyName = 4;</code>
             * @return The bytes for keyName.
             */
            @Override
            public ByteString
            getKeyNameBytes() {
                return instance.getKeyNameBytes();
            }
            /**
             * <code>string keyName = 4;</code>
             * @param value The keyName to set.
             * @return This builder for chaining.
             */
            public Builder setKeyName(
                    String value) {
                copyOnWrite();
                instance.setKeyName(value);
                return this;
            }
            /**
             * <code>string keyName = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearKeyName() {
                copyOnWrite();
                instance.clearKeyName();
                return this;
            }
            /**
             * <code>string keyName = 4;</code>
             * @param value The bytes for keyName to set.
             * @return This builder for chaining.
             */
            public Builder setKeyNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setKeyNameBytes(value);
                return this;
            }

            /**
             * <code>string appVersion = 5;</code>
             * @return The appVersion.
             */
            @Override
            public String getAppVersion() {
                return instance.getAppVersion();
            }
            /**
             * <code>string appVersion = 5;</code>
             * @return The bytes for appVersion.
             */
            @Override
            public ByteString
            getAppVersionBytes() {
                return instance.getAppVersionBytes();
            }
            /**
             * <code>string appVersion = 5;</code>
             * @param value The appVersion to set.
             * @return This builder for chaining.
             */
            public Builder setAppVersion(
                    String value) {
                copyOnWrite();
                instance.setAppVersion(value);
                return this;
            }
            /**
             * <code>string appVersion = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppVersion() {
                copyOnWrite();
                instance.clearAppVersion();
                return this;
            }
            /**
             * <code>string appVersion = 5;</code>
             * @param value The bytes for appVersion to set.
             * @return This builder for chaining.
             */
            public Builder setAppVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppVersionBytes(value);
                return this;
            }

            /**
             * <code>string configMd5 = 6;</code>
             * @return The configMd5.
             */
            @Override
            public String getConfigMd5() {
                return instance.getConfigMd5();
            }
            /**
             * <code>string configMd5 = 6;</code>
             * @return The bytes for configMd5.
             */
            @Override
            public ByteString
            getConfigMd5Bytes() {
                return instance.getConfigMd5Bytes();
            }
            /**
             * <code>string configMd5 = 6;</code>
             * @param value The configMd5 to set.
             * @return This builder for chaining.
             */
            public Builder setConfigMd5(
                    String value) {
                copyOnWrite();
                instance.setConfigMd5(value);
                return this;
            }
            /**
             * <code>string configMd5 = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearConfigMd5() {
                copyOnWrite();
                instance.clearConfigMd5();
                return this;
            }
            /**
             * <code>string configMd5 = 6;</code>
             * @param value The bytes for configMd5 to set.
             * @return This builder for chaining.
             */
            public Builder setConfigMd5Bytes(
                    ByteString value) {
                copyOnWrite();
                instance.setConfigMd5Bytes(value);
                return this;
            }

            /**
             * <code>string upTime = 7;</code>
             * @return The upTime.
             */
            @Override
            public String getUpTime() {
                return instance.getUpTime();
            }
            /**
             * <code>string upTime = 7;</code>
             * @return The bytes for upTime.
             */
            @Override
            public ByteString
            getUpTimeBytes() {
                return instance.getUpTimeBytes();
            }
            /**
             * <code>string upTime = 7;</code>
             * @param value The upTime to set.
             * @return This builder for chaining.
             */
            public Builder setUpTime(
                    String value) {
                copyOnWrite();
                instance.setUpTime(value);
                return this;
            }
            /**
             * <code>string upTime = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearUpTime() {
                copyOnWrite();
                instance.clearUpTime();
                return this;
            }
            /**
             * <code>string upTime = 7;</code>
             * @param value The bytes for upTime to set.
             * @return This builder for chaining.
             */
            public Builder setUpTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUpTimeBytes(value);
                return this;
            }

            /**
             * <code>string msg = 8;</code>
             * @return The msg.
             */
            @Override
            public String getMsg() {
                return instance.getMsg();
            }
            /**
             * <code>string msg = 8;</code>
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }
            /**
             * <code>string msg = 8;</code>
             * @param value The msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsg(
                    String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            /**
             * <code>string msg = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            /**
             * <code>string msg = 8;</code>
             * @param value The bytes for msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single entry point the protobuf runtime uses to create, merge, parse and look up
            // defaults for this type.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ConfigReportRequest();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges other into this object field by field. The presence flags treat 0 and ""
                // as absent, the same rule writeTo uses.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ConfigReportRequest other = (ConfigReportRequest) arg1;
                    fev_ = visitor.visitInt(fev_ != 0, fev_,
                            other.fev_ != 0, other.fev_);
                    biztId_ = visitor.visitString(!biztId_.isEmpty(), biztId_,
                            !other.biztId_.isEmpty(), other.biztId_);
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    keyName_ = visitor.visitString(!keyName_.isEmpty(), keyName_,
                            !other.keyName_.isEmpty(), other.keyName_);
                    appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
                            !other.appVersion_.isEmpty(), other.appVersion_);
                    configMd5_ = visitor.visitString(!configMd5_.isEmpty(), configMd5_,
                            !other.configMd5_.isEmpty(), other.configMd5_);
                    upTime_ = visitor.visitString(!upTime_.isEmpty(), upTime_,
                            !other.upTime_.isEmpty(), other.upTime_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                            !other.msg_.isEmpty(), other.msg_);
                    return this;
                }
                // After a merge that does not throw, control falls through into
                // GET_DEFAULT_INSTANCE, so the value returned is the default instance. The merged
                // fields live in this object, not in the return value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // The registry is only checked for null. No extension fields are read here.
                    Objects.requireNonNull((ExtensionRegistryLite) arg1);
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.readTag();
                            // Each tag is the field number shifted left three bits, ORed with the
                            // wire type. Field 1 is a varint, so 1 << 3 | 0 = 8. Fields 2 to 8 are
                            // length-delimited, so they run from 2 << 3 | 2 = 18 up to 8 << 3 | 2
                            // = 66. If a field number or type changes, its case label here must
                            // change, and so must the number passed in writeTo and
                            // getSerializedSize.
                            switch (tag) {
                                // A tag of 0 means the input is used up, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Any int is kept as read, including numbers with no
                                    // ConfigEventType constant. getFev then reports UNRECOGNIZED
                                    // while getFevValue keeps the raw number, so writeTo sends the
                                    // number back unchanged.
                                    fev_ = input.readEnum();
                                    break;
                                case 18:
                                    // Bytes that are not valid UTF-8 make this throw
                                    // InvalidProtocolBufferException, so a damaged string is never
                                    // stored.
                                    biztId_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    appId_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    keyName_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    appVersion_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    configMd5_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    upTime_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    msg_ = input.readStringRequireUtf8();
                                    break;
                                // Tags not listed above are kept in unknownFields and written back
                                // after the known fields. parseUnknownField returning false also
                                // ends the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave dynamicMethod wrapped in a RuntimeException. The
                        // message filled so far is attached as the unfinished message, so code
                        // holding the cause can still see what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // so every parse failure carries the same exception type as its cause.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on a volatile field. The local copy means PARSER is read
                // only once on the fast path, and the synchronized block lets only one parser ever
                // be stored.
                case GET_PARSER: {
                    Parser<ConfigReportRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ConfigReportRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ConfigReportRequest>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                // There are no required fields, so the message always counts as initialized.
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                // Any other request from the runtime is not supported by this type.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }


        private static final ConfigReportRequest DEFAULT_INSTANCE;
        static {
            ConfigReportRequest defaultInstance = new ConfigReportRequest();
            // The default is stored and then made immutable. The clear methods and every builder
            // read it, so it must never change.
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static ConfigReportRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ConfigReportRequest> PARSER;

        public static Parser<ConfigReportRequest> parser() {
            // Goes through getParserForType, which reaches GET_PARSER, so every caller shares the
            // one parser made on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
