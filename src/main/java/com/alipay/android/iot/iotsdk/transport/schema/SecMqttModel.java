/*
 * Defines a protobuf-lite message with two UTF-8 string fields, biz (field 1) and data (field 2),
 * together with a read-only interface and a Builder. Callers never mutate a message directly: the
 * Builder calls copyOnWrite and then the message's private setters. writeTo and getSerializedSize
 * skip empty strings, so a message with both fields empty writes nothing except any unknown fields
 * it carries. The static parseFrom overloads hand off to GeneratedMessageLite, which reaches
 * dynamicMethod, where MERGE_FROM_STREAM reads tags into the fields. DEFAULT_INSTANCE is the
 * shared immutable prototype that parsers, builders and the clear methods start from.
 */
package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Holder for the message types only; the private constructor at the end keeps it from being
 * instantiated.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
public final class SecMqttModel {

    /**
     * Read-only view that both the message and its Builder implement, so code can read fields from
     * either without knowing which it holds.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
    public interface SecMqttMessageOrBuilder extends MessageLiteOrBuilder {

        String getBiz();

        ByteString getBizBytes();

        String getData();

        ByteString getDataBytes();
    }

    /**
     * The body is empty because these fields use no extensions, so calling it leaves the registry
     * unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
    public static final class SecMqttMessage extends GeneratedMessageLite<SecMqttMessage,
            SecMqttMessage.Builder> implements SecMqttMessageOrBuilder {
        /**
         * Private so that new instances come only from the static initializer and the
         * NEW_MUTABLE_INSTANCE branch of dynamicMethod.
         */
        private SecMqttMessage() {
        }

        /**
         * Combined with the length-delimited wire type 2, this gives the tag (1 << 3) | 2 = 10
         * that the parser matches.
         */
        public static final int BIZ_FIELD_NUMBER = 1;
        /**
         * Starts empty and never becomes null, because every setter rejects null; an empty value
         * means the field is absent on the wire.
         */
        private String biz_ = "";

        public String getBiz() {
            return biz_;
        }

        public ByteString getBizBytes() {
            // Encodes the string again on every call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(biz_);
        }

        private void setBiz(String value) {
            // Throws NullPointerException on null, which keeps the rule that biz_ is never null
            // and the isEmpty checks below always work.
            Objects.requireNonNull(value);

            biz_ = value;
        }

        private void clearBiz() {

            // The default instance's biz is empty, so clearing resets the field to absent and
            // writeTo then omits it.
            biz_ = getDefaultInstance().getBiz();
        }

        private void setBizBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 before decoding, so the stored string
            // re-encodes to the same bytes.
            checkByteStringIsUtf8(value);

