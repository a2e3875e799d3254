/*
 * Classifies a SQL string for the user's database and packs the result into an
 * SQLSuggestionTransform. Settings are checked first. Only complete settings lead to a JSqlParser
 * parse, and the parsed statement type sets one operation flag. Problems are reported through the
 * transform's errorMessage rather than thrown.
 */
package talvilin.ai.sandbox.interaction;

import talvilin.ai.sandbox.constants.InterpreterLayerConstants;
import talvilin.ai.sandbox.model.SQLSuggestionTransform;
import talvilin.ai.sandbox.model.UserSettingsModel;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.execute.Execute;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.truncate.Truncate;
import net.sf.jsqlparser.statement.update.Update;

public class SQLInterpreterLayer {

    public static SQLSuggestionTransform getSuggestion(UserSettingsModel userSettings, String sql){
        SQLSuggestionTransform transform = new SQLSuggestionTransform();
        // Database and sql are copied before the settings check, so even a transform that carries
        // an error still has them.
        transform.database = userSettings.database;
        transform.sql = sql;
        // Missing settings return at once without parsing, so no operation is set and
        // sqlOperations stays in its initial state.
        if (userSettings.areMissing()) {
            transform.errorMessage = InterpreterLayerConstants.MISSING_USER_SETTINGS;
            return transform;
        }
        try {
            // A parse failure becomes INVALID_SQL_STATEMENT. A valid statement of a type not
            // tested below, such as CREATE TABLE, returns with no error and no operation set.
            Statement statement = CCJSqlParserUtil.parse(sql);
            if (statement instanceof Select) {
                transform.sqlOperations.setSelect();
            } else if (statement instanceof Insert) {
                transform.sqlOperations.setInsert();
            } else if (statement instanceof Update) {
                transform.sqlOperations.setUpdate();
            } else if (statement instanceof Delete) {
                transform.sqlOperations.setDelete();
            } else if (statement instanceof Truncate) {
                transform.sqlOperations.setTruncate();
            } else if (statement instanceof Execute) {
                // EXECUTE FUNCTION f() is read as an execute of a routine named FUNCTION
                if ("FUNCTION".equalsIgnoreCase(((Execute) statement).getName())) {
                    transform.sqlOperations.setStoredFunction();
                } else {
                    transform.sqlOperations.setStoredProcedure();
                }
            }
        } catch (JSQLParserException e) {
            transform.errorMessage = InterpreterLayerConstants.INVALID_SQL_STATEMENT;
        }
        return transform;
    }
}
