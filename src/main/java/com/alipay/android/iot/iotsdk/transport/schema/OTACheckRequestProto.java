/*
 * Defines the protocol-buffer-lite messages that make up an OTACheckRequest. The root holds
 * optional SysInfo, SDKInfo and ResourceInfo sub-messages and repeated AppInfo and ExtraInfo
 * entries, and each AppInfo carries its own repeated ExtraInfo list. Every message keeps its
 * fields in private slots that only its nested Builder changes, and the Builder first calls
 * copyOnWrite so a built message or the shared DEFAULT_INSTANCE is not altered. Output flows
 * through writeTo and getSerializedSize, which apply the same skip rules: empty strings, a zero
 * enum, absent sub-messages and empty lists are left out. Input flows from the static parse
 * methods into the library, which calls back into dynamicMethod with MERGE_FROM_STREAM to read
 * tags one at a time. SDKMode is the enum whose raw number SDKInfo stores.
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

/**
 * Holder for the nested message classes, their builders, read-only view interfaces and the SDKMode
 * enum; it keeps no state of its own.
 */
@MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
public final class OTACheckRequestProto
{
  /**
   * Private so the holder is never instantiated; everything is reached through its static nested
   * types.
   */
  private OTACheckRequestProto()
  {
  }

  /**
   * None of these messages declares extensions, so the call leaves the registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry)
  {
  }

  /**
   * Flat message of ten proto3 string fields numbered 1 to 10, where an empty string counts as
   * unset and is left out of the wire form. The constructor is private, so instances come only
   * from newBuilder, the parse methods or getDefaultInstance.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class ResourceInfo extends GeneratedMessageLite<ResourceInfo, ResourceInfo.Builder> implements OTACheckRequestProto.ResourceInfoOrBuilder
  {
    /**
     * Each field number fixes the wire tag matched in MERGE_FROM_STREAM. For a length-delimited
     * string the tag is number * 8 + 2, so field 1 is tag 10 and field 10 is tag 82.
     */
    public static final int ITEMID_FIELD_NUMBER = 1;
    /**
     * Starts as the empty string rather than null. Every setter rejects null, so each string field
     * stays non-null and isEmpty() alone decides whether it is written.
     */
    private String itemId_ = "";
    public static final int NETTYPE_FIELD_NUMBER = 2;
    private String netType_ = "";
    public static final int IPADDRESS_FIELD_NUMBER = 3;
    private String ipAddress_ = "";
    public static final int BRAND_FIELD_NUMBER = 4;
    private String brand_ = "";
    public static final int OSVERSION_FIELD_NUMBER = 5;
    private String osVersion_ = "";
    public static final int SYSTEMVERSION_FIELD_NUMBER = 6;
    private String systemVersion_ = "";
    public static final int SUPPLIERID_FIELD_NUMBER = 7;
    private String supplierId_ = "";
    public static final int OSTYPE_FIELD_NUMBER = 8;
    private String osType_ = "";
    public static final int CITYCODE_FIELD_NUMBER = 9;
    private String cityCode_ = "";
    public static final int TINYAPPID_FIELD_NUMBER = 10;
    private String tinyAppId_ = "";
    /**
     * Shared all-empty instance. It serves as the parse prototype, the seed of every new Builder
     * and the value getResourceInfo returns when the root has no ResourceInfo; the static block
     * makes it immutable.
     */
    private static final ResourceInfo DEFAULT_INSTANCE = new ResourceInfo();
    /**
     * Created on first demand in dynamicMethod GET_PARSER. It is volatile so that the
     * double-checked locking there publishes a fully built parser to other threads.
     */
    private static volatile Parser<ResourceInfo> PARSER;

    private ResourceInfo()
    {
    }

    /**
     * Returns the stored string, which is never null; an unset field reads as the empty string.
     */
    public String getItemId()
    {
      return this.itemId_;
    }

    /**
     * Encodes the string as UTF-8 afresh on each call rather than caching the bytes; for "ab" the
     * result holds two bytes.
     */
    public ByteString getItemIdBytes()
    {
      return ByteString.copyFromUtf8(this.itemId_);
    }

    /**
     * Private, so only the Builder can change a field, and it does so after copyOnWrite. A null
     * argument reaches throw null, which raises a NullPointerException before the field is
     * touched, keeping the non-null rule.
     */
    private void setItemId(String value)
    {
      if (value == null) {
        throw null;
      }
      this.itemId_ = value;
    }

    /**
     * Resets the field to the default instance's value, the empty string, so the field drops out
     * of writeTo and getSerializedSize.
     */
    private void clearItemId()
    {
      this.itemId_ = getDefaultInstance().getItemId();
    }

