package com.evvolin.vidlibrary.utils;

/**
 * Holds the listener of a periodic banner timer. Creating it starts nothing.
 */
public class CustomTimer {

    private final OnCustomTimerListener mListener;

    public CustomTimer(OnCustomTimerListener listener) {
        mListener = listener;
    }

    public interface OnCustomTimerListener {
        void onInterval();
    }
}
