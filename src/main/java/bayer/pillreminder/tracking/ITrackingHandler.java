package bayer.pillreminder.tracking;

import android.content.Context;

/**
 * Defines the interface of tracking handlers. A handler is responsible for forwarding
 * tracked actions.
 *
 */
public interface ITrackingHandler {
    /**
     * Initializes the tracker.
     */
    void init(Context context);

    /**
     * Tracks a event when a screen is opened.
     *
     * @param screenName the name of the screen which has been opened.
     */
    void trackScreen(Context context, String screenName);
}
