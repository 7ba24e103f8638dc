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
 * Acknowledgement that a pushed message was consumed, with its outcome.
 * proto3. Field numbers follow the declaration order and are a guess: the schema is not in the tree,
 * so the wire form the cloud uses is unverified.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class MessageConsumeAck {

    @MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class MessageConsumeAckRequest extends GeneratedMessageLite<MessageConsumeAckRequest, MessageConsumeAckRequest.Builder> {
        private MessageConsumeAckRequest() {
        }

        public static final int MSG_ID_FIELD_NUMBER = 1;
        private String msgId_ = "";

        public String getMsgId() {
            return msgId_;
        }

        private void setMsgId(String value) {
            Objects.requireNonNull(value);
            msgId_ = value;
        }

        public static final int SUCCESS_FIELD_NUMBER = 2;
        private boolean success_ = false;

        public boolean getSuccess() {
            return success_;
        }

        private void setSuccess(boolean value) {
            success_ = value;
        }

        public static final int ERR_CODE_FIELD_NUMBER = 3;
        private String errCode_ = "";

        public String getErrCode() {
            return errCode_;
        }

        private void setErrCode(String value) {
            Objects.requireNonNull(value);
            errCode_ = value;
        }

        public static final int ERR_MSG_FIELD_NUMBER = 4;
        private String errMsg_ = "";

        public String getErrMsg() {
            return errMsg_;
        }

        private void setErrMsg(String value) {
            Objects.requireNonNull(value);
            errMsg_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!msgId_.isEmpty()) {
                output.writeString(1, msgId_);
            }
            if (success_) {
                output.writeBool(2, success_);
            }
            if (!errCode_.isEmpty()) {
                output.writeString(3, errCode_);
            }
            if (!errMsg_.isEmpty()) {
                output.writeString(4, errMsg_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!msgId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, msgId_);
            }
            if (success_) {
                size += CodedOutputStream.computeBoolSize(2, success_);
            }
            if (!errCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, errCode_);
            }
            if (!errMsg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, errMsg_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static MessageConsumeAckRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageConsumeAckRequest();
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
                    MessageConsumeAckRequest other = (MessageConsumeAckRequest) arg1;
                    msgId_ = visitor.visitString(!msgId_.isEmpty(), msgId_, !other.msgId_.isEmpty(), other.msgId_);
                    success_ = visitor.visitBoolean(success_, success_, other.success_, other.success_);
                    errCode_ = visitor.visitString(!errCode_.isEmpty(), errCode_, !other.errCode_.isEmpty(), other.errCode_);
                    errMsg_ = visitor.visitString(!errMsg_.isEmpty(), errMsg_, !other.errMsg_.isEmpty(), other.errMsg_);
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
                                msgId_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                success_ = input.readBool();
                            } else if (tag == 26) {
                                errCode_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                errMsg_ = input.readStringRequireUtf8();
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
                        synchronized (MessageConsumeAckRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<MessageConsumeAckRequest>(DEFAULT_INSTANCE);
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

        private static final MessageConsumeAckRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MessageConsumeAckRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MessageConsumeAckRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MessageConsumeAckRequest> PARSER;

        public static Parser<MessageConsumeAckRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<MessageConsumeAckRequest, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setMsgId(String value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }
            public Builder setSuccess(boolean value) {
                copyOnWrite();
                instance.setSuccess(value);
                return this;
            }
            public Builder setErrCode(String value) {
                copyOnWrite();
                instance.setErrCode(value);
                return this;
            }
            public Builder setErrMsg(String value) {
                copyOnWrite();
                instance.setErrMsg(value);
                return this;
            }
        }
    }

    private MessageConsumeAck() {
    }
}
