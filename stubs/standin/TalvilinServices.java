/*
 * Stand-in for the two talviLin servers that can't be had here, on port 8080 of this machine:
 * /verify/, the sign-in and expiry check, which always refuses, and /suggestion/, the talviLin
 * restful web service, which reads the request and runs SQLInterpreterLayer but has no AI service
 * behind it, so its answer is the prompt as Java comment lines.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import talvilin.ai.sandbox.constants.ErrorCode;
import talvilin.ai.sandbox.constants.InterpreterLayerConstants;
import talvilin.ai.sandbox.interaction.SQLInterpreterLayer;
import talvilin.ai.sandbox.model.SQLSuggestionTransform;
import talvilin.ai.sandbox.model.UserSettingsModel;
import talvilin.ai.sandbox.util.JSONify;

public class TalvilinServices {
	public static final int PORT = 8080;

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/verify/", exchange -> answer(exchange, "failure", ErrorCode.USER_AUTHENTICATION, InterpreterLayerConstants.INVALID_USER_MESSAGE));
		server.createContext("/suggestion/", exchange -> {
			try {
				UserSettingsModel settings = new UserSettingsModel(exchange.getRequestURI().getRawPath().substring("/suggestion/".length()));
				SQLSuggestionTransform transform = SQLInterpreterLayer.getSuggestion(settings, settings.sql);
				if(transform.hasError()) {
					answer(exchange, "failure", ErrorCode.GENERAL_ERROR, transform.errorMessage);
				} else {
					answer(exchange, "success", 0, "// No AI service runs here; it would be given this prompt:\n// " + transform.getPrompt().replace("\n", "\n// ") + "\n");
				}
			} catch(Exception e) {
				answer(exchange, "failure", ErrorCode.GENERAL_ERROR, e.toString());
			}
		});
		server.start();
		return server;
	}

	// The message is encoded as Response decodes it
	private static void answer(HttpExchange exchange, String status, int errorCode, String message) throws IOException {
		byte[] body;
		try {
			String encoded = JSONify.encode(JSONify.removePlusAndPercentage(message));
			body = new ObjectMapper().writeValueAsBytes(Map.of("status", status, "errorCode", errorCode, "message", encoded));
		} catch(Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try(OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("talviLin service stand-ins listening on port " + PORT);
	}
}
