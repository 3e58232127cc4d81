/*
 * Stand-in for the ad service's client library, which is not rebuilt here. It serves no ad:
 * starting and stopping do nothing, and there is no link to open.
 */
package com.am.adlib;

import javax.microedition.midlet.MIDlet;

public class Ad {

    public static Ad start(MIDlet midlet, String language, int width, int height) {
        return new Ad();
    }

    public BannerSprite createBannerSprite() {
        return new BannerSprite();
    }

    public void startAd() {
    }

    public void stopAd() {
    }

    public void openLink() {
    }
}