    /**
     * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before any conversion, so a
     * malformed input throws and the old value stays in place.
     */
    private void setItemIdBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.itemId_ = value.toStringUtf8();
    }

    /**
     * netType is field 2 (tag 18) and keeps the same rules as itemId: non-null, and written only
     * when non-empty.
     */
    public String getNetType()
    {
      return this.netType_;
    }

    public ByteString getNetTypeBytes()
    {
      return ByteString.copyFromUtf8(this.netType_);
    }

    private void setNetType(String value)
    {
      if (value == null) {
        throw null;
      }
      this.netType_ = value;
    }

    private void clearNetType()
    {
      this.netType_ = getDefaultInstance().getNetType();
    }

    private void setNetTypeBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.netType_ = value.toStringUtf8();
    }

    /**
     * ipAddress is field 3 (tag 26). It is stored and sent as free text; no format check is made
     * on it here.
     */
    public String getIpAddress()
    {
      return this.ipAddress_;
    }

    public ByteString getIpAddressBytes()
    {
      return ByteString.copyFromUtf8(this.ipAddress_);
    }

    private void setIpAddress(String value)
    {
      if (value == null) {
        throw null;
      }
      this.ipAddress_ = value;
    }

    private void clearIpAddress()
    {
      this.ipAddress_ = getDefaultInstance().getIpAddress();
    }

    private void setIpAddressBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.ipAddress_ = value.toStringUtf8();
    }

    /**
     * brand is field 4, whose wire tag is (4 << 3) | 2 = 34.
     */
    public String getBrand()
    {
      return this.brand_;
    }

    public ByteString getBrandBytes()
    {
      return ByteString.copyFromUtf8(this.brand_);
    }

    private void setBrand(String value)
    {
      if (value == null) {
        throw null;
      }
      this.brand_ = value;
    }

    private void clearBrand()
    {
      this.brand_ = getDefaultInstance().getBrand();
    }

    private void setBrandBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.brand_ = value.toStringUtf8();
    }

    /**
     * osVersion is field 5 (tag 42). SysInfo has a separate osversion field, and the two are
     * independent values.
     */
    public String getOsVersion()
    {
      return this.osVersion_;
    }

    public ByteString getOsVersionBytes()
    {
      return ByteString.copyFromUtf8(this.osVersion_);
    }

    private void setOsVersion(String value)
    {
      if (value == null) {
        throw null;
      }
      this.osVersion_ = value;
    }

    private void clearOsVersion()
    {
      this.osVersion_ = getDefaultInstance().getOsVersion();
    }

    private void setOsVersionBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.osVersion_ = value.toStringUtf8();
    }

    /**
     * systemVersion is field 6, read back under tag 50.
     */
    public String getSystemVersion()
    {
      return this.systemVersion_;
    }

    public ByteString getSystemVersionBytes()
    {
      return ByteString.copyFromUtf8(this.systemVersion_);
    }

    private void setSystemVersion(String value)
    {
      if (value == null) {
        throw null;
      }
      this.systemVersion_ = value;
    }

    private void clearSystemVersion()
    {
      this.systemVersion_ = getDefaultInstance().getSystemVersion();
    }

    private void setSystemVersionBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.systemVersion_ = value.toStringUtf8();
    }

    /**
     * supplierId is field 7 (tag 58), kept as a string, so leading zeros and letters are preserved
     * exactly as given.
     */
    public String getSupplierId()
    {
      return this.supplierId_;
    }

    public ByteString getSupplierIdBytes()
    {
      return ByteString.copyFromUtf8(this.supplierId_);
    }

    private void setSupplierId(String value)
    {
      if (value == null) {
        throw null;
      }
      this.supplierId_ = value;
    }

    private void clearSupplierId()
    {
      this.supplierId_ = getDefaultInstance().getSupplierId();
    }

    private void setSupplierIdBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.supplierId_ = value.toStringUtf8();
    }

    /**
     * osType is field 8, tag (8 << 3) | 2 = 66.
     */
    public String getOsType()
    {
      return this.osType_;
    }

    public ByteString getOsTypeBytes()
    {
      return ByteString.copyFromUtf8(this.osType_);
    }

    private void setOsType(String value)
    {
      if (value == null) {
        throw null;
      }
      this.osType_ = value;
    }

    private void clearOsType()
    {
      this.osType_ = getDefaultInstance().getOsType();
    }

    private void setOsTypeBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.osType_ = value.toStringUtf8();
    }

    /**
     * cityCode is field 9 (tag 74), stored as text rather than a number.
     */
    public String getCityCode()
    {
      return this.cityCode_;
    }

    public ByteString getCityCodeBytes()
    {
      return ByteString.copyFromUtf8(this.cityCode_);
    }

    private void setCityCode(String value)
    {
      if (value == null) {
        throw null;
      }
      this.cityCode_ = value;
    }

    private void clearCityCode()
    {
      this.cityCode_ = getDefaultInstance().getCityCode();
    }

    private void setCityCodeBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.cityCode_ = value.toStringUtf8();
    }

    /**
     * tinyAppId is field 10, the highest number in this message; its tag 82 still fits in a single
     * varint byte, since tags below 128 take one byte.
     */
    public String getTinyAppId()
    {
      return this.tinyAppId_;
    }

    public ByteString getTinyAppIdBytes()
    {
      return ByteString.copyFromUtf8(this.tinyAppId_);
    }

    private void setTinyAppId(String value)
    {
      if (value == null) {
        throw null;
      }
      this.tinyAppId_ = value;
    }

    private void clearTinyAppId()
    {
      this.tinyAppId_ = getDefaultInstance().getTinyAppId();
    }

    private void setTinyAppIdBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.tinyAppId_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in ascending number order, each only when non-empty, then re-emits the
     * unknown fields kept from parsing so they survive a round trip. The bytes written must total
     * exactly what getSerializedSize reports, because that method applies the same skip tests;
     * changing one test without the other would make length prefixes wrong when this message is
     * nested.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // proto3 default rule: an empty string is not written, so a message with all ten fields
      // empty and no unknown fields serializes to zero bytes.
      if (!this.itemId_.isEmpty()) {
        output.writeString(1, getItemId());
      }
      if (!this.netType_.isEmpty()) {
        output.writeString(2, getNetType());
      }
      if (!this.ipAddress_.isEmpty()) {
        output.writeString(3, getIpAddress());
      }
      if (!this.brand_.isEmpty()) {
        output.writeString(4, getBrand());
      }
      if (!this.osVersion_.isEmpty()) {
        output.writeString(5, getOsVersion());
      }
      if (!this.systemVersion_.isEmpty()) {
        output.writeString(6, getSystemVersion());
      }
      if (!this.supplierId_.isEmpty()) {
        output.writeString(7, getSupplierId());
      }
      if (!this.osType_.isEmpty()) {
        output.writeString(8, getOsType());
      }
      if (!this.cityCode_.isEmpty()) {
        output.writeString(9, getCityCode());
      }
      if (!this.tinyAppId_.isEmpty()) {
        output.writeString(10, getTinyAppId());
      }
      // Unknown fields go last, after every known field.
      this.unknownFields.writeTo(output);
    }

    /**
     * Computes the byte count once and caches it in memoizedSerializedSize, where -1 means not yet
     * computed. Example: itemId "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5, and
     * brand "xy" adds 1 + 1 + 2 = 4, giving 9 in all.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      // A cached count is returned as is, without walking the fields again.
      if (size != -1) return size;
      size = 0;
      if (!this.itemId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getItemId());
      }
      if (!this.netType_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getNetType());
      }
      if (!this.ipAddress_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getIpAddress());
      }
      if (!this.brand_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getBrand());
      }
      if (!this.osVersion_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getOsVersion());
      }
      if (!this.systemVersion_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getSystemVersion());
      }
      if (!this.supplierId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(7, getSupplierId());
      }
      if (!this.osType_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getOsType());
      }
      if (!this.cityCode_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(9, getCityCode());
      }
      if (!this.tinyAppId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(10, getTinyAppId());
      }
      // Bytes of fields kept from parsing but not known to this message are counted too, matching
      // what writeTo emits.
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE and the input to the library, which creates a
     * fresh instance from that prototype and fills it through dynamicMethod MERGE_FROM_STREAM.
     * Malformed input is reported as InvalidProtocolBufferException.
     */
    public static ResourceInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The registry is passed through to MERGE_FROM_STREAM, which requires it to be non-null; no
     * extensions are declared, so that check is its only effect.
     */
    public static ResourceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResourceInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResourceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResourceInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResourceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads until the stream ends, so the stream must hold exactly one message; several messages
     * on one stream need parseDelimitedFrom.
     */
    public static ResourceInfo parseFrom(InputStream input)
      throws IOException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResourceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then only that many bytes. Messages written one after
     * another with writeDelimitedTo can therefore be read back in turn: a prefix of 5 followed by
     * 5 bytes yields one message and leaves the stream at the next prefix.
     */
    public static ResourceInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (ResourceInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResourceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (ResourceInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads from the current position of a caller-owned coded stream, which is left positioned
     * after the message.
     */
    public static ResourceInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResourceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (ResourceInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder whose instance is the shared default. The first setter calls copyOnWrite,
     * which copies that instance, so the default itself is never changed.
     */
    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Seeds the builder by merging prototype's fields onto the default. Later setter calls work on
     * the builder's own copy and leave prototype unchanged.
     */
    public static Builder newBuilder(ResourceInfo prototype)
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Single hook through which the library performs every type-specific operation: the switch
     * picks the action from method, and arg0 and arg1 carry whatever that action needs. Cases that
     * break out of the switch end at the final return of DEFAULT_INSTANCE.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      // A fresh, all-empty, mutable instance, which parsing and copyOnWrite then fill in.
      case NEW_MUTABLE_INSTANCE:
        return new ResourceInfo();
      // No field is required, so the check always passes; a non-null result reports an initialized
      // message.
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      // Strings are immutable and this message has no list, so there is nothing to freeze.
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      // The library uses this case for merging. visitString receives each side's presence flag
      // (non-empty) and value and returns the value to keep. Under a merge, a non-empty value in
      // other replaces the current one, while an empty value in other leaves it alone: brand "a"
      // merged with "" stays "a", and brand "a" merged with "b" becomes "b".
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        ResourceInfo other = (ResourceInfo)arg1;
        this.itemId_ = visitor.visitString(!this.itemId_.isEmpty(), this.itemId_, 
          !other.itemId_.isEmpty(), other.itemId_);
        this.netType_ = visitor.visitString(!this.netType_.isEmpty(), this.netType_, 
          !other.netType_.isEmpty(), other.netType_);
        this.ipAddress_ = visitor.visitString(!this.ipAddress_.isEmpty(), this.ipAddress_, 
          !other.ipAddress_.isEmpty(), other.ipAddress_);
        this.brand_ = visitor.visitString(!this.brand_.isEmpty(), this.brand_, 
          !other.brand_.isEmpty(), other.brand_);
        this.osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, 
          !other.osVersion_.isEmpty(), other.osVersion_);
        this.systemVersion_ = visitor.visitString(!this.systemVersion_.isEmpty(), this.systemVersion_, 
          !other.systemVersion_.isEmpty(), other.systemVersion_);
        this.supplierId_ = visitor.visitString(!this.supplierId_.isEmpty(), this.supplierId_, 
          !other.supplierId_.isEmpty(), other.supplierId_);
        this.osType_ = visitor.visitString(!this.osType_.isEmpty(), this.osType_, 
          !other.osType_.isEmpty(), other.osType_);
        this.cityCode_ = visitor.visitString(!this.cityCode_.isEmpty(), this.cityCode_, 
          !other.cityCode_.isEmpty(), other.cityCode_);
        this.tinyAppId_ = visitor.visitString(!this.tinyAppId_.isEmpty(), this.tinyAppId_, 
          !other.tinyAppId_.isEmpty(), other.tinyAppId_);

        GeneratedMessageLite.MergeFromVisitor localMergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

        return this;
      // Reads tag after tag until tag 0 or an end-group tag, storing each known field. A field
      // that appears twice keeps its last value, so itemId read as "a" and then as "b" ends as
      // "b".
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        // A null registry raises NullPointerException before any bytes are read.
        if (extensionRegistry == null) {
          throw null;
        }
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 once the input is exhausted, which is the usual way the loop ends.
            int tag = input.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 = (1 << 3) | 2: field 1 with the length-delimited wire type.
            case 10:
              // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8,
              // which aborts the whole parse through the catch below.
              this.itemId_ = input.readStringRequireUtf8();
              break;
            // Tag 18 = (2 << 3) | 2, the netType field.
            case 18:
              this.netType_ = input.readStringRequireUtf8();
              break;
            case 26:
              this.ipAddress_ = input.readStringRequireUtf8();
              break;
            case 34:
              this.brand_ = input.readStringRequireUtf8();
              break;
            // Tag 42 = (5 << 3) | 2, the osVersion field.
            case 42:
              this.osVersion_ = input.readStringRequireUtf8();
              break;
            case 50:
              this.systemVersion_ = input.readStringRequireUtf8();
              break;
            case 58:
              this.supplierId_ = input.readStringRequireUtf8();
              break;
            // Tag 66 = (8 << 3) | 2, the osType field.
            case 66:
              this.osType_ = input.readStringRequireUtf8();
              break;
            case 74:
              this.cityCode_ = input.readStringRequireUtf8();
              break;
            // Tag 82 = (10 << 3) | 2, the last field of this message.
            case 82:
              this.tinyAppId_ = input.readStringRequireUtf8();
              break;
            // Any other tag goes to parseUnknownField, which keeps the field in unknownFields so
            // writeTo can emit it again. A known number with the wrong wire type also lands here:
            // tag 8 (field 1 sent as a varint) is kept as unknown rather than setting itemId. A
            // false result, returned on an end-group tag, stops the loop.
            default:
              if (!parseUnknownField(tag, input))
                done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped in an unchecked exception because dynamicMethod declares none.
            // setUnfinishedMessage attaches the partly filled instance so the caller can see what
            // was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O failures are turned into InvalidProtocolBufferException with the same
            // message, so callers see a single exception type.
            throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
          }
        }
      // Reached both directly and when the parse loop ends, since MERGE_FROM_STREAM has no return
      // of its own; in both cases the switch breaks and DEFAULT_INSTANCE is returned.
      case GET_DEFAULT_INSTANCE:
        break;
      // Double-checked locking: the first test skips the lock once the parser exists, and the
      // second test inside the lock keeps two threads from each creating one.
      case GET_PARSER:
        if (PARSER == null)
          synchronized (ResourceInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        return PARSER;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Reports "initialized" (1) without consulting any stored flag, consistent with
        // IS_INITIALIZED.
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        // Nothing is stored, because the answer never changes.
        return null;
      default:
        // Any operation not listed is refused.
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static ResourceInfo getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType, which asks dynamicMethod GET_PARSER, so every call returns
     * the same parser.
     */
    public static Parser<ResourceInfo> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Runs during class initialization right after DEFAULT_INSTANCE is created, freezing the
     * shared default, including its unknown-field set, before any caller can reach it.
     */
    static
    {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for ResourceInfo. Getters read the wrapped instance directly. Setters call
     * copyOnWrite, then the message's private setter, and return this for chaining. build() hands
     * the instance out, and the next setter copies it again, so a message already built keeps its
     * values.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends GeneratedMessageLite.Builder<OTACheckRequestProto.ResourceInfo, Builder> implements OTACheckRequestProto.ResourceInfoOrBuilder
    {
      private Builder()
      {
        super(OTACheckRequestProto.ResourceInfo.DEFAULT_INSTANCE);
      }

      /**
       * Reads make no copy; only the mutating calls go through copyOnWrite.
       */
      public String getItemId()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getItemId();
      }

      public ByteString getItemIdBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getItemIdBytes();
      }

      /**
       * copyOnWrite has to run before the change; without it, this call could alter a message
       * already returned by build() or the shared default. A null value throws from the message
       * setter after the copy, and the field keeps its old value.
       */
      public Builder setItemId(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setItemId(value);
        return this;
      }

      /**
       * Resets itemId to the empty string, so it is omitted from the next build's output.
       */
      public Builder clearItemId()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearItemId();
        return this;
      }

      /**
       * Invalid UTF-8 throws from the message setter and leaves the field unchanged; the copy made
       * by copyOnWrite has already happened at that point.
       */
      public Builder setItemIdBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setItemIdBytes(value);
        return this;
      }

      public String getNetType()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getNetType();
      }

      public ByteString getNetTypeBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getNetTypeBytes();
      }

      /**
       * Same copy-then-set order as setItemId; the value lands in field 2.
       */
      public Builder setNetType(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setNetType(value);
        return this;
      }

      public Builder clearNetType()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearNetType();
        return this;
      }

      public Builder setNetTypeBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setNetTypeBytes(value);
        return this;
      }

      public String getIpAddress()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getIpAddress();
      }

      public ByteString getIpAddressBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getIpAddressBytes();
      }

      /**
       * Sets field 3. The builder does no format check, so any non-null string is accepted.
       */
      public Builder setIpAddress(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setIpAddress(value);
        return this;
      }

      public Builder clearIpAddress()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearIpAddress();
        return this;
      }

      public Builder setIpAddressBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setIpAddressBytes(value);
        return this;
      }

      public String getBrand()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getBrand();
      }

      public ByteString getBrandBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getBrandBytes();
      }

      /**
       * Sets field 4; a later call overwrites rather than appends.
       */
      public Builder setBrand(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setBrand(value);
        return this;
      }

      public Builder clearBrand()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearBrand();
        return this;
      }

      public Builder setBrandBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setBrandBytes(value);
        return this;
      }

      public String getOsVersion()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getOsVersion();
      }

      public ByteString getOsVersionBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getOsVersionBytes();
      }

      /**
       * Sets field 5; passing "" is equivalent to clearOsVersion, since both leave the field empty
       * and unwritten.
       */
      public Builder setOsVersion(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setOsVersion(value);
        return this;
      }

      public Builder clearOsVersion()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearOsVersion();
        return this;
      }

      public Builder setOsVersionBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setOsVersionBytes(value);
        return this;
      }

      public String getSystemVersion()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getSystemVersion();
      }

      public ByteString getSystemVersionBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getSystemVersionBytes();
      }

      /**
       * Sets field 6 through the same copy-then-set path.
       */
      public Builder setSystemVersion(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setSystemVersion(value);
        return this;
      }

      public Builder clearSystemVersion()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearSystemVersion();
        return this;
      }

      public Builder setSystemVersionBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setSystemVersionBytes(value);
        return this;
      }

      public String getSupplierId()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getSupplierId();
      }

      public ByteString getSupplierIdBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getSupplierIdBytes();
      }

      /**
       * Sets field 7; null throws and the previous value remains.
       */
      public Builder setSupplierId(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setSupplierId(value);
        return this;
      }

      public Builder clearSupplierId()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearSupplierId();
        return this;
      }

      public Builder setSupplierIdBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setSupplierIdBytes(value);
        return this;
      }

      public String getOsType()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getOsType();
      }

      public ByteString getOsTypeBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getOsTypeBytes();
      }

      /**
       * Sets field 8.
       */
      public Builder setOsType(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setOsType(value);
        return this;
      }

      public Builder clearOsType()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearOsType();
        return this;
      }

      public Builder setOsTypeBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setOsTypeBytes(value);
        return this;
      }

      public String getCityCode()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getCityCode();
      }

      public ByteString getCityCodeBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getCityCodeBytes();
      }

      /**
       * Sets field 9, stored as text.
       */
      public Builder setCityCode(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setCityCode(value);
        return this;
      }

      public Builder clearCityCode()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearCityCode();
        return this;
      }

      public Builder setCityCodeBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setCityCodeBytes(value);
        return this;
      }

      public String getTinyAppId()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getTinyAppId();
      }

      public ByteString getTinyAppIdBytes()
      {
        return ((OTACheckRequestProto.ResourceInfo)this.instance).getTinyAppIdBytes();
      }

      /**
       * Sets field 10, the last of ResourceInfo's fields.
       */
      public Builder setTinyAppId(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setTinyAppId(value);
        return this;
      }

      public Builder clearTinyAppId()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).clearTinyAppId();
        return this;
      }

      public Builder setTinyAppIdBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ResourceInfo)this.instance).setTinyAppIdBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view shared by ResourceInfo and its Builder, so code that only reads can take
   * either. Each field appears twice: as a Java String and as its UTF-8 ByteString form.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static abstract interface ResourceInfoOrBuilder extends MessageLiteOrBuilder
  {
    public abstract String getItemId();

    public abstract ByteString getItemIdBytes();

    public abstract String getNetType();

    public abstract ByteString getNetTypeBytes();

    public abstract String getIpAddress();

    public abstract ByteString getIpAddressBytes();

    public abstract String getBrand();

    public abstract ByteString getBrandBytes();

    public abstract String getOsVersion();

    public abstract ByteString getOsVersionBytes();

    public abstract String getSystemVersion();

    public abstract ByteString getSystemVersionBytes();

    public abstract String getSupplierId();

    public abstract ByteString getSupplierIdBytes();

    public abstract String getOsType();

    public abstract ByteString getOsTypeBytes();

    public abstract String getCityCode();

    public abstract ByteString getCityCodeBytes();

    public abstract String getTinyAppId();

    public abstract ByteString getTinyAppIdBytes();
  }

  /**
   * Message with string fields 1, 2 and 4 and a repeated ExtraInfo list at field 3. The list keeps
   * insertion order both in memory and on the wire.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder> implements OTACheckRequestProto.AppInfoOrBuilder
  {
    private int bitField0_;
    public static final int APPID_FIELD_NUMBER = 1;
    private String appId_ = "";
    public static final int VERSION_FIELD_NUMBER = 2;
    private String version_ = "";
    public static final int EXTRAS_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list, which cannot be changed. ensureExtrasIsMutable swaps in a
     * private mutable copy before the first edit.
     */
    private Internal.ProtobufList<OTACheckRequestProto.ExtraInfo> extras_ = emptyProtobufList();
    public static final int OTARETRYCOUNT_FIELD_NUMBER = 4;
    /**
     * Kept as text, not a number, so "3" and "03" are different values and each is sent exactly as
     * written.
     */
    private String otaRetryCount_ = "";
    private static final AppInfo DEFAULT_INSTANCE = new AppInfo();
    private static volatile Parser<AppInfo> PARSER;

    private AppInfo()
    {
    }

    public String getAppId()
    {
      return this.appId_;
    }

    public ByteString getAppIdBytes()
    {
      return ByteString.copyFromUtf8(this.appId_);
    }

    private void setAppId(String value)
    {
      if (value == null) {
        throw null;
      }
      this.appId_ = value;
    }

    private void clearAppId()
    {
      this.appId_ = getDefaultInstance().getAppId();
    }

    private void setAppIdBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.appId_ = value.toStringUtf8();
    }

    public String getVersion()
    {
      return this.version_;
    }

    public ByteString getVersionBytes()
    {
      return ByteString.copyFromUtf8(this.version_);
    }

    private void setVersion(String value)
    {
      if (value == null) {
        throw null;
      }
      this.version_ = value;
    }

    private void clearVersion()
    {
      this.version_ = getDefaultInstance().getVersion();
    }

    private void setVersionBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.version_ = value.toStringUtf8();
    }

    /**
     * Returns the stored list itself rather than a copy; the Builder's version wraps it in an
     * unmodifiable view.
     */
    public List<OTACheckRequestProto.ExtraInfo> getExtrasList()
    {
      return this.extras_;
    }

    /**
     * The same list, typed as the read-only view interface; no conversion takes place.
     */
    public List<? extends OTACheckRequestProto.ExtraInfoOrBuilder> getExtrasOrBuilderList()
    {
      return this.extras_;
    }

    public int getExtrasCount()
    {
      return this.extras_.size();
    }

    /**
     * index must be in 0..count-1; any other index makes the list throw IndexOutOfBoundsException.
     */
    public OTACheckRequestProto.ExtraInfo getExtras(int index)
    {
      return (OTACheckRequestProto.ExtraInfo)this.extras_.get(index);
    }

    public OTACheckRequestProto.ExtraInfoOrBuilder getExtrasOrBuilder(int index)
    {
      return (OTACheckRequestProto.ExtraInfoOrBuilder)this.extras_.get(index);
    }

    /**
     * isModifiable is false for the shared empty list and for a list frozen by MAKE_IMMUTABLE, so
     * the first edit in either state copies the elements into a new mutable list, and later edits
     * reuse it. On a fresh builder, the first addExtras replaces the empty list with a new one of
     * size 1.
     */
    private void ensureExtrasIsMutable()
    {
      if (!this.extras_.isModifiable())
        this.extras_ = GeneratedMessageLite.mutableCopy(this.extras_);
    }

    /**
     * Replaces the entry at index. Null is rejected before the list is touched, and an index
     * outside 0..size-1 throws from the list.
     */
    private void setExtras(int index, OTACheckRequestProto.ExtraInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureExtrasIsMutable();
      this.extras_.set(index, value);
    }

    /**
     * Builds builderForValue at call time, so later changes to that builder do not reach this
     * list.
     */
    private void setExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
    {
      ensureExtrasIsMutable();
      this.extras_.set(index, (OTACheckRequestProto.ExtraInfo)builderForValue.build());
    }

    /**
     * Appends at the end; null is rejected first, so the list never holds a null entry.
     */
    private void addExtras(OTACheckRequestProto.ExtraInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureExtrasIsMutable();
      this.extras_.add(value);
    }

    /**
     * Inserts at index and shifts later entries right; an index equal to size appends.
     */
    private void addExtras(int index, OTACheckRequestProto.ExtraInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureExtrasIsMutable();
      this.extras_.add(index, value);
    }

    private void addExtras(OTACheckRequestProto.ExtraInfo.Builder builderForValue)
    {
      ensureExtrasIsMutable();
      this.extras_.add((OTACheckRequestProto.ExtraInfo)builderForValue.build());
    }

    private void addExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
    {
      ensureExtrasIsMutable();
      this.extras_.add(index, (OTACheckRequestProto.ExtraInfo)builderForValue.build());
    }

    /**
     * Adds values in iteration order through AbstractMessageLite.addAll, which rejects null
     * elements.
     */
    private void addAllExtras(Iterable<? extends OTACheckRequestProto.ExtraInfo> values)
    {
      ensureExtrasIsMutable();
      AbstractMessageLite.addAll(values, this.extras_);
    }

    /**
     * Points the field back at the shared empty list instead of clearing in place, which a frozen
     * list would refuse.
     */
    private void clearExtras()
    {
      this.extras_ = emptyProtobufList();
    }

    /**
     * Removes the entry at index and shifts later entries left; the index must be in 0..size-1.
     */
    private void removeExtras(int index)
    {
      ensureExtrasIsMutable();
      this.extras_.remove(index);
    }

    /**
     * Returns the text as stored; nothing here parses it as a number.
     */
    public String getOtaRetryCount()
    {
      return this.otaRetryCount_;
    }

    public ByteString getOtaRetryCountBytes()
    {
      return ByteString.copyFromUtf8(this.otaRetryCount_);
    }

    private void setOtaRetryCount(String value)
    {
      if (value == null) {
        throw null;
      }
      this.otaRetryCount_ = value;
    }

    private void clearOtaRetryCount()
    {
      this.otaRetryCount_ = getDefaultInstance().getOtaRetryCount();
    }

    private void setOtaRetryCountBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.otaRetryCount_ = value.toStringUtf8();
    }

    /**
     * Writes appId, version, then each ExtraInfo, then otaRetryCount, following field-number
     * order. Each list element is written as its own length-prefixed record under field 3, and an
     * empty list writes nothing.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (!this.appId_.isEmpty()) {
        output.writeString(1, getAppId());
      }
      if (!this.version_.isEmpty()) {
        output.writeString(2, getVersion());
      }
      // One record per element: three extras produce three field-3 records in list order.
      for (int i = 0; i < this.extras_.size(); i++) {
        output.writeMessage(3, this.extras_.get(i));
      }
      if (!this.otaRetryCount_.isEmpty()) {
        output.writeString(4, getOtaRetryCount());
      }
      this.unknownFields.writeTo(output);
    }

    /**
     * Same caching as the other messages. Each list element adds tag, length and body: two extras
     * whose bodies are 5 bytes each add 2 × (1 + 1 + 5) = 14 bytes.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!this.appId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getAppId());
      }
      if (!this.version_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getVersion());
      }
      for (int i = 0; i < this.extras_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, this.extras_.get(i));
      }
      if (!this.otaRetryCount_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getOtaRetryCount());
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    public static AppInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      // Nested ExtraInfo records are parsed by ExtraInfo's own parser through MERGE_FROM_STREAM,
      // so one call reads the whole tree.
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInfo parseFrom(InputStream input)
      throws IOException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Length-prefixed read; the prefix covers the nested extras too, since they are part of this
     * message's bytes.
     */
    public static AppInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (AppInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (AppInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (AppInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInfo prototype)
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Same operation hook as in ResourceInfo; the differences are the list freezing in
     * MAKE_IMMUTABLE and the list handling in VISIT and MERGE_FROM_STREAM.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new AppInfo();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        // Freezes the extras list so a later add or set on a built message throws instead of
        // changing it.
        this.extras_.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        AppInfo other = (AppInfo)arg1;
        this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_, 
          !other.appId_.isEmpty(), other.appId_);
        this.version_ = visitor.visitString(!this.version_.isEmpty(), this.version_, 
          !other.version_.isEmpty(), other.version_);
        // Under a merge, visitList appends other's entries after this message's: [a] merged with
        // [b, c] gives [a, b, c], and duplicates are kept.
        this.extras_ = 
          visitor.visitList(this.extras_, other.extras_);
        this.otaRetryCount_ = visitor.visitString(!this.otaRetryCount_.isEmpty(), this.otaRetryCount_, 
          !other.otaRetryCount_.isEmpty(), other.otaRetryCount_);

        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          this.bitField0_ |= other.bitField0_;
        }

        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        if (extensionRegistry == null) {
          throw null;
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              this.appId_ = input.readStringRequireUtf8();
              break;
            case 18:
              this.version_ = input.readStringRequireUtf8();
              break;
            // Each tag 26 (field 3, length-delimited) adds one ExtraInfo read with ExtraInfo's
            // parser, so repeated records accumulate rather than overwrite.
            case 26:
              // The list may still be the frozen shared empty list, so it is copied to a mutable
              // one before the first add.
              if (!this.extras_.isModifiable()) {
                this.extras_ = 
                  GeneratedMessageLite.mutableCopy(this.extras_);
              }
              // readMessage limits reading to the record's length prefix, so a nested ExtraInfo
              // cannot consume bytes that belong to this message.
              this.extras_.add((OTACheckRequestProto.ExtraInfo)input.readMessage(
                OTACheckRequestProto.ExtraInfo.parser(), extensionRegistry));
              break;
            case 34:
              // Tag 34 = (4 << 3) | 2; otaRetryCount is read as UTF-8 text.
              this.otaRetryCount_ = input.readStringRequireUtf8();
              break;
            default:
              if (!parseUnknownField(tag, input))
                done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
          }
        }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null)
          synchronized (AppInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        return PARSER;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static AppInfo getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AppInfo> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static
    {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for AppInfo, with the same copyOnWrite-then-delegate pattern; its list methods
     * forward to the private list operations on the message.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends GeneratedMessageLite.Builder<OTACheckRequestProto.AppInfo, Builder> implements OTACheckRequestProto.AppInfoOrBuilder
    {
      private Builder()
      {
        super(OTACheckRequestProto.AppInfo.DEFAULT_INSTANCE);
      }

      public String getAppId()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getAppId();
      }

      public ByteString getAppIdBytes()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getAppIdBytes();
      }

      public Builder setAppId(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setAppId(value);
        return this;
      }

      public Builder clearAppId()
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).clearAppId();
        return this;
      }

      public Builder setAppIdBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setAppIdBytes(value);
        return this;
      }

      public String getVersion()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getVersion();
      }

      public ByteString getVersionBytes()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getVersionBytes();
      }

      public Builder setVersion(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setVersion(value);
        return this;
      }

      public Builder clearVersion()
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).clearVersion();
        return this;
      }

      public Builder setVersionBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setVersionBytes(value);
        return this;
      }

      /**
       * Wraps the list in an unmodifiable view, so changes must go through the builder's methods,
       * which call copyOnWrite first.
       */
      public List<OTACheckRequestProto.ExtraInfo> getExtrasList()
      {
        return Collections.unmodifiableList(
          ((OTACheckRequestProto.AppInfo)this.instance).getExtrasList());
      }

      public int getExtrasCount()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getExtrasCount();
      }

      public OTACheckRequestProto.ExtraInfo getExtras(int index)
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getExtras(index);
      }

      public Builder setExtras(int index, OTACheckRequestProto.ExtraInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setExtras(index, value);
        return this;
      }

      public Builder setExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setExtras(index, builderForValue);
        return this;
      }

      /**
       * Appends one ExtraInfo. copyOnWrite runs first, so a message built earlier keeps its
       * shorter list.
       */
      public Builder addExtras(OTACheckRequestProto.ExtraInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).addExtras(value);
        return this;
      }

      public Builder addExtras(int index, OTACheckRequestProto.ExtraInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).addExtras(index, value);
        return this;
      }

      public Builder addExtras(OTACheckRequestProto.ExtraInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).addExtras(builderForValue);
        return this;
      }

      public Builder addExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).addExtras(index, builderForValue);
        return this;
      }

      /**
       * Adds every element of values in order; a null element throws.
       */
      public Builder addAllExtras(Iterable<? extends OTACheckRequestProto.ExtraInfo> values)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).addAllExtras(values);
        return this;
      }

      /**
       * Leaves the list empty, so field 3 is not written at all.
       */
      public Builder clearExtras()
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).clearExtras();
        return this;
      }

      /**
       * Removes by position; removing index 0 from [a, b] leaves [b].
       */
      public Builder removeExtras(int index)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).removeExtras(index);
        return this;
      }

      public String getOtaRetryCount()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getOtaRetryCount();
      }

      public ByteString getOtaRetryCountBytes()
      {
        return ((OTACheckRequestProto.AppInfo)this.instance).getOtaRetryCountBytes();
      }

      public Builder setOtaRetryCount(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setOtaRetryCount(value);
        return this;
      }

      public Builder clearOtaRetryCount()
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).clearOtaRetryCount();
        return this;
      }

      public Builder setOtaRetryCountBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.AppInfo)this.instance).setOtaRetryCountBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view of AppInfo shared with its Builder. The list accessors give counts and
   * elements, but no way to edit.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static abstract interface AppInfoOrBuilder extends MessageLiteOrBuilder
  {
    public abstract String getAppId();

    public abstract ByteString getAppIdBytes();

    public abstract String getVersion();

    public abstract ByteString getVersionBytes();

    public abstract List<OTACheckRequestProto.ExtraInfo> getExtrasList();

    public abstract OTACheckRequestProto.ExtraInfo getExtras(int paramInt);

    public abstract int getExtrasCount();

    public abstract String getOtaRetryCount();

    public abstract ByteString getOtaRetryCountBytes();
  }

  /**
   * Key/value pair of two strings, used in lists by both AppInfo and OTACheckRequest. Duplicate
   * keys are not combined: each pair is its own element, and all pairs are written.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class ExtraInfo extends GeneratedMessageLite<ExtraInfo, ExtraInfo.Builder> implements OTACheckRequestProto.ExtraInfoOrBuilder
  {
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_ = "";
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_ = "";
    private static final ExtraInfo DEFAULT_INSTANCE = new ExtraInfo();
    private static volatile Parser<ExtraInfo> PARSER;

    private ExtraInfo()
    {
    }

    /**
     * Returns the key, never null; an unset key reads as "".
     */
    public String getKey()
    {
      return this.key_;
    }

    public ByteString getKeyBytes()
    {
      return ByteString.copyFromUtf8(this.key_);
    }

    /**
     * Null keys are refused, so the pair can be written without a null check.
     */
    private void setKey(String value)
    {
      if (value == null) {
        throw null;
      }
      this.key_ = value;
    }

    private void clearKey()
    {
      this.key_ = getDefaultInstance().getKey();
    }

    private void setKeyBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.key_ = value.toStringUtf8();
    }

    /**
     * Returns the value, never null.
     */
    public String getValue()
    {
      return this.value_;
    }

    public ByteString getValueBytes()
    {
      return ByteString.copyFromUtf8(this.value_);
    }

    /**
     * Null values are refused, just like keys.
     */
    private void setValue(String value)
    {
      if (value == null) {
        throw null;
      }
      this.value_ = value;
    }

    private void clearValue()
    {
      this.value_ = getDefaultInstance().getValue();
    }

    private void setValueBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.value_ = value.toStringUtf8();
    }

    /**
     * Writes the key, then the value, each only if non-empty. Key "k" with value "v" becomes 6
     * bytes: 10, 1, 'k', 18, 1, 'v'.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (!this.key_.isEmpty()) {
        output.writeString(1, getKey());
      }
      if (!this.value_.isEmpty()) {
        output.writeString(2, getValue());
      }
      this.unknownFields.writeTo(output);
    }

    /**
     * Same cached computation; the 6-byte pair above counts as 6, and inside a list each element
     * adds 2 more for its own tag and length.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!this.key_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getKey());
      }
      if (!this.value_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getValue());
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    public static ExtraInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExtraInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExtraInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExtraInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExtraInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExtraInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExtraInfo parseFrom(InputStream input)
      throws IOException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExtraInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExtraInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (ExtraInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ExtraInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (ExtraInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExtraInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExtraInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (ExtraInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ExtraInfo prototype)
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Same operation hook as ResourceInfo, with only two string fields to visit and read.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ExtraInfo();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        ExtraInfo other = (ExtraInfo)arg1;
        // Merging keeps the current key unless other's key is non-empty, and the value follows the
        // same rule, so a merge can combine one pair's key with another's value.
        this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, 
          !other.key_.isEmpty(), other.key_);
        this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, 
          !other.value_.isEmpty(), other.value_);

        GeneratedMessageLite.MergeFromVisitor localMergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        if (extensionRegistry == null) {
          throw null;
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1, the key.
            case 10:
              this.key_ = input.readStringRequireUtf8();
              break;
            // Tag 18 is field 2, the value.
            case 18:
              this.value_ = input.readStringRequireUtf8();
              break;
            default:
              if (!parseUnknownField(tag, input))
                done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
          }
        }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null)
          synchronized (ExtraInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        return PARSER;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static ExtraInfo getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ExtraInfo> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static
    {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for ExtraInfo; the usual construction is
     * newBuilder().setKey(...).setValue(...).build().
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends GeneratedMessageLite.Builder<OTACheckRequestProto.ExtraInfo, Builder> implements OTACheckRequestProto.ExtraInfoOrBuilder
    {
      private Builder()
      {
        super(OTACheckRequestProto.ExtraInfo.DEFAULT_INSTANCE);
      }

      public String getKey()
      {
        return ((OTACheckRequestProto.ExtraInfo)this.instance).getKey();
      }

      public ByteString getKeyBytes()
      {
        return ((OTACheckRequestProto.ExtraInfo)this.instance).getKeyBytes();
      }

      public Builder setKey(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ExtraInfo)this.instance).setKey(value);
        return this;
      }

      public Builder clearKey()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ExtraInfo)this.instance).clearKey();
        return this;
      }

      public Builder setKeyBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ExtraInfo)this.instance).setKeyBytes(value);
        return this;
      }

      public String getValue()
      {
        return ((OTACheckRequestProto.ExtraInfo)this.instance).getValue();
      }

      public ByteString getValueBytes()
      {
        return ((OTACheckRequestProto.ExtraInfo)this.instance).getValueBytes();
      }

      public Builder setValue(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ExtraInfo)this.instance).setValue(value);
        return this;
      }

      public Builder clearValue()
      {
        copyOnWrite();
        ((OTACheckRequestProto.ExtraInfo)this.instance).clearValue();
        return this;
      }

      public Builder setValueBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.ExtraInfo)this.instance).setValueBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view of ExtraInfo shared with its Builder.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static abstract interface ExtraInfoOrBuilder extends MessageLiteOrBuilder
  {
    public abstract String getKey();

    public abstract ByteString getKeyBytes();

    public abstract String getValue();

    public abstract ByteString getValueBytes();
  }

  /**
   * Holds an SDKMode as a raw int at field 1 and a version string at field 2. Keeping the raw
   * number lets a number that SDKMode does not list survive parsing and re-serialization.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class SDKInfo extends GeneratedMessageLite<SDKInfo, SDKInfo.Builder> implements OTACheckRequestProto.SDKInfoOrBuilder
  {
    public static final int MODE_FIELD_NUMBER = 1;
    /**
     * Raw enum number. 0 (DM_ONLY) is the default and is not written.
     */
    private int mode_;
    public static final int VERSION_FIELD_NUMBER = 2;
    private String version_ = "";
    private static final SDKInfo DEFAULT_INSTANCE = new SDKInfo();
    private static volatile Parser<SDKInfo> PARSER;

    private SDKInfo()
    {
    }

    /**
     * Returns the raw number even when SDKMode has no constant for it.
     */
    public int getModeValue()
    {
      return this.mode_;
    }

    /**
     * Maps the raw number through forNumber. A number with no constant, such as 7, comes back as
     * UNRECOGNIZED, while getModeValue still returns 7.
     */
    public OTACheckRequestProto.SDKMode getMode()
    {
      OTACheckRequestProto.SDKMode result = OTACheckRequestProto.SDKMode.forNumber(this.mode_);
      return result == null ? OTACheckRequestProto.SDKMode.UNRECOGNIZED : result;
    }

    /**
     * Stores any int unchecked, so a builder can pass on numbers that SDKMode lacks; writeTo sends
     * whatever is stored unless it is 0.
     */
    private void setModeValue(int value)
    {
      this.mode_ = value;
    }

    /**
     * Stores the constant's number. Passing UNRECOGNIZED makes getNumber throw
     * IllegalArgumentException, so that constant cannot be stored this way.
     */
    private void setMode(OTACheckRequestProto.SDKMode value)
    {
      if (value == null) {
        throw null;
      }
      this.mode_ = value.getNumber();
    }

    /**
     * 0 is DM_ONLY's number and the proto3 default, so after clearing, field 1 is left out of the
     * output.
     */
    private void clearMode()
    {
      this.mode_ = 0;
    }

    public String getVersion()
    {
      return this.version_;
    }

    public ByteString getVersionBytes()
    {
      return ByteString.copyFromUtf8(this.version_);
    }

    private void setVersion(String value)
    {
      if (value == null) {
        throw null;
      }
      this.version_ = value;
    }

    /**
     * Resets version to "", so field 2 is no longer written.
     */
    private void clearVersion()
    {
      this.version_ = getDefaultInstance().getVersion();
    }

    private void setVersionBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.version_ = value.toStringUtf8();
    }

    /**
     * Writes mode, then version, under the same skip rules that getSerializedSize applies.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Compares against DM_ONLY's number (0) to apply the default rule: STANDALONE writes tag 8
      // and then 1, two bytes, while DM_ONLY writes nothing.
      if (this.mode_ != OTACheckRequestProto.SDKMode.DM_ONLY.getNumber()) {
        output.writeEnum(1, this.mode_);
      }
      if (!this.version_.isEmpty()) {
        output.writeString(2, getVersion());
      }
      this.unknownFields.writeTo(output);
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (this.mode_ != OTACheckRequestProto.SDKMode.DM_ONLY.getNumber()) {
        // Enum numbers are written as int32 varints, so a negative number stored through
        // setModeValue takes 10 bytes: mode -1 costs 1 + 10 = 11 bytes.
        size += CodedOutputStream.computeEnumSize(1, this.mode_);
      }
      if (!this.version_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getVersion());
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    public static SDKInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SDKInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SDKInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SDKInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SDKInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SDKInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SDKInfo parseFrom(InputStream input)
      throws IOException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SDKInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SDKInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (SDKInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SDKInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (SDKInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SDKInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SDKInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (SDKInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SDKInfo prototype)
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Same operation hook as the other messages, with an int field visited by visitInt.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SDKInfo();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        SDKInfo other = (SDKInfo)arg1;
        // For an int, presence means non-zero, so a merge takes other's mode only when it is not
        // 0; merging DM_ONLY into STANDALONE leaves STANDALONE.
        this.mode_ = visitor.visitInt(this.mode_ != 0, this.mode_, other.mode_ != 0, other.mode_);

        this.version_ = visitor.visitString(!this.version_.isEmpty(), this.version_, 
          !other.version_.isEmpty(), other.version_);

        GeneratedMessageLite.MergeFromVisitor localMergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        if (extensionRegistry == null) {
          throw null;
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 = (1 << 3) | 0: field 1 with the varint wire type. readEnum returns the raw
            // number without checking it against SDKMode, so unknown numbers are kept in mode_.
            case 8:
              this.mode_ = input.readEnum();
              break;
            // Tag 18 is field 2, the version string.
            case 18:
              this.version_ = input.readStringRequireUtf8();
              break;
            default:
              if (!parseUnknownField(tag, input))
                done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
          }
        }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null)
          synchronized (SDKInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        return PARSER;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static SDKInfo getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SDKInfo> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static
    {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for SDKInfo. Mode can be set from a constant or from a raw number.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends GeneratedMessageLite.Builder<OTACheckRequestProto.SDKInfo, Builder> implements OTACheckRequestProto.SDKInfoOrBuilder
    {
      private Builder()
      {
        super(OTACheckRequestProto.SDKInfo.DEFAULT_INSTANCE);
      }

      public int getModeValue()
      {
        return ((OTACheckRequestProto.SDKInfo)this.instance).getModeValue();
      }

      /**
       * Raw-number setter; unlike setMode, it accepts numbers that SDKMode does not list,
       * including negative ones.
       */
      public Builder setModeValue(int value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SDKInfo)this.instance).setModeValue(value);
        return this;
      }

      public OTACheckRequestProto.SDKMode getMode()
      {
        return ((OTACheckRequestProto.SDKInfo)this.instance).getMode();
      }

      /**
       * Constant setter; null throws NullPointerException and UNRECOGNIZED throws
       * IllegalArgumentException, both after copyOnWrite, leaving mode unchanged.
       */
      public Builder setMode(OTACheckRequestProto.SDKMode value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SDKInfo)this.instance).setMode(value);
        return this;
      }

      /**
       * Sets mode back to 0, which reads back as DM_ONLY.
       */
      public Builder clearMode()
      {
        copyOnWrite();
        ((OTACheckRequestProto.SDKInfo)this.instance).clearMode();
        return this;
      }

      public String getVersion()
      {
        return ((OTACheckRequestProto.SDKInfo)this.instance).getVersion();
      }

      public ByteString getVersionBytes()
      {
        return ((OTACheckRequestProto.SDKInfo)this.instance).getVersionBytes();
      }

      public Builder setVersion(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SDKInfo)this.instance).setVersion(value);
        return this;
      }

      public Builder clearVersion()
      {
        copyOnWrite();
        ((OTACheckRequestProto.SDKInfo)this.instance).clearVersion();
        return this;
      }

      public Builder setVersionBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SDKInfo)this.instance).setVersionBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view of SDKInfo, offering the mode both as a constant and as a raw number.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static abstract interface SDKInfoOrBuilder extends MessageLiteOrBuilder
  {
    public abstract int getModeValue();

    public abstract OTACheckRequestProto.SDKMode getMode();

    public abstract String getVersion();

    public abstract ByteString getVersionBytes();
  }

  /**
   * Message of three strings at fields 1, 2 and 3, each written only when non-empty.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class SysInfo extends GeneratedMessageLite<SysInfo, SysInfo.Builder> implements OTACheckRequestProto.SysInfoOrBuilder
  {
    public static final int MARCH_FIELD_NUMBER = 1;
    private String march_ = "";
    public static final int OSNAME_FIELD_NUMBER = 2;
    private String osname_ = "";
    public static final int OSVERSION_FIELD_NUMBER = 3;
    private String osversion_ = "";
    private static final SysInfo DEFAULT_INSTANCE = new SysInfo();
    private static volatile Parser<SysInfo> PARSER;

    private SysInfo()
    {
    }

    /**
     * Returns march as stored, never null.
     */
    public String getMarch()
    {
      return this.march_;
    }

    public ByteString getMarchBytes()
    {
      return ByteString.copyFromUtf8(this.march_);
    }

    private void setMarch(String value)
    {
      if (value == null) {
        throw null;
      }
      this.march_ = value;
    }

    private void clearMarch()
    {
      this.march_ = getDefaultInstance().getMarch();
    }

    private void setMarchBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.march_ = value.toStringUtf8();
    }

    /**
     * Field 2; the string is kept exactly as given.
     */
    public String getOsname()
    {
      return this.osname_;
    }

    public ByteString getOsnameBytes()
    {
      return ByteString.copyFromUtf8(this.osname_);
    }

    private void setOsname(String value)
    {
      if (value == null) {
        throw null;
      }
      this.osname_ = value;
    }

    private void clearOsname()
    {
      this.osname_ = getDefaultInstance().getOsname();
    }

    private void setOsnameBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.osname_ = value.toStringUtf8();
    }

    /**
     * Field 3; separate from ResourceInfo's osVersion.
     */
    public String getOsversion()
    {
      return this.osversion_;
    }

    public ByteString getOsversionBytes()
    {
      return ByteString.copyFromUtf8(this.osversion_);
    }

    private void setOsversion(String value)
    {
      if (value == null) {
        throw null;
      }
      this.osversion_ = value;
    }

    private void clearOsversion()
    {
      this.osversion_ = getDefaultInstance().getOsversion();
    }

    private void setOsversionBytes(ByteString value)
    {
      if (value == null) {
        throw null;
      }
      checkByteStringIsUtf8(value);
      this.osversion_ = value.toStringUtf8();
    }

    /**
     * Writes march (tag 10), osname (tag 18) and osversion (tag 26) in that order, skipping empty
     * ones.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (!this.march_.isEmpty()) {
        output.writeString(1, getMarch());
      }
      if (!this.osname_.isEmpty()) {
        output.writeString(2, getOsname());
      }
      if (!this.osversion_.isEmpty()) {
        output.writeString(3, getOsversion());
      }
      this.unknownFields.writeTo(output);
    }

    /**
     * Cached as in the other messages; march "x" alone gives 1 + 1 + 1 = 3 bytes.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!this.march_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getMarch());
      }
      if (!this.osname_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getOsname());
      }
      if (!this.osversion_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getOsversion());
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    public static SysInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SysInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SysInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SysInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SysInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SysInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SysInfo parseFrom(InputStream input)
      throws IOException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SysInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SysInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (SysInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SysInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (SysInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SysInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SysInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (SysInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SysInfo prototype)
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Same operation hook as ResourceInfo, covering three string fields.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SysInfo();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        SysInfo other = (SysInfo)arg1;
        this.march_ = visitor.visitString(!this.march_.isEmpty(), this.march_, 
          !other.march_.isEmpty(), other.march_);
        this.osname_ = visitor.visitString(!this.osname_.isEmpty(), this.osname_, 
          !other.osname_.isEmpty(), other.osname_);
        this.osversion_ = visitor.visitString(!this.osversion_.isEmpty(), this.osversion_, 
          !other.osversion_.isEmpty(), other.osversion_);

        GeneratedMessageLite.MergeFromVisitor localMergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        if (extensionRegistry == null) {
          throw null;
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              this.march_ = input.readStringRequireUtf8();
              break;
            case 18:
              this.osname_ = input.readStringRequireUtf8();
              break;
            // Tag 26 = (3 << 3) | 2, the osversion field.
            case 26:
              this.osversion_ = input.readStringRequireUtf8();
              break;
            default:
              if (!parseUnknownField(tag, input))
                done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
          }
        }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null)
          synchronized (SysInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        return PARSER;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static SysInfo getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SysInfo> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static
    {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for SysInfo.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends GeneratedMessageLite.Builder<OTACheckRequestProto.SysInfo, Builder> implements OTACheckRequestProto.SysInfoOrBuilder
    {
      private Builder()
      {
        super(OTACheckRequestProto.SysInfo.DEFAULT_INSTANCE);
      }

      public String getMarch()
      {
        return ((OTACheckRequestProto.SysInfo)this.instance).getMarch();
      }

      public ByteString getMarchBytes()
      {
        return ((OTACheckRequestProto.SysInfo)this.instance).getMarchBytes();
      }

      public Builder setMarch(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).setMarch(value);
        return this;
      }

      public Builder clearMarch()
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).clearMarch();
        return this;
      }

      public Builder setMarchBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).setMarchBytes(value);
        return this;
      }

      public String getOsname()
      {
        return ((OTACheckRequestProto.SysInfo)this.instance).getOsname();
      }

      public ByteString getOsnameBytes()
      {
        return ((OTACheckRequestProto.SysInfo)this.instance).getOsnameBytes();
      }

      public Builder setOsname(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).setOsname(value);
        return this;
      }

      public Builder clearOsname()
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).clearOsname();
        return this;
      }

      public Builder setOsnameBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).setOsnameBytes(value);
        return this;
      }

      public String getOsversion()
      {
        return ((OTACheckRequestProto.SysInfo)this.instance).getOsversion();
      }

      public ByteString getOsversionBytes()
      {
        return ((OTACheckRequestProto.SysInfo)this.instance).getOsversionBytes();
      }

      public Builder setOsversion(String value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).setOsversion(value);
        return this;
      }

      public Builder clearOsversion()
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).clearOsversion();
        return this;
      }

      public Builder setOsversionBytes(ByteString value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.SysInfo)this.instance).setOsversionBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view of SysInfo shared with its Builder.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static abstract interface SysInfoOrBuilder extends MessageLiteOrBuilder
  {
    public abstract String getMarch();

    public abstract ByteString getMarchBytes();

    public abstract String getOsname();

    public abstract ByteString getOsnameBytes();

    public abstract String getOsversion();

    public abstract ByteString getOsversionBytes();
  }

  /**
   * Root message. Three optional sub-messages are held as nullable references, where null means
   * absent, alongside two repeated lists. has* tests presence by null, and get* returns the
   * sub-message's default instance in place of null, so callers never receive null.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static final class OTACheckRequest extends GeneratedMessageLite<OTACheckRequest, OTACheckRequest.Builder> implements OTACheckRequestProto.OTACheckRequestOrBuilder
  {
    private int bitField0_;
    public static final int SYSINFOS_FIELD_NUMBER = 1;
    /**
     * Null until set or parsed. An explicitly set empty SysInfo is non-null and is still written,
     * as a zero-length field 1 of two bytes: tag 10, length 0.
     */
    private OTACheckRequestProto.SysInfo sysInfos_;
    public static final int SDKINFO_FIELD_NUMBER = 2;
    private OTACheckRequestProto.SDKInfo sdkInfo_;
    public static final int APPINFOS_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list, which is copied to a mutable list on the first edit.
     */
    private Internal.ProtobufList<OTACheckRequestProto.AppInfo> appInfos_ = emptyProtobufList();
    public static final int EXTRAS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<OTACheckRequestProto.ExtraInfo> extras_ = emptyProtobufList();
    public static final int RESOURCEINFO_FIELD_NUMBER = 5;
    /**
     * Null means no ResourceInfo; getResourceInfo then returns the shared all-empty instance.
     */
    private OTACheckRequestProto.ResourceInfo resourceInfo_;
    private static final OTACheckRequest DEFAULT_INSTANCE = new OTACheckRequest();
    private static volatile Parser<OTACheckRequest> PARSER;

    private OTACheckRequest()
    {
    }

    /**
     * Presence is the null test, not emptiness: an empty but set SysInfo counts as present.
     */
    public boolean hasSysInfos()
    {
      return this.sysInfos_ != null;
    }

    /**
     * Never null. An absent field reads as SysInfo's shared default, so hasSysInfos is needed to
     * tell absent from empty.
     */
    public OTACheckRequestProto.SysInfo getSysInfos()
    {
      return this.sysInfos_ == null ? 
        OTACheckRequestProto.SysInfo.getDefaultInstance() : this.sysInfos_;
    }

    /**
     * Replaces the whole sub-message; null is refused, and clearSysInfos is the way to make the
     * field absent.
     */
    private void setSysInfos(OTACheckRequestProto.SysInfo value)
    {
      if (value == null) {
        throw null;
      }
      this.sysInfos_ = value;
    }

    /**
     * Builds builderForValue immediately and stores the result, so later changes to that builder
     * are not seen.
     */
    private void setSysInfos(OTACheckRequestProto.SysInfo.Builder builderForValue)
    {
      this.sysInfos_ = ((OTACheckRequestProto.SysInfo)builderForValue.build());
    }

    /**
     * If a non-default value is already present, the two are merged through a builder, so fields
     * that are empty in value keep their current contents; otherwise value replaces the field
     * outright. Current march "x" merged with a value holding only osname "y" gives march "x" and
     * osname "y".
     */
    private void mergeSysInfos(OTACheckRequestProto.SysInfo value)
    {
      if ((this.sysInfos_ != null) && (this.sysInfos_ != OTACheckRequestProto.SysInfo.getDefaultInstance()))
        this.sysInfos_ = ((OTACheckRequestProto.SysInfo)OTACheckRequestProto.SysInfo.newBuilder(this.sysInfos_)
          .mergeFrom(value).buildPartial());
      else
        this.sysInfos_ = value;
    }

    /**
     * Sets the field to null rather than to the default instance, so hasSysInfos turns false and
     * field 1 is left out.
     */
    private void clearSysInfos()
    {
      this.sysInfos_ = null;
    }

    public boolean hasSdkInfo()
    {
      return this.sdkInfo_ != null;
    }

    public OTACheckRequestProto.SDKInfo getSdkInfo()
    {
      return this.sdkInfo_ == null ? 
        OTACheckRequestProto.SDKInfo.getDefaultInstance() : this.sdkInfo_;
    }

    private void setSdkInfo(OTACheckRequestProto.SDKInfo value)
    {
      if (value == null) {
        throw null;
      }
      this.sdkInfo_ = value;
    }

    private void setSdkInfo(OTACheckRequestProto.SDKInfo.Builder builderForValue)
    {
      this.sdkInfo_ = ((OTACheckRequestProto.SDKInfo)builderForValue.build());
    }

    /**
     * Same merge rule for SDKInfo: mode is taken from value only when non-zero, and version only
     * when non-empty.
     */
    private void mergeSdkInfo(OTACheckRequestProto.SDKInfo value)
    {
      if ((this.sdkInfo_ != null) && (this.sdkInfo_ != OTACheckRequestProto.SDKInfo.getDefaultInstance()))
        this.sdkInfo_ = ((OTACheckRequestProto.SDKInfo)OTACheckRequestProto.SDKInfo.newBuilder(this.sdkInfo_)
          .mergeFrom(value).buildPartial());
      else
        this.sdkInfo_ = value;
    }

    private void clearSdkInfo()
    {
      this.sdkInfo_ = null;
    }

    /**
     * Returns the stored list itself; the Builder's version wraps it in an unmodifiable view.
     */
    public List<OTACheckRequestProto.AppInfo> getAppInfosList()
    {
      return this.appInfos_;
    }

    public List<? extends OTACheckRequestProto.AppInfoOrBuilder> getAppInfosOrBuilderList()
    {
      return this.appInfos_;
    }

    public int getAppInfosCount()
    {
      return this.appInfos_.size();
    }

    public OTACheckRequestProto.AppInfo getAppInfos(int index)
    {
      return (OTACheckRequestProto.AppInfo)this.appInfos_.get(index);
    }

    public OTACheckRequestProto.AppInfoOrBuilder getAppInfosOrBuilder(int index)
    {
      return (OTACheckRequestProto.AppInfoOrBuilder)this.appInfos_.get(index);
    }

    /**
     * Copies the list into a mutable one the first time it is edited after being empty or frozen.
     */
    private void ensureAppInfosIsMutable()
    {
      if (!this.appInfos_.isModifiable())
        this.appInfos_ = GeneratedMessageLite.mutableCopy(this.appInfos_);
    }

    /**
     * Replaces the AppInfo at index; null is refused, and the index must be in 0..size-1.
     */
    private void setAppInfos(int index, OTACheckRequestProto.AppInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureAppInfosIsMutable();
      this.appInfos_.set(index, value);
    }

    private void setAppInfos(int index, OTACheckRequestProto.AppInfo.Builder builderForValue)
    {
      ensureAppInfosIsMutable();
      this.appInfos_.set(index, (OTACheckRequestProto.AppInfo)builderForValue.build());
    }

    private void addAppInfos(OTACheckRequestProto.AppInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureAppInfosIsMutable();
      this.appInfos_.add(value);
    }

    private void addAppInfos(int index, OTACheckRequestProto.AppInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureAppInfosIsMutable();
      this.appInfos_.add(index, value);
    }

    private void addAppInfos(OTACheckRequestProto.AppInfo.Builder builderForValue)
    {
      ensureAppInfosIsMutable();
      this.appInfos_.add((OTACheckRequestProto.AppInfo)builderForValue.build());
    }

    private void addAppInfos(int index, OTACheckRequestProto.AppInfo.Builder builderForValue)
    {
      ensureAppInfosIsMutable();
      this.appInfos_.add(index, (OTACheckRequestProto.AppInfo)builderForValue.build());
    }

    /**
     * Adds every element of values in order, refusing null elements.
     */
    private void addAllAppInfos(Iterable<? extends OTACheckRequestProto.AppInfo> values)
    {
      ensureAppInfosIsMutable();
      AbstractMessageLite.addAll(values, this.appInfos_);
    }

    /**
     * Points back at the shared empty list, so field 3 is no longer written.
     */
    private void clearAppInfos()
    {
      this.appInfos_ = emptyProtobufList();
    }

    private void removeAppInfos(int index)
    {
      ensureAppInfosIsMutable();
      this.appInfos_.remove(index);
    }

    /**
     * These root-level extras are separate from the extras inside each AppInfo; the two lists are
     * written under different field numbers, 4 and 3.
     */
    public List<OTACheckRequestProto.ExtraInfo> getExtrasList()
    {
      return this.extras_;
    }

    public List<? extends OTACheckRequestProto.ExtraInfoOrBuilder> getExtrasOrBuilderList()
    {
      return this.extras_;
    }

    public int getExtrasCount()
    {
      return this.extras_.size();
    }

    public OTACheckRequestProto.ExtraInfo getExtras(int index)
    {
      return (OTACheckRequestProto.ExtraInfo)this.extras_.get(index);
    }

    public OTACheckRequestProto.ExtraInfoOrBuilder getExtrasOrBuilder(int index)
    {
      return (OTACheckRequestProto.ExtraInfoOrBuilder)this.extras_.get(index);
    }

    private void ensureExtrasIsMutable()
    {
      if (!this.extras_.isModifiable())
        this.extras_ = GeneratedMessageLite.mutableCopy(this.extras_);
    }

    private void setExtras(int index, OTACheckRequestProto.ExtraInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureExtrasIsMutable();
      this.extras_.set(index, value);
    }

    private void setExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
    {
      ensureExtrasIsMutable();
      this.extras_.set(index, (OTACheckRequestProto.ExtraInfo)builderForValue.build());
    }

    private void addExtras(OTACheckRequestProto.ExtraInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureExtrasIsMutable();
      this.extras_.add(value);
    }

    private void addExtras(int index, OTACheckRequestProto.ExtraInfo value)
    {
      if (value == null) {
        throw null;
      }
      ensureExtrasIsMutable();
      this.extras_.add(index, value);
    }

    private void addExtras(OTACheckRequestProto.ExtraInfo.Builder builderForValue)
    {
      ensureExtrasIsMutable();
      this.extras_.add((OTACheckRequestProto.ExtraInfo)builderForValue.build());
    }

    private void addExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
    {
      ensureExtrasIsMutable();
      this.extras_.add(index, (OTACheckRequestProto.ExtraInfo)builderForValue.build());
    }

    private void addAllExtras(Iterable<? extends OTACheckRequestProto.ExtraInfo> values)
    {
      ensureExtrasIsMutable();
      AbstractMessageLite.addAll(values, this.extras_);
    }

    private void clearExtras()
    {
      this.extras_ = emptyProtobufList();
    }

    private void removeExtras(int index)
    {
      ensureExtrasIsMutable();
      this.extras_.remove(index);
    }

    /**
     * Presence again uses the null test.
     */
    public boolean hasResourceInfo()
    {
      return this.resourceInfo_ != null;
    }

    public OTACheckRequestProto.ResourceInfo getResourceInfo()
    {
      return this.resourceInfo_ == null ? 
        OTACheckRequestProto.ResourceInfo.getDefaultInstance() : this.resourceInfo_;
    }

    private void setResourceInfo(OTACheckRequestProto.ResourceInfo value)
    {
      if (value == null) {
        throw null;
      }
      this.resourceInfo_ = value;
    }

    private void setResourceInfo(OTACheckRequestProto.ResourceInfo.Builder builderForValue)
    {
      this.resourceInfo_ = ((OTACheckRequestProto.ResourceInfo)builderForValue.build());
    }

    /**
     * Same merge rule as for the other sub-messages: a merge only when a non-default value is
     * present, otherwise a plain replacement.
     */
    private void mergeResourceInfo(OTACheckRequestProto.ResourceInfo value)
    {
      if ((this.resourceInfo_ != null) && (this.resourceInfo_ != OTACheckRequestProto.ResourceInfo.getDefaultInstance()))
        this.resourceInfo_ = ((OTACheckRequestProto.ResourceInfo)OTACheckRequestProto.ResourceInfo.newBuilder(this.resourceInfo_)
          .mergeFrom(value).buildPartial());
      else
        this.resourceInfo_ = value;
    }

    /**
     * Null makes hasResourceInfo false and leaves field 5 out of the output.
     */
    private void clearResourceInfo()
    {
      this.resourceInfo_ = null;
    }

    /**
     * Writes fields 1 to 5 in order. Sub-messages are written when non-null, even if empty, and
     * each list element becomes its own length-prefixed record.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (this.sysInfos_ != null) {
        // The field is non-null here, so the getter returns it unchanged rather than the default.
        output.writeMessage(1, getSysInfos());
      }
      if (this.sdkInfo_ != null) {
        output.writeMessage(2, getSdkInfo());
      }
      // One field-3 record per AppInfo, in list order.
      for (int i = 0; i < this.appInfos_.size(); i++) {
        output.writeMessage(3, this.appInfos_.get(i));
      }
      // One field-4 record per ExtraInfo, in list order.
      for (int i = 0; i < this.extras_.size(); i++) {
        output.writeMessage(4, this.extras_.get(i));
      }
      if (this.resourceInfo_ != null) {
        output.writeMessage(5, getResourceInfo());
      }
      this.unknownFields.writeTo(output);
    }

    /**
     * Cached like the other messages. An SDKInfo whose mode is STANDALONE has a 2-byte body, so
     * here it costs 1 tag + 1 length + 2 = 4 bytes.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (this.sysInfos_ != null) {
        size += CodedOutputStream.computeMessageSize(1, getSysInfos());
      }
      if (this.sdkInfo_ != null) {
        size += CodedOutputStream.computeMessageSize(2, getSdkInfo());
      }
      for (int i = 0; i < this.appInfos_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, this.appInfos_.get(i));
      }
      for (int i = 0; i < this.extras_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, this.extras_.get(i));
      }
      if (this.resourceInfo_ != null) {
        size += CodedOutputStream.computeMessageSize(5, getResourceInfo());
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    public static OTACheckRequest parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OTACheckRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OTACheckRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OTACheckRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OTACheckRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OTACheckRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OTACheckRequest parseFrom(InputStream input)
      throws IOException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OTACheckRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OTACheckRequest parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (OTACheckRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OTACheckRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (OTACheckRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OTACheckRequest parseFrom(CodedInputStream input)
      throws IOException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OTACheckRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (OTACheckRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OTACheckRequest prototype)
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Same operation hook as the other messages, with the merge and read rules for nested messages
     * added.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new OTACheckRequest();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        // Only the two lists need freezing here; the sub-message references change only through
        // the private setters, which replace rather than edit them.
        this.appInfos_.makeImmutable();
        this.extras_.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        OTACheckRequest other = (OTACheckRequest)arg1;
        // Under a merge, visitMessage merges other's sub-message into this one when both are
        // present, and otherwise keeps whichever one is non-null.
        this.sysInfos_ = 
          ((OTACheckRequestProto.SysInfo)visitor.visitMessage(this.sysInfos_, other.sysInfos_));
        this.sdkInfo_ = 
          ((OTACheckRequestProto.SDKInfo)visitor.visitMessage(this.sdkInfo_, other.sdkInfo_));
        this.appInfos_ = 
          visitor.visitList(this.appInfos_, other.appInfos_);
        this.extras_ = 
          visitor.visitList(this.extras_, other.extras_);
        this.resourceInfo_ = 
          ((OTACheckRequestProto.ResourceInfo)visitor.visitMessage(this.resourceInfo_, other.resourceInfo_));

        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          this.bitField0_ |= other.bitField0_;
        }
        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        if (extensionRegistry == null) {
          throw null;
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            // A repeated occurrence of field 1 is merged into the earlier one rather than
            // replacing it, which proto3 requires for sub-messages. The existing value is turned
            // into a builder before the new record is read, and the new message is then merged
            // into that builder.
            case 10: {
              OTACheckRequestProto.SysInfo.Builder subBuilder = null;
              if (this.sysInfos_ != null) {
                subBuilder = this.sysInfos_.toBuilder();
              }
              this.sysInfos_ = 
                ((OTACheckRequestProto.SysInfo)input.readMessage(OTACheckRequestProto.SysInfo.parser(), 
                extensionRegistry));
              // With no earlier value, the message just read is kept as is.
              if (subBuilder == null) break;
              subBuilder.mergeFrom(this.sysInfos_);
              // buildPartial skips the required-field check; no field here is required, so the
              // result matches build.
              this.sysInfos_ = subBuilder.buildPartial();
              break;
            }
            // Tag 18, field 2, merged the same way. A first SDKInfo with version "1" and a second
            // carrying only mode STANDALONE combine into version "1" with mode STANDALONE.
            case 18: {
              OTACheckRequestProto.SDKInfo.Builder subBuilder = null;
              if (this.sdkInfo_ != null) {
                subBuilder = this.sdkInfo_.toBuilder();
              }
              this.sdkInfo_ = 
                ((OTACheckRequestProto.SDKInfo)input.readMessage(OTACheckRequestProto.SDKInfo.parser(), 
                extensionRegistry));
              if (subBuilder == null) break;
              subBuilder.mergeFrom(this.sdkInfo_);
              this.sdkInfo_ = subBuilder.buildPartial();
              break;
            }
            // Tag 26 is field 3. Each record adds one AppInfo, so list length equals the number of
            // field-3 records.
            case 26:
              if (!this.appInfos_.isModifiable()) {
                this.appInfos_ = 
                  GeneratedMessageLite.mutableCopy(this.appInfos_);
              }
              this.appInfos_.add((OTACheckRequestProto.AppInfo)input.readMessage(
                OTACheckRequestProto.AppInfo.parser(), extensionRegistry));
              break;
            // Tag 34 = (4 << 3) | 2. Root-level extras accumulate in the order they are read.
            case 34:
              if (!this.extras_.isModifiable()) {
                this.extras_ = 
                  GeneratedMessageLite.mutableCopy(this.extras_);
              }
              this.extras_.add((OTACheckRequestProto.ExtraInfo)input.readMessage(
                OTACheckRequestProto.ExtraInfo.parser(), extensionRegistry));
              break;
            // Tag 42 = (5 << 3) | 2, ResourceInfo, merged across repeats like fields 1 and 2.
            case 42: {
              OTACheckRequestProto.ResourceInfo.Builder subBuilder = null;
              if (this.resourceInfo_ != null) {
                subBuilder = this.resourceInfo_.toBuilder();
              }
              this.resourceInfo_ = 
                ((OTACheckRequestProto.ResourceInfo)input.readMessage(OTACheckRequestProto.ResourceInfo.parser(), 
                extensionRegistry));
              if (subBuilder == null) break;
              subBuilder.mergeFrom(this.resourceInfo_);
              this.resourceInfo_ = subBuilder.buildPartial();
              break;
            }
            default:
              // Unknown tags are kept for re-emission; only an end-group tag stops the loop here.
              if (!parseUnknownField(tag, input)) {
                done = true;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures inside a nested record surface here too, with this root instance attached
            // as the unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
          }
        }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null)
          synchronized (OTACheckRequest.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        return PARSER;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static OTACheckRequest getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    public static Parser<OTACheckRequest> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static
    {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for the root message. The sub-message setters accept either a built message or
     * a builder, and each mutating call runs copyOnWrite first.
     */
    @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
    public static final class Builder extends GeneratedMessageLite.Builder<OTACheckRequestProto.OTACheckRequest, Builder> implements OTACheckRequestProto.OTACheckRequestOrBuilder
    {
      private Builder()
      {
        super(OTACheckRequestProto.OTACheckRequest.DEFAULT_INSTANCE);
      }

      /**
       * Reads presence from the current instance; no copy is made.
       */
      public boolean hasSysInfos()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).hasSysInfos();
      }

      public OTACheckRequestProto.SysInfo getSysInfos()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getSysInfos();
      }

      public Builder setSysInfos(OTACheckRequestProto.SysInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setSysInfos(value);
        return this;
      }

      public Builder setSysInfos(OTACheckRequestProto.SysInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setSysInfos(builderForValue);
        return this;
      }

      /**
       * Merges into an existing non-default SysInfo, or else stores value directly.
       */
      public Builder mergeSysInfos(OTACheckRequestProto.SysInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).mergeSysInfos(value);
        return this;
      }

      /**
       * Makes the field absent again, so hasSysInfos returns false on the next build.
       */
      public Builder clearSysInfos()
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).clearSysInfos();
        return this;
      }

      public boolean hasSdkInfo()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).hasSdkInfo();
      }

      public OTACheckRequestProto.SDKInfo getSdkInfo()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getSdkInfo();
      }

      public Builder setSdkInfo(OTACheckRequestProto.SDKInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setSdkInfo(value);
        return this;
      }

      public Builder setSdkInfo(OTACheckRequestProto.SDKInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setSdkInfo(builderForValue);
        return this;
      }

      public Builder mergeSdkInfo(OTACheckRequestProto.SDKInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).mergeSdkInfo(value);
        return this;
      }

      public Builder clearSdkInfo()
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).clearSdkInfo();
        return this;
      }

      /**
       * Unmodifiable view, so changes must go through the builder's methods and their copyOnWrite
       * step.
       */
      public List<OTACheckRequestProto.AppInfo> getAppInfosList()
      {
        return Collections.unmodifiableList(
          ((OTACheckRequestProto.OTACheckRequest)this.instance).getAppInfosList());
      }

      public int getAppInfosCount()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getAppInfosCount();
      }

      public OTACheckRequestProto.AppInfo getAppInfos(int index)
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getAppInfos(index);
      }

      public Builder setAppInfos(int index, OTACheckRequestProto.AppInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setAppInfos(index, value);
        return this;
      }

      public Builder setAppInfos(int index, OTACheckRequestProto.AppInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setAppInfos(index, builderForValue);
        return this;
      }

      /**
       * Appends one AppInfo, leaving any message built earlier with its shorter list.
       */
      public Builder addAppInfos(OTACheckRequestProto.AppInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addAppInfos(value);
        return this;
      }

      public Builder addAppInfos(int index, OTACheckRequestProto.AppInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addAppInfos(index, value);
        return this;
      }

      public Builder addAppInfos(OTACheckRequestProto.AppInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addAppInfos(builderForValue);
        return this;
      }

      public Builder addAppInfos(int index, OTACheckRequestProto.AppInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addAppInfos(index, builderForValue);
        return this;
      }

      public Builder addAllAppInfos(Iterable<? extends OTACheckRequestProto.AppInfo> values)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addAllAppInfos(values);
        return this;
      }

      /**
       * Empties the AppInfo list, so field 3 is no longer written.
       */
      public Builder clearAppInfos()
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).clearAppInfos();
        return this;
      }

      public Builder removeAppInfos(int index)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).removeAppInfos(index);
        return this;
      }

      public List<OTACheckRequestProto.ExtraInfo> getExtrasList()
      {
        return Collections.unmodifiableList(
          ((OTACheckRequestProto.OTACheckRequest)this.instance).getExtrasList());
      }

      public int getExtrasCount()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getExtrasCount();
      }

      public OTACheckRequestProto.ExtraInfo getExtras(int index)
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getExtras(index);
      }

      public Builder setExtras(int index, OTACheckRequestProto.ExtraInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setExtras(index, value);
        return this;
      }

      public Builder setExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setExtras(index, builderForValue);
        return this;
      }

      /**
       * Appends to the root-level extras, not to any AppInfo's extras.
       */
      public Builder addExtras(OTACheckRequestProto.ExtraInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addExtras(value);
        return this;
      }

      public Builder addExtras(int index, OTACheckRequestProto.ExtraInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addExtras(index, value);
        return this;
      }

      public Builder addExtras(OTACheckRequestProto.ExtraInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addExtras(builderForValue);
        return this;
      }

      public Builder addExtras(int index, OTACheckRequestProto.ExtraInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addExtras(index, builderForValue);
        return this;
      }

      public Builder addAllExtras(Iterable<? extends OTACheckRequestProto.ExtraInfo> values)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).addAllExtras(values);
        return this;
      }

      public Builder clearExtras()
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).clearExtras();
        return this;
      }

      public Builder removeExtras(int index)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).removeExtras(index);
        return this;
      }

      public boolean hasResourceInfo()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).hasResourceInfo();
      }

      public OTACheckRequestProto.ResourceInfo getResourceInfo()
      {
        return ((OTACheckRequestProto.OTACheckRequest)this.instance).getResourceInfo();
      }

      public Builder setResourceInfo(OTACheckRequestProto.ResourceInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setResourceInfo(value);
        return this;
      }

      public Builder setResourceInfo(OTACheckRequestProto.ResourceInfo.Builder builderForValue)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).setResourceInfo(builderForValue);
        return this;
      }

      /**
       * Same merge-or-replace rule as mergeSysInfos, applied to ResourceInfo.
       */
      public Builder mergeResourceInfo(OTACheckRequestProto.ResourceInfo value)
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).mergeResourceInfo(value);
        return this;
      }

      public Builder clearResourceInfo()
      {
        copyOnWrite();
        ((OTACheckRequestProto.OTACheckRequest)this.instance).clearResourceInfo();
        return this;
      }
    }
  }

  /**
   * Read-only view of the root message shared with its Builder; it offers presence checks for the
   * three sub-messages and counts and elements for the two lists.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static abstract interface OTACheckRequestOrBuilder extends MessageLiteOrBuilder
  {
    public abstract boolean hasSysInfos();

    public abstract OTACheckRequestProto.SysInfo getSysInfos();

    public abstract boolean hasSdkInfo();

    public abstract OTACheckRequestProto.SDKInfo getSdkInfo();

    public abstract List<OTACheckRequestProto.AppInfo> getAppInfosList();

    public abstract OTACheckRequestProto.AppInfo getAppInfos(int paramInt);

    public abstract int getAppInfosCount();

    public abstract List<OTACheckRequestProto.ExtraInfo> getExtrasList();

    public abstract OTACheckRequestProto.ExtraInfo getExtras(int paramInt);

    public abstract int getExtrasCount();

    public abstract boolean hasResourceInfo();

    public abstract OTACheckRequestProto.ResourceInfo getResourceInfo();
  }

  /**
   * Enum of the numbers that SDKInfo's mode field can take. UNRECOGNIZED covers any wire number
   * not listed and has no number of its own.
   */
  @MpaasClassInfo(BundleName="iotsdk-component-fota", ExportJarName="unknown", Level="base-component", Product="IoTSDK-Component")
  public static enum SDKMode
    implements Internal.EnumLite
  {
    DM_ONLY(0), 
    STANDALONE(1), 
    GUSTED(2), 
    /**
     * The -1 given to the constructor is never handed out, because getNumber throws for this
     * constant.
     */
    UNRECOGNIZED(-1);

    /**
     * Number constants matching the enum constants, usable in switch statements on getModeValue.
     */
    public static final int DM_ONLY_VALUE = 0;
    public static final int STANDALONE_VALUE = 1;
    public static final int GUSTED_VALUE = 2;
    /**
     * Number-to-constant lookup returned by internalGetValueMap. It delegates to forNumber, so
     * unknown numbers give null.
     */
    private static final Internal.EnumLiteMap<SDKMode> internalValueMap = new Internal.EnumLiteMap<SDKMode>()
    {
      public OTACheckRequestProto.SDKMode findValueByNumber(int number) {
        return OTACheckRequestProto.SDKMode.forNumber(number);
      }
    };
    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED, so SDKInfo.setMode cannot store that
     * constant.
     */
    public final int getNumber()
    {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
      }
      return this.value;
    }

    /**
     * Identical to forNumber: numbers outside 0..2 give null, not UNRECOGNIZED.
     */
    @Deprecated
    public static SDKMode valueOf(int value)
    {
      return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for numbers outside 0..2; SDKInfo.getMode turns that null
     * into UNRECOGNIZED.
     */
    public static SDKMode forNumber(int value)
    {
      switch (value) { case 0:
        return DM_ONLY;
      case 1:
        return STANDALONE;
      case 2:
        return GUSTED; }
      return null;
    }

    public static Internal.EnumLiteMap<SDKMode> internalGetValueMap()
    {
      return internalValueMap;
    }

    /**
     * Each constant keeps its wire number in value, which getNumber returns for every constant
     * except UNRECOGNIZED.
     */
    private SDKMode(int value) { this.value = value; }
  }
}
