/*
 * Cat is a tappable sprite whose state picks a two-frame loop from its sheet, and Game drives it
 * with ticks. updateTime counts ticks, and update advances one frame per tick. After 10 ticks in
 * an action state, or 3 in purr, update returns the cat to waiting and sets enableButton to -1 so
 * Game re-enables its controls. handleEvent switches the state and restarts that countdown.
 */
package com.am.talkingcat.game;

import com.am.activity.components.NewButton;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Cat extends NewButton{

	public static final int CAT_WAIT = 0;
	public static final int CAT_CLAWS =1;
	public static final int CAT_DRINK = 2;
	public static final int CAT_PLAY = 3;
	public static final int CAT_PURR = 4;
	
	private int currentState = CAT_WAIT;
	
	/**
	 * Indexed by the CAT_ constants; each row lists the two frame indices alternated for that
	 * state, so waiting and purring share frames 0 and 7.
	 */
	private int frameSequence[][];
	private int time;
	private int timeToChanges;
	/**
	 * 0 (CAT_WAIT) tells Game to disable its controls and -1 tells it to enable them; any other
	 * value leaves them as they are.
	 */
	private int enableButton;
	
	public Cat(Activity screen, Image image, int frameWidth,
			int frameHeight) {
		super(screen, image, frameWidth, frameHeight);
		
		frameSequence = new int[5][];
		frameSequence[CAT_WAIT] = new int[]{0,7};
		frameSequence[CAT_CLAWS] = new int[]{1,2};
		frameSequence[CAT_DRINK] = new int[]{3,4};
		frameSequence[CAT_PLAY] = new int[]{5,6};
		frameSequence[CAT_PURR] = new int[]{0,7};
		
		time = 0;
		timeToChanges = 0;
		enableButton = -1;
		setFrameSequence(frameSequence[currentState]);
	}

	public void print(Graphics g) {

	}

	/**
	 * Must run after updateTime each tick: time reaches 1 once per tick, so exactly one frame
	 * advances per tick. Example: after a claws press, timeToChanges climbs 1 to 10, and the
	 * update that sees 10 returns the cat to waiting.
	 */
	public void update() {
		if (10 == timeToChanges && currentState != CAT_PURR) {
			handleEvent(CAT_WAIT);
			timeToChanges = 0;
			time = 0;
			enableButton = -1;
		}

		if (3 == timeToChanges && currentState == CAT_PURR) {
			handleEvent(CAT_WAIT);
			timeToChanges = 0;
			time = 0;
			enableButton = -1;
		}

		if (1 == time) {
			nextFrame();
			time = 0;
		}
	}

	/**
	 * Values outside 0..4 change nothing; time is not reset here, so the frame cadence carries on
	 * uninterrupted.
	 */
	public void handleEvent(int event) {

		if (event == CAT_DRINK) {
			currentState = CAT_DRINK;
			setFrameSequence(frameSequence[currentState]);
			timeToChanges = 0;
		}
		if (event == CAT_WAIT) {
			currentState = CAT_WAIT;
			setFrameSequence(frameSequence[currentState]);
			timeToChanges = 0;
		}
		if (event == CAT_CLAWS) {
			currentState = CAT_CLAWS;
			setFrameSequence(frameSequence[currentState]);
			timeToChanges = 0;
		}
		if (event == CAT_PLAY) {
			currentState = CAT_PLAY;
			setFrameSequence(frameSequence[currentState]);
			timeToChanges = 0;
		}
		if (event == CAT_PURR) {
			currentState = CAT_PURR;
			setFrameSequence(frameSequence[currentState]);
			timeToChanges = 0;
		}
	}

	public void updateTime() {
		time++;
		// Waiting never counts down, so it lasts until the next event.
		if (currentState != CAT_WAIT) {
			timeToChanges++;
		}
	}

	public int getCurrentState() {
		return currentState;
	}

	public int getEnableButton() {
		return enableButton;
	}

	public void setEnableButton(int state) {
		this.enableButton = state;
	}
}
