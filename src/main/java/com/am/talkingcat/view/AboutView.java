/*
 * AboutView shows the application name, version, vendor, a feedback line and a contact address as
 * stacked text over the background, with a back button to the menu. The name, version and vendor
 * come from the MIDlet's application properties, read once when the class loads. initResources
 * works out one text row per line from the font height and adds the back button, which paint draws
 * beneath the text. Pressing back sends the show-menu event to the listener.
 */
package com.am.talkingcat.view;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.talkingcat.ActivityCanvas;
import com.am.talkingcat.MainMID;
import com.am.talkingcat.game.R;
import com.am.tools.ImageHelper;
import com.am.tools.Logger;
import com.am.tools.SystemProperties;
import com.am.view.ALM;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AboutView extends ALM implements ActivityInterface {
	
	/**
	 * Static, so MainMID's instance must exist before this class is first loaded.
	 */
	private static final String appName = MainMID.getInstance().getAppProperty(
			"MIDlet-Name");
	private static final String versionText = " v "+ MainMID.getInstance().getAppProperty(
			"MIDlet-Version");
	/**
	 * R.DEVELOPER is a localized label, joined with the vendor property.
	 */
	private static final String developerText = R.DEVELOPER+ " " + MainMID.getInstance().getAppProperty("MIDlet-Vendor");
	private static final String feedbackText = R.FEEDBACK;
	private static final String emailAddress = "info@company.example";

	private int textAnchorX, textAnchorY1, textAnchorYVersion, textAnchorYDeveloper, 
		textAnchorYFeedback, textAnchorYEmail;
	private NewButton backToMenu;
	private ActivityListener listener;
	/**
	 * Instance field, so it is computed after the static DEFAULT_FONT below is ready.
	 */
	private final int FONT_HEIGHT = DEFAULT_FONT.getHeight();

	/**
	 * Creates the about view for the given screen size
	 * 
	 * @param listener
	 * @param screenWidth
	 * @param screenHeight
	 */
	public AboutView(ActivityListener listener, int screenWidth,
			int screenHeight) {
		super(screenWidth, screenHeight);
		this.listener = listener;
	}

	/**
	 * default font for View
	 */
	public static final Font DEFAULT_FONT = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_ITALIC, Font.SIZE_SMALL);

	// **********************************************
	// implements Activity
	// **********************************************
	/**
	 * implements {@link ActivityInterface#initResources()}
	 */
	public void initResources() {
		textAnchorX = 10;
		textAnchorY1 = 60;
		// Each row sits one font height below the previous one. Example: a font height of 15 gives
		// rows at 60, 75, 90, 105 and 120.
		textAnchorYVersion = textAnchorY1 + FONT_HEIGHT;
		textAnchorYDeveloper = textAnchorYVersion + FONT_HEIGHT;
		textAnchorYFeedback = textAnchorYDeveloper + FONT_HEIGHT;
		textAnchorYEmail = textAnchorYFeedback + FONT_HEIGHT;
		
		backToMenu = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BACK_PIC));
		insert(backToMenu, 0, 2);
		
		// The back button is visible only on S40 devices.
		if(SystemProperties.isS40()){
        	backToMenu.setVisible(true);
        }else{
        	backToMenu.setVisible(false);
        }

	}

	/**
	 * Draws the background, the buttons and the about text
	 */
	public void paint(Graphics g, int x, int y) {
		g.setColor(0x000000);
		   
		g.drawImage(ImageHelper.loadCached(R.BG2), 0, 0, Graphics.LEFT| Graphics.TOP);
		// Layers are drawn after the background but before the text, so the text lies on top.
		super.paint(g, 0, 0);
		g.setColor(0);
		g.setFont(DEFAULT_FONT);
		
		// Text starts at x 5, anchored left and top.
		g.drawString(appName, textAnchorX - 5, textAnchorY1,
				Graphics.LEFT | Graphics.TOP);
		g.drawString(versionText, textAnchorX - 5, textAnchorYVersion,
				Graphics.LEFT | Graphics.TOP);
		g.drawString(developerText, textAnchorX - 5, textAnchorYDeveloper,
				Graphics.LEFT | Graphics.TOP);
		g.drawString(feedbackText, textAnchorX - 5, textAnchorYFeedback,
				Graphics.LEFT | Graphics.TOP);
		g.drawString(emailAddress, textAnchorX - 5, textAnchorYEmail,
				Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * implements {@link ActivityInterface#refreshResources()}
	 */
	public void refreshResources() {
		
	}

	/**
	 * implements {@link ActivityInterface#buttonIsPressed(int)}
	 */
	public void buttonIsPressed(int buttonID) {
		Logger.log("AboutView.buttonIsPressed( " + buttonID + " )");
        Logger.increaseIndent();
        
        // Acts on press, where HelpView's back button acts on release.
        if(buttonID == backToMenu.getID()){
        	listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
        }
        Logger.decreaseIndent();
	}

	/**
	 * implements {@link ActivityInterface#buttonIsReleased(int)}
	 */
	public void buttonIsReleased(int buttonID) {
		
	}

	/**
	 * implements {@link ActivityInterface#buttonIsDragged(int, int, int)}
	 */
	public void buttonIsDragged(int buttonID, int x, int y) {
		
	}

	/**
	 * implements {@link ActivityInterface#returnState(int, int)}
	 */
	public void returnState(int callingView, int buttonID) {
		
	}

}
