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

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class MiniProRunStateReport {
    /**
     * Only a holder for the nested message and enum types, so it is never instantiated.
     */
    private MiniProRunStateReport() {
    }

    /**
     * Empty because no extensions are declared for these messages. The method is kept so callers
     * can register all message files the same way.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {}

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public interface MiniProRunStateEventReportOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         * @return The enum numeric value on the wire for runState.
         */
        int getRunStateValue();
        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         * @return The runState.
         */
        RunState getRunState();

        /**
         * <pre>
         *启动app错误码
         * </pre>
         *
         * <code>int32 status = 2;</code>
         * @return The status.
         */
        int getStatus();

        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         * @return The appId.
         */
        String getAppId();
        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         * @return The bytes for appId.
         */
        ByteString
                getAppIdBytes();

        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         * @return The version.
         */
        String getVersion();
        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         * @return The bytes for version.
         */
        ByteString
                getVersionBytes();

        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         * @return The msg.
         */
        String getMsg();
        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         * @return The bytes for msg.
         */
        ByteString
                getMsgBytes();

        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         * @return The taskId.
         */
        String getTaskId();
        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         * @return The bytes for taskId.
         */
        ByteString
                getTaskIdBytes();

        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         * @return The startReason.
         */
        String getStartReason();
        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         * @return The bytes for startReason.
         */
        ByteString
                getStartReasonBytes();

        /**
         * <pre>
         *小程序标记
         * </pre>
         *
         * <code>int32 flag = 8;</code>
         * @return The flag.
         */
        int getFlag();
    }

    /**
     * <pre>
     * 小程序运行状态上报
     * </pre>
     *
     * Protobuf type {@code MiniProRunStateEventReport}
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class MiniProRunStateEventReport extends
            GeneratedMessageLite<
                    MiniProRunStateEventReport, MiniProRunStateEventReport.Builder> implements
            MiniProRunStateEventReportOrBuilder {
        /**
         * Strings start as "" rather than null. writeTo, getSerializedSize and VISIT call
         * isEmpty() on them without null checks. Ints and the enum start at 0.
         */
        private MiniProRunStateEventReport() {
            appId_ = "";
            version_ = "";
            msg_ = "";
            taskId_ = "";
            startReason_ = "";
        }
        public static final int RUNSTATE_FIELD_NUMBER = 1;
        /**
         * Holds the raw wire number, not a RunState, so numbers without a constant are preserved.
         */
        private int runState_;
        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         * @return The enum numeric value on the wire for runState.
         */
        @Override
        public int getRunStateValue() {
            return runState_;
        }
        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         * @return The runState.
         */
        @Override
        public RunState getRunState() {
            // forNumber returns null for numbers with no constant, which are mapped to
            // UNRECOGNIZED. Callers therefore never get null here, but must handle UNRECOGNIZED.
            RunState result = RunState.forNumber(runState_);
            return result == null ? RunState.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         * @param value The enum numeric value on the wire for runState to set.
         */
        private void setRunStateValue(int value) {
            // Any int is accepted without checking, including numbers RunState does not define.
            // Those read back as UNRECOGNIZED from getRunState.
            runState_ = value;
        }
        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         * @param value The runState to set.
         */
        private void setRunState(RunState value) {
            // setRunState(UNRECOGNIZED) throws IllegalArgumentException from getNumber, and null
            // throws NullPointerException. To store a number with no constant, use
            // setRunStateValue instead.
            Objects.requireNonNull(value);
            runState_ = value.getNumber();
        }
        /**
         * <pre>
         *运行小程序状态
         * </pre>
         *
         * <code>.MiniProRunState runState = 1;</code>
         */
        private void clearRunState() {

            // 0 is START, the proto3 default, so a cleared runState is omitted from the output by
            // writeTo.
            runState_ = 0;
        }

        public static final int STATUS_FIELD_NUMBER = 2;
        /**
         * int32 status; 0 is the default and is not written.
         */
        private int status_;
        /**
         * <pre>
         *启动app错误码
         * </pre>
         *
         * <code>int32 status = 2;</code>
         * @return The status.
         */
        @Override
        public int getStatus() {
            return status_;
        }
        /**
         * <pre>
         *启动app错误码
         * </pre>
         *
         * <code>int32 status = 2;</code>
         * @param value The status to set.
         */
        private void setStatus(int value) {

            status_ = value;
        }
        /**
         * <pre>
         *启动app错误码
         * </pre>
         *
         * <code>int32 status = 2;</code>
         */
        private void clearStatus() {

            // 0 is the default, so a cleared status is omitted from the output.
            status_ = 0;
        }

        public static final int APPID_FIELD_NUMBER = 3;
        private String appId_;
        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         * @return The appId.
         */
        @Override
        public String getAppId() {
            return appId_;
        }
        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         * @return The bytes for appId.
         */
        @Override
        public ByteString
        getAppIdBytes() {
            // A new UTF-8 encoding is built on every call, so callers that need the bytes
            // repeatedly should keep the result. The other getXBytes methods do the same.
            return ByteString.copyFromUtf8(appId_);
        }
        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         * @param value The appId to set.
         */
        private void setAppId(
                String value) {
            // Null is rejected with NullPointerException. To reset the field, use clearAppId or
            // set "". Both are omitted from the output.
            Objects.requireNonNull(value);

            appId_ = value;
        }
        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         */
        private void clearAppId() {

            // The default instance's appId is "" from the constructor, so this amounts to setting
            // the empty string.
            appId_ = getDefaultInstance().getAppId();
        }
        /**
         * <pre>
         *小程序id
         * </pre>
         *
         * <code>string appId = 3;</code>
         * @param value The bytes for appId to set.
         */
        private void setAppIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are rejected before conversion, so the stored String
            // always round-trips to the same bytes. The same check guards every setXBytes.
            checkByteStringIsUtf8(value);

            appId_ = value.toStringUtf8();
        }

        public static final int VERSION_FIELD_NUMBER = 4;
        private String version_;
        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         * @return The version.
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         * @return The bytes for version.
         */
        @Override
        public ByteString
        getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         * @param value The version to set.
         */
        private void setVersion(
                String value) {
            Objects.requireNonNull(value);

            version_ = value;
        }
        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         * 当前小程序panic版本
         * </pre>
         *
         * <code>string version = 4;</code>
         * @param value The bytes for version to set.
         */
        private void setVersionBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            version_ = value.toStringUtf8();
        }

        public static final int MSG_FIELD_NUMBER = 5;
        private String msg_;
        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         * @return The msg.
         */
        @Override
        public String getMsg() {
            return msg_;
        }
        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }
        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            Objects.requireNonNull(value);

            msg_ = value;
        }
        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         */
        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }
        /**
         * <pre>
         *错误信息（可选）
         * </pre>
         *
         * <code>string msg = 5;</code>
         * @param value The bytes for msg to set.
         */
        private void setMsgBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            msg_ = value.toStringUtf8();
        }

        public static final int TASKID_FIELD_NUMBER = 6;
        private String taskId_;
        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         * @return The taskId.
         */
        @Override
        public String getTaskId() {
            return taskId_;
        }
        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         * @return The bytes for taskId.
         */
        @Override
        public ByteString
        getTaskIdBytes() {
            return ByteString.copyFromUtf8(taskId_);
        }
        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         * @param value The taskId to set.
         */
        private void setTaskId(
                String value) {
            Objects.requireNonNull(value);

            taskId_ = value;
        }
        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         */
        private void clearTaskId() {

            taskId_ = getDefaultInstance().getTaskId();
        }
        /**
         * <pre>
         *任务id
         * </pre>
         *
         * <code>string taskId = 6;</code>
         * @param value The bytes for taskId to set.
         */
        private void setTaskIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            taskId_ = value.toStringUtf8();
        }

        public static final int STARTREASON_FIELD_NUMBER = 7;
        private String startReason_;
        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         * @return The startReason.
         */
        @Override
        public String getStartReason() {
            return startReason_;
        }
        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         * @return The bytes for startReason.
         */
        @Override
        public ByteString
        getStartReasonBytes() {
            return ByteString.copyFromUtf8(startReason_);
        }
        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         * @param value The startReason to set.
         */
        private void setStartReason(
                String value) {
            Objects.requireNonNull(value);

            startReason_ = value;
        }
        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         */
        private void clearStartReason() {

            startReason_ = getDefaultInstance().getStartReason();
        }
        /**
         * <pre>
         *启动小程序原因
         * </pre>
         *
         * <code>string startReason = 7;</code>
         * @param value The bytes for startReason to set.
         */
        private void setStartReasonBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            startReason_ = value.toStringUtf8();
        }

        public static final int FLAG_FIELD_NUMBER = 8;
        /**
         * int32 flag; 0 is the default and is not written.
         */
        private int flag_;
        /**
         * <pre>
         *小程序标记
         * </pre>
         *
         * <code>int32 flag = 8;</code>
         * @return The flag.
         */
        @Override
        public int getFlag() {
            return flag_;
        }
        /**
         * <pre>
         *小程序标记
         * </pre>
         *
         * <code>int32 flag = 8;</code>
         * @param value The flag to set.
         */
        private void setFlag(int value) {

            flag_ = value;
        }
        /**
         * <pre>
         *小程序标记
         * </pre>
         *
         * <code>int32 flag = 8;</code>
         */
        private void clearFlag() {

            // 0 is the default, so a cleared flag is omitted from the output.
            flag_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // A field is written only when it differs from its default. Here runState 0 (START),
            // status 0, flag 0 and empty strings are skipped, so a fresh message serializes to
            // just its unknown fields. A reader cannot tell "START" from "not set".
            if (runState_ != RunState.START.getNumber()) {
                output.writeEnum(1, runState_);
            }
            // Negative int32 values are sign-extended to 10 varint bytes. Status -1 therefore
            // costs 1 tag byte plus 10 bytes = 11 bytes, while status 5 costs 2 bytes.
            if (status_ != 0) {
                output.writeInt32(2, status_);
            }
            // Fields are written in ascending field-number order. Each if must match the one in
            // getSerializedSize, or the precomputed size will not match the bytes written.
            if (!appId_.isEmpty()) {
                output.writeString(3, getAppId());
            }
            if (!version_.isEmpty()) {
                output.writeString(4, getVersion());
            }
            if (!msg_.isEmpty()) {
                output.writeString(5, getMsg());
            }
            if (!taskId_.isEmpty()) {
                output.writeString(6, getTaskId());
            }
            if (!startReason_.isEmpty()) {
                output.writeString(7, getStartReason());
            }
            if (flag_ != 0) {
                output.writeInt32(8, flag_);
            }
            // Fields that were read but not recognized are written back last, so a message read
            // and re-sent keeps data this class does not know about.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means no size has been computed yet. After the first call the total is cached, so
            // every condition below has to mirror writeTo exactly.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (runState_ != RunState.START.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, runState_);
            }
            if (status_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, status_);
            }
            if (!appId_.isEmpty()) {
                // A string costs tag + length varint + UTF-8 bytes. For example, appId "abc" gives
                // 1 + 1 + 3 = 5 bytes, and a 200-byte string needs a 2-byte length, giving 203
                // bytes.
                size += CodedOutputStream
                        .computeStringSize(3, getAppId());
            }
            if (!version_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getVersion());
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getMsg());
            }
            if (!taskId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getTaskId());
            }
            if (!startReason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getStartReason());
            }
            if (flag_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(8, flag_);
            }
            // Unknown fields kept from parsing are counted too, matching the last write in
            // writeTo.
            size += unknownFields.getSerializedSize();
            // The cache is stored on this instance, so it stays valid only while no field of this
            // instance changes afterwards.
            memoizedSerializedSize = size;
            return size;
        }

        public static MiniProRunStateEventReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload delegates to the default instance as a template and throws
            // InvalidProtocolBufferException on malformed input. They differ only in the input
            // source.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MiniProRunStateEventReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MiniProRunStateEventReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MiniProRunStateEventReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MiniProRunStateEventReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MiniProRunStateEventReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MiniProRunStateEventReport parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MiniProRunStateEventReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MiniProRunStateEventReport parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            // The input is expected to start with a varint length prefix. Only that many bytes are
            // read, so several messages can be read from one stream in turn.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MiniProRunStateEventReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MiniProRunStateEventReport parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MiniProRunStateEventReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Each builder starts from the empty default instance. Fields not set stay at their
            // defaults.
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(MiniProRunStateEventReport prototype) {
            // The builder starts with the prototype's field values, so only the fields to be
            // changed need setting.
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 小程序运行状态上报
         * </pre>
         *
         * Protobuf type {@code MiniProRunStateEventReport}
         */
        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MiniProRunStateEventReport, Builder> implements
                MiniProRunStateEventReportOrBuilder {
            // Construct using MiniProRunStateReport.MiniProRunStateEventReport.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *运行小程序状态
             * </pre>
             *
             * <code>.MiniProRunState runState = 1;</code>
             * @return The enum numeric value on the wire for runState.
             */
            @Override
            public int getRunStateValue() {
                // Builder getters read the builder's current working instance, so they reflect all
                // setters called so far.
                return instance.getRunStateValue();
            }
            /**
             * <pre>
             *运行小程序状态
             * </pre>
             *
             * <code>.MiniProRunState runState = 1;</code>
             * @param value The enum numeric value on the wire for runState to set.
             * @return This builder for chaining.
             */
            public Builder setRunStateValue(int value) {
                // copyOnWrite runs before every change, so a message already returned by build()
                // is never changed by later builder calls. Every setter and clear in this builder
                // follows the same pattern.
                copyOnWrite();
                instance.setRunStateValue(value);
                return this;
            }
            /**
             * <pre>
             *运行小程序状态
             * </pre>
             *
             * <code>.MiniProRunState runState = 1;</code>
             * @return The runState.
             */
            @Override
            public RunState getRunState() {
                return instance.getRunState();
            }
            /**
             * <pre>
             *运行小程序状态
             * </pre>
             *
             * <code>.MiniProRunState runState = 1;</code>
             * @param value The runState to set.
             * @return This builder for chaining.
             */
            public Builder setRunState(RunState value) {
                copyOnWrite();
                // UNRECOGNIZED and null are rejected here just as in the message's own
                // setRunState.
                instance.setRunState(value);
                return this;
            }
            /**
             * <pre>
             *运行小程序状态
             * </pre>
             *
             * <code>.MiniProRunState runState = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearRunState() {
                copyOnWrite();
                instance.clearRunState();
                return this;
            }

            /**
             * <pre>
             *启动app错误码
             * </pre>
             *
             * <code>int32 status = 2;</code>
             * @return The status.
             */
            @Override
            public int getStatus() {
                return instance.getStatus();
            }
            /**
             * <pre>
             *启动app错误码
             * </pre>
             *
             * <code>int32 status = 2;</code>
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }
            /**
             * <pre>
             *启动app错误码
             * </pre>
             *
             * <code>int32 status = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            /**
             * <pre>
             *小程序id
             * </pre>
             *
             * <code>string appId = 3;</code>
             * @return The appId.
             */
            @Override
            public String getAppId() {
                return instance.getAppId();
            }
            /**
             * <pre>
             *小程序id
             * </pre>
             *
             * <code>string appId = 3;</code>
             * @return The bytes for appId.
             */
            @Override
            public ByteString
            getAppIdBytes() {
                return instance.getAppIdBytes();
            }
            /**
             * <pre>
             *小程序id
             * </pre>
             *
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
             * <pre>
             *小程序id
             * </pre>
             *
             * <code>string appId = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }
            /**
             * <pre>
             *小程序id
             * </pre>
             *
             * <code>string appId = 3;</code>
             * @param value The bytes for appId to set.
             * @return This builder for chaining.
             */
            public Builder setAppIdBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 is rejected here through the message's own setAppIdBytes, leaving
                // the builder's earlier value in place.
                instance.setAppIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 当前小程序panic版本
             * </pre>
             *
             * <code>string version = 4;</code>
             * @return The version.
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             * 当前小程序panic版本
             * </pre>
             *
             * <code>string version = 4;</code>
             * @return The bytes for version.
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             * 当前小程序panic版本
             * </pre>
             *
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
             * <pre>
             * 当前小程序panic版本
             * </pre>
             *
             * <code>string version = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             * 当前小程序panic版本
             * </pre>
             *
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
             * <pre>
             *错误信息（可选）
             * </pre>
             *
             * <code>string msg = 5;</code>
             * @return The msg.
             */
            @Override
            public String getMsg() {
                return instance.getMsg();
            }
            /**
             * <pre>
             *错误信息（可选）
             * </pre>
             *
             * <code>string msg = 5;</code>
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }
            /**
             * <pre>
             *错误信息（可选）
             * </pre>
             *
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
             * <pre>
             *错误信息（可选）
             * </pre>
             *
             * <code>string msg = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            /**
             * <pre>
             *错误信息（可选）
             * </pre>
             *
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
             * <pre>
             *任务id
             * </pre>
             *
             * <code>string taskId = 6;</code>
             * @return The taskId.
             */
            @Override
            public String getTaskId() {
                return instance.getTaskId();
            }
            /**
             * <pre>
             *任务id
             * </pre>
             *
             * <code>string taskId = 6;</code>
             * @return The bytes for taskId.
             */
            @Override
            public ByteString
            getTaskIdBytes() {
                return instance.getTaskIdBytes();
            }
            /**
             * <pre>
             *任务id
             * </pre>
             *
             * <code>string taskId = 6;</code>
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
             * <pre>
             *任务id
             * </pre>
             *
             * <code>string taskId = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearTaskId() {
                copyOnWrite();
                instance.clearTaskId();
                return this;
            }
            /**
             * <pre>
             *任务id
             * </pre>
             *
             * <code>string taskId = 6;</code>
             * @param value The bytes for taskId to set.
             * @return This builder for chaining.
             */
            public Builder setTaskIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTaskIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *启动小程序原因
             * </pre>
             *
             * <code>string startReason = 7;</code>
             * @return The startReason.
             */
            @Override
            public String getStartReason() {
                return instance.getStartReason();
            }
            /**
             * <pre>
             *启动小程序原因
             * </pre>
             *
             * <code>string startReason = 7;</code>
             * @return The bytes for startReason.
             */
            @Override
            public ByteString
            getStartReasonBytes() {
                return instance.getStartReasonBytes();
            }
            /**
             * <pre>
             *启动小程序原因
             * </pre>
             *
             * <code>string startReason = 7;</code>
             * @param value The startReason to set.
             * @return This builder for chaining.
             */
            public Builder setStartReason(
                    String value) {
                copyOnWrite();
                instance.setStartReason(value);
                return this;
            }
            /**
             * <pre>
             *启动小程序原因
             * </pre>
             *
             * <code>string startReason = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearStartReason() {
                copyOnWrite();
                instance.clearStartReason();
                return this;
            }
            /**
             * <pre>
             *启动小程序原因
             * </pre>
             *
             * <code>string startReason = 7;</code>
             * @param value The bytes for startReason to set.
             * @return This builder for chaining.
             */
            public Builder setStartReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setStartReasonBytes(value);
                return this;
            }

            /**
             * <pre>
             *小程序标记
             * </pre>
             *
             * <code>int32 flag = 8;</code>
             * @return The flag.
             */
            @Override
            public int getFlag() {
                return instance.getFlag();
            }
            /**
             * <pre>
             *小程序标记
             * </pre>
             *
             * <code>int32 flag = 8;</code>
             * @param value The flag to set.
             * @return This builder for chaining.
             */
            public Builder setFlag(int value) {
                copyOnWrite();
                instance.setFlag(value);
                return this;
            }
            /**
             * <pre>
             *小程序标记
             * </pre>
             *
             * <code>int32 flag = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearFlag() {
                copyOnWrite();
                instance.clearFlag();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // dynamicMethod is the single entry point through which GeneratedMessageLite builds,
            // parses, merges and inspects this type. Every MethodToInvoke case not handled below
            // ends in UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MiniProRunStateEventReport();
                }
                case IS_INITIALIZED: {
                    // A non-null result means initialized. The message has no required fields, so
                    // the shared default instance is always returned.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No field holds a mutable collection, so there is nothing to freeze and null
                    // is returned.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MiniProRunStateEventReport other = (MiniProRunStateEventReport) arg1;
                    // A field counts as present only when it differs from its default: non-zero
                    // for ints and enums, non-empty for strings. A field explicitly set to 0 or ""
                    // is therefore indistinguishable from an unset one during a merge.
                    runState_ = visitor.visitInt(runState_ != 0, runState_,
                            other.runState_ != 0, other.runState_);
                    status_ = visitor.visitInt(status_ != 0, status_,
                            other.status_ != 0, other.status_);
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    version_ = visitor.visitString(!version_.isEmpty(), version_,
                            !other.version_.isEmpty(), other.version_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                            !other.msg_.isEmpty(), other.msg_);
                    taskId_ = visitor.visitString(!taskId_.isEmpty(), taskId_,
                            !other.taskId_.isEmpty(), other.taskId_);
                    startReason_ = visitor.visitString(!startReason_.isEmpty(), startReason_,
                            !other.startReason_.isEmpty(), other.startReason_);
                    flag_ = visitor.visitInt(flag_ != 0, flag_,
                            other.flag_ != 0, other.flag_);
                    // The visitor writes results back into this instance, which is then returned
                    // as the merge target.
                    return this;
                }
                // Parsing fills this instance in place. Once the loop ends without an exception,
                // control falls through into GET_DEFAULT_INSTANCE and the return value is
                // DEFAULT_INSTANCE, not this instance.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // The registry must be non-null even though no field here reads extensions.
                    // Passing null throws NullPointerException before any byte is read.
                    Objects.requireNonNull((ExtensionRegistryLite) arg1);
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // Each tag is (field number << 3) | wire type. Varint fields use type
                            // 0 and strings use type 2, so field 1 gives 8, field 3 gives (3 << 3)
                            // | 2 = 26, and field 8 gives 64. A changed field number or type in
                            // writeTo must be matched here, or that field lands in unknown fields
                            // on read.
                            switch (tag) {
                                // A tag of 0 means the input is used up, which ends the loop
                                // normally. An empty input therefore leaves every field at its
                                // default.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // The raw number is stored even when RunState has no constant
                                    // for it, so a value like 7 survives a parse and a
                                    // re-serialize. getRunState turns it into UNRECOGNIZED, while
                                    // getRunStateValue still returns 7.
                                    runState_ = input.readEnum();
                                    break;
                                case 16:
                                    // If a field appears more than once in the input, each read
                                    // overwrites the previous one, so the last occurrence wins.
                                    status_ = input.readInt32();
                                    break;
                                case 26:
                                    // Input that is not valid UTF-8 throws
                                    // InvalidProtocolBufferException here instead of being decoded
                                    // with replacement characters. The same holds for fields 4 to
                                    // 7.
                                    appId_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    version_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    msg_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    taskId_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    startReason_ = input.readStringRequireUtf8();
                                    break;
                                case 64:
                                    flag_ = input.readInt32();
                                    break;
                                default:
                                    // Tags not listed above are kept in unknownFields, and writeTo
                                    // emits them again. When parseUnknownField returns false,
                                    // parsing stops as if the end had been reached.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave this method as a RuntimeException wrapping the
                        // protobuf exception. The partly filled message is attached so callers can
                        // see which fields were read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped in the same way, first converted to
                        // InvalidProtocolBufferException, so every parse failure reaches the
                        // caller through one wrapper type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MiniProRunStateEventReport> parser = PARSER;
                    if (parser == null) {
                        // Double-checked locking on the class builds the parser at most once.
                        // PARSER is volatile, so a thread that sees it non-null also sees it fully
                        // built.
                        synchronized (MiniProRunStateEventReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MiniProRunStateEventReport>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Always 1, because with no required fields the initialized check can never
                    // fail, so there is nothing to memoize.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    // There is no memo to store, for the same reason.
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * This one shared empty instance backs parsing, newBuilder and every clearX call for
         * strings. It is made immutable as soon as it is built, in the static block.
         */
        private static final MiniProRunStateEventReport DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MiniProRunStateEventReport();
            // Freezing the default instance keeps the shared empty template from being changed
            // through a builder or a parse.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every field here holds its default: START, 0 and "".
         */
        public static MiniProRunStateEventReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MiniProRunStateEventReport> PARSER;

        public static com.google.protobuf.Parser<MiniProRunStateEventReport> parser() {
            // The parser is created lazily through dynamicMethod(GET_PARSER), so calling this
            // repeatedly returns the same parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum RunState
            implements Internal.EnumLite {
        /**
         * <pre>
         * 运行app
         * </pre>
         *
         * <code>START = 0;</code>
         */
        START(0),
        /**
         * <pre>
         * 停止app
         * </pre>
         *
         * <code>STOP = 1;</code>
         */
        STOP(1),
        /**
         * UNRECOGNIZED only marks numbers with no constant. -1 is never returned by forNumber and
         * never written to the wire.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 运行app
         * </pre>
         *
         * <code>START = 0;</code>
         */
        public static final int START_VALUE = 0;
        /**
         * <pre>
         * 停止app
         * </pre>
         *
         * <code>STOP = 1;</code>
         */
        public static final int STOP_VALUE = 1;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no real wire number, so asking for it throws rather than returning
            // -1. Callers needing the raw value should use getRunStateValue on the message.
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
        public static RunState valueOf(int value) {
            // Same as forNumber, including null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Numbers other than 0 and 1 return null, not UNRECOGNIZED. Callers must check for null,
         * as getRunState does.
         */
        public static RunState forNumber(int value) {
            switch (value) {
                case 0: return START;
                case 1: return STOP;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<RunState>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                RunState> internalValueMap =
                new Internal.EnumLiteMap<RunState>() {
                    @Override
                    public RunState findValueByNumber(int number) {
                        // Unknown numbers return null here as well.
                        return RunState.forNumber(number);
                    }
                };

        private final int value;

        private RunState(int value) {
            this.value = value;
        }
    }


}
