/*
 * Holds the parsed attributes of one raw SQL statement in a mutable object that callers fill
 * through setters, with no validation beyond isValid and setError. Derived checks such as
 * hasCount, hasDistinct, hasTableAliases, hasSimpleJoins and hasColumnSubSelect are recomputed on
 * each call by scanning the current columns, tables or joins, so they follow any later changes to
 * those lists. The boolean flags and the simpleWhereAlreadyAdded map let a caller record what it
 * has already handled while walking a statement. isValid is the static gate that decides whether
 * the collected attributes are usable.
 */
package talvilin.ai.sandbox.attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import talvilin.ai.sandbox.descriptor.JoinDescriptor;
import talvilin.ai.sandbox.descriptor.OrderByDescriptor;
import talvilin.ai.sandbox.descriptor.SubSelectDescriptor;
import talvilin.ai.sandbox.descriptor.UnionDescriptor;
import talvilin.api.dataaccess.base.enumeration.Operation;
import talvilin.api.util.TextUtil;

import net.sf.jsqlparser.expression.Expression;

/**
 * Holds all the attributes of a raw SQL.
 */
public class RawSqlAttributes {
	private String mainTableName;
	private String databaseType;
	private List<SQLTable> allTables;
	private List<SQLColumn> columns;
	private List<Expression> conditions;
	private Operation operation;
	/**
	 * Starts as an empty string, so getError returns non-null text until setError stores a
	 * message.
	 */
	private String error = "";
	/**
	 * Not read directly: hasTableAliases() overwrites this value on every call before returning
	 * it.
	 */
	private boolean hasTableAliases = false;
	/**
	 * Explicit flags set by setHasDistinct and setHasUnique; the matching getters return true if
	 * either the flag or any column reports the keyword.
	 */
	private boolean hasDistinct = false;
	private boolean hasUnique = false;
	private boolean hasLimit = false;
	private boolean hasOffset = false;
	private boolean hasFetch = false; 
	private boolean hasGroupBy = false; 
	private boolean hasSubstring = false; 
	/**
	 * These lists stay null until set; subSelects and unionDescriptors are created on first add,
	 * but groupByColumns is not.
	 */
	private List<JoinDescriptor> joins = null;
	private List<String> groupByColumns = null;
	private List<SubSelectDescriptor> subSelects = null;
	private List<UnionDescriptor> unionDescriptors = null;
	private boolean hasHaving = false;
	private Expression havingExpresion = null;
	private boolean hasWhereSelect = false;
	/**
	 * Used as a set of comparator strings: each key maps to itself, so adding the same comparator
	 * twice leaves one entry.
	 */
	private HashMap<String, String> simpleWhereAlreadyAdded = new HashMap<String, String>();
	private boolean compoundWhereAlreadyAdded = false;
	private boolean nestedWhereAlreadyAdded = false;
	private boolean complex = false;
	private List<OrderByDescriptor> orderBy = null;

	
	public Operation getOperation() {
		return operation;
	}
	/**
	 * Returns this so it can be chained with setDatabaseType, which also returns this.
	 */
	public RawSqlAttributes setOperation(Operation operation) {
		this.operation = operation;
		return this;
	}
	
	public String getMainTableName() {
		return mainTableName;
	}
	public void setMainTableName(String mainTableName) {
		this.mainTableName = mainTableName;
	}
	public List<SQLTable> getAllTables() {
		return allTables;
	}
	public void setAllTables(List<SQLTable> allTables) {
		this.allTables = allTables;
	}
	public List<SQLColumn> getColumns() {
		return columns;
	}
	public void setColumns(List<SQLColumn> columns) {
		this.columns = columns;
	}
	public List<Expression> getConditions() {
		return conditions;
	}
	public void setConditions(List<Expression> conditions) {
		this.conditions = conditions;
	}
	
	/**
	 * Recomputes on each call from allTables, so the result reflects the current list; a null or
	 * empty list gives false.
	 */
	public boolean hasTableAliases() {
		this.hasTableAliases = false;
		if(allTables != null && allTables.size()>0){
			Iterator<SQLTable> iterator = allTables.iterator();
			while(iterator.hasNext()){
				SQLTable table = iterator.next();
				// A table counts as aliased when its name and alias differ, e.g. name "account"
				// with alias "a" gives true, while alias "account" does not.
				if(!table.getTableName().equals(table.getTableAlias())){
					this.hasTableAliases = true;
					break;
				}
			}
		}
		return this.hasTableAliases;
	}
	
	/**
	 * True as soon as any column reports a COUNT of either kind; the scan stops at the first
	 * match, and null or empty columns give false.
	 */
	public boolean hasCount(){
		boolean hasCount = false;
		if(this.columns != null && this.columns.size()>0){
			Iterator<SQLColumn> iterator = this.columns.iterator();
			while(iterator.hasNext()){
				SQLColumn sqlColumn = iterator.next();
				if(sqlColumn.hasCount()){
					hasCount = true;
					break;
				}
			}
		}
		return hasCount;
	}
	
