package talvilin.ai.sandbox.util;

import java.awt.Toolkit;

public class ScreenResolutionUtil {
    /**
     * On Windows the given size is ignored and 8pt is scaled to the screen DPI. For example, 96
     * DPI gives round(8*96/72) = 11.
     */
    public static int convertFontSizeForWindows(int fontSize) {
        // Check if the OS is Windows
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            // Get the screen resolution (DPI)
            int screenRes = Toolkit.getDefaultToolkit().getScreenResolution();

            // Calculate the font size adjustment from a fixed 8 point base
            return (int) Math.round(8 * screenRes / 72.0);
        } else {
            // Return the original font size for non-Windows OS
            return fontSize;
        }
    }
}
