package com.am.tools;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's sounds, one at a time. A sound that can't be played is logged, never thrown.
 */
public class AudioManager {

    private static AudioManager instance;
    private Player player;

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }// getInstance

    /**
     * Plays the resource once, stopping the sound before it.
     */
    public void playSample(String path) {
        Player before = player;
        // Cleared before closing, so if the new sound fails playMusic and stopMusic find no player
        // rather than a closed one.
        player = null;
        try {
            if (before != null) {
                before.close();
            }
            InputStream in = getClass().getResourceAsStream(path);
            // Every sample is handed over as audio/mpeg, whatever its file.
            player = Manager.createPlayer(in, "audio/mpeg");
            player.start();
        } catch (Exception e) {
            Logger.errLog("AudioManager: cannot play " + path + ": " + e);
        }
    }// playSample

    public void playMusic() {
        try {
            // Restarts the last sample; with none it does nothing.
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            Logger.errLog("AudioManager: " + e);
        }
    }// playMusic

    public void stopMusic() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            Logger.errLog("AudioManager: " + e);
        }
    }// stopMusic
}// CLASS AudioManager
