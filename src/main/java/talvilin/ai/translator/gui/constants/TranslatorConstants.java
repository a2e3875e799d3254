/*
 * Holds shared string constants: a service base address, a resource directory path joined with the
 * platform File.separator, and application and product names.
 */
package talvilin.ai.translator.gui.constants;

import java.io.File;

public class TranslatorConstants {
	public static final String HTTP = "http://translator.example:8080";
	public static final String RESOURCE_PATH = File.separator+"src"+File.separator+"talvilin"+File.separator+"ai"+File.separator+"translator"+File.separator+"gui"+File.separator+"resources";
	public static final String APPLICATION = "talviLin";
	public static final String PRODUCT = "Translator";
}
