/*
 * Pill states, each tied to an int code whose range decides its group.
 */
package bayer.pillreminder.common.pill;

public enum PillState {
    PILL_STATE_EMPTY(0),
    PILL_STATE_NORMAL(1),
    PILL_STATE_NORMAL_TAKEN(2),
    PILL_STATE_NORMAL_FORGOT(3),
    PILL_STATE_NORMAL_UNDEFINED(4),
    PILL_STATE_PLACEBO(5),
    PILL_STATE_PLACEBO_TAKEN(6),
    PILL_STATE_PLACEBO_FORGOT(7),
    PILL_STATE_PLACEBO_UNDEFINED(8);

    private final int mValue;

    PillState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Codes 1 to 4 group as normal, 5 to 8 as placebo, and 0 or any other code as empty, so a new
     * constant needs a code in the matching range.
     */
    public PillState getGroup() {
        switch (mValue) {
            case 1:
            case 2:
            case 3:
            case 4:
                return PILL_STATE_NORMAL;

            case 5:
            case 6:
            case 7:
            case 8:
                return PILL_STATE_PLACEBO;

            case 0:
            default:
                return PILL_STATE_EMPTY;
        }
    }
}
