/*
 * PauseMenu shows two buttons over the game background, menu on the left and play on the right,
 * and on press sends the listener either the show-menu or the resume event. initResources places
 * the buttons; paint draws the background, then the buttons.
 */
package com.am.talkingcat.view;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.talkingcat.ActivityCanvas;
import com.am.talkingcat.game.R;
import com.am.tools.ImageHelper;

import javax.microedition.lcdui.Graphics;

public class PauseMenu extends Activity implements ActivityInterface {

	private final int PAUSE_MENU_TEXT_COLOR	= 0x00FFFFFF;
	private ActivityListener listener;
	private int w, h;
	private NewButton buttonPlay;
	private NewButton buttonMenu;

	public PauseMenu(ActivityListener listener, int screenWidth, int screenHeight) {
		super(screenWidth, screenHeight);

		this.listener = listener;

		w = screenWidth;
		h = screenHeight;
	}

	public void paint(Graphics g, int x, int y) {
		g.drawImage(ImageHelper.loadCached(R.BG2), w/2, 0, Graphics.HCENTER| Graphics.TOP);
		
		super.paint(g, x, y);
		g.setColor(PAUSE_MENU_TEXT_COLOR);
	
	}

	public void initResources() {

		buttonPlay = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.PLAY_PIC));
		buttonMenu = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.MENU_PIC));

		System.out.println("ButtonPlayWidth: " + buttonPlay.getWidth());
		
		// The two buttons meet at the center with a 10 pixel gap: play starts 5 right of it and
		// menu ends 5 left of it. Example: screen height 320 and button height 60 give y = 160 -
		// 15 - 20 = 125.
		buttonPlay.setPosition(w / 2 + 5, h/ 2  - buttonPlay.getHeight() / 4 - 20);
		buttonMenu.setPosition(w / 2 - 5 - buttonMenu.getWidth() , h / 2 - buttonMenu.getHeight()/4 - 20);

	}

	public void refreshResources() {

	}

	public void updateGame() {

	}

	public void changeState(int state) {

	}

	public void handleEvent(int event) {

	}

	/**
	 * Acts on press, not release; the two checks are independent, so each matching ID sends its
	 * event.
	 */
	public void buttonIsPressed(int buttonIndex) {
	
		if (buttonIndex == buttonMenu.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		}
		if (buttonIndex == buttonPlay.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_RESUME_GAME);
		}

	}

	public void buttonIsReleased(int buttonIndex) {

	}

	public void returnState(int callingView, int buttonID) {
		
	}

	
	public void buttonIsDragged(int buttonID, int x, int y) {

	}
}
