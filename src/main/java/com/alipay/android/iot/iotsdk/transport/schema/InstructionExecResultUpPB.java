package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.Objects;

@MpaasClassInfo(BundleName = "iotsdk-base-command", Product = "IoTSDK-Base", ExportJarName = "unknown", Level = "base-component")
public  final class InstructionExecResultUpPB {
  /**
   * A holder for the nested types only; it is never instantiated.
   */
  private InstructionExecResultUpPB() {}
  /**
   * No extensions are declared here, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Immutable message of seven scalar fields, with every field at 0 or "" until set. It is changed
   * only through Builder, which copies before each write.
   */
  @MpaasClassInfo(BundleName = "iotsdk-base-command", Product = "IoTSDK-Base", ExportJarName = "unknown", Level = "base-component")
  public static final class InstructionExecResultUpRequest extends
      com.google.protobuf.GeneratedMessageLite<
          InstructionExecResultUpRequest, InstructionExecResultUpRequest.Builder> implements
      InstructionExecResultUpRequestOrBuilder {
    private InstructionExecResultUpRequest() {
      // Strings start as "" rather than null, which the isEmpty checks in writeTo,
      // getSerializedSize and the merge depend on.
      execResult_ = "";
      sign_ = "";
    }
    public static final int EXECUTION_ID_FIELD_NUMBER = 1;
    /**
     * The uint64 value is held in a signed long. Values above Long.MAX_VALUE read back as negative
     * numbers but are written as the same 64 unsigned bits. Any negative value costs 10 varint
     * bytes on the wire.
     */
    private long executionId_;
    /**
     * <pre>
     * 指令id
     * </pre>
     *
     * <code>uint64 execution_id = 1;</code>
     * @return The executionId.
     */
    @Override
    public long getExecutionId() {
      return executionId_;
    }
    /**
     * <pre>
     * 指令id
     * </pre>
     *
     * <code>uint64 execution_id = 1;</code>
     * @param value The executionId to set.
     */
    private void setExecutionId(long value) {
      
      executionId_ = value;
    }
    /**
     * <pre>
     * 指令id
     * </pre>
     *
     * <code>uint64 execution_id = 1;</code>
     */
    private void clearExecutionId() {
      
      executionId_ = 0L;
    }

    public static final int EXEC_STEP_FIELD_NUMBER = 2;
    /**
     * The uint32 value is held in a signed int. Values above Integer.MAX_VALUE appear negative
     * here but are encoded as unsigned 32-bit varints of at most 5 bytes.
     */
    private int execStep_;
    /**
     * <pre>
     * 执行到的步骤
     * </pre>
     *
     * <code>uint32 exec_step = 2;</code>
     * @return The execStep.
     */
    @Override
    public int getExecStep() {
      return execStep_;
    }
    /**
     * <pre>
     * 执行到的步骤
     * </pre>
     *
     * <code>uint32 exec_step = 2;</code>
     * @param value The execStep to set.
     */
    private void setExecStep(int value) {
      
      execStep_ = value;
    }
    /**
     * <pre>
     * 执行到的步骤
     * </pre>
     *
     * <code>uint32 exec_step = 2;</code>
     */
    private void clearExecStep() {
      
      execStep_ = 0;
    }

    public static final int EXEC_STATUS_FIELD_NUMBER = 3;
    private int execStatus_;
    /**
     * <pre>
     * 执行状态
     * </pre>
     *
     * <code>uint32 exec_status = 3;</code>
     * @return The execStatus.
     */
    @Override
    public int getExecStatus() {
      return execStatus_;
    }
    /**
     * <pre>
     * 执行状态
     * </pre>
     *
     * <code>uint32 exec_status = 3;</code>
     * @param value The execStatus to set.
     */
    private void setExecStatus(int value) {
      
      execStatus_ = value;
    }
    /**
     * <pre>
     * 执行状态
     * </pre>
     *
     * <code>uint32 exec_status = 3;</code>
     */
    private void clearExecStatus() {
      
      execStatus_ = 0;
    }

    public static final int EXEC_START_TIME_FIELD_NUMBER = 4;
    private long execStartTime_;
    /**
     * <pre>
     * 执行开始时间
     * </pre>
     *
     * <code>uint64 exec_start_time = 4;</code>
     * @return The execStartTime.
     */
    @Override
    public long getExecStartTime() {
      return execStartTime_;
    }
    /**
     * <pre>
     * 执行开始时间
     * </pre>
     *
     * <code>uint64 exec_start_time = 4;</code>
     * @param value The execStartTime to set.
     */
    private void setExecStartTime(long value) {
      
      execStartTime_ = value;
    }
    /**
     * <pre>
     * 执行开始时间
     * </pre>
     *
     * <code>uint64 exec_start_time = 4;</code>
     */
    private void clearExecStartTime() {
      
      execStartTime_ = 0L;
    }

    public static final int EXEC_END_TIME_FIELD_NUMBER = 5;
    private long execEndTime_;
    /**
     * <pre>
     * 执行结束时间
     * </pre>
     *
     * <code>uint64 exec_end_time = 5;</code>
     * @return The execEndTime.
     */
    @Override
    public long getExecEndTime() {
      return execEndTime_;
    }
    /**
     * <pre>
     * 执行结束时间
     * </pre>
     *
     * <code>uint64 exec_end_time = 5;</code>
     * @param value The execEndTime to set.
     */
    private void setExecEndTime(long value) {
      
      execEndTime_ = value;
    }
    /**
     * <pre>
     * 执行结束时间
     * </pre>
     *
     * <code>uint64 exec_end_time = 5;</code>
     */
    private void clearExecEndTime() {
      
      execEndTime_ = 0L;
    }

    public static final int EXECRESULT_FIELD_NUMBER = 6;
    private java.lang.String execResult_;
    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     * @return The execResult.
     */
    @Override
    public java.lang.String getExecResult() {
      return execResult_;
    }
    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     * @return The bytes for execResult.
     */
    @Override
    public com.google.protobuf.ByteString
        getExecResultBytes() {
      // A new ByteString is encoded from the string on every call; nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(execResult_);
    }
    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     * @param value The execResult to set.
     */
    private void setExecResult(
        java.lang.String value) {
      // Null is refused with NullPointerException. To reset the field, use clearExecResult, which
      // restores the empty string.
      Objects.requireNonNull(value);
      
      execResult_ = value;
    }
    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     */
    private void clearExecResult() {
      
      // The default instance holds "", so this resets to the empty string, which writeTo then
      // omits.
      execResult_ = getDefaultInstance().getExecResult();
    }
    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     * @param value The bytes for execResult to set.
     */
    private void setExecResultBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected before conversion, so the same rule holds
      // whether the field is set locally or parsed.
      checkByteStringIsUtf8(value);
      execResult_ = value.toStringUtf8();
    }

