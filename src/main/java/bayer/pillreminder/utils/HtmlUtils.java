package bayer.pillreminder.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

/**
 * Wrapper class for the html functionality, which differ from android versions.
 */
public class HtmlUtils {
    /**
     * Format html text and return a spanned text.
     *
     * @param htmlText implemented html text which will be converted
     * @return spanned text
     */
    public static Spanned fromHtml(String htmlText) {
        // Null input gives an empty SpannedString, never null.
        if (htmlText != null) {
            // From N onward, legacy mode keeps the same block separation as the older one-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
            } else {
                //noinspection deprecation
                return Html.fromHtml(htmlText);
            }
        }

        return new SpannedString("");
    }
}
