/*
 * Keeps a lock-guarded list of observers and hands each one to the subclass hook onNotifyChange
 * when notifyObservers runs. Registration ignores duplicates, and notification works on a snapshot
 * of the list.
 */
package bayer.pillreminder.base.model;

import java.util.ArrayList;
import java.util.List;

public abstract class Observable {

    private final Object MUTEX = new Object();
    private List<Observer> observers = new ArrayList<>();

    public void register(Observer observer) {
        if (observer == null) {
            throw new NullPointerException("Null Observer");
        }
        synchronized (MUTEX) {
            // Duplicates are dropped, so each observer is handed over once per notification.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void unregister(Observer observer) {
        synchronized (MUTEX) {
            observers.remove(observer);
        }
    }

    public void notifyObservers() {
        List<Observer> observersLocal = null;
        synchronized (MUTEX) {
            // Copying under the lock and notifying outside it lets observers register or
            // unregister during a callback without a ConcurrentModificationException. Such changes
            // take effect from the next notification.
            observersLocal = new ArrayList<Observer>(observers);
        }
        for (Observer observer : observersLocal) {
            this.onNotifyChange(observer);
        }
    }

    public abstract void onNotifyChange(Observer observer);

    /**
     * Marker interface with no methods; the subclass decides in onNotifyChange what each observer
     * receives.
     */
    public static interface Observer {
    }
}
