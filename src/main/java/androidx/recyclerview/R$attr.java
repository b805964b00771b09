/*
 * A single resource id constant for the default recycler view style.
 */
package androidx.recyclerview;

public final class R$attr {
    public static final int recyclerViewStyle = 2130969064;
}
