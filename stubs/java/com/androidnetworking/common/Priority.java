// Stand-in for Fast Android Networking's request priority (not served); requests run in order sent.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
