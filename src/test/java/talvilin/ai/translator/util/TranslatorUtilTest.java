/*
 * Exercises the translator's helper classes: JavaFormatter, ModelUtil, FontUtil, and WinRegistry's
 * save and read of the last viewed folders. The folder test first deletes the file named by an
 * environment variable, so it starts with nothing saved.
 */
package talvilin.ai.translator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Font;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class TranslatorUtilTest {

	@Test
	void formatSnippetOrGiveItBack() throws Exception {
		// Valid code comes back with each statement on its own line, indented four spaces after a
		// leading line break; code that does not parse is given back unchanged.
		assertEquals("\n    int x = 1;\n    String s = \"a\" + x;", JavaFormatter.formatSnippet("int x=1;String s=\"a\"+x;"));
		assertEquals("int x = ;", JavaFormatter.formatSnippet("int x = ;"));
	}

	@Test
	void modelsAreSplitOnCommas() {
		// The parts are not trimmed, so the space after the comma stays on the second name.
		assertEquals(List.of("gemini", " claude"), ModelUtil.getModels("gemini, claude"));
	}

	@Test
	void calibriIsLoadedFromTheBundledFile() throws Exception {
		Font calibri = FontUtil.loadFont(new Frame() {}, "Calibri", 20);
		assertEquals(Font.createFont(Font.TRUETYPE_FONT, getClass().getResourceAsStream("/calibril.ttf")).getFontName(), calibri.getFontName());
		assertEquals(20, calibri.getSize());
		// Any other name is created as a normal font of that family.
		assertEquals("Dialog", FontUtil.loadFont(new Frame(), "Dialog", 14).getFamily());
	}

	@Test
	void lastViewedFoldersAreWrittenAndReadBack() throws Exception {
		// With the file gone, nothing is saved yet, so the read returns null.
		Files.deleteIfExists(Path.of(System.getenv("REG_STANDIN_FILE")));
		assertNull(WinRegistry.readLastViewedProjectFolder());

		String workspace = new File("target", "work space").getAbsolutePath();
		// With false the parent folder of the file is stored, and with true the path itself; the
		// spaces in both paths must survive the round trip.
		WinRegistry.writeLastViewedWorkspaceFolder(workspace + File.separator + "notes.txt", false);
		WinRegistry.writeLastViewedProjectFolder(workspace + File.separator + "project one", true);
		assertEquals(workspace, WinRegistry.readLastViewedWorkspaceFolder());
		assertEquals(workspace + File.separator + "project one", WinRegistry.readLastViewedProjectFolder());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			WinRegistry.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// main prints the saved workspace folder after "value - ".
		assertEquals("value - " + workspace, printed.toString().trim());
	}
}
