/*
 * Records which SQL keywords, clauses, operators, aggregate functions and join types a statement
 * contains, as flags held in one list of enum constants. Each set method appends its constant to
 * specifiedKeywords and returns the same object, so calls can be chained. Each matching has method
 * answers with a membership test on that list. toString reads every flag back through the has
 * methods in a fixed order and produces a space-separated summary of the flags that are on.
 */
package talvilin.ai.sandbox.attributes;

import java.util.ArrayList;
import java.util.List;

public class SQLKeywords {

	/**
	 * Flag values stored in specifiedKeywords. Most constants have one setter and one has method.
	 * RIGHT_PARENTHESIS has no setter in this class. HAS_DATE and DATE are separate flags served
	 * by different pairs: setDate/hasDate and setHasDateCast/hasDateCast.
	 */
	public enum KEYWORD {
		LIMIT, OFFSET, UNIQUE, DISTINCT, GROUP_BY, 
		HAVING, ORDER_BY, ORDER_BY_ORDINAL, OUTER, INTO, SUBSTRING, IN, AT_SYMBOL, 
		AS, UNION, ASC, DESC, ASTERISK, 
		GREATER_THAN, GREATER_THAN_OR_EQUAL_TO, LESS_THAN, LESS_THAN_OR_EQUAL_TO, 
		COUNT, SUM, AVG, MAX, MIN, LEFT_PARENTHESIS, RIGHT_PARENTHESIS, AND, OR, EQUALS, 
		EXISTS, NOT_EXISTS, HAS_DATE, DATE, FETCH,
		CROSS_JOIN, INNER_JOIN, OUTER_JOIN, LEFT_JOIN, RIGHT_JOIN, JOIN, 
		LEFT_OUTER_JOIN, RIGHT_OUTER_JOIN, FULL_OUTER_JOIN, IS_NULL, IS_NOT_NULL
	}
	
	/**
	 * Holds the flags that are on. Appending the same constant twice leaves a duplicate, but every
	 * has method tests only membership, so repeats change no result and toString still prints each
	 * flag once. The list is public, so it can also be filled directly; in this class that is the
	 * only way to record RIGHT_PARENTHESIS.
	 */
	public List<KEYWORD> specifiedKeywords = new ArrayList<KEYWORD>();
	
	/**
	 * True once setLimit has been called or LIMIT has been placed in the list directly; every
	 * other has method applies the same membership test to its own constant.
	 */
	public boolean hasLimit() {
		return specifiedKeywords.contains(KEYWORD.LIMIT);
	}
	
	/**
	 * Appends LIMIT and returns this object so calls chain; for example new
	 * SQLKeywords().setLimit().setOffset() leaves the list as [LIMIT, OFFSET]. Every set method
	 * below follows this pattern, and none of them removes a flag.
	 */
	public SQLKeywords setLimit() {
		specifiedKeywords.add(KEYWORD.LIMIT);
		return this;
	}
	
	public boolean hasOffset() {
		return specifiedKeywords.contains(KEYWORD.OFFSET);
	}
	
	public SQLKeywords setOffset() {
		specifiedKeywords.add(KEYWORD.OFFSET);
		return this;
	}
	
	public boolean hasUnique() {
		return specifiedKeywords.contains(KEYWORD.UNIQUE);
	}

	public SQLKeywords setUnique() {
		specifiedKeywords.add(KEYWORD.UNIQUE);
		return this;
	}
	
	public boolean hasDistinct() {
		return specifiedKeywords.contains(KEYWORD.DISTINCT);
	}

	public SQLKeywords setDistinct() {
		specifiedKeywords.add(KEYWORD.DISTINCT);
		return this;
	}
	
	public boolean hasGroupBy() {
		return specifiedKeywords.contains(KEYWORD.GROUP_BY);
	}

	public SQLKeywords setGroupBy() {
		specifiedKeywords.add(KEYWORD.GROUP_BY);
		return this;
	}
	
	public boolean hasHaving() {
		return specifiedKeywords.contains(KEYWORD.HAVING);
	}

	public SQLKeywords setHaving() {
		specifiedKeywords.add(KEYWORD.HAVING);
		return this;
	}
	
