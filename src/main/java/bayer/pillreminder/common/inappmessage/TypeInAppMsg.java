/*
 * Gives each in-app message kind a fixed int code and maps a code back to its constant, so a kind
 * can be stored as an int and restored.
 */
package bayer.pillreminder.common.inappmessage;

public enum TypeInAppMsg {
    MISSED_PILL_3(1),
    MISSED_PILL_6(2),
    HEAVY_BLEEDING_3(3),
    HEAVY_BLEEDING_6(4),
    BLEEDING_IN_HORMONE_3(5),
    BLEEDING_IN_HORMONE_6(6),
    BLISTER_28_EXTENDED_REGIMEN(7);

    public static TypeInAppMsg valueOf(int value) {
        for (TypeInAppMsg typeInAppMsg : values()) {
            if (typeInAppMsg.getValue() == value) {
                return typeInAppMsg;
            }
        }
        // Codes outside 1 to 7 have no constant, so this throws rather than returning null.
        throw new IllegalArgumentException("TypeInAppMsg not found");
    }

    private final int mValue;

    TypeInAppMsg(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
