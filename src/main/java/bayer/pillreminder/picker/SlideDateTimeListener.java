package bayer.pillreminder.picker;

import java.util.Date;

/**
 * Receives the result of a {@link SlideDateTimePicker}.
 */
public interface SlideDateTimeListener {

    /**
     * Called with the picked day and time of day.
     */
    void onDateTimeSet(Date date);

    /**
     * Called when the user cancels the date or the time step.
     */
    void onDateTimeCancel();
}
