/*
 * Records which kinds of SQL statement were identified (select, insert, update, delete, truncate,
 * or a stored procedure or function call) as a list of enum constants. Set methods append a
 * constant and return the same object for chaining, the is and has methods test membership, and
 * toString prints the flags that are on. Nothing stops several operations from being recorded
 * together.
 */
package talvilin.ai.sandbox.attributes;

import java.util.ArrayList;
import java.util.List;

public class SQLOperations {

	public enum OPERATION {
		SELECT, WHERE_SELECT, INSERT, UPDATE, DELETE, TRUNCATE, STORED_PROCEDURE, STORED_FUNCTION
	}
	
	/**
	 * A setter called twice leaves a duplicate entry; the is methods test only membership, so the
	 * repeat changes no answer.
	 */
	public List<OPERATION> specifiedOperations = new ArrayList<OPERATION>();
	
	/**
	 * True as soon as the list holds any constant, WHERE_SELECT included, so an object that has
	 * only had setHasWhereSelect called counts as having an operation.
	 */
	public boolean hasAtLeaseOneOperationSpecified() {
		if(specifiedOperations.size() > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isSelect() {
		return specifiedOperations.contains(OPERATION.SELECT);
	}
	
	public SQLOperations setSelect() {
		specifiedOperations.add(OPERATION.SELECT);
		return this;
	}
	
	public boolean isInsert() {
		return specifiedOperations.contains(OPERATION.INSERT);
	}
	
	public SQLOperations setInsert() {
		specifiedOperations.add(OPERATION.INSERT);
		return this;
	}
	
	public boolean isUpdate() {
		return specifiedOperations.contains(OPERATION.UPDATE);
	}
	
	public SQLOperations setUpdate() {
		specifiedOperations.add(OPERATION.UPDATE);
		return this;
	}
	
	public boolean isDelete() {
		return specifiedOperations.contains(OPERATION.DELETE);
	}
	
	public SQLOperations setDelete() {
		specifiedOperations.add(OPERATION.DELETE);
		return this;
	}
	
	public boolean isTruncate() {
		return specifiedOperations.contains(OPERATION.TRUNCATE);
	}
	
	public SQLOperations setTruncate() {
		specifiedOperations.add(OPERATION.TRUNCATE);
		return this;
	}
	
	public boolean isStoredProcedure() {
		return specifiedOperations.contains(OPERATION.STORED_PROCEDURE);
	}
	
	public SQLOperations setStoredProcedure() {
		specifiedOperations.add(OPERATION.STORED_PROCEDURE);
		return this;
	}
	
	public boolean isStoredFunction() {
		return specifiedOperations.contains(OPERATION.STORED_FUNCTION);
	}
	
	public SQLOperations setStoredFunction() {
		specifiedOperations.add(OPERATION.STORED_FUNCTION);
		return this;
	}
	
	public boolean hasWhereSelect() {
		return specifiedOperations.contains(OPERATION.WHERE_SELECT);
	}
	
	public SQLOperations setHasWhereSelect() {
		specifiedOperations.add(OPERATION.WHERE_SELECT);
		return this;
	}

	/**
	 * Emits upper-case "NAME=Y " entries in a fixed order, with WHERE_SELECT right after SELECT
	 * and a trailing space; an object with no flags gives an empty string.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if(isSelect()) {
			sb.append("ISSELECT=Y ");
		}
		if(hasWhereSelect()) {
			sb.append("HASWHERESELECT=Y ");
		}
		if(isInsert()) {
			sb.append("ISINSERT=Y ");
		}
		if(isUpdate()) {
			sb.append("ISUPDATE=Y ");
		}
		if(isDelete()) {
			sb.append("ISDELETE=Y ");
		}
		if(isTruncate()) {
			sb.append("ISTRUNCATE=Y ");
		}
		if(isStoredProcedure()) {
			sb.append("ISSTOREDPROCEDURE=Y ");
		}
		if(isStoredFunction()) {
			sb.append("ISSTOREDFUNCTION=Y ");
		}
		return sb.toString();
	}
}
