/*
 * Tracks one pill's state and moves it to default, taken, forgotten or undefined without leaving
 * its normal or placebo group. It also builds an icon resource name from the state and the blister
 * position, and provides a predicate that selects pills by exact state.
 */
package bayer.pillreminder.common.pill;

import bayer.pillreminder.base.collection.Predicate;

import java.io.Serializable;

public class Pill implements Serializable {

    private PillState mPillState;

    public Pill(PillState state) {
        mPillState = state;
    }

    public PillState getPillState() {
        return mPillState;
    }

    public void setPillState(PillState state) {
        mPillState = state;
    }

    /**
     * Each setter switches on the group, so a pill in the empty group matches no case and keeps
     * its state unchanged.
     */
    public void setStateDefault() {
        switch (mPillState.getGroup()) {
            case PILL_STATE_NORMAL:
                setPillState(PillState.PILL_STATE_NORMAL);
                break;

            case PILL_STATE_PLACEBO:
                setPillState(PillState.PILL_STATE_PLACEBO);
                break;
        }
    }

    public void setStateTaken() {
        switch (mPillState.getGroup()) {
            case PILL_STATE_NORMAL:
                setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                break;

            case PILL_STATE_PLACEBO:
                setPillState(PillState.PILL_STATE_PLACEBO_TAKEN);
                break;
        }
    }

    public void setStateForgot() {
        switch (mPillState.getGroup()) {
            case PILL_STATE_NORMAL:
                setPillState(PillState.PILL_STATE_NORMAL_FORGOT);
                break;

            case PILL_STATE_PLACEBO:
                setPillState(PillState.PILL_STATE_PLACEBO_FORGOT);
                break;
        }
    }

    public void setStateUndefined() {
        switch (mPillState.getGroup()) {
            case PILL_STATE_NORMAL:
                setPillState(PillState.PILL_STATE_NORMAL_UNDEFINED);
                break;

            case PILL_STATE_PLACEBO:
                setPillState(PillState.PILL_STATE_PLACEBO_UNDEFINED);
                break;
        }
    }

    public String getResourceStateIdentifier(int indexInBlister) {
        String icon = "icon_pill_x";
        // States with no case of their own, such as empty or the undefined states, get the
        // question-mark icon; the starting value is always overwritten.
        switch (mPillState) {
            default:
                icon = "icon_pill_question";
                break;

            case PILL_STATE_NORMAL:
            case PILL_STATE_PLACEBO:
                icon = "icon_pill";
                break;

            case PILL_STATE_NORMAL_TAKEN:
            case PILL_STATE_PLACEBO_TAKEN:
                icon = "icon_pill_check";
                break;

            case PILL_STATE_NORMAL_FORGOT:
            case PILL_STATE_PLACEBO_FORGOT:
                icon = "icon_pill_x";
                break;
        }

        // The index is treated as zero-based against one-based suffix ranges: indexes 0 to 1 give
        // _1_to_2, 2 to 6 give _3_to_7, 7 to 23 give _8_to_24, 24 to 25 give _25_to_26, and 26 or
        // more give _27_to_28. For example, a forgotten pill at index 10 yields
        // icon_pill_x_8_to_24.
        if (indexInBlister <= 1)
            icon += "_1_to_2";
        else if (indexInBlister <= 6)
            icon += "_3_to_7";
        else if (indexInBlister <= 23)
            icon += "_8_to_24";
        else if (indexInBlister <= 25)
            icon += "_25_to_26";
        else if (indexInBlister <= 27)
            icon += "_27_to_28";
        else
            icon += "_27_to_28";

        return icon;
    }

    public static class FilterByState implements Predicate<Pill> {

        private PillState state;

        public FilterByState(PillState state) {
            this.state = state;
        }

        @Override
        public boolean apply(Pill object) {
            // The comparison is by identity, so a PILL_STATE_NORMAL filter does not match taken or
            // forgotten normal pills.
            return object.getPillState() == state;
        }
    }
}