	public boolean hasCountAll(){
		boolean hasCountAll = false;
		if(this.columns != null && this.columns.size()>0){
			Iterator<SQLColumn> iterator = this.columns.iterator();
			while(iterator.hasNext()){
				SQLColumn sqlColumn = iterator.next();
				if(sqlColumn.hasCountAll()){
					hasCountAll = true;
					break;
				}
			}
		}
		return hasCountAll;
	}
	
	public boolean hasCountSpecificField(){
		boolean hasCountSpecificField = false;
		if(this.columns != null && this.columns.size()>0){
			Iterator<SQLColumn> iterator = this.columns.iterator();
			while(iterator.hasNext()){
				SQLColumn sqlColumn = iterator.next();
				if(sqlColumn.hasCountSpecificField()){
					hasCountSpecificField = true;
					break;
				}
			}
		}
		return hasCountSpecificField;
	}
	
	public boolean hasDistinct() {
		// An explicit true short-circuits the column scan; an explicit false does not stop a
		// column from still making the result true.
		if(this.hasDistinct)
			return this.hasDistinct;
		boolean hasDistinct = false;
		if(this.columns != null && this.columns.size()>0){
			Iterator<SQLColumn> iterator = this.columns.iterator();
			while(iterator.hasNext()){
				SQLColumn sqlColumn = iterator.next();
				if(sqlColumn.hasDistinct()){
					hasDistinct = true;
					break;
				}
			}
		}
		return hasDistinct;
	}
	
	public boolean hasUnique() {
		// Same rule as hasDistinct: an explicit true wins, otherwise any column with UNIQUE makes
		// the result true.
		if(this.hasUnique)
			return this.hasUnique;
		boolean hasUnique = false;
		if(this.columns != null && this.columns.size()>0){
			Iterator<SQLColumn> iterator = this.columns.iterator();
			while(iterator.hasNext()){
				SQLColumn sqlColumn = iterator.next();
				if(sqlColumn.hasUnique()){
					hasUnique = true;
					break;
				}
			}
		}
		return hasUnique;
	}
	public void setHasDistinct(boolean hasDistinct) {
		this.hasDistinct = hasDistinct;
	}
	public void setHasUnique(boolean hasUnique) {
		this.hasUnique = hasUnique;
	}
	
	public boolean hasGroupBy() {
		return this.hasGroupBy;
	}
	public void setHasGroupBy(boolean hasGroupBy) {
		this.hasGroupBy = hasGroupBy;
	}
	
	
	public boolean hasSubstring(){
		return this.hasSubstring;
	}
	public void setHasSubstring(boolean hasSubstring){
		this.hasSubstring = hasSubstring;
	}

	public boolean hasHaving() {
		return hasHaving;
	}
	public void setHasHaving(boolean hasHaving) {
		this.hasHaving = hasHaving;
	}
	
	public List<String> getGroupByColumns() {
		return groupByColumns;
	}
	public void setGroupByColumns(List<String> groupByColumns) {
		this.groupByColumns = groupByColumns;
	}
	/**
	 * Requires setGroupByColumns to have been called with a modifiable list first, since
	 * groupByColumns starts null and is not created here.
	 */
	public void addGroupByColumn(String groupByColumn) {
		this.groupByColumns.add(groupByColumn);
	}

	public Expression getHavingExpresion() {
		return havingExpresion;
	}
	public void setHavingExpresion(Expression havingExpresion) {
		this.havingExpresion = havingExpresion;
	}

	/**
	 * Returns 0 rather than failing when columns were never set.
	 */
	public int numberOfFields() {
		return this.columns!=null? this.columns.size(): 0;
	}
	
	/**
	 * A null argument or a null or unlisted operation gives false. A SELECT is valid only with a
	 * non-empty main table name, while every listed non-SELECT operation is valid regardless of
	 * the table name.
	 */
	public static boolean isValid(RawSqlAttributes parsedSqlAttributes){
		boolean isValid = false;
		if(parsedSqlAttributes != null){
			if(parsedSqlAttributes.getOperation()==Operation.SELECT){
				// For example, a SELECT whose mainTableName was never set fails here, while an
				// UPDATE with the same state passes below.
				isValid = !TextUtil.isEmpty(parsedSqlAttributes.getMainTableName());
			}else if(parsedSqlAttributes.getOperation()==Operation.INSERT ||
					 parsedSqlAttributes.getOperation()==Operation.UPDATE ||
					 parsedSqlAttributes.getOperation()==Operation.DELETE ||
					 parsedSqlAttributes.getOperation()==Operation.TRUNCATE ||
					 parsedSqlAttributes.getOperation()==Operation.STORED_PROCEDURE ||
					 parsedSqlAttributes.getOperation()==Operation.UNION){
				// Non-SELECT operations are valid without a main table name
				isValid = true;
			}
		}
		return isValid;
	}
	
