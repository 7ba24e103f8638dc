/*
 * Defines a protocol-buffer lite message, XpInformationTransferServerRequest, that carries sixteen
 * scalar fields (three unsigned longs, one int, one boolean, ten UTF-8 strings and one raw byte
 * payload), together with its Builder and a read-only interface that both implement. Callers
 * assemble a message through newBuilder() and the Builder's chained setters; each setter calls
 * copyOnWrite and then the message's private setter. getSerializedSize and writeTo serialize the
 * message and emit only fields that hold a non-default value. Parsing enters through the static
 * parseFrom and parseDelimitedFrom overloads, which hand DEFAULT_INSTANCE to the protobuf runtime,
 * and the runtime calls back into dynamicMethod to create instances, read tagged fields from a
 * stream and obtain the shared parser. DEFAULT_INSTANCE is frozen in the static initializer and is
 * the template for builders, for parsing and for the clear methods.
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

/**
 * Outer holder that only groups the message, its builder and its accessor interface; nothing shown
 * here reads the annotation, which records bundle metadata.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public final class XpInformationTransferPB {
    /**
     * Private and empty, so the holder is never instantiated; everything it offers is a nested
     * static type or a static method.
     */
    private XpInformationTransferPB() {
    }

    /**
     * Leaves the registry untouched, because no extensions are declared here and there is nothing
     * to add.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Request message that stays fixed once built. Its fields change only through the private
     * setters, which the Builder reaches after copyOnWrite, and through dynamicMethod while
     * parsing or merging.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
    public static final class XpInformationTransferServerRequest extends GeneratedMessageLite<XpInformationTransferServerRequest, XpInformationTransferServerRequest.Builder> implements XpInformationTransferServerRequestOrBuilder {
        /**
         * Shared empty instance in which every field holds its zero or empty default. The static
         * block at the bottom freezes it, and builders, parsers and the clear methods all read
         * from it, so it must not change after that block runs.
         */
        private static final XpInformationTransferServerRequest DEFAULT_INSTANCE = new XpInformationTransferServerRequest();
        /**
         * Field numbers as they appear on the wire. They are declared alphabetically, not in
         * numeric order. writeTo, getSerializedSize and the parse switch use literal numbers, so
         * changing a constant here does not change the encoding.
         */
        public static final int BPAYLOAD_FIELD_NUMBER = 10;
        public static final int DST_XP_ID_FIELD_NUMBER = 12;
        public static final int ERROR_CODE_FIELD_NUMBER = 15;
        public static final int ERROR_MSG_FIELD_NUMBER = 16;
        public static final int HEADERS_FIELD_NUMBER = 8;
        public static final int METHOD_FIELD_NUMBER = 6;
        /**
         * Lazily built parser shared by all threads; it is volatile so the double-checked creation
         * in the GET_PARSER case publishes a fully constructed object.
         */
        private static volatile Parser<XpInformationTransferServerRequest> PARSER = null;
        public static final int PAYLOAD_FIELD_NUMBER = 9;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        public static final int SESSION_ID_FIELD_NUMBER = 2;
        public static final int SRC_XP_ID_FIELD_NUMBER = 11;
        public static final int SUCCESS_FIELD_NUMBER = 13;
        public static final int TIME_STAMP_FIELD_NUMBER = 7;
        public static final int TRACE_ID_FIELD_NUMBER = 14;
        public static final int VERSION_FIELD_NUMBER = 3;
        public static final int XP_DEVICE_NAME_FIELD_NUMBER = 5;
        public static final int XP_PRODUCT_KEY_FIELD_NUMBER = 4;
        /**
         * Raw bytes for field 10. It starts as the shared empty ByteString, so a read before any
         * set never sees null.
         */
        private ByteString bpayload_ = ByteString.EMPTY;
        /**
         * String fields start as the empty string, which is also the proto3 default; an empty
         * value counts as unset and is skipped when writing.
         */
        private String dstXpId_ = "";
        private String errorCode_ = "";
        private String errorMsg_ = "";
        private String headers_ = "";
        private String method_ = "";
        private String payload_ = "";
        /**
         * Numeric fields rely on Java's zero defaults; zero means unset and is never written.
         */
        private long requestId_;
        private long sessionId_;
        private String srcXpId_ = "";
        /**
         * Defaults to false; only true is ever written.
         */
        private boolean success_;
        private long timeStamp_;
        private String traceId_ = "";
        private int version_;
        private String xpDeviceName_ = "";
        private String xpProductKey_ = "";

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, from NEW_MUTABLE_INSTANCE in
         * dynamicMethod, or from the parser.
         */
        private XpInformationTransferServerRequest() {
        }

        /**
         * Returns the stored value, which is 0 when the field was never set or was absent from
         * parsed input; 0 and absent cannot be told apart.
         */
        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public long getRequestId() {
            return this.requestId_;
        }

        /**
         * Reached only from Builder.setRequestId after copyOnWrite. Any long is accepted; a
         * negative value is written as an unsigned 64-bit varint and takes ten bytes.
         */
        private void setRequestId(long value) {
            this.requestId_ = value;
        }

        /**
         * Restores 0, which makes writeTo skip field 1 again.
         */
        private void clearRequestId() {
            this.requestId_ = 0L;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public long getSessionId() {
            return this.sessionId_;
        }

        /**
         * Follows the same rules as requestId: field 2, unsigned 64-bit varint, and 0 means unset.
         */
        private void setSessionId(long value) {
            this.sessionId_ = value;
        }

        private void clearSessionId() {
            this.sessionId_ = 0L;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public int getVersion() {
            return this.version_;
        }

        /**
         * Field 3 is written as a signed 32-bit varint. A negative version such as -1 is
         * sign-extended and costs ten value bytes plus the key, while 1 costs two bytes in total.
         */
        private void setVersion(int value) {
            this.version_ = value;
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        /**
         * Returns the stored String itself; the field never holds null because every setter
         * rejects null.
         */
        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getXpProductKey() {
            return this.xpProductKey_;
        }

        /**
         * Encodes the value with copyFromUtf8 on each call, so every call allocates a new
         * ByteString; getXpProductKey avoids that when the text is enough.
         */
        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getXpProductKeyBytes() {
            return ByteString.copyFromUtf8(this.xpProductKey_);
        }

        /**
         * Throws NullPointerException on null instead of storing it, which keeps the isEmpty
         * checks in writeTo and getSerializedSize from failing. An empty string is accepted and
         * has the same effect as clearing the field.
         */
        private void setXpProductKey(String value) {
            if (value != null) {
                this.xpProductKey_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Copies the default instance's value, which is the empty string, since DEFAULT_INSTANCE
         * is frozen before any setter can touch it.
         */
        private void clearXpProductKey() {
            this.xpProductKey_ = getDefaultInstance().getXpProductKey();
        }

        /**
         * Checks the bytes as UTF-8 before anything else, so malformed input throws and leaves the
         * old value unchanged; only then does it decode and store the String. Null throws
         * NullPointerException.
         */
        private void setXpProductKeyBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.xpProductKey_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getXpDeviceName() {
            return this.xpDeviceName_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getXpDeviceNameBytes() {
            return ByteString.copyFromUtf8(this.xpDeviceName_);
        }

        private void setXpDeviceName(String value) {
            if (value != null) {
                this.xpDeviceName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearXpDeviceName() {
            this.xpDeviceName_ = getDefaultInstance().getXpDeviceName();
        }

        /**
         * Follows the same check-then-decode order as setXpProductKeyBytes. The stored value is
         * always a Java String, so getXpDeviceNameBytes encodes it again on each call.
         */
        private void setXpDeviceNameBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.xpDeviceName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getMethod() {
            return this.method_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getMethodBytes() {
            return ByteString.copyFromUtf8(this.method_);
        }

        /**
         * Field 6; it follows the same null rule as the other string setters.
         */
        private void setMethod(String value) {
            if (value != null) {
                this.method_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearMethod() {
            this.method_ = getDefaultInstance().getMethod();
        }

        private void setMethodBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.method_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public long getTimeStamp() {
            return this.timeStamp_;
        }

        /**
         * Field 7, an unsigned 64-bit varint. No unit or epoch is enforced here, and 0 counts as
         * unset and is dropped when writing.
         */
        private void setTimeStamp(long value) {
            this.timeStamp_ = value;
        }

        private void clearTimeStamp() {
            this.timeStamp_ = 0L;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getHeaders() {
            return this.headers_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getHeadersBytes() {
            return ByteString.copyFromUtf8(this.headers_);
        }

        /**
         * Field 8 holds the headers as one String. Any internal format is up to the caller; this
         * setter checks only for null.
         */
        private void setHeaders(String value) {
            if (value != null) {
                this.headers_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearHeaders() {
            this.headers_ = getDefaultInstance().getHeaders();
        }

        private void setHeadersBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.headers_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getPayload() {
            return this.payload_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getPayloadBytes() {
            return ByteString.copyFromUtf8(this.payload_);
        }

        /**
         * Text payload for field 9, kept apart from the binary bpayload_ in field 10; both can be
         * set at once and both are written.
         */
        private void setPayload(String value) {
            if (value != null) {
                this.payload_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPayload() {
            this.payload_ = getDefaultInstance().getPayload();
        }

        private void setPayloadBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.payload_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Returns the stored ByteString directly; unlike the string fields there is no String form
         * and no UTF-8 check.
         */
        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getBpayload() {
            return this.bpayload_;
        }

        /**
         * Accepts any bytes, including data that is not UTF-8, and rejects only null. writeTo
         * skips an empty ByteString just as it skips the default.
         */
        private void setBpayload(ByteString value) {
            if (value != null) {
                this.bpayload_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets the field to the empty ByteString taken from the frozen default instance.
         */
        private void clearBpayload() {
            this.bpayload_ = getDefaultInstance().getBpayload();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getSrcXpId() {
            return this.srcXpId_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getSrcXpIdBytes() {
            return ByteString.copyFromUtf8(this.srcXpId_);
        }

        /**
         * Field 11; it follows the same rules as the other text fields.
         */
        private void setSrcXpId(String value) {
            if (value != null) {
                this.srcXpId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearSrcXpId() {
            this.srcXpId_ = getDefaultInstance().getSrcXpId();
        }

        private void setSrcXpIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.srcXpId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getDstXpId() {
            return this.dstXpId_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getDstXpIdBytes() {
            return ByteString.copyFromUtf8(this.dstXpId_);
        }

        /**
         * Field 12; it follows the same null and UTF-8 rules as srcXpId.
         */
        private void setDstXpId(String value) {
            if (value != null) {
                this.dstXpId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDstXpId() {
            this.dstXpId_ = getDefaultInstance().getDstXpId();
        }

        private void setDstXpIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.dstXpId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public boolean getSuccess() {
            return this.success_;
        }

        /**
         * Field 13. Setting false has the same effect as clearing, since writeTo emits the field
         * only when it is true.
         */
        private void setSuccess(boolean value) {
            this.success_ = value;
        }

        private void clearSuccess() {
            this.success_ = false;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getTraceId() {
            return this.traceId_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getTraceIdBytes() {
            return ByteString.copyFromUtf8(this.traceId_);
        }

        /**
         * Field 14; the value is stored as given with no format check.
         */
        private void setTraceId(String value) {
            if (value != null) {
                this.traceId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTraceId() {
            this.traceId_ = getDefaultInstance().getTraceId();
        }

        private void setTraceIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.traceId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getErrorCode() {
            return this.errorCode_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getErrorCodeBytes() {
            return ByteString.copyFromUtf8(this.errorCode_);
        }

        /**
         * Field 15 is carried as text rather than as a number, so any code format is kept as
         * given.
         */
        private void setErrorCode(String value) {
            if (value != null) {
                this.errorCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearErrorCode() {
            this.errorCode_ = getDefaultInstance().getErrorCode();
        }

        private void setErrorCodeBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.errorCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public String getErrorMsg() {
            return this.errorMsg_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
        public ByteString getErrorMsgBytes() {
            return ByteString.copyFromUtf8(this.errorMsg_);
        }

        /**
         * Field 16 is the only field whose key, 130, does not fit in one varint byte, so its key
         * costs two bytes.
         */
        private void setErrorMsg(String value) {
            if (value != null) {
                this.errorMsg_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearErrorMsg() {
            this.errorMsg_ = getDefaultInstance().getErrorMsg();
        }

        private void setErrorMsgBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.errorMsg_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes the fields in ascending field-number order, skips any that hold their default,
         * and then appends the unknown fields kept from parsing. The bytes written must match
         * getSerializedSize exactly, so any change to a condition here must be mirrored there.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Copies the field to a local so it is read once for both the test and the write.
            long requestId = this.requestId_;
            if (requestId != 0) {
                output.writeUInt64(1, requestId);
            }
            long sessionId = this.sessionId_;
            if (sessionId != 0) {
                output.writeUInt64(2, sessionId);
            }
            int version = this.version_;
            if (version != 0) {
                output.writeInt32(3, version);
            }
            // Tests the field directly and writes through the getter; both refer to the same
            // String.
            if (!this.xpProductKey_.isEmpty()) {
                output.writeString(4, getXpProductKey());
            }
            if (!this.xpDeviceName_.isEmpty()) {
                output.writeString(5, getXpDeviceName());
            }
            if (!this.method_.isEmpty()) {
                output.writeString(6, getMethod());
            }
            long timeStamp = this.timeStamp_;
            if (timeStamp != 0) {
                output.writeUInt64(7, timeStamp);
            }
            if (!this.headers_.isEmpty()) {
                output.writeString(8, getHeaders());
            }
            if (!this.payload_.isEmpty()) {
                output.writeString(9, getPayload());
            }
            // Writes the bytes with a length prefix; an empty ByteString, whether it is the
            // default or not, produces no output.
            if (!this.bpayload_.isEmpty()) {
                output.writeBytes(10, this.bpayload_);
            }
            if (!this.srcXpId_.isEmpty()) {
                output.writeString(11, getSrcXpId());
            }
            if (!this.dstXpId_.isEmpty()) {
                output.writeString(12, getDstXpId());
            }
            // Only true reaches the wire, as the key byte 104 followed by one value byte.
            boolean success = this.success_;
            if (success) {
                output.writeBool(13, success);
            }
            if (!this.traceId_.isEmpty()) {
                output.writeString(14, getTraceId());
            }
            if (!this.errorCode_.isEmpty()) {
                output.writeString(15, getErrorCode());
            }
            if (!this.errorMsg_.isEmpty()) {
                output.writeString(16, getErrorMsg());
            }
            // Writes back the fields that were not recognised during parsing, so they survive a
            // parse-then-write round trip; they always follow the known fields.
            this.unknownFields.writeTo(output);
        }

        /**
         * Computes the exact number of bytes writeTo will produce by applying the same conditions
         * field by field, and caches the total in memoizedSerializedSize.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; any other value is returned from the
            // cache. The cached value reflects the fields as they were at the first call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Example: requestId 1 costs one key byte (tag 8) plus one value byte, 2 bytes. Adding
            // xpProductKey "ab" makes field 4 add key 34, length 2 and two text bytes, 4 more, for
            // 6 bytes before unknown fields.
            long requestId = this.requestId_;
            // Starts at 0, so a message with every field at its default has a size of 0 plus its
            // unknown fields.
            int size2 = 0;
            if (requestId != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, requestId);
            }
            long sessionId = this.sessionId_;
            if (sessionId != 0) {
                size2 += CodedOutputStream.computeUInt64Size(2, sessionId);
            }
            int version = this.version_;
            if (version != 0) {
                size2 += CodedOutputStream.computeInt32Size(3, version);
            }
            if (!this.xpProductKey_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getXpProductKey());
            }
            if (!this.xpDeviceName_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(5, getXpDeviceName());
            }
            if (!this.method_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(6, getMethod());
            }
            long timeStamp = this.timeStamp_;
            if (timeStamp != 0) {
                size2 += CodedOutputStream.computeUInt64Size(7, timeStamp);
            }
            if (!this.headers_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(8, getHeaders());
            }
            if (!this.payload_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(9, getPayload());
            }
            // computeBytesSize counts the key, the length varint and the bytes themselves.
            if (!this.bpayload_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(10, this.bpayload_);
            }
            if (!this.srcXpId_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(11, getSrcXpId());
            }
            if (!this.dstXpId_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(12, getDstXpId());
            }
            // A true flag always costs 2 bytes: key 104 and value 1.
            boolean success = this.success_;
            if (success) {
                size2 += CodedOutputStream.computeBoolSize(13, success);
            }
            if (!this.traceId_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(14, getTraceId());
            }
            if (!this.errorCode_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(15, getErrorCode());
            }
            // Field 16 adds at least 3 bytes: a two-byte key for tag 130 and a one-byte length for
            // short text, plus the text's UTF-8 length.
            if (!this.errorMsg_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(16, getErrorMsg());
            }
            // Unknown fields are counted last, matching their position in writeTo.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as the template.
         * Malformed bytes raise InvalidProtocolBufferException, and fields missing from the input
         * keep their defaults.
         */
        public static XpInformationTransferServerRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed on to MERGE_FROM_STREAM, which throws NullPointerException if it
         * is null.
         */
        public static XpInformationTransferServerRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the whole array as one message with no length prefix in front.
         */
        public static XpInformationTransferServerRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XpInformationTransferServerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads until the stream ends, so the stream must contain only this message;
         * parseDelimitedFrom handles several messages in one stream.
         */
        public static XpInformationTransferServerRequest parseFrom(InputStream input) throws IOException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XpInformationTransferServerRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so messages written with
         * length prefixes can be read one at a time from the same stream; it returns null when the
         * stream is already at its end.
         */
        public static XpInformationTransferServerRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (XpInformationTransferServerRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static XpInformationTransferServerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (XpInformationTransferServerRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream at its current position and consumes fields until tag 0 or
         * an end-group tag.
         */
        public static XpInformationTransferServerRequest parseFrom(CodedInputStream input) throws IOException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XpInformationTransferServerRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads the buffer's remaining bytes as one message.
         */
        public static XpInformationTransferServerRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XpInformationTransferServerRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (XpInformationTransferServerRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Starts a builder that holds a fresh instance with every field at its default; the shared
         * default itself is never modified.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Starts a builder and merges in the fields that are set on prototype; prototype itself is
         * not changed.
         */
        public static Builder newBuilder(XpInformationTransferServerRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Mutable front used to assemble a message. It wraps one instance, and every setter and
         * clear method calls copyOnWrite first, so a message already returned by build() does not
         * change afterwards. Its getters read directly from the wrapped instance.
         */
        @MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
        public static final class Builder extends GeneratedMessageLite.Builder<XpInformationTransferServerRequest, Builder> implements XpInformationTransferServerRequestOrBuilder {
            /**
             * Private, so builders come only from newBuilder or from NEW_BUILDER in dynamicMethod;
             * the parent constructor uses the default instance as its template.
             */
            private Builder() {
                super(XpInformationTransferServerRequest.DEFAULT_INSTANCE);
            }

            /**
             * Reads the current value from the wrapped instance without copying it.
             */
            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public long getRequestId() {
                return ((XpInformationTransferServerRequest) this.instance).getRequestId();
            }

            /**
             * Returns this so calls can be chained, as in
             * newBuilder().setRequestId(1).setSessionId(2).build().
             */
            public Builder setRequestId(long value) {
                // Must run before the change: if build() has already handed out the current
                // instance, it is replaced by a copy, so the earlier message keeps its values.
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearRequestId();
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public long getSessionId() {
                return ((XpInformationTransferServerRequest) this.instance).getSessionId();
            }

            public Builder setSessionId(long value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearSessionId();
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public int getVersion() {
                return ((XpInformationTransferServerRequest) this.instance).getVersion();
            }

            public Builder setVersion(int value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearVersion();
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getXpProductKey() {
                return ((XpInformationTransferServerRequest) this.instance).getXpProductKey();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getXpProductKeyBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getXpProductKeyBytes();
            }

            public Builder setXpProductKey(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setXpProductKey(value);
                return this;
            }

            public Builder clearXpProductKey() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearXpProductKey();
                return this;
            }

            /**
             * Null throws NullPointerException and invalid UTF-8 throws an exception, both after
             * copyOnWrite has run; the builder keeps the values it held before the call.
             */
            public Builder setXpProductKeyBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setXpProductKeyBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getXpDeviceName() {
                return ((XpInformationTransferServerRequest) this.instance).getXpDeviceName();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getXpDeviceNameBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getXpDeviceNameBytes();
            }

            public Builder setXpDeviceName(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setXpDeviceName(value);
                return this;
            }

            public Builder clearXpDeviceName() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearXpDeviceName();
                return this;
            }

            public Builder setXpDeviceNameBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setXpDeviceNameBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getMethod() {
                return ((XpInformationTransferServerRequest) this.instance).getMethod();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getMethodBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getMethodBytes();
            }

            public Builder setMethod(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setMethod(value);
                return this;
            }

            public Builder clearMethod() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearMethod();
                return this;
            }

            public Builder setMethodBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setMethodBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public long getTimeStamp() {
                return ((XpInformationTransferServerRequest) this.instance).getTimeStamp();
            }

            public Builder setTimeStamp(long value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setTimeStamp(value);
                return this;
            }

            public Builder clearTimeStamp() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearTimeStamp();
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getHeaders() {
                return ((XpInformationTransferServerRequest) this.instance).getHeaders();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getHeadersBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getHeadersBytes();
            }

            public Builder setHeaders(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setHeaders(value);
                return this;
            }

            public Builder clearHeaders() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearHeaders();
                return this;
            }

            public Builder setHeadersBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setHeadersBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getPayload() {
                return ((XpInformationTransferServerRequest) this.instance).getPayload();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getPayloadBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getPayloadBytes();
            }

            public Builder setPayload(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setPayload(value);
                return this;
            }

            public Builder clearPayload() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearPayload();
                return this;
            }

            public Builder setPayloadBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setPayloadBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getBpayload() {
                return ((XpInformationTransferServerRequest) this.instance).getBpayload();
            }

            /**
             * Stores the given ByteString as is; ByteString is immutable, so the builder and the
             * caller can share it.
             */
            public Builder setBpayload(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setBpayload(value);
                return this;
            }

            public Builder clearBpayload() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearBpayload();
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getSrcXpId() {
                return ((XpInformationTransferServerRequest) this.instance).getSrcXpId();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getSrcXpIdBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getSrcXpIdBytes();
            }

            public Builder setSrcXpId(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setSrcXpId(value);
                return this;
            }

            public Builder clearSrcXpId() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearSrcXpId();
                return this;
            }

            public Builder setSrcXpIdBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setSrcXpIdBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getDstXpId() {
                return ((XpInformationTransferServerRequest) this.instance).getDstXpId();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getDstXpIdBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getDstXpIdBytes();
            }

            public Builder setDstXpId(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setDstXpId(value);
                return this;
            }

            public Builder clearDstXpId() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearDstXpId();
                return this;
            }

            public Builder setDstXpIdBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setDstXpIdBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public boolean getSuccess() {
                return ((XpInformationTransferServerRequest) this.instance).getSuccess();
            }

            /**
             * Passing false gives the same encoded output as clearSuccess.
             */
            public Builder setSuccess(boolean value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setSuccess(value);
                return this;
            }

            public Builder clearSuccess() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearSuccess();
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getTraceId() {
                return ((XpInformationTransferServerRequest) this.instance).getTraceId();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getTraceIdBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getTraceIdBytes();
            }

            public Builder setTraceId(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setTraceId(value);
                return this;
            }

            public Builder clearTraceId() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearTraceId();
                return this;
            }

            public Builder setTraceIdBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setTraceIdBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getErrorCode() {
                return ((XpInformationTransferServerRequest) this.instance).getErrorCode();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getErrorCodeBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getErrorCodeBytes();
            }

            public Builder setErrorCode(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setErrorCode(value);
                return this;
            }

            public Builder clearErrorCode() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearErrorCode();
                return this;
            }

            public Builder setErrorCodeBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setErrorCodeBytes(value);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public String getErrorMsg() {
                return ((XpInformationTransferServerRequest) this.instance).getErrorMsg();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB.XpInformationTransferServerRequestOrBuilder
            public ByteString getErrorMsgBytes() {
                return ((XpInformationTransferServerRequest) this.instance).getErrorMsgBytes();
            }

            public Builder setErrorMsg(String value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setErrorMsg(value);
                return this;
            }

            public Builder clearErrorMsg() {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).clearErrorMsg();
                return this;
            }

            public Builder setErrorMsgBytes(ByteString value) {
                copyOnWrite();
                ((XpInformationTransferServerRequest) this.instance).setErrorMsgBytes(value);
                return this;
            }
        }

        /**
         * Single entry point the protobuf runtime calls for per-type work: creating instances and
         * builders, visiting fields, parsing a stream, and supplying the default instance or the
         * parser. Cases that break out of the switch reach the final return of DEFAULT_INSTANCE.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Fresh instance with every field at its default, used by the parser and by
                // builders as a writable copy.
                case NEW_MUTABLE_INSTANCE:
                    return new XpInformationTransferServerRequest();
                // Returns a non-null value to report the message as initialized; no field here is
                // required, so every instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There are no repeated or map fields to make read-only, so this case has nothing
                // to do and returns null.
                case MAKE_IMMUTABLE:
                    return null;
                // Creates a builder through its private constructor, which wraps DEFAULT_INSTANCE.
                case NEW_BUILDER:
                    return new Builder();
                // Visits all sixteen fields and passes the visitor both values, each with a flag
                // that says whether it differs from the default; the visitor picks the result,
                // which is how merging and comparison are carried out. The flags must stay in line
                // with the non-default tests in writeTo.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    XpInformationTransferServerRequest other = (XpInformationTransferServerRequest) arg1;
                    // Zero counts as absent, so merging in a message whose requestId is 0 leaves a
                    // non-zero value here in place.
                    this.requestId_ = visitor.visitLong(this.requestId_ != 0L, this.requestId_,
                            other.requestId_ != 0L, other.requestId_);
                    this.sessionId_ = visitor.visitLong(this.sessionId_ != 0L, this.sessionId_,
                            other.sessionId_ != 0L, other.sessionId_);
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_,
                            other.version_ != 0, other.version_);
                    this.xpProductKey_ = visitor.visitString(!this.xpProductKey_.isEmpty(), this.xpProductKey_,
                            !other.xpProductKey_.isEmpty(), other.xpProductKey_);
                    this.xpDeviceName_ = visitor.visitString(!this.xpDeviceName_.isEmpty(), this.xpDeviceName_,
                            !other.xpDeviceName_.isEmpty(), other.xpDeviceName_);
                    this.method_ = visitor.visitString(!this.method_.isEmpty(), this.method_,
                            !other.method_.isEmpty(), other.method_);
                    this.timeStamp_ = visitor.visitLong(this.timeStamp_ != 0L, this.timeStamp_,
                            other.timeStamp_ != 0L, other.timeStamp_);
                    this.headers_ = visitor.visitString(!this.headers_.isEmpty(), this.headers_,
                            !other.headers_.isEmpty(), other.headers_);
                    this.payload_ = visitor.visitString(!this.payload_.isEmpty(), this.payload_,
                            !other.payload_.isEmpty(), other.payload_);
                    this.bpayload_ = visitor.visitByteString(this.bpayload_ != ByteString.EMPTY, this.bpayload_,
                            other.bpayload_ != ByteString.EMPTY, other.bpayload_);
                    this.srcXpId_ = visitor.visitString(!this.srcXpId_.isEmpty(), this.srcXpId_,
                            !other.srcXpId_.isEmpty(), other.srcXpId_);
                    this.dstXpId_ = visitor.visitString(!this.dstXpId_.isEmpty(), this.dstXpId_,
                            !other.dstXpId_.isEmpty(), other.dstXpId_);
                    // For a boolean the value is also its presence flag, so false always counts as
                    // unset.
                    this.success_ = visitor.visitBoolean(this.success_, this.success_,
                            other.success_, other.success_);
                    this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_,
                            !other.traceId_.isEmpty(), other.traceId_);
                    this.errorCode_ = visitor.visitString(!this.errorCode_.isEmpty(), this.errorCode_,
                            !other.errorCode_.isEmpty(), other.errorCode_);
                    this.errorMsg_ = visitor.visitString(!this.errorMsg_.isEmpty(), this.errorMsg_,
                            !other.errorMsg_.isEmpty(), other.errorMsg_);
                    return this;
                }
                // Reads key-value pairs until the input ends and assigns each known field as it
                // arrives. If the same field number occurs twice, the later value overwrites the
                // earlier one, so the last occurrence wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // The registry is required even though no extensions exist; a null registry
                    // stops the method before any byte is read.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag equals field number times 8 plus wire type, where wire type
                            // 0 is a varint and 2 is length-delimited data.
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 = 1*8+0: field 1 as a varint.
                                case 8:
                                    this.requestId_ = input.readUInt64();
                                    break;
                                case 16:
                                    this.sessionId_ = input.readUInt64();
                                    break;
                                // Tag 24 = 3*8+0: field 3 as a varint, decoded as a signed 32-bit
                                // value.
                                case 24:
                                    this.version_ = input.readInt32();
                                    break;
                                // Tag 34 = 4*8+2: a length-delimited string. readStringRequireUtf8
                                // throws InvalidProtocolBufferException on malformed UTF-8, so
                                // invalid text is never stored.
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
                                // Tag 82 = 10*8+2: read as raw bytes with no UTF-8 check.
                                case 82:
                                    this.bpayload_ = input.readBytes();
                                    break;
                                case 90:
                                    this.srcXpId_ = input.readStringRequireUtf8();
                                    break;
                                case 98:
                                    this.dstXpId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 104 = 13*8+0: a varint, and any non-zero value reads as
                                // true.
                                case 104:
                                    this.success_ = input.readBool();
                                    break;
                                case 114:
                                    this.traceId_ = input.readStringRequireUtf8();
                                    break;
                                case 122:
                                    this.errorCode_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 130 = 16*8+2, the only tag here that takes two bytes on the
                                // wire.
                                case 130:
                                    this.errorMsg_ = input.readStringRequireUtf8();
                                    break;
                                // Unrecognised tags, including a known field number that arrives
                                // with a different wire type, are kept in unknownFields.
                                // parseUnknownField returns false on an end-group tag, which also
                                // ends the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in RuntimeException because this method
                            // declares no checked exceptions; the partly filled message is
                            // attached so the runtime can unwrap it and expose what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Any other I/O failure is first turned into an
                            // InvalidProtocolBufferException with the same message and then
                            // wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch and returns DEFAULT_INSTANCE; the parsed values are stored
                    // in this instance, not in the return value.
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the test outside the lock skips locking once the
                    // parser exists, and the test inside the lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (XpInformationTransferServerRequest.class) {
                            if (PARSER == null) {
                                // The parser creates new instances from DEFAULT_INSTANCE and fills
                                // them through MERGE_FROM_STREAM.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Reports the cached initialization state as 1, meaning initialized, which agrees
                // with IS_INITIALIZED.
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                // Nothing needs storing, because every instance counts as initialized.
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                // Any operation not listed above is unsupported for this type.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The returned instance is shared and frozen, and every field reads as its default.
         */
        public static XpInformationTransferServerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same parser object as GET_PARSER, obtained through the default instance.
         */
        public static Parser<XpInformationTransferServerRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Freezes the shared default when the class loads. It runs after DEFAULT_INSTANCE's
            // field initializer, so the instance already exists here.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read either one without
     * knowing which it holds.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
    public interface XpInformationTransferServerRequestOrBuilder extends MessageLiteOrBuilder {
        /**
         * Binary payload; unlike the text fields it has no String form.
         */
        ByteString getBpayload();

        /**
         * Each text field has a String getter and a Bytes getter, and the Bytes form is the UTF-8
         * encoding of the same value.
         */
        String getDstXpId();

        ByteString getDstXpIdBytes();

        String getErrorCode();

        ByteString getErrorCodeBytes();

        String getErrorMsg();

        ByteString getErrorMsgBytes();

        String getHeaders();

        ByteString getHeadersBytes();

        String getMethod();

        ByteString getMethodBytes();

        String getPayload();

        ByteString getPayloadBytes();

        /**
         * The numeric getters return 0 for an unset field.
         */
        long getRequestId();

        long getSessionId();

        String getSrcXpId();

        ByteString getSrcXpIdBytes();

        /**
         * Returns false when the field is unset.
         */
        boolean getSuccess();

        long getTimeStamp();

        String getTraceId();

        ByteString getTraceIdBytes();

        int getVersion();

        String getXpDeviceName();

        ByteString getXpDeviceNameBytes();

        String getXpProductKey();

        ByteString getXpProductKeyBytes();
    }
}
