/*
 * Defines two protobuf-lite message types: a push envelope holding a repeated list of message
 * bodies plus a send time, and the body carrying an id, a route key, a timestamp, content and
 * extra info. Each message keeps its fields directly and serializes them in `writeTo`.
 * `getSerializedSize` must test exactly the same conditions as `writeTo`. Parsing runs through
 * `dynamicMethod`'s MERGE_FROM_STREAM branch, which matches raw wire tags to fields. Builders wrap
 * a private instance and call `copyOnWrite` before every change, so a message already returned by
 * `build()` is never altered afterwards.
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

@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
public final class MessagePushRequest {
	/**
	 * The outer class only groups the nested message types and is never instantiated.
	 */
	private MessagePushRequest() {
	}

	/**
	 * Adds nothing to the registry, because neither message declares extension fields.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Envelope message: field 1 is a repeated `MessageBody`, field 2 an int64 send time. Mutators
	 * are private and reachable only through `Builder`.
	 */
	@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
	public static final class MessagePush extends GeneratedMessageLite<MessagePush, MessagePush.Builder> implements MessagePushOrBuilder {
		/**
		 * Wire field numbers; `writeTo`, `getSerializedSize` and the parse loop use them as
		 * literals 1 and 2, so renumbering means editing all three places.
		 */
		public static final int MSG_BODY_FIELD_NUMBER = 1;
		/**
		 * Shared immutable empty message, used as the prototype for parsing, builders and
		 * `getDefaultInstance`.
		 */
		private static final MessagePush DEFAULT_INSTANCE;
		/**
		 * Volatile so the double-checked lazy creation in GET_PARSER publishes a fully built
		 * parser to other threads.
		 */
		private static volatile Parser<MessagePush> PARSER;
		public static final int SEND_TIMESTAMP_FIELD_NUMBER = 2;
		/**
		 * Only written by VISIT during a merge; none of the shown accessors read it.
		 */
		private int bitField0_;
		private long sendTimestamp_;
		/**
		 * May be the shared empty list, a frozen list, or a private mutable copy; every mutator
		 * goes through `ensureMsgBodyIsMutable` first.
		 */
		private Internal.ProtobufList<MessageBody> msgBody_;

		static {
			// The instance is frozen at class load, before any caller can reach it through
			// `getDefaultInstance` or the parse helpers.
			DEFAULT_INSTANCE = new MessagePush();
			DEFAULT_INSTANCE.makeImmutable();
		}

		private MessagePush() {
			super();
			// Starts with the library's shared empty list, so no list is allocated until the first
			// element is added.
			this.msgBody_ = GeneratedMessageLite.emptyProtobufList();
		}

		/**
		 * Copies the list on first write when it is the shared empty list or a list frozen by
		 * MAKE_IMMUTABLE; adding to either of those directly would throw
		 * `UnsupportedOperationException`.
		 */
		private void ensureMsgBodyIsMutable() {
			if(!this.msgBody_.isModifiable()) {
				this.msgBody_ = GeneratedMessageLite.mutableCopy(this.msgBody_);
			}
		}

		/**
		 * Appends the elements of `values` in iteration order after any existing elements.
		 */
		private void addAllMsgBody(Iterable<? extends MessageBody> values) {
			this.ensureMsgBodyIsMutable();
			AbstractMessageLite.addAll(values, this.msgBody_);
		}

		/**
		 * A null builder fails with `NullPointerException` when `build()` is called on it; the
		 * index must lie in 0..size, as in `List.add`.
		 */
		private void addMsgBody(int index, MessageBody.Builder builderForValue) {
			this.ensureMsgBodyIsMutable();
			this.msgBody_.add(index, builderForValue.build());
		}

		/**
		 * Null elements are rejected so `writeTo` and `getSerializedSize` never meet a null entry.
		 */
		private void addMsgBody(int index, MessageBody value) {
			if(value != null) {
				this.ensureMsgBodyIsMutable();
				this.msgBody_.add(index, value);
				return;
			}

			throw new NullPointerException();
		}

		private void addMsgBody(MessageBody.Builder builderForValue) {
			this.ensureMsgBodyIsMutable();
			this.msgBody_.add(builderForValue.build());
		}

		private void addMsgBody(MessageBody value) {
			if(value != null) {
				this.ensureMsgBodyIsMutable();
				this.msgBody_.add(value);
				return;
			}

			throw new NullPointerException();
		}

		/**
		 * Swaps in the shared empty list instead of clearing in place, because the current list
		 * may be frozen or shared.
		 */
		private void clearMsgBody() {
			this.msgBody_ = GeneratedMessageLite.emptyProtobufList();
		}

		private void clearSendTimestamp() {
			this.sendTimestamp_ = 0;
		}

		public static MessagePush getDefaultInstance() {
			return MessagePush.DEFAULT_INSTANCE;
		}

		public MessageBody getMsgBody(int index) {
			return ((MessageBody)this.msgBody_.get(index));
		}

		public int getMsgBodyCount() {
			return this.msgBody_.size();
		}

		/**
		 * Returns the live internal list, not a copy; after MAKE_IMMUTABLE it rejects changes, and
		 * the builder wraps it in an unmodifiable view.
		 */
		public List<MessageBody> getMsgBodyList() {
			return this.msgBody_;
		}

		public MessageBodyOrBuilder getMsgBodyOrBuilder(int index) {
			return ((MessageBodyOrBuilder)this.msgBody_.get(index));
		}

		public List<? extends MessageBodyOrBuilder> getMsgBodyOrBuilderList() {
			return this.msgBody_;
		}

		public long getSendTimestamp() {
			return this.sendTimestamp_;
		}

		/**
		 * Shifts later elements down by one; an index outside 0..size-1 throws
		 * `IndexOutOfBoundsException`.
		 */
		private void removeMsgBody(int index) {
			this.ensureMsgBodyIsMutable();
			this.msgBody_.remove(index);
		}

		private void setMsgBody(int index, MessageBody.Builder builderForValue) {
			this.ensureMsgBodyIsMutable();
			this.msgBody_.set(index, builderForValue.build());
		}

		private void setMsgBody(int index, MessageBody value) {
			if(value != null) {
				this.ensureMsgBodyIsMutable();
				this.msgBody_.set(index, value);
				return;
			}

			throw new NullPointerException();
		}

		private void setSendTimestamp(long value) {
			this.sendTimestamp_ = value;
		}

		@Override  // com.google.protobuf.MessageLite
		public void writeTo(CodedOutputStream output) throws IOException {
			// Writes each body as its own length-delimited field 1 entry, in list order; the
			// parser appends them back in the same order.
			for(int index = 0; index < this.msgBody_.size(); index++) {
				output.writeMessage(1, this.msgBody_.get(index));
			}
			// Zero is the field's default, so it is not written; a reader that finds no field 2
			// also yields 0.
			if(this.sendTimestamp_ != 0) {
				output.writeInt64(2, this.sendTimestamp_);
			}
			// Unrecognised fields captured during parsing are written back, so data from newer
			// senders is passed on.
			this.unknownFields.writeTo(output);
		}

		@Override  // com.google.protobuf.MessageLite
		public int getSerializedSize() {
			// Cached after the first computation
			int size = this.memoizedSerializedSize;
			// A value of -1 means no size has been cached on this instance yet.
			if(size != -1) {
				return size;
			}

			size = 0;
			for(int index = 0; index < this.msgBody_.size(); index++) {
				// Each entry costs a one-byte tag, a length varint and the body itself. For
				// example, a body holding only msgId "abc" is 1+1+3 = 5 bytes, and its entry here
				// is 1+1+5 = 7 bytes.
				size += CodedOutputStream.computeMessageSize(1, this.msgBody_.get(index));
			}
			if(this.sendTimestamp_ != 0) {
				size += CodedOutputStream.computeInt64Size(2, this.sendTimestamp_);
			}
			// Adds the unknown fields, matching the last write in `writeTo`.
			size += this.unknownFields.getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		public static MessagePush parseDelimitedFrom(InputStream input) throws IOException {
			// Reads a varint length prefix and then exactly that many bytes, so several messages
			// can be read one after another from a single stream.
			return MessagePush.parseDelimitedFrom(MessagePush.DEFAULT_INSTANCE, input);
		}

		public static MessagePush parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
			return MessagePush.parseDelimitedFrom(MessagePush.DEFAULT_INSTANCE, input, registry);
		}

		public static MessagePush parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			// All `parseFrom` overloads delegate to the library's static helpers with
			// `DEFAULT_INSTANCE` as the prototype, which ends in the MERGE_FROM_STREAM branch.
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, data);
		}

		public static MessagePush parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, data, registry);
		}

		public static MessagePush parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, data);
		}

		public static MessagePush parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, data, registry);
		}

		public static MessagePush parseFrom(CodedInputStream input) throws IOException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, input);
		}

		public static MessagePush parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, input, registry);
		}

		public static MessagePush parseFrom(InputStream input) throws IOException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, input);
		}

		public static MessagePush parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, input, registry);
		}

		public static MessagePush parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, data);
		}

		public static MessagePush parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return MessagePush.parseFrom(MessagePush.DEFAULT_INSTANCE, data, registry);
		}

		public static Builder newBuilder() {
			// The builder starts from the empty default instance.
			return (Builder)MessagePush.DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(MessagePush prototype) {
			// The builder starts from a copy of `prototype`'s field values.
			return (Builder)MessagePush.DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static Parser<MessagePush> parser() {
			// Returns the same lazily created parser as the GET_PARSER branch.
			return MessagePush.DEFAULT_INSTANCE.getParserForType();
		}

		@Override  // com.google.protobuf.GeneratedMessageLite
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			// The library calls this single dispatch method for instance creation, freezing,
			// merging, stream parsing and parser lookup; any kind not listed throws.
			switch(method) {
				case NEW_MUTABLE_INSTANCE: {
					// Builders and the parsers use this blank instance as their mutable working
					// copy.
					return new MessagePush();
				}
				case IS_INITIALIZED: {
					return MessagePush.DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Only the list can change after construction, so freezing it is enough to
					// make the message immutable.
					this.msgBody_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor)arg0;
					MessagePush other = (MessagePush)arg1;
					// During a merge the visitor combines the two lists. Under the library's merge
					// visitor, `other`'s bodies are appended after this message's bodies.
					this.msgBody_ = visitor.visitList(this.msgBody_, other.msgBody_);
					// A zero timestamp is treated as unset, so merging A=5 with B=0 keeps 5, while
					// merging A=5 with B=7 gives 7.
					this.sendTimestamp_ = visitor.visitLong(this.sendTimestamp_ != 0, this.sendTimestamp_, other.sendTimestamp_ != 0, other.sendTimestamp_);
					// Presence bits are combined only for merges; other visitors leave them
					// untouched.
					if(visitor == MergeFromVisitor.INSTANCE) {
						this.bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream)arg0;
					ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
					// Fails fast with `NullPointerException` if no registry is passed, before any
					// bytes are consumed.
					Objects.requireNonNull(registry);
					boolean done = false;
					while(!done) {
						try {
							// Tag = field number << 3 | wire type
							int tag = input.readTag();
							// `readTag` returns 0 at the end of input, which ends the loop
							// normally.
							if(tag == 0) {
								done = true;
							}
							else if(tag == 10) {
								// Tag 10 is field 1 (1<<3) with wire type 2 (length-delimited):
								// each occurrence parses one `MessageBody` and appends it.
								this.ensureMsgBodyIsMutable();
								this.msgBody_.add(input.readMessage(MessageBody.parser(), registry));
							}
							else if(tag == 16) {
								// Tag 16 is field 2 (2<<3) with wire type 0 (varint). If the field
								// appears twice, the later value wins.
								this.sendTimestamp_ = input.readInt64();
							}
							else if(!this.parseUnknownField(tag, input)) {
								// Other tags are kept as unknown fields; a false return, such as
								// on an end-group tag, stops parsing.
								done = true;
							}
						}
						catch(InvalidProtocolBufferException e) {
							// The error is rethrown unchecked with the partly filled message
							// attached, because `dynamicMethod` cannot declare checked exceptions.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						}
						catch(IOException e) {
							// Plain I/O failures are first wrapped as
							// `InvalidProtocolBufferException`, so the cause is always that type.
							throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
						}
					}
					return MessagePush.DEFAULT_INSTANCE;
				}
				case GET_DEFAULT_INSTANCE: {
					return MessagePush.DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Double-checked locking: the unsynchronized read handles the common case, and
					// the locked re-read stops two threads from each creating a parser.
					Parser<MessagePush> parser = MessagePush.PARSER;
					if(parser == null) {
						synchronized(MessagePush.class) {
							parser = MessagePush.PARSER;
							if(parser == null) {
								parser = new DefaultInstanceBasedParser<MessagePush>(MessagePush.DEFAULT_INSTANCE);
								MessagePush.PARSER = parser;
							}
						}
					}

					return parser;
				}
				case GET_MEMOIZED_IS_INITIALIZED: {
					// Reports the message as initialized without checking any field; the stream
					// parser adds no field checks either.
					return (byte)1;
				}
				case SET_MEMOIZED_IS_INITIALIZED: {
					// Nothing is cached for the initialized state, so a store request is ignored.
					return null;
				}
			}

			// Reached only for a method kind not handled above.
			throw new UnsupportedOperationException();
		}

		/**
		 * Mutable front for `MessagePush`: each mutator calls `copyOnWrite` and then the matching
		 * private method on the wrapped instance, returning `this` for chaining.
		 */
		@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
		public static final class Builder extends GeneratedMessageLite.Builder<MessagePush, MessagePush.Builder> implements MessagePushOrBuilder {
			private Builder() {
				// The builder begins with the default instance, which it copies on the first
				// change.
				super(MessagePush.DEFAULT_INSTANCE);
			}

			public Builder addAllMsgBody(Iterable<? extends MessageBody> values) {
				// Without `copyOnWrite`, changes could reach a message already returned by
				// `build()`, or the shared default instance.
				this.copyOnWrite();
				((MessagePush)this.instance).addAllMsgBody(values);
				return this;
			}

			public Builder addMsgBody(int index, MessageBody.Builder builderForValue) {
				this.copyOnWrite();
				((MessagePush)this.instance).addMsgBody(index, builderForValue);
				return this;
			}

			public Builder addMsgBody(int index, MessageBody value) {
				this.copyOnWrite();
				((MessagePush)this.instance).addMsgBody(index, value);
				return this;
			}

			public Builder addMsgBody(MessageBody.Builder builderForValue) {
				this.copyOnWrite();
				((MessagePush)this.instance).addMsgBody(builderForValue);
				return this;
			}

			public Builder addMsgBody(MessageBody value) {
				this.copyOnWrite();
				((MessagePush)this.instance).addMsgBody(value);
				return this;
			}

			public Builder clearMsgBody() {
				this.copyOnWrite();
				((MessagePush)this.instance).clearMsgBody();
				return this;
			}

			public Builder clearSendTimestamp() {
				this.copyOnWrite();
				((MessagePush)this.instance).clearSendTimestamp();
				return this;
			}

			public MessageBody getMsgBody(int index) {
				return ((MessagePush)this.instance).getMsgBody(index);
			}

			public int getMsgBodyCount() {
				return ((MessagePush)this.instance).getMsgBodyCount();
			}

			public List<MessageBody> getMsgBodyList() {
				// Wrapped because the instance list may be the builder's modifiable copy, and
				// direct edits would skip `copyOnWrite`.
				return Collections.unmodifiableList(((MessagePush)this.instance).getMsgBodyList());
			}

			public long getSendTimestamp() {
				return ((MessagePush)this.instance).getSendTimestamp();
			}

			public Builder removeMsgBody(int index) {
				this.copyOnWrite();
				((MessagePush)this.instance).removeMsgBody(index);
				return this;
			}

			public Builder setMsgBody(int index, MessageBody.Builder builderForValue) {
				this.copyOnWrite();
				((MessagePush)this.instance).setMsgBody(index, builderForValue);
				return this;
			}

			public Builder setMsgBody(int index, MessageBody value) {
				this.copyOnWrite();
				((MessagePush)this.instance).setMsgBody(index, value);
				return this;
			}

			public Builder setSendTimestamp(long value) {
				this.copyOnWrite();
				((MessagePush)this.instance).setSendTimestamp(value);
				return this;
			}
		}

	}

	/**
	 * Read-only view shared by `MessagePush` and its builder, so callers can read fields from
	 * either.
	 */
	@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
	public interface MessagePushOrBuilder extends MessageLiteOrBuilder {
		MessageBody getMsgBody(int index);

		int getMsgBodyCount();

		List<MessageBody> getMsgBodyList();

		long getSendTimestamp();
	}

	/**
	 * Body message with four string fields and one int64 field. Strings are never null: they start
	 * as "" and every setter rejects null.
	 */
	@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
	public static final class MessageBody extends GeneratedMessageLite<MessageBody, MessageBody.Builder> implements MessageBodyOrBuilder {
		/**
		 * Field numbers 1, 2, 3, 5 and 6; there is no field 4, so a field 4 value read off the
		 * wire goes to the unknown fields.
		 */
		public static final int EXT_INFO_FIELD_NUMBER = 6;
		public static final int MSG_CONTENT_FIELD_NUMBER = 5;
		public static final int MSG_ID_FIELD_NUMBER = 1;
		public static final int MSG_ROUTE_KEY_FIELD_NUMBER = 2;
		public static final int MSG_TIMESTAMP_FIELD_NUMBER = 3;
		private static final MessageBody DEFAULT_INSTANCE;
		/**
		 * Volatile to support the double-checked lazy creation in GET_PARSER.
		 */
		private static volatile Parser<MessageBody> PARSER = null;
		private String extInfo_;
		private String msgContent_;
		private String msgId_;
		private long msgTimestamp_;
		private String msgRouteKey_;

		static {
			DEFAULT_INSTANCE = new MessageBody();
			DEFAULT_INSTANCE.makeImmutable();
		}

		private MessageBody() {
			super();
			// The empty string stands for unset; `writeTo`, `getSerializedSize` and VISIT all test
			// `isEmpty()`.
			this.msgId_ = "";
			this.msgRouteKey_ = "";
			this.msgContent_ = "";
			this.extInfo_ = "";
		}

		private void clearExtInfo() {
			// Resets to the default instance's value, the empty string, so the field is left out
			// of the next serialization.
			this.extInfo_ = MessageBody.getDefaultInstance().getExtInfo();
		}

		private void clearMsgContent() {
			this.msgContent_ = MessageBody.getDefaultInstance().getMsgContent();
		}

		private void clearMsgId() {
			this.msgId_ = MessageBody.getDefaultInstance().getMsgId();
		}

		private void clearMsgRouteKey() {
			this.msgRouteKey_ = MessageBody.getDefaultInstance().getMsgRouteKey();
		}

		private void clearMsgTimestamp() {
			this.msgTimestamp_ = 0;
		}

		public static MessageBody getDefaultInstance() {
			return MessageBody.DEFAULT_INSTANCE;
		}

		public String getExtInfo() {
			return this.extInfo_;
		}

		/**
		 * Encodes the string to UTF-8 on every call and returns a new `ByteString` each time.
		 */
		public ByteString getExtInfoBytes() {
			return ByteString.copyFromUtf8(this.extInfo_);
		}

		public String getMsgContent() {
			return this.msgContent_;
		}

		public ByteString getMsgContentBytes() {
			return ByteString.copyFromUtf8(this.msgContent_);
		}

		public String getMsgId() {
			return this.msgId_;
		}

		public ByteString getMsgIdBytes() {
			return ByteString.copyFromUtf8(this.msgId_);
		}

		public String getMsgRouteKey() {
			return this.msgRouteKey_;
		}

		public ByteString getMsgRouteKeyBytes() {
			return ByteString.copyFromUtf8(this.msgRouteKey_);
		}

		public long getMsgTimestamp() {
			return this.msgTimestamp_;
		}

		/**
		 * Null is rejected so the `isEmpty()` checks elsewhere can dereference the field without a
		 * null test.
		 */
		private void setExtInfo(String value) {
			if(value != null) {
				this.extInfo_ = value;
				return;
			}

			throw new NullPointerException();
		}

		private void setExtInfoBytes(ByteString value) {
			if(value != null) {
				// Rejects bytes that are not valid UTF-8 before decoding, so the stored string
				// always survives a round trip back to the same bytes.
				MessageBody.checkByteStringIsUtf8(value);
				this.extInfo_ = value.toStringUtf8();
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgContent(String value) {
			if(value != null) {
				this.msgContent_ = value;
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgContentBytes(ByteString value) {
			if(value != null) {
				MessageBody.checkByteStringIsUtf8(value);
				this.msgContent_ = value.toStringUtf8();
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgId(String value) {
			if(value != null) {
				this.msgId_ = value;
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgIdBytes(ByteString value) {
			if(value != null) {
				MessageBody.checkByteStringIsUtf8(value);
				this.msgId_ = value.toStringUtf8();
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgRouteKey(String value) {
			if(value != null) {
				this.msgRouteKey_ = value;
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgRouteKeyBytes(ByteString value) {
			if(value != null) {
				MessageBody.checkByteStringIsUtf8(value);
				this.msgRouteKey_ = value.toStringUtf8();
				return;
			}

			throw new NullPointerException();
		}

		private void setMsgTimestamp(long value) {
			this.msgTimestamp_ = value;
		}

		@Override  // com.google.protobuf.MessageLite
		public void writeTo(CodedOutputStream output) throws IOException {
			// Empty strings and a zero timestamp are skipped. A body with only msgId "a" therefore
			// serializes to 3 bytes: tag 10, length 1, then 'a'.
			if(!this.msgId_.isEmpty()) {
				output.writeString(1, this.getMsgId());
			}
			if(!this.msgRouteKey_.isEmpty()) {
				output.writeString(2, this.getMsgRouteKey());
			}
			// The timestamp is a signed varint, so a negative value always takes 10 bytes plus the
			// tag.
			if(this.msgTimestamp_ != 0) {
				output.writeInt64(3, this.msgTimestamp_);
			}
			if(!this.msgContent_.isEmpty()) {
				output.writeString(5, this.getMsgContent());
			}
			if(!this.extInfo_.isEmpty()) {
				output.writeString(6, this.getExtInfo());
			}
			// Unknown fields, such as a field 4 read during parsing, are written back after the
			// known fields.
			this.unknownFields.writeTo(output);
		}

		@Override  // com.google.protobuf.MessageLite
		public int getSerializedSize() {
			// Cached after the first computation
			int size = this.memoizedSerializedSize;
			// -1 marks the size as not yet computed for this instance.
			if(size != -1) {
				return size;
			}

			size = 0;
			if(!this.msgId_.isEmpty()) {
				// Cost is tag + length varint + UTF-8 bytes. For example, "héllo" is 6 UTF-8
				// bytes, so 1+1+6 = 8.
				size += CodedOutputStream.computeStringSize(1, this.getMsgId());
			}
			if(!this.msgRouteKey_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(2, this.getMsgRouteKey());
			}
			if(this.msgTimestamp_ != 0) {
				size += CodedOutputStream.computeInt64Size(3, this.msgTimestamp_);
			}
			if(!this.msgContent_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(5, this.getMsgContent());
			}
			if(!this.extInfo_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(6, this.getExtInfo());
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Reads a varint length first, then exactly one body of that length.
		 */
		public static MessageBody parseDelimitedFrom(InputStream input) throws IOException {
			return MessageBody.parseDelimitedFrom(MessageBody.DEFAULT_INSTANCE, input);
		}

		public static MessageBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
			return MessageBody.parseDelimitedFrom(MessageBody.DEFAULT_INSTANCE, input, registry);
		}

		public static MessageBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, data);
		}

		public static MessageBody parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, data, registry);
		}

		public static MessageBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, data);
		}

		public static MessageBody parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, data, registry);
		}

		public static MessageBody parseFrom(CodedInputStream input) throws IOException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, input);
		}

		public static MessageBody parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, input, registry);
		}

		public static MessageBody parseFrom(InputStream input) throws IOException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, input);
		}

		public static MessageBody parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, input, registry);
		}

		public static MessageBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, data);
		}

		public static MessageBody parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return MessageBody.parseFrom(MessageBody.DEFAULT_INSTANCE, data, registry);
		}

		public static Builder newBuilder() {
			// Starts a builder from the empty default body.
			return (Builder)MessageBody.DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(MessageBody prototype) {
			return (Builder)MessageBody.DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static Parser<MessageBody> parser() {
			return MessageBody.DEFAULT_INSTANCE.getParserForType();
		}

		@Override  // com.google.protobuf.GeneratedMessageLite
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch(method) {
				// Fresh instance with all strings "" and timestamp 0, used as the working copy.
				case NEW_MUTABLE_INSTANCE: {
					return new MessageBody();
				}
				case IS_INITIALIZED: {
					return MessageBody.DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Strings and a long cannot change after assignment, so there is nothing to
					// freeze.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor)arg0;
					MessageBody other = (MessageBody)arg1;
					// Each string is treated as present only when it is non-empty, so a merge
					// takes `other`'s value only when it is non-empty.
					this.msgId_ = visitor.visitString(!this.msgId_.isEmpty(), this.msgId_, !other.msgId_.isEmpty(), other.msgId_);
					this.msgRouteKey_ = visitor.visitString(!this.msgRouteKey_.isEmpty(), this.msgRouteKey_, !other.msgRouteKey_.isEmpty(), other.msgRouteKey_);
					this.msgTimestamp_ = visitor.visitLong(this.msgTimestamp_ != 0, this.msgTimestamp_, other.msgTimestamp_ != 0, other.msgTimestamp_);
					this.msgContent_ = visitor.visitString(!this.msgContent_.isEmpty(), this.msgContent_, !other.msgContent_.isEmpty(), other.msgContent_);
					this.extInfo_ = visitor.visitString(!this.extInfo_.isEmpty(), this.extInfo_, !other.extInfo_.isEmpty(), other.extInfo_);
					MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream)arg0;
					// A null registry fails here, even though no field of this message reads
					// extensions.
					Objects.requireNonNull((ExtensionRegistryLite)arg1);
					boolean done = false;
					while(!done) {
						try {
							// Tag = field number << 3 | wire type
							int tag = input.readTag();
							if(tag == 0) {
								done = true;
							}
							else if(tag == 10) {
								// Tag 10 = field 1 (1<<3) with wire type 2. Invalid UTF-8 throws
								// `InvalidProtocolBufferException`.
								this.msgId_ = input.readStringRequireUtf8();
							}
							else if(tag == 18) {
								// Tag 18 = field 2 (2<<3) with wire type 2.
								this.msgRouteKey_ = input.readStringRequireUtf8();
							}
							else if(tag == 24) {
								// Tag 24 = field 3 (3<<3) with wire type 0, a varint.
								this.msgTimestamp_ = input.readInt64();
							}
							else if(tag == 42) {
								// Tag 42 = field 5 (5<<3) with wire type 2.
								this.msgContent_ = input.readStringRequireUtf8();
							}
							else if(tag == 50) {
								// Tag 50 = field 6 (6<<3) with wire type 2.
								this.extInfo_ = input.readStringRequireUtf8();
							}
							else if(!this.parseUnknownField(tag, input)) {
								// Any other tag is stored as an unknown field; a false return,
								// such as on an end-group tag, stops the loop.
								done = true;
							}
						}
						catch(InvalidProtocolBufferException e) {
							// Rethrown unchecked with the partially parsed body attached.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						}
						catch(IOException e) {
							throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
						}
					}
					return MessageBody.DEFAULT_INSTANCE;
				}
				case GET_DEFAULT_INSTANCE: {
					return MessageBody.DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Same double-checked lazy creation as in `MessagePush`, guarded by this
					// class's monitor.
					Parser<MessageBody> parser = MessageBody.PARSER;
					if(parser == null) {
						synchronized(MessageBody.class) {
							parser = MessageBody.PARSER;
							if(parser == null) {
								parser = new DefaultInstanceBasedParser<MessageBody>(MessageBody.DEFAULT_INSTANCE);
								MessageBody.PARSER = parser;
							}
						}
					}

					return parser;
				}
				case GET_MEMOIZED_IS_INITIALIZED: {
					// Always reports the body as initialized; no field is checked.
					return (byte)1;
				}
				case SET_MEMOIZED_IS_INITIALIZED: {
					return null;
				}
			}

			throw new UnsupportedOperationException();
		}

		/**
		 * Mutable front for `MessageBody`: it copies its instance before each change, then
		 * forwards to the private setters, which keep their null and UTF-8 checks.
		 */
		@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
		public static final class Builder extends GeneratedMessageLite.Builder<MessageBody, MessageBody.Builder> implements MessageBodyOrBuilder {
			private Builder() {
				super(MessageBody.DEFAULT_INSTANCE);
			}

			/**
			 * Each clear method resets one field to its default, "" or 0, so it is omitted on
			 * serialization.
			 */
			public Builder clearExtInfo() {
				this.copyOnWrite();
				((MessageBody)this.instance).clearExtInfo();
				return this;
			}

			public Builder clearMsgContent() {
				this.copyOnWrite();
				((MessageBody)this.instance).clearMsgContent();
				return this;
			}

			public Builder clearMsgId() {
				this.copyOnWrite();
				((MessageBody)this.instance).clearMsgId();
				return this;
			}

			public Builder clearMsgRouteKey() {
				this.copyOnWrite();
				((MessageBody)this.instance).clearMsgRouteKey();
				return this;
			}

			public Builder clearMsgTimestamp() {
				this.copyOnWrite();
				((MessageBody)this.instance).clearMsgTimestamp();
				return this;
			}

			public String getExtInfo() {
				return ((MessageBody)this.instance).getExtInfo();
			}

			/**
			 * Getters read the builder's current instance without copying it.
			 */
			public ByteString getExtInfoBytes() {
				return ((MessageBody)this.instance).getExtInfoBytes();
			}

			public String getMsgContent() {
				return ((MessageBody)this.instance).getMsgContent();
			}

			public ByteString getMsgContentBytes() {
				return ((MessageBody)this.instance).getMsgContentBytes();
			}

			public String getMsgId() {
				return ((MessageBody)this.instance).getMsgId();
			}

			public ByteString getMsgIdBytes() {
				return ((MessageBody)this.instance).getMsgIdBytes();
			}

			public String getMsgRouteKey() {
				return ((MessageBody)this.instance).getMsgRouteKey();
			}

			public ByteString getMsgRouteKeyBytes() {
				return ((MessageBody)this.instance).getMsgRouteKeyBytes();
			}

			public long getMsgTimestamp() {
				return ((MessageBody)this.instance).getMsgTimestamp();
			}

			/**
			 * Passing null throws `NullPointerException` from the instance setter, after
			 * `copyOnWrite` has already run.
			 */
			public Builder setExtInfo(String value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setExtInfo(value);
				return this;
			}

			/**
			 * Bytes that are not valid UTF-8 are rejected by the instance setter before the field
			 * changes.
			 */
			public Builder setExtInfoBytes(ByteString value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setExtInfoBytes(value);
				return this;
			}

			public Builder setMsgContent(String value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgContent(value);
				return this;
			}

			public Builder setMsgContentBytes(ByteString value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgContentBytes(value);
				return this;
			}

			public Builder setMsgId(String value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgId(value);
				return this;
			}

			public Builder setMsgIdBytes(ByteString value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgIdBytes(value);
				return this;
			}

			public Builder setMsgRouteKey(String value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgRouteKey(value);
				return this;
			}

			public Builder setMsgRouteKeyBytes(ByteString value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgRouteKeyBytes(value);
				return this;
			}

			public Builder setMsgTimestamp(long value) {
				this.copyOnWrite();
				((MessageBody)this.instance).setMsgTimestamp(value);
				return this;
			}
		}

	}

	/**
	 * Read-only view shared by `MessageBody` and its builder, including the UTF-8 `ByteString`
	 * form of each string field.
	 */
	@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-message", Level="base-component", Product="IoTSDK-Component")
	public interface MessageBodyOrBuilder extends MessageLiteOrBuilder {
		String getExtInfo();

		ByteString getExtInfoBytes();

		String getMsgContent();

		ByteString getMsgContentBytes();

		String getMsgId();

		ByteString getMsgIdBytes();

		String getMsgRouteKey();

		ByteString getMsgRouteKeyBytes();

		long getMsgTimestamp();
	}

}
