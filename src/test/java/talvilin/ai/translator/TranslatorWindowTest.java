/*
 * Drives the RUN_TRANSLATOR window through its buttons, menus and popup menus, and checks what it
 * shows, saves and restores. Each test builds a fresh frame on the event thread with start() and
 * finds the input and output areas by their order inside the tabbed pane. Screens supplies the
 * component searches, the settings store, the open settings dialogs and waiting, and its reset
 * runs before and after every test. Some tests run the local services on TalvilinServices.PORT, or
 * a slow server on the same port.
 */
package talvilin.ai.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.TalvilinServices;

class TranslatorWindowTest {
	private RUN_TRANSLATOR frame;
	private JTextArea input;
	private JTextArea output;

	@BeforeEach
	void reset() throws Exception {
		Screens.reset();
	}

	@AfterEach
	void close() throws Exception {
		Screens.reset();
	}

	private void start() throws Exception {
		// The frame is built on the event dispatch thread; the checked exception is wrapped
		// because a Runnable cannot throw one.
		SwingUtilities.invokeAndWait(() -> {
			try {
				frame = new RUN_TRANSLATOR();
			} catch(Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// The first text area found is taken as the input and the second as the output, so
		// changing the order of the areas in the layout breaks every test.
		List<JTextArea> areas = Screens.find((JTabbedPane) frame.getContentPane().getComponent(0), JTextArea.class);
		input = areas.get(0);
		output = areas.get(1);
	}

	private JButton button(String text) {
		return Screens.button(frame.getContentPane(), text);
	}

	private static List<String> texts(JMenu menu) {
		List<String> texts = new ArrayList<>();
		for(int i = 0; i < menu.getItemCount(); i++) {
			texts.add(menu.getItem(i).getText());
		}
		return texts;
	}

	@Test
	void startsWithMenusTabsAndTheSavedFont() throws Exception {
		// Written before start() so that the new frame reads them when it is built.
		Screens.settings().put("fontChoice", "Calibri");
		Screens.settings().put("fontSizeChoice", "26");
		start();

		assertEquals("talviLin Translator", frame.getTitle());
		assertNotNull(frame.getIconImage());
		assertEquals(List.of("Exit", "Translator Settings", "About talviLin Translator"), texts(frame.getJMenuBar().getMenu(0)));
		assertEquals(List.of("Undo", "Redo"), texts(frame.getJMenuBar().getMenu(1)));
		assertEquals(List.of("Translator Settings", "About talviLin Translator"), texts(frame.getJMenuBar().getMenu(3)));
		JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
		assertEquals("Translator", tabs.getTitleAt(0));
		assertEquals("Examples", tabs.getTitleAt(1));
		assertFalse(tabs.isEnabledAt(1));

		// The Calibri choice is expected to load the bundled calibril.ttf, so the font names are
		// compared rather than the family name asked for.
		Font bundled = Font.createFont(Font.TRUETYPE_FONT, getClass().getResourceAsStream("/calibril.ttf"));
		assertEquals(bundled.getFontName(), input.getFont().getFontName());
		assertEquals(26, input.getFont().getSize());
		assertEquals(50, button("Translate").getPreferredSize().height);
	}

	@Test
	void translateStopsAtEachMissingPieceAndAtTheLicenceCheck() throws Exception {
		start();
		HttpServer services = TalvilinServices.start();
		try {
			// Three stops in turn: no input, then no user settings, then settings that /verify/
			// refuses.
			button("Translate").doClick();
			Screens.waitFor(() -> output.getText().equals("Error: Missing Input - The SQL Input must be entered."));

			input.setText("select a from t");
			button("Translate").doClick();
			Screens.waitFor(() -> !Screens.settingsDialogs().isEmpty());
			// Gives a second dialog time to appear, so the size check below proves that only one
			// opened.
			Thread.sleep(500);
			assertEquals(1, Screens.settingsDialogs().size());
			assertEquals("Missing user settings.", Screens.banner(Screens.settingsDialogs().get(0)));
			Screens.settingsDialogs().get(0).dispose();

			Screens.settings().put("databaseType", "ORACLE");
			Screens.settings().put("corporateAccount", "Acme");
			Screens.settings().put("username", "joe");
			Screens.settings().put("password", "secret");
			button("Translate").doClick();
			Screens.waitFor(() -> !Screens.settingsDialogs().isEmpty());
			assertEquals("Invalid/Expired user settings.", Screens.banner(Screens.settingsDialogs().get(0)));
			// The output stays empty when the licence check fails.
			assertEquals("", output.getText());
		} finally {
			services.stop(0);
		}

		// With no server listening on the port, the window reports that the service is not
		// responding.
		button("Translate").doClick();
		Screens.waitFor(() -> output.getText().equals("Exception: talviLin restful web service is not responding."));

		// While a slow service is awaited, the window goes on handling its events
		CountDownLatch answer = new CountDownLatch(1);
		// Holds every request until the answer latch opens or 15 seconds pass, then closes the
		// exchange without sending a response.
		HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TalvilinServices.PORT), 0);
		slow.createContext("/", exchange -> {
			try {
				answer.await(15, TimeUnit.SECONDS);
			} catch(InterruptedException e) {
			}
			exchange.close();
		});
		slow.start();
		try {
			button("Translate").doClick();
			// The wait cursor shows that the request has started.
			Screens.waitFor(() -> frame.getCursor().getType() == Cursor.WAIT_CURSOR);
			CountDownLatch handled = new CountDownLatch(1);
			// If the request blocked the event thread, this task would not run within the five
			// seconds.
			SwingUtilities.invokeLater(handled::countDown);
			assertTrue(handled.await(5, TimeUnit.SECONDS));
		} finally {
			// Released before stopping so the handler thread stops waiting.
			answer.countDown();
			slow.stop(0);
		}
		// The cursor goes back to normal even though the held request ended with no response.
		Screens.waitFor(() -> frame.getCursor().getType() == Cursor.DEFAULT_CURSOR);
	}

	@Test
	void copyPutsTheOutputOnTheClipboardAndClearEmptiesBoth() throws Exception {
		start();
		input.setText("select a from t");
		output.setText("Attributes attributes = new Attributes();");

		button("Copy").doClick();
		assertEquals("Attributes attributes = new Attributes();", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		button("Clear").doClick();
		assertEquals("", input.getText());
		assertEquals("", output.getText());
	}

	@Test
	void exitSavesBoundsAndSplitsThatTheNextStartRestores() throws Exception {
		start();
		List<JSplitPane> splits = Screens.find(frame.getContentPane(), JSplitPane.class);
		frame.setBounds(40, 50, 800, 600);
		splits.get(0).setDividerLocation(210);
		splits.get(1).setDividerLocation(150);
		splits.get(2).setDividerLocation(180);
		// Exit disposes the frame after saving its bounds and the locations of the three split
		// dividers; the next start() reads them back.
		button("Exit").doClick();
		assertFalse(frame.isDisplayable());

		start();
		splits = Screens.find(frame.getContentPane(), JSplitPane.class);
		assertEquals(new Rectangle(40, 50, 800, 600), frame.getBounds());
		assertEquals(210, splits.get(0).getDividerLocation());
		assertEquals(150, splits.get(1).getDividerLocation());
		assertEquals(180, splits.get(2).getDividerLocation());

		frame.setBounds(60, 70, 700, 500);
		// The first item of the first menu also saves: the width 700 set just before it is read
		// back from the preferences node of RUN_TRANSLATOR's package.
		frame.getJMenuBar().getMenu(0).getItem(0).doClick();
		assertEquals(700, Preferences.userNodeForPackage(RUN_TRANSLATOR.class).getInt("frameWidth", 0));
	}

	@Test
	void undoAndRedoTheInput() throws Exception {
		start();
		JMenu edit = frame.getJMenuBar().getMenu(1);
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK), edit.getItem(0).getAccelerator());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK), edit.getItem(1).getAccelerator());

		// A single insert is a single edit, so one Undo empties the area and one Redo restores all
		// of it.
		input.getDocument().insertString(0, "select a from t", null);
		edit.getItem(0).doClick();
		assertEquals("", input.getText());
		edit.getItem(1).doClick();
		assertEquals("select a from t", input.getText());
	}

	@Test
	void rightClickMenusWithTheirIcons() throws Exception {
		start();
		List<String> inputItems = new ArrayList<>();
		for(JMenuItem item : Screens.find(input.getComponentPopupMenu(), JMenuItem.class)) {
			inputItems.add(item.getText());
			// A complete load status shows that each icon image was found and read.
			assertEquals(java.awt.MediaTracker.COMPLETE, ((ImageIcon) item.getIcon()).getImageLoadStatus());
		}
		assertEquals(List.of("Copy", "Cut", "Paste", "Clear"), inputItems);
		List<JMenuItem> outputItems = Screens.find(output.getComponentPopupMenu(), JMenuItem.class);
		assertEquals("Copy", outputItems.get(0).getText());
		assertEquals("Clear", outputItems.get(1).getText());

		input.setText("select a from t");
		input.selectAll();
		// With all of the text selected, Cut empties the input and Paste brings the same text back
		// from the clipboard.
		Screens.find(input.getComponentPopupMenu(), JMenuItem.class).get(1).doClick();
		assertEquals("", input.getText());
		Screens.find(input.getComponentPopupMenu(), JMenuItem.class).get(2).doClick();
		assertEquals("select a from t", input.getText());
		Screens.find(input.getComponentPopupMenu(), JMenuItem.class).get(3).doClick();
		assertEquals("", input.getText());
		output.setText("code");
		outputItems.get(1).doClick();
		assertTrue(output.getText().isEmpty());
	}
}
