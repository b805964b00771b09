/*
 * Lists the supported blister layouts, each tagged with a string code from "0" to "9". getValues
 * returns the codes in declaration order, and valueOf(CharSequence) maps a code back to its
 * constant.
 */
package bayer.pillreminder.common.blister;

import java.util.ArrayList;
import java.util.List;

public enum BlisterType {
    PR_BLISTER_TYPE_21("0"),
    PR_BLISTER_TYPE_22("1"),
    PR_BLISTER_TYPE_24("2"),
    PR_BLISTER_TYPE_26("3"),
    PR_BLISTER_TYPE_28("4"),
    PR_BLISTER_TYPE_21_AND_PLACEBO("5"),
    PR_BLISTER_TYPE_22_AND_PLACEBO("6"),
    PR_BLISTER_TYPE_24_AND_PLACEBO("7"),
    PR_BLISTER_TYPE_26_AND_PLACEBO("8"),
    PR_BLISTER_TYPE_84_7("9");


    private final CharSequence mValue;

    BlisterType(CharSequence value) {
        mValue = value;
    }

    public static CharSequence[] getValues() {
        List<CharSequence> result = new ArrayList<CharSequence>();
        for (BlisterType item : values()) {
            result.add(item.getValue());
        }

        return result.toArray(new CharSequence[result.size()]);
    }

    /**
     * String.equals only matches another String, so a non-String CharSequence never matches and
     * this throws. A call with a String-typed argument binds to the enum's own valueOf(String),
     * which matches constant names, not codes.
     */
    public static BlisterType valueOf(CharSequence value) {
        for (BlisterType item : values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException("BlisterType not found");
    }

    public CharSequence getValue() {
        return mValue;
    }
}
