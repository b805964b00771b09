/*
 * Declares an empty final class with no members.
 */
package bayer.pillreminder.preference;

public final class PackageSizePreference$$ExternalSyntheticApiModelOutline0 {}
