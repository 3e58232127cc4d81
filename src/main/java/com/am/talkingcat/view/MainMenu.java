/*
 * MainMenu is the start screen. It draws the start background and places About and Help at the top
 * left, Play centered above the banner and Exit at the top right. On release it maps each button
 * to a listener event for starting a game, help, about or exit. The buttons are created in
 * initResources, so it must run before the first release.
 */
package com.am.talkingcat.view;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.talkingcat.ActivityCanvas;
import com.am.talkingcat.game.Game;
import com.am.talkingcat.game.R;
import com.am.tools.ImageHelper;
import com.am.tools.SystemProperties;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainMenu extends Activity implements ActivityInterface {

	private ActivityListener listener;
	private NewButton buttonHelp;
	private NewButton buttonAbout;
	private NewButton buttonPlay;
	private NewButton buttonExit;
	public Font medFont,smallFont,largeFont;
	int w,h;

	public MainMenu(ActivityListener listener, int screenWidth, int screenHeight) {
		super(screenWidth, screenHeight);

		this.listener = listener;
		w=screenWidth;
		h=screenHeight;
		medFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_ITALIC,Font.SIZE_MEDIUM);
		smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
		largeFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_ITALIC,Font.SIZE_LARGE);
	}

	public void paint(Graphics g, int x, int y) {
		// Centered at the top on the stored width; super.paint then draws the buttons over it.
		g.drawImage(ImageHelper.loadCached(R.BG), w/2, 0, Graphics.HCENTER| Graphics.TOP);
		super.paint(g, x, y);
		g.setColor(0x000000);
	}

	public void initResources() {
		
		buttonPlay = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.PLAY_PIC));
		buttonAbout = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.ABOUT_PIC));
		buttonHelp= NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.HELP_PIC));
		buttonExit = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.EXIT_PIC));
		
		buttonAbout.setPosition(2, 2);
		// Help sits 4 pixels right of About's right edge.
		buttonHelp.setPosition(buttonAbout.getX()+buttonAbout.getWidth()+4, 2);
		// Uses the same banner height as Game, so Play clears the bottom strip.
		buttonPlay.setPosition(getActivityWidth()/2-buttonPlay.getWidth()/2, getActivityHeight()-Game.HEIGHT_BANNER-buttonPlay.getHeight());
		buttonExit.setPosition(w-buttonExit.getWidth(), 2);
		
        // Exit is visible only on S40 devices.
        if(SystemProperties.isS40()){
        	buttonExit.setVisible(true);
        }else{
        	buttonExit.setVisible(false);
        }
		
	}

	public void refreshResources() {

	}

	public void updateGame() {

	}

	public void changeState(int state) {

	}

	public void handleEvent(int event) {

	}

	public void buttonIsPressed(int buttonIndex) {

	}

	public void buttonIsReleased(int buttonIndex) {
		System.out.println("Index - "+buttonIndex+" is released");
		// The returns make each release send at most one event, checked in the order play, help,
		// about, exit.
		if (buttonIndex == buttonPlay.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
			return;
		}
		if (buttonIndex == buttonHelp.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_SHOWHELP);
			return;
		}
		if (buttonIndex == buttonAbout.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_SHOWABOUT);
			return;
		}
		if (buttonIndex == buttonExit.getID()) {
			listener.handleEvent(ActivityCanvas.EXIT_GAME);
			return;
		}
	}

	public void returnState(int callingView, int buttonID) {
		
	}

	
	public void buttonIsDragged(int buttonID, int x, int y) {

	}
}
