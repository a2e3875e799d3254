/*
 * Checks a user against a remote verification service by serializing the user settings, sending a
 * GET request with that text in the path, and treating a successful parsed response as
 * authenticated.
 */
package talvilin.ai.translator.util;

import talvilin.ai.sandbox.model.UserSettingsModel;
import talvilin.ai.sandbox.util.HttpURLConnectionUtil;
import talvilin.ai.sandbox.util.JSONify;
import talvilin.ai.translator.model.Response;

public class UserUtil {
	
	public static boolean authenticate(UserSettingsModel userSettings) throws Exception {
		boolean authenticated = false;
		try {
			String user = JSONify.getUser(userSettings);
			String url = "http://verify-service.example:8080/verify/"+user;
			StringBuilder responseSB = HttpURLConnectionUtil.processRequest(url, "GET");
			Response response = new Response(responseSB.toString());
			if(response.success()) {
				authenticated = true;
			}
		} catch (Exception e) {
			// Any failure, including the HTTP call, is rethrown with the username attached.
			throw new Exception("Error authenicating user: " + userSettings.username + ". " + e.toString());
		}
		return authenticated;
	}
	
}
