/*
 * Holds integer error codes for user authentication and general failures.
 */
package talvilin.ai.sandbox.constants;

public class ErrorCode {
    public static final int USER_AUTHENTICATION = 203;
    public static final int GENERAL_ERROR = 406;
}
