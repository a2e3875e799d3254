/*
 * Describes one table of a statement: its name, an alias and its columns. The three-argument
 * constructor gets the alias from SQLTableUtil.getTableAlias and then builds the column list with
 * SQLTableUtil.getColumns. The one-argument constructor leaves the alias null and the column list
 * empty.
 */
package talvilin.ai.sandbox.attributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talvilin.ai.sandbox.util.SQLTableUtil;
import talvilin.api.util.TextUtil;

public class SQLTable {

	private String tableAlias;
	
	private String tableName;
	
	private List<SQLColumn> columns = new ArrayList<SQLColumn>();
	
	public SQLTable(String tableName) {
		this.tableName = tableName;
	}
	
	public SQLTable(String tableName, List<SQLColumn> columns, Map<String, String> tableAliases) {
		
		// The alias must be resolved first, because the getColumns call below receives
		// this.tableAlias.
		this.tableAlias = SQLTableUtil.getTableAlias(tableName, tableAliases);
		
		this.tableName = tableName;
		
		this.columns = SQLTableUtil.getColumns(tableName, this.tableAlias, columns);
		
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public void setTableAlias(String tableAlias) {
		this.tableAlias = tableAlias;
	}

	public List<SQLColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<SQLColumn> columns) {
		this.columns = columns;
	}
	
	/**
	 * Joins the column names with ", ", adding the separator only when TextUtil.isEmpty says the
	 * builder already holds text; for columns a and b this gives "a, b". toString returns the same
	 * text, without the table name.
	 */
	public String getColumnNames() {
		StringBuilder sb = new StringBuilder();
		for(SQLColumn column : columns) {
			if( !TextUtil.isEmpty(sb.toString()) ) {
				sb.append(", ");
			}
			sb.append(column.getColumnName());
		}
		return sb.toString();
	}
	
	@Override
	public String toString() {
		return getColumnNames();
	}
}
