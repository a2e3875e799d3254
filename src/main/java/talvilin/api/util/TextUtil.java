package talvilin.api.util;

public class TextUtil {
	/**
	 * True for null, empty or blank text.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.isBlank();
	}
}
