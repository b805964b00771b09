/*
 * Mutable holder for one integer notification id with a getter and setter.
 */
package bayer.pillreminder.remotenotification;

public class NotificationId {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
