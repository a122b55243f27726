package com.sc.api.device;

/**
 * How a Connection reaches its device; the value is handed to DevSession.NativeConnect and comes
 * back in every event.
 */
public enum ConnType {
    /**
     * These numbers travel to native code and come back in events, so keep each one unique and
     * unchanged.
     */
    TYPE_TUTK(0), TYPE_P2P(1), TYPE_P2P_TCP(2), TYPE_TCP(3);

    private final int value;

    ConnType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * null for a value that names no type.
     */
    public static ConnType parse(int value) {
        for (ConnType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
