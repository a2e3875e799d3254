package talvilin.api.dataaccess.base;

import java.util.HashMap;

import talvilin.api.dataaccess.base.descriptor.FieldDescriptor;
import talvilin.api.dataaccess.base.descriptor.FieldOperationDescriptor;
import talvilin.api.dataaccess.base.descriptor.test.TestingContainer;

/**
 * Keeps field values in a string-keyed map. The FieldDescriptor overloads choose which key is
 * used.
 */
public abstract class BaseAttributes extends TestingContainer implements Attributable {

	private static final long serialVersionUID = -2244145162020177260L;

	protected HashMap<String, Object> attributes = new HashMap<>();	// Stores Database Value

	@Override
	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	/**
	 * Retrieve value from hashmap by passing FieldDescriptor. Key to attribute is available in FieldDescriptor;
	 * falls back to the table-qualified or plain db field name.
	 * 
	 * @param fd field descriptor
	 * @return attribute value
	 */
	public Object get(FieldDescriptor fd) {
		Object value;
		if (fd instanceof FieldOperationDescriptor) {
			// Operation descriptors are looked up only by alias, without the fallback keys.
			value = getAttribute(((FieldOperationDescriptor) fd).getAlias());
		} else {// default behavior (no alias)
			value = getAttribute(fd.getKey());
			if (value == null) {
				// fall back to "<table>_<field>", or the plain db field name when no table is set
				if (fd.getTableDescriptor() != null) {
					// For example, table "orders" and field "id" give the key "orders_id".
					value = getAttribute(fd.getTableDescriptor().getTableName() + "_" + fd.getDbFieldName());
				} else {
					value = getAttribute(fd.getDbFieldName());
				}
			}
		}
		return value;
	}
	
	/**
	 * Set value in hashmap by passing FieldDescriptor. Key to attribute is available in FieldDescriptor and value is set in hashmap.
	 * 
	 * @param fd field descriptor
	 * @param value value to set
	 */
	public void set(FieldDescriptor fd, Object value) {
		// Writes use only the alias or getKey(), never the fallback names that get() can read.
		if (fd instanceof FieldOperationDescriptor) {
			setAttribute(((FieldOperationDescriptor) fd).getAlias(), value);
		} else {
			setAttribute(fd.getKey(), value);
		}
	}

	public void set(String key, Object value) {
		setAttribute(key, value);
	}

	@Override
	public BaseAttributes setAttribute(String key, Object value) {
		attributes.put(key, value);
		return this;
	}

	@Override
	public HashMap<String, Object> getAttributes() {
		// Returns the live map, so changes made through it affect this object.
		return attributes;
	}

	@Override
	public BaseAttributes setAttributes(HashMap<String, Object> attributes) {
		// Replaces the map reference itself. Entries are not copied, so later changes to the
		// caller's map show here.
		this.attributes = attributes;
		return this;
	}
	
	//Database Service Attribute methods
	/**
	 * Currently makes no changes and returns this instance.
	 * 
	 * @param attributes attributes to add
	 * @return this instance
	 */
	public BaseAttributes addAttributes(HashMap<String, Object> attributes) {
		return this;
	}

}
