/*
 * Symptom combinations encoded as bit flags. HEADACHE is 1, ABDOMEN is 2 and SKIN is 4, and each
 * combined constant is the sum of its parts.
 */
package bayer.pillreminder.common;

public enum SymptomType {
    NONE(0),
    HEADACHE(1),
    ABDOMEN(2),
    HEADACHE_ABDOMEN(3),
    SKIN(4),
    HEADACHE_SKIN(5),
    ABDOMEN_SKIN(6),
    HEADACHE_ABDOMEN_SKIN(7);

    private final int mValue;


    SymptomType(int value) {
        mValue = value;
    }

    /**
     * A linear search by stored value that overloads the built-in valueOf(String). For example, 5
     * returns HEADACHE_SKIN. Any value outside 0–7 throws IllegalArgumentException.
     */
    public static SymptomType valueOf(int value) {
        for (SymptomType e : SymptomType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        throw new IllegalArgumentException("SymptomType not found");
    }

    public int getValue() {
        return mValue;
    }
}
