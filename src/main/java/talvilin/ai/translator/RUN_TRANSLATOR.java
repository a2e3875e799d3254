/*
 * A Swing window that sends SQL typed by the user to a web service and shows the returned code,
 * formatted, in an output area. The constructor reads font preferences and builds the menu bar and
 * two tabs; the examples tab is disabled. It then restores the window bounds and divider positions
 * from java.util.prefs, and every exit path writes them back. A Translate click clears the output
 * and runs fetch on a new thread. fetch gets the stored account via retrieveSettings,
 * authenticates once per run, sends a GET request and writes the result or an error text to the
 * output area.
 */
package talvilin.ai.translator;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.prefs.Preferences;

import talvilin.ai.sandbox.model.UserSettingsModel;
import talvilin.ai.sandbox.util.HttpURLConnectionUtil;
import talvilin.ai.sandbox.util.JSONify;
import talvilin.ai.translator.gui.AboutDialog;
import talvilin.ai.translator.gui.SettingsDialog;
import talvilin.ai.translator.gui.constants.TranslatorConstants;
import talvilin.ai.translator.model.Response;
import talvilin.ai.translator.util.DirectoryUtil;
import talvilin.ai.translator.util.FontUtil;
import talvilin.ai.translator.util.JavaFormatter;
import talvilin.ai.translator.util.UserUtil;
import talvilin.api.util.TextUtil;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.undo.UndoManager;

/**
 * The frame owns all its components as fields because the menu actions, button listeners and
 * preference helpers are separate methods or inner classes that all reach the same text areas and
 * split panes.
 */
public class RUN_TRANSLATOR extends JFrame{
	private static final long serialVersionUID = -3649877546255156L;
	
	/**
	 * Holds the SQL that fetch sends. Only this area's document feeds undoManager, so Edit > Undo
	 * and Redo act on this area alone.
	 */
	private JTextArea inputTextArea = null;
	/**
	 * Gets the formatted result or an error text. fetch, clear and clearOutput each replace its
	 * whole content rather than appending to it.
	 */
	private JTextArea outputTextArea = null;
	
	/**
	 * Vertical split between the input and output panels of the Translator tab. Its pixel divider
	 * location is stored under PREF_KEY_DIVIDER_LOCATION.
	 */
	private JSplitPane splitPane = null;
	
	/**
	 * Assigned in createAIPanel, after addMenu has already registered the Undo and Redo listeners
	 * that use it. This works because those listeners read the field only when clicked, which is
	 * after construction has finished.
	 */
	private UndoManager undoManager;
	
	/**
	 * Tree and the two text areas of the Examples tab. They are assigned only in
	 * createExamplesPanel.
	 */
	private JTree navigationTree = null;
	private JTextArea sqlExampleTextArea = null;
	private JTextArea jaqExampleTextArea = null;
	
	/**
	 * Split panes of the Examples tab. Their divider positions are stored under
	 * PREF_KEY_SPLIT_PANE_LEFT and PREF_KEY_SPLIT_PANE_RIGHT.
	 */
	private JSplitPane leftSplitPane = null;
	private JSplitPane rightSplitPane = null;
	
	// Preferences key for frame bounds
    private static final String PREF_KEY_X = "frameX";
    private static final String PREF_KEY_Y = "frameY";
    private static final String PREF_KEY_WIDTH = "frameWidth";
    private static final String PREF_KEY_HEIGHT = "frameHeight";

    // Define a preference key for the divider position
    private static final String PREF_KEY_DIVIDER_LOCATION = "splitPaneDividerLocation";
    
    /**
     * When these keys are absent, restoreSplitPanePositions falls back to 200 and 400 pixels.
     */
    private static final String PREF_KEY_SPLIT_PANE_LEFT = "splitPaneLeft";
    private static final String PREF_KEY_SPLIT_PANE_RIGHT = "splitPaneRight";
	
