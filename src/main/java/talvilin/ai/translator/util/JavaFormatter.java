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
			// The + 5 skips the five-character marker, and e stops one character before the
			// closing marker.
			int s = formattedSource.indexOf("/*;*/") + 5;
			int e = formattedSource.indexOf("/*;*/", s) - 1;
			// If the markers are missing or out of order, this falls through and the input is
			// returned unchanged, the same as on a formatting error.
			if(s>0 && e>0 && e>s) {
				formattedSource = formattedSource.substring(s, e);
				return formattedSource;
			}
		} catch (Exception exception) {
			// if error then return SNIPPET
			return SNIPPET;
		}
		return SNIPPET;
	}
}
