/*
 * Creates AWT fonts at a given size, loading Calibri from a bundled TrueType resource and building
 * any other name as a plain system font; returns null if loading fails.
 */
package talvilin.ai.translator.util;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;

public class FontUtil {
	//Load Font
	public static Font loadFont(Frame frame, String fontName, int fontSize) {
		Font font = null;
		try {
			if("Calibri".equalsIgnoreCase(fontName)) {
				// The resource path is absolute, so the file must sit at the classpath root.
				InputStream inputStream = frame.getClass().getResourceAsStream("/calibril.ttf");
				Font customFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
				inputStream.close();
				font = customFont.deriveFont(Font.PLAIN, fontSize);
			} else {
				font = new Font(fontName, Font.PLAIN, fontSize);
			}
		} catch (FontFormatException | IOException e) {
			e.printStackTrace();
		}
		return font;
	}
}
