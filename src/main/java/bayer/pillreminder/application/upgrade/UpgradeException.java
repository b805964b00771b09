/*
 * Checked error for failed upgrades; the cause-only constructor reuses the cause's message as its
 * own.
 */
package bayer.pillreminder.application.upgrade;

public class UpgradeException extends Exception {
    public UpgradeException(String message, Throwable cause) {
        super(message, cause);
    }
    public UpgradeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
