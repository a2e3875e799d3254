/*
 * Drives SQLInterpreterLayer.getSuggestion end to end and asserts on the returned transform.
 * Settings are checked before the SQL, and blank and unparseable SQL give the same
 * invalid-statement message. Each statement kind maps to its own flag, and the prompt embeds the
 * database type, the kind and the raw SQL.
 */
package talvilin.ai.sandbox.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import talvilin.ai.sandbox.constants.InterpreterLayerConstants;
import talvilin.ai.sandbox.model.SQLSuggestionTransform;
import talvilin.ai.sandbox.model.UserSettingsModel;

class SQLInterpreterLayerTest {
    /**
     * Complete settings, shared by the tests that need the settings check to pass.
     */
    private static final UserSettingsModel SETTINGS = new UserSettingsModel("POSTGRES", "Acme", "joe", "secret");

    @Test
    void missingSettingsComeBeforeTheSql() {
        // The username is blank while the SQL is fine, so the missing-settings message must win,
        // which shows settings are checked first.
        SQLSuggestionTransform transform = SQLInterpreterLayer.getSuggestion(new UserSettingsModel("POSTGRES", "Acme", " ", "secret"), "select a from t");
        assertTrue(transform.hasError());
        assertEquals(InterpreterLayerConstants.MISSING_USER_SETTINGS, transform.errorMessage);
    }

    @Test
    void emptyOrInvalidSqlIsAnError() {
        // Blank SQL marks the transform empty and uses the invalid-statement message.
        SQLSuggestionTransform empty = SQLInterpreterLayer.getSuggestion(SETTINGS, "  ");
        assertTrue(empty.isEmpty());
        assertEquals(InterpreterLayerConstants.INVALID_SQL_STATEMENT, empty.errorMessage);

        // select from fails to parse: the transform is not empty but carries the same message as
        // blank SQL.
        SQLSuggestionTransform invalid = SQLInterpreterLayer.getSuggestion(SETTINGS, "select from");
        assertFalse(invalid.isEmpty());
        assertTrue(invalid.hasError());
        assertEquals(InterpreterLayerConstants.INVALID_SQL_STATEMENT, invalid.errorMessage);
    }

    @Test
    void statementKinds() {
        // A UNION of two selects is still reported as a select.
        assertTrue(SQLInterpreterLayer.getSuggestion(SETTINGS, "select a from t union select b from u").isSelect());
        assertTrue(SQLInterpreterLayer.getSuggestion(SETTINGS, "insert into t (a) values (1)").isInsert());
        assertTrue(SQLInterpreterLayer.getSuggestion(SETTINGS, "update t set a = 1").isUpdate());
        assertTrue(SQLInterpreterLayer.getSuggestion(SETTINGS, "delete from t where a = 1").isDelete());
        assertTrue(SQLInterpreterLayer.getSuggestion(SETTINGS, "truncate table t").isTruncate());
        assertTrue(SQLInterpreterLayer.getSuggestion(SETTINGS, "CALL refresh(1)").isStoredProcedure());
        // EXECUTE FUNCTION is its own kind, reported neither as a stored procedure nor as a
        // select.
        SQLSuggestionTransform function = SQLInterpreterLayer.getSuggestion(SETTINGS, "EXECUTE FUNCTION total(1)");
        assertTrue(function.isStoredFunction());
        assertFalse(function.isStoredProcedure());
        assertFalse(function.isSelect());
    }

    @Test
    void promptCarriesDatabaseKindAndSql() {
        SQLSuggestionTransform transform = SQLInterpreterLayer.getSuggestion(SETTINGS, "delete from t");
        assertFalse(transform.hasError());
        // The prompt is the database type and the bracketed kind on one line, then the SQL
        // unchanged on the next.
        assertEquals("Translate this POSTGRES [DELETE] statement into talviLin Java code:\ndelete from t", transform.getPrompt());
    }
}
