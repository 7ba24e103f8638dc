package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Uninstall progress of a distributed native app, reported over MQTT: the same fields as
 * AppInstallReport's install report.
 * proto3. Field numbers follow the declaration order and are a guess: the schema is not in the tree,
 * so the wire form the cloud uses is unverified.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class AppUninstallReport {

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum AppUninstallEventType implements Internal.EnumLite {
        UNKNOWN(0),
        ERROR(1),
        PREPARED(2),
        COMPLETED(3),
        UNRECOGNIZED(-1),
        ;

        public static final int UNKNOWN_VALUE = 0;
        public static final int ERROR_VALUE = 1;
        public static final int PREPARED_VALUE = 2;
        public static final int COMPLETED_VALUE = 3;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public static AppUninstallEventType forNumber(int value) {
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return ERROR;
                case 2: return PREPARED;
                case 3: return COMPLETED;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<AppUninstallEventType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<AppUninstallEventType> internalValueMap =
                new Internal.EnumLiteMap<AppUninstallEventType>() {
                    public AppUninstallEventType findValueByNumber(int number) {
                        return AppUninstallEventType.forNumber(number);
                    }
                };

        private final int value;

        private AppUninstallEventType(int value) {
            this.value = value;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class AppUninstallEventReport extends GeneratedMessageLite<AppUninstallEventReport, AppUninstallEventReport.Builder> {
        private AppUninstallEventReport() {
        }

        public static final int EV_FIELD_NUMBER = 1;
        private int ev_;

        public int getEvValue() {
            return ev_;
        }

        public AppUninstallEventType getEv() {
            AppUninstallEventType result = AppUninstallEventType.forNumber(ev_);
            return result == null ? AppUninstallEventType.UNRECOGNIZED : result;
        }

        private void setEv(AppUninstallEventType value) {
            ev_ = value.getNumber();
        }

        public static final int TARGET_ID_FIELD_NUMBER = 2;
        private String targetId_ = "";

        public String getTargetId() {
            return targetId_;
        }

        private void setTargetId(String value) {
            Objects.requireNonNull(value);
            targetId_ = value;
        }

        public static final int APPID_FIELD_NUMBER = 3;
        private String appid_ = "";

        public String getAppid() {
            return appid_;
        }

        private void setAppid(String value) {
            Objects.requireNonNull(value);
            appid_ = value;
        }

        public static final int VERSION_FIELD_NUMBER = 4;
        private String version_ = "";

        public String getVersion() {
            return version_;
        }

        private void setVersion(String value) {
            Objects.requireNonNull(value);
            version_ = value;
        }

        public static final int MSG_FIELD_NUMBER = 5;
        private String msg_ = "";

        public String getMsg() {
            return msg_;
        }

        private void setMsg(String value) {
            Objects.requireNonNull(value);
            msg_ = value;
        }

        public static final int CODE_FIELD_NUMBER = 6;
        private int code_ = 0;

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            code_ = value;
        }

        public static final int TASK_ID_FIELD_NUMBER = 7;
        private String taskId_ = "";

        public String getTaskId() {
            return taskId_;
        }

        private void setTaskId(String value) {
            Objects.requireNonNull(value);
            taskId_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (ev_ != 0) {
                output.writeEnum(1, ev_);
            }
            if (!targetId_.isEmpty()) {
                output.writeString(2, targetId_);
            }
            if (!appid_.isEmpty()) {
                output.writeString(3, appid_);
            }
            if (!version_.isEmpty()) {
                output.writeString(4, version_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(5, msg_);
            }
            if (code_ != 0) {
                output.writeInt32(6, code_);
            }
            if (!taskId_.isEmpty()) {
                output.writeString(7, taskId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (ev_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, ev_);
            }
            if (!targetId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, targetId_);
            }
            if (!appid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, appid_);
            }
            if (!version_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, version_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, msg_);
            }
            if (code_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, code_);
            }
            if (!taskId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, taskId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static AppUninstallEventReport parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppUninstallEventReport();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AppUninstallEventReport other = (AppUninstallEventReport) arg1;
                    ev_ = visitor.visitInt(ev_ != 0, ev_, other.ev_ != 0, other.ev_);
                    targetId_ = visitor.visitString(!targetId_.isEmpty(), targetId_, !other.targetId_.isEmpty(), other.targetId_);
                    appid_ = visitor.visitString(!appid_.isEmpty(), appid_, !other.appid_.isEmpty(), other.appid_);
                    version_ = visitor.visitString(!version_.isEmpty(), version_, !other.version_.isEmpty(), other.version_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_, !other.msg_.isEmpty(), other.msg_);
                    code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
                    taskId_ = visitor.visitString(!taskId_.isEmpty(), taskId_, !other.taskId_.isEmpty(), other.taskId_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    Objects.requireNonNull(extensionRegistry);
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                ev_ = input.readEnum();
                            } else if (tag == 18) {
                                targetId_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                appid_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                version_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                msg_ = input.readStringRequireUtf8();
                            } else if (tag == 48) {
                                code_ = input.readInt32();
                            } else if (tag == 58) {
                                taskId_ = input.readStringRequireUtf8();
                            } else {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM continues into this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (AppUninstallEventReport.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<AppUninstallEventReport>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final AppUninstallEventReport DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AppUninstallEventReport();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AppUninstallEventReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<AppUninstallEventReport> PARSER;

        public static Parser<AppUninstallEventReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<AppUninstallEventReport, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setEv(AppUninstallEventType value) {
                copyOnWrite();
                instance.setEv(value);
                return this;
            }
            public Builder setTargetId(String value) {
                copyOnWrite();
                instance.setTargetId(value);
                return this;
            }
            public Builder setAppid(String value) {
                copyOnWrite();
                instance.setAppid(value);
                return this;
            }
            public Builder setVersion(String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder setTaskId(String value) {
                copyOnWrite();
                instance.setTaskId(value);
                return this;
            }
        }
    }

    private AppUninstallReport() {
    }
}
