package bayer.pillreminder.overlay;

import android.view.View;

import bayer.pillreminder.common.SymptomType;

/**
 * Keeps the chosen symptoms as a bit mask of SymptomType values (HEADACHE 1, ABDOMEN 2, SKIN 4).
 */
public class SymptomItem {
    private int mMask;

    /**
     * Flips the view's activated state and sets or clears the symptom's bits to match.
     */
    public void toggleActivated(View view, SymptomType symptomType) {
        boolean activated = !view.isActivated();
        view.setActivated(activated);
        if (activated) {
            mMask |= symptomType.getValue();
        } else {
            mMask &= ~symptomType.getValue();
        }
    }

    /**
     * The combination of all chosen symptoms; NONE when there is none.
     */
    public SymptomType getSymptomType() {
        return SymptomType.valueOf(mMask);
    }

    /**
     * Sets the symptom's bits. Adding the same symptom again changes nothing.
     */
    public void addSymptomType(SymptomType symptomType) {
        mMask |= symptomType.getValue();
    }
}
