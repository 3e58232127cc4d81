/*
 * Game is the play screen: it lays the three action buttons and the cat over a background and
 * turns button releases, or drags on the cat, into Cat states with a sound. While unpaused it
 * turns frame deltas into Cat ticks. Each action first sets the cat's enableButton to 0 and calls
 * checkEnableButton to disable all inputs; once Cat times out it sets -1, and the next updateGame
 * re-enables them. initResources must run before any paint, notify or button call, since it
 * creates the buttons and the audio manager.
 */
package com.am.talkingcat.game;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.talkingcat.ActivityCanvas;
import com.am.tools.AudioManager;
import com.am.tools.ImageHelper;
import com.am.tools.Logger;
import com.am.tools.SystemProperties;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Activity implements ActivityInterface, ActivityListener{

	// Height of Banner
	public final static int HEIGHT_BANNER = 40;
	
    // Events
    private static final int EVENT_START_NEW_GAME = 100;
    public static final int EVENT_GAME_OVER = 666;
   
    public static final Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
    public static final Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
   
    // Images
    public static final Image BACKGROUND = ImageHelper.loadCached(R.BG2);
    
    // Current level
    private int currentLevel = 0;
    
    private ActivityListener listener;
    
    private NewButton buttonPause;
    private int pointsInt;
    private String currentPointsStr;
    public int pressesBut = 0;
    /**
     * Starts true, so updateGame does nothing until startGame or resumeGame clears it.
     */
    public boolean pause = true;
    
    private NewButton clawsButton;
    private NewButton drinkButton;
    private NewButton playButton;
   
    private Cat cat;
			    
    private AudioManager audioManager;
    
	public Game(ActivityListener listener, int activityWidth, int activityHeight) {
		super(activityWidth, activityHeight);
		Logger.log("Game()");
        this.listener = listener;
        // Each frame of the sheet is 146 by 220; the cat joins the layers only in initResources.
        this.cat = new Cat(this, ImageHelper.loadImage(R.CAT_ANIMATION),146,220);
	}
	
	public void paint(Graphics graphics, int x, int y) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, activityWidth, activityHeight);
        // Centered, then lifted by the banner height so the bottom strip stays clear; super.paint
        // draws the buttons and cat on top of it.
        graphics.drawImage(BACKGROUND, activityWidth / 2, activityHeight / 2 - HEIGHT_BANNER, Graphics.HCENTER | Graphics.VCENTER);             
        super.paint(graphics, x, y);
	}
	
	protected void showNotify() {
		Logger.log("ActivityCanvas.showNotify()");
        Logger.increaseIndent();
        audioManager.playMusic();
        Logger.decreaseIndent();
    }
   
    protected void hideNotify() {
    	Logger.log("ActivityCanvas.hideNotify()");
        Logger.increaseIndent();
        audioManager.stopMusic();
        Logger.decreaseIndent();
    }

	public void initResources() {
		Logger.log("Game.initResources()");
    		
		audioManager = AudioManager.getInstance();
				
		buttonPause = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.PAUSE_PIC));
        buttonPause.setPosition(2, 2);
        // The on-screen pause button shows only on S40 devices.
        if(SystemProperties.isS40()){
        	buttonPause.setVisible(true);
        }else{
        	buttonPause.setVisible(false);
        }
        
		clawsButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.CLAWS_PIC));
		drinkButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.DRINK_PIC));
		playButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.PLAY1_PIC));
		
		space = getActivityWidth() - clawsButton.getWidth() - drinkButton.getWidth() - playButton.getWidth();
	    // All three buttons rest just above the banner: claws at x 20, drink 20 left of center,
	    // play 70 from the right edge.
	    clawsButton.setPosition(20,getActivityHeight() - HEIGHT_BANNER - clawsButton.getHeight());
	    drinkButton.setPosition(getActivityWidth()/2-20,getActivityHeight() - HEIGHT_BANNER - drinkButton.getHeight());
	    playButton.setPosition(getActivityWidth()-70,getActivityHeight() - HEIGHT_BANNER - playButton.getHeight());
	    
	    // The cat goes below the buttons; remove first, as not every LayerManager does that itself.
	    remove(cat);
	    append(cat);
	    // Centered horizontally; vertically the offsets sum to +10 from center. Example: height
	    // 320 and cat height 220 give 160 - 20 - 110 + 40 - 10 = 60.
	    cat.setPosition(getActivityWidth() / 2 - cat.getWidth() / 2, getActivityHeight() / 2 - 20 - cat.getHeight() / 2 + HEIGHT_BANNER -10 );
	}

	public void refreshResources() {
		
	}

	public void resumeGame() {
		pause = false;
	}

	public void pauseGame() {
		pause = true;
	}

	public void startGame() {			
		pause = false;
		handleEvent(EVENT_START_NEW_GAME);
	}

	public void updateGame() {
		if(!pause){
			// Accumulates elapsed time; each time it passes 0.5 the cat gets one tick. updateTime
			// precedes update so that the tick advances the frame in the same call.
			time += ActivityCanvas.deltaTime;
			
			if(0.5 < time){
				cat.updateTime();
				time = 0;
			}
			
			cat.update();
			// Runs every frame so the controls come back as soon as Cat.update has reset
			// enableButton to -1.
			checkEnableButton();
		}
	}
	
	public void changeState(int state) {
		
	}

	public void handleEvent(int event) {
		Logger.log("Game.handleEvent( " + event + " )");
        Logger.increaseIndent();

        // Only the new-game event does anything, resetting the score; other events are just
        // logged.
        switch (event) {
            case EVENT_START_NEW_GAME:
                pointsInt = 0;
                break;
        }
        Logger.decreaseIndent();
	}
	/**
	 * space is computed in initResources but never read.
	 */
	int space = 0;
	private float time = 0;
	
	public void buttonIsPressed(int buttonID) {
		Logger.log("Game.buttonIsPressed( " + buttonID + " )");
        Logger.increaseIndent();
	
        Logger.decreaseIndent();
	}

	public void buttonIsReleased(int buttonID) {
		Logger.log("Game.buttonIsReleased( " + buttonID + " )");
        Logger.increaseIndent();
        
        if(buttonID == buttonPause.getID()){
        	listener.handleEvent(ActivityCanvas.EVENT_PAUSE_GAME);
        }
        // Each action locks the inputs and starts the animation. It then restarts the tick
        // accumulator so the first tick is a full interval away, and plays its sound.
        if(buttonID == clawsButton.getID()){
        	cat.setEnableButton(Cat.CAT_WAIT);
        	checkEnableButton();
        	cat.handleEvent(Cat.CAT_CLAWS);
        	time = 0;
	        audioManager.playSample("/audio/stretch.mp3");
		}
        if (buttonID == drinkButton.getID()){
        	cat.setEnableButton(Cat.CAT_WAIT);
        	checkEnableButton();
        	cat.handleEvent(Cat.CAT_DRINK);
        	time = 0;
	        audioManager.playSample("/audio/eat.mp3");
		}
        if (buttonID == playButton.getID()){
        	cat.setEnableButton(Cat.CAT_WAIT);
        	checkEnableButton();
        	cat.handleEvent(Cat.CAT_PLAY);
        	time = 0;
	        audioManager.playSample("/audio/play.mp3");
		}
            
        Logger.decreaseIndent();
	}
	
	public void buttonIsDragged(int buttonID, int x, int y) {
		// Dragging on the cat starts purring, which Cat ends after 3 ticks instead of 10.
		if(buttonID == cat.getID()){
        	cat.setEnableButton(Cat.CAT_WAIT);
        	checkEnableButton();
        	cat.handleEvent(Cat.CAT_PURR);
        	time = 0;
	        audioManager.playSample("/audio/purrcat.mp3");
		}
	}
	
	/**
	 * A value of 0 disables the three buttons and the cat itself, so a second action cannot start
	 * mid-animation; -1 enables them all.
	 */
	public void checkEnableButton(){
		switch(cat.getEnableButton()){
		case Cat.CAT_WAIT:
			clawsButton.disable();
			drinkButton.disable();
			playButton.disable();
			cat.disable();
			break;
		case -1:
			clawsButton.enable();
			drinkButton.enable();
			playButton.enable();
			cat.enable();
			break;
		default:
			break;
		}
	}

	public void returnState(int callingView, int buttonID) {
		
	}
}
