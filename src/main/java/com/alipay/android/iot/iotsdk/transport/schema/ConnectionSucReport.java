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
 * Report that the MQTT connection came up (or the scheduled repeat of it).
 * proto3. Field numbers follow the declaration order and are a guess: the schema is not in the tree,
 * so the wire form the cloud uses is unverified. The report type is always written, CONNECTION_SUC (0)
 * too, so that no report is an empty payload, which the MQTT publish refuses.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class ConnectionSucReport {

    @MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum ReportType implements Internal.EnumLite {
        CONNECTION_SUC(0),
        SCHEDULE(1),
        UNRECOGNIZED(-1),
        ;

        public static final int CONNECTION_SUC_VALUE = 0;
        public static final int SCHEDULE_VALUE = 1;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public static ReportType forNumber(int value) {
            switch (value) {
                case 0: return CONNECTION_SUC;
                case 1: return SCHEDULE;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ReportType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<ReportType> internalValueMap =
                new Internal.EnumLiteMap<ReportType>() {
                    public ReportType findValueByNumber(int number) {
                        return ReportType.forNumber(number);
                    }
                };

        private final int value;

        private ReportType(int value) {
            this.value = value;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class ConnectionSucReportRequest extends GeneratedMessageLite<ConnectionSucReportRequest, ConnectionSucReportRequest.Builder> {
        private ConnectionSucReportRequest() {
        }

        public static final int REPORT_TYPE_FIELD_NUMBER = 1;
        private int reportType_;

        public int getReportTypeValue() {
            return reportType_;
        }

        public ReportType getReportType() {
            ReportType result = ReportType.forNumber(reportType_);
            return result == null ? ReportType.UNRECOGNIZED : result;
        }

        private void setReportType(ReportType value) {
            reportType_ = value.getNumber();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeEnum(1, reportType_);
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            size += CodedOutputStream.computeEnumSize(1, reportType_);
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ConnectionSucReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ConnectionSucReportRequest();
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
                    ConnectionSucReportRequest other = (ConnectionSucReportRequest) arg1;
                    reportType_ = visitor.visitInt(reportType_ != 0, reportType_, other.reportType_ != 0, other.reportType_);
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
                                reportType_ = input.readEnum();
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
                        synchronized (ConnectionSucReportRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ConnectionSucReportRequest>(DEFAULT_INSTANCE);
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

        private static final ConnectionSucReportRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ConnectionSucReportRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ConnectionSucReportRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ConnectionSucReportRequest> PARSER;

        public static Parser<ConnectionSucReportRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<ConnectionSucReportRequest, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setReportType(ReportType value) {
                copyOnWrite();
                instance.setReportType(value);
                return this;
            }
        }
    }

    private ConnectionSucReport() {
    }
}
