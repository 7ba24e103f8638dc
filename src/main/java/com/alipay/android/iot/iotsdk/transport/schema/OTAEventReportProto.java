package com.alipay.android.iot.iotsdk.transport.schema;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
public final class OTAEventReportProto {
  /**
   * This class only holds nested types and cannot be instantiated.
   */
  private OTAEventReportProto() {}
  /**
   * No extensions are declared, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code OTAEventType}
   */
  @MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
  public enum OTAEventType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *-- 未知 --
     * </pre>
     *
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <pre>
     *-- 错误 --
     * </pre>
     *
     * <code>ERROR = 1;</code>
     */
    ERROR(1),
    /**
     * <pre>
     *-- 准备就绪，可以下载 --
     * </pre>
     *
     * <code>PREPARED = 2;</code>
     */
    PREPARED(2),
    /**
     * <pre>
     *-- 请求已经接收正在下载 --
     * </pre>
     *
     * <code>DOWNLOADING = 3;</code>
     */
    DOWNLOADING(3),
    /**
     * <pre>
     *-- 下载完成，准备重启升级 --
     * </pre>
     *
     * <code>DOWNLOADED = 4;</code>
     */
    DOWNLOADED(4),
    /**
     * <pre>
     *-- 正在重启中 --
     * </pre>
     *
     * <code>RESTARTING = 5;</code>
     */
    RESTARTING(5),
    /**
     * <pre>
     *-- 正在恢复版本 --
     * </pre>
     *
     * <code>REVERTING = 6;</code>
     */
    REVERTING(6),
    /**
     * <pre>
     *-- 恢复成功 --
     * </pre>
     *
     * <code>REVERTED = 7;</code>
     */
    REVERTED(7),
    /**
     * <pre>
     *-- 升级实例完成 --
     * </pre>
     *
     * <code>COMPLETED = 8;</code>
     */
    COMPLETED(8),
    /**
     * <pre>
     *-- 升级成功 --
     * </pre>
     *
     * <code>SUCCESS = 9;</code>
     */
    SUCCESS(9),
    /**
     * forNumber never returns UNRECOGNIZED; only getEv produces it, for numbers with no constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *-- 未知 --
     * </pre>
     *
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <pre>
     *-- 错误 --
     * </pre>
     *
     * <code>ERROR = 1;</code>
     */
    public static final int ERROR_VALUE = 1;
    /**
     * <pre>
     *-- 准备就绪，可以下载 --
     * </pre>
     *
     * <code>PREPARED = 2;</code>
     */
    public static final int PREPARED_VALUE = 2;
    /**
     * <pre>
     *-- 请求已经接收正在下载 --
     * </pre>
     *
     * <code>DOWNLOADING = 3;</code>
     */
    public static final int DOWNLOADING_VALUE = 3;
    /**
     * <pre>
     *-- 下载完成，准备重启升级 --
     * </pre>
     *
     * <code>DOWNLOADED = 4;</code>
     */
    public static final int DOWNLOADED_VALUE = 4;
    /**
     * <pre>
     *-- 正在重启中 --
     * </pre>
     *
     * <code>RESTARTING = 5;</code>
     */
    public static final int RESTARTING_VALUE = 5;
    /**
     * <pre>
     *-- 正在恢复版本 --
     * </pre>
     *
     * <code>REVERTING = 6;</code>
     */
    public static final int REVERTING_VALUE = 6;
    /**
     * <pre>
     *-- 恢复成功 --
     * </pre>
     *
     * <code>REVERTED = 7;</code>
     */
    public static final int REVERTED_VALUE = 7;
    /**
     * <pre>
     *-- 升级实例完成 --
     * </pre>
     *
     * <code>COMPLETED = 8;</code>
     */
    public static final int COMPLETED_VALUE = 8;
    /**
     * <pre>
     *-- 升级成功 --
     * </pre>
     *
     * <code>SUCCESS = 9;</code>
     */
    public static final int SUCCESS_VALUE = 9;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no wire number. Calling setEv(UNRECOGNIZED) fails here with
      // IllegalArgumentException.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OTAEventType valueOf(int value) {
      return forNumber(value);
    }

    public static OTAEventType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return ERROR;
        case 2: return PREPARED;
        case 3: return DOWNLOADING;
        case 4: return DOWNLOADED;
        case 5: return RESTARTING;
        case 6: return REVERTING;
        case 7: return REVERTED;
        case 8: return COMPLETED;
        case 9: return SUCCESS;
        // Any number outside 0..9, including -1, gives null. Callers have to handle null
        // themselves; getEv maps it to UNRECOGNIZED.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OTAEventType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * The lookup delegates to forNumber, so unknown numbers give null here as well.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        OTAEventType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OTAEventType>() {
            @Override
            public OTAEventType findValueByNumber(int number) {
              return OTAEventType.forNumber(number);
            }
          };

    private final int value;

    private OTAEventType(int value) {
      this.value = value;
    }
  }

  @MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
  public interface OTAEventReportOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     */
    int getEvValue();
    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     */
    OTAEventType getEv();

    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     */
    String getTargetId();
    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getTargetIdBytes();

    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     */
    String getTaskId();
    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     */
    com.google.protobuf.ByteString
        getTaskIdBytes();

    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     */
    String getFromVersion();
    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     */
    com.google.protobuf.ByteString
        getFromVersionBytes();

    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     */
    String getToVersion();
    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     */
    com.google.protobuf.ByteString
        getToVersionBytes();

    /**
     * <code>string msg = 6;</code>
     */
    String getMsg();
    /**
     * <code>string msg = 6;</code>
     */
    com.google.protobuf.ByteString
        getMsgBytes();
  }
  /**
   * <pre>
   *OTA -升级进度和事件上报
   * </pre>
   *
   * Protobuf type {@code OTAEventReport}
   */
  @MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
  public static final class OTAEventReport extends
      com.google.protobuf.GeneratedMessageLite<
          OTAEventReport, OTAEventReport.Builder> implements
      OTAEventReportOrBuilder {
    /**
     * All strings start as "" and the setters reject null, so the isEmpty checks in writeTo and
     * getSerializedSize never meet null.
     */
    private OTAEventReport() {
      targetId_ = "";
      taskId_ = "";
      fromVersion_ = "";
      toVersion_ = "";
      msg_ = "";
    }
    public static final int EV_FIELD_NUMBER = 1;
    private int ev_;
    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     */
    @Override
    public int getEvValue() {
      return ev_;
    }
    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     */
    @Override
    public OTAEventType getEv() {
      OTAEventType result = OTAEventType.forNumber(ev_);
      // For example, ev_ = 12 makes this return UNRECOGNIZED, while getEvValue still returns 12.
      return result == null ? OTAEventType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     * @param value The enum numeric value on the wire for ev to set.
     */
    private void setEvValue(int value) {
      // There is no range check, so any int is stored. This is how numbers unknown to this enum
      // are kept and passed on.
      ev_ = value;
    }
    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     * @param value The ev to set.
     */
    private void setEv(OTAEventType value) {
      // A null argument throws NullPointerException before ev_ is touched.
      Objects.requireNonNull(value);
      ev_ = value.getNumber();
    }
    /**
     * <pre>
     *-- 事件 --
     * </pre>
     *
     * <code>.OTAEventType ev = 1;</code>
     */
    private void clearEv() {
      // 0 is UNKNOWN, the value that writeTo omits.
      ev_ = 0;
    }

    public static final int TARGETID_FIELD_NUMBER = 2;
    private String targetId_;
    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     */
    @Override
    public String getTargetId() {
      return targetId_;
    }
    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTargetIdBytes() {
      // A fresh ByteString is encoded from the String on every call. None is stored.
      return com.google.protobuf.ByteString.copyFromUtf8(targetId_);
    }
    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     * @param value The targetId to set.
     */
    private void setTargetId(
        String value) {
      // A null argument throws NullPointerException and leaves the field as it was.
      Objects.requireNonNull(value);

      targetId_ = value;
    }
    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     */
    private void clearTargetId() {

      // The default instance holds "", so clearing makes the field empty and it is then left out
      // of the output.
      targetId_ = getDefaultInstance().getTargetId();
    }
    /**
     * <pre>
     *-- 上报设备 --
     * </pre>
     *
     * <code>string target_id = 2;</code>
     * @param value The bytes for targetId to set.
     */
    private void setTargetIdBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 throw IllegalArgumentException here, before the field
      // changes.
      checkByteStringIsUtf8(value);
      targetId_ = value.toStringUtf8();
    }

    public static final int TASKID_FIELD_NUMBER = 3;
    private String taskId_;
    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     */
    @Override
    public String getTaskId() {
      return taskId_;
    }
    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTaskIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(taskId_);
    }
    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     * @param value The taskId to set.
     */
    private void setTaskId(
        String value) {
      Objects.requireNonNull(value);

      taskId_ = value;
    }
    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     */
    private void clearTaskId() {

      taskId_ = getDefaultInstance().getTaskId();
    }
    /**
     * <pre>
     *-- OTA升级任务id --
     * </pre>
     *
     * <code>string task_id = 3;</code>
     * @param value The bytes for taskId to set.
     */
    private void setTaskIdBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // As with target_id, invalid UTF-8 throws before taskId_ is replaced.
      checkByteStringIsUtf8(value);
      taskId_ = value.toStringUtf8();
    }

    public static final int FROMVERSION_FIELD_NUMBER = 4;
    private String fromVersion_;
    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     */
    @Override
    public String getFromVersion() {
      return fromVersion_;
    }
    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getFromVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fromVersion_);
    }
    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     * @param value The fromVersion to set.
     */
    private void setFromVersion(
        String value) {
      Objects.requireNonNull(value);

      fromVersion_ = value;
    }
    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     */
    private void clearFromVersion() {

      fromVersion_ = getDefaultInstance().getFromVersion();
    }
    /**
     * <pre>
     * -- 信息 --
     * 升级前版本
     * </pre>
     *
     * <code>string from_version = 4;</code>
     * @param value The bytes for fromVersion to set.
     */
    private void setFromVersionBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      checkByteStringIsUtf8(value);
      fromVersion_ = value.toStringUtf8();
    }

    public static final int TOVERSION_FIELD_NUMBER = 5;
    private String toVersion_;
    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     */
    @Override
    public String getToVersion() {
      return toVersion_;
    }
    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getToVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(toVersion_);
    }
    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     * @param value The toVersion to set.
     */
    private void setToVersion(
        String value) {
      Objects.requireNonNull(value);

      toVersion_ = value;
    }
    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     */
    private void clearToVersion() {

      toVersion_ = getDefaultInstance().getToVersion();
    }
    /**
     * <pre>
     * 升级后版本
     * </pre>
     *
     * <code>string to_version = 5;</code>
     * @param value The bytes for toVersion to set.
     */
    private void setToVersionBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      checkByteStringIsUtf8(value);
      toVersion_ = value.toStringUtf8();
    }

    public static final int MSG_FIELD_NUMBER = 6;
    private String msg_;
    /**
     * <code>string msg = 6;</code>
     */
    @Override
    public String getMsg() {
      return msg_;
    }
    /**
     * <code>string msg = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMsgBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(msg_);
    }
    /**
     * <code>string msg = 6;</code>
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
     * @param value The bytes for msg to set.
     */
    private void setMsgBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      checkByteStringIsUtf8(value);
      msg_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        // An ev of 0 (UNKNOWN) is left off the wire, so a report carrying UNKNOWN and one with ev
        // never set look the same to a reader. The comparison is on the raw int, so an
        // unrecognized number such as 12 is still written.
        if (ev_ != OTAEventType.UNKNOWN.getNumber()) {
        output.writeEnum(1, ev_);
      }
      // Empty strings are skipped. A reader sees "" for an absent field, so an empty value
      // survives a round trip.
      if (!targetId_.isEmpty()) {
        output.writeString(2, getTargetId());
      }
      if (!taskId_.isEmpty()) {
        output.writeString(3, getTaskId());
      }
      if (!fromVersion_.isEmpty()) {
        output.writeString(4, getFromVersion());
      }
      if (!toVersion_.isEmpty()) {
        output.writeString(5, getToVersion());
      }
      if (!msg_.isEmpty()) {
        output.writeString(6, getMsg());
      }
      // Preserved unknown fields go out after the known ones.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed. After the first call the cached total is
      // returned, so any later change to a field would not show in it.
      int size = memoizedSerializedSize;
      // A value other than -1 was stored by an earlier call and is returned without recounting.
      if (size != -1) return size;

      size = 0;
      // Every condition below must match writeTo exactly, or the computed size will differ from
      // the bytes actually written.
      if (ev_ != OTAEventType.UNKNOWN.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, ev_);
      }
      if (!targetId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getTargetId());
      }
      if (!taskId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getTaskId());
      }
      if (!fromVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getFromVersion());
      }
      if (!toVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getToVersion());
      }
      if (!msg_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getMsg());
      }
      // Unknown fields count toward the size just as writeTo emits them.
      size += unknownFields.getSerializedSize();
      // The size is stored so that later calls skip the field checks.
      memoizedSerializedSize = size;
      return size;
    }

    public static OTAEventReport parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // Malformed input, including invalid UTF-8 in any string field, throws
      // InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OTAEventReport parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OTAEventReport parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OTAEventReport parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OTAEventReport parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OTAEventReport parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OTAEventReport parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OTAEventReport parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OTAEventReport parseDelimitedFrom(java.io.InputStream input)
    throws java.io.IOException {
    // The input starts with a varint length, and only that many bytes are parsed as the message.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OTAEventReport parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OTAEventReport parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OTAEventReport parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The new builder starts from the default instance, so every field is 0 or "".
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OTAEventReport prototype) {
      // The builder starts with the prototype's field values.
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *OTA -升级进度和事件上报
     * </pre>
     *
     * Protobuf type {@code OTAEventReport}
     */
    @MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OTAEventReport, Builder> implements
        OTAEventReportOrBuilder {
      // Construct using OTAEventReport.newBuilder()
      private Builder() {
        // The builder's instance starts as the shared default instance and is copied before its
        // first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *-- 事件 --
       * </pre>
       *
       * <code>.OTAEventType ev = 1;</code>
       */
      @Override
      public int getEvValue() {
        return instance.getEvValue();
      }
      /**
       * <pre>
       *-- 事件 --
       * </pre>
       *
       * <code>.OTAEventType ev = 1;</code>
       */
      public Builder setEvValue(int value) {
        // copyOnWrite runs before each change so that a message already returned by build is never
        // modified through this builder.
        copyOnWrite();
        instance.setEvValue(value);
        return this;
      }
      /**
       * <pre>
       *-- 事件 --
       * </pre>
       *
       * <code>.OTAEventType ev = 1;</code>
       */
      @Override
      public OTAEventType getEv() {
        return instance.getEv();
      }
      /**
       * <pre>
       *-- 事件 --
       * </pre>
       *
       * <code>.OTAEventType ev = 1;</code>
       * @param value The ev to set.
       */
      public Builder setEv(OTAEventType value) {
        copyOnWrite();
        // Passing null or UNRECOGNIZED throws here. The builder has already copied its instance,
        // but the field stays unchanged.
        instance.setEv(value);
        return this;
      }
      /**
       * <pre>
       *-- 事件 --
       * </pre>
       *
       * <code>.OTAEventType ev = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEv() {
        copyOnWrite();
        instance.clearEv();
        return this;
      }

      /**
       * <pre>
       *-- 上报设备 --
       * </pre>
       *
       * <code>string target_id = 2;</code>
       */
      @Override
      public String getTargetId() {
        return instance.getTargetId();
      }
      /**
       * <pre>
       *-- 上报设备 --
       * </pre>
       *
       * <code>string target_id = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getTargetIdBytes() {
        return instance.getTargetIdBytes();
      }
      /**
       * <pre>
       *-- 上报设备 --
       * </pre>
       *
       * <code>string target_id = 2;</code>
       * @param value The targetId to set.
       */
      public Builder setTargetId(
          String value) {
        copyOnWrite();
        instance.setTargetId(value);
        return this;
      }
      /**
       * <pre>
       *-- 上报设备 --
       * </pre>
       *
       * <code>string target_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTargetId() {
        copyOnWrite();
        instance.clearTargetId();
        return this;
      }
      /**
       * <pre>
       *-- 上报设备 --
       * </pre>
       *
       * <code>string target_id = 2;</code>
       * @param value The bytes for targetId to set.
       */
      public Builder setTargetIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws IllegalArgumentException, and the builder keeps its earlier
        // target_id.
        instance.setTargetIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *-- OTA升级任务id --
       * </pre>
       *
       * <code>string task_id = 3;</code>
       */
      @Override
      public String getTaskId() {
        return instance.getTaskId();
      }
      /**
       * <pre>
       *-- OTA升级任务id --
       * </pre>
       *
       * <code>string task_id = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getTaskIdBytes() {
        return instance.getTaskIdBytes();
      }
      /**
       * <pre>
       *-- OTA升级任务id --
       * </pre>
       *
       * <code>string task_id = 3;</code>
       * @param value The taskId to set.
       */
      public Builder setTaskId(
          String value) {
        copyOnWrite();
        instance.setTaskId(value);
        return this;
      }
      /**
       * <pre>
       *-- OTA升级任务id --
       * </pre>
       *
       * <code>string task_id = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTaskId() {
        copyOnWrite();
        instance.clearTaskId();
        return this;
      }
      /**
       * <pre>
       *-- OTA升级任务id --
       * </pre>
       *
       * <code>string task_id = 3;</code>
       * @param value The bytes for taskId to set.
       */
      public Builder setTaskIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTaskIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * -- 信息 --
       * 升级前版本
       * </pre>
       *
       * <code>string from_version = 4;</code>
       */
      @Override
      public String getFromVersion() {
        return instance.getFromVersion();
      }
      /**
       * <pre>
       * -- 信息 --
       * 升级前版本
       * </pre>
       *
       * <code>string from_version = 4;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getFromVersionBytes() {
        return instance.getFromVersionBytes();
      }
      /**
       * <pre>
       * -- 信息 --
       * 升级前版本
       * </pre>
       *
       * <code>string from_version = 4;</code>
       * @param value The fromVersion to set.
       */
      public Builder setFromVersion(
          String value) {
        copyOnWrite();
        instance.setFromVersion(value);
        return this;
      }
      /**
       * <pre>
       * -- 信息 --
       * 升级前版本
       * </pre>
       *
       * <code>string from_version = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearFromVersion() {
        copyOnWrite();
        instance.clearFromVersion();
        return this;
      }
      /**
       * <pre>
       * -- 信息 --
       * 升级前版本
       * </pre>
       *
       * <code>string from_version = 4;</code>
       * @param value The bytes for fromVersion to set.
       */
      public Builder setFromVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFromVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * 升级后版本
       * </pre>
       *
       * <code>string to_version = 5;</code>
       */
      @Override
      public String getToVersion() {
        return instance.getToVersion();
      }
      /**
       * <pre>
       * 升级后版本
       * </pre>
       *
       * <code>string to_version = 5;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getToVersionBytes() {
        return instance.getToVersionBytes();
      }
      /**
       * <pre>
       * 升级后版本
       * </pre>
       *
       * <code>string to_version = 5;</code>
       * @param value The toVersion to set.
       */
      public Builder setToVersion(
          String value) {
        copyOnWrite();
        instance.setToVersion(value);
        return this;
      }
      /**
       * <pre>
       * 升级后版本
       * </pre>
       *
       * <code>string to_version = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearToVersion() {
        copyOnWrite();
        instance.clearToVersion();
        return this;
      }
      /**
       * <pre>
       * 升级后版本
       * </pre>
       *
       * <code>string to_version = 5;</code>
       * @param value The bytes for toVersion to set.
       */
      public Builder setToVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setToVersionBytes(value);
        return this;
      }

      /**
       * <code>string msg = 6;</code>
       */
      @Override
      public String getMsg() {
        return instance.getMsg();
      }
      /**
       * <code>string msg = 6;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMsgBytes() {
        return instance.getMsgBytes();
      }
      /**
       * <code>string msg = 6;</code>
       * @param value The msg to set.
       */
      public Builder setMsg(
          String value) {
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <code>string msg = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearMsg() {
        copyOnWrite();
        instance.clearMsg();
        return this;
      }
      /**
       * <code>string msg = 6;</code>
       * @param value The bytes for msg to set.
       */
      public Builder setMsgBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMsgBytes(value);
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
          // A fresh instance starts with every string set to "" and ev_ set to 0.
          return new OTAEventReport();
        }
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
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          OTAEventReport other = (OTAEventReport) arg1;
          // A field counts as present when it is non-default: ev_ is non-zero, or a string is
          // non-empty. The visitor picks between this value and other's.
          ev_ = visitor.visitInt(ev_ != 0, ev_, other.ev_ != 0, other.ev_);
          targetId_ = visitor.visitString(!targetId_.isEmpty(), targetId_,
              !other.targetId_.isEmpty(), other.targetId_);
          taskId_ = visitor.visitString(!taskId_.isEmpty(), taskId_,
              !other.taskId_.isEmpty(), other.taskId_);
          fromVersion_ = visitor.visitString(!fromVersion_.isEmpty(), fromVersion_,
              !other.fromVersion_.isEmpty(), other.fromVersion_);
          toVersion_ = visitor.visitString(!toVersion_.isEmpty(), toVersion_,
              !other.toVersion_.isEmpty(), other.toVersion_);
          msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
              !other.msg_.isEmpty(), other.msg_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeVisitor =
              com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // A null registry throws NullPointerException before any byte is read.
          Objects.requireNonNull(extensionRegistry);
          try {
            boolean done = false;
            // The loop runs until a zero tag arrives or parseUnknownField returns false.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input is exhausted, so parsing stops normally.
                case 0:
                  done = true;
                  break;
                // Each tag is the field number shifted left by three, ORed with the wire type. 8
                // is field 1 as a varint (1<<3|0), and 18 is field 2 as length-delimited (2<<3|2).
                // 26, 34, 42 and 50 follow the same rule for fields 3 to 6.
                case 8:
                  // readEnum keeps whatever number arrives, even one outside 0..9. getEvValue then
                  // returns it unchanged, getEv reports UNRECOGNIZED, and writeTo sends it back
                  // out as is.
                  ev_ = input.readEnum();
                  break;
                case 18:
                  // Invalid UTF-8 here ends the parse with InvalidProtocolBufferException. If a
                  // tag repeats, the later value overwrites the earlier one.
                  targetId_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  taskId_ = input.readStringRequireUtf8();
                  break;
                case 34:
                  fromVersion_ = input.readStringRequireUtf8();
                  break;
                case 42:
                  toVersion_ = input.readStringRequireUtf8();
                  break;
                case 50:
                  msg_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Fields with unexpected numbers are kept in unknownFields and written again at
                  // the end of writeTo. A false return ends the loop without an exception.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse failures leave wrapped in a
            // RuntimeException. The partly filled message rides along as the unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other IOException is turned into an InvalidProtocolBufferException that carries
            // only its message text.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // MERGE_FROM_STREAM falls through to here after a successful parse. The parsed fields
          // live in this instance, and the value returned is the default instance either way.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is read once into a local because it is volatile. It is read again under the
          // class lock so that racing threads end up sharing a single parser.
          com.google.protobuf.Parser<OTAEventReport> parser = PARSER;
          if (parser == null) {
            synchronized (OTAEventReport.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<OTAEventReport>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          // This always reports the message as initialized.
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      // Any method kind that no case handles ends up here.
      throw new UnsupportedOperationException();
    }


    private static final OTAEventReport DEFAULT_INSTANCE;
    static {
      // The default instance is built once in the static initializer and then made immutable.
      // Builders, parsers and the clear methods all start from it.
      DEFAULT_INSTANCE = new OTAEventReport();
      // After this call no setter is reached on the shared instance, because builders copy it
      // first.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OTAEventReport getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The parser is created on first request, and volatile makes its publication visible to other
     * threads.
     */
    private static volatile com.google.protobuf.Parser<OTAEventReport> PARSER;

    public static com.google.protobuf.Parser<OTAEventReport> parser() {
      // getParserForType reaches the GET_PARSER case, so the parser is created lazily on first
      // use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
