/*
 * Records which database kinds apply as a list of enum values. Each set method appends one value,
 * and each is method tests whether that value is in the list. setDatabase turns a name into the
 * matching set call by comparing it, ignoring case, with the DatabaseType names. SQLAttributes
 * forwards its database methods here, and its isValid relies on hasAtLeastOneDatabaseSpecified.
 */
package talvilin.ai.sandbox.attributes;

import java.util.ArrayList;
import java.util.List;

import talvilin.api.constants.DatabaseType;

public class SQLDatabases {

	public enum DATABASE {
		ORACLE,MYSQL,POSTGRES,SQLSERVER,INFORMIX,SQLITE;
	}
	
	/**
	 * Public and appended to without any check, so the list can hold duplicates; size counts
	 * repeats, while the is methods are unaffected.
	 */
	public List<DATABASE> specifiedDatabases = new ArrayList<DATABASE>();
	
	/**
	 * A null name throws NullPointerException, and a name that matches nothing adds nothing. The
	 * test is split into two separate if chains, so a name is checked against the second group
	 * even after it has matched the first.
	 */
	public SQLDatabases setDatabase(String databaseName) {
		if(databaseName.equalsIgnoreCase(DatabaseType.ORACLE.databaseName)) {
			this.setOracle();
		} else if(databaseName.equalsIgnoreCase(DatabaseType.MYSQL.databaseName)) {
			this.setMySql();
		} else if(databaseName.equalsIgnoreCase(DatabaseType.POSTGRES.databaseName)) {
			this.setPostgres();
		}
		if(databaseName.equalsIgnoreCase(DatabaseType.INFORMIX.databaseName)) {
			this.setInformix();
		} else if(databaseName.equalsIgnoreCase(DatabaseType.SQL_SERVER.databaseName)) {
			this.setSqlServer();
		} else if(databaseName.equalsIgnoreCase(DatabaseType.SQLITE.databaseName)) {
			this.setSQLite();
		}
		return this;
	}
	
	/**
	 * True exactly when the list is non-empty, duplicates included.
	 */
	public boolean hasAtLeastOneDatabaseSpecified() {
		boolean isDatabasePresent = false;
		if(this.specifiedDatabases.size()>0) {
			isDatabasePresent = true;
		}
		return isDatabasePresent;
	}
	
	public boolean isOracle() {
		return this.specifiedDatabases.contains(DATABASE.ORACLE); 
	}
	
	public SQLDatabases setOracle() {
		this.specifiedDatabases.add(DATABASE.ORACLE); 
		return this;
	}
	
	public boolean isMySql() {
		return this.specifiedDatabases.contains(DATABASE.MYSQL); 
	}
	
	public SQLDatabases setMySql() {
		this.specifiedDatabases.add(DATABASE.MYSQL); 
		return this;
	}
	
	public boolean isPostgres() {
		return this.specifiedDatabases.contains(DATABASE.POSTGRES); 
	}
	
	public SQLDatabases setPostgres() {
		this.specifiedDatabases.add(DATABASE.POSTGRES); 
		return this;
	}
	
	public boolean isSqlServer() {
		return this.specifiedDatabases.contains(DATABASE.SQLSERVER); 
	}
	
	public SQLDatabases setSqlServer() {
		this.specifiedDatabases.add(DATABASE.SQLSERVER); 
		return this;
	}
	
	public boolean isInformix() {
		return this.specifiedDatabases.contains(DATABASE.INFORMIX); 
	}
	
	public SQLDatabases setInformix() {
		this.specifiedDatabases.add(DATABASE.INFORMIX); 
		return this;
	}

	public boolean isSQLite() {
		return this.specifiedDatabases.contains(DATABASE.SQLITE); 
	}
	
	public SQLDatabases setSQLite() {
		this.specifiedDatabases.add(DATABASE.SQLITE); 
		return this;
	}

	@Override
	public String toString() {
		// The output uses a fixed alphabetical order, whatever the insertion order was. For
		// example, setOracle() then setMySql() gives "MYSQL=Y ORACLE=Y ", with a trailing space,
		// and an empty list gives "".
		StringBuilder sb = new StringBuilder();
		if(this.isInformix()) {
			sb.append("INFORMIX=Y").append(" ");
		}
		if(this.isMySql()) {
			sb.append("MYSQL=Y").append(" ");
		}
		if(this.isOracle()) {
			sb.append("ORACLE=Y").append(" ");
		}
		if(this.isPostgres()) {
			sb.append("POSTGRES=Y").append(" ");
		}
		if(this.isSQLite()) {
			sb.append("SQLITE=Y").append(" ");
		}
		if(this.isSqlServer()) {
			sb.append("SQLSERVER=Y").append(" ");
		}
		return sb.toString();
	}

	
}
