/*
 * Sets Html-parsed text on a TextView, using the compact-mode fromHtml on Android N and newer and
 * the older overload below that; setFormattedText first rewrites underscore and asterisk markers
 * into tags.
 */
package app.common;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public final class TextHtmlHelper {
    public static final TextHtmlHelper INSTANCE = new TextHtmlHelper();

    private TextHtmlHelper() {}

    // Turns _italic_ and *bold* markers into HTML tags before rendering.
    @SuppressWarnings("deprecation")
    public final void setFormattedText(TextView textView, String text) {
        // When text is null, formattedText stays empty and the view shows no text.
        String formattedText = "";
        if(text != null) {
            text = text.replace(" _", " <i>");
            text = text.replace("_ ", "</i> ");
            text = text.replace(" *", " <b>");
            // Every asterisk left after the opening step becomes a closing tag with a leading
            // space; e.g. " *hi*" becomes " <b>hi*" and then " <b>hi </b>".
            formattedText = text.replace("*", " </b>");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(formattedText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(formattedText));
        }
    }

    @SuppressWarnings("deprecation")
    public final void setHtmlText(TextView textView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }
}
