/*
 * Holds the settings that describe one tagged SQL case: a tag name, sort order, limit size,
 * exclude value, an include-tables flag, optional table names and three flag holders for
 * databases, operations and keywords. Almost every setter forwards to one of those holders and
 * returns this so that calls can be chained, and the matching is/has method reads the same holder
 * back. isValid accepts an instance only when at least one database and at least one operation
 * have been set. toString reports the boolean fields that are true and lists the table names.
 */
package talvilin.ai.sandbox.attributes;

import java.lang.reflect.Field;

public class SQLAttributes {
	
	/* Tag name */
	public String tagname = "";
	
	/* Common sort order on sql result sets */
	public int sortOrder = 0;
	
	/* Limit the sql result sets */
	public int limitSize = 0;
	
	/* Values to exclude */
	public String exclude = "";
	
	/* Database(s) supported specified */
	public SQLDatabases sqlDatabases = new SQLDatabases();
	
	/* Operations(s) supported specified */
	public SQLOperations sqlOperations = new SQLOperations();
	
	/* SQL Keyword(s) supported specified */
	public SQLKeywords sqlKeywords = new SQLKeywords();

	/**
	 * Leaves the defaults: empty tagname and exclude, sortOrder and limitSize 0, includeTables
	 * true, no table names, and a new holder object for each of the three groups.
	 */
	public SQLAttributes() {
		
	}
	
	/**
	 * Copy constructor. The three flag holders and the table names are assigned by reference, so
	 * the copy and the source share them. A setter such as setOracle called on either one is seen
	 * by both.
	 */
	public SQLAttributes(SQLAttributes copySQLAttribute) {
		this.tagname = copySQLAttribute.tagname;
		// sortOrder, limitSize and includeTables are primitives and tagname and exclude are
		// immutable Strings, so a later setter on one of these fields changes only the object it
		// is called on, unlike the shared holders.
		this.sortOrder = copySQLAttribute.sortOrder;
		this.limitSize = copySQLAttribute.limitSize;
		this.exclude = copySQLAttribute.exclude;
		this.includeTables = copySQLAttribute.includeTables;
		this.tableNames = copySQLAttribute.tableNames;
		this.sqlDatabases = copySQLAttribute.sqlDatabases;
		this.sqlOperations = copySQLAttribute.sqlOperations;
		this.sqlKeywords = copySQLAttribute.sqlKeywords;
	}
	
	/**
	 * Only the tag name is set here; every other field keeps its default, and a null tagname is
	 * stored as it is.
	 */
	public SQLAttributes(String tagname) {
		this.tagname = tagname;
	}
	
	/**
	 * Defaults to true and changes only through setIncludeTables. It is the one boolean field
	 * declared in this class, so it is also the only flag that toString can list.
	 */
	private boolean includeTables = true;
	public boolean includeTables() {
		return includeTables;
	}
	
	/**
	 * Every setter returns this so a whole case reads as one chain, for example new
	 * SQLAttributes("t").setOracle().setSelect().setLimitSize(10).
	 */
	public SQLAttributes setTagname(String tagname) {
		this.tagname = tagname;
		return this;
	}
	
	public String getTagname() {
		return this.tagname;
	}
	
	public SQLAttributes setExclude(String exclude) {
		this.exclude = exclude;
		return this;
	}
	
	public String getExclude() {
		return this.exclude;
	}
	
