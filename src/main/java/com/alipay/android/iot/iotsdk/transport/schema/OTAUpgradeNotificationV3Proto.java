/*
 * Defines three nested protobuf-lite message types for an OTA upgrade notification.
 * OTAUpgradeNotificationV3 carries trace, timestamp and flow strings plus a repeated list of
 * OtaInfo entries under field 3. Each OtaInfo carries download, package, timing and prompt fields
 * plus a repeated list of ExtraInfo key/value pairs under field 19. Decoding enters through a
 * static parseFrom overload, which hands the class's frozen DEFAULT_INSTANCE to the protobuf
 * runtime; the runtime then calls dynamicMethod to create a blank instance, fill it tag by tag and
 * freeze its lists. Encoding starts from newBuilder, whose setters call copyOnWrite before the
 * message's private setter, and ends in writeTo and getSerializedSize, which emit only fields that
 * differ from their defaults.
 */
package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
public final class OTAUpgradeNotificationV3Proto {
    /**
     * Holds only nested types and static members, so the private constructor keeps the outer class
     * from being instantiated.
     */
    private OTAUpgradeNotificationV3Proto() {
    }

    /**
     * The body is empty because none of the messages here declare extensions, so calling it leaves
     * the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read side of the top-level notification, implemented by both the message and its Builder so
     * reading code can accept either. Each string field has a String getter and a Bytes getter
     * that returns the same text encoded as UTF-8.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public interface OTAUpgradeNotificationV3OrBuilder extends MessageLiteOrBuilder {
        String getFlowId();

        ByteString getFlowIdBytes();

        OtaInfo getOtaInfo(int i);

        int getOtaInfoCount();

        List<OtaInfo> getOtaInfoList();

        String getTimestamp();

        ByteString getTimestampBytes();

        String getTraceId();

        ByteString getTraceIdBytes();
    }

    /**
     * Read side of one OtaInfo entry, shared by the message and its Builder. Numeric getters
     * return 0 when the field was absent from the parsed bytes, getReset returns false, and string
     * getters return the field's initial value.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public interface OtaInfoOrBuilder extends MessageLiteOrBuilder {
        String getDecryptKey();

        ByteString getDecryptKeyBytes();

        int getDelay();

        String getDigest();

        ByteString getDigestBytes();

        String getDownloadUrl();

        ByteString getDownloadUrlBytes();

        int getExecuteTime();

        ExtraInfo getExtraInfo(int i);

        int getExtraInfoCount();

        List<ExtraInfo> getExtraInfoList();

        String getFullPackDigest();

        ByteString getFullPackDigestBytes();

        String getHeaderKeyValuePairs();

        ByteString getHeaderKeyValuePairsBytes();

        int getIsDiff();

        long getOffset();

        String getOtaInfoType();

        ByteString getOtaInfoTypeBytes();

        long getPackageSize();

        int getPerformMode();

        int getRandomRange();

        boolean getReset();

        String getRunTime();

        ByteString getRunTimeBytes();

        String getSignature();

        ByteString getSignatureBytes();

        int getSilentType();

        String getTargetId();

        ByteString getTargetIdBytes();

        String getTaskId();

        ByteString getTaskIdBytes();

        String getTipsText();

        ByteString getTipsTextBytes();

        String getTipsTitle();

        ByteString getTipsTitleBytes();

        int getUpgradeTiming();

        String getVersion();

        ByteString getVersionBytes();
    }

    /**
     * Read side of one key/value pair held in OtaInfo's repeated extraInfo field.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public interface ExtraInfoOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        ByteString getKeyBytes();

        String getValue();

        ByteString getValueBytes();
    }

    /**
     * A single key/value pair of strings, key as field 1 and value as field 2, nested inside
     * OtaInfo. Both start empty and stay off the wire while empty, so an encoded pair with neither
     * set takes zero bytes of its own.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class ExtraInfo extends GeneratedMessageLite<ExtraInfo, ExtraInfo.Builder> implements ExtraInfoOrBuilder {
        /**
         * Shared frozen instance with every field at its default, created in the static block.
         * Parsers, builders and the clear methods all start from it.
         */
        private static final ExtraInfo DEFAULT_INSTANCE;
        public static final int KEY_FIELD_NUMBER = 1;
        /**
         * Created lazily in the GET_PARSER branch of dynamicMethod. It is volatile so the
         * double-checked locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<ExtraInfo> PARSER = null;
        public static final int VALUE_FIELD_NUMBER = 2;
        /**
         * Never null: every setter rejects null before assigning, and parsing only assigns strings
         * read from the stream.
         */
        private String key_ = "";
        private String value_ = "";

        private ExtraInfo() {
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        @Override
        public ByteString getKeyBytes() {
            // Builds a new ByteString from the stored String on each call, so repeated calls
            // re-encode the text. A key of "ab" yields the two bytes 0x61 and 0x62.
            return ByteString.copyFromUtf8(this.key_);
        }

        /**
         * Private because built messages are shared; only Builder.setKey reaches it, after
         * copyOnWrite has given the builder its own instance. A null value throws
         * NullPointerException before the field changes.
         */
        private void setKey(String value) {
            Objects.requireNonNull(value);
            this.key_ = value;
        }

        /**
         * Resets to the default instance's key, which makes writeTo skip field 1 again.
         */
        private void clearKey() {
            this.key_ = getDefaultInstance().getKey();
        }

        /**
         * Bytes that are not valid UTF-8 are rejected by the runtime check with
         * IllegalArgumentException, and the field is left unchanged. Only text that re-encodes to
         * the same bytes is stored.
         */
        private void setKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.key_ = value.toStringUtf8();
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        private void setValue(String value) {
            Objects.requireNonNull(value);
            this.value_ = value;
        }

        private void clearValue() {
            this.value_ = getDefaultInstance().getValue();
        }

        private void setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.value_ = value.toStringUtf8();
        }