            biz_ = value.toStringUtf8();
        }

        /**
         * Gives the tag (2 << 3) | 2 = 18 that the parser matches for data.
         */
        public static final int DATA_FIELD_NUMBER = 2;
        private String data_ = "";

        public String getData() {
            return data_;
        }

        public ByteString getDataBytes() {
            return ByteString.copyFromUtf8(data_);
        }

        private void setData(String value) {
            Objects.requireNonNull(value);

            data_ = value;
        }

        private void clearData() {

            data_ = getDefaultInstance().getData();
        }

        /**
         * Same validation as setBizBytes: the bytes must be non-null and valid UTF-8 before they
         * are stored as a String.
         */
        private void setDataBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            data_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty strings are not written, and field 1 is emitted before field 2, which keeps
            // the output in ascending field order.
            if (!biz_.isEmpty()) {
                output.writeString(1, getBiz());
            }
            if (!data_.isEmpty()) {
                output.writeString(2, getData());
            }
            // Unknown fields kept from an earlier parse are written back after the known fields,
            // so a round trip does not lose them.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A cached value of -1 means the size has not been computed yet. Example: with biz
            // "ab" and data empty, the size is 1 tag byte + 1 length byte + 2 bytes = 4.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!biz_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getBiz());
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getData());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static SecMqttMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload uses DEFAULT_INSTANCE as the prototype and throws
            // InvalidProtocolBufferException on malformed input.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecMqttMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecMqttMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecMqttMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecMqttMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecMqttMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecMqttMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SecMqttMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can be read one after another
         * from one stream.
         */
        public static SecMqttMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SecMqttMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SecMqttMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SecMqttMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecMqttMessage.Builder newBuilder() {
            // Goes through the NEW_BUILDER branch of dynamicMethod, so the new Builder starts from
            // the empty default message.
            return (SecMqttMessage.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static SecMqttMessage.Builder newBuilder(SecMqttMessage prototype) {
            // The Builder starts with a copy of the prototype's biz and data rather than with
            // empty fields.
            return (SecMqttMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single entry point the protobuf runtime calls to create instances and builders,
            // merge, parse and get the parser.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SecMqttMessage();
                }
                case NEW_BUILDER: {
                    return new SecMqttMessage.Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Merges other into this. Each visitString receives a presence flag for each side,
                // and a field counts as present when it is non-empty. Example: if this biz is "a"
                // and other's is "", biz stays "a"; if other's is "b", merging replaces it with
                // "b".
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    SecMqttMessage other = (SecMqttMessage) arg1;
                    biz_ = visitor.visitString(!biz_.isEmpty(), biz_,
                            !other.biz_.isEmpty(), other.biz_);
                    data_ = visitor.visitString(!data_.isEmpty(), data_,
                            !other.data_.isEmpty(), other.data_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor =
                            GeneratedMessageLite.MergeFromVisitor
                                    .INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // A null registry is rejected here, even though no extension fields are read.
                    Objects.requireNonNull(extensionRegistry);
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input, and that ends the loop.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                biz_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                data_ = input.readStringRequireUtf8();
                            } else {
                                // Tags that match neither field are kept as unknown fields; a
                                // false result from parseUnknownField also stops reading.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message to the exception so the fields
                            // read before the error stay reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation on the volatile PARSER, so concurrent first
                    // callers all end up sharing a single parser.
                    if (PARSER == null) {
                        synchronized (SecMqttMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<SecMqttMessage>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Reports the message as already initialized, since it has only optional
                    // string fields to check.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        // @@protoc_insertion_point(class_scope:com.alipay.android.iot.iotsdk.transport.schema.SecMqttMessage)
        private static final SecMqttMessage DEFAULT_INSTANCE;
        static {
            // Built once when the class loads and made immutable before any parser or builder can
            // use it.
            DEFAULT_INSTANCE = new SecMqttMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SecMqttMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<SecMqttMessage> PARSER;
        public static Parser<SecMqttMessage> parser() {
            // getParserForType goes through the GET_PARSER branch, which creates the shared parser
            // on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SecMqttMessage, Builder> implements
                SecMqttMessageOrBuilder {
            // Construct using com.alipay.android.iot.iotsdk.transport.schema.SecMqttModel.SecMqttMessage.newBuilder()
            private Builder() {
                // The Builder first wraps the shared default instance; copyOnWrite gives it a
                // private copy before the first change.
                super(DEFAULT_INSTANCE);
            }

            public String getBiz() {
                return instance.getBiz();
            }

            public com.google.protobuf.ByteString getBizBytes() {
                return instance.getBizBytes();
            }

            public Builder setBiz(String value) {
                // copyOnWrite runs before every mutation, so a message that was already built or
                // shared is never changed through this Builder.
                copyOnWrite();
                instance.setBiz(value);
                return this;
            }

            public Builder clearBiz() {
                copyOnWrite();
                instance.clearBiz();
                return this;
            }

            public Builder setBizBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBizBytes(value);
                return this;
            }

            public String getData() {
                return instance.getData();
            }

            public com.google.protobuf.ByteString getDataBytes() {
                return instance.getDataBytes();
            }

            public Builder setData(String value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            public Builder setDataBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDataBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.alipay.android.iot.iotsdk.transport.schema.SecMqttMessage)
        }

    }

    /**
     * Private so that the holder class cannot be instantiated.
     */
    private SecMqttModel() {
    }

}
