/*
 * HelpView shows a title and help text read from a resource file in a multi-line text area, with a
 * back button that returns to the menu on release. initResources loads the text and lays out the
 * button and the area. paint draws the background, the layers, the title and then the text area
 * itself.
 */
package com.am.talkingcat.view;

import com.am.activity.components.NewButton;
import com.am.activity.components.TextArea;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.talkingcat.ActivityCanvas;
import com.am.talkingcat.MainMID;
import com.am.talkingcat.game.R;
import com.am.tools.ImageHelper;
import com.am.tools.SystemProperties;
import com.am.tools.TextReader;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * The help view contains a help screen
 * help text is provided externally by help.txt. 
 */
public class HelpView extends Activity implements ActivityInterface {

	private ActivityListener listener;
	public HelpView(ActivityListener listener, int screenWidth, int screenHeight){
		super(screenWidth, screenHeight);
		this.listener = listener;
		fieldY = 30;
		COLOR_WHITE = 0x00FFFFFF; 
		COLOR_BLACK = 0x00000000; 	
	}
	
	/**
	 * Instance initializer, run after super() and before the constructor body sets the final
	 * fields.
	 */
	private String appName = MainMID.getInstance().getAppProperty("MIDlet-Name");
	private final int fieldY;
	
	public final int COLOR_WHITE;
	public final int COLOR_BLACK;
	
	private TextArea textField;
	private NewButton backButton;
	
	/**
	 * activity interface
	 */
	public void initResources() {
		
		txt = TextReader.getInstance();
		backButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BACK_PIC));
	    backButton.setPosition(activityWidth-backButton.getWidth(), 2);
	    
    	String textStr = "";
		try {
			// If reading fails, the stack trace is printed and the area gets the empty string, so
			// the screen still builds.
			textStr = txt.readTextToString(R.PATH_TO_HELP);
		} catch (IOException e) {
			e.printStackTrace();
		}
	    	// The area starts 5 pixels below the back button, which sits at the top right, and is
	    	// 20 pixels narrower and 60 shorter than the screen.
	    	textField = TextArea.CreateMultiLineText(this, textStr , activityWidth - 20, activityHeight - 60, Graphics.LEFT|Graphics.TOP, backButton.getY() + backButton.getHeight() + 5);
	    	textField.setTextColor(COLOR_BLACK);
	    	textField.setDraggedOn(false);
	    	
	    	// The back button is visible only on S40 devices.
	    	if(SystemProperties.isS40()){
	        	backButton.setVisible(true);
	        }else{
	        	backButton.setVisible(false);
	        }
			
	}
	
	public void paint(Graphics g, int x, int y) {
		
		g.fillRect(x,y,activityWidth, activityHeight);
		
		g.drawImage(ImageHelper.loadCached(R.BG2), 0, 0, Graphics.LEFT| Graphics.TOP);
		
		super.paint(g, x, y);
		
		g.setColor(COLOR_BLACK);
		g.drawString(appName, activityWidth/2 -5, 10, Graphics.TOP| Graphics.HCENTER);
		
		// The text area is painted explicitly after the layers and title, so it lies over them.
		textField.paint(g);
		
	}

	public void refreshResources() {
		
	}

	public void buttonIsPressed(int buttonID) {
		
	}

	public void buttonIsReleased(int buttonID) {

		// Acts on release; pressing alone does nothing.
		if (buttonID == backButton.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		}
		
	}

	public void returnState(int callingView, int buttonID) {
		
	}

	private TextReader txt;
	public void buttonIsDragged(int buttonID, int x, int y) {
		
	}
	

}
