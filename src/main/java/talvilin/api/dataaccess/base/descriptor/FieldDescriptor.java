/*
 * Ties a key to a database column name and to the descriptor of the table it belongs to. All three
 * are set once in the constructor and have getters but no setters.
 */
package talvilin.api.dataaccess.base.descriptor;

public class FieldDescriptor {
	private String key;
	private String dbFieldName;
	private TableDescriptor tableDescriptor;

	public FieldDescriptor(String key, String dbFieldName, TableDescriptor tableDescriptor) {
		this.key = key;
		this.dbFieldName = dbFieldName;
		this.tableDescriptor = tableDescriptor;
	}

	public String getKey() {
		return key;
	}

	public String getDbFieldName() {
		return dbFieldName;
	}

	public TableDescriptor getTableDescriptor() {
		return tableDescriptor;
	}
}
