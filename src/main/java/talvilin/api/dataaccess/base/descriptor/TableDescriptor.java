/*
 * Holds a table name set at construction, with a getter and no setter.
 */
package talvilin.api.dataaccess.base.descriptor;

public class TableDescriptor {
	private String tableName;

	public TableDescriptor(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}
}
