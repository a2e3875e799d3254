/*
 * Holds the application's current version string as one constant.
 */
package talvilin.ai.translator.version;

public class Version {
	public static final String currentVersion = "v3.2.2";	
}
