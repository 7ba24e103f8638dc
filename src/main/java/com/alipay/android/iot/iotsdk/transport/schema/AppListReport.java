/*
 * Defines two message types and one enum for the protocol-buffer lite runtime:
 * AppListUpEventReport holds a string biztid plus an ordered list of AppInfo entries, and each
 * AppInfo holds five strings and one AppListUpEventType number. Callers change values only through
 * each type's Builder, whose setters first run copyOnWrite on the Builder's working instance and
 * then call that message's private mutators, so a message already built is left as it was.
 * Serialization runs through writeTo and the cached getSerializedSize, and both leave out any
 * field at its default value. Each parseFrom overload passes the input and DEFAULT_INSTANCE to the
 * library, which fills a new instance through the MERGE_FROM_STREAM case of dynamicMethod. Each
 * message type keeps one frozen default instance and one shared parser, created on first request,
 * in static fields.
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
 * Holder class with no state of its own; the private constructor below keeps it from being
 * instantiated, so it only groups the nested message, builder and enum types.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
public final class AppListReport {
    private AppListReport() {
    }

    /**
     * Has an empty body because no type here declares extensions; passing a registry has no
     * effect.
     */
    static public void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both AppListUpEventReport and its Builder, so code that only
     * reads biztid and the entries can accept either one.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public interface AppListUpEventReportOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string biztid = 1;</code>
         *
         * @return The biztid.
         */
        String getBiztid();

        /**
         * <code>string biztid = 1;</code>
         *
         * @return The bytes for biztid.
         */
        ByteString
        getBiztidBytes();

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        List<AppInfo>
        getAppInfosList();

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        AppInfo getAppInfos(int index);

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        int getAppInfosCount();
    }

    /**
     * Message with biztid as field 1 and a repeated list of AppInfo as field 2. Its private
     * mutators are reached only from its Builder after copyOnWrite, from the parse loop, and from
     * the VISIT case of dynamicMethod.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public static final class AppListUpEventReport extends
            GeneratedMessageLite<
                    AppListUpEventReport, AppListUpEventReport.Builder> implements
            AppListUpEventReportOrBuilder {
        /**
         * Starts every field at its default so that getters never return null: an empty string,
         * and the library's shared empty list, which is not modifiable until
         * ensureAppInfosIsMutable replaces it.
         */
        private AppListUpEventReport() {
            biztid_ = "";
            appInfos_ = emptyProtobufList();
        }

        /**
         * Combined by OR only in the VISIT case when merging; no line here sets a bit in it, so
         * for messages built here it stays 0.
         */
        private int bitField0_;
        /**
         * Field number written before biztid's bytes; combined with the length-delimited wire type
         * 2 it gives the tag value 10 that the parse loop matches.
         */
        public static final int BIZTID_FIELD_NUMBER = 1;
        /**
         * The constructor sets it to "" and each setter rejects null before assigning, so writeTo
         * and getSerializedSize can call isEmpty on it directly.
         */
        private String biztid_;

        /**
         * <code>string biztid = 1;</code>
         *
         * @return The biztid.
         */
        @Override
        public String getBiztid() {
            // Returns the stored String itself, with no encoding step, unlike getBiztidBytes.
            return biztid_;
        }

        /**
         * <code>string biztid = 1;</code>
         *
         * @return The bytes for biztid.
         */
        @Override
        public ByteString
        getBiztidBytes() {
            // Encodes the string to UTF-8 on every call and makes a new ByteString each time, so a
            // caller that needs the bytes often should keep the result.
            return ByteString.copyFromUtf8(biztid_);
        }

        /**
         * <code>string biztid = 1;</code>
         *
         * @param value The biztid to set.
         */
        private void setBiztid(
                String value) {
            // A null argument throws NullPointerException before the assignment, so a failed set
            // leaves the old value in place.
            Objects.requireNonNull(value);

            biztid_ = value;
        }

        /**
         * <code>string biztid = 1;</code>
         */
        private void clearBiztid() {

            // Resets the field to the default instance's value, the "" set by the constructor, so
            // writeTo then leaves biztid out.
            biztid_ = getDefaultInstance().getBiztid();
        }

        /**
         * <code>string biztid = 1;</code>
         *
         * @param value The bytes for biztid to set.
         */
        private void setBiztidBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 throw IllegalArgumentException here, before biztid_
            // changes.
            checkByteStringIsUtf8(value);

            // Decodes once here, so the field always holds a String in the same form the parse
            // loop stores.
            biztid_ = value.toStringUtf8();

        }

        /**
         * Together with wire type 2 this gives tag 18; each entry goes on the wire as its own
         * field-2 record rather than as one block.
         */
        public static final int APPINFOS_FIELD_NUMBER = 2;
        /**
         * Ordered list that is written, sized and parsed in index order, so entry order survives a
         * round trip. It is frozen by MAKE_IMMUTABLE and replaced by a modifiable copy before any
         * change.
         */
        private Internal.ProtobufList<AppInfo> appInfos_;

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        @Override
        public List<AppInfo> getAppInfosList() {
            // Returns the internal list, not a copy; a built message's list has been frozen by
            // MAKE_IMMUTABLE, so callers cannot change the message through this reference.
            return appInfos_;
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        public List<? extends AppInfoOrBuilder>
        getAppInfosOrBuilderList() {
            // Returns the same list as getAppInfosList; AppInfo implements AppInfoOrBuilder, so no
            // conversion is needed.
            return appInfos_;
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        @Override
        public int getAppInfosCount() {
            return appInfos_.size();
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        @Override
        public AppInfo getAppInfos(int index) {
            // An index outside 0 to count minus one throws IndexOutOfBoundsException from the
            // list.
            return appInfos_.get(index);
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        public AppInfoOrBuilder getAppInfosOrBuilder(
                int index) {
            return appInfos_.get(index);
        }

        /**
         * Swaps in a modifiable copy when the current list is frozen, for example the shared empty
         * list or a list frozen by MAKE_IMMUTABLE. Each mutator below calls this first, so none of
         * them writes into a frozen list.
         */
        private void ensureAppInfosIsMutable() {
            if (!appInfos_.isModifiable()) {
                appInfos_ = GeneratedMessageLite.mutableCopy(appInfos_);
            }
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void setAppInfos(
                int index, AppInfo value) {
            // The null check comes before the copy and the set, so a rejected argument leaves the
            // list unchanged.
            Objects.requireNonNull(value);
            ensureAppInfosIsMutable();
            appInfos_.set(index, value);
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void setAppInfos(
                int index, AppInfo.Builder builderForValue) {
            // Builds the given Builder's message at this moment, so later changes on that Builder
            // do not reach this list; a null Builder fails with NullPointerException at build().
            ensureAppInfosIsMutable();
            appInfos_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void addAppInfos(AppInfo value) {
            Objects.requireNonNull(value);
            ensureAppInfosIsMutable();
            // Appends at the end; the list keeps duplicate entries, since nothing here compares
            // entries.
            appInfos_.add(value);
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void addAppInfos(
                int index, AppInfo value) {
            Objects.requireNonNull(value);
            ensureAppInfosIsMutable();
            // Inserts at index and shifts later entries right; index may equal the current count
            // to append, and a larger index throws IndexOutOfBoundsException.
            appInfos_.add(index, value);
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void addAppInfos(AppInfo.Builder builderForValue) {
            ensureAppInfosIsMutable();
            appInfos_.add(builderForValue.build());
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void addAppInfos(
                int index, AppInfo.Builder builderForValue) {
            ensureAppInfosIsMutable();
            appInfos_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void addAllAppInfos(
                Iterable<? extends AppInfo> values) {
            // Makes the list modifiable first, then lets the library append each element of values
            // in the order the Iterable yields them.
            ensureAppInfosIsMutable();
            AbstractMessageLite.addAll(
                    values, appInfos_);
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void clearAppInfos() {
            // Points the field back at the shared empty list instead of clearing in place, so no
            // copy is made and a frozen list held elsewhere is not touched.
            appInfos_ = emptyProtobufList();
        }

        /**
         * <code>repeated AppInfo appInfos = 2;</code>
         */
        private void removeAppInfos(int index) {
            ensureAppInfosIsMutable();
            // Removes the entry and shifts later entries left; an index outside the current range
            // throws IndexOutOfBoundsException.
            appInfos_.remove(index);
        }

        /**
         * Writes fields in number order and leaves biztid out when it is empty. Each entry becomes
         * a length-delimited field-2 record, and unknown fields kept from parsing go last so they
         * survive a round trip. A report with every field at default writes no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!biztid_.isEmpty()) {
                output.writeString(1, getBiztid());
            }
            for (int i = 0; i < appInfos_.size(); i++) {
                output.writeMessage(2, appInfos_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Computes the encoded length once and stores it in memoizedSerializedSize, where -1 means
         * not yet computed. It must count exactly what writeTo emits. Example: biztid "abc" and no
         * entries gives one tag byte, one length byte and three data bytes, so 5.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Uses the same condition as writeTo; if the two differed, the cached size would not
            // match the bytes actually written.
            if (!biztid_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getBiztid());
            }
            for (int i = 0; i < appInfos_.size(); i++) {
                // Each entry costs one tag byte, a varint of its length, and the entry's own size,
                // which AppInfo caches in its own memoizedSerializedSize.
                size += CodedOutputStream
                        .computeMessageSize(2, appInfos_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload works the same way: the library creates an instance through
         * NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM, freezes it, and reports
         * malformed input as InvalidProtocolBufferException.
         */
        public static AppListUpEventReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppListUpEventReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppListUpEventReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppListUpEventReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppListUpEventReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppListUpEventReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The InputStream forms read until the stream ends, so the stream must hold exactly one
         * message; for length-prefixed messages use parseDelimitedFrom.
         */
        public static AppListUpEventReport parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AppListUpEventReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then only that many bytes, so several messages can
         * follow one another on one stream; the library returns null when the stream is already at
         * its end.
         */
        public static AppListUpEventReport parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppListUpEventReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppListUpEventReport parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AppListUpEventReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so a new Builder begins with an empty biztid and no
         * entries.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Merges prototype's fields into a new Builder's own instance, so later changes made
         * through the Builder leave prototype as it was.
         */
        public static Builder newBuilder(AppListUpEventReport prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code AppListUpEventReport}
         */
        @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AppListUpEventReport, Builder> implements
                AppListUpEventReportOrBuilder {
            /**
             * Starts with the shared default instance as its working copy; the first mutating call
             * copies it through copyOnWrite, so the default itself is never altered.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string biztid = 1;</code>
             *
             * @return The biztid.
             */
            @Override
            public String getBiztid() {
                // Reads go straight to the working instance without any copy, so reading stays
                // cheap even after build().
                return instance.getBiztid();
            }

            /**
             * <code>string biztid = 1;</code>
             *
             * @return The bytes for biztid.
             */
            @Override
            public ByteString
            getBiztidBytes() {
                return instance.getBiztidBytes();
            }

            /**
             * <code>string biztid = 1;</code>
             *
             * @param value The biztid to set.
             * @return This builder for chaining.
             */
            public Builder setBiztid(
                    String value) {
                // copyOnWrite must run first: after build() the working instance is the same
                // object as the built message, and copying it here keeps that message unchanged
                // when this Builder is reused.
                copyOnWrite();
                instance.setBiztid(value);
                return this;
            }

            /**
             * <code>string biztid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBiztid() {
                // Follows the same copy-then-change order as every other setter in this Builder.
                copyOnWrite();
                instance.clearBiztid();
                return this;
            }

            /**
             * <code>string biztid = 1;</code>
             *
             * @param value The bytes for biztid to set.
             * @return This builder for chaining.
             */
            public Builder setBiztidBytes(
                    ByteString value) {
                // Invalid UTF-8 throws after the copy but before the field changes, so the value
                // seen through this Builder stays the same.
                copyOnWrite();
                instance.setBiztidBytes(value);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            @Override
            public List<AppInfo> getAppInfosList() {
                // Wraps the instance's list in a read-only view so callers cannot add to it
                // directly and skip copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getAppInfosList());
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            @Override
            public int getAppInfosCount() {
                // Reads the count straight from the working instance.
                return instance.getAppInfosCount();
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            @Override
            public AppInfo getAppInfos(int index) {
                return instance.getAppInfos(index);
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder setAppInfos(
                    int index, AppInfo value) {
                // A position outside the current range throws IndexOutOfBoundsException after the
                // copy, and the list stays as it was.
                copyOnWrite();
                instance.setAppInfos(index, value);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder setAppInfos(
                    int index, AppInfo.Builder builderForValue) {
                copyOnWrite();
                // Builds the passed Builder now; later edits to it are not seen here.
                instance.setAppInfos(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder addAppInfos(AppInfo value) {
                // Example: calling addAppInfos(a) and then addAppInfos(b) gives a count of 2 with
                // a at index 0, and writeTo emits a's record before b's.
                copyOnWrite();
                instance.addAppInfos(value);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder addAppInfos(
                    int index, AppInfo value) {
                // Inserts at a position, shifting later entries right; the index may equal the
                // count to append.
                copyOnWrite();
                instance.addAppInfos(index, value);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder addAppInfos(
                    AppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addAppInfos(builderForValue);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder addAppInfos(
                    int index, AppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addAppInfos(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder addAllAppInfos(
                    Iterable<? extends AppInfo> values) {
                // Appends after any existing entries, in the order values yields them.
                copyOnWrite();
                instance.addAllAppInfos(values);
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder clearAppInfos() {
                // Only the list goes back to empty; biztid keeps its value.
                copyOnWrite();
                instance.clearAppInfos();
                return this;
            }

            /**
             * <code>repeated AppInfo appInfos = 2;</code>
             */
            public Builder removeAppInfos(int index) {
                // Later entries shift left, so their indexes drop by one.
                copyOnWrite();
                instance.removeAppInfos(index);
                return this;
            }
        }

        /**
         * Single dispatch point that the library calls to create, freeze, merge and parse
         * instances and to look up the parser; arg0 and arg1 mean different things in each case,
         * and a case not listed throws UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A new instance with every field at its default; the library fills it when
                    // parsing or copying.
                    return new AppListUpEventReport();
                }
                // Returns a non-null value whatever the content, so every AppListUpEventReport
                // counts as initialized and the library's check after build() or parsing always
                // passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list, so a built or parsed message cannot be changed through
                    // getAppInfosList; biztid_ needs no step because a String cannot change.
                    appInfos_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Shared step for merging and comparison. For strings the visitor learns whether
                // each side is non-empty, so when merging, a non-empty other.biztid_ replaces this
                // one and an empty one keeps it. Lists are combined by visitList, which appends
                // other's entries when merging. Example: merging biztid "x" with 1 entry into
                // biztid "" with 2 entries gives "x" and 3 entries.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AppListUpEventReport other = (AppListUpEventReport) arg1;
                    biztid_ = visitor.visitString(!biztid_.isEmpty(), biztid_,
                            !other.biztid_.isEmpty(), other.biztid_);
                    appInfos_ = visitor.visitList(appInfos_, other.appInfos_);
                    // Presence bits are combined only for the merge visitor; for other visitors,
                    // such as the one used for equality, this instance's bits stay as they were.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 carries the input and arg1 the extension registry, which must not be
                    // null. A tag is the field number shifted left three bits plus the wire type,
                    // so 10 is field 1 and 18 is field 2, both length-delimited.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    Objects.requireNonNull(extensionRegistry);
                    boolean done = false;
                    // Read tagged fields until end of input or an unparseable tag
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // A second biztid record overwrites the first, so the last one
                                    // on the wire wins; bytes that are not valid UTF-8 throw
                                    // InvalidProtocolBufferException.
                                    biztid_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    // Same copy-before-add rule as ensureAppInfosIsMutable, since
                                    // a newly created instance starts with the frozen shared empty
                                    // list.
                                    if (!appInfos_.isModifiable()) {
                                        appInfos_ = GeneratedMessageLite.mutableCopy(appInfos_);
                                    }
                                    // Reads the length prefix, parses one AppInfo inside that
                                    // length with AppInfo's parser, and appends it, so entries
                                    // keep their wire order.
                                    appInfos_.add(input.readMessage(AppInfo.parser(), extensionRegistry));
                                    break;
                                default:
                                    // Unknown field numbers, and known numbers sent with another
                                    // wire type (for example field 1 as a varint, tag 8), are kept
                                    // in unknownFields for writeTo to emit again; a false result,
                                    // as for an end-group tag, stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in RuntimeException; setUnfinishedMessage attaches this
                            // partly filled instance to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message, so callers
                            // unwrap a single exception type either way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the shared parser on first request with double-checked locking: the
                // volatile PARSER lets later callers skip the lock, and the second read inside the
                // lock stops a second thread from storing another parser.
                case GET_PARSER: {
                    Parser<AppListUpEventReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppListUpEventReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AppListUpEventReport>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Reports 1, the initialized state, on every call to match IS_INITIALIZED, so
                    // there is nothing to cache and the set case below returns without storing
                    // anything.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared frozen empty message; parsing, newBuilder and getDefaultInstance all start from
         * it, and the clear methods read their reset values from it.
         */
        private static final AppListUpEventReport DEFAULT_INSTANCE;

        static {
            // After the field is assigned, makeImmutable freezes the instance, including its list
            // through the MAKE_IMMUTABLE case, so no holder of the shared default can change it.
            AppListUpEventReport defaultInstance = new AppListUpEventReport();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static AppListUpEventReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the first GET_PARSER request; volatile so that a parser stored by one thread
         * is fully visible to the others.
         */
        private static volatile Parser<AppListUpEventReport> PARSER;

        public static Parser<AppListUpEventReport> parser() {
            // Reaches the GET_PARSER case through getParserForType, so each call returns the same
            // shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both AppInfo and its Builder, so code that only reads an entry
     * can accept either one.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string appId = 1;</code>
         *
         * @return The appId.
         */
        String getAppId();

        /**
         * <code>string appId = 1;</code>
         *
         * @return The bytes for appId.
         */
        ByteString
        getAppIdBytes();

        /**
         * <code>string targetId = 2;</code>
         *
         * @return The targetId.
         */
        String getTargetId();

        /**
         * <code>string targetId = 2;</code>
         *
         * @return The bytes for targetId.
         */
        ByteString
        getTargetIdBytes();

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         *
         * @return The enum numeric value on the wire for apUpEventType.
         */
        int getApUpEventTypeValue();

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         *
         * @return The apUpEventType.
         */
        AppListUpEventType getApUpEventType();

        /**
         * <code>string versionName = 4;</code>
         *
         * @return The versionName.
         */
        String getVersionName();

        /**
         * <code>string versionName = 4;</code>
         *
         * @return The bytes for versionName.
         */
        ByteString
        getVersionNameBytes();

        /**
         * <code>string versionCode = 5;</code>
         *
         * @return The versionCode.
         */
        String getVersionCode();

        /**
         * <code>string versionCode = 5;</code>
         *
         * @return The bytes for versionCode.
         */
        ByteString
        getVersionCodeBytes();

        /**
         * <code>string msg = 6;</code>
         *
         * @return The msg.
         */
        String getMsg();

        /**
         * <code>string msg = 6;</code>
         *
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();
    }

    /**
     * One entry of a report: five string fields plus the event type kept as its raw wire number,
     * so numbers with no enum constant are kept rather than dropped.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public static final class AppInfo extends
            GeneratedMessageLite<
                    AppInfo, AppInfo.Builder> implements
            AppInfoOrBuilder {
        /**
         * Starts every string at "" so that getters and writeTo never meet null; apUpEventType_
         * keeps the int default 0, the number of unknown.
         */
        private AppInfo() {
            appId_ = "";
            targetId_ = "";
            versionName_ = "";
            versionCode_ = "";
            msg_ = "";
        }

        /**
         * The parse loop's tags follow from the field numbers: the string fields 1, 2, 4, 5 and 6
         * give 10, 18, 34, 42 and 50, and the varint field 3 gives 24.
         */
        public static final int APPID_FIELD_NUMBER = 1;
        private String appId_;

        /**
         * <code>string appId = 1;</code>
         *
         * @return The appId.
         */
        @Override
        public String getAppId() {
            return appId_;
        }

        /**
         * <code>string appId = 1;</code>
         *
         * @return The bytes for appId.
         */
        @Override
        public ByteString
        getAppIdBytes() {
            // Encodes to UTF-8 and makes a new ByteString on each call, as the other Bytes getters
            // in this class do.
            return ByteString.copyFromUtf8(appId_);
        }

        /**
         * <code>string appId = 1;</code>
         *
         * @param value The appId to set.
         */
        private void setAppId(
                String value) {
            // A null argument throws before the assignment, leaving the old appId in place.
            Objects.requireNonNull(value);

            appId_ = value;
        }

        /**
         * <code>string appId = 1;</code>
         */
        private void clearAppId() {

            // Resets to the default instance's "", which writeTo then leaves out.
            appId_ = getDefaultInstance().getAppId();
        }

        /**
         * <code>string appId = 1;</code>
         *
         * @param value The bytes for appId to set.
         */
        private void setAppIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws IllegalArgumentException before appId_ changes.
            checkByteStringIsUtf8(value);

            appId_ = value.toStringUtf8();

        }

        public static final int TARGETID_FIELD_NUMBER = 2;
        private String targetId_;

        /**
         * <code>string targetId = 2;</code>
         *
         * @return The targetId.
         */
        @Override
        public String getTargetId() {
            return targetId_;
        }

        /**
         * <code>string targetId = 2;</code>
         *
         * @return The bytes for targetId.
         */
        @Override
        public ByteString
        getTargetIdBytes() {
            return ByteString.copyFromUtf8(targetId_);
        }

        /**
         * <code>string targetId = 2;</code>
         *
         * @param value The targetId to set.
         */
        private void setTargetId(
                String value) {
            // Rejects null before assigning, like every string setter here.
            Objects.requireNonNull(value);

            targetId_ = value;
        }

        /**
         * <code>string targetId = 2;</code>
         */
        private void clearTargetId() {

            targetId_ = getDefaultInstance().getTargetId();
        }

        /**
         * <code>string targetId = 2;</code>
         *
         * @param value The bytes for targetId to set.
         */
        private void setTargetIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Checks the bytes first, so invalid UTF-8 never reaches targetId_ through this
            // setter.
            checkByteStringIsUtf8(value);

            targetId_ = value.toStringUtf8();

        }

        public static final int APUPEVENTTYPE_FIELD_NUMBER = 3;
        /**
         * Holds the raw number, not the constant; 0 is the value of unknown and the one that
         * writeTo leaves out.
         */
        private int apUpEventType_;

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         *
         * @return The enum numeric value on the wire for apUpEventType.
         */
        @Override
        public int getApUpEventTypeValue() {
            // Returns the stored number unchanged, including a number such as 7 that no constant
            // has.
            return apUpEventType_;
        }

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         *
         * @return The apUpEventType.
         */
        @Override
        public AppListUpEventType getApUpEventType() {
            // Maps the number back to a constant; a number with no constant, such as 7, gives
            // UNRECOGNIZED instead of null, so callers need no null check.
            AppListUpEventType result = AppListUpEventType.forNumber(apUpEventType_);
            return result == null ? AppListUpEventType.UNRECOGNIZED : result;
        }

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         *
         * @param value The enum numeric value on the wire for apUpEventType to set.
         */
        private void setApUpEventTypeValue(int value) {
            // Stores any int without checking it, so a value outside 0 to 2 is kept and written as
            // is, and getApUpEventType then reports it as UNRECOGNIZED.
            apUpEventType_ = value;
        }

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         *
         * @param value The apUpEventType to set.
         */
        private void setApUpEventType(AppListUpEventType value) {
            Objects.requireNonNull(value);

            // Passing UNRECOGNIZED throws IllegalArgumentException from getNumber, before the
            // field changes.
            apUpEventType_ = value.getNumber();
        }

        /**
         * <code>AppListUpEventType apUpEventType = 3;</code>
         */
        private void clearApUpEventType() {

            // 0 is the number of unknown, the default value that writeTo leaves out.
            apUpEventType_ = 0;
        }

        public static final int VERSIONNAME_FIELD_NUMBER = 4;
        private String versionName_;

        /**
         * <code>string versionName = 4;</code>
         *
         * @return The versionName.
         */
        @Override
        public String getVersionName() {
            return versionName_;
        }

        /**
         * <code>string versionName = 4;</code>
         *
         * @return The bytes for versionName.
         */
        @Override
        public ByteString
        getVersionNameBytes() {
            return ByteString.copyFromUtf8(versionName_);
        }

        /**
         * <code>string versionName = 4;</code>
         *
         * @param value The versionName to set.
         */
        private void setVersionName(
                String value) {
            Objects.requireNonNull(value);

            versionName_ = value;
        }

        /**
         * <code>string versionName = 4;</code>
         */
        private void clearVersionName() {

            // Resets to the default instance's "".
            versionName_ = getDefaultInstance().getVersionName();
        }

        /**
         * <code>string versionName = 4;</code>
         *
         * @param value The bytes for versionName to set.
         */
        private void setVersionNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Checks the bytes before versionName_ changes.
            checkByteStringIsUtf8(value);

            versionName_ = value.toStringUtf8();

        }

        public static final int VERSIONCODE_FIELD_NUMBER = 5;
        private String versionCode_;

        /**
         * <code>string versionCode = 5;</code>
         *
         * @return The versionCode.
         */
        @Override
        public String getVersionCode() {
            return versionCode_;
        }

        /**
         * <code>string versionCode = 5;</code>
         *
         * @return The bytes for versionCode.
         */
        @Override
        public ByteString
        getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }

        /**
         * <code>string versionCode = 5;</code>
         *
         * @param value The versionCode to set.
         */
        private void setVersionCode(
                String value) {
            Objects.requireNonNull(value);

            versionCode_ = value;
        }

        /**
         * <code>string versionCode = 5;</code>
         */
        private void clearVersionCode() {

            versionCode_ = getDefaultInstance().getVersionCode();
        }

        /**
         * <code>string versionCode = 5;</code>
         *
         * @param value The bytes for versionCode to set.
         */
        private void setVersionCodeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Checks the bytes before versionCode_ changes.
            checkByteStringIsUtf8(value);

            versionCode_ = value.toStringUtf8();

        }

        public static final int MSG_FIELD_NUMBER = 6;
        private String msg_;

        /**
         * <code>string msg = 6;</code>
         *
         * @return The msg.
         */
        @Override
        public String getMsg() {
            return msg_;
        }

        /**
         * <code>string msg = 6;</code>
         *
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }

        /**
         * <code>string msg = 6;</code>
         *
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            Objects.requireNonNull(value);

            msg_ = value;
        }

        /**
         * <code>string msg = 6;</code>
         */
        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }

        /**
         * <code>string msg = 6;</code>
         *
         * @param value The bytes for msg to set.
         */
        private void setMsgBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Checks the bytes before msg_ changes.
            checkByteStringIsUtf8(value);

            msg_ = value.toStringUtf8();

        }

        /**
         * Writes non-default fields in number order, then unknown fields. An AppInfo with every
         * field at default writes nothing, yet inside a report it still costs 2 bytes: tag 18 and
         * a zero length.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!appId_.isEmpty()) {
                output.writeString(1, getAppId());
            }
            if (!targetId_.isEmpty()) {
                output.writeString(2, getTargetId());
            }
            // Compares with the number of unknown, 0; a stored number with no constant, such as 7,
            // is written unchanged.
            if (apUpEventType_ != AppListUpEventType.unknown.getNumber()) {
                output.writeEnum(3, apUpEventType_);
            }
            if (!versionName_.isEmpty()) {
                output.writeString(4, getVersionName());
            }
            if (!versionCode_.isEmpty()) {
                output.writeString(5, getVersionCode());
            }
            if (!msg_.isEmpty()) {
                output.writeString(6, getMsg());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached like the report's size, with -1 meaning not yet computed. Example: appId "ab" and
         * apUpEventType install give 1 tag + 1 length + 2 data bytes for field 1 and 1 tag + 1
         * varint byte for field 3, so 6.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!appId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getAppId());
            }
            if (!targetId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getTargetId());
            }
            // Must test the same condition as writeTo so that the cached size matches the bytes
            // written.
            if (apUpEventType_ != AppListUpEventType.unknown.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(3, apUpEventType_);
            }
            if (!versionName_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getVersionName());
            }
            if (!versionCode_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getVersionCode());
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getMsg());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses the same way as the report's overloads: the library creates an instance, fills it
         * through MERGE_FROM_STREAM and freezes it.
         */
        public static AppInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed AppInfo, leaving any later bytes on the stream.
         */
        public static AppInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new Builder starts with every string empty and the event type at 0.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AppInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code AppInfo}
         */
        @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AppInfo, Builder> implements
                AppInfoOrBuilder {
            /**
             * Takes the shared default as its working copy until the first change copies it.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string appId = 1;</code>
             *
             * @return The appId.
             */
            @Override
            public String getAppId() {
                return instance.getAppId();
            }

            /**
             * <code>string appId = 1;</code>
             *
             * @return The bytes for appId.
             */
            @Override
            public ByteString
            getAppIdBytes() {
                return instance.getAppIdBytes();
            }

            /**
             * <code>string appId = 1;</code>
             *
             * @param value The appId to set.
             * @return This builder for chaining.
             */
            public Builder setAppId(
                    String value) {
                // Copies the working instance before the change, so a message already built from
                // this Builder keeps its old appId.
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            /**
             * <code>string appId = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }

            /**
             * <code>string appId = 1;</code>
             *
             * @param value The bytes for appId to set.
             * @return This builder for chaining.
             */
            public Builder setAppIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }

            /**
             * <code>string targetId = 2;</code>
             *
             * @return The targetId.
             */
            @Override
            public String getTargetId() {
                return instance.getTargetId();
            }

            /**
             * <code>string targetId = 2;</code>
             *
             * @return The bytes for targetId.
             */
            @Override
            public ByteString
            getTargetIdBytes() {
                return instance.getTargetIdBytes();
            }

            /**
             * <code>string targetId = 2;</code>
             *
             * @param value The targetId to set.
             * @return This builder for chaining.
             */
            public Builder setTargetId(
                    String value) {
                copyOnWrite();
                instance.setTargetId(value);
                return this;
            }

            /**
             * <code>string targetId = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTargetId() {
                copyOnWrite();
                instance.clearTargetId();
                return this;
            }

            /**
             * <code>string targetId = 2;</code>
             *
             * @param value The bytes for targetId to set.
             * @return This builder for chaining.
             */
            public Builder setTargetIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTargetIdBytes(value);
                return this;
            }

            /**
             * <code>AppListUpEventType apUpEventType = 3;</code>
             *
             * @return The enum numeric value on the wire for apUpEventType.
             */
            @Override
            public int getApUpEventTypeValue() {
                return instance.getApUpEventTypeValue();
            }

            /**
             * <code>AppListUpEventType apUpEventType = 3;</code>
             *
             * @param value The enum numeric value on the wire for apUpEventType to set.
             * @return This builder for chaining.
             */
            public Builder setApUpEventTypeValue(int value) {
                // Passes any int through unchecked, including numbers with no constant.
                copyOnWrite();
                instance.setApUpEventTypeValue(value);
                return this;
            }

            /**
             * <code>AppListUpEventType apUpEventType = 3;</code>
             *
             * @return The apUpEventType.
             */
            @Override
            public AppListUpEventType getApUpEventType() {
                return instance.getApUpEventType();
            }

            /**
             * <code>AppListUpEventType apUpEventType = 3;</code>
             *
             * @param value The apUpEventType to set.
             * @return This builder for chaining.
             */
            public Builder setApUpEventType(AppListUpEventType value) {
                // UNRECOGNIZED throws after the copy, and the stored number stays the same.
                copyOnWrite();
                instance.setApUpEventType(value);
                return this;
            }

            /**
             * <code>AppListUpEventType apUpEventType = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearApUpEventType() {
                copyOnWrite();
                instance.clearApUpEventType();
                return this;
            }

            /**
             * <code>string versionName = 4;</code>
             *
             * @return The versionName.
             */
            @Override
            public String getVersionName() {
                return instance.getVersionName();
            }

            /**
             * <code>string versionName = 4;</code>
             *
             * @return The bytes for versionName.
             */
            @Override
            public ByteString
            getVersionNameBytes() {
                return instance.getVersionNameBytes();
            }

            /**
             * <code>string versionName = 4;</code>
             *
             * @param value The versionName to set.
             * @return This builder for chaining.
             */
            public Builder setVersionName(
                    String value) {
                copyOnWrite();
                instance.setVersionName(value);
                return this;
            }

            /**
             * <code>string versionName = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVersionName() {
                copyOnWrite();
                instance.clearVersionName();
                return this;
            }

            /**
             * <code>string versionName = 4;</code>
             *
             * @param value The bytes for versionName to set.
             * @return This builder for chaining.
             */
            public Builder setVersionNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionNameBytes(value);
                return this;
            }

            /**
             * <code>string versionCode = 5;</code>
             *
             * @return The versionCode.
             */
            @Override
            public String getVersionCode() {
                return instance.getVersionCode();
            }

            /**
             * <code>string versionCode = 5;</code>
             *
             * @return The bytes for versionCode.
             */
            @Override
            public ByteString
            getVersionCodeBytes() {
                return instance.getVersionCodeBytes();
            }

            /**
             * <code>string versionCode = 5;</code>
             *
             * @param value The versionCode to set.
             * @return This builder for chaining.
             */
            public Builder setVersionCode(
                    String value) {
                copyOnWrite();
                instance.setVersionCode(value);
                return this;
            }

            /**
             * <code>string versionCode = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVersionCode() {
                copyOnWrite();
                instance.clearVersionCode();
                return this;
            }

            /**
             * <code>string versionCode = 5;</code>
             *
             * @param value The bytes for versionCode to set.
             * @return This builder for chaining.
             */
            public Builder setVersionCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionCodeBytes(value);
                return this;
            }

            /**
             * <code>string msg = 6;</code>
             *
             * @return The msg.
             */
            @Override
            public String getMsg() {
                return instance.getMsg();
            }

            /**
             * <code>string msg = 6;</code>
             *
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }

            /**
             * <code>string msg = 6;</code>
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
             * <code>string msg = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }

            /**
             * <code>string msg = 6;</code>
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

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Same dispatch as the report's dynamicMethod; the differences are in freezing,
            // merging and the tags read.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppInfo();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: every field is either a String or an int.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // When merging, each field takes other's value only if other's is set, meaning
                    // non-empty for strings and non-zero for the enum. Example: merging
                    // versionName "2.0" with an empty msg into msg "ok" keeps msg "ok" and takes
                    // versionName "2.0".
                    Visitor visitor = (Visitor) arg0;
                    AppInfo other = (AppInfo) arg1;
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    targetId_ = visitor.visitString(!targetId_.isEmpty(), targetId_,
                            !other.targetId_.isEmpty(), other.targetId_);
                    apUpEventType_ = visitor.visitInt(apUpEventType_ != 0, apUpEventType_,
                            other.apUpEventType_ != 0, other.apUpEventType_);
                    versionName_ = visitor.visitString(!versionName_.isEmpty(), versionName_,
                            !other.versionName_.isEmpty(), other.versionName_);
                    versionCode_ = visitor.visitString(!versionCode_.isEmpty(), versionCode_,
                            !other.versionCode_.isEmpty(), other.versionCode_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                            !other.msg_.isEmpty(), other.msg_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    Objects.requireNonNull(extensionRegistry);
                    boolean done = false;
                    // Read tagged fields until end of input or an unparseable tag
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // A repeated record for the same field overwrites the earlier
                                // value, so the last one wins.
                                case 10:
                                    appId_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    targetId_ = input.readStringRequireUtf8();
                                    break;
                                // Field 3 with varint wire type 0; readEnum returns the raw number
                                // without checking it against the constants, so unlisted numbers
                                // are kept.
                                case 24:
                                    apUpEventType_ = input.readEnum();
                                    break;
                                case 34:
                                    versionName_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    versionCode_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    msg_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are kept for re-emission; a false result ends
                                    // the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled instance travels with the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked creation as the report's parser, locked on
                    // AppInfo.class.
                    Parser<AppInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AppInfo>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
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



        /**
         * Shared frozen empty AppInfo; the clear methods and newBuilder start from it.
         */
        private static final AppInfo DEFAULT_INSTANCE;

        static {
            AppInfo defaultInstance = new AppInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until first requested; volatile so other threads see the stored parser.
         */
        private static volatile Parser<AppInfo> PARSER;

        public static Parser<AppInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Protobuf enum {@code AppListUpEventType}
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component", BundleName = "iotsdk-component-dist")
    public enum AppListUpEventType
            implements Internal.EnumLite {
        /**
         * <code>unknown = 0;</code>
         */
        unknown(0),
        /**
         * <code>preload = 1;</code>
         */
        preload(1),
        /**
         * <code>install = 2;</code>
         */
        install(2),
        /**
         * Stands for any stored number without a constant; its -1 is not a real wire number, and
         * getNumber throws for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>unknown = 0;</code>
         */
        public static final int unknown_VALUE = 0;
        /**
         * <code>preload = 1;</code>
         */
        public static final int preload_VALUE = 1;
        /**
         * <code>install = 2;</code>
         */
        public static final int install_VALUE = 2;


        /**
         * Returns 0, 1 or 2 for the listed constants and throws for UNRECOGNIZED, so its -1 never
         * reaches the wire.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AppListUpEventType valueOf(int value) {
            // Gives the same result as forNumber, including null for unlisted numbers.
            return forNumber(value);
        }

        /**
         * Returns null, not UNRECOGNIZED, for numbers with no constant, such as 3 or -1;
         * getApUpEventType turns that null into UNRECOGNIZED.
         */
        public static AppListUpEventType forNumber(int value) {
            switch (value) {
                case 0: return unknown;
                case 1: return preload;
                case 2: return install;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<AppListUpEventType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lookup handed to the library; it delegates to forNumber, so unlisted numbers give null.
         */
        private static final Internal.EnumLiteMap<
                AppListUpEventType> internalValueMap =
                new Internal.EnumLiteMap<AppListUpEventType>() {
                    @Override
                    public AppListUpEventType findValueByNumber(int number) {
                        return AppListUpEventType.forNumber(number);
                    }
                };


        /**
         * Wire number of each constant; for UNRECOGNIZED it is only a marker that getNumber
         * refuses to return.
         */
        private final int value;

        AppListUpEventType(int value) {
            this.value = value;
        }
    }
}
