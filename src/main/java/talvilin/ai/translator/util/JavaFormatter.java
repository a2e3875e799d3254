package talvilin.ai.translator.util;

import com.google.googlejavaformat.java.Formatter;
import com.google.googlejavaformat.java.FormatterException;

public class JavaFormatter {
	// Wraps the snippet in a dummy class/method between /*;*/ markers, formats it,
	// and extracts the formatted part between the markers.
	public static String formatSnippet(final String SNIPPET) throws FormatterException {
		try {
			final String CUNIT = "class code { public method() { /*;*/";
			String formattedSource = new Formatter().formatSource(CUNIT.concat(SNIPPET).concat("/*;*/}}"));		
			// The + 5 skips the five-character marker, and end stops one character before the
			// closing marker.
			int start = formattedSource.indexOf("/*;*/") + 5;
			int end = formattedSource.indexOf("/*;*/", start) - 1;
			// If the markers are missing or out of order, this falls through and the input is
			// returned unchanged, the same as on a formatting error.
			if(start>0 && end>0 && end>start) {
				return formattedSource.substring(start, end);
			}
		} catch (Exception exception) {
			// if error then return SNIPPET
			return SNIPPET;
		}
		return SNIPPET;
	}
}
