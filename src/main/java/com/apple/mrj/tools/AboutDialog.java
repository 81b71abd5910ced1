/*
 * Builds a non-resizable about box with a picture panel at the top, three centred text lines in
 * the middle and an OK button at the bottom right, then packs it and centres it on its parent.
 * Closing the window and pressing OK both just hide it, so the dialog stays displayable and the
 * same object can be shown again.
 */
package com.apple.mrj.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *	The about box: the application's picture, name, version and copyright.
 */
public class AboutDialog extends Dialog {

	BgImagePanel imagePanel;
	Button okButton;

	public AboutDialog(Frame parent, boolean modal) {
		super(parent, AppletLauncherLocalization.ABOUT_MENUITEM, modal);
		setLayout(new BorderLayout());

		imagePanel = new BgImagePanel();
		// Clamping to zero keeps the preferred size from going negative. The panel's own width and
		// height at this point decide how tall the north region is.
		imagePanel.setPreferredSize(new Dimension(Math.max(imagePanel.getWidth(), 0), Math.max(imagePanel.getHeight(), 0)));
		add(imagePanel, BorderLayout.NORTH);

		Panel textPanel = new Panel(new GridLayout(0, 1));
		textPanel.add(new Label(AppletLauncherLocalization.APPLICATION_NAME, Label.CENTER));
		textPanel.add(new Label(AppletLauncherLocalization.APPLICATION_VERSION, Label.CENTER));
		textPanel.add(new Label(AppletLauncherLocalization.APPLICATION_COPYRIGHT, Label.CENTER));
		add(textPanel, BorderLayout.CENTER);

		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		okButton = new Button(AppletLauncherLocalization.OK);
		buttonPanel.add(okButton);
		add(buttonPanel, BorderLayout.SOUTH);
		setResizable(false);
		// pack has to run before setLocationRelativeTo, because centring uses the packed size.
		pack();
		setLocationRelativeTo(parent);

		this.addWindowListener(new SymWindow());
		okButton.addActionListener(new SymAction());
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
			hide();
		}
	}
}
