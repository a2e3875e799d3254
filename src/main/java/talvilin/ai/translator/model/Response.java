/*
 * Parses a JSON reply into status, message and errorCode, passing the message through
 * JSONify.declutter and then restorePlusAndPercentage. Any exception in these steps sets status to
 * "failure" with a fixed message, and success() compares status to "success" ignoring case,
 * returning false when status is null.
 */
package talvilin.ai.translator.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import talvilin.ai.sandbox.util.JSONify;

public class Response {

	public String status;
	public String message;
	public int errorCode;
	
	public Response(String response) throws Exception {
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			JsonResponse json = objectMapper.readValue(response, JsonResponse.class);
			this.status = json.status;
			this.errorCode = json.errorCode;
			this.message = JSONify.declutter(json.message);
			this.message = JSONify.restorePlusAndPercentage(this.message);
		}catch(Exception e) {
			this.status = "failure";
			this.message = "INVALID RESPONSE FROM REST SERVICE.";
		}
	}
	
	public boolean success() {
		return "success".equalsIgnoreCase(this.status);
	}
}
