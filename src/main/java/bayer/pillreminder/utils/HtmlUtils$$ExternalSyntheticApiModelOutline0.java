/*
 * Declares an empty final class with no fields or methods.
 */
package bayer.pillreminder.utils;

public final class HtmlUtils$$ExternalSyntheticApiModelOutline0 {}
