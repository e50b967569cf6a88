/*
 * Turns HTML into spanned text through MyTagHandler and replaces each URL span with a
 * brand-coloured clickable span that calls the listener, then sets the text on the TextView.
 * makeTextViewResizable then waits for layout. When the text runs past maxLine lines, it swaps in
 * a cut copy that ends in "... " and a clickable expandText, and tapping that label restores the
 * full text. Only the listener is kept.
 */
package com.oblalin.aurora.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

/**
 * Shows HTML post bodies: links in the brand colour that report their taps to the listener with
 * the row position (the text view's tag), and long bodies cut to a number of lines with a "see
 * more" that opens the whole text in place.
 */
public class ExpandCollapseTextView {

    public interface LinksClickInterface {
        void clickedLink(String link, int position);
    }

    private final LinksClickInterface listener;

    /** maxLines and expandText are the defaults of the adapter that owns it; each call names its own. */
    public ExpandCollapseTextView(LinksClickInterface listener, int maxLines, String expandText) {
        this.listener = listener;
    }

    /** Sets the HTML and, once laid out, cuts it to maxLine lines followed by expandText. */
    public void makeTextViewResizable(final Context context, final TextView textView, final int maxLine, final String expandText,
                                      final boolean viewMore, final String html, final int position) {
        final SpannableStringBuilder full = html(textView, html, position);
        textView.setText(full);
        // Without LinkMovementMethod the ClickableSpans would receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Line counts exist only after layout, so the cut runs in a posted Runnable; if
        // getLayout() is still null then, the text stays whole.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (!viewMore || textView.getLayout() == null || textView.getLineCount() <= maxLine) {
                    return;
                }
                // Example: with expandText "see more" (8 chars) and line maxLine-1 ending at
                // offset 120, the cut falls at 120 - 8 - 4 = 108. That leaves room on the last
                // line for "... " and the label, and Math.max keeps the cut at 0 or above.
                int end = Math.max(0, textView.getLayout().getLineEnd(maxLine - 1) - expandText.length() - 4);
                SpannableStringBuilder cut = new SpannableStringBuilder(full.subSequence(0, Math.min(end, full.length())));
                cut.append("... ");
                int start = cut.length();
                cut.append(expandText);
                cut.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The same builder is set again, so its link spans still work after
                        // expanding.
                        textView.setText(full);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(SharedPreferencesManager.getBrandColor());
                        ds.setUnderlineText(false);
                    }
                }, start, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(cut);
            }
        });
    }

    public void setTextViewHTML(TextView textView, String html) {
        Object tag = textView.getTag();
        // Without an Integer tag, link taps report position -1.
        textView.setText(html(textView, html, tag instanceof Integer ? (Integer) tag : -1));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder html(TextView textView, String html, final int position) {
        String lists = MyTagHandler.customizeListTags(html);
        CharSequence sequence = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(lists, Html.FROM_HTML_MODE_COMPACT, null, new MyTagHandler())
                : Html.fromHtml(lists, null, new MyTagHandler());
        SpannableStringBuilder text = new SpannableStringBuilder(sequence);
        // Trailing newlines are stripped so the body ends on its last line of text; a body made
        // only of newlines becomes empty.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        // Each link keeps its start and end but loses its URLSpan, so a tap goes to the listener
        // instead of opening the URL; the final span lets the click still read its URL.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.clickedLink(span.getURL(), position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(SharedPreferencesManager.getBrandColor());
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