	public boolean hasOrderBy() {
		return specifiedKeywords.contains(KEYWORD.ORDER_BY);
	}

	public SQLKeywords setOrderBy() {
		specifiedKeywords.add(KEYWORD.ORDER_BY);
		return this;
	}
	
	/**
	 * OUTER and OUTER_JOIN are distinct constants, so setting one leaves the other's has method
	 * false.
	 */
	public boolean hasOuter() {
		return specifiedKeywords.contains(KEYWORD.OUTER);
	}

	public SQLKeywords setOuter() {
		specifiedKeywords.add(KEYWORD.OUTER);
		return this;
	}
	
	public boolean hasInto() {
		return specifiedKeywords.contains(KEYWORD.INTO);
	}

	public SQLKeywords setInto() {
		specifiedKeywords.add(KEYWORD.INTO);
		return this;
	}
	
	public boolean hasSubstring() {
		return specifiedKeywords.contains(KEYWORD.SUBSTRING);
	}

	public SQLKeywords setSubstring() {
		specifiedKeywords.add(KEYWORD.SUBSTRING);
		return this;
	}
	
	public boolean hasIn() {
		return specifiedKeywords.contains(KEYWORD.IN);
	}

	public SQLKeywords setIn() {
		specifiedKeywords.add(KEYWORD.IN);
		return this;
	}
	
	public boolean hasAtSymbol() {
		return specifiedKeywords.contains(KEYWORD.AT_SYMBOL);
	}

	public SQLKeywords setAtSymbol() {
		specifiedKeywords.add(KEYWORD.AT_SYMBOL);
		return this;
	}
	
	public boolean hasAs() {
		return specifiedKeywords.contains(KEYWORD.AS);
	}

	public SQLKeywords setAs() {
		specifiedKeywords.add(KEYWORD.AS);
		return this;
	}
	
	public boolean hasUnion() {
		return specifiedKeywords.contains(KEYWORD.UNION);
	}

	public SQLKeywords setUnion() {
		specifiedKeywords.add(KEYWORD.UNION);
		return this;
	}
	
	public boolean hasAsc() {
		return specifiedKeywords.contains(KEYWORD.ASC);
	}

	public SQLKeywords setAsc() {
		specifiedKeywords.add(KEYWORD.ASC);
		return this;
	}
	
	public boolean hasDesc() {
		return specifiedKeywords.contains(KEYWORD.DESC);
	}

	public SQLKeywords setDesc() {
		specifiedKeywords.add(KEYWORD.DESC);
		return this;
	}
	
	public boolean hasAsterisk() {
		return specifiedKeywords.contains(KEYWORD.ASTERISK);
	}

	public SQLKeywords setAsterisk() {
		specifiedKeywords.add(KEYWORD.ASTERISK);
		return this;
	}
	
	public boolean hasGreaterThan() {
		return specifiedKeywords.contains(KEYWORD.GREATER_THAN);
	}

	public SQLKeywords setGreaterThan() {
		specifiedKeywords.add(KEYWORD.GREATER_THAN);
		return this;
	}
	
	public boolean hasLessThan() {
		return specifiedKeywords.contains(KEYWORD.LESS_THAN);
	}

	public SQLKeywords setLessThan() {
		specifiedKeywords.add(KEYWORD.LESS_THAN);
		return this;
	}
	
	public boolean hasGreaterThanOrEqualTo() {
		return specifiedKeywords.contains(KEYWORD.GREATER_THAN_OR_EQUAL_TO);
	}

	public SQLKeywords setGreaterThanOrEqualTo() {
		specifiedKeywords.add(KEYWORD.GREATER_THAN_OR_EQUAL_TO);
		return this;
	}
	
	public boolean hasLessThanOrEqualTo() {
		return specifiedKeywords.contains(KEYWORD.LESS_THAN_OR_EQUAL_TO);
	}

	public SQLKeywords setLessThanOrEqualTo() {
		specifiedKeywords.add(KEYWORD.LESS_THAN_OR_EQUAL_TO);
		return this;
	}
	
	public boolean hasCount() {
		return specifiedKeywords.contains(KEYWORD.COUNT);
	}