    public static final int SIGN_FIELD_NUMBER = 7;
    private java.lang.String sign_;
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     * @return The sign.
     */
    @Override
    public java.lang.String getSign() {
      return sign_;
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     * @return The bytes for sign.
     */
    @Override
    public com.google.protobuf.ByteString
        getSignBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sign_);
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     * @param value The sign to set.
     */
    private void setSign(
        java.lang.String value) {
      // Null is refused; clearSign resets to the empty string instead.
      Objects.requireNonNull(value);
      
      sign_ = value;
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     */
    private void clearSign() {
      
      sign_ = getDefaultInstance().getSign();
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     * @param value The bytes for sign to set.
     */
    private void setSignBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Same UTF-8 check as for execResult; invalid bytes throw before sign_ changes.
      checkByteStringIsUtf8(value);
      sign_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A field holding its default (0 or the empty string) is not written at all, so a receiver
      // cannot tell zero from absent. Fields go out in ascending field number, followed by any
      // unknown fields kept from parsing.
      if (executionId_ != 0L) {
        output.writeUInt64(1, executionId_);
      }
      if (execStep_ != 0) {
        output.writeUInt32(2, execStep_);
      }
      if (execStatus_ != 0) {
        output.writeUInt32(3, execStatus_);
      }
      if (execStartTime_ != 0L) {
        output.writeUInt64(4, execStartTime_);
      }
      if (execEndTime_ != 0L) {
        output.writeUInt64(5, execEndTime_);
      }
      if (!execResult_.isEmpty()) {
        output.writeString(6, getExecResult());
      }
      if (!sign_.isEmpty()) {
        output.writeString(7, getSign());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The checks
      // below must mirror writeTo exactly, or the computed length will not match the bytes
      // actually written.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Worked size: an executionId_ of 300 costs 1 tag byte plus 2 varint bytes (0xAC 0x02), 3 in
      // all. An execResult_ of "ok" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
      if (executionId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, executionId_);
      }
      if (execStep_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, execStep_);
      }
      if (execStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, execStatus_);
      }
      if (execStartTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(4, execStartTime_);
      }
      if (execEndTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(5, execEndTime_);
      }
      if (!execResult_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getExecResult());
      }
      if (!sign_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getSign());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix, then exactly that many bytes as one message. It returns null
      // if the stream is already at its end.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest prototype) {
      // The builder starts from a copy of the prototype's field values.
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Getters read the wrapped instance directly. Every setter and clear copies first when needed,
     * then returns this for chaining.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-command", Product = "IoTSDK-Base", ExportJarName = "unknown", Level = "base-component")
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest, Builder> implements
        com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequestOrBuilder {
      // Construct using com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 指令id
       * </pre>
       *
       * <code>uint64 execution_id = 1;</code>
       * @return The executionId.
       */
      @Override

      public long getExecutionId() {
        return instance.getExecutionId();
      }
      /**
       * <pre>
       * 指令id
       * </pre>
       *
       * <code>uint64 execution_id = 1;</code>
       * @param value The executionId to set.
       * @return This builder for chaining.
       */
      public Builder setExecutionId(long value) {
        // copyOnWrite must run before every change, so a message already returned by build() is
        // not altered through this builder.
        copyOnWrite();
        instance.setExecutionId(value);
        return this;
      }
      /**
       * <pre>
       * 指令id
       * </pre>
       *
       * <code>uint64 execution_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearExecutionId() {
        copyOnWrite();
        instance.clearExecutionId();
        return this;
      }

      /**
       * <pre>
       * 执行到的步骤
       * </pre>
       *
       * <code>uint32 exec_step = 2;</code>
       * @return The execStep.
       */
      @Override

      public int getExecStep() {
        return instance.getExecStep();
      }
      /**
       * <pre>
       * 执行到的步骤
       * </pre>
       *
       * <code>uint32 exec_step = 2;</code>
       * @param value The execStep to set.
       * @return This builder for chaining.
       */
      public Builder setExecStep(int value) {
        copyOnWrite();
        instance.setExecStep(value);
        return this;
      }
      /**
       * <pre>
       * 执行到的步骤
       * </pre>
       *
       * <code>uint32 exec_step = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearExecStep() {
        copyOnWrite();
        instance.clearExecStep();
        return this;
      }

      /**
       * <pre>
       * 执行状态
       * </pre>
       *
       * <code>uint32 exec_status = 3;</code>
       * @return The execStatus.
       */
      @Override

      public int getExecStatus() {
        return instance.getExecStatus();
      }
      /**
       * <pre>
       * 执行状态
       * </pre>
       *
       * <code>uint32 exec_status = 3;</code>
       * @param value The execStatus to set.
       * @return This builder for chaining.
       */
      public Builder setExecStatus(int value) {
        copyOnWrite();
        instance.setExecStatus(value);
        return this;
      }
      /**
       * <pre>
       * 执行状态
       * </pre>
       *
       * <code>uint32 exec_status = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearExecStatus() {
        copyOnWrite();
        instance.clearExecStatus();
        return this;
      }

      /**
       * <pre>
       * 执行开始时间
       * </pre>
       *
       * <code>uint64 exec_start_time = 4;</code>
       * @return The execStartTime.
       */
      @Override

      public long getExecStartTime() {
        return instance.getExecStartTime();
      }
      /**
       * <pre>
       * 执行开始时间
       * </pre>
       *
       * <code>uint64 exec_start_time = 4;</code>
       * @param value The execStartTime to set.
       * @return This builder for chaining.
       */
      public Builder setExecStartTime(long value) {
        copyOnWrite();
        instance.setExecStartTime(value);
        return this;
      }
      /**
       * <pre>
       * 执行开始时间
       * </pre>
       *
       * <code>uint64 exec_start_time = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearExecStartTime() {
        copyOnWrite();
        instance.clearExecStartTime();
        return this;
      }

      /**
       * <pre>
       * 执行结束时间
       * </pre>
       *
       * <code>uint64 exec_end_time = 5;</code>
       * @return The execEndTime.
       */
      @Override

      public long getExecEndTime() {
        return instance.getExecEndTime();
      }
      /**
       * <pre>
       * 执行结束时间
       * </pre>
       *
       * <code>uint64 exec_end_time = 5;</code>
       * @param value The execEndTime to set.
       * @return This builder for chaining.
       */
      public Builder setExecEndTime(long value) {
        copyOnWrite();
        instance.setExecEndTime(value);
        return this;
      }
      /**
       * <pre>
       * 执行结束时间
       * </pre>
       *
       * <code>uint64 exec_end_time = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearExecEndTime() {
        copyOnWrite();
        instance.clearExecEndTime();
        return this;
      }

      /**
       * <pre>
       * 执行结果
       * </pre>
       *
       * <code>string execResult = 6;</code>
       * @return The execResult.
       */
      @Override

      public java.lang.String getExecResult() {
        return instance.getExecResult();
      }
      /**
       * <pre>
       * 执行结果
       * </pre>
       *
       * <code>string execResult = 6;</code>
       * @return The bytes for execResult.
       */
      @Override

      public com.google.protobuf.ByteString
          getExecResultBytes() {
        return instance.getExecResultBytes();
      }
      /**
       * <pre>
       * 执行结果
       * </pre>
       *
       * <code>string execResult = 6;</code>
       * @param value The execResult to set.
       * @return This builder for chaining.
       */
      public Builder setExecResult(
          java.lang.String value) {
        copyOnWrite();
        instance.setExecResult(value);
        return this;
      }
      /**
       * <pre>
       * 执行结果
       * </pre>
       *
       * <code>string execResult = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearExecResult() {
        copyOnWrite();
        instance.clearExecResult();
        return this;
      }
      /**
       * <pre>
       * 执行结果
       * </pre>
       *
       * <code>string execResult = 6;</code>
       * @param value The bytes for execResult to set.
       * @return This builder for chaining.
       */
      public Builder setExecResultBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExecResultBytes(value);
        return this;
      }

      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string sign = 7;</code>
       * @return The sign.
       */
      @Override

      public java.lang.String getSign() {
        return instance.getSign();
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string sign = 7;</code>
       * @return The bytes for sign.
       */
      @Override

      public com.google.protobuf.ByteString
          getSignBytes() {
        return instance.getSignBytes();
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string sign = 7;</code>
       * @param value The sign to set.
       * @return This builder for chaining.
       */
      public Builder setSign(
          java.lang.String value) {
        copyOnWrite();
        instance.setSign(value);
        return this;
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string sign = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearSign() {
        copyOnWrite();
        instance.clearSign();
        return this;
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string sign = 7;</code>
       * @param value The bytes for sign to set.
       * @return This builder for chaining.
       */
      public Builder setSignBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest();
        }
        // This message has no required fields, so it is always initialized. A non-null return
        // signals that, and the memoized flag below is fixed at 1.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There are no repeated or map fields to freeze, so making the message immutable needs no
        // work here.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: PARSER is volatile, and the second read inside the lock keeps
          // a second thread from replacing a parser that was just created.
          com.google.protobuf.Parser<com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest> parser = PARSER;
          if (parser == null) {
            synchronized (com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest>(
                            DEFAULT_INSTANCE);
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest other = (com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest) arg1;
          // Presence on each side is judged only by a non-default value. Under a merging visitor,
          // a zero or empty field in other therefore leaves this field unchanged, and it can never
          // clear a value that is set.
          executionId_ = visitor.visitLong(executionId_ != 0L, executionId_,
              other.executionId_ != 0L, other.executionId_);
          execStep_ = visitor.visitInt(execStep_ != 0, execStep_,
              other.execStep_ != 0, other.execStep_);
          execStatus_ = visitor.visitInt(execStatus_ != 0, execStatus_,
              other.execStatus_ != 0, other.execStatus_);
          execStartTime_ = visitor.visitLong(execStartTime_ != 0L, execStartTime_,
              other.execStartTime_ != 0L, other.execStartTime_);
          execEndTime_ = visitor.visitLong(execEndTime_ != 0L, execEndTime_,
              other.execEndTime_ != 0L, other.execEndTime_);
          execResult_ = visitor.visitString(!execResult_.isEmpty(), execResult_,
              !other.execResult_.isEmpty(), other.execResult_);
          sign_ = visitor.visitString(!sign_.isEmpty(), sign_,
              !other.sign_.isEmpty(), other.sign_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // A null registry fails here, even though this message declares no extensions.
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // readTag returns 0 at the end of the input, which ends the loop. A field that
              // appears twice in the input overwrites the earlier value, so the last occurrence
              // wins.
              if (tag == 0) {
                done = true;
              } else {
                // Each case value is the wire tag: field number shifted left three bits, plus the
                // wire type. 8 is field 1 as a varint (1<<3|0), 50 is field 6 length-delimited
                // (6<<3|2), and 58 is field 7 (7<<3|2). A known field sent with any other wire
                // type falls to the default branch and is kept as an unknown field, not read into
                // the member.
                switch (tag) {
                  case 8: {
                    executionId_ = input.readUInt64();
                    break;
                  }
                  case 16: {
                    execStep_ = input.readUInt32();
                    break;
                  }
                  case 24: {
                    execStatus_ = input.readUInt32();
                    break;
                  }
                  case 32: {
                    execStartTime_ = input.readUInt64();
                    break;
                  }
                  case 40: {
                    execEndTime_ = input.readUInt64();
                    break;
                  }
                  case 50: {
                    // readStringRequireUtf8 rejects invalid UTF-8 with
                    // InvalidProtocolBufferException, the same rule setExecResultBytes applies to
                    // local input.
                    java.lang.String s = input.readStringRequireUtf8();

                    execResult_ = s;
                    break;
                  }
                  case 58: {
                    java.lang.String s = input.readStringRequireUtf8();

                    sign_ = s;
                    break;
                  }
                  default: {
                    // parseUnknownField keeps the unrecognised field in unknownFields, so writeTo
                    // sends it back out. It returns false on an end-group tag, which also stops
                    // reading.
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Parse failures leave this method unchecked, wrapped in RuntimeException, and carry
              // the partly filled message through setUnfinishedMessage. A plain IOException is
              // first turned into InvalidProtocolBufferException, so only one exception type comes
              // out of parsing.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          return DEFAULT_INSTANCE;
        }
        
      }
      // Any method kind not handled above is unsupported for this message.
      throw new UnsupportedOperationException();
    }


    private static final com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest DEFAULT_INSTANCE;
    static {
      // The default instance is built once, with every field at its default, and frozen. Parsers
      // and the string clear methods start from it.
      InstructionExecResultUpRequest defaultInstance = new InstructionExecResultUpRequest();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultUpPB.InstructionExecResultUpRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<InstructionExecResultUpRequest> PARSER;

    /**
     * Returns the shared parser, which is created lazily on first use.
     */
    public static com.google.protobuf.Parser<InstructionExecResultUpRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code can accept either one.
   */
  @MpaasClassInfo(BundleName = "iotsdk-base-command", Product = "IoTSDK-Base", ExportJarName = "unknown", Level = "base-component")
  public interface InstructionExecResultUpRequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 指令id
     * </pre>
     *
     * <code>uint64 execution_id = 1;</code>
     * @return The executionId.
     */
    long getExecutionId();

    /**
     * <pre>
     * 执行到的步骤
     * </pre>
     *
     * <code>uint32 exec_step = 2;</code>
     * @return The execStep.
     */
    int getExecStep();

    /**
     * <pre>
     * 执行状态
     * </pre>
     *
     * <code>uint32 exec_status = 3;</code>
     * @return The execStatus.
     */
    int getExecStatus();

    /**
     * <pre>
     * 执行开始时间
     * </pre>
     *
     * <code>uint64 exec_start_time = 4;</code>
     * @return The execStartTime.
     */
    long getExecStartTime();

    /**
     * <pre>
     * 执行结束时间
     * </pre>
     *
     * <code>uint64 exec_end_time = 5;</code>
     * @return The execEndTime.
     */
    long getExecEndTime();

    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     * @return The execResult.
     */
    String getExecResult();
    /**
     * <pre>
     * 执行结果
     * </pre>
     *
     * <code>string execResult = 6;</code>
     * @return The bytes for execResult.
     */
    com.google.protobuf.ByteString
        getExecResultBytes();

    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     * @return The sign.
     */
    String getSign();
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string sign = 7;</code>
     * @return The bytes for sign.
     */
    com.google.protobuf.ByteString
        getSignBytes();
  }
}
