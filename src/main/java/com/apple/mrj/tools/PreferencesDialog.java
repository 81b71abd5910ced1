/*
 * A fixed-size preferences window with a remember-history checkbox, a clear-history button and OK,
 * placed by absolute coordinates. It reads the starting checkbox state from the AppletLauncher
 * parent and pushes each change back at once through setRememberHistory and clearHistory. Three
 * inner listener classes compare the event source and pass the event to the matching handler
 * method. addNotify shifts everything once to allow for the window insets, and setVisible centers
 * the window over the parent when it is shown.
 */
package com.apple.mrj.tools;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.UIManager;

/**
 *	The preferences dialog.
 */
 
public class PreferencesDialog extends Frame {

	AppletLauncher theParent;
	
	Label label1;
	Button okButton;
	Checkbox saveHistory;
	Button clearButton;

	public PreferencesDialog(Frame parent, boolean modal) {
		super("");
		// The cast requires the parent to be an AppletLauncher; any other Frame throws
		// ClassCastException here.
		this.theParent = (AppletLauncher)parent;
		
		setLayout(null);
		setSize(390,106);
		setBackground(UIManager.getColor("window"));	
		saveHistory = new Checkbox(AppletLauncherLocalization.HISTORY_REMEMBER);
		saveHistory.setBounds(20,25,200,AppletLauncher.standardButtonHeight);
		saveHistory.setState(theParent.getRememberHistory());
		add(saveHistory);
		
		clearButton = new Button(AppletLauncherLocalization.HISTORY_CLEAR);
		clearButton.setBounds(225,25,150,AppletLauncher.standardButtonHeight);
		add(clearButton);

		okButton = new Button(AppletLauncherLocalization.OK);
		okButton.setBounds(300,65,75,AppletLauncher.standardButtonHeight);
		add(okButton);
		
		setTitle(AppletLauncherLocalization.PREFERENCES_WINDOW_TITLE);
		setResizable(false);

		// background canvas filling the window
		Canvas canvas1 = new Canvas();
		// The canvas is added last, so AWT places it beneath the controls, and its size covers the
		// whole content area.
		canvas1.setSize(getSize());
		canvas1.setBackground(UIManager.getColor("window"));
		add(canvas1);

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		clearButton.addActionListener(lSymAction);

		SymItem lSymItem = new SymItem();
		saveHistory.addItemListener(lSymItem);

		setLocation(350, 200);
	}


	public PreferencesDialog(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}


	/**
	 * Guards addNotify. Without it, a recreated peer would grow the window and shift the
	 * components a second time.
	 */
	boolean fComponentsAdjusted = false;

	/**
	 * Grows the window by its insets and moves each child by the left and top insets. With insets
	 * left 0 and top 22, for example, the window grows from 390x106 to 390x128 and the checkbox
	 * moves from (20,25) to (20,47).
	 */
	public void addNotify() {
		super.addNotify();
		
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + getSize().width,
			getInsets().top + getInsets().bottom + getSize().height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	/**
	 *	Centers the window over the parent window when it is shown.
	 */
	public void setVisible(boolean b) {
		// Centers horizontally and sits 60 pixels below vertical center. For a parent at x=100 and
		// 685 wide, this 390-wide window lands at x = 100 + (685-390)/2 = 247.
		if(b && theParent != null) {
			Rectangle bounds = theParent.getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
						bounds.y + (bounds.height - abounds.height)/2 + 60);
		}
		super.setVisible(b);
	}


	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == PreferencesDialog.this)
				PreferencesDialog_WindowClosing(event);
		}
	}

	void PreferencesDialog_WindowClosing(WindowEvent event)
	{
		hide();
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okButton)
				okButton_Clicked(event);
			else if (object == clearButton)
				clearButton_Clicked(event);
		}
	}

	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			if (object == saveHistory)
				saveHistory_ItemStateChanged(event);
		}
	}

	void okButton_Clicked(ActionEvent event)
	{
		hide();
	}

	void saveHistory_ItemStateChanged(ItemEvent event)
	{
		// Each toggle is applied immediately, so closing the window without pressing OK keeps the
		// change.
		if (saveHistory.getState())
			theParent.setRememberHistory(true);
		else
			theParent.setRememberHistory(false);
	}

	void clearButton_Clicked(ActionEvent event)
	{
		YesNoDialog clearQuery = new YesNoDialog(this, AppletLauncherLocalization.CLEAR, AppletLauncherLocalization.CANCEL,
			AppletLauncherLocalization.HISTORY_CLEAR_QUERY);
		clearQuery.setVisible(true);
		// The query's result is compared with the Clear label, so any other answer leaves the
		// history alone. After a clear, the button stays disabled for the life of this window.
		if (clearQuery.getResult().equals(AppletLauncherLocalization.CLEAR)) {
			theParent.clearHistory();
			clearButton.setEnabled(false);
		}
	}
}
