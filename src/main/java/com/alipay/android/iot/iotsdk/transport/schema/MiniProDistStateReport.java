/*
 * Defines a compact protobuf message that reports a message's state together with a task id, an
 * integer code and a text message, plus its builder and the state enum. Callers fill a Builder,
 * whose public setters copy-on-write into a private message instance and call that instance's
 * private setters. writeTo and getSerializedSize emit only fields that differ from their zero or
 * empty defaults, followed by any unknown fields. The static parseFrom overloads hand
 * DEFAULT_INSTANCE to the library, which reaches the tag-reading loop through dynamicMethod. The
 * enum maps wire numbers to constants, and any number it does not list becomes UNRECOGNIZED.
 */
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

/**
 * Holder type only: the private constructor below blocks instances, and all usable types are
 * nested inside it.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class MiniProDistStateReport {
    private MiniProDistStateReport() {
    }

    /**
     * The body is empty, so any registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read fields without
     * knowing which of the two it holds; the Builder answers each call by reading its wrapped
     * instance.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public interface MiniProDistMessageReportOrBuilder
        extends MessageLiteOrBuilder {

        /**
         * <code>MessageState messageState = 1;</code>
         *
         * @return The enum numeric value on the wire for messageState.
         */
        int getMessageStateValue();

        /**
         * <code>MessageState messageState = 1;</code>
         *
         * @return The messageState.
         */
        MessageState getMessageState();

        /**
         * <code>string taskId = 2;</code>
         *
         * @return The taskId.
         */
        String getTaskId();

        /**
         * <code>string taskId = 2;</code>
         *
         * @return The bytes for taskId.
         */
        ByteString
        getTaskIdBytes();

        /**
         * <code>int32 code = 3;</code>
         *
         * @return The code.
         */
        int getCode();

        /**
         * <code>string msg = 4;</code>
         *
         * @return The msg.
         */
        String getMsg();

        /**
         * <code>string msg = 4;</code>
         *
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();
    }

    /**
     * <pre>
     * mini program send message state report
     * </pre>
     * <p>
     * Protobuf type {@code MiniProDistMessageReport}
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class MiniProDistMessageReport extends
        GeneratedMessageLite<
            MiniProDistMessageReport, MiniProDistMessageReport.Builder> implements
        MiniProDistMessageReportOrBuilder {
        /**
         * Both strings start as empty rather than null, and writeTo and getSerializedSize rely on
         * that when they call isEmpty without a null check.
         */
        private MiniProDistMessageReport() {
            taskId_ = "";
            msg_ = "";
        }

        public static final int MESSAGESTATE_FIELD_NUMBER = 1;
        /**
         * Holds the raw wire number, not the enum, so numbers from newer senders survive parsing
         * and re-serialization unchanged.
         */
        private int messageState_;

        /**
         * <code>MessageState messageState = 1;</code>
         *
         * @return The enum numeric value on the wire for messageState.
         */
        @Override
        public int getMessageStateValue() {
            // Returns the stored number even when the enum has no constant for it, for example 7.
            return messageState_;
        }

        /**
         * <code>MessageState messageState = 1;</code>
         *
         * @return The messageState.
         */
        @Override
        public MessageState getMessageState() {
            // forNumber yields null for unlisted numbers, so a stored 7 comes back as UNRECOGNIZED
            // while getMessageStateValue still returns 7.
            MessageState result = MessageState.forNumber(messageState_);
            return result == null ? MessageState.UNRECOGNIZED : result;
        }

        /**
         * <code>MessageState messageState = 1;</code>
         *
         * @param value The enum numeric value on the wire for messageState to set.
         */
        private void setMessageStateValue(int value) {
            // No range check: any int is accepted, including numbers the enum does not list.
            messageState_ = value;
        }

        /**
         * <code>MessageState messageState = 1;</code>
         *
         * @param value The messageState to set.
         */
        private void setMessageState(MessageState value) {
            // A null value fails here; passing UNRECOGNIZED fails on the next line, because its
            // getNumber throws IllegalArgumentException.
            Objects.requireNonNull(value);
            messageState_ = value.getNumber();
        }

        /**
         * <code>MessageState messageState = 1;</code>
         */
        private void clearMessageState() {
            // Zero is PREPARED's number, and writeTo leaves that value off the wire.
            messageState_ = 0;
        }

        public static final int TASKID_FIELD_NUMBER = 2;
        private String taskId_;

        /**
         * <code>string taskId = 2;</code>
         *
         * @return The taskId.
         */
        @Override
        public String getTaskId() {
            return taskId_;
        }

        /**
         * <code>string taskId = 2;</code>
         *
         * @return The bytes for taskId.
         */
        @Override
        public ByteString
        getTaskIdBytes() {
            // Encodes the string again on every call, so callers that need the bytes repeatedly
            // may want to keep the result.
            return ByteString.copyFromUtf8(taskId_);
        }

        /**
         * <code>string taskId = 2;</code>
         *
         * @param value The taskId to set.
         */
        private void setTaskId(String value) {
            Objects.requireNonNull(value);
            taskId_ = value;
        }

        /**
         * <code>string taskId = 2;</code>
         */
        private void clearTaskId() {
            // The default instance's taskId is the empty string set by the constructor, so
            // clearing leaves the field out of the serialized form.
            taskId_ = getDefaultInstance().getTaskId();
        }

        /**
         * <code>string taskId = 2;</code>
         *
         * @param value The bytes for taskId to set.
         */
        private void setTaskIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 by throwing before anything is stored, so
            // taskId_ only ever holds text decoded from well-formed input.
            checkByteStringIsUtf8(value);
            taskId_ = value.toStringUtf8();
        }

        public static final int CODE_FIELD_NUMBER = 3;
        /**
         * Zero is the default and is not written; any other value, including a negative one, is.
         */
        private int code_;

        /**
         * <code>int32 code = 3;</code>
         *
         * @return The code.
         */
        @Override
        public int getCode() {
            return code_;
        }

        /**
         * <code>int32 code = 3;</code>
         *
         * @param value The code to set.
         */
        private void setCode(int value) {

            // Any int is accepted. A negative value such as -1 is still written as a 10-byte
            // varint, because int32 negatives are sign-extended on the wire.
            code_ = value;
        }

        /**
         * <code>int32 code = 3;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int MSG_FIELD_NUMBER = 4;
        private String msg_;

        /**
         * <code>string msg = 4;</code>
         *
         * @return The msg.
         */
        @Override
        public String getMsg() {
            return msg_;
        }

        /**
         * <code>string msg = 4;</code>
         *
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }

        /**
         * <code>string msg = 4;</code>
         *
         * @param value The msg to set.
         */
        private void setMsg(String value) {
            Objects.requireNonNull(value);
            msg_ = value;
        }

        /**
         * <code>string msg = 4;</code>
         */
        private void clearMsg() {
            // Resets to the empty string taken from the default instance, which drops the field
            // from serialization.
            msg_ = getDefaultInstance().getMsg();
        }

        /**
         * <code>string msg = 4;</code>
         *
         * @param value The bytes for msg to set.
         */
        private void setMsgBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            // Same UTF-8 check as setTaskIdBytes, so msg_ never holds a string decoded from
            // malformed bytes.
            msg_ = value.toStringUtf8();
        }


        /**
         * Writes fields in ascending field-number order and skips each one that holds its default.
         * For example, SUCCESS with taskId "t1", code 0 and empty msg produces 6 bytes: tag 08,
         * value 02, tag 12, length 02, then the two characters.
         */
        @Override
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
            // PREPARED's number is 0, so this is the same zero-default test used for the other
            // fields.
            if (messageState_ != MessageState.PREPARED.getNumber()) {
                output.writeEnum(1, messageState_);
            }
            if (!taskId_.isEmpty()) {
                output.writeString(2, getTaskId());
            }
            if (code_ != 0) {
                output.writeInt32(3, code_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(4, getMsg());
            }
            // Unknown fields captured while parsing are written back last, so data from senders
            // with a larger schema passes through unchanged.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet; any other cached value is
            // returned as-is, so each branch below must match a branch in writeTo exactly.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (messageState_ != MessageState.PREPARED.getNumber()) {
                size += CodedOutputStream
                    .computeEnumSize(1, messageState_);
            }
            if (!taskId_.isEmpty()) {
                size += CodedOutputStream
                    .computeStringSize(2, getTaskId());
            }
            if (code_ != 0) {
                // computeInt32Size counts the tag byte plus the varint. A code of 300 adds 3
                // bytes, and a negative code adds 11.
                size += CodedOutputStream
                    .computeInt32Size(3, code_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream
                    .computeStringSize(4, getMsg());
            }
            size += unknownFields.getSerializedSize();
            // The cache is stored only after the full sum is computed, so a partial total is never
            // returned.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE to the library, which creates a fresh
         * instance and fills it through MERGE_FROM_STREAM in dynamicMethod. Malformed input
         * surfaces as InvalidProtocolBufferException.
         */
        public static MiniProDistMessageReport parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MiniProDistMessageReport parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MiniProDistMessageReport parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }

        public static MiniProDistMessageReport parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MiniProDistMessageReport parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }

        public static MiniProDistMessageReport parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MiniProDistMessageReport parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static MiniProDistMessageReport parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so several
         * messages can share one stream.
         */
        public static MiniProDistMessageReport parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MiniProDistMessageReport parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MiniProDistMessageReport parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static MiniProDistMessageReport parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default message; nothing is copied until the first setter runs.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MiniProDistMessageReport prototype) {
            // The builder starts with the prototype's field values, so unchanged fields keep them.
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * mini program send message state report
         * </pre>
         * <p>
         * Protobuf type {@code MiniProDistMessageReport}
         */
        @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                MiniProDistMessageReport, Builder> implements
            MiniProDistMessageReportOrBuilder {
            /**
             * The builder wraps DEFAULT_INSTANCE at first and replaces it with a mutable copy on
             * its first write, so the shared default is never altered.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>MessageState messageState = 1;</code>
             *
             * @return The enum numeric value on the wire for messageState.
             */
            @Override
            public int getMessageStateValue() {
                // Getters read the wrapped instance directly and need no copy, because they do not
                // change it.
                return instance.getMessageStateValue();
            }

            /**
             * <code>MessageState messageState = 1;</code>
             *
             * @param value The enum numeric value on the wire for messageState to set.
             * @return This builder for chaining.
             */
            public Builder setMessageStateValue(int value) {
                // copyOnWrite must come before the private setter; without it the write would land
                // on an instance that may be shared, such as the default or an already built
                // message.
                copyOnWrite();
                instance.setMessageStateValue(value);
                return this;
            }

            /**
             * <code>MessageState messageState = 1;</code>
             *
             * @return The messageState.
             */
            @Override
            public MessageState getMessageState() {
                return instance.getMessageState();
            }

            /**
             * <code>MessageState messageState = 1;</code>
             *
             * @param value The messageState to set.
             * @return This builder for chaining.
             */
            public Builder setMessageState(MessageState value) {
                copyOnWrite();
                // Throws for a null value or for UNRECOGNIZED; either way the builder's copy has
                // already been made, but the field keeps its old value.
                instance.setMessageState(value);
                return this;
            }

            /**
             * <code>MessageState messageState = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMessageState() {
                copyOnWrite();
                instance.clearMessageState();
                return this;
            }

            /**
             * <code>string taskId = 2;</code>
             *
             * @return The taskId.
             */
            @Override
            public String getTaskId() {
                return instance.getTaskId();
            }

            /**
             * <code>string taskId = 2;</code>
             *
             * @return The bytes for taskId.
             */
            @Override
            public ByteString
            getTaskIdBytes() {
                return instance.getTaskIdBytes();
            }

            /**
             * <code>string taskId = 2;</code>
             *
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
             * <code>string taskId = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTaskId() {
                copyOnWrite();
                instance.clearTaskId();
                return this;
            }

            /**
             * <code>string taskId = 2;</code>
             *
             * @param value The bytes for taskId to set.
             * @return This builder for chaining.
             */
            public Builder setTaskIdBytes(
                ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 makes the instance setter throw, and the taskId stays as it was.
                instance.setTaskIdBytes(value);
                return this;
            }

            /**
             * <code>int32 code = 3;</code>
             *
             * @return The code.
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * <code>int32 code = 3;</code>
             *
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>int32 code = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>string msg = 4;</code>
             *
             * @return The msg.
             */
            @Override
            public String getMsg() {
                return instance.getMsg();
            }

            /**
             * <code>string msg = 4;</code>
             *
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }

            /**
             * <code>string msg = 4;</code>
             *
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
             * <code>string msg = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }

            /**
             * <code>string msg = 4;</code>
             *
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

        /**
         * The single hook the library base class calls for object creation, merging, parsing and
         * parser lookup; each case answers one request.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Used by copyOnWrite and by parsing to obtain a blank mutable instance whose
                    // strings are already empty.
                    return new MiniProDistMessageReport();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There is nothing to freeze: every field is an int or an immutable String.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // A merge visitor copies values from other into this. A field counts as
                    // present only when it is non-zero or non-empty, so other.code_ of 0 leaves an
                    // existing code_ of 5 unchanged.
                    Visitor visitor = (Visitor) arg0;
                    MiniProDistMessageReport other = (MiniProDistMessageReport) arg1;
                    messageState_ = visitor.visitInt(messageState_ != 0, messageState_,
                        other.messageState_ != 0, other.messageState_);
                    taskId_ = visitor.visitString(!taskId_.isEmpty(), taskId_,
                        !other.taskId_.isEmpty(), other.taskId_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // The registry is never consulted, because the message has no extensions, but
                    // null is still rejected.
                    Objects.requireNonNull(extensionRegistry);
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of the input, which ends the loop in
                            // the case below.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is (field 1 << 3) | wire type 0 (varint). If a field
                                // appears twice, the later value overwrites the earlier one.
                                case 8:
                                    messageState_ = input.readEnum();
                                    break;
                                // Tag 18 is (field 2 << 3) | wire type 2 (length-delimited); the
                                // read throws if the bytes are not valid UTF-8.
                                case 18:
                                    taskId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 24 is (field 3 << 3) | wire type 0.
                                case 24:
                                    code_ = input.readInt32();
                                    break;
                                // Tag 34 is (field 4 << 3) | wire type 2, with the same UTF-8
                                // requirement as taskId.
                                case 34:
                                    msg_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Any other tag is kept in unknownFields for writeTo to
                                    // re-emit. A false result, as for an end-group tag, stops
                                    // parsing.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so errors are wrapped;
                        // setUnfinishedMessage attaches whatever fields were read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException
                        // so callers see one exception type, again carrying the partial message.
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking creates the parser at most once; the volatile PARSER
                // field makes a parser built by one thread visible to the others.
                case GET_PARSER: {
                    Parser<MiniProDistMessageReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (MiniProDistMessageReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                    parser =
                                        new DefaultInstanceBasedParser<MiniProDistMessageReport>(
                                            DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Returns 1, meaning "initialized", because the message has no required fields
                    // to check.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Reached only for a request that none of the cases above handles.
            throw new UnsupportedOperationException();
        }


        /**
         * The shared empty message: it seeds parsing, serves as the builder's starting point and
         * supplies the default strings for the clear methods.
         */
        private static final MiniProDistMessageReport DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new MiniProDistMessageReport();
            // Frozen at class load, so nothing that uses the default instance should modify it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MiniProDistMessageReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until GET_PARSER first runs.
         */
        private static volatile Parser<MiniProDistMessageReport> PARSER;

        public static Parser<MiniProDistMessageReport> parser() {
            // Goes through the GET_PARSER case, so the first call creates the parser and later
            // calls reuse it.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Protobuf enum {@code MessageState}
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum MessageState implements Internal.EnumLite {
        /**
         * <code>PREPARED = 0;</code>
         */
        PREPARED(0),
        /**
         * <code>ERROR = 1;</code>
         */
        ERROR(1),
        /**
         * <code>SUCCESS = 2;</code>
         */
        SUCCESS(2),
        /**
         * Stands for any wire number not listed above; forNumber never returns it, and
         * getMessageState substitutes it for forNumber's null.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>PREPARED = 0;</code>
         */
        public static final int PREPARED_VALUE = 0;
        /**
         * <code>ERROR = 1;</code>
         */
        public static final int ERROR_VALUE = 1;
        /**
         * <code>SUCCESS = 2;</code>
         */
        public static final int SUCCESS_VALUE = 2;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no real wire number, so asking for one throws instead of returning
            // -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /** @deprecated Use {@link #forNumber(int)} instead. */
        @Deprecated
        public static MessageState valueOf(int value) {
            // Same result as forNumber, including null for unlisted numbers.
            return forNumber(value);
        }

        public static MessageState forNumber(int value) {
            // Returns null for any number other than 0, 1 or 2; for example, 3 gives null, not
            // UNRECOGNIZED.
            switch (value) {
                case 0:
                    return PREPARED;
                case 1:
                    return ERROR;
                case 2:
                    return SUCCESS;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<MessageState>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup object the library uses to map a number to a constant; it defers to forNumber, so
         * it also yields null for unlisted numbers.
         */
        private static final Internal.EnumLiteMap<
            MessageState> internalValueMap =
            new Internal.EnumLiteMap<MessageState>() {
                @Override
                public MessageState findValueByNumber(int number) {
                    return MessageState.forNumber(number);
                }
            };

        /**
         * The wire number for this constant; getNumber guards it, so the -1 held by UNRECOGNIZED
         * is never returned.
         */
        private final int value;

        MessageState(int value) {
            this.value = value;
        }
    }
}