    /**
     * The font is loaded once in the constructor and passed to every builder method. Both
     * INCREASE_ values stay 0 unless the font size is above 24, in which case they become 20.
     */
    private Font FONT = null;
    private int INCREASE_BUTTON_HEIGHT = 0;
    private int INCREASE_BUTTON_WIDTH = 0;
    /**
     * Starts false and is set only inside retrieveSettings, and only while it is still false. Once
     * a login succeeds it stays true for the life of the window, so later translations skip
     * authentication even if the stored settings change.
     */
    private boolean authenticated = false;
    
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built on the event dispatch thread. If the constructor throws, the
		// exception is printed and no window is shown.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					RUN_TRANSLATOR frame = new RUN_TRANSLATOR();
					frame.setVisible(true);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Read previous window size.
	 */
	private void restoreFrameBounds() {
		// The node is keyed by this class's package. It is separate from the
		// "SettingsDialogClassName" node that holds font and account settings.
		Preferences prefs = Preferences.userNodeForPackage(RUN_TRANSLATOR.class);

        int x = prefs.getInt(PREF_KEY_X, 100); // Default X position
        int y = prefs.getInt(PREF_KEY_Y, 100); // Default Y position
        int width = prefs.getInt(PREF_KEY_WIDTH, 900); // Default width
        int height = prefs.getInt(PREF_KEY_HEIGHT, 550); // Default height

        // On first launch no keys exist, so the window opens at (100, 100) with a size of 900 by
        // 550.
        setBounds(x, y, width, height);
        
        // A value of -1 means no location was saved. In that case the divider keeps the
        // proportional 0.5 location set in createAIPanel.
        int savedDividerLocation = prefs.getInt(PREF_KEY_DIVIDER_LOCATION, -1); // Default value (-1) if no saved location
        
        // Check if a saved divider location exists, and set it as the current divider location
        if (savedDividerLocation != -1) {
            // A pixel location set here replaces the earlier proportional setting. For example, a
            // saved value of 240 puts the divider 240 pixels from the top of the split pane.
            splitPane.setDividerLocation(savedDividerLocation);
        }
	}

	/**
	 * Save frame size before exiting.
	 */
	private void saveFrameBounds() {
		// Get the current bounds
        Rectangle bounds = getBounds();

        // Get reference to user preferences for this package/class
        Preferences prefs = Preferences.userNodeForPackage(RUN_TRANSLATOR.class);

        // Set dimension to user preferences
        prefs.putInt(PREF_KEY_X, bounds.x);
        // getBounds and setBounds both measure the outer frame including its decorations, so
        // restoring these four values reproduces the same window.
        prefs.putInt(PREF_KEY_Y, bounds.y);
        prefs.putInt(PREF_KEY_WIDTH, bounds.width);
        prefs.putInt(PREF_KEY_HEIGHT, bounds.height);
        
        // Save the divider location to user preferences
        int dividerLocation = splitPane.getDividerLocation();
        // This is read from the same splitPane that restoreFrameBounds sets, so the value
        // round-trips between runs.
        prefs.putInt(PREF_KEY_DIVIDER_LOCATION, dividerLocation);
	}
	
	/**
	 * Save split pane positions.
	 */
	private void saveSplitPanePositions() {
        // Get reference to user preferences for this package/class
        Preferences prefs = Preferences.userNodeForPackage(RUN_TRANSLATOR.class);

        
        // Save the divider locations for the split panes
        int splitPaneLeftLocation = this.leftSplitPane.getDividerLocation();
        // Both values are read even though the Examples tab is disabled. The panes exist from
        // construction, so these calls do not meet a null field.
        int splitPaneRightLocation = this.rightSplitPane.getDividerLocation();
        prefs.putInt(PREF_KEY_SPLIT_PANE_LEFT, splitPaneLeftLocation);
        prefs.putInt(PREF_KEY_SPLIT_PANE_RIGHT, splitPaneRightLocation);
    }

