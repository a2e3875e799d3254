/*
 * Checks JSONify round trips and text helpers. The tests read a suggestion request back into
 * settings, decode the user request, and map plus and percent signs to markers and back. They also
 * cover the quote, slash and escape helpers, and how Response reads success, failure and non-JSON
 * answers.
 */
package talvilin.ai.sandbox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import talvilin.ai.sandbox.model.UserSettingsModel;
import talvilin.ai.translator.model.Response;

class JSONifyTest {

    @Test
    void suggestionRequestReadsBackWithItsSql() throws Exception {
        // The SQL holds +, %, quotes, a newline and a tab, all of which must survive the round
        // trip unchanged, as must the + in the company and the quote, % and + in the password.
        String sql = "select a+b, \"c\" from t\n\twhere d like '5%'";
        UserSettingsModel read = new UserSettingsModel(JSONify.getSuggestion(new UserSettingsModel("MYSQL", "Acme+Co", "joe", "pa\"ss%zz+"), sql));
        assertEquals("MYSQL", read.database);
        assertEquals("Acme+Co", read.company);
        assertEquals("joe", read.username);
        assertEquals("pa\"ss%zz+", read.password);
        assertEquals(sql, read.sql);
        assertFalse(read.areMissing());
        // An empty username is enough for areMissing.
        assertTrue(new UserSettingsModel("MYSQL", "Acme", "", "x").areMissing());
    }

    @Test
    void userRequestIsEncodedJson() throws Exception {
        // The user request holds only company, username and password, and decoding it gives JSON
        // with the password's quote escaped.
        assertEquals("{\"company\":\"Acme Co\",\"username\":\"joe\",\"password\":\"p\\\"w\"}",
                JSONify.decode(JSONify.getUser(new UserSettingsModel("MYSQL", "Acme Co", "joe", "p\"w"))));
    }

    @Test
    void plusAndPercentageMarkers() {
        assertEquals("a<plus>b<percentage>", JSONify.removePlusAndPercentage("a+b%"));
        assertEquals("a+b%", JSONify.restorePlusAndPercentage("a<plus>b<percentage>"));
        // Restoring turns a bare + into a space, while <plus> becomes +.
        assertEquals("a b+", JSONify.restorePlusAndPercentage("a+b<plus>"));
    }

    @Test
    void textHelpers() throws Exception {
        // declutter unescapes quotes but leaves \n as two characters; handleNewlinesAndTabs is
        // what turns \n and \t into real characters.
        assertEquals("say \"hi\" \\n", JSONify.declutter("say \\\"hi\\\" \\n"));
        assertEquals("abc", JSONify.removeSurroundingQuotes("\"abc\""));
        // Quotes are removed only when present at both ends, and a lone quote character is left as
        // it is.
        assertEquals("\"abc", JSONify.removeSurroundingQuotes("\"abc"));
        assertEquals("\"", JSONify.removeSurroundingQuotes("\""));
        assertEquals("src-main-java", JSONify.replaceSlashes("src/main/java"));
        assertEquals("a\nb\tc", JSONify.handleNewlinesAndTabs("a\\nb\\tc"));
    }

    @Test
    void responseReadsSuccessFailureAndInvalidAnswers() throws Exception {
        // The message is sent with markers and encoded, and Response gives it back with + and %
        // restored.
        Response success = new Response("{\"status\":\"success\",\"message\":\"" + JSONify.encode(JSONify.removePlusAndPercentage("int a = b + 1; // 5%")) + "\",\"errorCode\":0}");
        assertTrue(success.success());
        assertEquals("int a = b + 1; // 5%", success.message);

        // A + in a failure message is read as a space.
        Response failure = new Response("{\"status\":\"failure\",\"message\":\"Bad+input\",\"errorCode\":406}");
        assertFalse(failure.success());
        assertEquals(406, failure.errorCode);
        assertEquals("Bad input", failure.message);

        // Text that is not JSON gives a failed response with a fixed message.
        Response invalid = new Response("<html>Not Found</html>");
        assertFalse(invalid.success());
        assertEquals("INVALID RESPONSE FROM REST SERVICE.", invalid.message);
    }
}
