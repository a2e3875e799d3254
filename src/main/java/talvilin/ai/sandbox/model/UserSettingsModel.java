/*
 * Holds the database, company, credentials and optional SQL that a request runs with. The string
 * constructor decodes a URL-encoded JSON payload into these fields. areMissing tells
 * SQLInterpreterLayer whether all four connection values are present.
 */
package talvilin.ai.sandbox.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLDecoder;

import talvilin.ai.sandbox.util.JSONify;
import talvilin.api.constants.DatabaseType;
import talvilin.api.util.TextUtil;

public class UserSettingsModel {
    public String database;
    public String company;
    public String username;
    public String password;
    public String sql;

    public UserSettingsModel() {
        // Uses the Informix database name by default; sql stays null here and in the four-argument
        // constructor.
        this.database = DatabaseType.INFORMIX.databaseName;
        this.company = "Example Company";//DEBUG
        this.username = "exampleuser";//DEBUG
        this.password = "PASSWORD_PLACEHOLDER";
    }

    public UserSettingsModel(String database, String company, String username, String password) {
        this.database = database;
        this.company = company;
        this.username = username;
        this.password = password;
    }

    public UserSettingsModel(String params) throws Exception {
        // URL decoding runs before restorePlusAndPercentage, so that helper works on already
        // decoded text.
        params = URLDecoder.decode(params, "UTF-8");
        params = JSONify.restorePlusAndPercentage(params);
        ObjectMapper objectMapper = new ObjectMapper();
        // Jackson maps the JSON onto UserSettingsParameters, and a malformed payload throws from
        // readValue out of this constructor.
        UserSettingsParameters parameters = objectMapper.readValue(params, UserSettingsParameters.class);
        this.database = parameters.database;
        this.company = parameters.company;
        this.username = parameters.username;
        this.password = parameters.password;
        this.sql = parameters.sql;
    }

    public boolean areMissing() {
        // Returns true when any of the four connection fields is empty. sql is not checked, so
        // settings without SQL still count as complete.
        if (!TextUtil.isEmpty(this.database) && !TextUtil.isEmpty(this.company) && !TextUtil.isEmpty(this.username) && !TextUtil.isEmpty(this.password)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Database: ").append(this.database).append(", ");
        sb.append("Company: ").append(this.company).append(", ");
        sb.append("username: ").append(this.username).append(", ");
        sb.append("password: ").append(this.password).append(", ");
        sb.append("sql: ").append(this.sql);
        return sb.toString();
    }
}
