package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public final class ConfigData {
  /**
   * Only a holder for the message types; it cannot be instantiated.
   */
  private ConfigData() {}
  /**
   * No extensions are declared, so calling this leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by the message and its Builder. On a builder the getters show the values
   * set so far.
   */
  @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
  public interface ConfigResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ConfigResponse)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string error_code = 1;</code>
     * @return The errorCode.
     */
    java.lang.String getErrorCode();
    /**
     * <code>string error_code = 1;</code>
     * @return The bytes for errorCode.
     */
    com.google.protobuf.ByteString
        getErrorCodeBytes();

    /**
     * <code>string error_msg = 2;</code>
     * @return The errorMsg.
     */
    java.lang.String getErrorMsg();
    /**
     * <code>string error_msg = 2;</code>
     * @return The bytes for errorMsg.
     */
    com.google.protobuf.ByteString
        getErrorMsgBytes();

    /**
     * <code>string app_id = 3;</code>
     * @return The appId.
     */
    java.lang.String getAppId();
    /**
     * <code>string app_id = 3;</code>
     * @return The bytes for appId.
     */
    com.google.protobuf.ByteString
        getAppIdBytes();

    /**
     * <code>string config_content = 4;</code>
     * @return The configContent.
     */
    java.lang.String getConfigContent();
    /**
     * <code>string config_content = 4;</code>
     * @return The bytes for configContent.
     */
    com.google.protobuf.ByteString
        getConfigContentBytes();
  }
  /**
   * Protobuf type {@code ConfigResponse}
   */
  @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
  public  static final class ConfigResponse extends
      com.google.protobuf.GeneratedMessageLite<
          ConfigResponse, ConfigResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:ConfigResponse)
      ConfigResponseOrBuilder {
    /**
     * Response message with four string fields. Each defaults to "" and is treated as absent when
     * empty, and no field is required.
     */
    private ConfigResponse() {
      errorCode_ = "";
      errorMsg_ = "";
      appId_ = "";
      configContent_ = "";
    }
    /**
     * Field numbers are part of the wire format. The tags in MERGE_FROM_STREAM derive from them,
     * and changing one breaks reading data written under the old number.
     */
    public static final int ERROR_CODE_FIELD_NUMBER = 1;
    private java.lang.String errorCode_;
    /**
     * <code>string error_code = 1;</code>
     * @return The errorCode.
     */
    @java.lang.Override
    public java.lang.String getErrorCode() {
      return errorCode_;
    }
    /**
     * <code>string error_code = 1;</code>
     * @return The bytes for errorCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getErrorCodeBytes() {
      // Re-encodes to UTF-8 and returns a new ByteString on every call. Keep the result if it is
      // needed more than once.
      return com.google.protobuf.ByteString.copyFromUtf8(errorCode_);
    }
    /**
     * <code>string error_code = 1;</code>
     * @param value The errorCode to set.
     */
    private void setErrorCode(
        java.lang.String value) {
      // Fields are never null. writeTo, getSerializedSize and VISIT call isEmpty() on them and
      // would throw on null.
      if (value == null) {
    throw new NullPointerException();
  }

      errorCode_ = value;
    }
    /**
     * <code>string error_code = 1;</code>
     */
    private void clearErrorCode() {

      // Resets to the default instance's value, which the constructor fixed as "".
      errorCode_ = getDefaultInstance().getErrorCode();
    }
    /**
     * <code>string error_code = 1;</code>
     * @param value The bytes for errorCode to set.
     */
    private void setErrorCodeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException. The field then
  // always holds text that encodes back to the same bytes.
  checkByteStringIsUtf8(value);
      errorCode_ = value.toStringUtf8();

    }

    public static final int ERROR_MSG_FIELD_NUMBER = 2;
    private java.lang.String errorMsg_;
    /**
     * <code>string error_msg = 2;</code>
     * @return The errorMsg.
     */
    @java.lang.Override
    public java.lang.String getErrorMsg() {
      return errorMsg_;
    }
    /**
     * <code>string error_msg = 2;</code>
     * @return The bytes for errorMsg.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getErrorMsgBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(errorMsg_);
    }
    /**
     * <code>string error_msg = 2;</code>
     * @param value The errorMsg to set.
     */
    private void setErrorMsg(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      errorMsg_ = value;
    }
    /**
     * <code>string error_msg = 2;</code>
     */
    private void clearErrorMsg() {

      errorMsg_ = getDefaultInstance().getErrorMsg();
    }
    /**
     * <code>string error_msg = 2;</code>
     * @param value The bytes for errorMsg to set.
     */
    private void setErrorMsgBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 is accepted, matching what parsing requires.
  checkByteStringIsUtf8(value);
      errorMsg_ = value.toStringUtf8();

    }

    public static final int APP_ID_FIELD_NUMBER = 3;
    private java.lang.String appId_;
    /**
     * <code>string app_id = 3;</code>
     * @return The appId.
     */
    @java.lang.Override
    public java.lang.String getAppId() {
      return appId_;
    }
    /**
     * <code>string app_id = 3;</code>
     * @return The bytes for appId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }
    /**
     * <code>string app_id = 3;</code>
     * @param value The appId to set.
     */
    private void setAppId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      appId_ = value;
    }
    /**
     * <code>string app_id = 3;</code>
     */
    private void clearAppId() {

      appId_ = getDefaultInstance().getAppId();
    }
    /**
     * <code>string app_id = 3;</code>
     * @param value The bytes for appId to set.
     */
    private void setAppIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 is accepted, matching what parsing requires.
  checkByteStringIsUtf8(value);
      appId_ = value.toStringUtf8();

    }

    public static final int CONFIG_CONTENT_FIELD_NUMBER = 4;
    private java.lang.String configContent_;
    /**
     * <code>string config_content = 4;</code>
     * @return The configContent.
     */
    @java.lang.Override
    public java.lang.String getConfigContent() {
      return configContent_;
    }
    /**
     * <code>string config_content = 4;</code>
     * @return The bytes for configContent.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getConfigContentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(configContent_);
    }
    /**
     * <code>string config_content = 4;</code>
     * @param value The configContent to set.
     */
    private void setConfigContent(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      configContent_ = value;
    }
    /**
     * <code>string config_content = 4;</code>
     */
    private void clearConfigContent() {

      configContent_ = getDefaultInstance().getConfigContent();
    }
    /**
     * <code>string config_content = 4;</code>
     * @param value The bytes for configContent to set.
     */
    private void setConfigContentBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 is accepted, matching what parsing requires.
  checkByteStringIsUtf8(value);
      configContent_ = value.toStringUtf8();

    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Empty strings are not written at all, so after a round trip "" and never-set look the
      // same. Fields go out in field-number order.
      if (!errorCode_.isEmpty()) {
        output.writeString(1, getErrorCode());
      }
      if (!errorMsg_.isEmpty()) {
        output.writeString(2, getErrorMsg());
      }
      if (!appId_.isEmpty()) {
        output.writeString(3, getAppId());
      }
      if (!configContent_.isEmpty()) {
        output.writeString(4, getConfigContent());
      }
      // Unknown fields kept from parsing are written last. Fields this schema does not know
      // therefore survive a parse followed by a reserialise.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means the size has not been taken yet. The cached value holds only while the fields
      // stay unchanged after the first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // This must skip exactly the fields writeTo skips, or a buffer sized from this value will
      // not match what is written. Example: appId "ab" alone is tag 26 (1 byte) + length 2 (1
      // byte) + 2 bytes = 4.
      if (!errorCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getErrorCode());
      }
      if (!errorMsg_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getErrorMsg());
      }
      if (!appId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getAppId());
      }
      if (!configContent_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getConfigContent());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every overload reads through DEFAULT_INSTANCE and throws InvalidProtocolBufferException on
     * malformed input or bad UTF-8. The whole input must be one message.
     */
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so the stream must carry this message alone. Use
     * parseDelimitedFrom for several messages in one stream.
     */
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes. Returns null when the stream is
     * already at its end.
     */
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder that starts from the empty default. Nothing is copied until the first write.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    /**
     * Values are taken from prototype, and later builder writes never change prototype.
     */
    public static Builder newBuilder(com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ConfigResponse}
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:ConfigResponse)
        com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponseOrBuilder {
      /**
       * Wraps DEFAULT_INSTANCE until the first write, when copyOnWrite swaps in a private copy.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string error_code = 1;</code>
       * @return The errorCode.
       */
      @java.lang.Override
      public java.lang.String getErrorCode() {
        return instance.getErrorCode();
      }
      /**
       * <code>string error_code = 1;</code>
       * @return The bytes for errorCode.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getErrorCodeBytes() {
        return instance.getErrorCodeBytes();
      }
      /**
       * <code>string error_code = 1;</code>
       * @param value The errorCode to set.
       * @return This builder for chaining.
       */
      public Builder setErrorCode(
          java.lang.String value) {
        // copyOnWrite must come before the write. It gives the builder its own instance when the
        // current one is already shared. Without it the setter would change a message returned by
        // build() or the shared default.
        copyOnWrite();
        instance.setErrorCode(value);
        return this;
      }
      /**
       * <code>string error_code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearErrorCode() {
        copyOnWrite();
        instance.clearErrorCode();
        return this;
      }
      /**
       * <code>string error_code = 1;</code>
       * @param value The bytes for errorCode to set.
       * @return This builder for chaining.
       */
      public Builder setErrorCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setErrorCodeBytes(value);
        return this;
      }

      /**
       * <code>string error_msg = 2;</code>
       * @return The errorMsg.
       */
      @java.lang.Override
      public java.lang.String getErrorMsg() {
        return instance.getErrorMsg();
      }
      /**
       * <code>string error_msg = 2;</code>
       * @return The bytes for errorMsg.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getErrorMsgBytes() {
        return instance.getErrorMsgBytes();
      }
      /**
       * <code>string error_msg = 2;</code>
       * @param value The errorMsg to set.
       * @return This builder for chaining.
       */
      public Builder setErrorMsg(
          java.lang.String value) {
        copyOnWrite();
        instance.setErrorMsg(value);
        return this;
      }
      /**
       * <code>string error_msg = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearErrorMsg() {
        copyOnWrite();
        instance.clearErrorMsg();
        return this;
      }
      /**
       * <code>string error_msg = 2;</code>
       * @param value The bytes for errorMsg to set.
       * @return This builder for chaining.
       */
      public Builder setErrorMsgBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setErrorMsgBytes(value);
        return this;
      }

      /**
       * <code>string app_id = 3;</code>
       * @return The appId.
       */
      @java.lang.Override
      public java.lang.String getAppId() {
        return instance.getAppId();
      }
      /**
       * <code>string app_id = 3;</code>
       * @return The bytes for appId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppIdBytes() {
        return instance.getAppIdBytes();
      }
      /**
       * <code>string app_id = 3;</code>
       * @param value The appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppId(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppId(value);
        return this;
      }
      /**
       * <code>string app_id = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppId() {
        copyOnWrite();
        instance.clearAppId();
        return this;
      }
      /**
       * <code>string app_id = 3;</code>
       * @param value The bytes for appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppIdBytes(value);
        return this;
      }

      /**
       * <code>string config_content = 4;</code>
       * @return The configContent.
       */
      @java.lang.Override
      public java.lang.String getConfigContent() {
        return instance.getConfigContent();
      }
      /**
       * <code>string config_content = 4;</code>
       * @return The bytes for configContent.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getConfigContentBytes() {
        return instance.getConfigContentBytes();
      }
      /**
       * <code>string config_content = 4;</code>
       * @param value The configContent to set.
       * @return This builder for chaining.
       */
      public Builder setConfigContent(
          java.lang.String value) {
        copyOnWrite();
        instance.setConfigContent(value);
        return this;
      }
      /**
       * <code>string config_content = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearConfigContent() {
        copyOnWrite();
        instance.clearConfigContent();
        return this;
      }
      /**
       * <code>string config_content = 4;</code>
       * @param value The bytes for configContent to set.
       * @return This builder for chaining.
       */
      public Builder setConfigContentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setConfigContentBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ConfigResponse)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Each call gives a separate mutable instance with every field "".
          return new com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse();
        }
        case IS_INITIALIZED: {
          // no required fields, so any instance counts as initialized
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Strings are immutable, so there is nothing to freeze. ConfigRequest, by contrast, must
          // freeze its list here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Every visitor-based operation, merging included, runs through this arm. A field left
          // out here silently drops out of all of them.
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse other =
              (com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse) arg1;
          // Empty strings count as unset on both sides. A merge takes other's value only when it
          // is non-empty. Example: this "E1", other "" gives "E1"; this "E1", other "E2" gives
          // "E2".
          errorCode_ = visitor.visitString(!errorCode_.isEmpty(), errorCode_,
              !other.errorCode_.isEmpty(), other.errorCode_);
          errorMsg_ = visitor.visitString(!errorMsg_.isEmpty(), errorMsg_,
              !other.errorMsg_.isEmpty(), other.errorMsg_);
          appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
              !other.appId_.isEmpty(), other.appId_);
          configContent_ = visitor.visitString(!configContent_.isEmpty(), configContent_,
              !other.configContent_.isEmpty(), other.configContent_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // The registry must be non-null even though no field here uses extensions. Pass
          // ExtensionRegistryLite.getEmptyRegistry() when there is none. The check runs before any
          // byte is read.
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              // readTag returns (field number << 3) | wire type. It returns 0 only at the end of
              // the input or of the current length limit. Every case label below is such a
              // combined value.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 10 is (1 << 3) | 2: field 1, length-delimited. Field 1 sent with another wire
                // type does not match here. It goes to the default branch and is kept as an
                // unknown field.
                case 10:
                  // If a field occurs twice, the later value replaces the earlier one. Bytes that
                  // are not valid UTF-8 raise InvalidProtocolBufferException and are never stored.
                  errorCode_ = input.readStringRequireUtf8();
                  break;
                // 18 is (2 << 3) | 2: field 2, length-delimited.
                case 18:
                  errorMsg_ = input.readStringRequireUtf8();
                  break;
                // 26 is (3 << 3) | 2: field 3, length-delimited.
                case 26:
                  appId_ = input.readStringRequireUtf8();
                  break;
                // 34 is (4 << 3) | 2: field 4, length-delimited.
                case 34:
                  configContent_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Unrecognised tags are kept in unknownFields, and writeTo sends them out again.
                  // A false result means an end-group tag was read, which ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error travels inside a
            // RuntimeException. It carries this partly filled message, which holds every field
            // read before the failure.
            throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain IOException is turned into InvalidProtocolBufferException with the same
            // message. Every read failure then reaches the caller as one exception type with the
            // partial message attached.
            throw new java.lang.RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
            // fall through
        case GET_DEFAULT_INSTANCE: {
          // This is reached for GET_DEFAULT_INSTANCE and also after a finished MERGE_FROM_STREAM,
          // which falls through. The parsed data stays in this instance; the merge only hands back
          // the shared default. A case placed between the two blocks would change what a merge
          // returns.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse> parser = PARSER;
          // Double-checked lazy creation. PARSER is volatile, so a parser published inside the
          // lock is seen fully built by threads that read it outside the lock. At most one is ever
          // created.
          if (parser == null) {
            synchronized (com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always 1 (initialized), because no field can be missing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // There is nothing to remember, so the value passed in is ignored.
        return null;
      }
      }
      // Any other MethodToInvoke value is rejected rather than answered with null.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ConfigResponse)
    private static final com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse DEFAULT_INSTANCE;
    static {
      // Must run before any Builder or parser is made, because both start from this instance.
      // makeImmutable then freezes it for sharing.
      DEFAULT_INSTANCE = new ConfigResponse();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ConfigResponse> PARSER;

    public static com.google.protobuf.Parser<ConfigResponse> parser() {
      // Goes through dynamicMethod's GET_PARSER, so every caller gets the same lazily created
      // parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by ConfigRequest and its Builder. The extras getters use indexes in [0,
   * getExtrasCount()).
   */
  @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
  public interface ConfigRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ConfigRequest)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     * @return The biztid.
     */
    java.lang.String getBiztid();
    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     * @return The bytes for biztid.
     */
    com.google.protobuf.ByteString
        getBiztidBytes();

    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     * @return The appId.
     */
    java.lang.String getAppId();
    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     * @return The bytes for appId.
     */
    com.google.protobuf.ByteString
        getAppIdBytes();

    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     * @return The configKey.
     */
    java.lang.String getConfigKey();
    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     * @return The bytes for configKey.
     */
    com.google.protobuf.ByteString
        getConfigKeyBytes();

    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     * @return The appVersion.
     */
    java.lang.String getAppVersion();
    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     * @return The bytes for appVersion.
     */
    com.google.protobuf.ByteString
        getAppVersionBytes();

    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    java.util.List<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> 
        getExtrasList();
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo getExtras(int index);
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    int getExtrasCount();
  }
  /**
   * Protobuf type {@code ConfigRequest}
   */
  @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
  public  static final class ConfigRequest extends
      com.google.protobuf.GeneratedMessageLite<
          ConfigRequest, ConfigRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:ConfigRequest)
      ConfigRequestOrBuilder {
    /**
     * Request message with four strings and an ordered list of ExtraInfo entries. Empty strings
     * and an empty list are the defaults, and nothing is required.
     */
    private ConfigRequest() {
      biztid_ = "";
      appId_ = "";
      configKey_ = "";
      appVersion_ = "";
      // Starts as the shared empty list; the first write replaces it with a private copy.
      extras_ = emptyProtobufList();
    }
    private int bitField0_;
    /**
     * Field numbers fix the wire tags (number << 3 | 2 for these fields), so they must not change.
     */
    public static final int BIZTID_FIELD_NUMBER = 1;
    private java.lang.String biztid_;
    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     * @return The biztid.
     */
    @java.lang.Override
    public java.lang.String getBiztid() {
      return biztid_;
    }
    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     * @return The bytes for biztid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBiztidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(biztid_);
    }
    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     * @param value The biztid to set.
     */
    private void setBiztid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      biztid_ = value;
    }
    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     */
    private void clearBiztid() {

      biztid_ = getDefaultInstance().getBiztid();
    }
    /**
     * <pre>
     *配置业务号
     * </pre>
     *
     * <code>string biztid = 1;</code>
     * @param value The bytes for biztid to set.
     */
    private void setBiztidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 is accepted, matching what parsing requires.
  checkByteStringIsUtf8(value);
      biztid_ = value.toStringUtf8();

    }

    public static final int APP_ID_FIELD_NUMBER = 2;
    private java.lang.String appId_;
    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     * @return The appId.
     */
    @java.lang.Override
    public java.lang.String getAppId() {
      return appId_;
    }
    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     * @return The bytes for appId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }
    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     * @param value The appId to set.
     */
    private void setAppId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      appId_ = value;
    }
    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     */
    private void clearAppId() {

      appId_ = getDefaultInstance().getAppId();
    }
    /**
     * <pre>
     *配置appId
     * </pre>
     *
     * <code>string app_id = 2;</code>
     * @param value The bytes for appId to set.
     */
    private void setAppIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      appId_ = value.toStringUtf8();

    }

    public static final int CONFIG_KEY_FIELD_NUMBER = 3;
    private java.lang.String configKey_;
    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     * @return The configKey.
     */
    @java.lang.Override
    public java.lang.String getConfigKey() {
      return configKey_;
    }
    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     * @return The bytes for configKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getConfigKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(configKey_);
    }
    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     * @param value The configKey to set.
     */
    private void setConfigKey(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      configKey_ = value;
    }
    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     */
    private void clearConfigKey() {

      configKey_ = getDefaultInstance().getConfigKey();
    }
    /**
     * <pre>
     *配置key, 区分不同类型的配置
     * </pre>
     *
     * <code>string config_key = 3;</code>
     * @param value The bytes for configKey to set.
     */
    private void setConfigKeyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      configKey_ = value.toStringUtf8();

    }

    public static final int APP_VERSION_FIELD_NUMBER = 4;
    private java.lang.String appVersion_;
    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     * @return The appVersion.
     */
    @java.lang.Override
    public java.lang.String getAppVersion() {
      return appVersion_;
    }
    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     * @return The bytes for appVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
    }
    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     * @param value The appVersion to set.
     */
    private void setAppVersion(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      appVersion_ = value;
    }
    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     */
    private void clearAppVersion() {

      appVersion_ = getDefaultInstance().getAppVersion();
    }
    /**
     * <pre>
     *appVersion
     * </pre>
     *
     * <code>string app_version = 4;</code>
     * @param value The bytes for appVersion to set.
     */
    private void setAppVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      appVersion_ = value.toStringUtf8();

    }

    public static final int EXTRAS_FIELD_NUMBER = 5;
    private com.google.protobuf.Internal.ProtobufList<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> extras_;
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    @java.lang.Override
    public java.util.List<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> getExtrasList() {
      // Returns the internal list without copying. For a built message it is frozen and rejects
      // writes.
      return extras_;
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    public java.util.List<? extends com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfoOrBuilder> 
        getExtrasOrBuilderList() {
      return extras_;
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    @java.lang.Override
    public int getExtrasCount() {
      return extras_.size();
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    @java.lang.Override
    public com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo getExtras(int index) {
      // An index outside [0, count) throws IndexOutOfBoundsException.
      return extras_.get(index);
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    public com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfoOrBuilder getExtrasOrBuilder(
        int index) {
      return extras_.get(index);
    }
    /**
     * A list from emptyProtobufList() or frozen by MAKE_IMMUTABLE is not modifiable. Copying it
     * before the first write keeps the change away from the shared empty list and from built
     * messages.
     */
    private void ensureExtrasIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> tmp = extras_;
      if (!tmp.isModifiable()) {
        extras_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void setExtras(
        int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo value) {
      // Null entries are refused, so writeTo never meets a null element.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureExtrasIsMutable();
      // index must be in [0, count). This replaces an entry; it does not insert.
      extras_.set(index, value);
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void setExtras(
        int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.Builder builderForValue) {
      ensureExtrasIsMutable();
      // There is no null check: a null builder fails at build() with NullPointerException after
      // the list has been made mutable but before it changes.
      extras_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void addExtras(com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo value) {
      // Null entries are refused; duplicates are allowed.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureExtrasIsMutable();
      extras_.add(value);
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void addExtras(
        int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureExtrasIsMutable();
      // index may equal the count, which appends. A larger index throws IndexOutOfBoundsException.
      extras_.add(index, value);
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void addExtras(
        com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.Builder builderForValue) {
      ensureExtrasIsMutable();
      // build() runs now, so later changes to that builder do not reach this entry.
      extras_.add(builderForValue.build());
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void addExtras(
        int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.Builder builderForValue) {
      ensureExtrasIsMutable();
      extras_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void addAllExtras(
        java.lang.Iterable<? extends com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> values) {
      ensureExtrasIsMutable();
      // Null elements are rejected with NullPointerException. Duplicates are appended as they
      // come.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, extras_);
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void clearExtras() {
      // Puts back the shared empty list instead of clearing in place, because the current list may
      // belong to a built message.
      extras_ = emptyProtobufList();
    }
    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值
     * </pre>
     *
     * <code>repeated .ExtraInfo extras = 5;</code>
     */
    private void removeExtras(int index) {
      ensureExtrasIsMutable();
      // Later entries shift down by one. An index outside [0, count) throws
      // IndexOutOfBoundsException.
      extras_.remove(index);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Empty strings are left out, so an empty string reads back as ""; the list follows the four
      // strings.
      if (!biztid_.isEmpty()) {
        output.writeString(1, getBiztid());
      }
      if (!appId_.isEmpty()) {
        output.writeString(2, getAppId());
      }
      if (!configKey_.isEmpty()) {
        output.writeString(3, getConfigKey());
      }
      if (!appVersion_.isEmpty()) {
        output.writeString(4, getAppVersion());
      }
      // Each entry is written as its own field-5 record in list order, even an empty ExtraInfo. An
      // empty entry costs 2 bytes, tag 42 and length 0. Count and order survive a round trip.
      for (int i = 0; i < extras_.size(); i++) {
        output.writeMessage(5, extras_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The same skip rule as writeTo: only non-empty strings are counted. Each list entry is
      // counted even when it is empty.
      if (!biztid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getBiztid());
      }
      if (!appId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getAppId());
      }
      if (!configKey_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getConfigKey());
      }
      if (!appVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getAppVersion());
      }
      // Example: one ExtraInfo with key "k" and value "" is 3 bytes (tag 10, length 1, "k"). As
      // field 5 it adds tag 42 + length 3 + 3 = 5 bytes.
      for (int i = 0; i < extras_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, extras_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix and then the request. Returns null if the stream is already exhausted.
     */
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ConfigRequest}
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:ConfigRequest)
        com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequestOrBuilder {
      /**
       * Starts on the shared default; copyOnWrite makes it private before any change.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *配置业务号
       * </pre>
       *
       * <code>string biztid = 1;</code>
       * @return The biztid.
       */
      @java.lang.Override
      public java.lang.String getBiztid() {
        return instance.getBiztid();
      }
      /**
       * <pre>
       *配置业务号
       * </pre>
       *
       * <code>string biztid = 1;</code>
       * @return The bytes for biztid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getBiztidBytes() {
        return instance.getBiztidBytes();
      }
      /**
       * <pre>
       *配置业务号
       * </pre>
       *
       * <code>string biztid = 1;</code>
       * @param value The biztid to set.
       * @return This builder for chaining.
       */
      public Builder setBiztid(
          java.lang.String value) {
        copyOnWrite();
        instance.setBiztid(value);
        return this;
      }
      /**
       * <pre>
       *配置业务号
       * </pre>
       *
       * <code>string biztid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearBiztid() {
        copyOnWrite();
        instance.clearBiztid();
        return this;
      }
      /**
       * <pre>
       *配置业务号
       * </pre>
       *
       * <code>string biztid = 1;</code>
       * @param value The bytes for biztid to set.
       * @return This builder for chaining.
       */
      public Builder setBiztidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBiztidBytes(value);
        return this;
      }

      /**
       * <pre>
       *配置appId
       * </pre>
       *
       * <code>string app_id = 2;</code>
       * @return The appId.
       */
      @java.lang.Override
      public java.lang.String getAppId() {
        return instance.getAppId();
      }
      /**
       * <pre>
       *配置appId
       * </pre>
       *
       * <code>string app_id = 2;</code>
       * @return The bytes for appId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppIdBytes() {
        return instance.getAppIdBytes();
      }
      /**
       * <pre>
       *配置appId
       * </pre>
       *
       * <code>string app_id = 2;</code>
       * @param value The appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppId(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppId(value);
        return this;
      }
      /**
       * <pre>
       *配置appId
       * </pre>
       *
       * <code>string app_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppId() {
        copyOnWrite();
        instance.clearAppId();
        return this;
      }
      /**
       * <pre>
       *配置appId
       * </pre>
       *
       * <code>string app_id = 2;</code>
       * @param value The bytes for appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *配置key, 区分不同类型的配置
       * </pre>
       *
       * <code>string config_key = 3;</code>
       * @return The configKey.
       */
      @java.lang.Override
      public java.lang.String getConfigKey() {
        return instance.getConfigKey();
      }
      /**
       * <pre>
       *配置key, 区分不同类型的配置
       * </pre>
       *
       * <code>string config_key = 3;</code>
       * @return The bytes for configKey.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getConfigKeyBytes() {
        return instance.getConfigKeyBytes();
      }
      /**
       * <pre>
       *配置key, 区分不同类型的配置
       * </pre>
       *
       * <code>string config_key = 3;</code>
       * @param value The configKey to set.
       * @return This builder for chaining.
       */
      public Builder setConfigKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setConfigKey(value);
        return this;
      }
      /**
       * <pre>
       *配置key, 区分不同类型的配置
       * </pre>
       *
       * <code>string config_key = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearConfigKey() {
        copyOnWrite();
        instance.clearConfigKey();
        return this;
      }
      /**
       * <pre>
       *配置key, 区分不同类型的配置
       * </pre>
       *
       * <code>string config_key = 3;</code>
       * @param value The bytes for configKey to set.
       * @return This builder for chaining.
       */
      public Builder setConfigKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setConfigKeyBytes(value);
        return this;
      }

      /**
       * <pre>
       *appVersion
       * </pre>
       *
       * <code>string app_version = 4;</code>
       * @return The appVersion.
       */
      @java.lang.Override
      public java.lang.String getAppVersion() {
        return instance.getAppVersion();
      }
      /**
       * <pre>
       *appVersion
       * </pre>
       *
       * <code>string app_version = 4;</code>
       * @return The bytes for appVersion.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppVersionBytes() {
        return instance.getAppVersionBytes();
      }
      /**
       * <pre>
       *appVersion
       * </pre>
       *
       * <code>string app_version = 4;</code>
       * @param value The appVersion to set.
       * @return This builder for chaining.
       */
      public Builder setAppVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppVersion(value);
        return this;
      }
      /**
       * <pre>
       *appVersion
       * </pre>
       *
       * <code>string app_version = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppVersion() {
        copyOnWrite();
        instance.clearAppVersion();
        return this;
      }
      /**
       * <pre>
       *appVersion
       * </pre>
       *
       * <code>string app_version = 4;</code>
       * @param value The bytes for appVersion to set.
       * @return This builder for chaining.
       */
      public Builder setAppVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      @java.lang.Override
      public java.util.List<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> getExtrasList() {
        // This is a read-only view of the list object the builder holds right now. A later write
        // can swap in a copy that the view does not see, so take a new view after each change.
        return java.util.Collections.unmodifiableList(
            instance.getExtrasList());
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      @java.lang.Override
      public int getExtrasCount() {
        return instance.getExtrasCount();
      }/**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      @java.lang.Override
      public com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo getExtras(int index) {
        return instance.getExtras(index);
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder setExtras(
          int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo value) {
        // The copy comes first, so a request already returned by build() keeps its own list.
        copyOnWrite();
        instance.setExtras(index, value);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder setExtras(
          int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setExtras(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder addExtras(com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo value) {
        copyOnWrite();
        instance.addExtras(value);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder addExtras(
          int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo value) {
        copyOnWrite();
        instance.addExtras(index, value);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder addExtras(
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addExtras(builderForValue);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder addExtras(
          int index, com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addExtras(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder addAllExtras(
          java.lang.Iterable<? extends com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> values) {
        copyOnWrite();
        instance.addAllExtras(values);
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder clearExtras() {
        // Copy first, then swap in the empty list; built requests keep their entries.
        copyOnWrite();
        instance.clearExtras();
        return this;
      }
      /**
       * <pre>
       *额外参数, 暂时定为map的key，value 为具体的值
       * </pre>
       *
       * <code>repeated .ExtraInfo extras = 5;</code>
       */
      public Builder removeExtras(int index) {
        copyOnWrite();
        instance.removeExtras(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ConfigRequest)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A separate mutable instance with empty strings and the shared empty list.
          return new com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest();
        }
        case IS_INITIALIZED: {
          // no required fields, so any instance counts as initialized
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // extras_ is the only field with a mutable container. Freezing it makes a built
          // request's list reject writes, so any later change first goes through
          // ensureExtrasIsMutable's copy.
          extras_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest other =
              (com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest) arg1;
          // A non-empty value in other replaces this one; an empty value in other leaves this one
          // as it is.
          biztid_ = visitor.visitString(!biztid_.isEmpty(), biztid_,
              !other.biztid_.isEmpty(), other.biztid_);
          appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
              !other.appId_.isEmpty(), other.appId_);
          configKey_ = visitor.visitString(!configKey_.isEmpty(), configKey_,
              !other.configKey_.isEmpty(), other.configKey_);
          appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
              !other.appVersion_.isEmpty(), other.appVersion_);
          // On merge, other's entries are appended after this request's own. Duplicates are kept
          // and keys are not merged.
          extras_ = visitor.visitList(extras_, other.extras_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // A null registry fails here before any input is consumed. Use the empty registry when
          // none is needed.
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              // 0 marks the end of the input or of the enclosing entry's length.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 10 is (1 << 3) | 2. A repeated field 1 overwrites the earlier value.
                case 10:
                  biztid_ = input.readStringRequireUtf8();
                  break;
                // 18 is (2 << 3) | 2.
                case 18:
                  appId_ = input.readStringRequireUtf8();
                  break;
                // 26 is (3 << 3) | 2.
                case 26:
                  configKey_ = input.readStringRequireUtf8();
                  break;
                // 34 is (4 << 3) | 2.
                case 34:
                  appVersion_ = input.readStringRequireUtf8();
                  break;
                // 42 is (5 << 3) | 2: field 5, length-delimited. Each record adds one entry, so a
                // key that appears in several records gives several entries, in input order. The
                // entry is parsed with ExtraInfo's own parser and the same registry.
                case 42:
                  // The list may still be the shared empty list or a frozen one. It has to be made
                  // mutable before the first add, or the add fails.
                  ensureExtrasIsMutable();
                  extras_.add(input.readMessage(
                      com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.parser(),
                      extensionRegistry));
                  break;
                default:
                  // Unknown tags are stored and written back out. A false result ends the loop on
                  // an end-group tag.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The checked exception is carried inside a RuntimeException with the partial request,
            // extras read so far included.
            throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new java.lang.RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
            // fall through
        case GET_DEFAULT_INSTANCE: {
          // Also reached by fall-through after a successful merge. The parsed data stays in this
          // instance.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest> parser = PARSER;
          // Same lazy, once-only creation as the other message types. The volatile field makes the
          // unlocked read valid.
          if (parser == null) {
            synchronized (com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest>(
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
      // Operations this message does not handle fail loudly.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ConfigRequest)
    private static final com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest DEFAULT_INSTANCE;
    static {
      // The default is built and frozen here, and its empty list is frozen with it.
      DEFAULT_INSTANCE = new ConfigRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ConfigRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ConfigRequest> PARSER;

    public static com.google.protobuf.Parser<ConfigRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by ExtraInfo and its Builder.
   */
  @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
  public interface ExtraInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ExtraInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    java.lang.String getKey();
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    com.google.protobuf.ByteString
        getKeyBytes();

    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    java.lang.String getValue();
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    com.google.protobuf.ByteString
        getValueBytes();
  }
  /**
   * <pre>
   *额外参数, 暂时定为map的key，value 为具体的值 结构
   * </pre>
   *
   * Protobuf type {@code ExtraInfo}
   */
  @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
  public  static final class ExtraInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ExtraInfo, ExtraInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:ExtraInfo)
      ExtraInfoOrBuilder {
    /**
     * One key and value pair. Nothing here makes keys unique across a request's list, and both
     * halves default to "".
     */
    private ExtraInfo() {
      key_ = "";
      value_ = "";
    }
    /**
     * Field numbers fix the tags 10 and 18 used in MERGE_FROM_STREAM.
     */
    public static final int KEY_FIELD_NUMBER = 1;
    private java.lang.String key_;
    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    @java.lang.Override
    public java.lang.String getKey() {
      return key_;
    }
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>string key = 1;</code>
     * @param value The key to set.
     */
    private void setKey(
        java.lang.String value) {
      // Key and value are never null; writeTo and VISIT call isEmpty() on them.
      if (value == null) {
    throw new NullPointerException();
  }

      key_ = value;
    }
    /**
     * <code>string key = 1;</code>
     */
    private void clearKey() {

      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>string key = 1;</code>
     * @param value The bytes for key to set.
     */
    private void setKeyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 is accepted, matching what parsing requires.
  checkByteStringIsUtf8(value);
      key_ = value.toStringUtf8();

    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private java.lang.String value_;
    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    @java.lang.Override
    public java.lang.String getValue() {
      return value_;
    }
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>string value = 2;</code>
     * @param value The value to set.
     */
    private void setValue(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      value_ = value;
    }
    /**
     * <code>string value = 2;</code>
     */
    private void clearValue() {

      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>string value = 2;</code>
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      value_ = value.toStringUtf8();

    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Empty key or value is not written and reads back as "". Example: key "k", value "v" is 3 +
      // 3 = 6 bytes.
      if (!key_.isEmpty()) {
        output.writeString(1, getKey());
      }
      if (!value_.isEmpty()) {
        output.writeString(2, getValue());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Must mirror writeTo field for field. Example: key "k" alone is tag 10 + length 1 + 1 byte
      // = 3.
      if (!key_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getKey());
      }
      if (!value_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getValue());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix and then one pair. Returns null at end of stream.
     */
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *额外参数, 暂时定为map的key，value 为具体的值 结构
     * </pre>
     *
     * Protobuf type {@code ExtraInfo}
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:ExtraInfo)
        com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfoOrBuilder {
      /**
       * Starts on the shared default; copyOnWrite makes it private before any change.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string key = 1;</code>
       * @return The key.
       */
      @java.lang.Override
      public java.lang.String getKey() {
        return instance.getKey();
      }
      /**
       * <code>string key = 1;</code>
       * @return The bytes for key.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>string key = 1;</code>
       * @param value The key to set.
       * @return This builder for chaining.
       */
      public Builder setKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @param value The bytes for key to set.
       * @return This builder for chaining.
       */
      public Builder setKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }

      /**
       * <code>string value = 2;</code>
       * @return The value.
       */
      @java.lang.Override
      public java.lang.String getValue() {
        return instance.getValue();
      }
      /**
       * <code>string value = 2;</code>
       * @return The bytes for value.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>string value = 2;</code>
       * @param value The value to set.
       * @return This builder for chaining.
       */
      public Builder setValue(
          java.lang.String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @param value The bytes for value to set.
       * @return This builder for chaining.
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ExtraInfo)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A separate mutable instance with key and value both "".
          return new com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo();
        }
        case IS_INITIALIZED: {
          // no required fields, so any instance counts as initialized
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Both fields are immutable strings, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo other =
              (com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo) arg1;
          // Empty counts as unset: merging takes other's key or value only when it is non-empty.
          key_ = visitor.visitString(!key_.isEmpty(), key_,
              !other.key_.isEmpty(), other.key_);
          value_ = visitor.visitString(!value_.isEmpty(), value_,
              !other.value_.isEmpty(), other.value_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // A null registry is rejected before anything is read.
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              // readTag gives (field << 3) | wire type, and 0 at the end of this entry's bytes.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 10 is (1 << 3) | 2, key. A later key record overwrites an earlier one.
                case 10:
                  key_ = input.readStringRequireUtf8();
                  break;
                // 18 is (2 << 3) | 2, value.
                case 18:
                  value_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Unrecognised tags are kept for re-serialising. False means an end-group tag,
                  // which stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial pair is attached so a caller can see which half was read.
            throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new java.lang.RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
            // fall through
        case GET_DEFAULT_INSTANCE: {
          // Also reached by fall-through once a merge has finished.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo> parser = PARSER;
          // One shared parser, created on first use under the class lock.
          if (parser == null) {
            synchronized (com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo>(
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
      // Operations this message does not handle fail loudly.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ExtraInfo)
    private static final com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ExtraInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.alipay.android.iot.iotsdk.transport.schema.ConfigData.ExtraInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ExtraInfo> PARSER;

    public static com.google.protobuf.Parser<ExtraInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