    /**
     * Must run after createExamplesPanel has assigned both panes. The left default of 200 matches
     * the location set when the pane is built, while the right default of 400 replaces the pane's
     * proportional 0.5.
     */
    private void restoreSplitPanePositions() {
    	Preferences prefs = Preferences.userNodeForPackage(RUN_TRANSLATOR.class);
    	
    	 // Restore the divider locations for the split panes
    	int splitPaneLeftLocation = prefs.getInt(PREF_KEY_SPLIT_PANE_LEFT, 200);  // Default value is 200
    	int splitPaneRightLocation = prefs.getInt(PREF_KEY_SPLIT_PANE_RIGHT, 400); // Default value is 400

    	leftSplitPane.setDividerLocation(splitPaneLeftLocation);
    	rightSplitPane.setDividerLocation(splitPaneRightLocation);
    }
  
	
	/**
	 * Create the frame.
	 */
	public RUN_TRANSLATOR() throws Exception {
		this.setTitle("talviLin Translator");
        // The window listener added below calls System.exit after saving. JFrame notifies
        // listeners before it applies this close operation, so the preferences are written before
        // the JVM ends.
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        
		// The icon is looked up on the classpath first. If that lookup returns null, it is loaded
		// from the directory that DirectoryUtil.getResourcePath returns.
		URL icon_url = getClass().getResource("/src/talvilin/ai/translator/gui/resources/jaq_small.png");
		if(icon_url != null) {
			setIconImage(new ImageIcon(icon_url).getImage());
		}
		else {
			setIconImage(new ImageIcon(DirectoryUtil.getResourcePath() + "jaq_small.png").getImage());
		}

		// retrieveSettings reads this same node for the account settings.
		Preferences settingsPrefs = Preferences.userRoot().node("SettingsDialogClassName");
		String fontName = settingsPrefs.get("fontChoice", Font.DIALOG);
		// The size is stored as a string. A stored value that is not a number makes parseInt throw
		// out of the constructor; main then prints the error and no window appears.
		int fontSize = Integer.parseInt(settingsPrefs.get("fontSizeChoice", "14"));
		
		// Load selected font by user/settings.
		FONT = FontUtil.loadFont(this, fontName, fontSize);
		
		// Increase button size for large fonts - 25.
		if(fontSize > 24) {
			// For example, a font size of 28 makes the Translator tab's buttons 50 pixels tall
			// instead of 30. A size of exactly 24 keeps them at 30.
			INCREASE_BUTTON_HEIGHT = 20;
			INCREASE_BUTTON_WIDTH = 20;
		}
		
		// The menu is built before the panels. Its Undo and Redo listeners use undoManager only
		// when clicked, so it does not matter that createAIPanel has not run yet.
		this.addMenu(FONT);
		
		JPanel aiClientPanel = this.createAIPanel(FONT);
		
		JPanel examplesPanel = this.createExamplesPanel(FONT);
		
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setFont(FONT);
		tabbedPane.addTab("Translator", aiClientPanel);
		tabbedPane.addTab("Examples", examplesPanel);
		// Index 1 is the Examples tab. Disabling it stops the user from selecting it, although its
		// components are still fully built.
		tabbedPane.setEnabledAt(1, false); // Make Example Tab inactive.
	    
	    this.add(tabbedPane, BorderLayout.CENTER);
	    
	    //set action on close
	    this.addWindowListener(new WindowAdapter() {
			@Override
		    public void windowClosing(WindowEvent windowEvent) {
				// Saving must come before System.exit, because nothing runs after the JVM ends.
				saveFrameBounds();  // Save window bounds when closing
				saveSplitPanePositions();
				System.exit(0);
		    }
		});
		
		// Both restore calls must follow the panel builders. Until those run, splitPane,
		// leftSplitPane and rightSplitPane are null, and setting their dividers would throw
		// NullPointerException.
		this.restoreFrameBounds();  // Restore window bounds on startup
		this.restoreSplitPanePositions();  // restore split pane positions
	}
	
	private void clear(){
		// Setting the text to empty fires document edits that undoManager records, so Undo can
		// bring back the cleared SQL. The output area has no such listener.
		this.inputTextArea.setText("");
		this.outputTextArea.setText("");
	}
	
	private void clearOutput(){
		// Called by the Translate button on the event thread before fetch starts, so old output
		// disappears at once.
		this.outputTextArea.setText("");
	}

