/*
 * A field descriptor that also carries an alias, set once in the constructor and exposed only
 * through a getter.
 */
package talvilin.api.dataaccess.base.descriptor;

public class FieldOperationDescriptor extends FieldDescriptor {
	private String alias;

	public FieldOperationDescriptor(String key, String dbFieldName, TableDescriptor tableDescriptor, String alias) {
		super(key, dbFieldName, tableDescriptor);
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}
}
