package talvilin.api.dataaccess.connection;

import talvilin.api.constants.DatabaseType;

public class DatabaseConnection {
	private static String driverClass;

	public static void setDriverClass(String driverClass) {
		DatabaseConnection.driverClass = driverClass;
	}

	//Type of the current connection, resolved from its JDBC driver class
	public static DatabaseType getDatabaseType() {
		return DatabaseType.resolveEnumFromString(driverClass);
	}
}
