/*
 * Holds one join's type, table and ON condition as plain strings, plus a simple-join flag, and
 * prints them as type, table, ON, condition.
 */
package talvilin.ai.sandbox.descriptor;

public class JoinDescriptor {
    private String joinType = "";
    private String tableName;
    private String onExpression;
    private boolean isSimple = false;

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        // Appends rather than replaces: starting from empty, setJoinType("LEFT ") then
        // setJoinType("JOIN") gives "LEFT JOIN".
        this.joinType += joinType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getOnExpression() {
        return onExpression;
    }

    public void setOnExpression(String onExpression) {
        this.onExpression = onExpression;
    }

    public boolean isSimple() {
        return isSimple;
    }

    public void setSimple(boolean isSimple) {
        this.isSimple = isSimple;
    }

    @Override
    public String toString() {
        // An unset table or condition prints as null, and isSimple is not printed.
        return new StringBuilder().append(joinType).append(" ").append(tableName).append(" ON ").append(onExpression).toString();
    }
}