	public SQLAttributes setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}
	
	public int getSortOrder() {
		return this.sortOrder;
	}
	
	public SQLAttributes setLimitSize(int limitSize) {
		this.limitSize = limitSize;
		return this;
	}
	
	public int getLimitSize() {
		return this.limitSize;
	}
	
	public SQLAttributes setIncludeTables(boolean includeTables) {
		this.includeTables = includeTables;
		return this;
	}
	
	private String[] tableNames;
	public String[] getTableNames() {
		// A null array, whether never set or set to null, comes back as an empty array, so callers
		// can loop over the result without a null check.
		return this.tableNames == null?new String[]{}:tableNames;
	}
	
	/**
	 * The array is kept by reference, so later changes to the caller's array show up in
	 * getTableNames and in toString.
	 */
	public SQLAttributes setTableNames(String[] tableNames) {
		this.tableNames = tableNames;
		return this;
	}
	
	/* Start: Database setter/getter */
	public SQLAttributes setOracle() {
		// Database setters append an enum value to the list in SQLDatabases. Calling one twice
		// adds a duplicate entry, but the matching is method only tests membership, so its answer
		// stays the same.
		this.sqlDatabases.setOracle();
		return this;
	}
	
	public boolean isOracle() {
		return this.sqlDatabases.isOracle();
	}
	
	public SQLAttributes setPostgres() {
		this.sqlDatabases.setPostgres();
		return this;
	}
	
	public boolean isPostgres() {
		return this.sqlDatabases.isPostgres();
	}
	
	public SQLAttributes setSqlServer() {
		this.sqlDatabases.setSqlServer();
		return this;
	}
	
	public boolean isSqlServer() {
		return this.sqlDatabases.isSqlServer();
	}
	
	public SQLAttributes setInformix() {
		this.sqlDatabases.setInformix();
		return this;
	}
	
	public boolean isInformix() {
		return this.sqlDatabases.isInformix();
	}
	
	public SQLAttributes setMySql() {
		this.sqlDatabases.setMySql();
		return this;
	}
	
	public boolean isMySql() {
		return this.sqlDatabases.isMySql();
	}
	
	public SQLAttributes setSQLite() {
		this.sqlDatabases.setSQLite();
		return this;
	}
	
	public boolean isSQLite() {
		return this.sqlDatabases.isSQLite();
	}
	/* End: Database setter/getter */
	
	/* Start: Operation setter/getter */
	public SQLAttributes setSelect() {
		// Operation setters forward to the SQLOperations holder. A copy made with the copy
		// constructor shares that holder, so it sees the change as well.
		this.sqlOperations.setSelect();
		return this;
	}
	
	public boolean isSelect() {
		return this.sqlOperations.isSelect();
	}
	
	public SQLAttributes setWhereSelect() {
		// The names differ here: setWhereSelect forwards to setHasWhereSelect, and hasWhereSelect
		// reads the same flag back.
		this.sqlOperations.setHasWhereSelect();
		return this;
	}
	
	public boolean hasWhereSelect() {
		return this.sqlOperations.hasWhereSelect();
	}
	
	public SQLAttributes setUpdate() {
		this.sqlOperations.setUpdate();
		return this;
	}
	
	public boolean isInsert() {
		return this.sqlOperations.isInsert();
	}
	
	public SQLAttributes setInsert() {
		this.sqlOperations.setInsert();
		return this;
	}
	
	public boolean isUpdate() {
		return this.sqlOperations.isUpdate();
	}
	
	public SQLAttributes setDelete() {
		this.sqlOperations.setDelete();
		return this;
	}
	
	public boolean isDelete() {
		return this.sqlOperations.isDelete();
	}
	
	public SQLAttributes setTruncate() {
		this.sqlOperations.setTruncate();
		return this;
	}
	
	public boolean isTruncate() {
		return this.sqlOperations.isTruncate();
	}
	
	public SQLAttributes setStoredProcedure() {
		this.sqlOperations.setStoredProcedure();
		return this;
	}
	
	public boolean isStoredProcedure() {
		return this.sqlOperations.isStoredProcedure();
	}
	
	public SQLAttributes setStoredFunction() {
		this.sqlOperations.setStoredFunction();
		return this;
	}
	
	public boolean isStoredFunction() {
		return this.sqlOperations.isStoredFunction();
	}
	/* End: Operation setter/getter */
	
	/* Start: Keyword setter/getter */
	public SQLAttributes setLimit() {
		// Keyword setters and has methods below all forward to the shared SQLKeywords holder in
		// the same way.
		this.sqlKeywords.setLimit();
		return this;
	}
	
	public boolean hasLimit() {
		return this.sqlKeywords.hasLimit();
	}
	
	public SQLAttributes setOffset() {
		this.sqlKeywords.setOffset();
		return this;
	}
	
	public boolean hasOffset() {
		return this.sqlKeywords.hasOffset();
	}
	
	public SQLAttributes setUnique() {
		this.sqlKeywords.setUnique();
		return this;
	}
	
	public boolean hasUnique() {
		return this.sqlKeywords.hasUnique();
	}
	
	public SQLAttributes setDistinct() {
		this.sqlKeywords.setDistinct();
		return this;
	}
	
	public boolean hasDistinct() {
		return this.sqlKeywords.hasDistinct();
	}
	
	public SQLAttributes setGroupBy() {
		this.sqlKeywords.setGroupBy();
		return this;
	}
	
	public boolean hasGroupBy() {
		return this.sqlKeywords.hasGroupBy();
	}
	
	public SQLAttributes setHaving() {
		this.sqlKeywords.setHaving();
		return this;
	}
	
	public boolean hasHaving() {
		return this.sqlKeywords.hasHaving();
	}
	
	public SQLAttributes setOrderBy() {
		this.sqlKeywords.setOrderBy();
		return this;
	}
	
	public boolean hasOrderBy() {
		return this.sqlKeywords.hasOrderBy();
	}
	
	public SQLAttributes setOuter() {
		this.sqlKeywords.setOuter();
		return this;
	}
	
	public boolean hasOuter() {
		return this.sqlKeywords.hasOuter();
	}
	
	public SQLAttributes setInto() {
		this.sqlKeywords.setInto();
		return this;
	}
	
	public boolean hasInto() {
		return this.sqlKeywords.hasInto();
	}
	
	public SQLAttributes setSubstring() {
		this.sqlKeywords.setSubstring();
		return this;
	}
	
	public boolean hasSubstring() {
		return this.sqlKeywords.hasSubstring();
	}
	
	public SQLAttributes setIn() {
		this.sqlKeywords.setIn();
		return this;
	}
	
	public boolean hasIn() {
		return this.sqlKeywords.hasIn();
	}
	
	public SQLAttributes setAtSymbol() {
		this.sqlKeywords.setAtSymbol();
		return this;
	}
	
	public boolean hasAtSymbol() {
		return this.sqlKeywords.hasAtSymbol();
	}
	
	public SQLAttributes setAs() {
		this.sqlKeywords.setAs();
		return this;
	}
	
	public boolean hasAs() {
		return this.sqlKeywords.hasAs();	
	}
	
	public SQLAttributes setUnion() {
		this.sqlKeywords.setUnion();
		return this;
	}
	
	public boolean hasUnion() {
		return this.sqlKeywords.hasUnion();
	}
	
	public SQLAttributes setAsc() {
		this.sqlKeywords.setAsc();
		return this;
	}
	
	public boolean hasAsc() {
		return this.sqlKeywords.hasAsc();
	}
	
	public SQLAttributes setDesc() {
		this.sqlKeywords.setDesc();
		return this;
	}
	
	public boolean hasDesc() {
		return this.sqlKeywords.hasDesc();
	}
	
	public SQLAttributes setAsterisk() {
		this.sqlKeywords.setAsterisk();
		return this;
	}
	
	public boolean hasAsterisk() {
		return this.sqlKeywords.hasAsterisk();
	}
	
	public SQLAttributes setGreaterThan() {
		this.sqlKeywords.setGreaterThan();
		return this;
	}
	
	public boolean hasGreaterThan() {
		return this.sqlKeywords.hasGreaterThan();
	}
	
	public SQLAttributes setGreaterThanOrEqualTo() {
		this.sqlKeywords.setGreaterThanOrEqualTo();
		return this;
	}
	
	public boolean hasGreaterThanOrEqualTo() {
		return this.sqlKeywords.hasGreaterThanOrEqualTo();
	}
	
	public SQLAttributes setLessThan() {
		this.sqlKeywords.setLessThan();
		return this;
	}
	
	public boolean hasLessThan() {
		return this.sqlKeywords.hasLessThan();
	}
	
	public SQLAttributes setLessThanOrEqualTo() {
		this.sqlKeywords.setLessThanOrEqualTo();
		return this;
	}
	
	public boolean hasLessThanOrEqualTo() {
		return this.sqlKeywords.hasLessThanOrEqualTo();
	}
	
	public SQLAttributes setParenthesis() {
		this.sqlKeywords.setParenthesis();
		return this;
	}
	
	public boolean hasParenthesis() {
		return this.sqlKeywords.hasParenthesis();
	}
	
	public SQLAttributes setAnd() {
		this.sqlKeywords.setAnd();
		return this;
	}
	
	public boolean hasAnd() {
		return this.sqlKeywords.hasAnd();
	}
	
	public SQLAttributes setOr() {
		this.sqlKeywords.setOr();
		return this;
	}
	
	public boolean hasOr() {
		return this.sqlKeywords.hasOr();
	}
	
	public SQLAttributes setEquals() {
		this.sqlKeywords.setEquals();
		return this;
	}
	
	public boolean hasEquals() {
		return this.sqlKeywords.hasEquals();
	}
	
	public SQLAttributes setExists() {
		this.sqlKeywords.setExists();
		return this;
	}
	
	public boolean hasExists() {
		return this.sqlKeywords.hasExists();
	}
	
	public SQLAttributes setNotExists() {
		this.sqlKeywords.setNotExists();
		return this;
	}
	
	public boolean hasNotExists() {
		return this.sqlKeywords.hasNotExists();
	}
	
	public SQLAttributes setDate() {
		this.sqlKeywords.setDate();
		return this;
	}
	
	public boolean hasDate() {
		return this.sqlKeywords.hasDate();
	}
	
	public SQLAttributes setOrderByOrdinal() {
		this.sqlKeywords.setOrderByOrdinal();
		return this;
	}
	
	public boolean hasOrderByOrdinal() {
		return this.sqlKeywords.hasOrderByOrdinal();
	}
	
	public SQLAttributes setFetch() {
		this.sqlKeywords.setFetch();
		return this;
	}
	
	public boolean hasFetch() {
		return this.sqlKeywords.hasFetch();
	}
	
	public SQLAttributes setCrossJoin() {
		this.sqlKeywords.setCrossJoin();
		return this;
	}
	
	public boolean hasCrossJoin() {
		return this.sqlKeywords.hasCrossJoin();
	}
	
	public SQLAttributes setInnerJoin() {
		this.sqlKeywords.setInnerJoin();
		return this;
	}
	
	public boolean hasInnerJoin() {
		return this.sqlKeywords.hasInnerJoin();
	}
	
	public SQLAttributes setOuterJoin() {
		this.sqlKeywords.setOuterJoin();
		return this;
	}
	
	public boolean hasOuterJoin() {
		return this.sqlKeywords.hasOuterJoin();
	}
	
	public SQLAttributes setLeftJoin() {
		this.sqlKeywords.setLeftJoin();
		return this;
	}
	
	public boolean hasLeftJoin() {
		return this.sqlKeywords.hasLeftJoin();
	}
	
	public SQLAttributes setRightJoin() {
		this.sqlKeywords.setRightJoin();
		return this;
	}
	
	public boolean hasRightJoin() {
		return this.sqlKeywords.hasRightJoin();
	}
	
	public SQLAttributes setJoin() {
		this.sqlKeywords.setJoin();
		return this;
	}
	
	public boolean hasJoin() {
		return this.sqlKeywords.hasJoin();
	}
	
	public SQLAttributes setLeftOuterJoin() {
		this.sqlKeywords.setLeftOuterJoin();
		return this;
	}
	
	public boolean hasLeftOuterJoin() {
		return this.sqlKeywords.hasLeftOuterJoin();
	}
	
	public SQLAttributes setRightOuterJoin() {
		this.sqlKeywords.setRightOuterJoin();
		return this;
	}
	
	public boolean hasRightOuterJoin() {
		return this.sqlKeywords.hasRightOuterJoin();
	}
	
	public SQLAttributes setFullOuterJoin() {
		this.sqlKeywords.setFullOuterJoin();
		return this;
	}
	
	public boolean hasFullOuterJoin() {
		return this.sqlKeywords.hasFullOuterJoin();
	}
	
	public SQLAttributes setIsNull() {
		this.sqlKeywords.setIsNull();
		return this;
	}
	
	public boolean hasIsNull() {
		return this.sqlKeywords.hasIsNull();
	}
	
	public SQLAttributes setIsNotNull() {
		this.sqlKeywords.setIsNotNull();
		return this;
	}
	
	public boolean hasIsNotNull() {
		return this.sqlKeywords.hasIsNotNull();
	}
	
	/**
	 * The names differ here as well: setHasDateCast sets the flag that hasDateCast reads.
	 */
	public SQLAttributes setHasDateCast() {
		this.sqlKeywords.setHasDateCast();
		return this;
	}
	
	public boolean hasDateCast() {
		return this.sqlKeywords.hasDateCast();
	}
	
	/**
	 * Static check that needs both groups to be filled. For example, setOracle().setSelect() gives
	 * true, while setOracle() alone gives false. A null argument throws NullPointerException when
	 * the first holder is read.
	 */
	public static boolean isValid(SQLAttributes sqlAttributes) {
		boolean isValid = false;
		if(sqlAttributes.sqlDatabases.hasAtLeastOneDatabaseSpecified() && sqlAttributes.sqlOperations.hasAtLeaseOneOperationSpecified()) {
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * The aggregate keywords count, sum, avg, min and max follow the same forwarding pattern as
	 * the other keywords.
	 */
	public SQLAttributes setCount() {
		this.sqlKeywords.setCount();
		return this;
	}
	
	public boolean hasCount() {
		return this.sqlKeywords.hasCount();
	}
	
	public SQLAttributes setSum() {
		this.sqlKeywords.setSum();
		return this;
	}
	
	public boolean hasSum() {
		return this.sqlKeywords.hasSum();
	}
	
	public SQLAttributes setAvg() {
		this.sqlKeywords.setAvg();
		return this;
	}
	
	public boolean hasAvg() {
		return this.sqlKeywords.hasAvg();
	}
	
	public SQLAttributes setMin() {
		this.sqlKeywords.setMin();
		return this;
	}
	
	public boolean hasMin() {
		return this.sqlKeywords.hasMin();
	}
	
	public SQLAttributes setMax() {
		this.sqlKeywords.setMax();
		return this;
	}
	
	public boolean hasMax() {
		return this.sqlKeywords.hasMax();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Flags set to true: ");
		// getDeclaredFields returns only the fields declared by the runtime class itself. For a
		// plain SQLAttributes that means includeTables is the only boolean, so flags kept inside
		// the three holders never appear in this text.
		for(Field field:this.getClass().getDeclaredFields()){
			if(field.getType() == boolean.class) {
				try {
					// includeTables is private, so access has to be enabled before getBoolean can
					// read it.
					field.setAccessible(true);
					// If reading the field fails, the IllegalAccessException is swallowed and that
					// field is simply left out of the text.
					boolean value = field.getBoolean(this);
					if (value) {
						stringBuilder.append(field.getName()).append(" ");
					}
				}catch(IllegalAccessException ex){}
			}
		}
		// The table section is written only for a non-null, non-empty array. With includeTables
		// true and names {"a","b"}, the text is "Flags set to true: includeTables \nTable Names:
		// \n   a\n   b\n".
		if(this.tableNames != null && this.tableNames.length>0){
			stringBuilder.append("\n").append("Table Names: ").append("\n");
			for(String tableName:this.tableNames){
				stringBuilder.append("   ").append(tableName).append("\n");
			}
		}
		return stringBuilder.toString();
	}
}
