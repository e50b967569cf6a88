/*
 * Renames list tags to custom names that Html.fromHtml hands to handleTag, which writes a bullet
 * or number as each item opens and a newline as it closes. The current list's kind and item count
 * are state; an opening list saves the enclosing list's pair on a stack, and its close restores
 * it.
 */
package com.oblalin.aurora.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml knows no lists before API 24 and renders them loosely after it; list tags are
 * renamed by customizeListTags and laid out here: a bullet (or number) per item on its own line.
 */
public class MyTagHandler implements Html.TagHandler {

    private static final String UL = "customul";
    private static final String OL = "customol";
    private static final String LI = "customli";

    private boolean ordered;
    private int index;
    private final Deque<int[]> outerLists = new ArrayDeque<>();

    public static String customizeListTags(String html) {
        if (html == null) {
            return "";
        }
        // The (?i) flag matches tags in any case, and $1 keeps each tag's attributes.
        return html.replaceAll("(?i)<ul([^>]*)>", "<" + UL + "$1>").replaceAll("(?i)</ul>", "</" + UL + ">")
                .replaceAll("(?i)<ol([^>]*)>", "<" + OL + "$1>").replaceAll("(?i)</ol>", "</" + OL + ">")
                .replaceAll("(?i)<li([^>]*)>", "<" + LI + "$1>").replaceAll("(?i)</li>", "</" + LI + ">");
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(UL) || tag.equalsIgnoreCase(OL)) {
            if (opening) {
                // Saves the outer list's kind (1 for ordered) and count, so in an ordered list
                // whose second item holds a nested list, the next outer item still gets 3.
                outerLists.push(new int[]{ordered ? 1 : 0, index});
                ordered = tag.equalsIgnoreCase(OL);
                index = 0;
            } else if (!outerLists.isEmpty()) {
                int[] outer = outerLists.pop();
                ordered = outer[0] == 1;
                index = outer[1];
            }
            if (!opening && output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        } else if (tag.equalsIgnoreCase(LI)) {
            if (opening) {
                // Starts each item on a fresh line unless the output already ends with one.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                index++;
                output.append(ordered ? index + ". " : "\u2022 ");
            } else {
                output.append('\n');
            }
        }
    }
}
