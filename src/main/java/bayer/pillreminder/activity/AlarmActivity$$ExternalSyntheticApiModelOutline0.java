/*
 * Empty final class with no members, fields, state or behaviour.
 */
package bayer.pillreminder.activity;

public final class AlarmActivity$$ExternalSyntheticApiModelOutline0 {
}
