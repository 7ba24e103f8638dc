/*
 * Defines a Protocol Buffers lite message, InstructionUpData, that carries one report about a
 * command execution: an execution id, a result timestamp, a step number, a result text and a
 * status code. Its public API only reads fields. Changes go through Builder, whose setters
 * copy-on-write into a working instance and then call the message's private setters. writeTo and
 * getSerializedSize emit only fields that differ from their defaults, and the MERGE_FROM_STREAM
 * case of dynamicMethod decodes tagged bytes back into an instance. One immutable default instance
 * and one lazily created parser are shared by all threads.
 */
package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

@MpaasClassInfo(BundleName = "iotsdk-base-command", Level = "base-component", Product = "IoTSDK-Base", ExportJarName = "unknown")
public final class InstructionMqttPB {

    /**
     * Read-side contract shared by the message and its Builder, so code that only reads these five
     * values can accept either one.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-command", Level = "base-component", Product = "IoTSDK-Base", ExportJarName = "unknown")
    public interface InstructionUpDataOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            String getExecutionId();
            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            com.google.protobuf.ByteString
                    getExecutionIdBytes();

            /**
             * <pre>
             * 命令结果返回时间戳
             * </pre>
             *
             * <code>uint64 resultTime = 2;</code>
             */
            long getResultTime();

            /**
             * <pre>
             * 执行的步骤
             * </pre>
             *
             * <code>uint32 executeStep = 3;</code>
             */
            int getExecuteStep();

            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            String getCommandResult();
            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            com.google.protobuf.ByteString
                    getCommandResultBytes();

