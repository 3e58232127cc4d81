package com.am.activity.interfaces;

/**
 * Takes the events that the screens send.
 */
public interface ActivityListener {

    /**
     * evtID is a number whose meaning the senders define.
     */
    public void handleEvent(int evtID);
}// INTERFACE ActivityListener
