/*
 * Holds one column's name and value, an optional sub-select descriptor, and a
 * FieldOperationChecker built from the name and value, which answers the count, distinct, unique
 * and arithmetic questions. hasExpression combines the four arithmetic checks into one answer.
 */
package talvilin.ai.sandbox.attributes;

import talvilin.ai.sandbox.descriptor.SubSelectDescriptor;

public class SQLColumn {
	private String columnName;
	private FieldOperationChecker fieldOperations;
	private SubSelectDescriptor subSelect;
	private String columnValue;
	public SQLColumn(String columnName,String columnValue) {
		this.setColumnName(columnName);
		this.setColumnValue(columnValue);
		// The checker is built only here. setColumnName and setColumnValue do not rebuild it, so
		// after either setter the has methods still reflect the constructor's arguments.
		this.fieldOperations = new FieldOperationChecker(columnName,columnValue);
	}
	
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public boolean hasCount() {
		return this.fieldOperations.hasCount();
	}
	
	public boolean hasCountAll(){
		return this.fieldOperations.hasCountAll();
	}

	public boolean hasCountSpecificField(){
		return this.fieldOperations.hasCountSpecificField();
	}

	public boolean hasDistinct() {
		return this.fieldOperations.hasDistinct();
	}
	
	public boolean hasUnique() {
		return this.fieldOperations.hasUnique();
	}
	
	public SubSelectDescriptor getSubSelect() {
		return subSelect;
	}
	
	public boolean hasMultiplication() {
		return this.fieldOperations.hasMultiplication();
	}
	
	public boolean hasAddition() {
		return this.fieldOperations.hasAddition();
	}
	
	public boolean hasSubtraction() {
		return this.fieldOperations.hasSubtraction();
	}
	
	public boolean hasDivision() {
		return this.fieldOperations.hasDivision();
	}
	
	public SQLColumn setSubSelect(SubSelectDescriptor subSelectDescriptor) {
		this.subSelect = subSelectDescriptor;
		return this;
	}
	/**
	 * Becomes true once setSubSelect is given a non-null descriptor; passing null makes it false
	 * again.
	 */
	public boolean hasSubSelect() {
		if(subSelect != null) {
			return true;
		}
		return false;
	}
	
	public String getColumnValue() {
		return columnValue;
	}
	
	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}
	
	/**
	 * True when any one of multiplication, addition, subtraction or division is reported by the
	 * checker.
	 */
	public boolean hasExpression() {
		boolean hasExpression = false;
		if(fieldOperations != null && (fieldOperations.hasMultiplication() || fieldOperations.hasAddition() || fieldOperations.hasSubtraction() || fieldOperations.hasDivision())) {
			hasExpression = true;
		}
		return hasExpression;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("columnName: ").append(columnName);
		sb.append("columnValue: ").append(columnValue);
		// fieldOperations is assigned only in the constructor, so it is non-null here. The
		// labelled parts are joined with no separator between them.
		sb.append("FieldOperationChecker: ").append(fieldOperations.toString());
		sb.append("SubSelectDescriptor: ").append(subSelect);
		return sb.toString();
	}
}
