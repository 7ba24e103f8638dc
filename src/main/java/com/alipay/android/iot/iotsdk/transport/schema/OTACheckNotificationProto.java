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
 * Push telling the device to check for OTA updates after a delay plus a random spread.
 * proto3. Field numbers follow the declaration order and are a guess: the schema is not in the tree,
 * so the wire form the cloud uses is unverified.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class OTACheckNotificationProto {

    @MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class OTACheckNotification extends GeneratedMessageLite<OTACheckNotification, OTACheckNotification.Builder> {
        private OTACheckNotification() {
        }

        public static final int DELAY_FIELD_NUMBER = 1;
        private int delay_ = 0;

        public int getDelay() {
            return delay_;
        }

        private void setDelay(int value) {
            delay_ = value;
        }

        public static final int RANDOM_RANGE_FIELD_NUMBER = 2;
        private int randomRange_ = 0;

        public int getRandomRange() {
            return randomRange_;
        }

        private void setRandomRange(int value) {
            randomRange_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (delay_ != 0) {
                output.writeInt32(1, delay_);
            }
            if (randomRange_ != 0) {
                output.writeInt32(2, randomRange_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (delay_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, delay_);
            }
            if (randomRange_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, randomRange_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static OTACheckNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OTACheckNotification();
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
                    OTACheckNotification other = (OTACheckNotification) arg1;
                    delay_ = visitor.visitInt(delay_ != 0, delay_, other.delay_ != 0, other.delay_);
                    randomRange_ = visitor.visitInt(randomRange_ != 0, randomRange_, other.randomRange_ != 0, other.randomRange_);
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
                                delay_ = input.readInt32();
                            } else if (tag == 16) {
                                randomRange_ = input.readInt32();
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
                        synchronized (OTACheckNotification.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<OTACheckNotification>(DEFAULT_INSTANCE);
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

        private static final OTACheckNotification DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new OTACheckNotification();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OTACheckNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<OTACheckNotification> PARSER;

        public static Parser<OTACheckNotification> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<OTACheckNotification, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setDelay(int value) {
                copyOnWrite();
                instance.setDelay(value);
                return this;
            }
            public Builder setRandomRange(int value) {
                copyOnWrite();
                instance.setRandomRange(value);
                return this;
            }
        }
    }

    private OTACheckNotificationProto() {
    }
}