	public boolean hasSimpleWhereAlreadyAdded(String conditionComparator){
		// Lets a caller skip a simple WHERE comparator it has already recorded through
		// setSimpleWhereAlreadyAdded.
		return this.simpleWhereAlreadyAdded.containsKey(conditionComparator);
	}
	public void setSimpleWhereAlreadyAdded(String conditionComparator){
		this.simpleWhereAlreadyAdded.put(conditionComparator, conditionComparator);
	}
	
	public boolean hasCompoundWhereAlreadyAdded() {
		return compoundWhereAlreadyAdded;
	}
	public void setCompoundWhereAlreadyAdded(boolean compoundWhereAlreadyAdded) {
		this.compoundWhereAlreadyAdded = compoundWhereAlreadyAdded;
	}
	
	public boolean hasNestedWhereAlreadyAdded() {
		return nestedWhereAlreadyAdded;
	}
	public void setNestedWhereAlreadyAdded(boolean nestedWhereAlreadyAdded) {
		this.nestedWhereAlreadyAdded = nestedWhereAlreadyAdded;
	}

	public boolean isHasLimit() {
		return hasLimit;
	}
	public void setHasLimit(boolean hasLimit) {
		this.hasLimit = hasLimit;
	}

	public boolean isHasOffset() {
		return hasOffset;
	}
	public void setHasOffset(boolean hasOffset) {
		this.hasOffset = hasOffset;
	}
	
	public boolean isHasFetch() {
		return hasFetch;
	}
	public void setHasFetch(boolean hasFetch) {
		this.hasFetch = hasFetch;
	}
	
	public List<OrderByDescriptor> getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(List<OrderByDescriptor> orderBy) {
		this.orderBy = orderBy;
	}
	
	public String getDatabaseType() {
		return databaseType;
	}
	public RawSqlAttributes setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
		return this;
	}

	public List<JoinDescriptor> getJoins() {
		return joins;
	}
	public void setJoins(List<JoinDescriptor> joins) {
		this.joins = joins;
	}

	public List<SubSelectDescriptor> getSubSelects() {
		return subSelects;
	}
	public void setSubSelects(List<SubSelectDescriptor> subSelects) {
		this.subSelects = subSelects;
	}
	/**
	 * Creates the list on first use, so it works whether or not setSubSelects was called.
	 */
	public void addSubSelect(SubSelectDescriptor subSelectDescriptor) {
		if(this.subSelects == null){
			this.subSelects = new ArrayList<SubSelectDescriptor>();
		}
		this.subSelects.add(subSelectDescriptor);
	}
	/**
	 * Only looks at query-level sub-selects added here; sub-selects inside columns are reported by
	 * hasColumnSubSelect instead.
	 */
	public boolean hasSubSelect() {
		if(this.subSelects != null && this.subSelects.size()!=0)
			return true;
		else
			return false;
	}
	
	public List<UnionDescriptor> getUnionDescriptors() {
		return unionDescriptors;
	}
	public void setUnionDescriptors(List<UnionDescriptor> unionDescriptors) {
		this.unionDescriptors = unionDescriptors;
	}
	public void addUnionDescriptor(UnionDescriptor unionDescriptor) {
		if(this.unionDescriptors == null){
			this.unionDescriptors = new ArrayList<UnionDescriptor>();
		}
		this.unionDescriptors.add(unionDescriptor);
	}
	public boolean hasUnion() {
		if(this.unionDescriptors != null && this.unionDescriptors.size()!=0)
			return true;
		else
			return false;
	}
	
	public boolean isComplex() {
		return complex;
	}
	public void setComplex(boolean complex) {
		this.complex = complex;
	}
	
	/**
	 * True if at least one join is simple, not only when all are; null or empty joins give false.
	 */
	public boolean hasSimpleJoins(){
		if(this.joins != null && this.joins.size()!=0){
			for(JoinDescriptor join : this.joins){
				//If any joins are simple then return true.
				if(join.isSimple()){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns at the first column reporting a sub-select, so later columns are not inspected.
	 */
	public boolean hasColumnSubSelect() {
		if(this.columns != null && this.columns.size()!=0){
			for(SQLColumn column : this.columns){
				//If any column has subSelect then return true.
				if(column.hasSubSelect()){
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean hasWhereSelect(){
		//Whether this query has where select or not?
		return this.hasWhereSelect;
	}
	public void setWhereSelect(boolean hasWhereSelect){
		this.hasWhereSelect = hasWhereSelect;
	}

	public String getError() {
		return this.error;
	}
	public void setError(String error) {
		// Text that TextUtil.isEmpty treats as empty is ignored, so an earlier message is never
		// cleared; a later non-empty message replaces it.
		if(!TextUtil.isEmpty(error)){
			this.error = error;
		}
	}
}