	/**
	 * The Settings and About actions are each shared by an item in the File menu and an item in
	 * the Help menu, so both items open the same dialog.
	 */
	private void addMenu(Font FONT) {
		JMenuBar menuBar = new JMenuBar();
		
		// Set the font for the menu bar
        menuBar.setFont(FONT);
        
        // File menu
        JMenu fileMenu = new JMenu("File");
        fileMenu.setFont(FONT);
        fileMenu.setMnemonic(java.awt.event.KeyEvent.VK_F);
        menuBar.add(fileMenu);
        
        // Edit menu
        JMenu editMenu = new JMenu("Edit");
        editMenu.setFont(FONT);
        editMenu.setMnemonic(java.awt.event.KeyEvent.VK_E);
        
     // Undo and Redo menu items
        JMenuItem undoMenuItem = new JMenuItem("Undo");
        undoMenuItem.setFont(FONT);
        undoMenuItem.setMnemonic(java.awt.event.KeyEvent.VK_U);
        // Ctrl+Z triggers this item. The canUndo check prevents the CannotUndoException that
        // UndoManager.undo throws when no edit is left.
        undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
        undoMenuItem.addActionListener(e -> {
			if(undoManager.canUndo()) {
				undoManager.undo();
			}
        });
        editMenu.add(undoMenuItem);
        
        JMenuItem redoMenuItem = new JMenuItem("Redo");
        redoMenuItem.setFont(FONT);
        redoMenuItem.setMnemonic(java.awt.event.KeyEvent.VK_R);
        redoMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Y, ActionEvent.CTRL_MASK));
        // Same guard for redo: redo runs only when canRedo is true, so an empty redo stack does
        // nothing.
        redoMenuItem.addActionListener(e -> {
			if(undoManager.canRedo()) {
				undoManager.redo();
			}
        });
        editMenu.add(redoMenuItem);
        
        menuBar.add(editMenu);
        
        // Menu item for File -> Exit
        JMenuItem menuItemExit = new JMenuItem("Exit");
        menuItemExit.setFont(FONT);
        fileMenu.add(menuItemExit);
        // This action disposes the frame instead of closing it through the window-close path.
        // dispose does not fire windowClosing, so the preferences are saved here before it.
        Action exitAction = new AbstractAction("Exit") {
			public void actionPerformed(ActionEvent e) {
				saveFrameBounds();
				saveSplitPanePositions();
				RUN_TRANSLATOR.this.dispose();
			}
		};
		// setAction on the next line copies this accelerator, and the action's name, onto the menu
		// item.
		exitAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemExit.setAction(exitAction);
        
        // Help menu
        JMenu helpMenu = new JMenu("Help");
        helpMenu.setFont(FONT);
        // Add horizontal glue to right justify "Help" menu
        menuBar.add(Box.createHorizontalGlue());
        menuBar.add(helpMenu);
        
     // Menu item for Help -> Settings
        JMenuItem menuItemSettings = new JMenuItem("Translator Settings");
        menuItemSettings.setFont(FONT);
        fileMenu.add(menuItemSettings);
        Action settingsAction = new AbstractAction("Translator Settings") {
			public void actionPerformed(ActionEvent e) {
				// The dialog gets an empty message, unlike the dialogs that fetch and
				// retrieveSettings create with a reason.
				SettingsDialog settingsDialog = new SettingsDialog("");
				settingsDialog.setVisible(true);
			}
		};
		menuItemSettings.setAction(settingsAction);
		// JMenu.add(Action) creates and returns a new JMenuItem, which is why setFont is chained
		// onto the call. This gives a second item bound to the same action.
		helpMenu.add(settingsAction).setFont(FONT);
		
        // Menu item for Help -> About
        JMenuItem menuItemAbout = new JMenuItem("About talviLin Translator");
        menuItemAbout.setFont(FONT);
        fileMenu.add(menuItemAbout);
        Action aboutAction = new AbstractAction("About talviLin Translator") {
			public void actionPerformed(ActionEvent e) {
				// The frame is passed as the dialog's owner.
				AboutDialog aboutDialog = new AboutDialog(RUN_TRANSLATOR.this);
				aboutDialog.setResizable(false);
				aboutDialog.setVisible(true);
			}
		};
		menuItemAbout.setAction(aboutAction);
		helpMenu.add(aboutAction).setFont(FONT);
		this.setJMenuBar(menuBar);
	}
	
	/**
	 * Create panel.
	 * @param FONT
	 * @return
	 */
	private JPanel createAIPanel(Font FONT) {
		// Create the input text area
		inputTextArea = new JTextArea();
		inputTextArea.setFont(FONT);
		inputTextArea.setLineWrap(true);
        inputTextArea.setMargin(new Insets(10, 10, 10, 10)); // Adjust the padding as needed
		// Create a popup menu for copy, cut, and paste options
		JPopupMenu inputTextAreaPopupMenu = new JPopupMenu();
		// Copy icon as ImageIcon
		URL copy_image_url = this.getClass().getResource("/talvilin/ai/translator/gui/resources/copy.png");
		ImageIcon copy_image_icon = null;
		if(copy_image_url != null) {
			copy_image_icon = new ImageIcon(copy_image_url);
		}
		else {
			copy_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"copy.png");
		}
		// Copy menu item
		JMenuItem inputTextAreaMenuItemCopy = new JMenuItem("Copy");
		inputTextAreaMenuItemCopy.setIcon(copy_image_icon);
		inputTextAreaMenuItemCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent av) {
                // Making the area focusable first lets copy, cut and paste act on its current
                // selection and caret.
                inputTextArea.setFocusable(true);
                inputTextArea.copy();
            }
        });
		inputTextAreaPopupMenu.add(inputTextAreaMenuItemCopy);
		// Cut Icon as ImageIcon
		URL cut_image_url = this.getClass().getResource("/talvilin/ai/translator/gui/resources/cut.png");
		ImageIcon cut_image_icon = null;
		if(cut_image_url != null) {
			cut_image_icon = new ImageIcon(cut_image_url);
		}
		else {
			cut_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"cut.png");
		}
		// Cut menu item
		JMenuItem inputTextAreaMenuItemCut = new JMenuItem("Cut");
		inputTextAreaMenuItemCut.setIcon(cut_image_icon);
		inputTextAreaMenuItemCut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent av) {
                inputTextArea.setFocusable(true);
            	inputTextArea.cut();
            }
        });
		inputTextAreaPopupMenu.add(inputTextAreaMenuItemCut);
		// Paste icon as ImageIcon
		URL paste_image_url = this.getClass().getResource("/talvilin/ai/translator/gui/resources/paste.png");
		ImageIcon paste_image_icon = null;
		if(paste_image_url != null) {
			paste_image_icon = new ImageIcon(paste_image_url);
		}
		else {
			paste_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"paste.png");
		}
		// Paste menu item
		JMenuItem inputTextAreaMenuItemPaste = new JMenuItem("Paste");
		inputTextAreaMenuItemPaste.setIcon(paste_image_icon);
		inputTextAreaMenuItemPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent av) {
                inputTextArea.setFocusable(true);
            	inputTextArea.paste();
            }
        });
		inputTextAreaPopupMenu.add(inputTextAreaMenuItemPaste);
		// Clear icon as ImageIcon
		URL clear_image_url = this.getClass().getResource("/talvilin/ai/translator/gui/resources/erase.png");
		ImageIcon clear_image_icon = null;
		if(clear_image_url != null) {
			clear_image_icon = new ImageIcon(clear_image_url);
		}
		else {
			clear_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"erase.png");
		}
		// Clear menu item
		JMenuItem inputTextAreaMenuItemClear = new JMenuItem("Clear");
		inputTextAreaMenuItemClear.setIcon(clear_image_icon);
		inputTextAreaMenuItemClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent av) {
            	// Clears only the input area. The edit still goes through undoManager, so Undo
            	// restores the text.
            	inputTextArea.setText("");
            }
        });
		inputTextAreaPopupMenu.add(inputTextAreaMenuItemClear);
		// Display the popup menu when right-clicking on the input area
		inputTextArea.setComponentPopupMenu(inputTextAreaPopupMenu);
		// Add undo support
        undoManager = new UndoManager();
        // Every insert and remove on the input document, whether typed, pasted or set by code, is
        // added as one undoable edit.
        inputTextArea.getDocument().addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent e) {
            	undoManager.addEdit(e.getEdit());
            }
        });
        // Scroller for input area
		JScrollPane inputScrollPane = new JScrollPane(inputTextArea);

		
		// Create the output text area
		outputTextArea = new JTextArea();
		outputTextArea.setFont(FONT);
		outputTextArea.setLineWrap(true);
        outputTextArea.setMargin(new Insets(10, 10, 10, 10)); // Adjust the padding as needed
		// The output stays editable so the user can adjust the result before using Copy.
		outputTextArea.setEditable(true);
		// Scroller for output area
		JScrollPane outputScrollPane = new JScrollPane(outputTextArea);
		// Create a popup menu for copy and clear options
		JPopupMenu outputTextAreaPopupMenu = new JPopupMenu();
		// Copy menu item
		JMenuItem outputTextAreaMenuItemCopy = new JMenuItem("Copy");
		outputTextAreaMenuItemCopy.setIcon(copy_image_icon);// Set the icon
		outputTextAreaMenuItemCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent av) {
                outputTextArea.setFocusable(true);
            	outputTextArea.copy();
            }
        });
		outputTextAreaPopupMenu.add(outputTextAreaMenuItemCopy);
		// Clear menu item
		JMenuItem outputTextAreaMenuItemClear = new JMenuItem("Clear");
		outputTextAreaMenuItemClear.setIcon(clear_image_icon);
		outputTextAreaMenuItemClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent av) {
            	outputTextArea.setText("");
            }
        });
		outputTextAreaPopupMenu.add(outputTextAreaMenuItemClear);
		// Display the popup menu when right-clicking on the output area
		outputTextArea.setComponentPopupMenu(outputTextAreaPopupMenu);
		
		// Create labels
        JLabel inputLabel = new JLabel("SQL Input");
        inputLabel.setFont(FONT);
        inputLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 0));
        
        JLabel outputLabel = new JLabel("talviLin Output");
        outputLabel.setFont(FONT);
        outputLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 0));
        
        // Create "Translate" button
		JButton translateButton = new JButton("Translate");
		translateButton.setFont(FONT);
        translateButton.setHorizontalAlignment(SwingConstants.RIGHT);
        translateButton.setToolTipText("Translate sql into talviLin object code");
		translateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The output is cleared on the event thread before the worker starts, so stale
				// text is gone even while the request is pending.
				clearOutput();
				new Thread(new Runnable(){
        			public void run() {
        				// The call runs on this thread, so the window keeps painting while it waits.
        				//Create and set hourglass cursor on AIUI.
        				Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
        				// fetch catches every Exception itself, so the cursor reset after it is
        				// reached both on success and on error messages.
        				setCursor(hourglassCursor);

        				// Make call to web service.
        				fetch();

        				// Reset cursor to default
        				setCursor(Cursor.getDefaultCursor());
        			}
        		}).start();
			}
		});
		// Width is the button's natural width plus 10. Height is 30, or 50 with large fonts.
		translateButton.setPreferredSize(new Dimension(translateButton.getPreferredSize().width + 10, 30+INCREASE_BUTTON_HEIGHT));// Extra space.
		
		// Create "Clear" button
		JButton clearButton = new JButton("Clear");
		clearButton.setFont(FONT);
        clearButton.setHorizontalAlignment(SwingConstants.RIGHT);
        clearButton.setToolTipText("Start over...");
        clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				//Create and set hourglass cursor on AIUI.
			    Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
			    // The wait cursor and the clear both run inside one event on the event thread.
			    setCursor(hourglassCursor);

			    // Trigger clear
			    clear();

			    // Reset cursor to default
			    setCursor(Cursor.getDefaultCursor());
			}
        });
        clearButton.setPreferredSize(new Dimension(clearButton.getPreferredSize().width + 10, 30+INCREASE_BUTTON_HEIGHT));
        
        // Create "Copy" button
        JButton copyButton = new JButton("Copy");
        copyButton.setFont(FONT);
        copyButton.setHorizontalAlignment(SwingConstants.RIGHT);
        copyButton.setPreferredSize(new Dimension(copyButton.getPreferredSize().width + 10, 30+INCREASE_BUTTON_HEIGHT));
        copyButton.setToolTipText("Copy output to the clipboard");
        copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Copies the whole output text, not just the selection. The selection object is
				// also passed as the clipboard owner.
				StringSelection selection = new StringSelection(outputTextArea.getText());
		        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		        clipboard.setContents(selection, selection);
			}
        });
        
        // Create "Exit" button
        JButton exitButton = new JButton("Exit");
        exitButton.setFont(FONT);
        exitButton.setPreferredSize(new Dimension(exitButton.getPreferredSize().width + 10, 30+INCREASE_BUTTON_HEIGHT));
        exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveFrameBounds();  // Save window bounds when closing
				saveSplitPanePositions();
				// Same steps as File > Exit: save the preferences, then dispose the frame.
				RUN_TRANSLATOR.this.dispose();
			}
		});
        
     // Input panel
     	JPanel inputPanel = new JPanel();
     	inputPanel.setFont(FONT);
     	inputPanel.setLayout(new BorderLayout());
     	inputPanel.add(inputLabel, BorderLayout.NORTH);
     	inputPanel.add(inputScrollPane, BorderLayout.CENTER);
     	
     	// Spacer
     	JPanel spacer1 = new JPanel();
     	spacer1.setPreferredSize(new Dimension(10, 10));
     	
     	// Spacer
     	JPanel spacer2 = new JPanel();
     	spacer2.setPreferredSize(new Dimension(10, 10));
        
        // Panel on the left side of the buttons
        JPanel settingsPanel = new JPanel();
        settingsPanel.setFont(FONT);
        settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.X_AXIS));
        
        // Button panel on the right side
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
        buttonPanel.setFont(FONT);
        buttonPanel.add(translateButton);
        buttonPanel.add(spacer1);
        buttonPanel.add(clearButton);
        
        // Panel holding both sides below the input area
	    JPanel inputButtonPanel = new JPanel(new BorderLayout());
	    inputButtonPanel.setFont(FONT);
	    inputButtonPanel.add(settingsPanel, BorderLayout.WEST);
	    inputButtonPanel.add(buttonPanel, BorderLayout.EAST);
	    // The button row sits under the input area in the SOUTH slot, so it stays visible however
	    // the split divider moves.
	    inputPanel.add(inputButtonPanel, BorderLayout.SOUTH);
     	
     	// Output panel
     	JPanel outputPanel = new JPanel();
     	outputPanel.setFont(FONT);
     	outputPanel.setLayout(new BorderLayout());
     	outputPanel.add(outputLabel, BorderLayout.NORTH);
     	outputPanel.add(outputScrollPane, BorderLayout.CENTER);
     	
     	// Spacer
        JPanel spacer = new JPanel();
        spacer.setPreferredSize(new Dimension(10, 10));
     	
        JPanel outputButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
        outputButtonPanel.setFont(FONT);
        outputButtonPanel.add(copyButton);
        outputButtonPanel.add(spacer);
        outputButtonPanel.add(exitButton);
        outputPanel.add(outputButtonPanel, BorderLayout.SOUTH);
     	
     	// Split pane
     	splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, inputPanel, outputPanel);
     	// A resize weight of 0.5 shares extra height equally between input and output when the
     	// window is resized. restoreFrameBounds may then replace the starting 0.5 divider location
     	// with a saved pixel value.
     	splitPane.setResizeWeight(0.5);
     	splitPane.setDividerLocation(0.5);
     	
     	// Main panel
     	JPanel panel = new JPanel();
     	panel.setFont(FONT);
     	panel.setLayout(new BorderLayout());
     	panel.add(splitPane, BorderLayout.CENTER);
     	panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// The 10-pixel empty border on the returned panel insets the whole split pane from the tab
		// edges.
		return panel;
	}
	
	/**
	 * Create panel.
	 * @param FONT
	 * @return
	 */
	private JPanel createExamplesPanel(Font FONT) {
		// Create the navigation tree
				DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
				// The tree is built from a fixed root holding two child nodes.
				DefaultMutableTreeNode node1 = new DefaultMutableTreeNode("Node 1");
				DefaultMutableTreeNode node2 = new DefaultMutableTreeNode("Node 2");
				root.add(node1);
				root.add(node2);
				navigationTree = new JTree(root);
				navigationTree.setFont(FONT);
				
			    // Create the text areas for inspection
			    sqlExampleTextArea = new JTextArea();
			    sqlExampleTextArea.setFont(FONT);
			    // This scroll pane, and jaqScrollPane below, are set into rightSplitPane first.
			    // Both are replaced by the labeled panels further down.
			    JScrollPane sqlScrollPane = new JScrollPane(sqlExampleTextArea);
			    
			    jaqExampleTextArea = new JTextArea();
			    jaqExampleTextArea.setFont(FONT);
			    JScrollPane jaqScrollPane = new JScrollPane(jaqExampleTextArea);

			    // Create split panes
			    leftSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			    // 200 pixels matches the default that restoreSplitPanePositions uses when no value
			    // was saved.
			    leftSplitPane.setDividerLocation(200);
			    leftSplitPane.setLeftComponent(new JScrollPane(navigationTree));
				
				rightSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			    rightSplitPane.setTopComponent(sqlScrollPane);
			    rightSplitPane.setResizeWeight(0.5);
			    // Gives the SQL and jaQ example areas equal shares of the height until
			    // restoreSplitPanePositions sets a pixel location.
			    rightSplitPane.setDividerLocation(0.5);
			    rightSplitPane.setBottomComponent(jaqScrollPane);

			    // Create labels
			    JLabel inputLabel = new JLabel("SQL");
			    inputLabel.setFont(FONT);
			    inputLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 0));
			    
			    JLabel outputLabel = new JLabel("jaQ");
			    outputLabel.setFont(FONT);
			    outputLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 0));
			    
			    JPanel sqlPanel = new JPanel(new BorderLayout());
			    sqlPanel.setFont(FONT);
			    sqlPanel.add(inputLabel, BorderLayout.NORTH);
			    // A Swing component can have only one parent. Wrapping sqlExampleTextArea in this
			    // new scroll pane removes it from sqlScrollPane, and the next line replaces the
			    // top component with this labeled panel.
			    sqlPanel.add(new JScrollPane(sqlExampleTextArea), BorderLayout.CENTER);
			    
			    rightSplitPane.setTopComponent(sqlPanel);
			    
			    JPanel jaqPanel = new JPanel(new BorderLayout());
			    jaqPanel.setFont(FONT);
			    jaqPanel.add(outputLabel, BorderLayout.NORTH);
			    // The jaQ area moves into a new scroll pane in the same way, and jaqScrollPane is
			    // then replaced.
			    jaqPanel.add(new JScrollPane(jaqExampleTextArea), BorderLayout.CENTER);
			    
			    rightSplitPane.setBottomComponent(jaqPanel);

			    leftSplitPane.setRightComponent(rightSplitPane);
			    
			    // Create button panel
			    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 6));
			    JButton copyButton = new JButton("Copy");
			    copyButton.setFont(FONT);
			    copyButton.setPreferredSize(new Dimension(100, 30));
			    // Copy button for the jaQ example area
			    copyButton.setHorizontalAlignment(SwingConstants.RIGHT);
				// This overrides the 100 by 30 size set above. getPreferredSize returns the width
				// just set, so the result is 110 by 25.
				copyButton.setPreferredSize(new Dimension(copyButton.getPreferredSize().width + 10, 30-5));
				copyButton.setToolTipText("Copy example to the clipboard");
				copyButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Copies the whole jaQ example text, not the SQL example.
							StringSelection selection = new StringSelection(jaqExampleTextArea.getText());
					        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					        clipboard.setContents(selection, selection);
						}
					});
				// Spacer
		        JPanel spacer = new JPanel();
		        spacer.setPreferredSize(new Dimension(8, 10));
		        // Exit button
		        JButton exitButton = new JButton("Exit");
				exitButton.setFont(FONT);
		        exitButton.setPreferredSize(new Dimension(exitButton.getPreferredSize().width + 10, 30-5));
		        exitButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						saveFrameBounds();
						saveSplitPanePositions();
						// Same save-then-dispose steps as the other Exit controls.
						RUN_TRANSLATOR.this.dispose();
					}
				});
			    buttonPanel.add(copyButton);
			    buttonPanel.add(spacer);
			    buttonPanel.add(exitButton);

			    // Main panel
			    JPanel panel = new JPanel();
			    panel.setLayout(new BorderLayout());
			    panel.add(leftSplitPane, BorderLayout.CENTER);
			    panel.add(buttonPanel, BorderLayout.SOUTH);
			    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			    
			    return panel;
	}

	/**
	 * Runs on the worker thread that the Translate button starts. Each outcome ends as text in the
	 * output area, except two. When settings are missing or authentication fails, nothing is
	 * written because retrieveSettings creates a SettingsDialog instead. An error code of 203
	 * likewise creates a dialog and leaves the output empty.
	 */
	private void fetch() {
		try {
			// Clear previous outputs.
			this.outputTextArea.setText("");

			// Verify correct input(s)
			String sqlInput = this.inputTextArea.getText();
			// If TextUtil.isEmpty reports the input empty, the request is skipped and a
			// missing-input message is shown instead.
			if(!TextUtil.isEmpty(sqlInput)) {
				// Retrieve settings
				UserSettingsModel userSettings = this.retrieveSettings();
				// retrieveSettings returns the settings even when they are missing or rejected, so
				// both conditions are checked again here before any request is sent.
				if(!userSettings.areMissing() && authenticated){
					try{
						// Qualify call
						String suggestion = JSONify.getSuggestion(userSettings, sqlInput);

							// Make call
							String url = TranslatorConstants.HTTP + "/suggestion/" + suggestion;
							StringBuilder responseSB = HttpURLConnectionUtil.processRequest(url, "GET");
							
							// Response parses the body. On success, message holds the generated
							// source, which JavaFormatter formats before display.
							Response response = new Response(responseSB.toString());
							if(response.success()) {
								String formattedSource = JavaFormatter.formatSnippet(response.message);
								this.outputTextArea.setText(formattedSource);
							}
							else {
								// For error code 203, the server's message is passed to a
								// SettingsDialog and the output area is left empty. Any other
								// error code shows the message with an "ERROR: " prefix.
								if(response.errorCode == 203) {
									new SettingsDialog(response.message);
								}
								else {
									this.outputTextArea.setText("ERROR: "+response.message);
								}
							}
					}
					catch(Exception e) {
						// e.toString() begins with the exception's class name. The check therefore
						// matches a ConnectException thrown directly, and also any exception whose
						// message contains that class name.
						if(e.toString().contains("java.net.ConnectException")){
							this.outputTextArea.setText("Exception: talviLin restful web service is not responding.");
						}
						else{
							this.outputTextArea.setText(e.toString());
						}
					}
				}
			}
			else{
				this.outputTextArea.setText("Error: Missing Input - The SQL Input must be entered.");
			}
		} 
		catch(Exception e) {
			if(e.toString().contains("java.net.ConnectException")){
				this.outputTextArea.setText("Exception: talviLin restful web service is not responding.");
			}
			else{
				this.outputTextArea.setText("Error occurred calling talviLin restful web service: "+e.getMessage());
			}
		}
	}
	
	/**
	 * Retrieve settings from preference. If missing open settings page.
	 * @return
	 * @throws Exception
	 */
	private UserSettingsModel retrieveSettings() throws Exception {
		// Each of the four keys defaults to an empty string when absent, and
		// UserSettingsModel.areMissing decides whether the set is complete.
		Preferences preferences = Preferences.userRoot().node("SettingsDialogClassName");
		
		String database = preferences.get("databaseType", "");
		String company = preferences.get("corporateAccount", "");
		String username = preferences.get("username", "");
		String password = preferences.get("password", "");
		
		UserSettingsModel settings = new UserSettingsModel(database, company, username, password);
		if(settings.areMissing()) {
			// When settings are missing, the method returns before authenticating, so the
			// authenticated field keeps its current value.
			new SettingsDialog("Missing user settings.");
			return settings;
		}
		
		
		if(!authenticated){
			// Authentication runs at most until the first success. After that, this call is
			// skipped for every later translation in the same run.
			this.authenticated = UserUtil.authenticate(settings);	
		}
		
		
		if(!authenticated){
			// After a failed login, the settings are still returned, and fetch's check of the
			// authenticated field stops the request from being sent.
			new SettingsDialog("Invalid/Expired user settings.");
		}
		
		return settings;
	}
	
}
