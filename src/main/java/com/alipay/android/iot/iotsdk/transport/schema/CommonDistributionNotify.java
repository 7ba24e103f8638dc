package com.alipay.android.iot.iotsdk.transport.schema;

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="iotsdk-component-dist", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
public final class CommonDistributionNotify {
  private CommonDistributionNotify() {}
  /**
   * No extensions are declared here, so registering adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Notification message with five fields: notify type, task id, delay, random range and event.
   * All setters are private, so values change only through the Builder or by parsing.
   */
  @com.alipay.mobile.framework.MpaasClassInfo(BundleName="iotsdk-component-dist", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class DistributionNotify extends
      com.google.protobuf.GeneratedMessageLite<
          DistributionNotify, DistributionNotify.Builder> implements
      DistributionNotifyOrBuilder {
    private DistributionNotify() {
      // Starting at "" instead of null lets writeTo, getSerializedSize and the merge logic call
      // isEmpty without a null check.
      taskId_ = "";
    }
    public static final int NOTIFYTYPE_FIELD_NUMBER = 1;
    private int notifyType_;
    /**
     * <pre>
     * 通知类型
     * </pre>
     *
     * <code>int32 notifyType = 1;</code>
     * @return The notifyType.
     */
    @java.lang.Override
    public int getNotifyType() {
      return notifyType_;
    }
    /**
     * <pre>
     * 通知类型
     * </pre>
     *
     * <code>int32 notifyType = 1;</code>
     * @param value The notifyType to set.
     */
    private void setNotifyType(int value) {
      
      notifyType_ = value;
    }
    /**
     * <pre>
     * 通知类型
     * </pre>
     *
     * <code>int32 notifyType = 1;</code>
     */
    private void clearNotifyType() {
      
      notifyType_ = 0;
    }
    public static final int TASKID_FIELD_NUMBER = 2;
    private java.lang.String taskId_;
    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     * @return The taskId.
     */
    @java.lang.Override
    public java.lang.String getTaskId() {
      return taskId_;
    }
    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     * @return The bytes for taskId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTaskIdBytes() {
      // Each call encodes the string again, so the result is a new ByteString every time.
      return com.google.protobuf.ByteString.copyFromUtf8(taskId_);
    }
    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     * @param value The taskId to set.
     */
    private void setTaskId(
        java.lang.String value) {
      // A null task id is rejected at once, since later code assumes the field is never null.
      java.util.Objects.requireNonNull(value);
      
      taskId_ = value;
    }
    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     */
    private void clearTaskId() {
      
      // The default instance's task id is the empty string set in the constructor, so clearing
      // makes the field look unset.
      taskId_ = getDefaultInstance().getTaskId();
    }
    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     * @param value The bytes for taskId to set.
     */
    private void setTaskIdBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected before being stored as a string.
      checkByteStringIsUtf8(value);
      taskId_ = value.toStringUtf8();
    }

    public static final int DELAY_FIELD_NUMBER = 3;
    private int delay_;
    /**
     * <pre>
     * 延时等待时间
     * </pre>
     *
     * <code>int32 delay = 3;</code>
     * @return The delay.
     */
    @java.lang.Override
    public int getDelay() {
      return delay_;
    }
    /**
     * <pre>
     * 延时等待时间
     * </pre>
     *
     * <code>int32 delay = 3;</code>
     * @param value The delay to set.
     */
    private void setDelay(int value) {
      
      delay_ = value;
    }
    /**
     * <pre>
     * 延时等待时间
     * </pre>
     *
     * <code>int32 delay = 3;</code>
     */
    private void clearDelay() {
      
      delay_ = 0;
    }

    public static final int RANDOMRANGE_FIELD_NUMBER = 4;
    private int randomRange_;
    /**
     * <pre>
     * 随机等待范围
     * </pre>
     *
     * <code>int32 randomRange = 4;</code>
     * @return The randomRange.
     */
    @java.lang.Override
    public int getRandomRange() {
      return randomRange_;
    }
    /**
     * <pre>
     * 随机等待范围
     * </pre>
     *
     * <code>int32 randomRange = 4;</code>
     * @param value The randomRange to set.
     */
    private void setRandomRange(int value) {
      
      randomRange_ = value;
    }
    /**
     * <pre>
     * 随机等待范围
     * </pre>
     *
     * <code>int32 randomRange = 4;</code>
     */
    private void clearRandomRange() {
      
      randomRange_ = 0;
    }

    public static final int EVENT_FIELD_NUMBER = 5;
    private int event_;
    /**
     * <pre>
     * 延时模块事件
     * </pre>
     *
     * <code>int32 event = 5;</code>
     * @return The event.
     */
    @java.lang.Override
    public int getEvent() {
      return event_;
    }
    /**
     * <pre>
     * 延时模块事件
     * </pre>
     *
     * <code>int32 event = 5;</code>
     * @param value The event to set.
     */
    private void setEvent(int value) {
      
      event_ = value;
    }
    /**
     * <pre>
     * 延时模块事件
     * </pre>
     *
     * <code>int32 event = 5;</code>
     */
    private void clearEvent() {
      
      event_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Zero and empty values are left off the wire, and a reader sees them as the same defaults.
      // A field set to 0 or "" cannot be told apart from one never set.
      if (notifyType_ != 0) {
        output.writeInt32(1, notifyType_);
      }
      if (!taskId_.isEmpty()) {
        output.writeString(2, getTaskId());
      }
      if (delay_ != 0) {
        output.writeInt32(3, delay_);
      }
      if (randomRange_ != 0) {
        output.writeInt32(4, randomRange_);
      }
      if (event_ != 0) {
        output.writeInt32(5, event_);
      }
      // Unknown fields kept from parsing are written last, after the known fields in field-number
      // order.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. Once computed it is cached and returned on
      // later calls.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each condition here must match the one in writeTo, or the cached size will disagree with
      // the bytes written. For example, notifyType 1 costs one tag byte plus one value byte, so 2
      // bytes. A negative int32 is sign-extended and takes 10 value bytes.
      size = 0;
      if (notifyType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, notifyType_);
      }
      if (!taskId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getTaskId());
      }
      if (delay_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, delay_);
      }
      if (randomRange_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, randomRange_);
      }
      if (event_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, event_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The stream must start with a varint length prefix that gives the size of the message that
     * follows.
     */
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    /**
     * The new builder starts as a copy of the given message's fields. Changes made through it
     * leave the prototype unchanged.
     */
    public static Builder newBuilder(com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @com.alipay.mobile.framework.MpaasClassInfo(BundleName="iotsdk-component-dist", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify, Builder> implements
        com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotifyOrBuilder {
      // Construct using com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <pre>
       * 通知类型
       * </pre>
       *
       * <code>int32 notifyType = 1;</code>
       * @return The notifyType.
       */
      @java.lang.Override
      public int getNotifyType() {
        return instance.getNotifyType();
      }
      /**
       * <pre>
       * 通知类型
       * </pre>
       *
       * <code>int32 notifyType = 1;</code>
       * @param value The notifyType to set.
       * @return This builder for chaining.
       */
      public Builder setNotifyType(int value) {
        // The builder copies its message before changing it, so messages it already built keep
        // their values.
        copyOnWrite();
        instance.setNotifyType(value);
        return this;
      }
      /**
       * <pre>
       * 通知类型
       * </pre>
       *
       * <code>int32 notifyType = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotifyType() {
        copyOnWrite();
        instance.clearNotifyType();
        return this;
      }

      /**
       * <pre>
       * 任务Id
       * </pre>
       *
       * <code>string taskId = 2;</code>
       * @return The taskId.
       */
      @java.lang.Override
      public java.lang.String getTaskId() {
        return instance.getTaskId();
      }
      /**
       * <pre>
       * 任务Id
       * </pre>
       *
       * <code>string taskId = 2;</code>
       * @return The bytes for taskId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTaskIdBytes() {
        return instance.getTaskIdBytes();
      }
      /**
       * <pre>
       * 任务Id
       * </pre>
       *
       * <code>string taskId = 2;</code>
       * @param value The taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskId(
          java.lang.String value) {
        copyOnWrite();
        instance.setTaskId(value);
        return this;
      }
      /**
       * <pre>
       * 任务Id
       * </pre>
       *
       * <code>string taskId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTaskId() {
        copyOnWrite();
        instance.clearTaskId();
        return this;
      }
      /**
       * <pre>
       * 任务Id
       * </pre>
       *
       * <code>string taskId = 2;</code>
       * @param value The bytes for taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTaskIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 延时等待时间
       * </pre>
       *
       * <code>int32 delay = 3;</code>
       * @return The delay.
       */
      @java.lang.Override
      public int getDelay() {
        return instance.getDelay();
      }
      /**
       * <pre>
       * 延时等待时间
       * </pre>
       *
       * <code>int32 delay = 3;</code>
       * @param value The delay to set.
       * @return This builder for chaining.
       */
      public Builder setDelay(int value) {
        copyOnWrite();
        instance.setDelay(value);
        return this;
      }
      /**
       * <pre>
       * 延时等待时间
       * </pre>
       *
       * <code>int32 delay = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDelay() {
        copyOnWrite();
        instance.clearDelay();
        return this;
      }

      /**
       * <pre>
       * 随机等待范围
       * </pre>
       *
       * <code>int32 randomRange = 4;</code>
       * @return The randomRange.
       */
      @java.lang.Override
      public int getRandomRange() {
        return instance.getRandomRange();
      }
      /**
       * <pre>
       * 随机等待范围
       * </pre>
       *
       * <code>int32 randomRange = 4;</code>
       * @param value The randomRange to set.
       * @return This builder for chaining.
       */
      public Builder setRandomRange(int value) {
        copyOnWrite();
        instance.setRandomRange(value);
        return this;
      }
      /**
       * <pre>
       * 随机等待范围
       * </pre>
       *
       * <code>int32 randomRange = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearRandomRange() {
        copyOnWrite();
        instance.clearRandomRange();
        return this;
      }

      /**
       * <pre>
       * 延时模块事件
       * </pre>
       *
       * <code>int32 event = 5;</code>
       * @return The event.
       */
      @java.lang.Override
      public int getEvent() {
        return instance.getEvent();
      }
      /**
       * <pre>
       * 延时模块事件
       * </pre>
       *
       * <code>int32 event = 5;</code>
       * @param value The event to set.
       * @return This builder for chaining.
       */
      public Builder setEvent(int value) {
        copyOnWrite();
        instance.setEvent(value);
        return this;
      }
      /**
       * <pre>
       * 延时模块事件
       * </pre>
       *
       * <code>int32 event = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearEvent() {
        copyOnWrite();
        instance.clearEvent();
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify();
        }
        // A non-null result means the message is always initialized, since no field is required.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify other = (com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify) arg1;
          // A field counts as present only when it is non-zero or non-empty. When merging, a zero
          // or empty value in the other message therefore never overwrites a value set here.
          notifyType_ = visitor.visitInt(notifyType_ != 0, notifyType_,
              other.notifyType_ != 0, other.notifyType_);
          taskId_ = visitor.visitString(!taskId_.isEmpty(), taskId_,
              !other.taskId_.isEmpty(), other.taskId_);
          delay_ = visitor.visitInt(delay_ != 0, delay_,
              other.delay_ != 0, other.delay_);
          randomRange_ = visitor.visitInt(randomRange_ != 0, randomRange_,
              other.randomRange_ != 0, other.randomRange_);
          event_ = visitor.visitInt(event_ != 0, event_,
              other.event_ != 0, other.event_);
          // This message has no repeated or nested fields, so a merge needs no extra step.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {

          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // A null registry is rejected before any bytes are read.
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // Each tag is (field number << 3) | wire type. For example, field 1 as a varint
              // gives 8, field 2 as length-delimited gives 2 << 3 | 2 = 18, and fields 3, 4 and 5
              // give 24, 32 and 40. These cases must stay in step with the *_FIELD_NUMBER
              // constants and the field types.
              switch (tag) {
                // A tag of 0 means the input has ended, so the loop stops with whatever fields
                // were read.
                case 0:
                  done = true;
                  break;
                case 8: {
                  notifyType_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Invalid UTF-8 in field 2 fails the parse instead of producing a garbled task
                  // id.
                  java.lang.String s = input.readStringRequireUtf8();

                  taskId_ = s;
                  break;
                }
                case 24: {
                  delay_ = input.readInt32();
                  break;
                }
                case 32: {
                  randomRange_ = input.readInt32();
                  break;
                }
                case 40: {
                  event_ = input.readInt32();
                  break;
                }
                default: {
                  // Unrecognised tags are kept as unknown fields and written back out by writeTo.
                  // A false result, as at an end-group tag, stops parsing.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse failures leave this method as unchecked exceptions. The partly filled message
            // is attached so the caller can see how far parsing got.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are turned into InvalidProtocolBufferException first, so callers
            // only ever see one exception type inside the wrapper.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile and checked twice, so only one parser is created even when several
          // threads ask at once.
          if (PARSER == null) {            synchronized (com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DistributionNotify>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          // 1 means the message is already known to be initialized, so no check is run.
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      // Only the operations above are supported for this message type.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared empty message. Every field holds its default: 0 or "".
     */
    private static final com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify DEFAULT_INSTANCE;
    static {
      // The default instance is made immutable once at class load. parseFrom and newBuilder both
      // start from it, so it must never change.
      DistributionNotify defaultInstance = new DistributionNotify();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.CommonDistributionNotify.DistributionNotify getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DistributionNotify> PARSER;

    public static com.google.protobuf.Parser<DistributionNotify> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read fields from either one.
   */
  @com.alipay.mobile.framework.MpaasClassInfo(BundleName="iotsdk-component-dist", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public interface DistributionNotifyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 通知类型
     * </pre>
     *
     * <code>int32 notifyType = 1;</code>
     * @return The notifyType.
     */
    int getNotifyType();

    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     * @return The taskId.
     */
    java.lang.String getTaskId();
    /**
     * <pre>
     * 任务Id
     * </pre>
     *
     * <code>string taskId = 2;</code>
     * @return The bytes for taskId.
     */
    com.google.protobuf.ByteString
        getTaskIdBytes();

    /**
     * <pre>
     * 延时等待时间
     * </pre>
     *
     * <code>int32 delay = 3;</code>
     * @return The delay.
     */
    int getDelay();

    /**
     * <pre>
     * 随机等待范围
     * </pre>
     *
     * <code>int32 randomRange = 4;</code>
     * @return The randomRange.
     */
    int getRandomRange();

    /**
     * <pre>
     * 延时模块事件
     * </pre>
     *
     * <code>int32 event = 5;</code>
     * @return The event.
     */
    int getEvent();
  }
}
