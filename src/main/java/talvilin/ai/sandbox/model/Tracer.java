/*
 * Records the state of one SQL handling run: the input, the required and fulfilled attributes,
 * which fallback modes were used, counters, the prompt, the output and the status. Fields are
 * public and can also be set through setters. Most setters return this so calls can be chained,
 * but setPrompt and setClient return nothing. Mode markers hold "Y" once set and are empty
 * otherwise, and this class has no way to clear them.
 */
package talvilin.ai.sandbox.model;

import java.util.ArrayList;
import java.util.List;

import talvilin.ai.sandbox.attributes.RawSqlAttributes;
import talvilin.ai.sandbox.attributes.SQLAttributes;
import talvilin.ai.sandbox.type.ClientType;
import talvilin.api.util.TextUtil;

public class Tracer {

    public boolean PRINT_EVERYTHING = false; //SET TRUE FOR DEBUGGING

    public int personnelId = 0;
    public String sqlInput = "";
    /**
     * Entries added by addNotDetected; notDetectedAsString joins them.
     */
    public List<String> notDetected = new ArrayList<>();
    public String lenient = "";
    public String sniper = "";
    public String lastResort = "";
    public String exampleSql = "";
    public String status = "";
    public String errorMessage = "";
    public String output = "";
    public String databaseType = "";
    public SQLAttributes requiredSqlAttributes = null;
    /**
     * Null until assigned; unlike requiredSqlAttributes, it has no accessor here, so callers set
     * the field directly.
     */
    public RawSqlAttributes requiredSqlRawAttributes = null;
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public List<SQLAttributes> fulfilledSqlAttributes = new ArrayList<>();
    /**
     * count and sniperAttempts have no accessors; callers change the fields directly, starting
     * from 0.
     */
    public int count = 0;
    public int sniperAttempts = 0;
    public String prompt = "";
    public ClientType client;

    public int getPersonnelId() {
        return personnelId;
    }

    public Tracer setPersonnelId(int personnelId) {
        this.personnelId = personnelId;
        return this;
    }

    public String getSqlInput() {
        return sqlInput;
    }

    public Tracer setSqlInput(String sqlInput) {
        this.sqlInput = sqlInput;
        return this;
    }

    public List<String> getNotDetected() {
        return notDetected;
    }

    /**
     * Joins entries with commas, so ["a", "b"] gives "a,b"; an empty or null list gives an empty
     * string.
     */
    public String notDetectedAsString() {
        StringBuilder sb = new StringBuilder();
        if (notDetected != null && notDetected.size() > 0) {
            for (String nd : notDetected) {
                // A comma is added only once the builder already holds text, so empty entries at
                // the start add no separator: ["", "b"] gives "b".
                if (!TextUtil.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(nd);
            }
        }
        return sb.toString();
    }

    public Tracer addNotDetected(String notDetected) {
        // Duplicates are kept and entries stay in call order.
        this.notDetected.add(notDetected);
        return this;
    }

    public SQLAttributes getRequiredSqlAttributes() {
        return requiredSqlAttributes;
    }

    public Tracer setRequiredSqlAttributes(SQLAttributes requiredSqlAttributes) {
        this.requiredSqlAttributes = requiredSqlAttributes;
        return this;
    }

    public String getLenient() {
        return lenient;
    }

    public Tracer setLenient() {
        // Setting is one-way: repeated calls keep "Y", and no method resets it to empty.
        this.lenient = "Y";
        return this;
    }

    public String getSniper() {
        return sniper;
    }

    public Tracer setSniper() {
        this.sniper = "Y";
        return this;
    }

    public String getLastResort() {
        return lastResort;
    }

    public Tracer setLastResort() {
        this.lastResort = "Y";
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Tracer setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Tracer setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getOutput() {
        return output;
    }

    public Tracer setOutput(String output) {
        this.output = output;
        return this;
    }

    public String getExampleSql() {
        return exampleSql;
    }

    public Tracer setExampleSql(String exampleSql) {
        this.exampleSql = exampleSql;
        return this;
    }

    public String getDatabaseType() {
        return databaseType;
    }

    public Tracer setDatabaseType(String databaseType) {
        this.databaseType = databaseType;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public ClientType getClient() {
        return client;
    }

    public void setClient(ClientType client) {
        this.client = client;
    }
}
