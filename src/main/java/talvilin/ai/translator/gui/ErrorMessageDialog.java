/*
 * Shows a modal AWT dialog with a message and an Exit button. It is hidden by Exit, by the window
 * close box, or after 5 seconds by a background thread that starts when the window opens. The
 * caller builds it and calls show, which blocks until the dialog is hidden.
 */
package talvilin.ai.translator.gui;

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

public class ErrorMessageDialog {
	private Frame parent;
	private Dialog dialog;
	private Label messageLabel;
	private Button exitButton;

	public ErrorMessageDialog(Frame parent, String title, String message) {
		this.parent = parent;
		this.dialog = new Dialog(parent, title, true);
		this.dialog.setLayout(new BorderLayout());

		// Message Label
		messageLabel = new Label(message, Label.CENTER);
		dialog.add(messageLabel, BorderLayout.CENTER);

		// Button Panel
		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		exitButton = new Button("Exit");
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		});
		buttonPanel.add(exitButton);
		dialog.add(buttonPanel, BorderLayout.SOUTH);

		// Set up the dialog
		dialog.pack();
		dialog.setLocationRelativeTo(parent);

		// Auto close the dialog after 5 seconds
		Thread closeDialog = new Thread(() -> {
			try {
				Thread.sleep(5000);
				if (dialog.isVisible()) {
					dialog.setVisible(false);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		});

		// Start the thread when the dialog is opened
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent evt) {
				closeDialog.start();
			}

			@Override
			public void windowClosing(WindowEvent evt) {
				// The interrupt wakes the sleeping thread into its catch, so it never hides the
				// dialog later.
				closeDialog.interrupt();
				dialog.setVisible(false);
			}
		});
	}

	public void show() {
		dialog.setVisible(true);
	}
}
