package talvilin.ai.translator.model;

/**
 * The service's answer as Jackson reads it.
 */
public class JsonResponse {
	public String status;
	public String message;
	public int errorCode;
}
