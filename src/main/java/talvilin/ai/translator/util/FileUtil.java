package talvilin.ai.translator.util;

import java.io.File;

public class FileUtil {
	//Folder that holds the file
	public static String getFolder(String fileName) {
		return new File(fileName).getParent();
	}
}