        /**
         * Writes fields in ascending field-number order and leaves out any that are empty, because
         * a reader treats an absent string as empty anyway. The unknownFields collected during
         * parsing are appended so they survive a parse-and-write round trip. For key "id" and an
         * empty value the output is 4 bytes: tag 10, length 2, then the two characters.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.key_.isEmpty()) {
                output.writeString(1, getKey());
            }
            if (!this.value_.isEmpty()) {
                output.writeString(2, getValue());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The runtime base class starts memoizedSerializedSize at -1. The first call computes
            // the size and stores it on this instance, and later calls return the stored value
            // without reading the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.key_.isEmpty()) {
                // computeStringSize counts the tag byte, the varint length and the UTF-8 bytes. A
                // 2-character ASCII key therefore gives 1 + 1 + 2 = 4, matching what writeTo
                // emits.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getKey());
            }
            if (!this.value_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getValue());
            }
            // This total must match writeTo exactly, unknown fields included, because length
            // prefixes for nested and delimited messages are written from this value before the
            // bytes themselves.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Each parseFrom overload parses one complete message from its source through
         * DEFAULT_INSTANCE's parser and throws InvalidProtocolBufferException on malformed input.
         * The registry variants pass the registry along even though no extensions exist here.
         */
        public static ExtraInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExtraInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExtraInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExtraInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExtraInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExtraInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ExtraInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages share one stream. At end of stream it returns null instead of throwing.
         */
        public static ExtraInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ExtraInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ExtraInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ExtraInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder whose starting state comes from the default instance. Setting fields
         * on it never touches DEFAULT_INSTANCE, because each setter runs copyOnWrite first.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Starts a Builder holding the prototype's field values; later setter calls change the
         * builder's copy, not the prototype.
         */
        public static Builder newBuilder(ExtraInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Mutable front end for ExtraInfo. Getters read the builder's current instance, and each
         * setter or clear method calls copyOnWrite first, so a message already returned by build
         * stays unchanged when the builder is reused.
         */
        @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<ExtraInfo, Builder> implements ExtraInfoOrBuilder {
            private Builder() {
                // Passes the default instance to the base class, which uses it as the template for
                // this builder's state.
                super(ExtraInfo.DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return this.instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return this.instance.getKeyBytes();
            }

            /**
             * Returns this builder so calls can be chained. A null value throws from the message's
             * setKey after copyOnWrite has already run, and the key keeps its earlier value.
             */
            public Builder setKey(String value) {
                copyOnWrite();
                ((ExtraInfo) this.instance).setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                ((ExtraInfo) this.instance).clearKey();
                return this;
            }

            /**
             * Delegates the UTF-8 check to the message's setKeyBytes, so invalid bytes fail here
             * with the same IllegalArgumentException.
             */
            public Builder setKeyBytes(ByteString value) {
                copyOnWrite();
                ((ExtraInfo) this.instance).setKeyBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                return this.instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return this.instance.getValueBytes();
            }

            /**
             * Same pattern as setKey, applied to field 2; chaining works the same way.
             */
            public Builder setValue(String value) {
                copyOnWrite();
                ((ExtraInfo) this.instance).setValue(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((ExtraInfo) this.instance).clearValue();
                return this;
            }

            public Builder setValueBytes(ByteString value) {
                copyOnWrite();
                ((ExtraInfo) this.instance).setValueBytes(value);
                return this;
            }
        }

        /**
         * Single entry point the protobuf-lite runtime calls for every type-specific operation.
         * The method argument chooses the branch, and arg0 and arg1 carry that branch's inputs.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Used by parsing and by builders to obtain a blank mutable instance to fill.
                case NEW_MUTABLE_INSTANCE:
                    return new ExtraInfo();
                // Any non-null result counts as initialized, so every ExtraInfo passes this check
                // without looking at its fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing needs freezing: both fields hold immutable Strings and there is no list.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares field by field with another ExtraInfo; each visitString call
                // gets a has-flag that is true when that side's string is non-empty. With the
                // merge visitor, this.key_ "a" and other.key_ "b" gives "b", while an empty
                // other.key_ keeps "a".
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ExtraInfo other = (ExtraInfo) arg1;
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                    return this;
                // Reads tags until the input ends. A tag packs field number and wire type as
                // (field << 3) | type, so 10 is field 1 and 18 is field 2, both length-delimited.
                // If a tag occurs twice, the later value overwrites the earlier one.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // A null registry fails here with NullPointerException before any bytes are
                    // read.
                    Objects.requireNonNull(extensionRegistryLite);
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at the end of the input, which ends the loop
                            // normally.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.key_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.value_ = input.readStringRequireUtf8();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Exceptions are wrapped in RuntimeException carrying this partially
                            // filled message. The runtime's parse entry points unwrap them back
                            // into InvalidProtocolBufferException for the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are first converted to
                            // InvalidProtocolBufferException with the same message, so callers see
                            // one exception type for both cases.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch and reaches the shared return of DEFAULT_INSTANCE below,
                    // which is also the answer for GET_DEFAULT_INSTANCE.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking: the unsynchronized read avoids taking the lock once the
                // parser exists. The second read inside the lock stops two racing threads from
                // each creating a parser.
                case GET_PARSER:
                    Parser<ExtraInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ExtraInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                // Returns 1 on every call, so the memoized initialized state is always true and
                // the SET case below has nothing to record.
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                // Any method value not listed above is unsupported by this message and throws.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once when the class loads. The default instance is assigned to DEFAULT_INSTANCE
            // and then frozen through makeImmutable, which reaches the MAKE_IMMUTABLE branch of
            // dynamicMethod.
            ExtraInfo defaultInstance = new ExtraInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static ExtraInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser cached by the GET_PARSER branch; OtaInfo's stream merge reads each
         * nested ExtraInfo entry through it.
         */
        public static Parser<ExtraInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * One upgrade entry of the notification, with 24 fields numbered 1 to 24: 13 strings, seven
     * int32 values, one boolean, two unsigned 64-bit values and the repeated ExtraInfo list. Any
     * field left at its default is omitted from the encoding and reads back as that default.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class OtaInfo extends GeneratedMessageLite<OtaInfo, OtaInfo.Builder> implements OtaInfoOrBuilder {
        private static final OtaInfo DEFAULT_INSTANCE;
        /**
         * These constants are the field numbers used on the wire. The case labels in
         * MERGE_FROM_STREAM are these numbers shifted left by three plus the wire type, so
         * DELAY_FIELD_NUMBER 10 becomes tag 80.
         */
        public static final int DECRYPTKEY_FIELD_NUMBER = 6;
        public static final int DELAY_FIELD_NUMBER = 10;
        public static final int DIGEST_FIELD_NUMBER = 7;
        public static final int DOWNLOADURL_FIELD_NUMBER = 3;
        public static final int EXECUTETIME_FIELD_NUMBER = 18;
        public static final int EXTRAINFO_FIELD_NUMBER = 19;
        public static final int FULLPACKDIGEST_FIELD_NUMBER = 22;
        public static final int HEADERKEYVALUEPAIRS_FIELD_NUMBER = 24;
        public static final int ISDIFF_FIELD_NUMBER = 21;
        public static final int OFFSET_FIELD_NUMBER = 23;
        public static final int OTAINFOTYPE_FIELD_NUMBER = 17;
        public static final int PACKAGESIZE_FIELD_NUMBER = 4;
        private static volatile Parser<OtaInfo> PARSER = null;
        public static final int PERFORMMODE_FIELD_NUMBER = 13;
        public static final int RANDOMRANGE_FIELD_NUMBER = 11;
        public static final int RESET_FIELD_NUMBER = 9;
        public static final int RUNTIME_FIELD_NUMBER = 20;
        public static final int SIGNATURE_FIELD_NUMBER = 8;
        public static final int SILENTTYPE_FIELD_NUMBER = 12;
        public static final int TARGETID_FIELD_NUMBER = 1;
        public static final int TASKID_FIELD_NUMBER = 2;
        public static final int TIPSTEXT_FIELD_NUMBER = 15;
        public static final int TIPSTITLE_FIELD_NUMBER = 14;
        public static final int UPGRADETIMING_FIELD_NUMBER = 16;
        public static final int VERSION_FIELD_NUMBER = 5;
        private int bitField0_;
        private int delay_;
        private int executeTime_;
        private int isDiff_;
        private long offset_;
        private long packageSize_;
        private int performMode_;
        private int randomRange_;
        private boolean reset_;
        private int silentType_;
        private int upgradeTiming_;
        private String targetId_ = "";
        private String taskId_ = "";
        private String downloadUrl_ = "";
        private String version_ = "";
        private String decryptKey_ = "";
        private String digest_ = "";
        private String signature_ = "";
        private String tipsTitle_ = "";
        private String tipsText_ = "";
        private String otaInfoType_ = "";
        /**
         * Starts as the shared empty list, which cannot be modified. ensureExtraInfoIsMutable
         * swaps in a modifiable copy before the first change.
         */
        private Internal.ProtobufList<ExtraInfo> extraInfo_ = emptyProtobufList();
        private String runTime_ = "";
        private String fullPackDigest_ = "";
        private String headerKeyValuePairs_ = "";

        private OtaInfo() {
        }

        /**
         * Field 1, written under tag byte 10 when non-empty.
         */
        @Override
        public String getTargetId() {
            return this.targetId_;
        }

        @Override
        public ByteString getTargetIdBytes() {
            return ByteString.copyFromUtf8(this.targetId_);
        }

        private void setTargetId(String value) {
            Objects.requireNonNull(value);
            this.targetId_ = value;
        }

        private void clearTargetId() {
            this.targetId_ = getDefaultInstance().getTargetId();
        }

        private void setTargetIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.targetId_ = value.toStringUtf8();
        }

        /**
         * Field 2, tag byte 18. Like every string here it is dropped from the encoding while
         * empty, so after parsing an empty task id cannot be told apart from a missing one.
         */
        @Override
        public String getTaskId() {
            return this.taskId_;
        }

        @Override
        public ByteString getTaskIdBytes() {
            return ByteString.copyFromUtf8(this.taskId_);
        }

        private void setTaskId(String value) {
            Objects.requireNonNull(value);
            this.taskId_ = value;
        }

        private void clearTaskId() {
            this.taskId_ = getDefaultInstance().getTaskId();
        }

        private void setTaskIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.taskId_ = value.toStringUtf8();
        }

        /**
         * Field 3, tag byte 26. The text is stored exactly as given; this class does no URL
         * validation.
         */
        @Override
        public String getDownloadUrl() {
            return this.downloadUrl_;
        }

        @Override
        public ByteString getDownloadUrlBytes() {
            return ByteString.copyFromUtf8(this.downloadUrl_);
        }

        private void setDownloadUrl(String value) {
            Objects.requireNonNull(value);
            this.downloadUrl_ = value;
        }

        private void clearDownloadUrl() {
            this.downloadUrl_ = getDefaultInstance().getDownloadUrl();
        }

        private void setDownloadUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.downloadUrl_ = value.toStringUtf8();
        }

        /**
         * Held as a Java long but encoded as unsigned 64-bit. A negative value is written as its
         * two's-complement bit pattern and takes 10 bytes on the wire.
         */
        @Override
        public long getPackageSize() {
            return this.packageSize_;
        }

        private void setPackageSize(long value) {
            this.packageSize_ = value;
        }

        private void clearPackageSize() {
            this.packageSize_ = 0;
        }

        /**
         * Field 5, tag byte 42, stored and encoded as plain text with no format check in this
         * class.
         */
        @Override
        public String getVersion() {
            return this.version_;
        }

        @Override
        public ByteString getVersionBytes() {
            return ByteString.copyFromUtf8(this.version_);
        }

        private void setVersion(String value) {
            Objects.requireNonNull(value);
            this.version_ = value;
        }

        private void clearVersion() {
            this.version_ = getDefaultInstance().getVersion();
        }

        private void setVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.version_ = value.toStringUtf8();
        }

        /**
         * Field 6, tag byte 50. It is held as an ordinary String and encoded like any other text
         * field.
         */
        @Override
        public String getDecryptKey() {
            return this.decryptKey_;
        }

