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

@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
public final class AppInstallReport {
    /**
     * Holder for the message and enum types only; it has no instances.
     */
    private AppInstallReport() {
        // no op
    }

    /**
     * Empty because this file defines no extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public enum AppInstallEventType implements Internal.EnumLite {
        /**
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <code>ERROR = 1;</code>
         */
        ERROR(1),
        /**
         * <code>PREPARED = 2;</code>
         */
        PREPARED(2),
        /**
         * <code>DOWNLOADING = 3;</code>
         */
        DOWNLOADING(3),
        /**
         * <code>DOWNLOADED = 4;</code>
         */
        DOWNLOADED(4),
        /**
         * <code>COMPLETED = 5;</code>
         */
        COMPLETED(5),
        /**
         * <code>SUCCESS = 6;</code>
         */
        SUCCESS(6),
        /**
         * Stands for any wire number that has no constant here. It has no number of its own and
         * getNumber throws for it, so it must not be written or passed to setEv.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <code>ERROR = 1;</code>
         */
        public static final int ERROR_VALUE = 1;
        /**
         * <code>PREPARED = 2;</code>
         */
        public static final int PREPARED_VALUE = 2;
        /**
         * <code>DOWNLOADING = 3;</code>
         */
        public static final int DOWNLOADING_VALUE = 3;
        /**
         * <code>DOWNLOADED = 4;</code>
         */
        public static final int DOWNLOADED_VALUE = 4;
        /**
         * <code>COMPLETED = 5;</code>
         */
        public static final int COMPLETED_VALUE = 5;
        /**
         * <code>SUCCESS = 6;</code>
         */
        public static final int SUCCESS_VALUE = 6;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED carries -1 only as a placeholder, so asking for its number is refused
            // rather than returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AppInstallEventType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 6, including -1, so callers must check for
         * null.
         */
        public static AppInstallEventType forNumber(int value) {
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return ERROR;
                case 2: return PREPARED;
                case 3: return DOWNLOADING;
                case 4: return DOWNLOADED;
                case 5: return COMPLETED;
                case 6: return SUCCESS;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<AppInstallEventType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * The protobuf runtime uses this lookup for the enum. It delegates to forNumber, so it
         * also yields null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                AppInstallEventType> internalValueMap =
                new Internal.EnumLiteMap<AppInstallEventType>() {
                    public AppInstallEventType findValueByNumber(int number) {
                        return AppInstallEventType.forNumber(number);
                    }
                };

        private final int value;

        private AppInstallEventType(int value) {
            this.value = value;
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public interface AppInstallEventReportOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>AppInstallEventType ev = 1;</code>
         * @return The enum numeric value on the wire for ev.
         */
        int getEvValue();
        /**
         * <code>AppInstallEventType ev = 1;</code>
         * @return The ev.
         */
        AppInstallEventType getEv();

        /**
         * <code>string targetId = 2;</code>
         * @return The targetId.
         */
        String getTargetId();
        /**
         * <code>string targetId = 2;</code>
         * @return The bytes for targetId.
         */
        ByteString
        getTargetIdBytes();

        /**
         * <code>string appid = 3;</code>
         * @return The appid.
         */
        String getAppid();
        /**
         * <code>string appid = 3;</code>
         * @return The bytes for appid.
         */
        ByteString
        getAppidBytes();

        /**
         * <code>string version = 4;</code>
         * @return The version.
         */
        String getVersion();
        /**
         * <code>string version = 4;</code>
         * @return The bytes for version.
         */
        ByteString
        getVersionBytes();

        /**
         * <code>string msg = 5;</code>
         * @return The msg.
         */
        String getMsg();
        /**
         * <code>string msg = 5;</code>
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();

        /**
         * <code>int32 code = 6;</code>
         * @return The code.
         */
        int getCode();

        /**
         * <code>string taskId = 7;</code>
         * @return The taskId.
         */
        String getTaskId();
        /**
         * <code>string taskId = 7;</code>
         * @return The bytes for taskId.
         */
        ByteString
        getTaskIdBytes();
    }
    /**
     * Seven proto3 fields. All mutation goes through Builder, whose setters reach the private
     * setters in this class.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public  static final class AppInstallEventReport extends
            GeneratedMessageLite<
                    AppInstallEventReport, AppInstallEventReport.Builder> implements
            AppInstallEventReportOrBuilder {
        /**
         * Strings start empty, never null, so writeTo and getSerializedSize can call isEmpty
         * without a null check. The setters keep this rule by rejecting null.
         */
        private AppInstallEventReport() {
            targetId_ = "";
            appid_ = "";
            version_ = "";
            msg_ = "";
            taskId_ = "";
        }
        /**
         * Field numbers are part of the wire format. Each must match its tag label in
         * MERGE_FROM_STREAM and its writeTo call.
         */
        public static final int EV_FIELD_NUMBER = 1;
        private int ev_;
        /**
         * <code>AppInstallEventType ev = 1;</code>
         * @return The enum numeric value on the wire for ev.
         */
        @Override
        public int getEvValue() {
            return ev_;
        }
        /**
         * <code>AppInstallEventType ev = 1;</code>
         * @return The ev.
         */
        @Override
        public AppInstallEventType getEv() {
            // forNumber returns null for any number outside 0 to 6. That case maps to
            // UNRECOGNIZED, so this getter never returns null.
            AppInstallEventType result = AppInstallEventType.forNumber(ev_);
            return result == null ? AppInstallEventType.UNRECOGNIZED : result;
        }
        /**
         * <code>AppInstallEventType ev = 1;</code>
         * @param value The enum numeric value on the wire for ev to set.
         */
        private void setEvValue(int value) {
            // Stores any int, including numbers with no constant. The value is written as-is
            // unless it is 0.
            ev_ = value;
        }
        /**
         * <code>AppInstallEventType ev = 1;</code>
         * @param value The ev to set.
         */
        private void setEv(AppInstallEventType value) {
            // Passing UNRECOGNIZED throws IllegalArgumentException from getNumber, and passing
            // null throws NullPointerException. In both cases ev_ is left unchanged, so setEvValue
            // is the way to store a number with no constant.
            ev_ = value.getNumber();

        }
        /**
         * <code>AppInstallEventType ev = 1;</code>
         */
        private void clearEv() {

            // Zero is UNKNOWN, which writeTo omits.
            ev_ = 0;
        }

        public static final int TARGETID_FIELD_NUMBER = 2;
        private String targetId_;
        /**
         * <code>string targetId = 2;</code>
         * @return The targetId.
         */
        @Override
        public String getTargetId() {
            return targetId_;
        }
        /**
         * <code>string targetId = 2;</code>
         * @return The bytes for targetId.
         */
        @Override
        public ByteString
        getTargetIdBytes() {
            // The string is encoded afresh on each call, so each call returns a new ByteString.
            // For example, "é" becomes two bytes.
            return ByteString.copyFromUtf8(targetId_);
        }
        /**
         * <code>string targetId = 2;</code>
         * @param value The targetId to set.
         */
        private void setTargetId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            targetId_ = value;
        }
        /**
         * <code>string targetId = 2;</code>
         */
        private void clearTargetId() {

            // Resets to the default instance's value, the empty string, which writeTo omits.
            targetId_ = getDefaultInstance().getTargetId();
        }
        /**
         * <code>string targetId = 2;</code>
         * @param value The bytes for targetId to set.
         */
        private void setTargetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws IllegalArgumentException before the field is touched, so a
            // failed call leaves the old value in place.
            checkByteStringIsUtf8(value);

