package talvilin.ai.sandbox.util;

import java.net.URLDecoder;
import java.net.URLEncoder;

import talvilin.ai.sandbox.model.UserSettingsModel;

import org.apache.commons.text.StringEscapeUtils;

public class JSONify {
    /**
     * Builds the JSON body and URL-encodes it whole. The company, username, password and sql
     * values are escaped and encoded once more, so they arrive double-encoded, as
     * UserSettingsModel decodes them. The sql's '+' and '%' become markers first, which
     * restorePlusAndPercentage reverses. The client field is always a single space.
     */
    public static String getSuggestion(UserSettingsModel userSettings, String sql) throws Exception {
        return encode(new StringBuilder()
                .append("{\"company\":\"").append(encode(escape(userSettings.company)))
                .append("\",\"username\":\"").append(encode(escape(userSettings.username)))
                .append("\",\"password\":\"").append(encode(escape(userSettings.password)))
                .append("\",\"sql\":\"").append(encode(escape(removePlusAndPercentage(sql))))
                .append("\",\"client\":\"").append(" ")
                .append("\",\"database\":\"").append(userSettings.database)
                .append("\"}")
                .toString());
    }

    public static String getUser(UserSettingsModel userSettings) throws Exception {
        return encode(new StringBuilder()
                .append("{\"company\":\"").append(escape(userSettings.company))
                .append("\",\"username\":\"").append(escape(userSettings.username))
                .append("\",\"password\":\"").append(escape(userSettings.password))
                .append("\"}")
                .toString());
    }

    public static String escape(final String input) {
        return StringEscapeUtils.escapeJson(input);
    }

    /**
     * Only \" is unescaped; other JSON escapes stay as they are.
     */
    public static String declutter(String input) throws Exception {
        input = input.replace("\\\"", "\"");
        return input;
    }
    
    // Function to remove surrounding quotes
    public static String removeSurroundingQuotes(String input) {
        // Both ends must be quotes, so a lone "\"" or an unmatched quote comes back unchanged.
        if (input != null && input.length() >= 2 && input.charAt(0) == '"' && input.charAt(input.length() - 1) == '"') {
            return input.substring(1, input.length() - 1);
        }
        return input;
    }
    
    // Function to replace slashes with dashes
    public static String replaceSlashes(String input) {
        return input.replace("/", "-");
    }
    
    // Function to replace "\n" with newline and "\t" with tab
    public static String handleNewlinesAndTabs(String input) {
        // Replaces the two-character sequences backslash-n and backslash-t, not real control
        // characters.
        return input.replace("\\n", "\n").replace("\\t", "\t");
    }
    
    /**
	 * Encode String to URL encoding
	 */
	public static String encode(String text) throws Exception {
		return URLEncoder.encode(text, "UTF-8");
	}
	
	/**
	 * Decode String from URL encoding
	 */
	public static String decode(String text) throws Exception {
		return URLDecoder.decode(text, "UTF-8");
	}
	
	/**
	 * Example: "a+b%" becomes "a<plus>b<percentage>". A null input throws inside the try; the
	 * trace is printed and null is returned.
	 */
	public static String removePlusAndPercentage(String input) {
		try {
			StringBuffer tempBuffer = new StringBuffer();
			char character;

			int inputLength = input.length();
			for (int incrementor = 0; incrementor < inputLength; incrementor++) {
				character = input.charAt(incrementor);
				if (character == '%') {
					tempBuffer.append("<percentage>");
				}else if (character == '+') {
					tempBuffer.append("<plus>");
				} else {
					tempBuffer.append(character);
				}
			}
			input = tempBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}

	public static String restorePlusAndPercentage(String input) {
		try {
			input = URLDecoder.decode(input, "utf-8");
			// Decoding happens before the markers are restored, so a restored '%' is never decoded
			// again. The markers hold no regex metacharacters, so replaceAll matches them
			// literally.
			input = input.replaceAll("<percentage>", "%");
			input = input.replaceAll("<plus>", "+");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}
}
