/*
 * Stand-in for the ad service's banner, which is not rebuilt here: it draws nothing and is never
 * tapped.
 */
package com.am.adlib;

import javax.microedition.lcdui.Graphics;

public class BannerSprite {

    public void paint(Graphics g) {
    }

    public boolean touchDown(int x, int y) {
        return false;
    }

    public boolean touchUp(int x, int y) {
        return false;
    }
}
