/*
 * Sends the Translator's requests to the local servers that TalvilinServices starts once for the
 * whole class, and checks the answers as Response parses them. The /verify/ handler refuses every
 * user. The /suggestion/ handler runs SQLInterpreterLayer on the SQL carried in the request path
 * and answers either with its error or with the prompt turned into Java comment lines.
 */
package talvilin.ai.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.TalvilinServices;
import talvilin.ai.sandbox.constants.InterpreterLayerConstants;
import talvilin.ai.sandbox.model.UserSettingsModel;
import talvilin.ai.sandbox.util.HttpURLConnectionUtil;
import talvilin.ai.sandbox.util.JSONify;
import talvilin.ai.translator.model.Response;
import talvilin.ai.translator.util.JavaFormatter;
import talvilin.ai.translator.util.UserUtil;

/**
 * The requests the Translator makes, sent to the service stand-ins.
 */
class TranslatorServicesTest {
	/**
	 * Shared by all three tests: started once before any of them and stopped with no delay after
	 * the last.
	 */
	private static HttpServer services;
	private static final UserSettingsModel SETTINGS = new UserSettingsModel("ORACLE", "Acme", "joe", "secret");

	@BeforeAll
	static void start() throws Exception {
		services = TalvilinServices.start();
	}

	@AfterAll
	static void stop() {
		services.stop(0);
	}

	// As RUN_TRANSLATOR.fetch makes the call
	private static Response suggest(String sql) throws Exception {
		// The settings and the SQL travel JSON-encoded in the last path segment, which the server
		// reads back into a UserSettingsModel.
		String url = "http://translator.example:8080/suggestion/" + JSONify.getSuggestion(SETTINGS, sql);
		return new Response(HttpURLConnectionUtil.processRequest(url, "GET").toString());
	}

	@Test
	void verifyAlwaysRefuses() throws Exception {
		// False because the /verify/ handler answers failure to every request; the direct call
		// below shows that answer, which the test expects as code 203.
		assertFalse(UserUtil.authenticate(SETTINGS));
		Response response = new Response(HttpURLConnectionUtil.processRequest("http://verify-service.example:8080/verify/" + JSONify.getUser(SETTINGS), "GET").toString());
		assertEquals(203, response.errorCode);
		assertEquals(InterpreterLayerConstants.INVALID_USER_MESSAGE, response.message);
	}

	@Test
	void validSqlGetsItsPromptBack() throws Exception {
		// The plus sign, percent sign and quotes check that the SQL comes back unchanged after
		// being encoded in the request and again in the answer.
		Response response = suggest("select price+1, 'up 5%' from \"items\"");
		assertTrue(response.success());
		String code = JavaFormatter.formatSnippet(response.message);
		assertTrue(code.contains("// Translate this ORACLE [SELECT] statement into talviLin Java code:"), code);
		assertTrue(code.contains("// select price+1, 'up 5%' from \"items\""), code);
	}

	@Test
	void invalidSqlGetsError406() throws Exception {
		// With no select list the transform reports an error, which the handler returns as a
		// failure; the test expects code 406 with the invalid-statement message.
		Response response = suggest("select from");
		assertFalse(response.success());
		assertEquals(406, response.errorCode);
		assertEquals(InterpreterLayerConstants.INVALID_SQL_STATEMENT, response.message);
	}
}
