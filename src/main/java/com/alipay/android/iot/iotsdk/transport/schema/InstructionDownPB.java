package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Instruction sent down to the device on the command topic: what CommandBean holds. proto3; the
 * field numbers follow CommandBean's field order and are a guess, as the schema is not in the tree.
 * Other fields are kept as unknown fields (written back unchanged).
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public final class InstructionDownPB {

    @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public static final class InstructionDownRequest extends GeneratedMessageLite<InstructionDownRequest, InstructionDownRequest.Builder> {
        private InstructionDownRequest() {
        }

        private String executionId_ = "";
        private long bizType_;
        private String extInfo_ = "";
        private long downTime_;
        private String sign_ = "";
        private String instructionContent_ = "";

        public String getExecutionId() {
            return executionId_;
        }

        public long getBizType() {
            return bizType_;
        }

        public String getExtInfo() {
            return extInfo_;
        }

        public long getDownTime() {
            return downTime_;
        }

        public String getSign() {
            return sign_;
        }

        public String getInstructionContent() {
            return instructionContent_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!executionId_.isEmpty()) output.writeString(1, executionId_);
            if (bizType_ != 0) output.writeUInt64(2, bizType_);
            if (!extInfo_.isEmpty()) output.writeString(3, extInfo_);
            if (downTime_ != 0) output.writeUInt64(4, downTime_);
            if (!sign_.isEmpty()) output.writeString(5, sign_);
            if (!instructionContent_.isEmpty()) output.writeString(6, instructionContent_);
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!executionId_.isEmpty()) size += CodedOutputStream.computeStringSize(1, executionId_);
            if (bizType_ != 0) size += CodedOutputStream.computeUInt64Size(2, bizType_);
            if (!extInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(3, extInfo_);
            if (downTime_ != 0) size += CodedOutputStream.computeUInt64Size(4, downTime_);
            if (!sign_.isEmpty()) size += CodedOutputStream.computeStringSize(5, sign_);
            if (!instructionContent_.isEmpty()) size += CodedOutputStream.computeStringSize(6, instructionContent_);
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static InstructionDownRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InstructionDownRequest();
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
                    InstructionDownRequest other = (InstructionDownRequest) arg1;
                    executionId_ = visitor.visitString(!executionId_.isEmpty(), executionId_, !other.executionId_.isEmpty(), other.executionId_);
                    bizType_ = visitor.visitLong(bizType_ != 0, bizType_, other.bizType_ != 0, other.bizType_);
                    extInfo_ = visitor.visitString(!extInfo_.isEmpty(), extInfo_, !other.extInfo_.isEmpty(), other.extInfo_);
                    downTime_ = visitor.visitLong(downTime_ != 0, downTime_, other.downTime_ != 0, other.downTime_);
                    sign_ = visitor.visitString(!sign_.isEmpty(), sign_, !other.sign_.isEmpty(), other.sign_);
                    instructionContent_ = visitor.visitString(!instructionContent_.isEmpty(), instructionContent_,
                            !other.instructionContent_.isEmpty(), other.instructionContent_);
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
                                executionId_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                bizType_ = input.readUInt64();
                            } else if (tag == 26) {
                                extInfo_ = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                downTime_ = input.readUInt64();
                            } else if (tag == 42) {
                                sign_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                instructionContent_ = input.readStringRequireUtf8();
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
                        synchronized (InstructionDownRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<InstructionDownRequest>(DEFAULT_INSTANCE);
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

        private static final InstructionDownRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new InstructionDownRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static InstructionDownRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<InstructionDownRequest> PARSER;

        public static Parser<InstructionDownRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
        public static final class Builder extends GeneratedMessageLite.Builder<InstructionDownRequest, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setExecutionId(String value) {
                copyOnWrite();
                instance.executionId_ = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBizType(long value) {
                copyOnWrite();
                instance.bizType_ = value;
                return this;
            }

            public Builder setExtInfo(String value) {
                copyOnWrite();
                instance.extInfo_ = Objects.requireNonNull(value);
                return this;
            }

            public Builder setDownTime(long value) {
                copyOnWrite();
                instance.downTime_ = value;
                return this;
            }

            public Builder setSign(String value) {
                copyOnWrite();
                instance.sign_ = Objects.requireNonNull(value);
                return this;
            }

            public Builder setInstructionContent(String value) {
                copyOnWrite();
                instance.instructionContent_ = Objects.requireNonNull(value);
                return this;
            }
        }
    }

    private InstructionDownPB() {
    }
}