            /**
             * <pre>
             * 设备执行状态
             * </pre>
             *
             * <code>uint32 executeStatus = 5;</code>
             */
            int getExecuteStatus();
    }

    /**
     * Concrete message type. Public access is read-only, so every change comes from the private
     * setters that Builder calls, or from parsing into a fresh instance obtained through
     * NEW_MUTABLE_INSTANCE.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-command", Level = "base-component", Product = "IoTSDK-Base", ExportJarName = "unknown")
    public static final class InstructionUpData extends
            com.google.protobuf.GeneratedMessageLite<
                        InstructionUpData, InstructionUpData.Builder> implements
            InstructionUpDataOrBuilder {
        /**
         * Strings start empty, never null, because writeTo, getSerializedSize and the VISIT merge
         * call isEmpty on them directly. The numeric fields rely on Java's zero default.
         */
        private InstructionUpData() {
            executionId_ = "";
            commandResult_ = "";
        }

        /**
         * Field numbers are combined with wire types to form the tags matched in
         * MERGE_FROM_STREAM; for example, field 1 with wire type 2 gives (1 << 3) | 2 = 10.
         */
        public static final int EXECUTION_ID_FIELD_NUMBER = 1;
        private String executionId_;
        /**
         * <pre>
         * 执行Id
         * </pre>
         *
         * <code>string executionId = 1;</code>
         */
        @Override
        public String getExecutionId() {
            return executionId_;
        }
        /**
         * <pre>
         * 执行Id
         * </pre>
         *
         * <code>string executionId = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getExecutionIdBytes() {
            // Encodes the current string into a new UTF-8 ByteString on every call instead of
            // caching it. An empty id yields an empty ByteString.
            return com.google.protobuf.ByteString.copyFromUtf8(executionId_);
        }
        /**
         * <pre>
         * 执行Id
         * </pre>
         *
         * <code>string executionId = 1;</code>
         */
        private void setExecutionId(
                String value) {
            // Null is rejected with NullPointerException. To reset the field, use
            // clearExecutionId, which restores the empty default.
            Objects.requireNonNull(value);

            executionId_ = value;
        }
        /**
         * <pre>
         * 执行Id
         * </pre>
         *
         * <code>string executionId = 1;</code>
         */
        private void clearExecutionId() {

            // Reads the shared default instance, so the field returns to the empty string that the
            // private constructor put there.
            executionId_ = getDefaultInstance().getExecutionId();
        }
        /**
         * <pre>
         * 执行Id
         * </pre>
         *
         * <code>string executionId = 1;</code>
         */
        private void setExecutionIdBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 cause an exception before the assignment, so a failed
            // call leaves the old id in place. Only the decoded string is stored.
            checkByteStringIsUtf8(value);
                        executionId_ = value.toStringUtf8();

        }

        public static final int RESULT_TIME_FIELD_NUMBER = 2;
        /**
         * Holds a protobuf uint64 in a signed long. Values above Long.MAX_VALUE read back as
         * negative numbers, and any negative value is encoded as a 10-byte varint.
         */
        private long resultTime_;
        /**
         * <pre>
         * 命令结果返回时间戳
         * </pre>
         *
         * <code>uint64 resultTime = 2;</code>
         */
        @Override
        public long getResultTime() {
            return resultTime_;
        }
        /**
         * <pre>
         * 命令结果返回时间戳
         * </pre>
         *
         * <code>uint64 resultTime = 2;</code>
         */
        private void setResultTime(long value) {

            resultTime_ = value;
        }
        /**
         * <pre>
         * 命令结果返回时间戳
         * </pre>
         *
         * <code>uint64 resultTime = 2;</code>
         */
        private void clearResultTime() {

            // Zero is the default, so a cleared time is left out of writeTo and getSerializedSize
            // entirely.
            resultTime_ = 0L;
        }

        public static final int EXECUTE_STEP_FIELD_NUMBER = 3;
        /**
         * A uint32 stored in a signed int. Values from 2^31 upward appear negative in Java, and
         * writeUInt32 treats the bits as unsigned, so -1 goes out as 4294967295 in five varint
         * bytes.
         */
        private int executeStep_;
        /**
         * <pre>
         * 执行的步骤
         * </pre>
         *
         * <code>uint32 executeStep = 3;</code>
         */
        @Override
        public int getExecuteStep() {
            return executeStep_;
        }
        /**
         * <pre>
         * 执行的步骤
         * </pre>
         *
         * <code>uint32 executeStep = 3;</code>
         */
        private void setExecuteStep(int value) {

            executeStep_ = value;
        }
        /**
         * <pre>
         * 执行的步骤
         * </pre>
         *
         * <code>uint32 executeStep = 3;</code>
         */
        private void clearExecuteStep() {

            executeStep_ = 0;
        }

        public static final int COMMAND_RESULT_FIELD_NUMBER = 4;
        /**
         * Follows the same rules as executionId: it is never null, and an empty string means the
         * field is absent on the wire.
         */
        private String commandResult_;
        /**
         * <pre>
         * 执行结果描述
         * </pre>
         *
         * <code>string commandResult = 4;</code>
         */
        @Override
        public String getCommandResult() {
            return commandResult_;
        }
        /**
         * <pre>
         * 执行结果描述
         * </pre>
         *
         * <code>string commandResult = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCommandResultBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(commandResult_);
        }
        /**
         * <pre>
         * 执行结果描述
         * </pre>
         *
         * <code>string commandResult = 4;</code>
         */
        private void setCommandResult(
                String value) {
            Objects.requireNonNull(value);

            commandResult_ = value;
        }
        /**
         * <pre>
         * 执行结果描述
         * </pre>
         *
         * <code>string commandResult = 4;</code>
         */
        private void clearCommandResult() {

            commandResult_ = getDefaultInstance().getCommandResult();
        }
        /**
         * <pre>
         * 执行结果描述
         * </pre>
         *
         * <code>string commandResult = 4;</code>
         */
        private void setCommandResultBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
                        commandResult_ = value.toStringUtf8();

        }

        public static final int EXECUTE_STATUS_FIELD_NUMBER = 5;
        /**
         * Zero doubles as "not set": a status of 0 is never written, and a reader gets 0 back
         * either way.
         */
        private int executeStatus_;
        /**
         * <pre>
         * 设备执行状态
         * </pre>
         *
         * <code>uint32 executeStatus = 5;</code>
         */
        @Override
        public int getExecuteStatus() {
            return executeStatus_;
        }
        /**
         * <pre>
         * 设备执行状态
         * </pre>
         *
         * <code>uint32 executeStatus = 5;</code>
         */
        private void setExecuteStatus(int value) {

            executeStatus_ = value;
        }
        /**
         * <pre>
         * 设备执行状态
         * </pre>
         *
         * <code>uint32 executeStatus = 5;</code>
         */
        private void clearExecuteStatus() {

            executeStatus_ = 0;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Each field is written only when it differs from its default, in ascending
            // field-number order. getSerializedSize applies exactly the same tests, so its count
            // matches the bytes written here.
            if (!executionId_.isEmpty()) {
                output.writeString(1, getExecutionId());
            }
            // The test is != 0L, not > 0, so negative longs, which stand for large uint64 values,
            // are still written.
            if (resultTime_ != 0L) {
                output.writeUInt64(2, resultTime_);
            }
            if (executeStep_ != 0) {
                output.writeUInt32(3, executeStep_);
            }
            if (!commandResult_.isEmpty()) {
                output.writeString(4, getCommandResult());
            }
            if (executeStatus_ != 0) {
                output.writeUInt32(5, executeStatus_);
            }
            // Fields the parser did not recognise are written back after the known ones, so a
            // message read and re-sent through this type keeps them.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. Once a size is stored, later
            // calls return it without walking the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!executionId_.isEmpty()) {
                // For executionId "abc", this adds 1 tag byte, 1 length byte and 3 data bytes, 5
                // in total.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getExecutionId());
            }
            if (resultTime_ != 0L) {
                // A value around 1.7e12 needs 41 bits, which takes 6 varint bytes, plus 1 tag
                // byte.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(2, resultTime_);
            }
            if (executeStep_ != 0) {
                // An executeStep of 300 costs 1 tag byte plus 2 varint bytes, 3 in total.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, executeStep_);
            }
            if (!commandResult_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getCommandResult());
            }
            if (executeStatus_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(5, executeStatus_);
            }
            // Unknown fields are counted too, so the total equals what writeTo emits.
            size += unknownFields.getSerializedSize();
            // Stored so that repeated writes of the same message skip this computation.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library, which gets a fresh
         * mutable message from it and fills it through MERGE_FROM_STREAM. Malformed input surfaces
         * as InvalidProtocolBufferException.
         */
        public static InstructionUpData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InstructionUpData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InstructionUpData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InstructionUpData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InstructionUpData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InstructionUpData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InstructionUpData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static InstructionUpData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can share one stream. Returns null when the stream is already at its end.
         */
        public static InstructionUpData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static InstructionUpData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InstructionUpData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static InstructionUpData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default. newBuilder(prototype) instead seeds the builder with
         * prototype's field values.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(InstructionUpData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @MpaasClassInfo(BundleName = "iotsdk-base-command", Level = "base-component", Product = "IoTSDK-Base", ExportJarName = "unknown")
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        InstructionUpData, Builder> implements
                InstructionUpDataOrBuilder {
            // Construct using com.alipay.android.iot.iotsdk.transport.schema.InstructionMqttPB.InstructionUpData.newBuilder()
            private Builder() {
                // The builder begins by sharing the immutable default, and the first setter call
                // copies it through copyOnWrite before anything changes.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            @Override
            public String getExecutionId() {
                // Builder getters read the builder's current working instance, so they see every
                // change made so far.
                return instance.getExecutionId();
            }
            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getExecutionIdBytes() {
                return instance.getExecutionIdBytes();
            }
            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            public Builder setExecutionId(
                    String value) {
                // copyOnWrite runs before the private setter so that the shared default or an
                // already built message is not altered. A null value still throws here, and the
                // builder keeps its previous id.
                copyOnWrite();
                instance.setExecutionId(value);
                return this;
            }
            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            public Builder clearExecutionId() {
                copyOnWrite();
                instance.clearExecutionId();
                return this;
            }
            /**
             * <pre>
             * 执行Id
             * </pre>
             *
             * <code>string executionId = 1;</code>
             */
            public Builder setExecutionIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setExecutionIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 命令结果返回时间戳
             * </pre>
             *
             * <code>uint64 resultTime = 2;</code>
             */
            @Override
            public long getResultTime() {
                return instance.getResultTime();
            }
            /**
             * <pre>
             * 命令结果返回时间戳
             * </pre>
             *
             * <code>uint64 resultTime = 2;</code>
             */
            public Builder setResultTime(long value) {
                // Any long is accepted, including negatives, which stand for uint64 values above
                // Long.MAX_VALUE.
                copyOnWrite();
                instance.setResultTime(value);
                return this;
            }
            /**
             * <pre>
             * 命令结果返回时间戳
             * </pre>
             *
             * <code>uint64 resultTime = 2;</code>
             */
            public Builder clearResultTime() {
                copyOnWrite();
                instance.clearResultTime();
                return this;
            }

            /**
             * <pre>
             * 执行的步骤
             * </pre>
             *
             * <code>uint32 executeStep = 3;</code>
             */
            @Override
            public int getExecuteStep() {
                return instance.getExecuteStep();
            }
            /**
             * <pre>
             * 执行的步骤
             * </pre>
             *
             * <code>uint32 executeStep = 3;</code>
             */
            public Builder setExecuteStep(int value) {
                copyOnWrite();
                instance.setExecuteStep(value);
                return this;
            }
            /**
             * <pre>
             * 执行的步骤
             * </pre>
             *
             * <code>uint32 executeStep = 3;</code>
             */
            public Builder clearExecuteStep() {
                copyOnWrite();
                instance.clearExecuteStep();
                return this;
            }

            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            @Override
            public String getCommandResult() {
                return instance.getCommandResult();
            }
            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getCommandResultBytes() {
                return instance.getCommandResultBytes();
            }
            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            public Builder setCommandResult(
                    String value) {
                copyOnWrite();
                instance.setCommandResult(value);
                return this;
            }
            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            public Builder clearCommandResult() {
                copyOnWrite();
                instance.clearCommandResult();
                return this;
            }
            /**
             * <pre>
             * 执行结果描述
             * </pre>
             *
             * <code>string commandResult = 4;</code>
             */
            public Builder setCommandResultBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCommandResultBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备执行状态
             * </pre>
             *
             * <code>uint32 executeStatus = 5;</code>
             */
            @Override
            public int getExecuteStatus() {
                return instance.getExecuteStatus();
            }
            /**
             * <pre>
             * 设备执行状态
             * </pre>
             *
             * <code>uint32 executeStatus = 5;</code>
             */
            public Builder setExecuteStatus(int value) {
                // Any int is accepted. Statuses above 2^31-1 pass as negative ints and keep their
                // unsigned bits on the wire.
                copyOnWrite();
                instance.setExecuteStatus(value);
                return this;
            }
            /**
             * <pre>
             * 设备执行状态
             * </pre>
             *
             * <code>uint32 executeStatus = 5;</code>
             */
            public Builder clearExecuteStatus() {
                copyOnWrite();
                instance.clearExecuteStatus();
                return this;
            }
        }
        /**
         * Single entry point through which the library creates instances and builders, merges,
         * parses and looks up the parser. Each case returns the object the library expects for
         * that operation.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InstructionUpData();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Every field is a string or a primitive, with no repeated or map fields, so
                    // there is nothing further to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    InstructionUpData other = (InstructionUpData) arg1;
                    // With a merging visitor, each field takes other's value only when that value
                    // is non-empty or non-zero, so a merge cannot reset a field to its default.
                    // The boolean arguments are the presence tests for each side.
                    executionId_ = visitor.visitString(!executionId_.isEmpty(), executionId_,
                            !other.executionId_.isEmpty(), other.executionId_);
                    resultTime_ = visitor.visitLong(resultTime_ != 0L, resultTime_,
                            other.resultTime_ != 0L, other.resultTime_);
                    executeStep_ = visitor.visitInt(executeStep_ != 0, executeStep_,
                            other.executeStep_ != 0, other.executeStep_);
                    commandResult_ = visitor.visitString(!commandResult_.isEmpty(), commandResult_,
                            !other.commandResult_.isEmpty(), other.commandResult_);
                    executeStatus_ = visitor.visitInt(executeStatus_ != 0, executeStatus_,
                            other.executeStatus_ != 0, other.executeStatus_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // A null registry fails with NullPointerException before any bytes are read.
                    Objects.requireNonNull(extensionRegistry);
                    boolean done = false;
                    try {
                        while (!done) {
                            // Each tag is (field number << 3) | wire type. 10 is field 1
                            // length-delimited, 16 is field 2 varint, 24 is field 3 varint, 34 is
                            // field 4 length-delimited, 40 is field 5 varint, and 0 means end of
                            // input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Invalid UTF-8 raises InvalidProtocolBufferException instead
                                    // of being stored. If a field appears more than once, later
                                    // occurrences overwrite earlier ones.
                                    executionId_ = input.readStringRequireUtf8();
                                    break;
                                case 16:
                                    resultTime_ = input.readUInt64();
                                    break;
                                case 24:
                                    executeStep_ = input.readUInt32();
                                    break;
                                case 34:
                                    commandResult_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    executeStatus_ = input.readUInt32();
                                    break;
                                default:
                                    // Unknown tags, including a known field number with an
                                    // unexpected wire type such as tag 8, are kept as unknown
                                    // fields. A false result means an end-group tag has closed
                                    // this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures are
                        // wrapped in an unchecked exception, with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // keeping only their message text.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // MERGE_FROM_STREAM falls into this case after reaching tag 0 or an end-group
                    // tag, so that operation also returns DEFAULT_INSTANCE.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER is read once without a lock,
                    // then rechecked under the class lock, so concurrent first calls create only
                    // one parser.
                    Parser<InstructionUpData> parser = PARSER;
                    if (parser == null) {
                        synchronized (InstructionUpData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<InstructionUpData>(
                                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Always the constant 1, and SET_MEMOIZED_IS_INITIALIZED stores nothing, so
                    // every instance counts as initialized.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Reached only for operation kinds that none of the cases above handle.
            throw new UnsupportedOperationException();
        }


        private static final InstructionUpData DEFAULT_INSTANCE;
        static {
            // Created once at class load and made immutable before any caller can reach it. The
            // clear methods, the parser and every new builder start from it.
            DEFAULT_INSTANCE = new InstructionUpData();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static InstructionUpData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the first GET_PARSER request. It is volatile so other threads see a fully
         * constructed parser.
         */
        private static volatile com.google.protobuf.Parser<InstructionUpData> PARSER;

        public static com.google.protobuf.Parser<InstructionUpData> parser() {
            // Goes through GET_PARSER, so the first call creates the shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Never instantiated, since every member is static.
     */
    private InstructionMqttPB() {}
    /**
     * Adds nothing to the given registry.
     */
    @SuppressWarnings({"ClassCanBeStatic", "UnsafeFinalization"})
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

}
