/*
 * Carries one classified SQL request: the target database, the SQL text, the detected operations
 * and an error message. The is* methods delegate to SQLOperations, and getPrompt builds a
 * translation request from the same fields.
 */
package talvilin.ai.sandbox.model;

import talvilin.ai.sandbox.attributes.SQLOperations;
import talvilin.api.util.TextUtil;

public class SQLSuggestionTransform {
    /**
     * Null means success; any non-null text, even an empty one, makes hasError true.
     */
    public String errorMessage = null;
    public String database;
    public String sql;
    public SQLOperations sqlOperations = new SQLOperations();

    public boolean hasError() {
        return errorMessage != null;
    }

    public boolean isEmpty() {
        return TextUtil.isEmpty(sql);
    }

    public String getPrompt() {
        // Database and operation text are spliced in as they are, so a null database prints as
        // null; the SQL follows on its own line.
        return "Translate this " + database + " " + sqlOperations.specifiedOperations + " statement into talviLin Java code:\n" + sql;
    }
    public boolean isSelect() {
        return sqlOperations.isSelect();
    }

    public boolean isInsert() {
        return sqlOperations.isInsert();
    }

    public boolean isUpdate() {
        return sqlOperations.isUpdate();
    }

    public boolean isTruncate() {
        return sqlOperations.isTruncate();
    }

    public boolean isDelete() {
        return sqlOperations.isDelete();
    }

    public boolean isStoredProcedure() {
        return sqlOperations.isStoredProcedure();
    }

    public boolean isStoredFunction() {
        return sqlOperations.isStoredFunction();
    }
}
