package com.alipay.iot.bpaas.api.abcp;

/**
 * Builds a log line piece by piece.
 */
public class MessageBuilder {
    private final StringBuilder builder = new StringBuilder();

    public static MessageBuilder create(String first) {
        return new MessageBuilder().append(first);
    }

    public static MessageBuilder build(String... parts) {
        MessageBuilder message = new MessageBuilder();
        for (String part : parts) {
            message.append(part);
        }
        return message;
    }

    public MessageBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    public MessageBuilder append(long value) {
        builder.append(value);
        return this;
    }

    public MessageBuilder append(int value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