	public SQLKeywords setCount() {
		specifiedKeywords.add(KEYWORD.COUNT);
		return this;
	}
	
	public boolean hasSum() {
		return specifiedKeywords.contains(KEYWORD.SUM);
	}

	public SQLKeywords setSum() {
		specifiedKeywords.add(KEYWORD.SUM);
		return this;
	}
	
	public boolean hasAvg() {
		return specifiedKeywords.contains(KEYWORD.AVG);
	}

	public SQLKeywords setAvg() {
		specifiedKeywords.add(KEYWORD.AVG);
		return this;
	}
	
	public boolean hasMax() {
		return specifiedKeywords.contains(KEYWORD.MAX);
	}

	public SQLKeywords setMax() {
		specifiedKeywords.add(KEYWORD.MAX);
		return this;
	}
	
	public boolean hasMin() {
		return specifiedKeywords.contains(KEYWORD.MIN);
	}

	public SQLKeywords setMin() {
		specifiedKeywords.add(KEYWORD.MIN);
		return this;
	}
	
	/**
	 * True if either parenthesis constant is in the list, so this one method covers both sides; a
	 * list holding only RIGHT_PARENTHESIS also answers true.
	 */
	public boolean hasParenthesis() {
		if( specifiedKeywords.contains(KEYWORD.LEFT_PARENTHESIS) || specifiedKeywords.contains(KEYWORD.RIGHT_PARENTHESIS)) {
			return true;
		}
		return false;
	}

	/**
	 * Records only LEFT_PARENTHESIS, which is enough for hasParenthesis to report true.
	 */
	public SQLKeywords setParenthesis() {
		specifiedKeywords.add(KEYWORD.LEFT_PARENTHESIS);
		return this;
	}
	
	public boolean hasAnd() {
		return specifiedKeywords.contains(KEYWORD.AND);
	}

	public SQLKeywords setAnd() {
		specifiedKeywords.add(KEYWORD.AND);
		return this;
	}
	
	public boolean hasOr() {
		return specifiedKeywords.contains(KEYWORD.OR);
	}

	public SQLKeywords setOr() {
		specifiedKeywords.add(KEYWORD.OR);
		return this;
	}
	
	public boolean hasEquals() {
		return specifiedKeywords.contains(KEYWORD.EQUALS);
	}

	public SQLKeywords setEquals() {
		specifiedKeywords.add(KEYWORD.EQUALS);
		return this;
	}
	
	public boolean hasExists() {
		return specifiedKeywords.contains(KEYWORD.EXISTS);
	}

	public SQLKeywords setExists() {
		specifiedKeywords.add(KEYWORD.EXISTS);
		return this;
	}
	
	public boolean hasNotExists() {
		return specifiedKeywords.contains(KEYWORD.NOT_EXISTS);
	}

	public SQLKeywords setNotExists() {
		specifiedKeywords.add(KEYWORD.NOT_EXISTS);
		return this;
	}
	
	/**
	 * Tests HAS_DATE, not DATE. The DATE constant belongs to hasDateCast, so the two answers are
	 * independent of each other.
	 */
	public boolean hasDate() {
		return specifiedKeywords.contains(KEYWORD.HAS_DATE);
	}

	/**
	 * Appends HAS_DATE; this does not make hasDateCast true.
	 */
	public SQLKeywords setDate() {
		specifiedKeywords.add(KEYWORD.HAS_DATE);
		return this;
	}
	
	public boolean hasOrderByOrdinal() {
		return specifiedKeywords.contains(KEYWORD.ORDER_BY_ORDINAL);
	}

	public SQLKeywords setOrderByOrdinal() {
		specifiedKeywords.add(KEYWORD.ORDER_BY_ORDINAL);
		return this;
	}
	
	public boolean hasFetch() {
		return specifiedKeywords.contains(KEYWORD.FETCH);
	}

	public SQLKeywords setFetch() {
		specifiedKeywords.add(KEYWORD.FETCH);
		return this;
	}
	
	public boolean hasCrossJoin() {
		return specifiedKeywords.contains(KEYWORD.CROSS_JOIN);
	}

	public SQLKeywords setCrossJoin() {
		specifiedKeywords.add(KEYWORD.CROSS_JOIN);
		return this;
	}
	
