package talvilin.ai.sandbox.model;

/**
 * The JSON request that JSONify.getSuggestion builds, as Jackson reads it.
 */
public class UserSettingsParameters {
    public String database;
    public String company;
    public String username;
    public String password;
    public String sql;
    public String client;
}
