/*
 * Defines one protocol-buffer-lite message with sixteen scalar fields: two ids, a version, a
 * product key, a device name, a method name, a timestamp, header and payload text, a binary
 * payload, source and destination ids, a success flag, a trace id, and an error code and message.
 * The message's setters are private, so values are set through the nested Builder, which calls
 * copyOnWrite before each change. The static parseFrom overloads hand the shared default instance
 * to the library. The library then calls dynamicMethod to get a blank instance and run the tag
 * loop that fills it. writeTo and getSerializedSize walk the same sixteen fields in field-number
 * order and skip any field that holds its zero or empty default. The read-only interface lets code
 * accept either a message or a builder.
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
 * Outer holder class whose private constructor blocks instantiation, so it only serves as a
 * namespace for the message type, its builder and the read-only interface.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public final class XpInformationTransferTerminalPB {
    private XpInformationTransferTerminalPB() {
    }

    /**
     * Left empty because the message declares no extensions; the parse methods still take a
     * registry, and the stream branch of dynamicMethod only null-checks it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The message type. Every field uses proto3-style presence, so a field holding 0, false or the
     * empty string cannot be told apart from one never set, and it is left off the wire.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public static final class XpInformationTransferTerminalRequest extends GeneratedMessageLite<XpInformationTransferTerminalRequest, XpInformationTransferTerminalRequest.Builder> implements XpInformationTransferTerminalRequestOrBuilder {
        /**
         * Shared prototype with every field at its default. It is built in the static block and is
         * used to seed new builders, to answer getDefaultInstance, and as the template the parse
         * helpers start from.
         */
        private static final XpInformationTransferTerminalRequest DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<XpInformationTransferTerminalRequest> PARSER;
        /**
         * Wire field numbers. Each tag in the stream loop equals number*8 plus the wire type. For
         * example, version 3 with varint type 0 gives tag 24, and product key 4 with
         * length-delimited type 2 gives 34.
         */
        public static final int VERSION_FIELD_NUMBER = 3;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        public static final int SESSION_ID_FIELD_NUMBER = 2;
        public static final int XP_PRODUCT_KEY_FIELD_NUMBER = 4;
        public static final int XP_DEVICE_NAME_FIELD_NUMBER = 5;
        public static final int METHOD_FIELD_NUMBER = 6;
        public static final int TIME_STAMP_FIELD_NUMBER = 7;
        public static final int HEADERS_FIELD_NUMBER = 8;
        public static final int PAYLOAD_FIELD_NUMBER = 9;
        public static final int BPAYLOAD_FIELD_NUMBER = 10;
        public static final int SRC_XP_ID_FIELD_NUMBER = 11;
        public static final int DST_XP_ID_FIELD_NUMBER = 12;
        public static final int SUCCESS_FIELD_NUMBER = 13;
        public static final int TRACE_ID_FIELD_NUMBER = 14;
        public static final int ERROR_CODE_FIELD_NUMBER = 15;
        public static final int ERROR_MSG_FIELD_NUMBER = 16;
        /**
         * Backing fields start at Java defaults, which match the wire defaults, so a fresh
         * instance writes no field data at all.
         */
        private long requestId_;
        private long sessionId_;
        private int version_;
        private String xpProductKey_ = "";
        private String xpDeviceName_ = "";
        private String method_ = "";
        private long timeStamp_;
        private String headers_ = "";
        private String payload_ = "";
        /**
         * Set to ByteString.EMPTY in the constructor rather than here; clearBpayload restores the
         * same value through the default instance.
         */
        private ByteString bpayload_;
        private String srcXpId_ = "";
        private String dstXpId_ = "";
        private boolean success_;
        private String traceId_ = "";
        private String errorCode_ = "";
        private String errorMsg_ = "";

        /**
         * Only the static block, the NEW_MUTABLE_INSTANCE branch and the parse path create
         * instances; other code gets one through the builder or the parse methods.
         */
        private XpInformationTransferTerminalRequest() {
            this.bpayload_ = ByteString.EMPTY;
        }

        /**
         * Holds a uint64 in a signed long, so values at or above 2^63 come back negative; for
         * example, the wire value 2^64-1 reads as -1L.
         */
        public long getRequestId() {
            return this.requestId_;
        }

        /**
         * Private, like every setter in this class, so only the Builder and parsing change a
         * message's fields.
         */
        private void setRequestId(long value) {
            this.requestId_ = value;
        }

        /**
         * Zero is also the value writeTo omits, so after clearing, this field adds nothing to the
         * output.
         */
        private void clearRequestId() {
            this.requestId_ = 0L;
        }

        public long getSessionId() {
            return this.sessionId_;
        }

        private void setSessionId(long value) {
            this.sessionId_ = value;
        }

        private void clearSessionId() {
            this.sessionId_ = 0L;
        }

        /**
         * Encoded as int32: a negative version is written sign-extended and takes ten bytes, while
         * 0 is skipped entirely.
         */
        public int getVersion() {
            return this.version_;
        }

        private void setVersion(int value) {
            this.version_ = value;
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        public String getXpProductKey() {
            return this.xpProductKey_;
        }

        /**
         * Encodes the String as UTF-8 into a new ByteString on each call, so repeated calls repeat
         * the work. For example, "abc" gives three bytes, and a character such as é adds two.
         */
        public ByteString getXpProductKeyBytes() {
            return ByteString.copyFromUtf8(this.xpProductKey_);
        }

        /**
         * Rejects null with NullPointerException before storing, so string fields never hold null
         * and the isEmpty checks in writeTo, getSerializedSize and VISIT cannot fail on them.
         */
        private void setXpProductKey(String value) {
            Objects.requireNonNull(value);
            this.xpProductKey_ = value;
        }

        /**
         * Takes the value from DEFAULT_INSTANCE, which is the empty string, so the field drops out
         * of serialization.
         */
        private void clearXpProductKey() {
            this.xpProductKey_ = getDefaultInstance().getXpProductKey();
        }

        /**
         * Checks the bytes are valid UTF-8 before decoding, so malformed input throws instead of
         * reaching toStringUtf8, which would put replacement characters in its place. The null
         * check runs first, so a null argument fails with NullPointerException.
         */
        private void setXpProductKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.xpProductKey_ = value.toStringUtf8();
        }

        public String getXpDeviceName() {
            return this.xpDeviceName_;
        }

        public ByteString getXpDeviceNameBytes() {
            return ByteString.copyFromUtf8(this.xpDeviceName_);
        }

        /**
         * Field 5, parsed from tag 42 (5*8+2) and written with writeString(5, ...); it follows the
         * same null and UTF-8 rules as the product key.
         */
        private void setXpDeviceName(String value) {
            Objects.requireNonNull(value);
            this.xpDeviceName_ = value;
        }

        private void clearXpDeviceName() {
            this.xpDeviceName_ = getDefaultInstance().getXpDeviceName();
        }

        private void setXpDeviceNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.xpDeviceName_ = value.toStringUtf8();
        }

        /**
         * Field 6, read at tag 50 (6*8+2); it is stored as plain text with no check on its content
         * beyond UTF-8.
         */
        public String getMethod() {
            return this.method_;
        }

        public ByteString getMethodBytes() {
            return ByteString.copyFromUtf8(this.method_);
        }

        private void setMethod(String value) {
            Objects.requireNonNull(value);
            this.method_ = value;
        }

        private void clearMethod() {
            this.method_ = getDefaultInstance().getMethod();
        }

        private void setMethodBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.method_ = value.toStringUtf8();
        }

        /**
         * Field 7, read with readUInt64 at tag 56 (7*8+0). It is stored unchanged, and nothing
         * here fixes its unit or epoch.
         */
        public long getTimeStamp() {
            return this.timeStamp_;
        }

        private void setTimeStamp(long value) {
            this.timeStamp_ = value;
        }

        private void clearTimeStamp() {
            this.timeStamp_ = 0L;
        }

        /**
         * Field 8 (tag 66), kept as one opaque string, so any structure inside it is left to
         * callers to encode and decode.
         */
        public String getHeaders() {
            return this.headers_;
        }

        public ByteString getHeadersBytes() {
            return ByteString.copyFromUtf8(this.headers_);
        }

        private void setHeaders(String value) {
            Objects.requireNonNull(value);
            this.headers_ = value;
        }

        private void clearHeaders() {
            this.headers_ = getDefaultInstance().getHeaders();
        }

        private void setHeadersBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.headers_ = value.toStringUtf8();
        }

        /**
         * Field 9 (tag 74), a text payload that must be valid UTF-8 both when set from bytes and
         * when parsed, unlike the binary payload in field 10.
         */
        public String getPayload() {
            return this.payload_;
        }

        public ByteString getPayloadBytes() {
            return ByteString.copyFromUtf8(this.payload_);
        }

        private void setPayload(String value) {
            Objects.requireNonNull(value);
            this.payload_ = value;
        }

        private void clearPayload() {
            this.payload_ = getDefaultInstance().getPayload();
        }

        private void setPayloadBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.payload_ = value.toStringUtf8();
        }

        /**
         * Field 10 (tag 82) holds raw bytes, read with readBytes and never UTF-8 checked, so it
         * can carry data the text payload cannot.
         */
        public ByteString getBpayload() {
            return this.bpayload_;
        }

        /**
         * Stores the given ByteString as is. ByteString is immutable, so sharing it with the
         * caller cannot let later changes leak into this message.
         */
        private void setBpayload(ByteString value) {
            Objects.requireNonNull(value);
            this.bpayload_ = value;
        }

        /**
         * Resets to the default's value, ByteString.EMPTY, which writeTo and getSerializedSize
         * then skip because it is empty.
         */
        private void clearBpayload() {
            this.bpayload_ = getDefaultInstance().getBpayload();
        }

        /**
         * Field 11 is read at tag 90 (11*8+2); the destination id, field 12, follows the same
         * pattern at tag 98.
         */
        public String getSrcXpId() {
            return this.srcXpId_;
        }

        public ByteString getSrcXpIdBytes() {
            return ByteString.copyFromUtf8(this.srcXpId_);
        }

        private void setSrcXpId(String value) {
            Objects.requireNonNull(value);
            this.srcXpId_ = value;
        }

        private void clearSrcXpId() {
            this.srcXpId_ = getDefaultInstance().getSrcXpId();
        }

        private void setSrcXpIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.srcXpId_ = value.toStringUtf8();
        }

        public String getDstXpId() {
            return this.dstXpId_;
        }

        public ByteString getDstXpIdBytes() {
            return ByteString.copyFromUtf8(this.dstXpId_);
        }

        private void setDstXpId(String value) {
            Objects.requireNonNull(value);
            this.dstXpId_ = value;
        }

        private void clearDstXpId() {
            this.dstXpId_ = getDefaultInstance().getDstXpId();
        }

        private void setDstXpIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.dstXpId_ = value.toStringUtf8();
        }

        /**
         * Field 13 (tag 104, 13*8+0). Only true is ever written, so false and unset look the same
         * to any reader.
         */
        public boolean getSuccess() {
            return this.success_;
        }

        private void setSuccess(boolean value) {
            this.success_ = value;
        }

        private void clearSuccess() {
            this.success_ = false;
        }

        /**
         * Field 14 (tag 114), stored as text and carried along unchanged by parsing and writing.
         */
        public String getTraceId() {
            return this.traceId_;
        }

        public ByteString getTraceIdBytes() {
            return ByteString.copyFromUtf8(this.traceId_);
        }

        private void setTraceId(String value) {
            Objects.requireNonNull(value);
            this.traceId_ = value;
        }

        private void clearTraceId() {
            this.traceId_ = getDefaultInstance().getTraceId();
        }

        private void setTraceIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.traceId_ = value.toStringUtf8();
        }

        /**
         * Field 15 (tag 122) is stored as text, not a number, so any code value must be formatted
         * by the caller.
         */
        public String getErrorCode() {
            return this.errorCode_;
        }

        public ByteString getErrorCodeBytes() {
            return ByteString.copyFromUtf8(this.errorCode_);
        }

        private void setErrorCode(String value) {
            Objects.requireNonNull(value);
            this.errorCode_ = value;
        }

        private void clearErrorCode() {
            this.errorCode_ = getDefaultInstance().getErrorCode();
        }

        private void setErrorCodeBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.errorCode_ = value.toStringUtf8();
        }

        /**
         * Field 16 is the first whose tag, 130 (16*8+2), no longer fits in one varint byte, so its
         * tag costs two bytes on the wire.
         */
        public String getErrorMsg() {
            return this.errorMsg_;
        }

        public ByteString getErrorMsgBytes() {
            return ByteString.copyFromUtf8(this.errorMsg_);
        }

        private void setErrorMsg(String value) {
            Objects.requireNonNull(value);
            this.errorMsg_ = value;
        }

        private void clearErrorMsg() {
            this.errorMsg_ = getDefaultInstance().getErrorMsg();
        }

        private void setErrorMsgBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.errorMsg_ = value.toStringUtf8();
        }

        /**
         * Returns the shared immutable prototype, not a copy; all of its getters return defaults.
         */
        public static XpInformationTransferTerminalRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts an empty builder from the default instance; each call yields an independent
         * builder.
         */
        public static XpInformationTransferTerminalRequest.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Returns a builder pre-filled from prototype's fields, so callers can change a few fields
         * of an existing message without altering the original.
         */
        public static XpInformationTransferTerminalRequest.Builder newBuilder(XpInformationTransferTerminalRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Single dispatch point the protocol-buffer-lite runtime calls for its generic operations.
         * Each branch answers one MethodToInvoke, and any other value throws
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Gives the runtime a blank, mutable instance to parse into or to back a builder.
                case NEW_MUTABLE_INSTANCE:
                    return new XpInformationTransferTerminalRequest();
                // With no required fields, the initialized state never changes: the setter branch
                // does nothing and the getter branch always answers 1.
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // The message has no repeated, map or sub-message fields, so this branch has
                // nothing of its own to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                // Supplies a fresh builder when the runtime asks for one, for example through
                // createBuilder.
                case NEW_BUILDER:
                    return new XpInformationTransferTerminalRequest.Builder();
                // Visits each field, passing whether this instance and other hold a non-default
                // value, and lets the visitor decide which value to keep. For example, if this
                // holds requestId 0 and other holds 5, only other's flag is true.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    XpInformationTransferTerminalRequest other = (XpInformationTransferTerminalRequest) arg1;
                    this.requestId_ = visitor.visitLong(this.requestId_ != 0L, this.requestId_, other.requestId_ != 0L, other.requestId_);
                    this.sessionId_ = visitor.visitLong(this.sessionId_ != 0L, this.sessionId_, other.sessionId_ != 0L, other.sessionId_);
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    this.xpProductKey_ = visitor.visitString(!this.xpProductKey_.isEmpty(), this.xpProductKey_, !other.xpProductKey_.isEmpty(), other.xpProductKey_);
                    this.xpDeviceName_ = visitor.visitString(!this.xpDeviceName_.isEmpty(), this.xpDeviceName_, !other.xpDeviceName_.isEmpty(), other.xpDeviceName_);
                    this.method_ = visitor.visitString(!this.method_.isEmpty(), this.method_, !other.method_.isEmpty(), other.method_);
                    this.timeStamp_ = visitor.visitLong(this.timeStamp_ != 0L, this.timeStamp_, other.timeStamp_ != 0L, other.timeStamp_);
                    this.headers_ = visitor.visitString(!this.headers_.isEmpty(), this.headers_, !other.headers_.isEmpty(), other.headers_);
                    this.payload_ = visitor.visitString(!this.payload_.isEmpty(), this.payload_, !other.payload_.isEmpty(), other.payload_);
                    this.bpayload_ = visitor.visitByteString(this.bpayload_ != ByteString.EMPTY, this.bpayload_, other.bpayload_ != ByteString.EMPTY, other.bpayload_);
                    this.srcXpId_ = visitor.visitString(!this.srcXpId_.isEmpty(), this.srcXpId_, !other.srcXpId_.isEmpty(), other.srcXpId_);
                    this.dstXpId_ = visitor.visitString(!this.dstXpId_.isEmpty(), this.dstXpId_, !other.dstXpId_.isEmpty(), other.dstXpId_);
                    // A boolean has no separate presence flag, so its own value doubles as the
                    // has-value flag: true counts as set, false as unset.
                    this.success_ = visitor.visitBoolean(this.success_, this.success_, other.success_, other.success_);
                    this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_, !other.traceId_.isEmpty(), other.traceId_);
                    this.errorCode_ = visitor.visitString(!this.errorCode_.isEmpty(), this.errorCode_, !other.errorCode_.isEmpty(), other.errorCode_);
                    this.errorMsg_ = visitor.visitString(!this.errorMsg_.isEmpty(), this.errorMsg_, !other.errorMsg_.isEmpty(), other.errorMsg_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Parses fields from the stream into this mutable instance. A later occurrence of
                // the same field overwrites an earlier one: if field 1 arrives as 5 and then 7,
                // requestId ends as 7.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    // The registry is only null-checked, since the message has no extensions to
                    // look up.
                    Objects.requireNonNull((ExtensionRegistryLite) arg1);
                    boolean done = false;

                    while (true) {
                        // Reads fields until end of input or an unparseable (end-group) tag
                        while (!done) {
                            try {
                                // readTag returns 0 at end of input, and case 0 below turns that
                                // into the loop exit.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Each case label is a full tag, the field number shifted left
                                    // three bits plus the wire type: 8 is field 1 as a varint, 16
                                    // is field 2, and 24 is field 3.
                                    case 8:
                                        this.requestId_ = input.readUInt64();
                                        break;
                                    case 16:
                                        this.sessionId_ = input.readUInt64();
                                        break;
                                    case 24:
                                        this.version_ = input.readInt32();
                                        break;
                                    // Tag 34 is field 4 with wire type 2. readStringRequireUtf8
                                    // throws InvalidProtocolBufferException on invalid UTF-8,
                                    // which the catch below wraps.
                                    case 34:
                                        this.xpProductKey_ = input.readStringRequireUtf8();
                                        break;
                                    case 42:
                                        this.xpDeviceName_ = input.readStringRequireUtf8();
                                        break;
                                    case 50:
                                        this.method_ = input.readStringRequireUtf8();
                                        break;
                                    case 56:
                                        this.timeStamp_ = input.readUInt64();
                                        break;
                                    case 66:
                                        this.headers_ = input.readStringRequireUtf8();
                                        break;
                                    case 74:
                                        this.payload_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 82 is field 10; readBytes accepts any byte content,
                                    // unlike the string cases.
                                    case 82:
                                        this.bpayload_ = input.readBytes();
                                        break;
                                    case 90:
                                        this.srcXpId_ = input.readStringRequireUtf8();
                                        break;
                                    case 98:
                                        this.dstXpId_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 104 is field 13 as a varint; any non-zero varint reads
                                    // as true.
                                    case 104:
                                        this.success_ = input.readBool();
                                        break;
                                    case 114:
                                        this.traceId_ = input.readStringRequireUtf8();
                                        break;
                                    case 122:
                                        this.errorCode_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 130 comes back from readTag as a single int even though
                                    // it took two bytes on the wire.
                                    case 130:
                                        this.errorMsg_ = input.readStringRequireUtf8();
                                        break;
                                    // Tags not matched above go to parseUnknownField. That
                                    // includes a known field number with an unexpected wire type,
                                    // such as field 1 sent length-delimited as tag 10.
                                    // parseUnknownField keeps such fields in unknownFields so
                                    // writeTo can emit them again, and returns false for an
                                    // end-group tag, which ends the loop.
                                    default:
                                        done = !this.parseUnknownField(tag, input);
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // dynamicMethod declares no checked exceptions, so a parse error
                                // leaves as a RuntimeException wrapping an
                                // InvalidProtocolBufferException that records this partly filled
                                // message.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                // Plain I/O errors are first turned into
                                // InvalidProtocolBufferException with the same message, so callers
                                // find one exception type inside the wrapper.
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }
                        // The parsed values live in this instance's fields; the object returned
                        // here is the shared default, not this one.
                        return DEFAULT_INSTANCE;
                    }
                // Lets the runtime reach the prototype from any instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation: the unsynchronized read skips the lock once PARSER
                    // is set, and the second check inside the lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized(XpInformationTransferTerminalRequest.class) {
                            if (PARSER == null) {
                                // The parser builds new messages from DEFAULT_INSTANCE, so every
                                // parse goes back through the NEW_MUTABLE_INSTANCE and
                                // MERGE_FROM_STREAM branches above.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Returns the same object GET_PARSER produces, reached through the base class.
         */
        public static Parser<XpInformationTransferTerminalRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Writes fields in ascending field-number order, skipping defaults, then appends unknown
         * fields kept from parsing. For example, requestId 1 with everything else at default
         * writes two bytes: tag 0x08, then 0x01.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.requestId_ != 0L) {
                output.writeUInt64(1, this.requestId_);
            }

            if (this.sessionId_ != 0L) {
                output.writeUInt64(2, this.sessionId_);
            }

            if (this.version_ != 0) {
                output.writeInt32(3, this.version_);
            }

            if (!this.xpProductKey_.isEmpty()) {
                output.writeString(4, this.getXpProductKey());
            }

            if (!this.xpDeviceName_.isEmpty()) {
                output.writeString(5, this.getXpDeviceName());
            }

            if (!this.method_.isEmpty()) {
                output.writeString(6, this.getMethod());
            }

            if (this.timeStamp_ != 0L) {
                output.writeUInt64(7, this.timeStamp_);
            }

            if (!this.headers_.isEmpty()) {
                output.writeString(8, this.getHeaders());
            }

            if (!this.payload_.isEmpty()) {
                output.writeString(9, this.getPayload());
            }

            // Tested with isEmpty, so any zero-length ByteString is skipped, not only
            // ByteString.EMPTY itself.
            if (!this.bpayload_.isEmpty()) {
                output.writeBytes(10, this.bpayload_);
            }

            if (!this.srcXpId_.isEmpty()) {
                output.writeString(11, this.getSrcXpId());
            }

            if (!this.dstXpId_.isEmpty()) {
                output.writeString(12, this.getDstXpId());
            }

            // Only true is written, as one tag byte of 104 followed by one value byte of 1.
            if (this.success_) {
                output.writeBool(13, this.success_);
            }

            if (!this.traceId_.isEmpty()) {
                output.writeString(14, this.getTraceId());
            }

            if (!this.errorCode_.isEmpty()) {
                output.writeString(15, this.getErrorCode());
            }

            if (!this.errorMsg_.isEmpty()) {
                output.writeString(16, this.getErrorMsg());
            }

            // Unknown fields go last, so a message that is parsed and written again keeps fields
            // this class does not know, though they now follow the known ones.
            this.unknownFields.writeTo(output);
        }

        /**
         * Caches the total in memoizedSerializedSize, where -1 means not computed yet. A field
         * change after the first call would leave the cached value stale.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                // Each term mirrors one branch of writeTo, so the two must change together;
                // otherwise a length prefix computed here will not match the bytes written.
                size = 0;
                if (this.requestId_ != 0L) {
                    size += CodedOutputStream.computeUInt64Size(1, this.requestId_);
                }

                if (this.sessionId_ != 0L) {
                    size += CodedOutputStream.computeUInt64Size(2, this.sessionId_);
                }

                if (this.version_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.version_);
                }

                if (!this.xpProductKey_.isEmpty()) {
                    // Example: product key "abc" adds 1 tag byte, 1 length byte and 3 data bytes,
                    // 5 in total.
                    size += CodedOutputStream.computeStringSize(4, this.getXpProductKey());
                }

                if (!this.xpDeviceName_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(5, this.getXpDeviceName());
                }

                if (!this.method_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(6, this.getMethod());
                }

                if (this.timeStamp_ != 0L) {
                    size += CodedOutputStream.computeUInt64Size(7, this.timeStamp_);
                }

                if (!this.headers_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(8, this.getHeaders());
                }

                if (!this.payload_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(9, this.getPayload());
                }

                // An empty binary payload adds nothing; a 3-byte payload adds 1 tag, 1 length and
                // 3 data bytes, 5 in total.
                if (!this.bpayload_.isEmpty()) {
                    size += CodedOutputStream.computeBytesSize(10, this.bpayload_);
                }

                if (!this.srcXpId_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(11, this.getSrcXpId());
                }

                if (!this.dstXpId_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(12, this.getDstXpId());
                }

                if (this.success_) {
                    size += CodedOutputStream.computeBoolSize(13, this.success_);
                }

                if (!this.traceId_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(14, this.getTraceId());
                }

                if (!this.errorCode_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(15, this.getErrorCode());
                }

                if (!this.errorMsg_.isEmpty()) {
                    // Field 16 costs one more tag byte than fields 1 to 15: errorMsg "x" adds 2
                    // tag bytes, 1 length byte and 1 data byte, 4 in total.
                    size += CodedOutputStream.computeStringSize(16, this.getErrorMsg());
                }

                // Includes the unknown fields kept from parsing, which writeTo also emits.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Each parseFrom overload reads one whole message from its source and throws
         * InvalidProtocolBufferException on malformed data; fields missing from the input stay at
         * their defaults.
         */
        public static XpInformationTransferTerminalRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * This message has no extensions, so the registry has nothing to resolve for it.
         */
        public static XpInformationTransferTerminalRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static XpInformationTransferTerminalRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XpInformationTransferTerminalRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array is valid input and yields a message with every field at its default,
         * since no field is required.
         */
        public static XpInformationTransferTerminalRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XpInformationTransferTerminalRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so it cannot split a stream that carries
         * several messages; parseDelimitedFrom handles that case.
         */
        public static XpInformationTransferTerminalRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XpInformationTransferTerminalRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte count before the message, so several messages can share one
         * stream. For example, a prefix of 2 followed by 08 01 yields requestId 1.
         */
        public static XpInformationTransferTerminalRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static XpInformationTransferTerminalRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from an already wrapped CodedInputStream, so the caller keeps control of that
         * stream's position and limits.
         */
        public static XpInformationTransferTerminalRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XpInformationTransferTerminalRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        static {
            // Built once when the class loads and frozen with makeImmutable, so every builder and
            // parse can share it without copying. Class initialization guarantees it exists before
            // any builder or parser is made.
            DEFAULT_INSTANCE = new XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front for the message. Getters read through to the wrapped instance, while each
         * setter or clear first calls copyOnWrite, then calls the message's private mutator and
         * returns this for chaining.
         */
        @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
        public static final class Builder extends GeneratedMessageLite.Builder<XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest, XpInformationTransferTerminalRequest.Builder> implements XpInformationTransferTerminalRequestOrBuilder {
            /**
             * Private, so builders come only from newBuilder or the runtime's NEW_BUILDER branch;
             * the base constructor starts from the default instance.
             */
            private Builder() {
                super(XpInformationTransferTerminalRequest.DEFAULT_INSTANCE);
            }

            /**
             * Reads straight from the wrapped instance, so it sees every change made to this
             * builder so far.
             */
            public long getRequestId() {
                return ((XpInformationTransferTerminalRequest) this.instance).getRequestId();
            }

            public XpInformationTransferTerminalRequest.Builder setRequestId(long value) {
                // copyOnWrite first copies the wrapped instance if build has already handed it
                // out, so messages built earlier keep their values when this builder changes.
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setRequestId(value);
                return this;
            }

            /**
             * Sets the field back to its default, the same state as never having set it, so it
             * will not be written.
             */
            public XpInformationTransferTerminalRequest.Builder clearRequestId() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearRequestId();
                return this;
            }

            public long getSessionId() {
                return ((XpInformationTransferTerminalRequest) this.instance).getSessionId();
            }

            public XpInformationTransferTerminalRequest.Builder setSessionId(long value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setSessionId(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearSessionId() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearSessionId();
                return this;
            }

            public int getVersion() {
                return ((XpInformationTransferTerminalRequest) this.instance).getVersion();
            }

            public XpInformationTransferTerminalRequest.Builder setVersion(int value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setVersion(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearVersion() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearVersion();
                return this;
            }

            public String getXpProductKey() {
                return ((XpInformationTransferTerminalRequest) this.instance).getXpProductKey();
            }

            public ByteString getXpProductKeyBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getXpProductKeyBytes();
            }

            /**
             * A null value still throws NullPointerException, from the message setter, after
             * copyOnWrite has already run.
             */
            public XpInformationTransferTerminalRequest.Builder setXpProductKey(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setXpProductKey(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearXpProductKey() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearXpProductKey();
                return this;
            }

            /**
             * Invalid UTF-8 throws from the message setter, and the field keeps its previous value
             * because the check runs before assignment.
             */
            public XpInformationTransferTerminalRequest.Builder setXpProductKeyBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setXpProductKeyBytes(value);
                return this;
            }

            public String getXpDeviceName() {
                return ((XpInformationTransferTerminalRequest) this.instance).getXpDeviceName();
            }

            public ByteString getXpDeviceNameBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getXpDeviceNameBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setXpDeviceName(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setXpDeviceName(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearXpDeviceName() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearXpDeviceName();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setXpDeviceNameBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setXpDeviceNameBytes(value);
                return this;
            }

            public String getMethod() {
                return ((XpInformationTransferTerminalRequest) this.instance).getMethod();
            }

            public ByteString getMethodBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getMethodBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setMethod(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setMethod(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearMethod() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearMethod();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setMethodBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setMethodBytes(value);
                return this;
            }

            public long getTimeStamp() {
                return ((XpInformationTransferTerminalRequest) this.instance).getTimeStamp();
            }

            public XpInformationTransferTerminalRequest.Builder setTimeStamp(long value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setTimeStamp(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearTimeStamp() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearTimeStamp();
                return this;
            }

            public String getHeaders() {
                return ((XpInformationTransferTerminalRequest) this.instance).getHeaders();
            }

            public ByteString getHeadersBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getHeadersBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setHeaders(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setHeaders(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearHeaders() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearHeaders();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setHeadersBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setHeadersBytes(value);
                return this;
            }

            public String getPayload() {
                return ((XpInformationTransferTerminalRequest) this.instance).getPayload();
            }

            public ByteString getPayloadBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getPayloadBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setPayload(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setPayload(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearPayload() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearPayload();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setPayloadBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setPayloadBytes(value);
                return this;
            }

            /**
             * Returns the stored ByteString itself; since ByteString cannot be modified, handing
             * it out does not let callers change the builder's state.
             */
            public ByteString getBpayload() {
                return ((XpInformationTransferTerminalRequest) this.instance).getBpayload();
            }

            /**
             * No UTF-8 check here, because the binary payload takes any bytes; null is still
             * refused.
             */
            public XpInformationTransferTerminalRequest.Builder setBpayload(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setBpayload(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearBpayload() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearBpayload();
                return this;
            }

            public String getSrcXpId() {
                return ((XpInformationTransferTerminalRequest) this.instance).getSrcXpId();
            }

            public ByteString getSrcXpIdBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getSrcXpIdBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setSrcXpId(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setSrcXpId(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearSrcXpId() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearSrcXpId();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setSrcXpIdBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setSrcXpIdBytes(value);
                return this;
            }

            public String getDstXpId() {
                return ((XpInformationTransferTerminalRequest) this.instance).getDstXpId();
            }

            public ByteString getDstXpIdBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getDstXpIdBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setDstXpId(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setDstXpId(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearDstXpId() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearDstXpId();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setDstXpIdBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setDstXpIdBytes(value);
                return this;
            }

            public boolean getSuccess() {
                return ((XpInformationTransferTerminalRequest) this.instance).getSuccess();
            }

            /**
             * Setting false is allowed but leaves nothing on the wire, the same result as
             * clearSuccess.
             */
            public XpInformationTransferTerminalRequest.Builder setSuccess(boolean value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setSuccess(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearSuccess() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearSuccess();
                return this;
            }

            public String getTraceId() {
                return ((XpInformationTransferTerminalRequest) this.instance).getTraceId();
            }

            public ByteString getTraceIdBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getTraceIdBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setTraceId(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setTraceId(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearTraceId() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearTraceId();
                return this;
            }

            /**
             * Like the other Bytes setters, this validates UTF-8 before decoding, so a trace id
             * built from raw bytes is always valid text.
             */
            public XpInformationTransferTerminalRequest.Builder setTraceIdBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setTraceIdBytes(value);
                return this;
            }

            public String getErrorCode() {
                return ((XpInformationTransferTerminalRequest) this.instance).getErrorCode();
            }

            public ByteString getErrorCodeBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getErrorCodeBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setErrorCode(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setErrorCode(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearErrorCode() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearErrorCode();
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder setErrorCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setErrorCodeBytes(value);
                return this;
            }

            public String getErrorMsg() {
                return ((XpInformationTransferTerminalRequest) this.instance).getErrorMsg();
            }

            public ByteString getErrorMsgBytes() {
                return ((XpInformationTransferTerminalRequest) this.instance).getErrorMsgBytes();
            }

            public XpInformationTransferTerminalRequest.Builder setErrorMsg(String value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setErrorMsg(value);
                return this;
            }

            public XpInformationTransferTerminalRequest.Builder clearErrorMsg() {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).clearErrorMsg();
                return this;
            }

            /**
             * Last of the builder's mutators; like the rest, it returns this so calls can be
             * chained, such as setErrorCode followed by setErrorMsg.
             */
            public XpInformationTransferTerminalRequest.Builder setErrorMsgBytes(ByteString value) {
                this.copyOnWrite();
                ((XpInformationTransferTerminalRequest) this.instance).setErrorMsgBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its builder, so code that only reads fields can
     * accept either. Every String getter has a ByteString twin, while the binary payload has a
     * bytes form only.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public interface XpInformationTransferTerminalRequestOrBuilder extends MessageLiteOrBuilder {
        /**
         * Numeric getters return 0 when the field was absent from the input.
         */
        long getRequestId();

        long getSessionId();

        int getVersion();

        String getXpProductKey();

        ByteString getXpProductKeyBytes();

        String getXpDeviceName();

        ByteString getXpDeviceNameBytes();

        String getMethod();

        ByteString getMethodBytes();

        long getTimeStamp();

        String getHeaders();

        ByteString getHeadersBytes();

        String getPayload();

        ByteString getPayloadBytes();

        /**
         * Bytes-only field with no String form, since its content need not be text.
         */
        ByteString getBpayload();

        String getSrcXpId();

        ByteString getSrcXpIdBytes();

        String getDstXpId();

        ByteString getDstXpIdBytes();

        /**
         * Returns false both when the field was sent as false and when it was absent.
         */
        boolean getSuccess();

        String getTraceId();

        ByteString getTraceIdBytes();

        String getErrorCode();

        ByteString getErrorCodeBytes();

        String getErrorMsg();

        ByteString getErrorMsgBytes();
    }
}
