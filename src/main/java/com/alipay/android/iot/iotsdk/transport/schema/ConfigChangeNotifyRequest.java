/*
 * Defines the protocol-buffer lite messages for a configuration change notification. A
 * ConfigChangeNotify holds a repeated list of ConfigKey entries, each a key name with a 64-bit
 * time stamp, plus one free-text extInfo string. Messages are immutable once built: callers get
 * them from the static parseFrom overloads, or from a Builder whose setters first copy its working
 * instance and then call the message's private mutators. Decoding runs through dynamicMethod's
 * MERGE_FROM_STREAM case, and ConfigChangeNotify uses ConfigKey.parser() to decode each nested
 * entry. Encoding runs through writeTo, and getSerializedSize caches its result on the message.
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

/**
 * Only a namespace for the nested message types; the private constructor keeps it from being
 * instantiated.
 */
@MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class ConfigChangeNotifyRequest {
    private ConfigChangeNotifyRequest() {
    }

    /**
     * No extensions are declared here, so this adds nothing to the registry it is given.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Message with two scalar fields, a UTF-8 string (field 1) and a signed 64-bit integer (field
     * 2); each field is left off the wire while it holds its default of "" or 0.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class ConfigKey extends GeneratedMessageLite<ConfigKey, ConfigKey.Builder> implements ConfigKeyOrBuilder {
        public static final int KEYNAME_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        /**
         * Shared empty instance, frozen in the static block; builders start from it and parsers
         * use it as their prototype.
         */
        private static final ConfigKey DEFAULT_INSTANCE;
        /**
         * Created lazily in dynamicMethod's GET_PARSER case; volatile so the double-checked lock
         * there publishes a fully built parser.
         */
        private static volatile Parser<ConfigKey> PARSER;
        private long timeStamp;
        /**
         * Never null: both setters reject null, and parsing only stores strings that were read
         * successfully.
         */
        private String keyName = "";

        private ConfigKey() {
        }

        public String getKeyName() {
            return this.keyName;
        }

        /**
         * Encodes the string again on each call, so every call returns a new ByteString with the
         * same bytes.
         */
        public ByteString getKeyNameBytes() {
            return ByteString.copyFromUtf8(this.keyName);
        }

        private void setKeyName(String str) {
            Objects.requireNonNull(str);
            this.keyName = str;
        }

        private void clearKeyName() {
            // The default instance always holds "", so this empties the field, and writeTo then
            // omits it.
            this.keyName = getDefaultInstance().getKeyName();
        }

        private void setKeyNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            // Rejects bytes that are not valid UTF-8 before decoding, so keyName only ever holds
            // text that writeString can encode back to the same bytes.
            checkByteStringIsUtf8(byteString);
            this.keyName = byteString.toStringUtf8();
        }

        public long getTimeStamp() {
            return this.timeStamp;
        }

        private void setTimeStamp(long j) {
            this.timeStamp = j;
        }

        private void clearTimeStamp() {
            // Zero is the default, so after this call the field is no longer written by writeTo.
            this.timeStamp = 0;
        }

        /**
         * Writes the fields in field-number order and skips default values. Unknown fields kept
         * from parsing are written last, so data this type doesn't model still survives a parse
         * and re-encode.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.keyName.isEmpty()) {
                codedOutputStream.writeString(1, getKeyName());
            }
            // A zero time stamp is not written at all; a negative one takes the full 10-byte
            // varint that writeInt64 uses for negative values.
            long j = this.timeStamp;
            if (j != 0) {
                codedOutputStream.writeInt64(2, j);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet; any other value is returned
            // from the cache, which holds because the message no longer changes once built.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if (!this.keyName.isEmpty()) {
                // For example, keyName "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4,
                // and timeStamp 5 costs 1 tag byte + 1 varint byte = 2, for a total of 6.
                i2 = 0 + CodedOutputStream.computeStringSize(1, getKeyName());
            }
            long j = this.timeStamp;
            if (j != 0) {
                i2 += CodedOutputStream.computeInt64Size(2, j);
            }
            // Unknown fields are counted so that the size matches exactly what writeTo emits.
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Each parseFrom overload hands the input to the library with DEFAULT_INSTANCE as
         * prototype; malformed input ends in an InvalidProtocolBufferException.
         */
        public static ConfigKey parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ConfigKey parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static ConfigKey parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ConfigKey parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ConfigKey parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ConfigKey parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static ConfigKey parseFrom(InputStream inputStream) throws IOException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ConfigKey parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static ConfigKey parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (ConfigKey) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ConfigKey parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigKey) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ConfigKey parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ConfigKey parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts a builder from the empty default; the overload taking a message starts from a
         * copy of that message's values.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConfigKey configKey) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(configKey);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigKey();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // There are no repeated fields, so there is nothing extra to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ConfigKey configKey = (ConfigKey) obj2;
                    // The boolean flags tell the visitor which side holds a non-default value for
                    // each field, so defaults on either side are not taken as set.
                    this.keyName = visitor.visitString(!this.keyName.isEmpty(), this.keyName, !configKey.keyName.isEmpty(), configKey.keyName);
                    this.timeStamp = visitor.visitLong(this.timeStamp != 0, this.timeStamp, configKey.timeStamp != 0, configKey.timeStamp);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    Objects.requireNonNull((ExtensionRegistryLite) obj2);
                    boolean z = false;
                    // Loops over tags until the input ends (tag 0) or an unknown-field read
                    // reports that the message stopped.
                    while (!z) {
                        try {
                            // A tag is (field number << 3) | wire type: 10 = (1 << 3) | 2 is
                            // keyName as a length-delimited string, and 16 = (2 << 3) | 0 is
                            // timeStamp as a varint.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 10) {
                                // Fails with InvalidProtocolBufferException if the bytes are not
                                // valid UTF-8, which keeps the same rule setKeyNameBytes enforces.
                                this.keyName = codedInputStream.readStringRequireUtf8();
                            } else if (readTag != 16) {
                                // Unrecognised tags are kept in unknownFields; false comes back
                                // only for an end-group tag, which ends the loop.
                                if (!parseUnknownField(readTag, codedInputStream)) {
                                    z = true;
                                }
                            } else {
                                // A later occurrence of field 2 overwrites an earlier one, so the
                                // last value on the wire wins; the same applies to keyName.
                                this.timeStamp = codedInputStream.readInt64();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception, so whoever
                            // unwraps it can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // first, so callers only ever see one exception type carrying the
                            // unfinished message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Parsing fills this instance in place; the break leads to the final return of
                    // DEFAULT_INSTANCE, which the library does not use as the parse result.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check avoids locking once the
                    // parser exists, and the second check inside the lock stops two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized (ConfigKey.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    // No field is required, so every instance counts as initialized.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    // The switch above covers every operation this message supports.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static ConfigKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConfigKey> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // The default is frozen before any builder or parser can reach it, so the shared
            // instance can never change.
            ConfigKey configKey = new ConfigKey();
            DEFAULT_INSTANCE = configKey;
            configKey.makeImmutable();
        }

        /**
         * Mutable front for ConfigKey: getters read the builder's current instance, and each
         * setter copies that instance before changing it.
         */
        @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<ConfigKey, Builder> implements ConfigKeyOrBuilder {
            private Builder() {
                // Begins from the empty default; the first copyOnWrite replaces it with a private
                // copy before anything is changed.
                super(ConfigKey.DEFAULT_INSTANCE);
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKeyOrBuilder
            public String getKeyName() {
                return ((ConfigKey) this.instance).getKeyName();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKeyOrBuilder
            public ByteString getKeyNameBytes() {
                return ((ConfigKey) this.instance).getKeyNameBytes();
            }

            public Builder setKeyName(String str) {
                // Needed before every change, so that messages already built from this builder
                // keep their values.
                copyOnWrite();
                ((ConfigKey) this.instance).setKeyName(str);
                return this;
            }

            public Builder clearKeyName() {
                copyOnWrite();
                ((ConfigKey) this.instance).clearKeyName();
                return this;
            }

            public Builder setKeyNameBytes(ByteString byteString) {
                copyOnWrite();
                ((ConfigKey) this.instance).setKeyNameBytes(byteString);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKeyOrBuilder
            public long getTimeStamp() {
                return ((ConfigKey) this.instance).getTimeStamp();
            }

            public Builder setTimeStamp(long j) {
                copyOnWrite();
                ((ConfigKey) this.instance).setTimeStamp(j);
                return this;
            }

            public Builder clearTimeStamp() {
                copyOnWrite();
                ((ConfigKey) this.instance).clearTimeStamp();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by ConfigKey and its Builder, so code that only reads fields can
     * accept either one.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public interface ConfigKeyOrBuilder extends MessageLiteOrBuilder {
        String getKeyName();

        ByteString getKeyNameBytes();

        long getTimeStamp();
    }

    /**
     * Message with a repeated ConfigKey field (field 1, each entry encoded as a nested message)
     * and a string extInfo (field 2).
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class ConfigChangeNotify extends GeneratedMessageLite<ConfigChangeNotify, ConfigChangeNotify.Builder> implements ConfigChangeNotifyOrBuilder {
        public static final int CONFIGKEY_FIELD_NUMBER = 1;
        public static final int EXTINFO_FIELD_NUMBER = 2;
        private static final ConfigChangeNotify DEFAULT_INSTANCE;
        private static volatile Parser<ConfigChangeNotify> PARSER;
        /**
         * Only changed when merging, where the other message's bits are ORed in.
         */
        private int bitField0_;
        /**
         * Starts as the shared immutable empty list and is copied into a mutable one before the
         * first change.
         */
        private Internal.ProtobufList<ConfigKey> configKey_ = emptyProtobufList();
        private String extInfo_ = "";

        private ConfigChangeNotify() {
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
        public List<ConfigKey> getConfigKeyList() {
            // Returns the internal list itself rather than a copy; on a built message that list
            // has been frozen, so changes made through it are rejected.
            return this.configKey_;
        }

        public List<? extends ConfigKeyOrBuilder> getConfigKeyOrBuilderList() {
            return this.configKey_;
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
        public int getConfigKeyCount() {
            return this.configKey_.size();
        }

        public ConfigKey getConfigKey(int i) {
            return this.configKey_.get(i);
        }

        public ConfigKeyOrBuilder getConfigKeyOrBuilder(int i) {
            return this.configKey_.get(i);
        }

        private void ensureConfigKeyIsMutable() {
            // Copies the list only while it is still frozen or shared, so a run of adds copies it
            // once.
            if (!this.configKey_.isModifiable()) {
                this.configKey_ = GeneratedMessageLite.mutableCopy(this.configKey_);
            }
        }

        /**
         * The index must already exist; set replaces an element and does not grow the list.
         */
        private void setConfigKey(int i, ConfigKey configKey) {
            Objects.requireNonNull(configKey);
            ensureConfigKeyIsMutable();
            this.configKey_.set(i, configKey);
        }

        /**
         * No explicit null check here: a null builder fails with a NullPointerException at
         * build().
         */
        private void setConfigKey(int i, ConfigKey.Builder builder) {
            ensureConfigKeyIsMutable();
            // build() takes a snapshot, so later changes to the passed builder do not reach the
            // stored element.
            this.configKey_.set(i, builder.build());
        }

        private void addConfigKey(ConfigKey configKey) {
            Objects.requireNonNull(configKey);
            ensureConfigKeyIsMutable();
            this.configKey_.add(configKey);
        }

        private void addConfigKey(int i, ConfigKey configKey) {
            Objects.requireNonNull(configKey);
            ensureConfigKeyIsMutable();
            // Inserts before index i and shifts later entries up by one; i may equal the current
            // size, which appends.
            this.configKey_.add(i, configKey);
        }

        private void addConfigKey(ConfigKey.Builder builder) {
            ensureConfigKeyIsMutable();
            this.configKey_.add(builder.build());
        }

        private void addConfigKey(int i, ConfigKey.Builder builder) {
            ensureConfigKeyIsMutable();
            this.configKey_.add(i, builder.build());
        }

        private void addAllConfigKey(Iterable<? extends ConfigKey> iterable) {
            ensureConfigKeyIsMutable();
            // Appends every element of the iterable in its iteration order after any entries
            // already present.
            AbstractMessageLite.addAll(iterable, this.configKey_);
        }

        private void clearConfigKey() {
            // Swaps in the shared empty list rather than clearing in place, so a list already
            // handed to a built message is left unchanged.
            this.configKey_ = emptyProtobufList();
        }

        /**
         * Entries after i shift down by one; an index outside the list throws.
         */
        private void removeConfigKey(int i) {
            ensureConfigKeyIsMutable();
            this.configKey_.remove(i);
        }

        @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
        public String getExtInfo() {
            return this.extInfo_;
        }

        public ByteString getExtInfoBytes() {
            return ByteString.copyFromUtf8(this.extInfo_);
        }

        private void setExtInfo(String str) {
            Objects.requireNonNull(str);
            this.extInfo_ = str;
        }

        private void clearExtInfo() {
            // The default instance holds "", so this empties extInfo and writeTo leaves it out.
            this.extInfo_ = getDefaultInstance().getExtInfo();
        }

        private void setExtInfoBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            // The same UTF-8 check as for keyName, so extInfo always re-encodes to the bytes it
            // was set from.
            checkByteStringIsUtf8(byteString);
            this.extInfo_ = byteString.toStringUtf8();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Each entry is written as its own field-1 record, in list order; an empty list writes
            // nothing.
            for (int i = 0; i < this.configKey_.size(); i++) {
                codedOutputStream.writeMessage(1, this.configKey_.get(i));
            }
            if (!this.extInfo_.isEmpty()) {
                codedOutputStream.writeString(2, getExtInfo());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.configKey_.size(); i3++) {
                // Each entry costs 1 tag byte + its length varint + its own size; two entries of 6
                // bytes each add (1 + 1 + 6) * 2 = 16.
                i2 += CodedOutputStream.computeMessageSize(1, this.configKey_.get(i3));
            }
            if (!this.extInfo_.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(2, getExtInfo());
            }
            // Unknown fields are counted as well, so the cached value matches what writeTo emits
            // byte for byte.
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        public static ConfigChangeNotify parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ConfigChangeNotify parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static ConfigChangeNotify parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ConfigChangeNotify parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ConfigChangeNotify parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ConfigChangeNotify parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static ConfigChangeNotify parseFrom(InputStream inputStream) throws IOException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ConfigChangeNotify parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ConfigChangeNotify parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (ConfigChangeNotify) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ConfigChangeNotify parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigChangeNotify) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ConfigChangeNotify parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ConfigChangeNotify parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigChangeNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConfigChangeNotify configChangeNotify) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(configChangeNotify);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigChangeNotify();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list, so that after build() the list returned by
                    // getConfigKeyList rejects changes.
                    this.configKey_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ConfigChangeNotify configChangeNotify = (ConfigChangeNotify) obj2;
                    // The visitor combines the two lists, and extInfo follows the same non-default
                    // flags as the ConfigKey fields.
                    this.configKey_ = visitor.visitList(this.configKey_, configChangeNotify.configKey_);
                    this.extInfo_ = visitor.visitString(!this.extInfo_.isEmpty(), this.extInfo_, !configChangeNotify.extInfo_.isEmpty(), configChangeNotify.extInfo_);
                    // The bits are only ORed in during a merge, which is when the other message's
                    // values are being taken into this one.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= configChangeNotify.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    Objects.requireNonNull(extensionRegistryLite);
                    boolean z = false;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Tag 10 = (1 << 3) | 2 is one length-delimited ConfigKey entry; tag
                            // 18 = (2 << 3) | 2 is extInfo.
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 10) {
                                // A parsed message starts with the frozen shared empty list, so
                                // the list must be copied before the first add.
                                if (!this.configKey_.isModifiable()) {
                                    this.configKey_ = GeneratedMessageLite.mutableCopy(this.configKey_);
                                }
                                // Reads the length prefix, then decodes exactly that many bytes
                                // with ConfigKey's own parser; repeated tags append in wire order.
                                this.configKey_.add(codedInputStream.readMessage(ConfigKey.parser(), extensionRegistryLite));
                            } else if (readTag != 18) {
                                if (!parseUnknownField(readTag, codedInputStream)) {
                                    z = true;
                                }
                            } else {
                                // As with the nested keyName, invalid UTF-8 makes the whole parse
                                // fail.
                                this.extInfo_ = codedInputStream.readStringRequireUtf8();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The message parsed so far, including any entries already added,
                            // travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The break leads to the shared return of DEFAULT_INSTANCE at the end; the
                    // parsed data lives in this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The same double-checked lazy creation as ConfigKey's parser, but locked on
                    // this class.
                    if (PARSER == null) {
                        synchronized (ConfigChangeNotify.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    // No field is required, so no check runs and every instance counts as
                    // initialized.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static ConfigChangeNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConfigChangeNotify> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Frozen here, which also freezes the empty list, before the default can be shared.
            ConfigChangeNotify configChangeNotify = new ConfigChangeNotify();
            DEFAULT_INSTANCE = configChangeNotify;
            configChangeNotify.makeImmutable();
        }

        /**
         * Mutable front for ConfigChangeNotify; every list and string change goes through
         * copyOnWrite followed by the message's private mutator.
         */
        @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
        public static final class Builder extends GeneratedMessageLite.Builder<ConfigChangeNotify, Builder> implements ConfigChangeNotifyOrBuilder {
            private Builder() {
                // Starts from the frozen default; nothing is copied until the first change.
                super(ConfigChangeNotify.DEFAULT_INSTANCE);
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
            public List<ConfigKey> getConfigKeyList() {
                // Wrapped so that callers can't change the builder's working list without going
                // through copyOnWrite.
                return Collections.unmodifiableList(((ConfigChangeNotify) this.instance).getConfigKeyList());
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
            public int getConfigKeyCount() {
                return ((ConfigChangeNotify) this.instance).getConfigKeyCount();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
            public ConfigKey getConfigKey(int i) {
                return ((ConfigChangeNotify) this.instance).getConfigKey(i);
            }

            public Builder setConfigKey(int i, ConfigKey configKey) {
                // Copying first means a message already built from this builder keeps its own
                // list.
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).setConfigKey(i, configKey);
                return this;
            }

            public Builder setConfigKey(int i, ConfigKey.Builder builder) {
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).setConfigKey(i, builder);
                return this;
            }

            public Builder addConfigKey(ConfigKey configKey) {
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).addConfigKey(configKey);
                return this;
            }

            public Builder addConfigKey(int i, ConfigKey configKey) {
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).addConfigKey(i, configKey);
                return this;
            }

            public Builder addConfigKey(ConfigKey.Builder builder) {
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).addConfigKey(builder);
                return this;
            }

            public Builder addConfigKey(int i, ConfigKey.Builder builder) {
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).addConfigKey(i, builder);
                return this;
            }

            public Builder addAllConfigKey(Iterable<? extends ConfigKey> iterable) {
                // The whole batch lands in the builder's current copy, so earlier built messages
                // never see it.
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).addAllConfigKey(iterable);
                return this;
            }

            public Builder clearConfigKey() {
                // Only the builder's copy is reset to the shared empty list.
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).clearConfigKey();
                return this;
            }

            public Builder removeConfigKey(int i) {
                // Removes from the builder's copy only, after copyOnWrite.
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).removeConfigKey(i);
                return this;
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
            public String getExtInfo() {
                return ((ConfigChangeNotify) this.instance).getExtInfo();
            }

            @Override // com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotifyOrBuilder
            public ByteString getExtInfoBytes() {
                return ((ConfigChangeNotify) this.instance).getExtInfoBytes();
            }

            public Builder setExtInfo(String str) {
                // The message's setter rejects null, so a null string fails with a
                // NullPointerException.
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).setExtInfo(str);
                return this;
            }

            public Builder clearExtInfo() {
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).clearExtInfo();
                return this;
            }

            public Builder setExtInfoBytes(ByteString byteString) {
                // Invalid UTF-8 is rejected before the builder's copy is changed.
                copyOnWrite();
                ((ConfigChangeNotify) this.instance).setExtInfoBytes(byteString);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by ConfigChangeNotify and its Builder; on the Builder,
     * getConfigKeyList returns an unmodifiable view.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public interface ConfigChangeNotifyOrBuilder extends MessageLiteOrBuilder {
        ConfigKey getConfigKey(int i);

        int getConfigKeyCount();

        List<ConfigKey> getConfigKeyList();

        String getExtInfo();

        ByteString getExtInfoBytes();
    }
}