	public boolean hasInnerJoin() {
		return specifiedKeywords.contains(KEYWORD.INNER_JOIN);
	}

	public SQLKeywords setInnerJoin() {
		specifiedKeywords.add(KEYWORD.INNER_JOIN);
		return this;
	}
	
	public boolean hasOuterJoin() {
		return specifiedKeywords.contains(KEYWORD.OUTER_JOIN);
	}

	public SQLKeywords setOuterJoin() {
		specifiedKeywords.add(KEYWORD.OUTER_JOIN);
		return this;
	}
	
	public boolean hasLeftJoin() {
		return specifiedKeywords.contains(KEYWORD.LEFT_JOIN);
	}

	public SQLKeywords setLeftJoin() {
		specifiedKeywords.add(KEYWORD.LEFT_JOIN);
		return this;
	}
	
	public boolean hasRightJoin() {
		return specifiedKeywords.contains(KEYWORD.RIGHT_JOIN);
	}

	public SQLKeywords setRightJoin() {
		specifiedKeywords.add(KEYWORD.RIGHT_JOIN);
		return this;
	}
	
	/**
	 * Tests only the JOIN constant, so it stays false when only a specific join type such as
	 * INNER_JOIN or LEFT_JOIN has been set.
	 */
	public boolean hasJoin() {
		return specifiedKeywords.contains(KEYWORD.JOIN);
	}

	public SQLKeywords setJoin() {
		specifiedKeywords.add(KEYWORD.JOIN);
		return this;
	}
	
	public boolean hasLeftOuterJoin() {
		return specifiedKeywords.contains(KEYWORD.LEFT_OUTER_JOIN);
	}

	public SQLKeywords setLeftOuterJoin() {
		specifiedKeywords.add(KEYWORD.LEFT_OUTER_JOIN);
		return this;
	}
	
	public boolean hasRightOuterJoin() {
		return specifiedKeywords.contains(KEYWORD.RIGHT_OUTER_JOIN);
	}

	public SQLKeywords setRightOuterJoin() {
		specifiedKeywords.add(KEYWORD.RIGHT_OUTER_JOIN);
		return this;
	}
	
	public SQLKeywords setFullOuterJoin() {
		specifiedKeywords.add(KEYWORD.FULL_OUTER_JOIN);
		return this;
	}
	
	public boolean hasFullOuterJoin() {
		return specifiedKeywords.contains(KEYWORD.FULL_OUTER_JOIN);
	}
	
	public SQLKeywords setIsNull() {
		specifiedKeywords.add(KEYWORD.IS_NULL);
		return this;
	}
	
	public boolean hasIsNull() {
		return specifiedKeywords.contains(KEYWORD.IS_NULL);
	}
	
	public SQLKeywords setIsNotNull() {
		specifiedKeywords.add(KEYWORD.IS_NOT_NULL);
		return this;
	}
	
	public boolean hasIsNotNull() {
		return specifiedKeywords.contains(KEYWORD.IS_NOT_NULL);
	}
	
	/**
	 * Appends DATE, the flag read by hasDateCast, which is separate from the HAS_DATE flag set by
	 * setDate.
	 */
	public SQLKeywords setHasDateCast() {
		specifiedKeywords.add(KEYWORD.DATE);
		return this;
	}
	
	public boolean hasDateCast() {
		return specifiedKeywords.contains(KEYWORD.DATE);
	}
	
