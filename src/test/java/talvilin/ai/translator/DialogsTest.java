/*
 * Drives the translator's dialogs through the Screens helpers. The Settings dialog saves its
 * fields to user preferences or drops edits on Close, and the About dialog shows the version on an
 * image click and lets its main return once closed. The modal error dialog closes on Exit or by
 * itself. Every test starts and ends with Screens.reset, which disposes open windows and clears
 * stored preferences, so no test sees another's windows or saved settings.
 */
package talvilin.ai.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import talvilin.ai.translator.gui.AboutDialog;
import talvilin.ai.translator.gui.ErrorMessageDialog;
import talvilin.ai.translator.gui.ImagePanel;
import talvilin.ai.translator.gui.SettingsDialog;

class DialogsTest {

	@BeforeEach
	void reset() throws Exception {
		Screens.reset();
	}

	@AfterEach
	void close() throws Exception {
		Screens.reset();
	}

	@Test
	void settingsSaveKeepsAndCloseDrops() throws Exception {
		// With preferences cleared, the dialog opens with the missing-settings banner.
		SettingsDialog.main(null);
		Frame settings = Screens.settingsDialogs().get(0);
		assertEquals("Missing user settings.", Screens.banner(settings));
		// The indexes rely on the order the dialog adds its components: database, font and size
		// choices, then company, username and password fields.
		List<TextField> fields = Screens.find(settings, TextField.class);
		List<Choice> choices = Screens.find(settings, Choice.class);
		choices.get(0).select("ORACLE");
		fields.get(0).setText("Acme");
		fields.get(1).setText("joe");
		fields.get(2).setText("secret");
		// The password is masked with *; the checkbox sets the echo char to 0, which shows the
		// text as typed.
		assertEquals('*', fields.get(2).getEchoChar());
		Screens.find(settings, JCheckBox.class).get(0).doClick();
		assertEquals(0, fields.get(2).getEchoChar());
		choices.get(1).select("Calibri");
		choices.get(2).select("36");
		// Save disposes the frame and writes each field under its own preference key.
		Screens.button(settings, "Save").doClick();
		assertFalse(settings.isDisplayable());
		assertEquals("ORACLE", Screens.settings().get("databaseType", ""));
		assertEquals("Acme", Screens.settings().get("corporateAccount", ""));
		assertEquals("joe", Screens.settings().get("username", ""));
		assertEquals("secret", Screens.settings().get("password", ""));
		assertEquals("Calibri", Screens.settings().get("fontChoice", ""));
		assertEquals("36", Screens.settings().get("fontSizeChoice", ""));

		// A new dialog with an empty message shows no banner and loads the saved username.
		settings = new SettingsDialog("");
		assertEquals("", Screens.banner(settings));
		fields = Screens.find(settings, TextField.class);
		assertEquals("joe", fields.get(1).getText());
		fields.get(1).setText("ann");
		// Close disposes the frame without saving, so the stored username stays joe.
		Screens.button(settings, "Close").doClick();
		assertFalse(settings.isDisplayable());
		assertEquals("joe", Screens.settings().get("username", ""));
	}

	@Test
	void aboutShowsTheVersionOnClickAndCloses() throws Exception {
		// The test waits on this thread after closing the dialog, so main runs apart from the test
		// while the test polls for the window.
		Thread main = new Thread(() -> AboutDialog.main(null));
		main.start();
		Screens.waitFor(() -> aboutDialog().isPresent());
		JDialog about = aboutDialog().get();
		ImagePanel image = Screens.find(about.getContentPane(), ImagePanel.class).get(0);
		// The click is dispatched on the event thread, at 300,400 within the image, with a click
		// count of one.
		SwingUtilities.invokeLater(() -> image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0, 0, 300, 400, 1, false)));
		Screens.waitFor(() -> optionPane().isPresent());
		assertEquals("talviLin latest version - vv3.2.2", optionPane().get().getMessage());
		// The message window is disposed directly so that it does not stay open for the rest of
		// the test.
		SwingUtilities.getWindowAncestor(optionPane().get()).dispose();

		Screens.button(about, "Close").doClick();
		// Closing the About dialog must let main return within five seconds.
		main.join(5000);
		assertFalse(main.isAlive());
	}

	/**
	 * Finds the showing About dialog by its title; the Optional is empty until it appears.
	 */
	private static Optional<JDialog> aboutDialog() {
		return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog && "About talviLin Translator".equals(((JDialog) w).getTitle())).map(w -> (JDialog) w).findFirst();
	}

	/**
	 * Finds the first JOptionPane inside any showing window.
	 */
	private static Optional<JOptionPane> optionPane() {
		return Arrays.stream(Window.getWindows()).filter(Window::isShowing).flatMap(w -> Screens.find(w, JOptionPane.class).stream()).findFirst();
	}

	@Test
	void errorMessageHidesOnExitAndByItselfAfterFiveSeconds() throws Exception {
		ErrorMessageDialog byExit = new ErrorMessageDialog(null, "Error", "Translation failed.");
		// show is run on its own thread because the dialog is modal, leaving the test free to
		// interact with it.
		new Thread(byExit::show).start();
		Screens.waitFor(() -> shownDialog("Error").isPresent());
		Dialog dialog = shownDialog("Error").get();
		assertTrue(dialog.isModal());
		Button exit = Screens.find(dialog, Button.class).get(0);
		// The Exit button is pressed by dispatching an action event to it.
		exit.dispatchEvent(new ActionEvent(exit, ActionEvent.ACTION_PERFORMED, "Exit"));
		Screens.waitFor(() -> !dialog.isVisible());

		ErrorMessageDialog byItself = new ErrorMessageDialog(null, "Timed", "Translation failed.");
		new Thread(byItself::show).start();
		Screens.waitFor(() -> shownDialog("Timed").isPresent());
		// Time is taken once the dialog is seen; it must still be visible after four seconds and
		// must not hide itself sooner than 4.5 seconds later.
		long shown = System.currentTimeMillis();
		Dialog timed = shownDialog("Timed").get();
		Thread.sleep(4000);
		assertTrue(timed.isVisible());
		Screens.waitFor(() -> !timed.isVisible());
		assertTrue(System.currentTimeMillis() - shown >= 4500);
	}

	/**
	 * Finds a showing AWT Dialog by exact title.
	 */
	private static Optional<Dialog> shownDialog(String title) {
		return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle())).map(w -> (Dialog) w).findFirst();
	}
}
