package com.alipay.iot.bpaas.api.abcp;

/**
 * The type of a message between the client and the remote service (BundleKeys.KEY_TYPE).
 */
public enum MessageType2 {
    TYPE_UNKNOWN(0), TYPE_CONNECT(1), TYPE_SUBSCRIBE(2);

    private final int value;

    MessageType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MessageType2 fromValue(int value) {
        for (MessageType2 type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return TYPE_UNKNOWN;
    }
}