	/**
	 * Builds one "name=Y " entry for each flag that is on, in the fixed order of the checks below
	 * rather than the order in which flags were set, so duplicates and call order do not show. For
	 * example, setOrderBy().setLimit().setLimit() yields "hasLimit=Y hasOrderBy=Y ". The result
	 * keeps a trailing space, and an object with no flags yields an empty string.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if(hasLimit()) {
			sb.append("hasLimit=Y ");
		}
		if(hasOffset()) {
			sb.append("hasOffset=Y ");
		}
		if(hasUnique()) {
			sb.append("hasUnique=Y ");
		}
		if(hasDistinct()) {
			sb.append("hasDistinct=Y ");
		}
		if(hasGroupBy()) {
			sb.append("hasGroupBy=Y ");
		}
		if(hasHaving()) {
			sb.append("hasHaving=Y ");
		}
		if(hasOrderBy()) {
			sb.append("hasOrderBy=Y ");
		}
		if(hasOuter()) {
			sb.append("hasOuter=Y ");
		}
		if(hasInto()) {
			sb.append("hasInto=Y ");
		}
		if(hasSubstring()) {
			sb.append("hasSubstring=Y ");
		}
		if(hasIn()) {
			sb.append("hasIn=Y ");
		}
		if(hasAtSymbol()) {
			sb.append("hasAtSymbol=Y ");
		}
		if(hasAs()) {
			sb.append("hasAs=Y ");
		}
		if(hasUnion()) {
			sb.append("hasUnion=Y ");
		}
		if(hasAsc()) {
			sb.append("hasAsc=Y ");
		}
		if(hasDesc()) {
			sb.append("hasDesc=Y ");
		}
		if(hasAsterisk()) {
			sb.append("hasAsterisk=Y ");
		}
		if(hasGreaterThan()) {
			sb.append("hasGreaterThan=Y ");
		}
		// The comparison entries come out in the order greater-than, greater-or-equal, less-than,
		// less-or-equal, which differs from the order in which their methods are declared above.
		if(hasGreaterThanOrEqualTo()) {
			sb.append("hasGreaterThanOrEqualTo=Y ");
		}
		if(hasLessThan()) {
			sb.append("hasLessThan=Y ");
		}
		if(hasLessThanOrEqualTo()) {
			sb.append("hasLessThanOrEqualTo=Y ");
		}
		if(hasCount()) {
			sb.append("hasCount=Y ");
		}
		if(hasSum()) {
			sb.append("hasSum=Y ");
		}
		if(hasAvg()) {
			sb.append("hasAvg=Y ");
		}
		if(hasMax()) {
			sb.append("hasMax=Y ");
		}
		if(hasMin()) {
			sb.append("hasMin=Y ");
		}
		// One entry covers both parentheses, because hasParenthesis merges LEFT_PARENTHESIS and
		// RIGHT_PARENTHESIS.
		if(hasParenthesis()) {
			sb.append("hasParenthesis=Y ");
		}
		if(hasAnd()) {
			sb.append("hasAnd=Y ");
		}
		if(hasOr()) {
			sb.append("hasOr=Y ");
		}
		if(hasEquals()) {
			sb.append("hasEquals=Y ");
		}
		if(hasExists()) {
			sb.append("hasExists=Y ");
		}
		if(hasNotExists()) {
			sb.append("hasNotExists=Y ");
		}
		// Reports the HAS_DATE flag. The DATE flag appears separately as hasDateCast at the end.
		if(hasDate()) {
			sb.append("hasDate=Y ");
		}
		if(hasOrderByOrdinal()) {
			sb.append("hasOrderByOrdinal=Y ");
		}
		if(hasFetch()) {
			sb.append("hasFetch=Y ");
		}
		if(hasCrossJoin()) {
			sb.append("hasCrossJoin=Y ");
		}
		if(hasInnerJoin()) {
			sb.append("hasInnerJoin=Y ");
		}
		if(hasOuterJoin()) {
			sb.append("hasOuterJoin=Y ");
		}
		if(hasLeftJoin()) {
			sb.append("hasLeftJoin=Y ");
		}
		if(hasRightJoin()) {
			sb.append("hasRightJoin=Y ");
		}
		if(hasJoin()) {
			sb.append("hasJoin=Y ");
		}
		if(hasLeftOuterJoin()) {
			sb.append("hasLeftOuterJoin=Y ");
		}
		if(hasRightOuterJoin()) {
			sb.append("hasRightOuterJoin=Y ");
		}
		if(hasFullOuterJoin()) {
			sb.append("hasFullOuterJoin=Y ");
		}
		if(hasIsNull()) {
			sb.append("hasIsNull=Y ");
		}
		if(hasIsNotNull()) {
			sb.append("hasIsNotNull=Y ");
		}
		if(hasDateCast()) {
			sb.append("hasDateCast=Y ");
		}
		return sb.toString();
	}
}
