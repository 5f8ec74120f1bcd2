// Stand-in for Answers (not served): logContentView writes the event to the log; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        Log.d("Answers", "content view " + event.name + " / " + event.type + " / " + event.id);
    }
}
