package talvilin.ai.translator.util;

import java.io.File;

import talvilin.ai.translator.gui.constants.TranslatorConstants;

public class DirectoryUtil {
	//Folder of the images when the classpath lacks them
	public static String getResourcePath() {
		return System.getProperty("user.dir") + TranslatorConstants.RESOURCE_PATH + File.separator;
	}
}
