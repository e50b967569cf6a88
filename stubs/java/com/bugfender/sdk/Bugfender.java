// Stand-in for the Bugfender remote logging SDK (com.bugfender.sdk:android), which no registry here
// serves. It keeps each log line in memory and sends nothing.
package com.bugfender.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Bugfender {

    private static final List<String> LINES = new ArrayList<>();

    private Bugfender() {
    }

    public static void d(String tag, String text) {
        add("D", tag, text);
    }

    public static void e(String tag, String text) {
        add("E", tag, text);
    }

    private static synchronized void add(String level, String tag, String text) {
        LINES.add(level + "/" + tag + ": " + text);
    }
}