            targetId_ = value.toStringUtf8();
        }

        public static final int APPID_FIELD_NUMBER = 3;
        private String appid_;
        /**
         * <code>string appid = 3;</code>
         * @return The appid.
         */
        @Override
        public String getAppid() {
            return appid_;
        }
        /**
         * <code>string appid = 3;</code>
         * @return The bytes for appid.
         */
        @Override
        public ByteString
        getAppidBytes() {
            return ByteString.copyFromUtf8(appid_);
        }
        /**
         * <code>string appid = 3;</code>
         * @param value The appid to set.
         */
        private void setAppid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appid_ = value;
        }
        /**
         * <code>string appid = 3;</code>
         */
        private void clearAppid() {

            appid_ = getDefaultInstance().getAppid();
        }
        /**
         * <code>string appid = 3;</code>
         * @param value The bytes for appid to set.
         */
        private void setAppidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            appid_ = value.toStringUtf8();
        }

        public static final int VERSION_FIELD_NUMBER = 4;
        private String version_;
        /**
         * <code>string version = 4;</code>
         * @return The version.
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <code>string version = 4;</code>
         * @return The bytes for version.
         */
        @Override
        public ByteString
        getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <code>string version = 4;</code>
         * @param value The version to set.
         */
        private void setVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
        }
        /**
         * <code>string version = 4;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <code>string version = 4;</code>
         * @param value The bytes for version to set.
         */
        private void setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            version_ = value.toStringUtf8();
        }

        public static final int MSG_FIELD_NUMBER = 5;
        private String msg_;
        /**
         * <code>string msg = 5;</code>
         * @return The msg.
         */
        @Override
        public String getMsg() {
            return msg_;
        }
        /**
         * <code>string msg = 5;</code>
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }
        /**
         * <code>string msg = 5;</code>
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            msg_ = value;
        }
        /**
         * <code>string msg = 5;</code>
         */
        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }
        /**
         * <code>string msg = 5;</code>
         * @param value The bytes for msg to set.
         */
        private void setMsgBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            msg_ = value.toStringUtf8();
        }

        public static final int CODE_FIELD_NUMBER = 6;
        private int code_;
        /**
         * <code>int32 code = 6;</code>
         * @return The code.
         */
        @Override
        public int getCode() {
            return code_;
        }
        /**
         * <code>int32 code = 6;</code>
         * @param value The code to set.
         */
        private void setCode(int value) {

            // Any int is accepted. Negative values cost ten bytes on the wire, as
            // getSerializedSize shows.
            code_ = value;
        }
        /**
         * <code>int32 code = 6;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int TASKID_FIELD_NUMBER = 7;
        private String taskId_;
        /**
         * <code>string taskId = 7;</code>
         * @return The taskId.
         */
        @Override
        public String getTaskId() {
            return taskId_;
        }
        /**
         * <code>string taskId = 7;</code>
         * @return The bytes for taskId.
         */
        @Override
        public ByteString
        getTaskIdBytes() {
            return ByteString.copyFromUtf8(taskId_);
        }
        /**
         * <code>string taskId = 7;</code>
         * @param value The taskId to set.
         */
        private void setTaskId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            taskId_ = value;
        }
        /**
         * <code>string taskId = 7;</code>
         */
        private void clearTaskId() {

            taskId_ = getDefaultInstance().getTaskId();
        }
        /**
         * <code>string taskId = 7;</code>
         * @param value The bytes for taskId to set.
         */
        private void setTaskIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            taskId_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Default values are never written: an enum of 0, empty strings and a code of 0 are
            // omitted, and a reader restores them as defaults. Fields are written in ascending
            // number order.
            if (ev_ != AppInstallEventType.UNKNOWN.getNumber()) {
                output.writeEnum(1, ev_);
            }
            if (!targetId_.isEmpty()) {
                output.writeString(2, getTargetId());
            }
            if (!appid_.isEmpty()) {
                output.writeString(3, getAppid());
            }
            if (!version_.isEmpty()) {
                output.writeString(4, getVersion());
            }
            if (!msg_.isEmpty()) {
                output.writeString(5, getMsg());
            }
            if (code_ != 0) {
                output.writeInt32(6, code_);
            }
            if (!taskId_.isEmpty()) {
                output.writeString(7, getTaskId());
            }
            // Unknown fields read during parsing are written after the known ones.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size is not yet computed. The cached total is reused on
            // every later call, so it only holds while the fields stay as they were when it was
            // computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Every condition here must match writeTo exactly, or the reported size will differ
            // from the bytes actually written. For ev_ = 6 the cost is one tag byte plus one value
            // byte, 2 in all.
            if (ev_ != AppInstallEventType.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, ev_);
            }
            if (!targetId_.isEmpty()) {
                // The cost is a tag byte, a length varint, then the UTF-8 bytes. For example,
                // targetId "abc" costs 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeStringSize(2, getTargetId());
            }
            if (!appid_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getAppid());
            }
            if (!version_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getVersion());
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getMsg());
            }
            if (code_ != 0) {
                // A negative code is sign-extended to ten varint bytes, so code = -1 costs 1 + 10
                // = 11 bytes, while code = 1 costs 2.
                size += CodedOutputStream
                        .computeInt32Size(6, code_);
            }
            if (!taskId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getTaskId());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static AppInstallEventReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AppInstallEventReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AppInstallEventReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AppInstallEventReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AppInstallEventReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AppInstallEventReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AppInstallEventReport parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static AppInstallEventReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix before the message, which allows several messages to sit
         * back to back in one stream.
         */
        public static AppInstallEventReport parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static AppInstallEventReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppInstallEventReport parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static AppInstallEventReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        /**
         * Starts from a copy of the prototype's fields, and the prototype itself is not changed.
         */
        public static Builder newBuilder(AppInstallEventReport prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AppInstallEventReport, Builder> implements
                AppInstallEventReportOrBuilder {
            // Construct using com.alipay.android.iot.iotsdk.transport.schema.AppInstallReport.AppInstallEventReport.newBuilder()
            private Builder() {
                // Starts from the default instance, so an untouched builder yields a message with
                // every field at its default.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>AppInstallEventType ev = 1;</code>
             * @return The enum numeric value on the wire for ev.
             */
            @Override
            public int getEvValue() {
                // Reads go straight to the current instance without copying.
                return instance.getEvValue();
            }
            /**
             * <code>AppInstallEventType ev = 1;</code>
             * @param value The enum numeric value on the wire for ev to set.
             * @return This builder for chaining.
             */
            public Builder setEvValue(int value) {
                // copyOnWrite must run first, so that a message already built from this builder is
                // not changed by later setters.
                copyOnWrite();
                instance.setEvValue(value);
                return this;
            }

            /**
             * <code>AppInstallEventType ev = 1;</code>
             * @return The ev.
             */
            @Override
            public AppInstallEventType getEv() {
                return instance.getEv();
            }
            /**
             * <code>AppInstallEventType ev = 1;</code>
             * @param value The ev to set.
             * @return This builder for chaining.
             */
            public Builder setEv(AppInstallEventType value) {
                copyOnWrite();
                instance.setEv(value);
                return this;
            }
            /**
             * <code>AppInstallEventType ev = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearEv() {
                copyOnWrite();
                instance.clearEv();
                return this;
            }

            /**
             * <code>string targetId = 2;</code>
             * @return The targetId.
             */
            @Override
            public String getTargetId() {
                return instance.getTargetId();
            }
            /**
             * <code>string targetId = 2;</code>
             * @return The bytes for targetId.
             */
            @Override
            public ByteString
            getTargetIdBytes() {
                return instance.getTargetIdBytes();
            }
            /**
             * <code>string targetId = 2;</code>
             * @param value The targetId to set.
             * @return This builder for chaining.
             */
            public Builder setTargetId(
                    String value) {
                copyOnWrite();
                instance.setTargetId(value);
                return this;
            }
            /**
             * <code>string targetId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearTargetId() {
                copyOnWrite();
                instance.clearTargetId();
                return this;
            }
            /**
             * <code>string targetId = 2;</code>
             * @param value The bytes for targetId to set.
             * @return This builder for chaining.
             */
            public Builder setTargetIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTargetIdBytes(value);
                return this;
            }

            /**
             * <code>string appid = 3;</code>
             * @return The appid.
             */
            @Override
            public String getAppid() {
                return instance.getAppid();
            }
            /**
             * <code>string appid = 3;</code>
             * @return The bytes for appid.
             */
            @Override
            public ByteString
            getAppidBytes() {
                return instance.getAppidBytes();
            }
            /**
             * <code>string appid = 3;</code>
             * @param value The appid to set.
             * @return This builder for chaining.
             */
            public Builder setAppid(
                    String value) {
                copyOnWrite();
                instance.setAppid(value);
                return this;
            }
            /**
             * <code>string appid = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppid() {
                copyOnWrite();
                instance.clearAppid();
                return this;
            }
            /**
             * <code>string appid = 3;</code>
             * @param value The bytes for appid to set.
             * @return This builder for chaining.
             */
            public Builder setAppidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppidBytes(value);
                return this;
            }

            /**
             * <code>string version = 4;</code>
             * @return The version.
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <code>string version = 4;</code>
             * @return The bytes for version.
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <code>string version = 4;</code>
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <code>string version = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <code>string version = 4;</code>
             * @param value The bytes for version to set.
             * @return This builder for chaining.
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <code>string msg = 5;</code>
             * @return The msg.
             */
            @Override
            public String getMsg() {
                return instance.getMsg();
            }
            /**
             * <code>string msg = 5;</code>
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }
            /**
             * <code>string msg = 5;</code>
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
             * <code>string msg = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            /**
             * <code>string msg = 5;</code>
             * @param value The bytes for msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }

            /**
             * <code>int32 code = 6;</code>
             * @return The code.
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>int32 code = 6;</code>
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>int32 code = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>string taskId = 7;</code>
             * @return The taskId.
             */
            @Override
            public String getTaskId() {
                return instance.getTaskId();
            }
            /**
             * <code>string taskId = 7;</code>
             * @return The bytes for taskId.
             */
            @Override
            public ByteString
            getTaskIdBytes() {
                return instance.getTaskIdBytes();
            }
            /**
             * <code>string taskId = 7;</code>
             * @param value The taskId to set.
             * @return This builder for chaining.
             */
            public Builder setTaskId(
                    String value) {
                copyOnWrite();
                instance.setTaskId(value);
                return this;
            }
            /**
             * <code>string taskId = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearTaskId() {
                copyOnWrite();
                instance.clearTaskId();
                return this;
            }
            /**
             * <code>string taskId = 7;</code>
             * @param value The bytes for taskId to set.
             * @return This builder for chaining.
             */
            public Builder setTaskIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTaskIdBytes(value);
                return this;
            }
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppInstallEventReport();
                }
                // A non-null return means initialized. There are no required fields, so every
                // instance qualifies, and GET_MEMOIZED_IS_INITIALIZED always answers 1.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There is nothing to freeze, because the message has no repeated or map
                    // fields and its strings are immutable.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // The has-flags are non-default tests, so a zero or empty value in other is
                    // treated the same as an unset field.
                    Visitor visitor = (Visitor) arg0;
                    AppInstallEventReport other = (AppInstallEventReport) arg1;
                    ev_ = visitor.visitInt(ev_ != 0, ev_,
                            other.ev_ != 0, other.ev_);
                    targetId_ = visitor.visitString(!targetId_.isEmpty(), targetId_,
                            !other.targetId_.isEmpty(), other.targetId_);
                    appid_ = visitor.visitString(!appid_.isEmpty(), appid_,
                            !other.appid_.isEmpty(), other.appid_);
                    version_ = visitor.visitString(!version_.isEmpty(), version_,
                            !other.version_.isEmpty(), other.version_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                            !other.msg_.isEmpty(), other.msg_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    taskId_ = visitor.visitString(!taskId_.isEmpty(), taskId_,
                            !other.taskId_.isEmpty(), other.taskId_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Callers must pass a registry, even an empty one. A null registry fails here
                    // before any bytes are read.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // tag 0 marks the end of the input
                                case 0:
                                    done = true;
                                    break;
                                // The tag is the field number shifted left by three, ORed with the
                                // wire type. Field 1 as a varint gives 1<<3|0 = 8, so a change to
                                // EV_FIELD_NUMBER must change this label too.
                                case 8:
                                    // The raw number is kept without checking it against
                                    // AppInstallEventType. A value such as 9 therefore survives
                                    // and is written back unchanged, while getEv reports
                                    // UNRECOGNIZED for it.
                                    ev_ = input.readEnum();
                                    break;
                                // Field 2 with length-delimited wire type 2 gives 2<<3|2 = 18. In
                                // the same way, 26, 34, 42 and 58 are fields 3, 4, 5 and 7.
                                case 18:
                                    // Bytes that are not valid UTF-8 are rejected with
                                    // InvalidProtocolBufferException rather than replaced. If a
                                    // field appears twice in the input, the later value overwrites
                                    // the earlier one.
                                    targetId_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    appid_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    version_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    msg_ = input.readStringRequireUtf8();
                                    break;
                                // Field 6 as a varint gives 6<<3|0 = 48.
                                case 48:
                                    code_ = input.readInt32();
                                    break;
                                case 58:
                                    taskId_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unrecognized fields are kept in unknownFields so that
                                    // writeTo emits them again. A false result means an end-group
                                    // tag was read, which ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // travels wrapped in a RuntimeException and carries the partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // first, so parsing surfaces a single exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    // Any non-null value signals success here. The parsed fields live in this
                    // instance, not in the returned one.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // This is double-checked locking. Because PARSER is volatile, a thread that
                    // sees it non-null also sees a fully built parser, and only one parser is kept
                    // even when threads race to the lock.
                    Parser<AppInstallEventReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppInstallEventReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AppInstallEventReport>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Reached only for a MethodToInvoke constant not handled above.
            throw new UnsupportedOperationException();
        }


        private static final AppInstallEventReport DEFAULT_INSTANCE;
        static {
            // Built before any builder or parser can use it. The clear methods and parsing take
            // their defaults from it, so it must not change after makeImmutable.
            DEFAULT_INSTANCE = new AppInstallEventReport();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AppInstallEventReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily under GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<AppInstallEventReport> PARSER;

        /**
         * Returns the same shared parser that GET_PARSER creates.
         */
        public static com.google.protobuf.Parser<AppInstallEventReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
