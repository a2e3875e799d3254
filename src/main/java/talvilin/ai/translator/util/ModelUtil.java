/*
 * Turns a comma-separated string such as "a,b" into the list [a, b].
 */
package talvilin.ai.translator.util;

import java.util.Arrays;
import java.util.List;

public class ModelUtil {
	
	//Split comma-separated model names
	public static List<String> getModels(String models) {
		return Arrays.asList(models.split(","));
	}
}
