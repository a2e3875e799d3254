/*
 * Builds a top-level AWT window for editing stored settings, with a user tab (database type,
 * account, username, password) and a system tab (font name and size). The constructor first reads
 * the saved font name and size from a per-user Preferences node, because they set the shared FONT
 * and panel height that every component built later uses. It then builds the optional pink banner,
 * the two tabs and a Save/Close bar, shows the window and fills the fields through
 * loadPreferences. Save writes every field back under the same keys loadPreferences reads, then
 * closes; Close and the window's close box dispose without writing.
 */
package talvilin.ai.translator.gui;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.prefs.Preferences;

import talvilin.ai.translator.util.DirectoryUtil;
import talvilin.ai.translator.util.FontUtil;
import talvilin.api.constants.DatabaseType;
import talvilin.api.util.TextUtil;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SettingsDialog extends Frame {

	private static final long serialVersionUID = -3688816985274812580L;
	/**
	 * The input components are created by the two panel builders and later read by savePreferences
	 * and loadPreferences, so both builders must run before either of those methods.
	 */
	private Choice databaseChoice;
	private TextField corporateAccountField;
	private TextField usernameField;
	private TextField passwordField;
	private Choice fontChoice;
	private Choice fontSizeChoice;
	/**
	 * Per-user preference node shared by the constructor, both builders and the load and save
	 * methods; every setting is stored as a string.
	 */
	private Preferences preferences;
	/**
	 * Font for every component, set in the constructor from the saved name and size before any
	 * panel is built, so a newly saved font only appears when a dialog is constructed again.
	 */
	private Font FONT = null;
	/**
	 * Height in pixels of the banner and the button bar: 35 plus the saved font size, e.g. 35 + 14
	 * = 49 with the default size.
	 */
	private int PANEL_HEIGHT = 35;

	/**
	 * @param message text shown in a banner above the tabs; no banner if empty
	 */
	public SettingsDialog(String message) {
		this.preferences = Preferences.userRoot().node("SettingsDialogClassName");
		// Looks for the icon on the classpath first and falls back to a file path under the
		// directory DirectoryUtil returns when the class resource is not found.
		URL icon_url = getClass().getResource("/src/talvilin/ai/translator/gui/resources/jaq_small.png");
		if(icon_url!=null) {
			setIconImage(new ImageIcon(icon_url).getImage());
		}else {
			setIconImage(new ImageIcon(DirectoryUtil.getResourcePath()+"jaq_small.png").getImage());
		}
		String fontName = this.preferences.get("fontChoice", "Dialog");
		// The stored size is parsed as an int; the values this dialog saves come from
		// fontSizeChoice, whose items are all numeric, while other stored text would throw
		// NumberFormatException here.
		int fontSize = Integer.parseInt(this.preferences.get("fontSizeChoice", "14"));
		PANEL_HEIGHT += fontSize;
		FONT = FontUtil.loadFont(this, fontName, fontSize);
		setTitle("Settings");
		setResizable(false);

		setLayout(new BorderLayout());

		if(!TextUtil.isEmpty(message)) {
			JPanel messagePanel = new JPanel() {

				@Override
				public void paint(Graphics g) {
					super.paint(g);

					// Draw the pink rectangle
					Dimension size = getSize();
					g.setColor(Color.PINK);
					g.fillRect(0, 0, size.width, size.height);

					// Draw the centered text
					g.setColor(Color.BLACK);
					FontMetrics fm = g.getFontMetrics();
					int textWidth = fm.stringWidth(message);
					int textHeight = fm.getAscent();
					// x splits the spare width evenly and y is the baseline placed so the ascent
					// sits centred; e.g. height 49 and ascent 13 give y = (49 + 13) / 2 = 31.
					int x = (size.width - textWidth) / 2;
					int y = (size.height + textHeight) / 2;
					g.drawString(message, x, y);
				}
			};
			// A preferred width of 0 does not matter because BorderLayout stretches NORTH and
			// SOUTH components to the window width; only the height is used.
			messagePanel.setPreferredSize(new Dimension(0, PANEL_HEIGHT));
			messagePanel.setFont(FONT);
			add(messagePanel, BorderLayout.NORTH);
		}
		
		// Buttons constraints
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.insets = new Insets(2, 5, 2, 10);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
		tabbedPane.setFont(FONT);  
		
		tabbedPane.addTab("User Settings", createUserSettingsPanel());
		tabbedPane.addTab("System Settings", createSystemSettingsPanel());
		
		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setPreferredSize(new Dimension(0, PANEL_HEIGHT));
		buttonPanel.setFont(FONT);
		
		JButton saveButton = new JButton("Save");
		saveButton.setFont(FONT);
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Saving does not rebuild this open window, so a new font or size takes effect the
				// next time a SettingsDialog is constructed.
				savePreferences();
				SettingsDialog.this.dispose();
			}
		});
		buttonPanel.add(saveButton, buttonConstraints);

		JButton closeButton = new JButton("Close");
		closeButton.setFont(FONT);
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SettingsDialog.this.dispose();
			}
		});
		buttonPanel.add(closeButton, buttonConstraints);

		add(tabbedPane, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		// pack sizes the frame to its components' preferred sizes; after it is shown the frame is
		// enlarged by 50 pixels each way and centred on screen.
		this.pack();
		setVisible(true);
		
		setSize(this.getWidth()+50, this.getHeight()+50);
		setLocationRelativeTo(null);
		// Fields are filled only after the window is visible; databaseChoice was already selected
		// in its builder, and this selects it again along with the text fields and font choices.
		loadPreferences();
		// An AWT Frame does not close itself when the close box is used, so without this listener
		// the window would stay open.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				SettingsDialog.this.dispose();
			}
		});
	}
	
	/*
	 * Create preference panel for user settings
	 */
	private JPanel createUserSettingsPanel() {
		JPanel inputPanel = new JPanel(new GridBagLayout());
		inputPanel.setBackground(new Color(230, 230, 230));
		
		
		Insets insets = new Insets(2, 5, 2, 5);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = insets;
		
		Label databaseLabel = new Label("Database Type");
		databaseLabel.setFont(FONT);
		
		databaseChoice = new Choice();
		databaseChoice.setFont(FONT);
		databaseChoice.add(DatabaseType.INFORMIX.databaseName);
		databaseChoice.add(DatabaseType.ORACLE.databaseName);
		databaseChoice.add(DatabaseType.MYSQL.databaseName);
		databaseChoice.add(DatabaseType.POSTGRES.databaseName);
		databaseChoice.add(DatabaseType.SQLITE.databaseName);
		databaseChoice.add(DatabaseType.SQL_SERVER.databaseName);
		
		// Pre-selects the saved database name, defaulting to the Informix entry; loadPreferences
		// repeats this once the window is shown.
		databaseChoice.select(this.preferences.get("databaseType", DatabaseType.INFORMIX.databaseName));

		Label corporateAccountLabel = new Label("Corporate Account");
		corporateAccountLabel.setFont(FONT);
		corporateAccountField = new TextField(20);
		corporateAccountField.setFont(FONT);

		Label usernameLabel = new Label("Username");
		usernameLabel.setFont(FONT);
		usernameField = new TextField(20);
		usernameField.setFont(FONT);

		Label passwordLabel = new Label("Password");
		passwordLabel.setFont(FONT);
		passwordField = new TextField(20);
		// The text starts masked; the checkbox below switches the echo character on each change of
		// its state.
		passwordField.setEchoChar('*');
		passwordField.setFont(FONT);

		// Toggles between masked and plain password text
		JCheckBox showPasswordCheckbox = new JCheckBox("Show Password");
		showPasswordCheckbox.setFont(FONT);
		showPasswordCheckbox.setBackground(new Color(230, 230, 230));
		showPasswordCheckbox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (showPasswordCheckbox.isSelected()) {
					// An echo character of (char) 0 tells AWT to show the typed text as it is.
					passwordField.setEchoChar((char) 0);
				} else {
					passwordField.setEchoChar('*');
				}
			}
		});

		// ----------------------------------------
		// Text box positions
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		// Choices get their own constraints, anchored west and filled horizontally, so they
		// stretch across column 1, while text fields reuse the label constraints and keep their
		// 20-column width, anchored east.
		GridBagConstraints choiceConstraints = new GridBagConstraints();
		choiceConstraints.gridx = 1;
		choiceConstraints.gridy = 0;
		choiceConstraints.insets = insets;
		choiceConstraints.anchor = GridBagConstraints.WEST;
		choiceConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		inputPanel.setFont(FONT);
		// Database type
		constraints.gridx = 0;
		constraints.gridy = 1;
		inputPanel.add(databaseLabel, constraints);
		choiceConstraints.gridy = 1;
		inputPanel.add(databaseChoice, choiceConstraints);

		// Corporate Account
		constraints.gridx = 0;
		constraints.gridy = 2;
		inputPanel.add(corporateAccountLabel, constraints);
		constraints.gridx = 1;
		inputPanel.add(corporateAccountField, constraints);

		// Username
		constraints.gridx = 0;
		constraints.gridy = 3;
		inputPanel.add(usernameLabel, constraints);
		constraints.gridx = 1;
		inputPanel.add(usernameField, constraints);

		// Password
		constraints.gridx = 0;
		constraints.gridy = 4;
		inputPanel.add(passwordLabel, constraints);
		constraints.gridx = 1;
		inputPanel.add(passwordField, constraints);

		// The checkbox sits to the right of the password field on row 4, and an empty Label takes
		// column 3 of the same row.
		constraints.gridx = 2;
		inputPanel.add(showPasswordCheckbox, constraints);

		constraints.gridx = 3;
		inputPanel.add(new Label(), constraints);
		return inputPanel;
	}
	
	/*
	 * Create preference panel for system settings
	 */
	private JPanel createSystemSettingsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(new Color(230, 230, 230));
		
		Label fontLabel = new Label("Font");
		fontLabel.setFont(FONT);
		
		// Only these two font names are offered; the saved value is passed to FontUtil.loadFont in
		// the constructor.
		fontChoice = new Choice();
		fontChoice.setFont(FONT);
		fontChoice.add("Dialog");
		fontChoice.add("Calibri");

		Label fontSizeLabel = new Label("Font Size");
		fontSizeLabel.setFont(FONT);
		
		fontSizeChoice = new Choice();
		fontSizeChoice.setFont(FONT);
		// Sizes run from 14 to 36 in steps of 2; each is saved as its text, parsed back in the
		// constructor and added to PANEL_HEIGHT there, e.g. 36 gives 35 + 36 = 71 pixels.
		fontSizeChoice.add("14");
		fontSizeChoice.add("16");
		fontSizeChoice.add("18");
		fontSizeChoice.add("20");
		fontSizeChoice.add("22");
		fontSizeChoice.add("24");
		fontSizeChoice.add("26");
		fontSizeChoice.add("28");
		fontSizeChoice.add("30");
		fontSizeChoice.add("32");
		fontSizeChoice.add("34");
		fontSizeChoice.add("36");
		
		Insets insets = new Insets(2, 5, 2, 5);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = insets;
		
		GridBagConstraints choiceConstraints = new GridBagConstraints();
		choiceConstraints.insets = insets;
		choiceConstraints.anchor = GridBagConstraints.WEST;
		choiceConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		// Font
		constraints.gridx = 0;
		constraints.gridy = 0;
		panel.add(fontLabel, constraints);
		choiceConstraints.gridx = 1;
		choiceConstraints.gridy = 0;
		panel.add(fontChoice, choiceConstraints);
		
		// Font size
		constraints.gridx = 0;
		constraints.gridy = 1;
		panel.add(fontSizeLabel, constraints);
		choiceConstraints.gridx = 1;
		choiceConstraints.gridy = 1;
		panel.add(fontSizeChoice, choiceConstraints);
		
		panel.setFont(FONT);
		return panel;
	}

	/*
	 * Save all preferences
	 */
	private void savePreferences() {
		// Each value is written as the displayed text, under the keys that loadPreferences reads
		// and, for the two font keys, the constructor as well.
		this.preferences.put("corporateAccount", corporateAccountField.getText());
		this.preferences.put("databaseType", databaseChoice.getSelectedItem());
		this.preferences.put("username", usernameField.getText());
		this.preferences.put("password", passwordField.getText());
		this.preferences.put("fontChoice", fontChoice.getSelectedItem());
		this.preferences.put("fontSizeChoice", fontSizeChoice.getSelectedItem());
	}

	/*
	 * Load all preferences
	 */
	private void loadPreferences() {
		// Missing keys fall back to the same defaults the constructor and builders use: the
		// Informix entry, empty text, Dialog and 14.
		databaseChoice.select(this.preferences.get("databaseType", DatabaseType.INFORMIX.databaseName));
		corporateAccountField.setText(this.preferences.get("corporateAccount", ""));
		usernameField.setText(this.preferences.get("username", ""));
		passwordField.setText(this.preferences.get("password", ""));
		fontChoice.select(this.preferences.get("fontChoice", "Dialog"));
		fontSizeChoice.select(this.preferences.get("fontSizeChoice", "14"));
	}

	/**
	 * Opens the dialog with a sample banner message.
	 */
	public static void main(String[] args) {
		new SettingsDialog("Missing user settings.");
	}
}
