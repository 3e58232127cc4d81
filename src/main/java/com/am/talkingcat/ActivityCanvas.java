/*
 * Hosts the game's screens on a single GameCanvas and switches between a main menu, the game, a
 * pause menu, an about view and a help view, holding one as the current view. MainMID builds this
 * canvas and calls init() to create the views, and showNotify() then starts a background thread
 * that updates the game and repaints about every INTERVAL milliseconds. hideNotify() and the Back
 * command pause the game, and handleEvent maps the integer event codes raised by the views to view
 * changes. Pointer input goes to the current view and, when banners are enabled, to an ad banner
 * painted over every frame.
 */
package com.am.talkingcat;

import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.adlib.Ad;
import com.am.adlib.BannerSprite;
import com.am.talkingcat.game.Game;
import com.am.talkingcat.view.AboutView;
import com.am.talkingcat.view.HelpView;
import com.am.talkingcat.view.MainMenu;
import com.am.talkingcat.view.PauseMenu;
import com.am.tools.L10n;
import com.am.tools.Logger;
import com.am.view.ALM;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class ActivityCanvas extends GameCanvas implements CommandListener, ActivityListener {
    // start banner config. app specific

    public final boolean BANNER_SWITCH = true;
    // banner config end
    public static final int EVENT_START_NEW_GAME = 1;
    /**
     * Event codes passed to handleEvent by the views.
     */
    public static final int EVENT_PAUSE_GAME = 2;
    public static final int EVENT_SHOWABOUT = 10;
    public static final int EVENT_SHOWHELP = 11;
    public static final int EVENT_SHOWMENU = 12;
    public static final int EVENT_SHOW_HIGHSCREEN = 13;
    public static final int EVENT_RESUME_GAME = 3;
    /**
     * Target frame period in milliseconds used by the game thread to pace its loop.
     */
    public static final int INTERVAL = 30;
    public static final int EXIT_GAME = 20;
    public static final int SOUND_CHANGE = 21;
    public static final int SOUND_WIN = 35;
    public static final int SOUND_FAIL = 36;
    /**
     * Written only by the game thread; deltaTime is the seconds since the previous frame, e.g. 33
     * ms apart gives 0.033.
     */
    public static long lastFrameTime = 0;
    public static float deltaTime = 0;
    private Ad ad;
    private BannerSprite bannerSprite;
    protected MainMID midlet;
    /// commands    
    protected Command backCommand;
    private GameThread gameThread;
    private Game game;
    /**
     * Receives every paint and pointer call; views are compared by reference against the fields
     * below to decide transitions.
     */
    private ActivityInterface currentView;
    private ActivityInterface menuView;
    /**
     * Assigned only when a new game is started.
     */
    private ActivityInterface gameView;
    private ActivityInterface pauseView;
    private ActivityInterface aboutView;
    private ActivityInterface helpView;
    /**
     * Flipped by SOUND_CHANGE.
     */
    public boolean sound = true;
    /**
     * Set from the canvas size in the constructor after full-screen mode is switched on, so they
     * cover the whole screen.
     */
    public static int WIDTH;
    public static int HEIGHT;

    /**
     * Runs the update-and-render loop; it begins paused and is put to sleep with wait() and woken
     * with notify() on itself.
     */
    static class GameThread extends Thread {

        /**
         * Volatile so flags set from the UI thread are seen by the loop without extra locking.
         */
        private volatile boolean pause;
        private volatile boolean stop;
        private boolean started;
        final ActivityCanvas canvas;

        GameThread(ActivityCanvas canvas) {
            this.canvas = canvas;
            pause = true;
            stop = false;
            started = false;
        }

        /**
         * Resetting lastFrameTime keeps the time spent paused out of the first deltaTime after
         * resuming. A Thread can only be started once, so the first call starts it and later calls
         * wake it from wait().
         */
        public void requestStart() {
            Logger.errLog("Thread.requestStart()");
            lastFrameTime = currentTime();
            pause = false;
            if (!started) {
                this.start();
                started = true;
            } else {
                synchronized (this) {
                    this.notify();
                }
            }
        }

        /**
         * Takes effect at the next loop pass; a frame already in progress finishes.
         */
        public void requestPause() {
            Logger.errLog("Thread.requestPause()");
            pause = true;
        }

        /**
         * The loop exits the next time it checks stop at the top of an iteration.
         */
        public void requestStop() {
            Logger.errLog("Thread.requestStop()");
            stop = true;
        }

        public long currentTime() {
            return System.currentTimeMillis();
        }

        public void run() {
            long time = 0;

            while (!stop) {
                try {

                    if (pause) {
                        synchronized (this) {
                            // A resume between the check above and this lock has already notified.
                            if (pause) {
                                wait();
                            }
                        }

                        // Re-checks stop and pause after waking rather than running a frame
                        // straight away.
                        continue;
                    }
                    time = System.currentTimeMillis();
                    // Computed before lastFrameTime is overwritten, so it measures the gap between
                    // the previous frame and this one.
                    deltaTime = (currentTime() - lastFrameTime) / 1000f;
                    lastFrameTime = currentTime();
                    canvas.game.updateGame();
                    canvas.render();
                    // Sets the display backlight to full every frame so it stays on while the game
                    // runs.
                    DeviceControl.setLights(0, 100);
                    // Sleeps for whatever is left of the frame budget, e.g. a 12 ms frame sleeps
                    // 18 ms; a 40 ms frame gives -10, which is clamped to 0.
                    time = INTERVAL - (System.currentTimeMillis() - time);
                    Thread.sleep(time < 0 ? 0 : time);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * GameCanvas draws into an off-screen buffer; flushGraphics copies it to the screen, and the
     * game thread calls this each frame.
     */
    public void render() {
        Graphics g = getGraphics();
        paint(g);
        flushGraphics();
    }

    public ActivityCanvas(MainMID midlet) {
        // Passing true suppresses the usual key events for the game keys.
        super(true);
        Logger.log("ActivityCanvas(MainMID midlet)");
        Logger.increaseIndent();
        this.setFullScreenMode(true);
        this.midlet = midlet;
        WIDTH = this.getWidth();
        HEIGHT = this.getHeight();
        if (BANNER_SWITCH) {
            // Starts the ad with the localisation ID and screen size; the banner sprite is created
            // from it.
            ad = Ad.start(midlet, L10n.getID(), WIDTH, HEIGHT);
            bannerSprite = ad.createBannerSprite();
        }
        backCommand = new Command("Back", Command.BACK, 0);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        ALM.setDisplaySize(WIDTH, HEIGHT);
        Logger.decreaseIndent();        
    }

    /**
     * Called by the platform when the canvas becomes visible; it resumes the ad before starting or
     * waking the game thread.
     */
    protected void showNotify() {
        Logger.log("ActivityCanvas.showNotify()");
        Logger.increaseIndent();
        if (BANNER_SWITCH) {
            ad.startAd();
        }
        this.startApp();
        Logger.decreaseIndent();
    }

    /**
     * Each view is created and loaded only if missing, so repeated calls are harmless. It must run
     * before the canvas is shown, because startApp switches to menuView.
     */
    protected void init() {
        Logger.log("ActivityCanvas.init()");
        Logger.increaseIndent();
        if (menuView == null) {
            menuView = new MainMenu(this, WIDTH, HEIGHT);
            menuView.initResources();
        }
        if (game == null) {
            game = new Game(this, WIDTH, HEIGHT);
            game.initResources();
        }
        if (aboutView == null) {
            this.aboutView = new AboutView(this, WIDTH, HEIGHT);
            this.aboutView.initResources();
        }
        if (helpView == null) {
            helpView = new HelpView(this, WIDTH, HEIGHT);
            helpView.initResources();
        }
        if (pauseView == null) {
            pauseView = new PauseMenu(this, WIDTH, HEIGHT);
            pauseView.initResources();
        }
        Logger.decreaseIndent();
    }

    protected void hideNotify() {
        Logger.log("ActivityCanvas.hideNotify()");
        Logger.increaseIndent();
        // Pauses the game whatever view is current; pauseApp below then pauses the thread.
        game.pauseGame();
        if (BANNER_SWITCH) {
            ad.stopAd();
        }
        this.pauseApp();
        Logger.decreaseIndent();
    }

    public void stopApp() {
        gameThread.requestStop();
    }

    public void startApp() {
        Logger.log("ActivityCanvas.startApp()");
        Logger.increaseIndent();
        if (gameThread == null) {
            gameThread = new GameThread(this);
        }
        // The first start shows the main menu.
        if (currentView == null) {
            //pokud je currentvire null - vypise MENU - zacatek hry
            this.changeView(menuView);
        }
        // If the canvas is shown again while the game was current, the pause menu appears instead,
        // so play does not restart on its own.
        if (currentView == game) {
            this.changeView(pauseView);
        }
        gameThread.requestStart();
        Logger.decreaseIndent();
    }

    public void pauseApp() {
        Logger.log("ActivityCanvas.pauseApp()");
        Logger.increaseIndent();
        if (currentView == game) {
            game.pauseGame();
        }
        gameThread.requestPause();
        Logger.decreaseIndent();
    }

    /**
     * Back exits from the menu, goes from the game to the pause menu, resumes the game from the
     * pause menu and returns to the menu from any other view.
     */
    public void commandAction(Command c, Displayable d) {
        Logger.log("ActivityCanvas.commandAction()");
        Logger.increaseIndent();
        if (c == backCommand) {
            if (currentView == menuView) {
                midlet.exit();
            }
            if (currentView == game) {
                game.pauseGame();
                this.changeView(this.pauseView);
            } else if (currentView == pauseView) {
                this.changeView(this.game);
                this.handleEvent(EVENT_RESUME_GAME);
            } else {
                this.changeView(menuView);
            }
        }
        Logger.decreaseIndent();
    }

    public void changeView(ActivityInterface targetView) {
        Logger.log(new StringBuffer("ActivityCanvas.changeView(").append(targetView.toString()).append(")").toString());
        Logger.increaseIndent();
        // Pauses the game only when leaving it; switching from the game to the game does not pause
        // it.
        if (currentView == game && targetView != game) {
            game.pauseGame();
        }
        this.currentView = targetView;
        Logger.decreaseIndent();
    }

    public void paint(Graphics g) {
        // Graphics.setColor ignores the top byte, so this sets black.
        g.setColor(0xFF000000);
        try {
            if (currentView != null) {
                this.currentView.paint(g, 0, 0);
            }
        } catch (NullPointerException exc) {
            exc.printStackTrace();
        }

        // The banner is painted last so it sits over the view.
        if (this.BANNER_SWITCH) {
            bannerSprite.paint(g);
        }
    }

    public void changeState(int callingActivity) {
    }

    /**
     * Codes with no case below, such as SOUND_WIN and SOUND_FAIL, are logged and otherwise
     * ignored.
     */
    public void handleEvent(int evtID) {
        Logger.log(new StringBuffer("ActivityCanvas.handleEvent ( ").append(evtID).append(" )").toString());
        Logger.increaseIndent();
        switch (evtID) {
            case EVENT_START_NEW_GAME: {
                this.gameView = game;
                this.changeView(gameView);
                game.startGame();
                break;
            }
            case EVENT_PAUSE_GAME: {
                game.pauseGame();
                this.changeView(pauseView);
                break;
            }
            case EVENT_RESUME_GAME: {
                game.resumeGame();
                this.changeView(game);
                break;
            }
            case EVENT_SHOWHELP: {
                this.game.pauseGame();
                this.changeView(helpView);
                break;
            }
            case EVENT_SHOWMENU: {
                this.game.pauseGame();
                this.changeView(menuView);
                break;
            }
            case EVENT_SHOW_HIGHSCREEN: {
                break;
            }
            case EVENT_SHOWABOUT: {
                game.pauseGame();
                this.changeView(aboutView);
                break;
            }
            case EXIT_GAME: {
                // Pauses the game and asks the thread to stop before the MIDlet is destroyed.
                this.game.pauseGame();
                this.stopApp();
                this.midlet.exit();
                break;
            }
            case SOUND_CHANGE: {
                if (sound) {
                    sound = false;
                } else {
                    sound = true;
                }
                // Lets the menu reload its resources after the sound flag changes.
                menuView.refreshResources();
                break;
            }
        }
        Logger.decreaseIndent();
    }

    public void pointerPressed(int x, int y) {
        // The view sees the press before the banner does.
        currentView.pointerPressed(x, y);
        this.bannerSprite.touchDown(x, y);
    }

    public void pointerReleased(int x, int y) {
        currentView.pointerReleased(x, y);
        // A release that completes a banner tap pauses the game thread before the ad link is
        // opened.
        if (this.bannerSprite.touchUp(x, y)) {
            this.pauseApp();
            this.ad.openLink();
        }
    }

    public void pointerDragged(int x, int y) {
        currentView.pointerDragged(x, y);
    }
}
