package talvilin.ai.translator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Finds what the windows show, the way a user looks for it.
 */
public final class Screens {
	public static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for(Component component : root.getComponents()) {
			if(type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if(component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	public static JButton button(Container root, String text) {
		return find(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 15000;
		while(!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	public static List<Frame> settingsDialogs() {
		return Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && "Settings".equals(f.getTitle())).collect(Collectors.toList());
	}

	/** The banner text a Settings dialog shows above its tabs, "" without a banner. */
	public static String banner(Frame settings) throws Exception {
		Component banner = ((BorderLayout) settings.getLayout()).getLayoutComponent(BorderLayout.NORTH);
		if(banner == null) {
			return "";
		}
		Field message = banner.getClass().getDeclaredField("val$message");
		message.setAccessible(true);
		return (String) message.get(banner);
	}

	public static Preferences settings() {
		return Preferences.userRoot().node("SettingsDialogClassName");
	}

	/** Displayable all along, so that the event thread never shuts down between two tests. */
	private static final Frame KEEPER = new Frame();
	static {
		// Before any window shows: MouseEvent set up on the event thread while the toolkit thread
		// passes a pointer event makes the two wait on each other for good.
		MouseEvent.getMouseModifiersText(0);
		KEEPER.pack();
	}

	public static void reset() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for(Window window : Window.getWindows()) {
				if(window != KEEPER) {
					window.dispose();
				}
			}
		});
		settings().clear();
		Preferences.userNodeForPackage(RUN_TRANSLATOR.class).clear();
	}
}
