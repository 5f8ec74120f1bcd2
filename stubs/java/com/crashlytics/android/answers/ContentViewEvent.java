// Stand-in for Answers' ContentViewEvent (not served): holds the name, type and id it is given.
package com.crashlytics.android.answers;

public class ContentViewEvent {
    String name;
    String type;
    String id;

    public ContentViewEvent putContentName(String name) {
        this.name = name;
        return this;
    }

    public ContentViewEvent putContentType(String type) {
        this.type = type;
        return this;
    }

    public ContentViewEvent putContentId(String id) {
        this.id = id;
        return this;
    }
}
