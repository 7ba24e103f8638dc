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
 * The app distribution query (RPC): request by scope, response with the mini apps, native apps and
 * base settings to apply and when to ask again.
 * proto3. Field numbers follow the declaration order and are a guess: the schema is not in the tree,
 * so the wire form the cloud uses is unverified.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class DistributionAppQuery {

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class DistributionAppQueryRequest extends GeneratedMessageLite<DistributionAppQueryRequest, DistributionAppQueryRequest.Builder> {
        private DistributionAppQueryRequest() {
        }

        public static final int SCOPE_FIELD_NUMBER = 1;
        private int scope_ = 0;

        public int getScope() {
            return scope_;
        }

        private void setScope(int value) {
            scope_ = value;
        }

        public static final int SCOPE_ID_FIELD_NUMBER = 2;
        private String scopeId_ = "";

        public String getScopeId() {
            return scopeId_;
        }

        private void setScopeId(String value) {
            Objects.requireNonNull(value);
            scopeId_ = value;
        }

        public static final int SDK_VERSION_FIELD_NUMBER = 3;
        private String sdkVersion_ = "";

        public String getSdkVersion() {
            return sdkVersion_;
        }

        private void setSdkVersion(String value) {
            Objects.requireNonNull(value);
            sdkVersion_ = value;
        }

        public static final int OS_VERSION_FIELD_NUMBER = 4;
        private String osVersion_ = "";

        public String getOsVersion() {
            return osVersion_;
        }

        private void setOsVersion(String value) {
            Objects.requireNonNull(value);
            osVersion_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (scope_ != 0) {
                output.writeInt32(1, scope_);
            }
            if (!scopeId_.isEmpty()) {
                output.writeString(2, scopeId_);
            }
            if (!sdkVersion_.isEmpty()) {
                output.writeString(3, sdkVersion_);
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(4, osVersion_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (scope_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, scope_);
            }
            if (!scopeId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, scopeId_);
            }
            if (!sdkVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, sdkVersion_);
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, osVersion_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static DistributionAppQueryRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DistributionAppQueryRequest();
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
                    DistributionAppQueryRequest other = (DistributionAppQueryRequest) arg1;
                    scope_ = visitor.visitInt(scope_ != 0, scope_, other.scope_ != 0, other.scope_);
                    scopeId_ = visitor.visitString(!scopeId_.isEmpty(), scopeId_, !other.scopeId_.isEmpty(), other.scopeId_);
                    sdkVersion_ = visitor.visitString(!sdkVersion_.isEmpty(), sdkVersion_, !other.sdkVersion_.isEmpty(), other.sdkVersion_);
                    osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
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
                                scope_ = input.readInt32();
                            } else if (tag == 18) {
                                scopeId_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                sdkVersion_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                osVersion_ = input.readStringRequireUtf8();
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
                        synchronized (DistributionAppQueryRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<DistributionAppQueryRequest>(DEFAULT_INSTANCE);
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

        private static final DistributionAppQueryRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DistributionAppQueryRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DistributionAppQueryRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DistributionAppQueryRequest> PARSER;

        public static Parser<DistributionAppQueryRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<DistributionAppQueryRequest, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setScope(int value) {
                copyOnWrite();
                instance.setScope(value);
                return this;
            }
            public Builder setScopeId(String value) {
                copyOnWrite();
                instance.setScopeId(value);
                return this;
            }
            public Builder setSdkVersion(String value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }
            public Builder setOsVersion(String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class TinyApp extends GeneratedMessageLite<TinyApp, TinyApp.Builder> {
        private TinyApp() {
        }

        public static final int APP_ID_FIELD_NUMBER = 1;
        private String appId_ = "";

        public String getAppId() {
            return appId_;
        }

        private void setAppId(String value) {
            Objects.requireNonNull(value);
            appId_ = value;
        }

        public static final int ACTION_FIELD_NUMBER = 2;
        private int action_ = 0;

        public int getAction() {
            return action_;
        }

        private void setAction(int value) {
            action_ = value;
        }

        public static final int TASK_ID_FIELD_NUMBER = 3;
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
            if (!appId_.isEmpty()) {
                output.writeString(1, appId_);
            }
            if (action_ != 0) {
                output.writeInt32(2, action_);
            }
            if (!taskId_.isEmpty()) {
                output.writeString(3, taskId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!appId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, appId_);
            }
            if (action_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, action_);
            }
            if (!taskId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, taskId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static TinyApp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TinyApp();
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
                    TinyApp other = (TinyApp) arg1;
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_, !other.appId_.isEmpty(), other.appId_);
                    action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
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
                            } else if (tag == 10) {
                                appId_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                action_ = input.readInt32();
                            } else if (tag == 26) {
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
                        synchronized (TinyApp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<TinyApp>(DEFAULT_INSTANCE);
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

        private static final TinyApp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TinyApp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static TinyApp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<TinyApp> PARSER;

        public static Parser<TinyApp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<TinyApp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAppId(String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }
            public Builder setAction(int value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }
            public Builder setTaskId(String value) {
                copyOnWrite();
                instance.setTaskId(value);
                return this;
            }
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class NativeApp extends GeneratedMessageLite<NativeApp, NativeApp.Builder> {
        private NativeApp() {
        }

        public static final int APPID_FIELD_NUMBER = 1;
        private String appid_ = "";

        public String getAppid() {
            return appid_;
        }

        private void setAppid(String value) {
            Objects.requireNonNull(value);
            appid_ = value;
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

        public static final int VERSION_FIELD_NUMBER = 3;
        private String version_ = "";

        public String getVersion() {
            return version_;
        }

        private void setVersion(String value) {
            Objects.requireNonNull(value);
            version_ = value;
        }

        public static final int ACTION_FIELD_NUMBER = 4;
        private int action_ = 0;

        public int getAction() {
            return action_;
        }

        private void setAction(int value) {
            action_ = value;
        }

        public static final int APP_ACTION_FIELD_NUMBER = 5;
        private String appAction_ = "";

        public String getAppAction() {
            return appAction_;
        }

        private void setAppAction(String value) {
            Objects.requireNonNull(value);
            appAction_ = value;
        }

        public static final int APP_NAME_FIELD_NUMBER = 6;
        private String appName_ = "";

        public String getAppName() {
            return appName_;
        }

        private void setAppName(String value) {
            Objects.requireNonNull(value);
            appName_ = value;
        }

        public static final int DOWNLOAD_URL_FIELD_NUMBER = 7;
        private String downloadUrl_ = "";

        public String getDownloadUrl() {
            return downloadUrl_;
        }

        private void setDownloadUrl(String value) {
            Objects.requireNonNull(value);
            downloadUrl_ = value;
        }

        public static final int FILE_SIZE_FIELD_NUMBER = 8;
        private long fileSize_ = 0L;

        public long getFileSize() {
            return fileSize_;
        }

        private void setFileSize(long value) {
            fileSize_ = value;
        }

        public static final int MD5_FIELD_NUMBER = 9;
        private String md5_ = "";

        public String getMd5() {
            return md5_;
        }

        private void setMd5(String value) {
            Objects.requireNonNull(value);
            md5_ = value;
        }

        public static final int MSG_FIELD_NUMBER = 10;
        private String msg_ = "";

        public String getMsg() {
            return msg_;
        }

        private void setMsg(String value) {
            Objects.requireNonNull(value);
            msg_ = value;
        }

        public static final int TASK_ID_FIELD_NUMBER = 11;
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
            if (!appid_.isEmpty()) {
                output.writeString(1, appid_);
            }
            if (!targetId_.isEmpty()) {
                output.writeString(2, targetId_);
            }
            if (!version_.isEmpty()) {
                output.writeString(3, version_);
            }
            if (action_ != 0) {
                output.writeInt32(4, action_);
            }
            if (!appAction_.isEmpty()) {
                output.writeString(5, appAction_);
            }
            if (!appName_.isEmpty()) {
                output.writeString(6, appName_);
            }
            if (!downloadUrl_.isEmpty()) {
                output.writeString(7, downloadUrl_);
            }
            if (fileSize_ != 0L) {
                output.writeInt64(8, fileSize_);
            }
            if (!md5_.isEmpty()) {
                output.writeString(9, md5_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(10, msg_);
            }
            if (!taskId_.isEmpty()) {
                output.writeString(11, taskId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!appid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, appid_);
            }
            if (!targetId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, targetId_);
            }
            if (!version_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, version_);
            }
            if (action_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, action_);
            }
            if (!appAction_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, appAction_);
            }
            if (!appName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, appName_);
            }
            if (!downloadUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, downloadUrl_);
            }
            if (fileSize_ != 0L) {
                size += CodedOutputStream.computeInt64Size(8, fileSize_);
            }
            if (!md5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, md5_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, msg_);
            }
            if (!taskId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, taskId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static NativeApp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NativeApp();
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
                    NativeApp other = (NativeApp) arg1;
                    appid_ = visitor.visitString(!appid_.isEmpty(), appid_, !other.appid_.isEmpty(), other.appid_);
                    targetId_ = visitor.visitString(!targetId_.isEmpty(), targetId_, !other.targetId_.isEmpty(), other.targetId_);
                    version_ = visitor.visitString(!version_.isEmpty(), version_, !other.version_.isEmpty(), other.version_);
                    action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                    appAction_ = visitor.visitString(!appAction_.isEmpty(), appAction_, !other.appAction_.isEmpty(), other.appAction_);
                    appName_ = visitor.visitString(!appName_.isEmpty(), appName_, !other.appName_.isEmpty(), other.appName_);
                    downloadUrl_ = visitor.visitString(!downloadUrl_.isEmpty(), downloadUrl_, !other.downloadUrl_.isEmpty(), other.downloadUrl_);
                    fileSize_ = visitor.visitLong(fileSize_ != 0L, fileSize_, other.fileSize_ != 0L, other.fileSize_);
                    md5_ = visitor.visitString(!md5_.isEmpty(), md5_, !other.md5_.isEmpty(), other.md5_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_, !other.msg_.isEmpty(), other.msg_);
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
                            } else if (tag == 10) {
                                appid_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                targetId_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                version_ = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                action_ = input.readInt32();
                            } else if (tag == 42) {
                                appAction_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                appName_ = input.readStringRequireUtf8();
                            } else if (tag == 58) {
                                downloadUrl_ = input.readStringRequireUtf8();
                            } else if (tag == 64) {
                                fileSize_ = input.readInt64();
                            } else if (tag == 74) {
                                md5_ = input.readStringRequireUtf8();
                            } else if (tag == 82) {
                                msg_ = input.readStringRequireUtf8();
                            } else if (tag == 90) {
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
                        synchronized (NativeApp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<NativeApp>(DEFAULT_INSTANCE);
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

        private static final NativeApp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NativeApp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NativeApp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NativeApp> PARSER;

        public static Parser<NativeApp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<NativeApp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAppid(String value) {
                copyOnWrite();
                instance.setAppid(value);
                return this;
            }
            public Builder setTargetId(String value) {
                copyOnWrite();
                instance.setTargetId(value);
                return this;
            }
            public Builder setVersion(String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            public Builder setAction(int value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }
            public Builder setAppAction(String value) {
                copyOnWrite();
                instance.setAppAction(value);
                return this;
            }
            public Builder setAppName(String value) {
                copyOnWrite();
                instance.setAppName(value);
                return this;
            }
            public Builder setDownloadUrl(String value) {
                copyOnWrite();
                instance.setDownloadUrl(value);
                return this;
            }
            public Builder setFileSize(long value) {
                copyOnWrite();
                instance.setFileSize(value);
                return this;
            }
            public Builder setMd5(String value) {
                copyOnWrite();
                instance.setMd5(value);
                return this;
            }
            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            public Builder setTaskId(String value) {
                copyOnWrite();
                instance.setTaskId(value);
                return this;
            }
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class BaseInfo extends GeneratedMessageLite<BaseInfo, BaseInfo.Builder> {
        private BaseInfo() {
        }

        public static final int KEY_FIELD_NUMBER = 1;
        private String key_ = "";

        public String getKey() {
            return key_;
        }

        private void setKey(String value) {
            Objects.requireNonNull(value);
            key_ = value;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_ = "";

        public String getValue() {
            return value_;
        }

        private void setValue(String value) {
            Objects.requireNonNull(value);
            value_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!key_.isEmpty()) {
                output.writeString(1, key_);
            }
            if (!value_.isEmpty()) {
                output.writeString(2, value_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, key_);
            }
            if (!value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, value_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static BaseInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BaseInfo();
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
                    BaseInfo other = (BaseInfo) arg1;
                    key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
                    value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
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
                            } else if (tag == 10) {
                                key_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                value_ = input.readStringRequireUtf8();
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
                        synchronized (BaseInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<BaseInfo>(DEFAULT_INSTANCE);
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

        private static final BaseInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new BaseInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BaseInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<BaseInfo> PARSER;

        public static Parser<BaseInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<BaseInfo, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setKey(String value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }
            public Builder setValue(String value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class DistributionAppQueryResponse extends GeneratedMessageLite<DistributionAppQueryResponse, DistributionAppQueryResponse.Builder> {
        private DistributionAppQueryResponse() {
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_ = 0;

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            code_ = value;
        }

        public static final int MAIN_APP_TYPE_FIELD_NUMBER = 2;
        private int mainAppType_ = 0;

        public int getMainAppType() {
            return mainAppType_;
        }

        private void setMainAppType(int value) {
            mainAppType_ = value;
        }

        public static final int MAIN_APP_ID_FIELD_NUMBER = 3;
        private String mainAppId_ = "";

        public String getMainAppId() {
            return mainAppId_;
        }

        private void setMainAppId(String value) {
            Objects.requireNonNull(value);
            mainAppId_ = value;
        }

        public static final int BOOT_CONFIG_FIELD_NUMBER = 4;
        private String bootConfig_ = "";

        public String getBootConfig() {
            return bootConfig_;
        }

        private void setBootConfig(String value) {
            Objects.requireNonNull(value);
            bootConfig_ = value;
        }

        public static final int TINY_APPS_FIELD_NUMBER = 5;
        private Internal.ProtobufList<TinyApp> tinyApps_ = emptyProtobufList();

        public java.util.List<TinyApp> getTinyAppsList() {
            return tinyApps_;
        }

        public int getTinyAppsCount() {
            return tinyApps_.size();
        }

        public TinyApp getTinyApps(int index) {
            return tinyApps_.get(index);
        }

        private void addTinyApps(TinyApp value) {
            Objects.requireNonNull(value);
            if (!tinyApps_.isModifiable()) {
                tinyApps_ = GeneratedMessageLite.mutableCopy(tinyApps_);
            }
            tinyApps_.add(value);
        }

        public static final int NATIVE_APPS_FIELD_NUMBER = 6;
        private Internal.ProtobufList<NativeApp> nativeApps_ = emptyProtobufList();

        public java.util.List<NativeApp> getNativeAppsList() {
            return nativeApps_;
        }

        public int getNativeAppsCount() {
            return nativeApps_.size();
        }

        public NativeApp getNativeApps(int index) {
            return nativeApps_.get(index);
        }

        private void addNativeApps(NativeApp value) {
            Objects.requireNonNull(value);
            if (!nativeApps_.isModifiable()) {
                nativeApps_ = GeneratedMessageLite.mutableCopy(nativeApps_);
            }
            nativeApps_.add(value);
        }

        public static final int BASE_INFOS_FIELD_NUMBER = 7;
        private Internal.ProtobufList<BaseInfo> baseInfos_ = emptyProtobufList();

        public java.util.List<BaseInfo> getBaseInfosList() {
            return baseInfos_;
        }

        public int getBaseInfosCount() {
            return baseInfos_.size();
        }

        public BaseInfo getBaseInfos(int index) {
            return baseInfos_.get(index);
        }

        private void addBaseInfos(BaseInfo value) {
            Objects.requireNonNull(value);
            if (!baseInfos_.isModifiable()) {
                baseInfos_ = GeneratedMessageLite.mutableCopy(baseInfos_);
            }
            baseInfos_.add(value);
        }

        public static final int NEXT_SYNC_INTERVAL_FIELD_NUMBER = 8;
        private int nextSyncInterval_ = 0;

        public int getNextSyncInterval() {
            return nextSyncInterval_;
        }

        private void setNextSyncInterval(int value) {
            nextSyncInterval_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (code_ != 0) {
                output.writeInt32(1, code_);
            }
            if (mainAppType_ != 0) {
                output.writeInt32(2, mainAppType_);
            }
            if (!mainAppId_.isEmpty()) {
                output.writeString(3, mainAppId_);
            }
            if (!bootConfig_.isEmpty()) {
                output.writeString(4, bootConfig_);
            }
            for (int i = 0; i < tinyApps_.size(); i++) {
                output.writeMessage(5, tinyApps_.get(i));
            }
            for (int i = 0; i < nativeApps_.size(); i++) {
                output.writeMessage(6, nativeApps_.get(i));
            }
            for (int i = 0; i < baseInfos_.size(); i++) {
                output.writeMessage(7, baseInfos_.get(i));
            }
            if (nextSyncInterval_ != 0) {
                output.writeInt32(8, nextSyncInterval_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, code_);
            }
            if (mainAppType_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, mainAppType_);
            }
            if (!mainAppId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, mainAppId_);
            }
            if (!bootConfig_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, bootConfig_);
            }
            for (int i = 0; i < tinyApps_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, tinyApps_.get(i));
            }
            for (int i = 0; i < nativeApps_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, nativeApps_.get(i));
            }
            for (int i = 0; i < baseInfos_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, baseInfos_.get(i));
            }
            if (nextSyncInterval_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, nextSyncInterval_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static DistributionAppQueryResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DistributionAppQueryResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    tinyApps_.makeImmutable();
                    nativeApps_.makeImmutable();
                    baseInfos_.makeImmutable();
                    return null;
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DistributionAppQueryResponse other = (DistributionAppQueryResponse) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
                    mainAppType_ = visitor.visitInt(mainAppType_ != 0, mainAppType_, other.mainAppType_ != 0, other.mainAppType_);
                    mainAppId_ = visitor.visitString(!mainAppId_.isEmpty(), mainAppId_, !other.mainAppId_.isEmpty(), other.mainAppId_);
                    bootConfig_ = visitor.visitString(!bootConfig_.isEmpty(), bootConfig_, !other.bootConfig_.isEmpty(), other.bootConfig_);
                    tinyApps_ = visitor.visitList(tinyApps_, other.tinyApps_);
                    nativeApps_ = visitor.visitList(nativeApps_, other.nativeApps_);
                    baseInfos_ = visitor.visitList(baseInfos_, other.baseInfos_);
                    nextSyncInterval_ = visitor.visitInt(nextSyncInterval_ != 0, nextSyncInterval_, other.nextSyncInterval_ != 0, other.nextSyncInterval_);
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
                                code_ = input.readInt32();
                            } else if (tag == 16) {
                                mainAppType_ = input.readInt32();
                            } else if (tag == 26) {
                                mainAppId_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                bootConfig_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                if (!tinyApps_.isModifiable()) {
                                    tinyApps_ = GeneratedMessageLite.mutableCopy(tinyApps_);
                                }
                                tinyApps_.add(input.readMessage(TinyApp.parser(), extensionRegistry));
                            } else if (tag == 50) {
                                if (!nativeApps_.isModifiable()) {
                                    nativeApps_ = GeneratedMessageLite.mutableCopy(nativeApps_);
                                }
                                nativeApps_.add(input.readMessage(NativeApp.parser(), extensionRegistry));
                            } else if (tag == 58) {
                                if (!baseInfos_.isModifiable()) {
                                    baseInfos_ = GeneratedMessageLite.mutableCopy(baseInfos_);
                                }
                                baseInfos_.add(input.readMessage(BaseInfo.parser(), extensionRegistry));
                            } else if (tag == 64) {
                                nextSyncInterval_ = input.readInt32();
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
                        synchronized (DistributionAppQueryResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<DistributionAppQueryResponse>(DEFAULT_INSTANCE);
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

        private static final DistributionAppQueryResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DistributionAppQueryResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DistributionAppQueryResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DistributionAppQueryResponse> PARSER;

        public static Parser<DistributionAppQueryResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<DistributionAppQueryResponse, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder setMainAppType(int value) {
                copyOnWrite();
                instance.setMainAppType(value);
                return this;
            }
            public Builder setMainAppId(String value) {
                copyOnWrite();
                instance.setMainAppId(value);
                return this;
            }
            public Builder setBootConfig(String value) {
                copyOnWrite();
                instance.setBootConfig(value);
                return this;
            }
            public Builder addTinyApps(TinyApp value) {
                copyOnWrite();
                instance.addTinyApps(value);
                return this;
            }
            public Builder addNativeApps(NativeApp value) {
                copyOnWrite();
                instance.addNativeApps(value);
                return this;
            }
            public Builder addBaseInfos(BaseInfo value) {
                copyOnWrite();
                instance.addBaseInfos(value);
                return this;
            }
            public Builder setNextSyncInterval(int value) {
                copyOnWrite();
                instance.setNextSyncInterval(value);
                return this;
            }
        }
    }

    private DistributionAppQuery() {
    }
}
