// Stand-in for Fast Android Networking's error (not served): why a request gave no JSON answer.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
