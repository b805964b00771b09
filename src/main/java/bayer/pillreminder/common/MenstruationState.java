/*
 * Menstruation intensity levels, each carrying a fixed integer value from 0 for none to 3 for
 * severe.
 */
package bayer.pillreminder.common;

public enum MenstruationState {
    NONE(0), LIGHT(1), NORMAL(2), SEVERE(3);
    private final int mValue;

    MenstruationState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
