/*
 * Asks a modal question with the message in the centre and the buttons right-aligned, No placed
 * before Yes. One listener serves both buttons: it records the pressed button's label, then hides
 * the dialog. Because the dialog is modal, a caller's show returns only after that hide, and the
 * caller then reads the answer.
 */
package com.apple.mrj.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *	A modal question with two answers. getResult returns the label of the button pressed, or ""
 *	when the window was closed without an answer.
 */
public class YesNoDialog extends Dialog {

	Button yesButton;
	Button noButton;
	/**
	 * Only SymAction writes this field. Callers tell the answers apart by comparing it with the
	 * yes label, so equal yes and no labels would give the same result.
	 */
	String result = "";

	public YesNoDialog(Frame parent, String yesLabel, String noLabel, String message) {
		super(parent, AppletLauncherLocalization.APPLICATION_NAME, true);
		setLayout(new BorderLayout());
		add(new Label(message, Label.CENTER), BorderLayout.CENTER);

		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		noButton = new Button(noLabel);
		buttonPanel.add(noButton);
		yesButton = new Button(yesLabel);
		buttonPanel.add(yesButton);
		add(buttonPanel, BorderLayout.SOUTH);
		setResizable(false);
		pack();
		setLocationRelativeTo(parent);

		this.addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		yesButton.addActionListener(lSymAction);
		noButton.addActionListener(lSymAction);
	}

	public String getResult() {
		return result;
	}

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event)
		{
			hide();
		}
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event)
		{
			// The cast holds because SymAction is registered on the two buttons and on nothing
			// else.
			result = ((Button)event.getSource()).getLabel();
			hide();
		}
	}
}
