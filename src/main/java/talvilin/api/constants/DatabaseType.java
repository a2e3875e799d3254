/*
 * Lists the supported databases with their JDBC driver class names, maps a configured driver class
 * back to its database, and answers which database the current connection uses. The is-methods
 * compare against the type reported by DatabaseConnection, so their answers depend on what that
 * connection holds when they are called. Identity queries for reading back an inserted key are
 * kept per database as constants.
 */
package talvilin.api.constants;

import talvilin.api.dataaccess.connection.DatabaseConnection;
import talvilin.api.util.TextUtil;

public enum DatabaseType {
	INFORMIX ("INFORMIX", "com.informix.jdbc.IfxDriver")
	, MYSQL ("MYSQL", "com.mysql.cj.jdbc.Driver")
	, ORACLE ("ORACLE", "oracle.jdbc.driver.OracleDriver")
	, POSTGRES ("POSTGRES", "org.postgresql.Driver")
	, SQLITE ("SQLITE", "org.sqlite.JDBC")
	, SQL_SERVER ("SQL_SERVER", "com.microsoft.sqlserver.jdbc.SQLServerDriver")
	;
	
	/**
	 * Queries returning the key generated by the latest insert, one per database.
	 */
	public static final String ORACLE_IDENTITIY = "select first 1 dbinfo('sqlca.sqlerrd1') from systables where tabid=1"; //TODO
	public static final String INFORMIX_IDENTITIY = "select first 1 dbinfo('sqlca.sqlerrd1') from systables where tabid=1";
	public static final String MYSQL_IDENTITIY = "select last_insert_id()";
	public static final String POSTGRES_IDENTITIY = " <POSTGRES DOES NOT HAVE AN IDENTITY QUERY> ";
	public static final String SQL_SERVER_IDENTITIY = "select scope_identity()";
	public static final String SQLITE_IDENTITIY = "select last_insert_rowid()";
	
	public String databaseName;
	public String driverClass;
	
	DatabaseType(String databaseName, String driverClass) {
		this.databaseName = databaseName;
		this.driverClass = driverClass;
	}

	//Resolve Enum from driver class string
	public static DatabaseType resolveEnumFromString(String driverClass) {
		// Matching ignores case, so "org.postgresql.driver" resolves to POSTGRES.
		if(!TextUtil.isEmpty(driverClass)) {
			for (DatabaseType type : values()) {
				if (driverClass.equalsIgnoreCase(type.driverClass)) {
					return type;
				}
			}
		}
		// Input that is empty or matches no driver class falls back to INFORMIX.
		return DatabaseType.INFORMIX; //TODO: Default DatabaseType
	}
	
	//Database Check Methods
	public static boolean isORACLE() {
		return ORACLE.equals(DatabaseConnection.getDatabaseType());
	}
	public static boolean isINFORMIX() {
		return INFORMIX.equals(DatabaseConnection.getDatabaseType());
	}
	
	public static boolean isMYSQL() {
		return MYSQL.equals(DatabaseConnection.getDatabaseType());
	}
	
	public static boolean isPOSTGRES() {
		return POSTGRES.equals(DatabaseConnection.getDatabaseType());
	}
	
	public static boolean isSQL_SERVER() {
		return SQL_SERVER.equals(DatabaseConnection.getDatabaseType());
	}
	
	public static boolean isSQLITE() {
		return SQLITE.equals(DatabaseConnection.getDatabaseType());
	}
	
	/**
	 * Checks the passed type rather than the connection's; a null argument gives false.
	 */
	public static boolean isSQLITE(DatabaseType databaseType) {
		return SQLITE.equals(databaseType);
	}

}