        @Override
        public ByteString getDecryptKeyBytes() {
            return ByteString.copyFromUtf8(this.decryptKey_);
        }

        private void setDecryptKey(String value) {
            Objects.requireNonNull(value);
            this.decryptKey_ = value;
        }

        private void clearDecryptKey() {
            this.decryptKey_ = getDefaultInstance().getDecryptKey();
        }

        private void setDecryptKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.decryptKey_ = value.toStringUtf8();
        }

        /**
         * Field 7, tag byte 58. This class does not compute or check any digest; it only carries
         * the text.
         */
        @Override
        public String getDigest() {
            return this.digest_;
        }

        @Override
        public ByteString getDigestBytes() {
            return ByteString.copyFromUtf8(this.digest_);
        }

        private void setDigest(String value) {
            Objects.requireNonNull(value);
            this.digest_ = value;
        }

        private void clearDigest() {
            this.digest_ = getDefaultInstance().getDigest();
        }

        private void setDigestBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.digest_ = value.toStringUtf8();
        }

        /**
         * Field 8, tag byte 66, carried as text with no verification in this class.
         */
        @Override
        public String getSignature() {
            return this.signature_;
        }

        @Override
        public ByteString getSignatureBytes() {
            return ByteString.copyFromUtf8(this.signature_);
        }

        private void setSignature(String value) {
            Objects.requireNonNull(value);
            this.signature_ = value;
        }

        private void clearSignature() {
            this.signature_ = getDefaultInstance().getSignature();
        }

        private void setSignatureBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.signature_ = value.toStringUtf8();
        }

        /**
         * Defaults to false, and false is never written. A parsed message without field 9
         * therefore looks the same as one with field 9 set to false.
         */
        @Override
        public boolean getReset() {
            return this.reset_;
        }

        private void setReset(boolean value) {
            this.reset_ = value;
        }

        private void clearReset() {
            this.reset_ = false;
        }

        /**
         * Field 10, tag byte 80. Like the other int32 fields here, it is stored as given with no
         * range check, and 0 is left off the wire.
         */
        @Override
        public int getDelay() {
            return this.delay_;
        }

        private void setDelay(int value) {
            this.delay_ = value;
        }

        private void clearDelay() {
            this.delay_ = 0;
        }

        /**
         * Field 11, tag byte 88, encoded as an int32 varint.
         */
        @Override
        public int getRandomRange() {
            return this.randomRange_;
        }

        private void setRandomRange(int value) {
            this.randomRange_ = value;
        }

        private void clearRandomRange() {
            this.randomRange_ = 0;
        }

        /**
         * Field 12, tag byte 96. Any int value is accepted; no set of allowed codes is enforced
         * here.
         */
        @Override
        public int getSilentType() {
            return this.silentType_;
        }

        private void setSilentType(int value) {
            this.silentType_ = value;
        }

        private void clearSilentType() {
            this.silentType_ = 0;
        }

        /**
         * Field 13, tag byte 104, stored without validation.
         */
        @Override
        public int getPerformMode() {
            return this.performMode_;
        }

        private void setPerformMode(int value) {
            this.performMode_ = value;
        }

        private void clearPerformMode() {
            this.performMode_ = 0;
        }

        /**
         * Field 14, tag byte 114, held as plain text.
         */
        @Override
        public String getTipsTitle() {
            return this.tipsTitle_;
        }

        @Override
        public ByteString getTipsTitleBytes() {
            return ByteString.copyFromUtf8(this.tipsTitle_);
        }

        private void setTipsTitle(String value) {
            Objects.requireNonNull(value);
            this.tipsTitle_ = value;
        }

        private void clearTipsTitle() {
            this.tipsTitle_ = getDefaultInstance().getTipsTitle();
        }

        private void setTipsTitleBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.tipsTitle_ = value.toStringUtf8();
        }

        /**
         * Field 15, tag byte 122.
         */
        @Override
        public String getTipsText() {
            return this.tipsText_;
        }

        @Override
        public ByteString getTipsTextBytes() {
            return ByteString.copyFromUtf8(this.tipsText_);
        }

        private void setTipsText(String value) {
            Objects.requireNonNull(value);
            this.tipsText_ = value;
        }

        private void clearTipsText() {
            this.tipsText_ = getDefaultInstance().getTipsText();
        }

        private void setTipsTextBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.tipsText_ = value.toStringUtf8();
        }

        /**
         * Field 16 is the first whose tag needs two varint bytes, because 16 << 3 = 128 no longer
         * fits in seven bits.
         */
        @Override
        public int getUpgradeTiming() {
            return this.upgradeTiming_;
        }

        private void setUpgradeTiming(int value) {
            this.upgradeTiming_ = value;
        }

        private void clearUpgradeTiming() {
            this.upgradeTiming_ = 0;
        }

        /**
         * Field 17, tag 138, also a two-byte tag.
         */
        @Override
        public String getOtaInfoType() {
            return this.otaInfoType_;
        }

        @Override
        public ByteString getOtaInfoTypeBytes() {
            return ByteString.copyFromUtf8(this.otaInfoType_);
        }

        private void setOtaInfoType(String value) {
            Objects.requireNonNull(value);
            this.otaInfoType_ = value;
        }

        private void clearOtaInfoType() {
            this.otaInfoType_ = getDefaultInstance().getOtaInfoType();
        }

        private void setOtaInfoTypeBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.otaInfoType_ = value.toStringUtf8();
        }

        /**
         * Field 18, tag 144, an int32 with no unit or range enforced here.
         */
        @Override
        public int getExecuteTime() {
            return this.executeTime_;
        }

        private void setExecuteTime(int value) {
            this.executeTime_ = value;
        }

        private void clearExecuteTime() {
            this.executeTime_ = 0;
        }

        /**
         * Returns the backing list itself, not a copy. On a built or parsed message MAKE_IMMUTABLE
         * has frozen it, so trying to modify the returned list throws
         * UnsupportedOperationException.
         */
        @Override
        public List<ExtraInfo> getExtraInfoList() {
            return this.extraInfo_;
        }

        /**
         * The same list, typed as the read-only interface so callers can handle entries the same
         * way as builders.
         */
        public List<? extends ExtraInfoOrBuilder> getExtraInfoOrBuilderList() {
            return this.extraInfo_;
        }

        @Override
        public int getExtraInfoCount() {
            return this.extraInfo_.size();
        }

        /**
         * Plain list lookup: an index outside 0 to getExtraInfoCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public ExtraInfo getExtraInfo(int index) {
            return this.extraInfo_.get(index);
        }

        public ExtraInfoOrBuilder getExtraInfoOrBuilder(int index) {
            return this.extraInfo_.get(index);
        }

        /**
         * The list may be the shared empty list or one frozen by makeImmutable. mutableCopy
         * replaces it with a modifiable copy and leaves the shared list untouched. Every list
         * mutator below except clearExtraInfo calls this first.
         */
        private void ensureExtraInfoIsMutable() {
            if (!this.extraInfo_.isModifiable()) {
                this.extraInfo_ = GeneratedMessageLite.mutableCopy(this.extraInfo_);
            }
        }

        /**
         * Replaces an existing entry only; the list never grows here, so index must already be in
         * range.
         */
        private void setExtraInfo(int index, ExtraInfo value) {
            Objects.requireNonNull(value);
            ensureExtraInfoIsMutable();
            this.extraInfo_.set(index, value);
        }

        /**
         * Builds the given builder at once, so later changes to that builder do not reach this
         * list.
         */
        private void setExtraInfo(int index, ExtraInfo.Builder builderForValue) {
            ensureExtraInfoIsMutable();
            this.extraInfo_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end; the same ExtraInfo may be added more than once, and each copy is
         * written as its own field 19 entry.
         */
        private void addExtraInfo(ExtraInfo value) {
            Objects.requireNonNull(value);
            ensureExtraInfoIsMutable();
            this.extraInfo_.add(value);
        }

        /**
         * Inserts before the given position and shifts later entries up. Index may equal the
         * current size, which appends.
         */
        private void addExtraInfo(int index, ExtraInfo value) {
            Objects.requireNonNull(value);
            ensureExtraInfoIsMutable();
            this.extraInfo_.add(index, value);
        }

        private void addExtraInfo(ExtraInfo.Builder builderForValue) {
            ensureExtraInfoIsMutable();
            this.extraInfo_.add(builderForValue.build());
        }

        private void addExtraInfo(int index, ExtraInfo.Builder builderForValue) {
            ensureExtraInfoIsMutable();
            this.extraInfo_.add(index, builderForValue.build());
        }

        /**
         * AbstractMessageLite.addAll adds the elements of values in iteration order. A null
         * element makes it throw NullPointerException.
         */
        private void addAllExtraInfo(Iterable<? extends ExtraInfo> values) {
            ensureExtraInfoIsMutable();
            AbstractMessageLite.addAll(values, this.extraInfo_);
        }

        /**
         * Replaces the list reference rather than emptying it, so a list other instances may share
         * is not modified.
         */
        private void clearExtraInfo() {
            this.extraInfo_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Shifts later entries down by one; an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        private void removeExtraInfo(int index) {
            ensureExtraInfoIsMutable();
            this.extraInfo_.remove(index);
        }

        /**
         * Field 20, tag 162, a string field carried as plain text.
         */
        @Override
        public String getRunTime() {
            return this.runTime_;
        }

        @Override
        public ByteString getRunTimeBytes() {
            return ByteString.copyFromUtf8(this.runTime_);
        }

        private void setRunTime(String value) {
            Objects.requireNonNull(value);
            this.runTime_ = value;
        }

        private void clearRunTime() {
            this.runTime_ = getDefaultInstance().getRunTime();
        }

        private void setRunTimeBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.runTime_ = value.toStringUtf8();
        }

        /**
         * Field 21 is an int32 rather than a boolean, so any value passes through unchanged; tag
         * 168.
         */
        @Override
        public int getIsDiff() {
            return this.isDiff_;
        }

        private void setIsDiff(int value) {
            this.isDiff_ = value;
        }

        private void clearIsDiff() {
            this.isDiff_ = 0;
        }

        /**
         * Field 22, tag 178, carried as text only.
         */
        @Override
        public String getFullPackDigest() {
            return this.fullPackDigest_;
        }

        @Override
        public ByteString getFullPackDigestBytes() {
            return ByteString.copyFromUtf8(this.fullPackDigest_);
        }

        private void setFullPackDigest(String value) {
            Objects.requireNonNull(value);
            this.fullPackDigest_ = value;
        }

        private void clearFullPackDigest() {
            this.fullPackDigest_ = getDefaultInstance().getFullPackDigest();
        }

        private void setFullPackDigestBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.fullPackDigest_ = value.toStringUtf8();
        }

        /**
         * Field 23, tag 184, encoded as unsigned 64-bit like packageSize.
         */
        @Override
        public long getOffset() {
            return this.offset_;
        }

        private void setOffset(long value) {
            this.offset_ = value;
        }

        private void clearOffset() {
            this.offset_ = 0;
        }

        /**
         * Field 24, tag 194, held as one string. This class does not split it into pairs.
         */
        @Override
        public String getHeaderKeyValuePairs() {
            return this.headerKeyValuePairs_;
        }

        @Override
        public ByteString getHeaderKeyValuePairsBytes() {
            return ByteString.copyFromUtf8(this.headerKeyValuePairs_);
        }

        private void setHeaderKeyValuePairs(String value) {
            Objects.requireNonNull(value);
            this.headerKeyValuePairs_ = value;
        }

        private void clearHeaderKeyValuePairs() {
            this.headerKeyValuePairs_ = getDefaultInstance().getHeaderKeyValuePairs();
        }

        private void setHeaderKeyValuePairsBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.headerKeyValuePairs_ = value.toStringUtf8();
        }

        /**
         * Emits fields in field-number order, 1 through 24, each only when non-default. Entries of
         * extraInfo are written one by one as nested messages under field 19, each with its own
         * length prefix. The order and the skip conditions must stay aligned with
         * getSerializedSize, which computes the same total separately.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.targetId_.isEmpty()) {
                output.writeString(1, getTargetId());
            }
            if (!this.taskId_.isEmpty()) {
                output.writeString(2, getTaskId());
            }
            if (!this.downloadUrl_.isEmpty()) {
                output.writeString(3, getDownloadUrl());
            }
            // Copies the field to a local so it is read once. A zero packageSize is omitted, and a
            // reader that finds field 4 missing returns 0.
            long j = this.packageSize_;
            if (j != 0) {
                output.writeUInt64(4, j);
            }
            if (!this.version_.isEmpty()) {
                output.writeString(5, getVersion());
            }
            if (!this.decryptKey_.isEmpty()) {
                output.writeString(6, getDecryptKey());
            }
            if (!this.digest_.isEmpty()) {
                output.writeString(7, getDigest());
            }
            if (!this.signature_.isEmpty()) {
                output.writeString(8, getSignature());
            }
            // Only true is written; false costs nothing on the wire.
            boolean z = this.reset_;
            if (z) {
                output.writeBool(9, z);
            }
            // For delay = 5 this writes tag byte 80, then varint 5, 2 bytes in all. A negative
            // int32 is sign-extended to 64 bits and takes 10 bytes of value.
            int i = this.delay_;
            if (i != 0) {
                output.writeInt32(10, i);
            }
            int i2 = this.randomRange_;
            if (i2 != 0) {
                output.writeInt32(11, i2);
            }
            int i3 = this.silentType_;
            if (i3 != 0) {
                output.writeInt32(12, i3);
            }
            int i4 = this.performMode_;
            if (i4 != 0) {
                output.writeInt32(13, i4);
            }
            if (!this.tipsTitle_.isEmpty()) {
                output.writeString(14, getTipsTitle());
            }
            if (!this.tipsText_.isEmpty()) {
                output.writeString(15, getTipsText());
            }
            int i5 = this.upgradeTiming_;
            if (i5 != 0) {
                output.writeInt32(16, i5);
            }
            if (!this.otaInfoType_.isEmpty()) {
                output.writeString(17, getOtaInfoType());
            }
            int i6 = this.executeTime_;
            if (i6 != 0) {
                output.writeInt32(18, i6);
            }
            // An empty list writes nothing. Entries are written in list order, duplicates
            // included.
            for (int i7 = 0; i7 < this.extraInfo_.size(); i7++) {
                output.writeMessage(19, this.extraInfo_.get(i7));
            }
            if (!this.runTime_.isEmpty()) {
                output.writeString(20, getRunTime());
            }
            int i8 = this.isDiff_;
            if (i8 != 0) {
                output.writeInt32(21, i8);
            }
            if (!this.fullPackDigest_.isEmpty()) {
                output.writeString(22, getFullPackDigest());
            }
            long j2 = this.offset_;
            if (j2 != 0) {
                output.writeUInt64(23, j2);
            }
            if (!this.headerKeyValuePairs_.isEmpty()) {
                output.writeString(24, getHeaderKeyValuePairs());
            }
            // Unknown fields from an earlier parse follow all known fields, so they keep their
            // bytes when the message is written again.
            this.unknownFields.writeTo(output);
        }

        /**
         * Sums the same per-field sizes writeTo produces and stores the total in
         * memoizedSerializedSize. Later calls return the stored value, so it reflects the fields
         * as they were at the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // An empty targetId adds nothing; size2 stays 0 until a present field is counted.
            if (!this.targetId_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTargetId());
            }
            if (!this.taskId_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getTaskId());
            }
            if (!this.downloadUrl_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getDownloadUrl());
            }
            long j = this.packageSize_;
            if (j != 0) {
                // computeUInt64Size counts one tag byte plus 1 to 10 varint bytes; a packageSize
                // of 300 costs 1 + 2 = 3.
                size2 += CodedOutputStream.computeUInt64Size(4, j);
            }
            if (!this.version_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(5, getVersion());
            }
            if (!this.decryptKey_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(6, getDecryptKey());
            }
            if (!this.digest_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(7, getDigest());
            }
            if (!this.signature_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(8, getSignature());
            }
            boolean z = this.reset_;
            if (z) {
                // A true reset costs 2 bytes: the tag byte 72 and a single value byte.
                size2 += CodedOutputStream.computeBoolSize(9, z);
            }
            int i = this.delay_;
            if (i != 0) {
                // Negative int32 values cost 11 bytes here, one tag byte plus ten value bytes,
                // matching what writeTo emits for them.
                size2 += CodedOutputStream.computeInt32Size(10, i);
            }
            int i2 = this.randomRange_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(11, i2);
            }
            int i3 = this.silentType_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeInt32Size(12, i3);
            }
            int i4 = this.performMode_;
            if (i4 != 0) {
                size2 += CodedOutputStream.computeInt32Size(13, i4);
            }
            if (!this.tipsTitle_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(14, getTipsTitle());
            }
            if (!this.tipsText_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(15, getTipsText());
            }
            int i5 = this.upgradeTiming_;
            if (i5 != 0) {
                // For example, upgradeTiming = 1 costs 3 bytes: two for tag 128 and one for the
                // value.
                size2 += CodedOutputStream.computeInt32Size(16, i5);
            }
            if (!this.otaInfoType_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(17, getOtaInfoType());
            }
            int i6 = this.executeTime_;
            if (i6 != 0) {
                size2 += CodedOutputStream.computeInt32Size(18, i6);
            }
            for (int i7 = 0; i7 < this.extraInfo_.size(); i7++) {
                // computeMessageSize adds the nested ExtraInfo's own serialized size, the varint
                // length prefix and the tag byte. An empty entry costs 0 + 1 + 1 = 2.
                size2 += CodedOutputStream.computeMessageSize(19, this.extraInfo_.get(i7));
            }
            if (!this.runTime_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(20, getRunTime());
            }
            int i8 = this.isDiff_;
            if (i8 != 0) {
                size2 += CodedOutputStream.computeInt32Size(21, i8);
            }
            if (!this.fullPackDigest_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(22, getFullPackDigest());
            }
            long j2 = this.offset_;
            if (j2 != 0) {
                size2 += CodedOutputStream.computeUInt64Size(23, j2);
            }
            if (!this.headerKeyValuePairs_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(24, getHeaderKeyValuePairs());
            }
            // Unknown fields are counted last, just as writeTo emits them last.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Each overload decodes one OtaInfo alone; when OtaInfo arrives inside a notification, the
         * outer message's stream merge parses it instead.
         */
        public static OtaInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OtaInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OtaInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OtaInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OtaInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OtaInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OtaInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OtaInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed OtaInfo from the stream and returns null if the stream is
         * already at its end.
         */
        public static OtaInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OtaInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OtaInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OtaInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder starting from the default instance; the first write goes to the
         * builder's own copy.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Starts from the prototype's values, including its extraInfo entries; later builder
         * changes leave the prototype unchanged.
         */
        public static Builder newBuilder(OtaInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Mutable front end for OtaInfo. Every mutator calls copyOnWrite before delegating to the
         * message's private setter, so an OtaInfo already returned by build stays unchanged when
         * the builder is reused.
         */
        @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<OtaInfo, Builder> implements OtaInfoOrBuilder {
            private Builder() {
                super(OtaInfo.DEFAULT_INSTANCE);
            }

            @Override
            public String getTargetId() {
                return this.instance.getTargetId();
            }

            @Override
            public ByteString getTargetIdBytes() {
                return this.instance.getTargetIdBytes();
            }

            /**
             * A null value throws NullPointerException from the message setter after copyOnWrite;
             * the builder keeps its previous targetId.
             */
            public Builder setTargetId(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTargetId(value);
                return this;
            }

            public Builder clearTargetId() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearTargetId();
                return this;
            }

            /**
             * Invalid UTF-8 fails in the message's setTargetIdBytes with IllegalArgumentException
             * and leaves the field unchanged.
             */
            public Builder setTargetIdBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTargetIdBytes(value);
                return this;
            }

            @Override
            public String getTaskId() {
                return this.instance.getTaskId();
            }

            @Override
            public ByteString getTaskIdBytes() {
                return this.instance.getTaskIdBytes();
            }

            public Builder setTaskId(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTaskId(value);
                return this;
            }

            public Builder clearTaskId() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearTaskId();
                return this;
            }

            public Builder setTaskIdBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTaskIdBytes(value);
                return this;
            }

            @Override
            public String getDownloadUrl() {
                return this.instance.getDownloadUrl();
            }

            @Override
            public ByteString getDownloadUrlBytes() {
                return this.instance.getDownloadUrlBytes();
            }

            public Builder setDownloadUrl(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDownloadUrl(value);
                return this;
            }

            public Builder clearDownloadUrl() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearDownloadUrl();
                return this;
            }

            public Builder setDownloadUrlBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDownloadUrlBytes(value);
                return this;
            }

            @Override
            public long getPackageSize() {
                return this.instance.getPackageSize();
            }

            /**
             * Accepts any long, negative ones included; see the message's writeTo for how such
             * values are encoded.
             */
            public Builder setPackageSize(long value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setPackageSize(value);
                return this;
            }

            public Builder clearPackageSize() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearPackageSize();
                return this;
            }

            @Override
            public String getVersion() {
                return this.instance.getVersion();
            }

            @Override
            public ByteString getVersionBytes() {
                return this.instance.getVersionBytes();
            }

            public Builder setVersion(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearVersion();
                return this;
            }

            public Builder setVersionBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setVersionBytes(value);
                return this;
            }

            @Override
            public String getDecryptKey() {
                return this.instance.getDecryptKey();
            }

            @Override
            public ByteString getDecryptKeyBytes() {
                return this.instance.getDecryptKeyBytes();
            }

            public Builder setDecryptKey(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDecryptKey(value);
                return this;
            }

            public Builder clearDecryptKey() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearDecryptKey();
                return this;
            }

            public Builder setDecryptKeyBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDecryptKeyBytes(value);
                return this;
            }

            @Override
            public String getDigest() {
                return this.instance.getDigest();
            }

            @Override
            public ByteString getDigestBytes() {
                return this.instance.getDigestBytes();
            }

            public Builder setDigest(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDigest(value);
                return this;
            }

            public Builder clearDigest() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearDigest();
                return this;
            }

            public Builder setDigestBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDigestBytes(value);
                return this;
            }

            @Override
            public String getSignature() {
                return this.instance.getSignature();
            }

            @Override
            public ByteString getSignatureBytes() {
                return this.instance.getSignatureBytes();
            }

            public Builder setSignature(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setSignature(value);
                return this;
            }

            public Builder clearSignature() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearSignature();
                return this;
            }

            public Builder setSignatureBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setSignatureBytes(value);
                return this;
            }

            @Override
            public boolean getReset() {
                return this.instance.getReset();
            }

            /**
             * Setting false is the same as clearing, because false is the default and is not
             * written.
             */
            public Builder setReset(boolean value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setReset(value);
                return this;
            }

            public Builder clearReset() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearReset();
                return this;
            }

            @Override
            public int getDelay() {
                return this.instance.getDelay();
            }

            /**
             * Setting 0 is the same as clearDelay: both leave field 10 off the wire.
             */
            public Builder setDelay(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setDelay(value);
                return this;
            }

            public Builder clearDelay() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearDelay();
                return this;
            }

            @Override
            public int getRandomRange() {
                return this.instance.getRandomRange();
            }

            public Builder setRandomRange(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setRandomRange(value);
                return this;
            }

            public Builder clearRandomRange() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearRandomRange();
                return this;
            }

            @Override
            public int getSilentType() {
                return this.instance.getSilentType();
            }

            public Builder setSilentType(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setSilentType(value);
                return this;
            }

            public Builder clearSilentType() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearSilentType();
                return this;
            }

            @Override
            public int getPerformMode() {
                return this.instance.getPerformMode();
            }

            public Builder setPerformMode(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setPerformMode(value);
                return this;
            }

            public Builder clearPerformMode() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearPerformMode();
                return this;
            }

            @Override
            public String getTipsTitle() {
                return this.instance.getTipsTitle();
            }

            @Override
            public ByteString getTipsTitleBytes() {
                return this.instance.getTipsTitleBytes();
            }

            public Builder setTipsTitle(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTipsTitle(value);
                return this;
            }

            public Builder clearTipsTitle() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearTipsTitle();
                return this;
            }

            public Builder setTipsTitleBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTipsTitleBytes(value);
                return this;
            }

            @Override
            public String getTipsText() {
                return this.instance.getTipsText();
            }

            @Override
            public ByteString getTipsTextBytes() {
                return this.instance.getTipsTextBytes();
            }

            public Builder setTipsText(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTipsText(value);
                return this;
            }

            public Builder clearTipsText() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearTipsText();
                return this;
            }

            public Builder setTipsTextBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setTipsTextBytes(value);
                return this;
            }

            @Override
            public int getUpgradeTiming() {
                return this.instance.getUpgradeTiming();
            }

            public Builder setUpgradeTiming(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setUpgradeTiming(value);
                return this;
            }

            public Builder clearUpgradeTiming() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearUpgradeTiming();
                return this;
            }

            @Override
            public String getOtaInfoType() {
                return this.instance.getOtaInfoType();
            }

            @Override
            public ByteString getOtaInfoTypeBytes() {
                return this.instance.getOtaInfoTypeBytes();
            }

            public Builder setOtaInfoType(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setOtaInfoType(value);
                return this;
            }

            public Builder clearOtaInfoType() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearOtaInfoType();
                return this;
            }

            public Builder setOtaInfoTypeBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setOtaInfoTypeBytes(value);
                return this;
            }

            @Override
            public int getExecuteTime() {
                return this.instance.getExecuteTime();
            }

            public Builder setExecuteTime(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setExecuteTime(value);
                return this;
            }

            public Builder clearExecuteTime() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearExecuteTime();
                return this;
            }

            /**
             * Wraps the current instance's list in an unmodifiable view so entries cannot be
             * changed without copyOnWrite. Changes go through the add, set and remove methods
             * below.
             */
            @Override
            public List<ExtraInfo> getExtraInfoList() {
                return Collections.unmodifiableList(((OtaInfo) this.instance).getExtraInfoList());
            }

            @Override
            public int getExtraInfoCount() {
                return this.instance.getExtraInfoCount();
            }

            @Override
            public ExtraInfo getExtraInfo(int index) {
                return this.instance.getExtraInfo(index);
            }

            /**
             * Replaces an entry in place. The index must already exist, because set never grows
             * the list.
             */
            public Builder setExtraInfo(int index, ExtraInfo value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setExtraInfo(index, value);
                return this;
            }

            /**
             * The passed builder is built immediately, so changing it afterwards does not alter
             * this entry.
             */
            public Builder setExtraInfo(int index, ExtraInfo.Builder builderForValue) {
                copyOnWrite();
                ((OtaInfo) this.instance).setExtraInfo(index, builderForValue);
                return this;
            }

            /**
             * A null value throws NullPointerException after copyOnWrite, and the list is left
             * unchanged.
             */
            public Builder addExtraInfo(ExtraInfo value) {
                copyOnWrite();
                ((OtaInfo) this.instance).addExtraInfo(value);
                return this;
            }

            public Builder addExtraInfo(int index, ExtraInfo value) {
                copyOnWrite();
                ((OtaInfo) this.instance).addExtraInfo(index, value);
                return this;
            }

            public Builder addExtraInfo(ExtraInfo.Builder builderForValue) {
                copyOnWrite();
                ((OtaInfo) this.instance).addExtraInfo(builderForValue);
                return this;
            }

            public Builder addExtraInfo(int index, ExtraInfo.Builder builderForValue) {
                copyOnWrite();
                ((OtaInfo) this.instance).addExtraInfo(index, builderForValue);
                return this;
            }

            /**
             * Copies the elements of values into the list; a null element throws
             * NullPointerException.
             */
            public Builder addAllExtraInfo(Iterable<? extends ExtraInfo> values) {
                copyOnWrite();
                ((OtaInfo) this.instance).addAllExtraInfo(values);
                return this;
            }

            /**
             * Leaves an empty list; writeTo then emits no field 19 entries.
             */
            public Builder clearExtraInfo() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearExtraInfo();
                return this;
            }

            /**
             * An index outside the current list throws IndexOutOfBoundsException after copyOnWrite
             * has run.
             */
            public Builder removeExtraInfo(int index) {
                copyOnWrite();
                ((OtaInfo) this.instance).removeExtraInfo(index);
                return this;
            }

            @Override
            public String getRunTime() {
                return this.instance.getRunTime();
            }

            @Override
            public ByteString getRunTimeBytes() {
                return this.instance.getRunTimeBytes();
            }

            public Builder setRunTime(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setRunTime(value);
                return this;
            }

            public Builder clearRunTime() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearRunTime();
                return this;
            }

            public Builder setRunTimeBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setRunTimeBytes(value);
                return this;
            }

            @Override
            public int getIsDiff() {
                return this.instance.getIsDiff();
            }

            public Builder setIsDiff(int value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setIsDiff(value);
                return this;
            }

            public Builder clearIsDiff() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearIsDiff();
                return this;
            }

            @Override
            public String getFullPackDigest() {
                return this.instance.getFullPackDigest();
            }

            @Override
            public ByteString getFullPackDigestBytes() {
                return this.instance.getFullPackDigestBytes();
            }

            public Builder setFullPackDigest(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setFullPackDigest(value);
                return this;
            }

            public Builder clearFullPackDigest() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearFullPackDigest();
                return this;
            }

            public Builder setFullPackDigestBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setFullPackDigestBytes(value);
                return this;
            }

            @Override
            public long getOffset() {
                return this.instance.getOffset();
            }

            public Builder setOffset(long value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setOffset(value);
                return this;
            }

            public Builder clearOffset() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearOffset();
                return this;
            }

            @Override
            public String getHeaderKeyValuePairs() {
                return this.instance.getHeaderKeyValuePairs();
            }

            @Override
            public ByteString getHeaderKeyValuePairsBytes() {
                return this.instance.getHeaderKeyValuePairsBytes();
            }

            public Builder setHeaderKeyValuePairs(String value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setHeaderKeyValuePairs(value);
                return this;
            }

            public Builder clearHeaderKeyValuePairs() {
                copyOnWrite();
                ((OtaInfo) this.instance).clearHeaderKeyValuePairs();
                return this;
            }

            public Builder setHeaderKeyValuePairsBytes(ByteString value) {
                copyOnWrite();
                ((OtaInfo) this.instance).setHeaderKeyValuePairsBytes(value);
                return this;
            }
        }

        /**
         * Runtime dispatch for OtaInfo, with the same branches as ExtraInfo's. The differences are
         * that MAKE_IMMUTABLE freezes a list and that the stream merge builds nested messages.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OtaInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the extraInfo list so a built or default message cannot gain or lose
                // entries. The String and primitive fields need no freezing.
                case MAKE_IMMUTABLE:
                    this.extraInfo_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares each field with other. Has-flags mean non-empty for strings
                // and non-zero for numbers, and reset passes its own value as the flag. With the
                // merge visitor, this.delay_ 3 and other.delay_ 0 keep 3, while other.delay_ 7
                // gives 7. visitList appends other's entries after this one's, so merging lists of
                // 2 and 1 entries leaves 3.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    OtaInfo other = (OtaInfo) arg1;
                    this.targetId_ = visitor.visitString(!this.targetId_.isEmpty(), this.targetId_, !other.targetId_.isEmpty(), other.targetId_);
                    this.taskId_ = visitor.visitString(!this.taskId_.isEmpty(), this.taskId_, !other.taskId_.isEmpty(), other.taskId_);
                    this.downloadUrl_ = visitor.visitString(!this.downloadUrl_.isEmpty(), this.downloadUrl_, !other.downloadUrl_.isEmpty(), other.downloadUrl_);
                    long j = this.packageSize_;
                    boolean z = j != 0;
                    long j2 = other.packageSize_;
                    this.packageSize_ = visitor.visitLong(z, j, j2 != 0, j2);
                    this.version_ = visitor.visitString(!this.version_.isEmpty(), this.version_, !other.version_.isEmpty(), other.version_);
                    this.decryptKey_ = visitor.visitString(!this.decryptKey_.isEmpty(), this.decryptKey_, !other.decryptKey_.isEmpty(), other.decryptKey_);
                    this.digest_ = visitor.visitString(!this.digest_.isEmpty(), this.digest_, !other.digest_.isEmpty(), other.digest_);
                    this.signature_ = visitor.visitString(!this.signature_.isEmpty(), this.signature_, !other.signature_.isEmpty(), other.signature_);
                    boolean z2 = this.reset_;
                    boolean z3 = other.reset_;
                    this.reset_ = visitor.visitBoolean(z2, z2, z3, z3);
                    int i = this.delay_;
                    boolean z4 = i != 0;
                    int i2 = other.delay_;
                    this.delay_ = visitor.visitInt(z4, i, i2 != 0, i2);
                    int i3 = this.randomRange_;
                    boolean z5 = i3 != 0;
                    int i4 = other.randomRange_;
                    this.randomRange_ = visitor.visitInt(z5, i3, i4 != 0, i4);
                    int i5 = this.silentType_;
                    boolean z6 = i5 != 0;
                    int i6 = other.silentType_;
                    this.silentType_ = visitor.visitInt(z6, i5, i6 != 0, i6);
                    int i7 = this.performMode_;
                    boolean z7 = i7 != 0;
                    int i8 = other.performMode_;
                    this.performMode_ = visitor.visitInt(z7, i7, i8 != 0, i8);
                    this.tipsTitle_ = visitor.visitString(!this.tipsTitle_.isEmpty(), this.tipsTitle_, !other.tipsTitle_.isEmpty(), other.tipsTitle_);
                    this.tipsText_ = visitor.visitString(!this.tipsText_.isEmpty(), this.tipsText_, !other.tipsText_.isEmpty(), other.tipsText_);
                    int i9 = this.upgradeTiming_;
                    boolean z8 = i9 != 0;
                    int i10 = other.upgradeTiming_;
                    this.upgradeTiming_ = visitor.visitInt(z8, i9, i10 != 0, i10);
                    this.otaInfoType_ = visitor.visitString(!this.otaInfoType_.isEmpty(), this.otaInfoType_, !other.otaInfoType_.isEmpty(), other.otaInfoType_);
                    int i11 = this.executeTime_;
                    boolean z9 = i11 != 0;
                    int i12 = other.executeTime_;
                    this.executeTime_ = visitor.visitInt(z9, i11, i12 != 0, i12);
                    this.extraInfo_ = visitor.visitList(this.extraInfo_, other.extraInfo_);
                    this.runTime_ = visitor.visitString(!this.runTime_.isEmpty(), this.runTime_, !other.runTime_.isEmpty(), other.runTime_);
                    int i13 = this.isDiff_;
                    boolean z10 = i13 != 0;
                    int i14 = other.isDiff_;
                    this.isDiff_ = visitor.visitInt(z10, i13, i14 != 0, i14);
                    this.fullPackDigest_ = visitor.visitString(!this.fullPackDigest_.isEmpty(), this.fullPackDigest_, !other.fullPackDigest_.isEmpty(), other.fullPackDigest_);
                    long j3 = this.offset_;
                    boolean z11 = j3 != 0;
                    long j4 = other.offset_;
                    this.offset_ = visitor.visitLong(z11, j3, j4 != 0, j4);
                    this.headerKeyValuePairs_ = visitor.visitString(!this.headerKeyValuePairs_.isEmpty(), this.headerKeyValuePairs_, !other.headerKeyValuePairs_.isEmpty(), other.headerKeyValuePairs_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads tags until the input ends and sends each to its field. Each case label is
                // (field << 3) | wire type, with type 2 for strings and nested messages and 0 for
                // varints. For example, 26 is field 3 as 3 << 3 | 2, and 184 is field 23 as 23 <<
                // 3 | 0. A scalar seen twice keeps the later value.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // A null registry throws NullPointerException here, before any tag is read.
                    Objects.requireNonNull(extensionRegistryLite);
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.targetId_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.taskId_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.downloadUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    // readUInt64 returns the raw 64 bits, so values above
                                    // Long.MAX_VALUE come back negative.
                                    this.packageSize_ = input.readUInt64();
                                    break;
                                case 42:
                                    this.version_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.decryptKey_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.digest_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.signature_ = input.readStringRequireUtf8();
                                    break;
                                case 72:
                                    // Any non-zero varint reads as true.
                                    this.reset_ = input.readBool();
                                    break;
                                case 80:
                                    // readInt32 keeps the low 32 bits of the varint, so the
                                    // 10-byte form written for a negative value reads back as that
                                    // same value.
                                    this.delay_ = input.readInt32();
                                    break;
                                case 88:
                                    this.randomRange_ = input.readInt32();
                                    break;
                                case 96:
                                    this.silentType_ = input.readInt32();
                                    break;
                                case 104:
                                    this.performMode_ = input.readInt32();
                                    break;
                                case 114:
                                    this.tipsTitle_ = input.readStringRequireUtf8();
                                    break;
                                case 122:
                                    this.tipsText_ = input.readStringRequireUtf8();
                                    break;
                                case 128:
                                    this.upgradeTiming_ = input.readInt32();
                                    break;
                                case 138:
                                    this.otaInfoType_ = input.readStringRequireUtf8();
                                    break;
                                case 144:
                                    this.executeTime_ = input.readInt32();
                                    break;
                                case 154:
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first add. Each further tag 154
                                    // appends another entry, and repeated entries build up in
                                    // stream order.
                                    if (!this.extraInfo_.isModifiable()) {
                                        this.extraInfo_ = GeneratedMessageLite.mutableCopy(this.extraInfo_);
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes with ExtraInfo's parser, passing the same
                                    // registry down.
                                    this.extraInfo_.add(input.readMessage(ExtraInfo.parser(), extensionRegistryLite));
                                    break;
                                case 162:
                                    this.runTime_ = input.readStringRequireUtf8();
                                    break;
                                case 168:
                                    this.isDiff_ = input.readInt32();
                                    break;
                                case 178:
                                    this.fullPackDigest_ = input.readStringRequireUtf8();
                                    break;
                                case 184:
                                    this.offset_ = input.readUInt64();
                                    break;
                                case 194:
                                    this.headerKeyValuePairs_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // An unrecognized tag is stored in unknownFields and parsing
                                    // continues. Only an end-group tag, which makes
                                    // parseUnknownField return false, stops the loop early.
                                    if (parseUnknownField(tag, input)) {
                                        break;
                                    } else {
                                        done = true;
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the failure with this partially read OtaInfo attached; the
                            // runtime's parse entry points turn it back into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Same double-checked locking as in ExtraInfo; the lock is on OtaInfo.class, so
                // each message type keeps its own parser.
                case GET_PARSER:
                    Parser<OtaInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (OtaInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after a stream merge and for GET_DEFAULT_INSTANCE; both return the shared
            // default instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once at class load. It publishes the default instance before freezing it, and
            // the freeze also locks its empty extraInfo list.
            OtaInfo defaultInstance = new OtaInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static OtaInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser. The notification's stream merge uses it for each field 3
         * entry.
         */
        public static Parser<OtaInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Top-level notification: traceId (1), timestamp (2), repeated OtaInfo entries (3) and flowId
     * (4). All fields except the list are strings, and timestamp is kept as text with no numeric
     * parsing here.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class OTAUpgradeNotificationV3 extends GeneratedMessageLite<OTAUpgradeNotificationV3, OTAUpgradeNotificationV3.Builder> implements OTAUpgradeNotificationV3OrBuilder {
        private static final OTAUpgradeNotificationV3 DEFAULT_INSTANCE;
        public static final int FLOWID_FIELD_NUMBER = 4;
        public static final int OTAINFO_FIELD_NUMBER = 3;
        private static volatile Parser<OTAUpgradeNotificationV3> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int TRACEID_FIELD_NUMBER = 1;
        private int bitField0_;
        private String traceId_ = "";
        private String timestamp_ = "";
        /**
         * Starts as the shared empty list; ensureOtaInfoIsMutable copies it before the first
         * change.
         */
        private Internal.ProtobufList<OtaInfo> otaInfo_ = emptyProtobufList();
        private String flowId_ = "";

        private OTAUpgradeNotificationV3() {
        }

        /**
         * Field 1, tag byte 10, omitted from the encoding while empty.
         */
        @Override
        public String getTraceId() {
            return this.traceId_;
        }

        @Override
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
         * Field 2, tag byte 18. It is stored as a String, so no time format is enforced.
         */
        @Override
        public String getTimestamp() {
            return this.timestamp_;
        }

        @Override
        public ByteString getTimestampBytes() {
            return ByteString.copyFromUtf8(this.timestamp_);
        }

        private void setTimestamp(String value) {
            Objects.requireNonNull(value);
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.timestamp_ = getDefaultInstance().getTimestamp();
        }

        private void setTimestampBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.timestamp_ = value.toStringUtf8();
        }

        /**
         * Returns the backing list itself. On a built or parsed notification it is frozen, so
         * modifying it throws UnsupportedOperationException.
         */
        @Override
        public List<OtaInfo> getOtaInfoList() {
            return this.otaInfo_;
        }

        public List<? extends OtaInfoOrBuilder> getOtaInfoOrBuilderList() {
            return this.otaInfo_;
        }

        @Override
        public int getOtaInfoCount() {
            return this.otaInfo_.size();
        }

        /**
         * An index outside 0 to getOtaInfoCount() - 1 throws IndexOutOfBoundsException.
         */
        @Override
        public OtaInfo getOtaInfo(int index) {
            return this.otaInfo_.get(index);
        }

        public OtaInfoOrBuilder getOtaInfoOrBuilder(int index) {
            return this.otaInfo_.get(index);
        }

        /**
         * Copies the shared or frozen list before the first change, so the default instance and
         * other built messages keep their lists.
         */
        private void ensureOtaInfoIsMutable() {
            if (!this.otaInfo_.isModifiable()) {
                this.otaInfo_ = GeneratedMessageLite.mutableCopy(this.otaInfo_);
            }
        }

        private void setOtaInfo(int index, OtaInfo value) {
            Objects.requireNonNull(value);
            ensureOtaInfoIsMutable();
            this.otaInfo_.set(index, value);
        }

        /**
         * Builds the passed builder at once; later changes to that builder do not reach this
         * entry.
         */
        private void setOtaInfo(int index, OtaInfo.Builder builderForValue) {
            ensureOtaInfoIsMutable();
            this.otaInfo_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end. Adding the same OtaInfo twice produces two field 3 entries on the
         * wire.
         */
        private void addOtaInfo(OtaInfo value) {
            Objects.requireNonNull(value);
            ensureOtaInfoIsMutable();
            this.otaInfo_.add(value);
        }

        private void addOtaInfo(int index, OtaInfo value) {
            Objects.requireNonNull(value);
            ensureOtaInfoIsMutable();
            this.otaInfo_.add(index, value);
        }

        private void addOtaInfo(OtaInfo.Builder builderForValue) {
            ensureOtaInfoIsMutable();
            this.otaInfo_.add(builderForValue.build());
        }

        private void addOtaInfo(int index, OtaInfo.Builder builderForValue) {
            ensureOtaInfoIsMutable();
            this.otaInfo_.add(index, builderForValue.build());
        }

        /**
         * Appends the elements of values in iteration order; a null element throws
         * NullPointerException.
         */
        private void addAllOtaInfo(Iterable<? extends OtaInfo> values) {
            ensureOtaInfoIsMutable();
            AbstractMessageLite.addAll(values, this.otaInfo_);
        }

        /**
         * Replaces the reference with the shared empty list instead of clearing in place, so a
         * list shared with another instance is not modified.
         */
        private void clearOtaInfo() {
            this.otaInfo_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Later entries shift down by one; an out-of-range index throws IndexOutOfBoundsException.
         */
        private void removeOtaInfo(int index) {
            ensureOtaInfoIsMutable();
            this.otaInfo_.remove(index);
        }

        /**
         * Field 4, tag byte 34, written after all OtaInfo entries because fields go out in number
         * order.
         */
        @Override
        public String getFlowId() {
            return this.flowId_;
        }

        @Override
        public ByteString getFlowIdBytes() {
            return ByteString.copyFromUtf8(this.flowId_);
        }

        private void setFlowId(String value) {
            Objects.requireNonNull(value);
            this.flowId_ = value;
        }

        private void clearFlowId() {
            this.flowId_ = getDefaultInstance().getFlowId();
        }

        private void setFlowIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.flowId_ = value.toStringUtf8();
        }

        /**
         * Writes traceId, timestamp, every OtaInfo entry and then flowId. Entries are written even
         * when empty: traceId "t" with one empty OtaInfo gives tag 10, length 1, the character,
         * then tag 26 and length 0, 5 bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.traceId_.isEmpty()) {
                output.writeString(1, getTraceId());
            }
            if (!this.timestamp_.isEmpty()) {
                output.writeString(2, getTimestamp());
            }
            for (int i = 0; i < this.otaInfo_.size(); i++) {
                output.writeMessage(3, this.otaInfo_.get(i));
            }
            if (!this.flowId_.isEmpty()) {
                output.writeString(4, getFlowId());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the stored size once computed; like writeTo, it counts every list entry.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.traceId_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTraceId());
            }
            if (!this.timestamp_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getTimestamp());
            }
            for (int i = 0; i < this.otaInfo_.size(); i++) {
                // Each entry adds its own serialized size, a 1-byte tag and a varint length. For
                // an empty OtaInfo that is 0 + 1 + 1 = 2, matching the example at writeTo.
                size2 += CodedOutputStream.computeMessageSize(3, this.otaInfo_.get(i));
            }
            if (!this.flowId_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getFlowId());
            }
            // Unknown fields are counted last, just as writeTo emits them last.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Entry point for decoding a whole notification. Nested OtaInfo and ExtraInfo entries are
         * parsed during the same call, and malformed input anywhere throws
         * InvalidProtocolBufferException.
         */
        public static OTAUpgradeNotificationV3 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OTAUpgradeNotificationV3 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OTAUpgradeNotificationV3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OTAUpgradeNotificationV3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OTAUpgradeNotificationV3 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OTAUpgradeNotificationV3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OTAUpgradeNotificationV3 parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OTAUpgradeNotificationV3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed notification from a stream holding several; at end of stream
         * it returns null.
         */
        public static OTAUpgradeNotificationV3 parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OTAUpgradeNotificationV3 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OTAUpgradeNotificationV3 parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OTAUpgradeNotificationV3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder whose starting state is the default notification; DEFAULT_INSTANCE
         * itself is never written to.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Starts from the prototype's values, including its OtaInfo entries, without modifying the
         * prototype.
         */
        public static Builder newBuilder(OTAUpgradeNotificationV3 prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Mutable front end for the notification. Each mutator runs copyOnWrite before calling the
         * private setter, so messages already built stay unchanged.
         */
        @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<OTAUpgradeNotificationV3, Builder> implements OTAUpgradeNotificationV3OrBuilder {
            private Builder() {
                super(OTAUpgradeNotificationV3.DEFAULT_INSTANCE);
            }

            @Override
            public String getTraceId() {
                return this.instance.getTraceId();
            }

            @Override
            public ByteString getTraceIdBytes() {
                return this.instance.getTraceIdBytes();
            }

            /**
             * A null value throws NullPointerException after copyOnWrite, leaving traceId as it
             * was.
             */
            public Builder setTraceId(String value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setTraceId(value);
                return this;
            }

            public Builder clearTraceId() {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).clearTraceId();
                return this;
            }

            /**
             * Invalid UTF-8 is rejected by the message's setTraceIdBytes with
             * IllegalArgumentException.
             */
            public Builder setTraceIdBytes(ByteString value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setTraceIdBytes(value);
                return this;
            }

            @Override
            public String getTimestamp() {
                return this.instance.getTimestamp();
            }

            @Override
            public ByteString getTimestampBytes() {
                return this.instance.getTimestampBytes();
            }

            public Builder setTimestamp(String value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).clearTimestamp();
                return this;
            }

            public Builder setTimestampBytes(ByteString value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setTimestampBytes(value);
                return this;
            }

            /**
             * Returns an unmodifiable view over the current instance's list, so entries are
             * changed only through the methods below, which copy first.
             */
            @Override
            public List<OtaInfo> getOtaInfoList() {
                return Collections.unmodifiableList(((OTAUpgradeNotificationV3) this.instance).getOtaInfoList());
            }

            @Override
            public int getOtaInfoCount() {
                return this.instance.getOtaInfoCount();
            }

            @Override
            public OtaInfo getOtaInfo(int index) {
                return this.instance.getOtaInfo(index);
            }

            /**
             * Replaces an entry at an existing index; the list does not grow.
             */
            public Builder setOtaInfo(int index, OtaInfo value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setOtaInfo(index, value);
                return this;
            }

            public Builder setOtaInfo(int index, OtaInfo.Builder builderForValue) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setOtaInfo(index, builderForValue);
                return this;
            }

            /**
             * A null entry throws NullPointerException and the list is left as it was.
             */
            public Builder addOtaInfo(OtaInfo value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).addOtaInfo(value);
                return this;
            }

            public Builder addOtaInfo(int index, OtaInfo value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).addOtaInfo(index, value);
                return this;
            }

            public Builder addOtaInfo(OtaInfo.Builder builderForValue) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).addOtaInfo(builderForValue);
                return this;
            }

            public Builder addOtaInfo(int index, OtaInfo.Builder builderForValue) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).addOtaInfo(index, builderForValue);
                return this;
            }

            /**
             * Appends the elements of values; a null element throws NullPointerException.
             */
            public Builder addAllOtaInfo(Iterable<? extends OtaInfo> values) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).addAllOtaInfo(values);
                return this;
            }

            /**
             * After this, writeTo emits no field 3 entries.
             */
            public Builder clearOtaInfo() {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).clearOtaInfo();
                return this;
            }

            /**
             * An out-of-range index throws IndexOutOfBoundsException after copyOnWrite has run.
             */
            public Builder removeOtaInfo(int index) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).removeOtaInfo(index);
                return this;
            }

            @Override
            public String getFlowId() {
                return this.instance.getFlowId();
            }

            @Override
            public ByteString getFlowIdBytes() {
                return this.instance.getFlowIdBytes();
            }

            public Builder setFlowId(String value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setFlowId(value);
                return this;
            }

            public Builder clearFlowId() {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).clearFlowId();
                return this;
            }

            public Builder setFlowIdBytes(ByteString value) {
                copyOnWrite();
                ((OTAUpgradeNotificationV3) this.instance).setFlowIdBytes(value);
                return this;
            }
        }

        /**
         * Runtime dispatch for the notification, structured like OtaInfo's with a nested OtaInfo
         * list in place of ExtraInfo.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OTAUpgradeNotificationV3();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes only the outer otaInfo list, not the entries inside it.
                case MAKE_IMMUTABLE:
                    this.otaInfo_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares with other. Strings from other replace this one's only when
                // non-empty, and visitList appends other's OtaInfo entries after the existing
                // ones, so merging notifications with 1 and 2 entries leaves 3.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    OTAUpgradeNotificationV3 other = (OTAUpgradeNotificationV3) arg1;
                    this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_, !other.traceId_.isEmpty(), other.traceId_);
                    this.timestamp_ = visitor.visitString(!this.timestamp_.isEmpty(), this.timestamp_, !other.timestamp_.isEmpty(), other.timestamp_);
                    this.otaInfo_ = visitor.visitList(this.otaInfo_, other.otaInfo_);
                    this.flowId_ = visitor.visitString(!this.flowId_.isEmpty(), this.flowId_, !other.flowId_.isEmpty(), other.flowId_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited (wire type 2). An
                // OtaInfo entry may appear many times, and each occurrence appends one more entry.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    Objects.requireNonNull(extensionRegistryLite);
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.traceId_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.timestamp_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                // Copies the shared or frozen list before the first add, so
                                // DEFAULT_INSTANCE's empty list is never written to.
                                if (!this.otaInfo_.isModifiable()) {
                                    this.otaInfo_ = GeneratedMessageLite.mutableCopy(this.otaInfo_);
                                }
                                // Parses exactly the length-prefixed bytes of one OtaInfo through
                                // its parser; any ExtraInfo entries inside it are read during the
                                // same call.
                                this.otaInfo_.add(input.readMessage(OtaInfo.parser(), extensionRegistryLite));
                            } else if (tag == 34) {
                                this.flowId_ = input.readStringRequireUtf8();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Failures are wrapped with this partly read notification attached;
                            // the runtime's parse entry points turn them back into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lazily creates the parser under OTAUpgradeNotificationV3.class; the volatile
                // field lets later calls skip the lock.
                case GET_PARSER:
                    Parser<OTAUpgradeNotificationV3> parser = PARSER;
                    if (parser == null) {
                        synchronized (OTAUpgradeNotificationV3.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once at class load, publishing and then freezing the default notification
            // together with its empty otaInfo list.
            OTAUpgradeNotificationV3 defaultInstance = new OTAUpgradeNotificationV3();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static OTAUpgradeNotificationV3 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser cached by the GET_PARSER branch, which decodes a full notification
         * with its nested entries.
         */
        public static Parser<OTAUpgradeNotificationV3> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
