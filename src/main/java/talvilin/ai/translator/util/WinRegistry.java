/*
 * Remembers the last workspace and project folders across runs by storing them as string values
 * under one fixed current-user registry key. Each writer takes either a folder or a file path,
 * reducing a file to its folder first, and each reader returns the stored path. Errors are printed
 * to standard output, not thrown, and readers then return null. The main method prints the stored
 * workspace value as a quick check.
 */
package talvilin.ai.translator.util;

public class WinRegistry {
	//WRITE/READ Methods
	public static void writeLastViewedWorkspaceFolder(String workspaceFileName, boolean isFolder) {
		// Collects the registry call's error output so it can be included in the log message.
		StringBuilder stdErr = new StringBuilder();
		try {
			String path;
			if(isFolder) {
				path = workspaceFileName;
			} else {
				// A file path is reduced to its containing folder, so the stored value is a
				// folder.
				path = FileUtil.getFolder(workspaceFileName);
			}
			boolean successful = WindowsRegistry.setWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedWorkspace", path, WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
			// A false result becomes an exception carrying the captured error text, which the
			// catch below prints.
			if(!successful) {
				throw new Exception(stdErr.toString());
			}
		} catch (Exception e) {
			System.out.println("Error writing registry entry - " + e.getMessage() +". " + stdErr.toString());
		}
	}
	
	public static String readLastViewedWorkspaceFolder() {
		StringBuilder stdErr = new StringBuilder();
		try {
			return WindowsRegistry.getWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedWorkspace", WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
		} catch (Exception e) {
			System.out.println("Error reading registry entry - " + e.getMessage() +". " + stdErr.toString());
		}
		// Reached only when the read throws.
		return null;
	}
	
	public static void writeLastViewedProjectFolder(String projectFileName, boolean isFolder) {
		StringBuilder stdErr = new StringBuilder();
		try {
			String path;
			if(isFolder) {
				path = projectFileName;
			} else {
				path = FileUtil.getFolder(projectFileName);
			}
			boolean successful = WindowsRegistry.setWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedProject", path, WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
			if(!successful) {
				throw new Exception(stdErr.toString());
			}
		} catch (Exception e) {
			System.out.println("Error writing registry entry - " + e.getMessage() +". " + stdErr.toString());
		}
	}
	
	public static String readLastViewedProjectFolder() {
		StringBuilder stdErr = new StringBuilder();
		try {
			return WindowsRegistry.getWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedProject", WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
		} catch (Exception e) {
			System.out.println("Error reading registry entry - " + e.getMessage() +". " + stdErr.toString());
		}
		return null;
	}
	
	public static void main(String[] args) {
		try {
			String last = WindowsRegistry.getWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedWorkspace", WindowsRegistry.REG_TYPE.REG_SZ);
			System.out.println("value - " + last);
		} catch(Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
}
