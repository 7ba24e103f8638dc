/*
 * Holds a protocol-buffers-lite message that reports the result of one instruction execution. It
 * carries an execution id, a step, a status, start and end times, a result string and a sign
 * string, as fields 1 to 7. Callers fill it through the nested Builder, which forwards each change
 * to the message's private setters; writeTo and getSerializedSize then emit only the fields that
 * differ from their defaults, in field-number order. The static parseFrom overloads pass
 * DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod to create an empty
 * instance and fill it from the tag loop. The OrBuilder interface gives the message and its
 * builder the same read-only getters.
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
 * Outer holder type that only groups the message class and its getter interface; it carries no
 * state of its own.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public final class InstructionExecResultReportPB {
    /**
     * The private constructor keeps the holder from being instantiated, since all of its members
     * are static or nested.
     */
    private InstructionExecResultReportPB() {
    }

    /**
     * The body is empty because this schema declares no extensions, so calling it leaves the given
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Immutable-once-built message; every field starts at 0 or "" and only changes through the
     * private setters, the stream merge or the visitor merge below.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public static final class InstructionExecResultReportRequest extends GeneratedMessageLite<InstructionExecResultReportRequest, InstructionExecResultReportRequest.Builder> implements InstructionExecResultReportRequestOrBuilder {
        /**
         * Each field number forms part of its wire tag as number << 3 | wire type; for example,
         * field 6 with length-delimited type 2 gives tag 50, which the stream merge checks for.
         */
        public static final int EXECRESULT_FIELD_NUMBER = 6;
        public static final int EXECUTION_ID_FIELD_NUMBER = 1;
        public static final int EXEC_END_TIME_FIELD_NUMBER = 5;
        public static final int EXEC_START_TIME_FIELD_NUMBER = 4;
        public static final int EXEC_STATUS_FIELD_NUMBER = 3;
        public static final int EXEC_STEP_FIELD_NUMBER = 2;
        /**
         * Created lazily in the GET_PARSER branch; volatile so a parser published by one thread is
         * seen fully built by others under the double-checked lock.
         */
        private static volatile Parser<InstructionExecResultReportRequest> PARSER = null;
        public static final int SIGN_FIELD_NUMBER = 7;
        private long execEndTime_;
        private long execStartTime_;
        private int execStatus_;
        private int execStep_;
        /**
         * Shared prototype that holds all default values; parsing, newBuilder and the clear
         * methods read from it, so it must stay unmodified.
         */
        private static final InstructionExecResultReportRequest DEFAULT_INSTANCE = new InstructionExecResultReportRequest();
        /**
         * The string fields start as "" and the setters reject null, so the isEmpty checks in
         * writeTo, getSerializedSize and the visitor merge never see null.
         */
        private String executionId_ = "";
        private String execResult_ = "";
        private String sign_ = "";

        static {
            // Runs after the field initializers above, so DEFAULT_INSTANCE already exists when it
            // is frozen.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private InstructionExecResultReportRequest() {
        }

        @Override
        public String getExecutionId() {
            return this.executionId_;
        }

        @Override
        public ByteString getExecutionIdBytes() {
            // Encodes the string again on each call and returns a new ByteString; a one-character
            // id "é" gives 2 bytes.
            return ByteString.copyFromUtf8(this.executionId_);
        }

        private void setExecutionId(String value) {
            // Null throws NullPointerException before any assignment, so the field keeps its old
            // value on failure.
            Objects.requireNonNull(value);
            this.executionId_ = value;
        }

        private void clearExecutionId() {
            // Reads the value from the frozen default instance, which is always "", so a cleared
            // id is not written by writeTo.
            this.executionId_ = getDefaultInstance().getExecutionId();
        }

        private void setExecutionIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Rejects byte sequences that are not valid UTF-8 with an exception before storing, so
            // every stored id can be re-encoded without loss.
            checkByteStringIsUtf8(value);
            this.executionId_ = value.toStringUtf8();
        }

        @Override
        public int getExecStep() {
            return this.execStep_;
        }

        /**
         * Any int is accepted; 0 is the same as unset and is left out when the message is written.
         */
        private void setExecStep(int value) {
            this.execStep_ = value;
        }

        private void clearExecStep() {
            this.execStep_ = 0;
        }

        @Override
        public int getExecStatus() {
            return this.execStatus_;
        }

        /**
         * A negative status is stored as is but goes on the wire as an unsigned 32-bit varint,
         * which takes 5 bytes.
         */
        private void setExecStatus(int value) {
            this.execStatus_ = value;
        }

        private void clearExecStatus() {
            this.execStatus_ = 0;
        }

        @Override
        public long getExecStartTime() {
            return this.execStartTime_;
        }

        /**
         * Any long is accepted; writeTo sends it as uint64, so a negative value takes the full 10
         * varint bytes.
         */
        private void setExecStartTime(long value) {
            this.execStartTime_ = value;
        }

        private void clearExecStartTime() {
            this.execStartTime_ = 0;
        }

        @Override
        public long getExecEndTime() {
            return this.execEndTime_;
        }

        private void setExecEndTime(long value) {
            this.execEndTime_ = value;
        }

        private void clearExecEndTime() {
            this.execEndTime_ = 0;
        }

        @Override
        public String getExecResult() {
            return this.execResult_;
        }

        @Override
        public ByteString getExecResultBytes() {
            return ByteString.copyFromUtf8(this.execResult_);
        }

        private void setExecResult(String value) {
            // Same null rule as setExecutionId; the old result stays in place if this throws.
            Objects.requireNonNull(value);
            this.execResult_ = value;
        }

        private void clearExecResult() {
            this.execResult_ = getDefaultInstance().getExecResult();
        }

        private void setExecResultBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 is rejected here, matching the check the stream merge makes when it
            // reads field 6.
            checkByteStringIsUtf8(value);
            this.execResult_ = value.toStringUtf8();
        }

        @Override
        public String getSign() {
            return this.sign_;
        }

        @Override
        public ByteString getSignBytes() {
            return ByteString.copyFromUtf8(this.sign_);
        }

        private void setSign(String value) {
            // The sign field follows the same null and UTF-8 rules as the other two strings.
            Objects.requireNonNull(value);
            this.sign_ = value;
        }

        private void clearSign() {
            this.sign_ = getDefaultInstance().getSign();
        }

        private void setSignBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.sign_ = value.toStringUtf8();
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Only non-empty strings are written, so a parsed message gives back "" for an id that
            // was never set, just like an empty one.
            if (!this.executionId_.isEmpty()) {
                output.writeString(1, getExecutionId());
            }
            // Copying into a local lets the zero test and the write use one read of the field.
            int i = this.execStep_;
            if (i != 0) {
                // Written as tag byte 16 and then the varint; for example, execStep 3 becomes the
                // two bytes 0x10 0x03.
                output.writeUInt32(2, i);
            }
            int i2 = this.execStatus_;
            if (i2 != 0) {
                output.writeUInt32(3, i2);
            }
            long j = this.execStartTime_;
            if (j != 0) {
                // Start and end times use varint encoding, so small values are short; 300 takes
                // two payload bytes after tag 32.
                output.writeUInt64(4, j);
            }
            long j2 = this.execEndTime_;
            if (j2 != 0) {
                output.writeUInt64(5, j2);
            }
            if (!this.execResult_.isEmpty()) {
                output.writeString(6, getExecResult());
            }
            if (!this.sign_.isEmpty()) {
                output.writeString(7, getSign());
            }
            // Unknown fields kept from an earlier parse are written last, so data from newer
            // senders survives a read-and-resend round trip.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means no size has been cached yet; any other cached value is returned as is, so
            // the sums below run at most once per cached result.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!this.executionId_.isEmpty()) {
                // For an id "abc" this adds one tag byte, one length byte and three data bytes, 5
                // in total.
                size = 0 + CodedOutputStream.computeStringSize(1, getExecutionId());
            }
            int i2 = this.execStep_;
            if (i2 != 0) {
                // Skipped for 0 to match writeTo, which also leaves out zero fields; the two
                // methods must stay in step or framed output breaks.
                size += CodedOutputStream.computeUInt32Size(2, i2);
            }
            int i3 = this.execStatus_;
            if (i3 != 0) {
                size += CodedOutputStream.computeUInt32Size(3, i3);
            }
            long j = this.execStartTime_;
            if (j != 0) {
                size += CodedOutputStream.computeUInt64Size(4, j);
            }
            long j2 = this.execEndTime_;
            if (j2 != 0) {
                size += CodedOutputStream.computeUInt64Size(5, j2);
            }
            if (!this.execResult_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getExecResult());
            }
            if (!this.sign_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getSign());
            }
            // Unknown fields are added so the result equals the exact byte count writeTo produces.
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the
         * prototype; malformed data ends in InvalidProtocolBufferException.
         */
        public static InstructionExecResultReportRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InstructionExecResultReportRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InstructionExecResultReportRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InstructionExecResultReportRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InstructionExecResultReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InstructionExecResultReportRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InstructionExecResultReportRequest parseFrom(InputStream input) throws IOException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InstructionExecResultReportRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can share one stream; by protobuf's convention, a stream already at its end yields null.
         */
        public static InstructionExecResultReportRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (InstructionExecResultReportRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InstructionExecResultReportRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (InstructionExecResultReportRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InstructionExecResultReportRequest parseFrom(CodedInputStream input) throws IOException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InstructionExecResultReportRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (InstructionExecResultReportRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default values; the overload below starts from a copy of the given
         * message's fields instead.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InstructionExecResultReportRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // A fresh all-default instance that parsing and builders then fill in.
                case NEW_MUTABLE_INSTANCE:
                    return new InstructionExecResultReportRequest();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing needs freezing, because the message holds only strings and
                    // primitives with no repeated or map fields.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merge from another message: each visit call gets a presence flag for both sides,
                // non-empty or non-zero; when merging, a set value in other replaces this one, so
                // this execStep 2 merged with other 0 stays 2, but merged with other 5 becomes 5.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    InstructionExecResultReportRequest other = (InstructionExecResultReportRequest) arg1;
                    this.executionId_ = visitor.visitString(!this.executionId_.isEmpty(), this.executionId_, !other.executionId_.isEmpty(), other.executionId_);
                    int i = this.execStep_;
                    boolean z = i != 0;
                    int i2 = other.execStep_;
                    this.execStep_ = visitor.visitInt(z, i, i2 != 0, i2);
                    int i3 = this.execStatus_;
                    boolean z2 = i3 != 0;
                    int i4 = other.execStatus_;
                    this.execStatus_ = visitor.visitInt(z2, i3, i4 != 0, i4);
                    long j = this.execStartTime_;
                    boolean z3 = j != 0;
                    long j2 = other.execStartTime_;
                    this.execStartTime_ = visitor.visitLong(z3, j, j2 != 0, j2);
                    long j3 = this.execEndTime_;
                    boolean z4 = j3 != 0;
                    long j4 = other.execEndTime_;
                    this.execEndTime_ = visitor.visitLong(z4, j3, j4 != 0, j4);
                    this.execResult_ = visitor.visitString(!this.execResult_.isEmpty(), this.execResult_, !other.execResult_.isEmpty(), other.execResult_);
                    this.sign_ = visitor.visitString(!this.sign_.isEmpty(), this.sign_, !other.sign_.isEmpty(), other.sign_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Fills this instance from a coded stream until the loop ends; a field that
                // appears twice keeps its last value because each branch overwrites.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    Objects.requireNonNull((ExtensionRegistryLite) arg1);
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                // Tag 0 means the input is exhausted.
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    // Tag 10 is field 1 with wire type 2, a length-delimited
                                    // string that must be valid UTF-8.
                                    this.executionId_ = input.readStringRequireUtf8();
                                } else if (tag == 16) {
                                    // Tag 16 is field 2 with wire type 0, a varint.
                                    this.execStep_ = input.readUInt32();
                                } else if (tag == 24) {
                                    this.execStatus_ = input.readUInt32();
                                } else if (tag == 32) {
                                    // Tags 32 and 40 are fields 4 and 5 as varints, read into the
                                    // longs as unsigned 64-bit values.
                                    this.execStartTime_ = input.readUInt64();
                                } else if (tag == 40) {
                                    this.execEndTime_ = input.readUInt64();
                                } else if (tag == 50) {
                                    this.execResult_ = input.readStringRequireUtf8();
                                } else if (tag == 58) {
                                    // Tag 58 is field 7, the sign, as a UTF-8 string.
                                    this.sign_ = input.readStringRequireUtf8();
                                } else if (!parseUnknownField(tag, input)) {
                                    // parseUnknownField keeps any other tag in unknownFields for
                                    // writeTo and returns false on an end-group tag, which ends
                                    // the loop.
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // The error is carried out in a RuntimeException with the partly
                                // filled message attached, so a caller can still look at what was
                                // read before the failure.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                // Plain I/O errors become InvalidProtocolBufferException with the
                                // same message, so callers only have to handle one parse exception
                                // type.
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while the parser is still
                    // unset, and the second check stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (InstructionExecResultReportRequest.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Always 1, because no field is required and any instance counts as
                    // initialized.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    // Any operation not handled above fails at once rather than returning a wrong
                    // value.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Shared frozen instance with every field at its default; it is the same object on every
         * call.
         */
        public static InstructionExecResultReportRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<InstructionExecResultReportRequest> parser() {
            // Returns the same lazily created parser that the GET_PARSER branch stores in PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable builder around one message instance; reads pass straight through, and each
         * change first calls copyOnWrite and then the message's private setter.
         */
        @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
        public static final class Builder extends GeneratedMessageLite.Builder<InstructionExecResultReportRequest, Builder> implements InstructionExecResultReportRequestOrBuilder {
            private Builder() {
                // The builder starts out wrapping the frozen default, which is why copyOnWrite
                // must run before the first change.
                super(InstructionExecResultReportRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getExecutionId() {
                return ((InstructionExecResultReportRequest) this.instance).getExecutionId();
            }

            @Override
            public ByteString getExecutionIdBytes() {
                return ((InstructionExecResultReportRequest) this.instance).getExecutionIdBytes();
            }

            public Builder setExecutionId(String value) {
                // copyOnWrite gives the builder its own copy when needed, so a message already
                // returned by build() is not changed by later calls.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecutionId(value);
                return this;
            }

            public Builder clearExecutionId() {
                // Clearing goes through the same copy step, so an earlier built message keeps its
                // id.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearExecutionId();
                return this;
            }

            public Builder setExecutionIdBytes(ByteString value) {
                // The null and UTF-8 checks of the message's private setter apply here too, and an
                // exception leaves the builder's other fields unchanged.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecutionIdBytes(value);
                return this;
            }

            @Override
            public int getExecStep() {
                return ((InstructionExecResultReportRequest) this.instance).getExecStep();
            }

            public Builder setExecStep(int value) {
                // Setting 0 has the same effect on the wire as clearExecStep.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecStep(value);
                return this;
            }

            public Builder clearExecStep() {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearExecStep();
                return this;
            }

            @Override
            public int getExecStatus() {
                return ((InstructionExecResultReportRequest) this.instance).getExecStatus();
            }

            public Builder setExecStatus(int value) {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecStatus(value);
                return this;
            }

            public Builder clearExecStatus() {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearExecStatus();
                return this;
            }

            @Override
            public long getExecStartTime() {
                return ((InstructionExecResultReportRequest) this.instance).getExecStartTime();
            }

            public Builder setExecStartTime(long value) {
                // Start and end times are stored independently; nothing here checks that the end
                // comes after the start.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecStartTime(value);
                return this;
            }

            public Builder clearExecStartTime() {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearExecStartTime();
                return this;
            }

            @Override
            public long getExecEndTime() {
                return ((InstructionExecResultReportRequest) this.instance).getExecEndTime();
            }

            public Builder setExecEndTime(long value) {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecEndTime(value);
                return this;
            }

            public Builder clearExecEndTime() {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearExecEndTime();
                return this;
            }

            @Override
            public String getExecResult() {
                return ((InstructionExecResultReportRequest) this.instance).getExecResult();
            }

            @Override
            public ByteString getExecResultBytes() {
                return ((InstructionExecResultReportRequest) this.instance).getExecResultBytes();
            }

            public Builder setExecResult(String value) {
                // A null result throws from the private setter after copyOnWrite has already run.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecResult(value);
                return this;
            }

            public Builder clearExecResult() {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearExecResult();
                return this;
            }

            public Builder setExecResultBytes(ByteString value) {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setExecResultBytes(value);
                return this;
            }

            @Override
            public String getSign() {
                return ((InstructionExecResultReportRequest) this.instance).getSign();
            }

            @Override
            public ByteString getSignBytes() {
                return ((InstructionExecResultReportRequest) this.instance).getSignBytes();
            }

            public Builder setSign(String value) {
                // Sign is treated like the other strings; this class does not compute or check it.
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setSign(value);
                return this;
            }

            public Builder clearSign() {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).clearSign();
                return this;
            }

            /**
             * Last builder setter; like the others, it returns this so calls can be chained before
             * build().
             */
            public Builder setSignBytes(ByteString value) {
                copyOnWrite();
                ((InstructionExecResultReportRequest) this.instance).setSignBytes(value);
                return this;
            }
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public interface InstructionExecResultReportRequestOrBuilder extends MessageLiteOrBuilder {
        /**
         * Each getter returns the default value, 0 or "", when the field was never set.
         */
        long getExecEndTime();

        String getExecResult();

        ByteString getExecResultBytes();

        long getExecStartTime();

        int getExecStatus();

        int getExecStep();

        String getExecutionId();

        ByteString getExecutionIdBytes();

        String getSign();

        ByteString getSignBytes();
    }
}
