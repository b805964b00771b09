/*
 * Resource ids for two dimensions used by a browser actions context menu.
 */
package androidx.browser;

public final class R$dimen {
    public static final int browser_actions_context_menu_max_width = 2131165261;
    public static final int browser_actions_context_menu_min_padding = 2131165262;
}
