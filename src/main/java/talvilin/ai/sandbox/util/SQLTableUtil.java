/*
 * Helpers for SQL table handling: they wrap each table name in an SQLTable and look up a table's
 * alias in a name-to-alias map. They also pick out a table's columns by matching the text before
 * the first dot of each column name against the table name or its alias.
 */
package talvilin.ai.sandbox.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import talvilin.ai.sandbox.attributes.SQLColumn;
import talvilin.ai.sandbox.attributes.SQLTable;

public class SQLTableUtil {
	public static List<SQLTable> addTables(final Set<String> tableNames) {
		List<SQLTable> tables = new ArrayList<SQLTable>();
		for (final String tableName : tableNames) {
			tables.add(new SQLTable(tableName));
		}
		return tables;
	}

	public static String getTableAlias(String tableName, final Map<String, String> tableAliases) {
		return tableAliases.get(tableName);
	}

	public static List<SQLColumn> getColumns(String tableName,String tableAlias, List<SQLColumn> columns) {
		String columnTableName = "";
		//parent table 
		if (tableName.equals(tableAlias)) {
			// When the name equals the alias, the table is treated as the parent and both become
			// empty, so only columns with no dot prefix match: "id" is kept but "o.id" is not.
			tableName = "";
			tableAlias = "";
		}
		List<SQLColumn> tableColumns = new ArrayList<SQLColumn>();
		for (final SQLColumn column : columns) {
			columnTableName = getColumnTableName(column);
			if (tableName.equalsIgnoreCase(columnTableName) || tableAlias.equalsIgnoreCase(columnTableName)) {
				tableColumns.add(column);
			}
		}
		return tableColumns;
	}

	private static String getColumnTableName(final SQLColumn column) {
		if (column == null) {
			return null;
		}
		String tableName = "";
		final String columnName = column.getColumnName();
		if (columnName != null && columnName.contains(".")) {
			// Only the part before the first dot counts, so "o.id" yields "o"; a name with no dot
			// yields an empty string.
			tableName = columnName.split("\\.")[0];
		}
		return tableName;
	}
}
