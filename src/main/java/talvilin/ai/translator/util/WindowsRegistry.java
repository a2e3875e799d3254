package talvilin.ai.translator.util;

/**
 * Writes and reads Windows registry values with the reg command. Its error stream is collected
 * into stdErr.
 */
public class WindowsRegistry {
	public enum REG_TYPE {
		REG_SZ
	}

	public static boolean setWindowsRegistryEntry(String key, String valueName, String value, REG_TYPE type, StringBuilder stdErr) throws Exception {
		return run(stdErr, "reg", "add", key, "/v", valueName, "/t", type.name(), "/d", value, "/f") != null;
	}

	/**
	 * Null when the value is not there.
	 */
	public static String getWindowsRegistryEntry(String key, String valueName, REG_TYPE type, StringBuilder stdErr) throws Exception {
		String output = run(stdErr, "reg", "query", key, "/v", valueName);
		if(output != null) {
			// A value line reads "    <name>    <type>    <value>"
			for(String line : output.split("\\R")) {
				String entry = line.trim();
				if(entry.startsWith(valueName)) {
					entry = entry.substring(valueName.length()).trim();
					if(entry.startsWith(type.name())) {
						return entry.substring(type.name().length()).trim();
					}
				}
			}
		}
		return null;
	}

	public static String getWindowsRegistryEntry(String key, String valueName, REG_TYPE type) throws Exception {
		return getWindowsRegistryEntry(key, valueName, type, new StringBuilder());
	}

	//Output of the command, or null when it fails
	private static String run(StringBuilder stdErr, String... command) throws Exception {
		Process process = new ProcessBuilder(command).start();
		String output = new String(process.getInputStream().readAllBytes());
		stdErr.append(new String(process.getErrorStream().readAllBytes()));
		return process.waitFor() == 0 ? output : null;
	}
}
