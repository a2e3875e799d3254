/*
 * Keeps a sub-select's statement text, raw SQL and parsed attributes together. It reads the first
 * parsed condition, and that condition's comparison operator, from those attributes. The static
 * getComparator works the same way on any expression passed to it.
 */
package talvilin.ai.sandbox.descriptor;

import talvilin.ai.sandbox.attributes.RawSqlAttributes;

import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.operators.relational.ComparisonOperator;

public class SubSelectDescriptor {
    private String sqlStatement;
    private RawSqlAttributes subSelectAttributes;
    private String rawSql;

    public SubSelectDescriptor(String sqlStatement, String rawSql, RawSqlAttributes subSelectAttributes) {
        this.sqlStatement = sqlStatement;
        this.subSelectAttributes = subSelectAttributes;
        this.rawSql = rawSql;
    }

    public Expression getExpression() {
        // Uses only the first condition, so the attributes must hold at least one or get(0) fails;
        // later conditions are ignored here and in getComparator().
        return subSelectAttributes.getConditions().get(0);
    }

    public String getComparator() {
        Expression expression = subSelectAttributes.getConditions().get(0);
        return getComparator(expression);
    }

    public String getSqlStatement() {
        return sqlStatement;
    }

    public void setSqlStatement(String sqlStatement) {
        this.sqlStatement = sqlStatement;
    }

    public RawSqlAttributes getSubSelectAttributes() {
        return subSelectAttributes;
    }

    public void setSubSelectAttributes(RawSqlAttributes subSelectAttributes) {
        this.subSelectAttributes = subSelectAttributes;
    }

    public String getRawSql() {
        return rawSql;
    }

    public void setRawSql(String rawSql) {
        this.rawSql = rawSql;
    }

    @Override
    public String toString() {
        // Prints only sqlStatement; the raw SQL and the attributes are left out.
        return new StringBuilder().append("sqlStatement: ").append(sqlStatement).toString();
    }

    public static String getComparator(Expression expression) {
        // A comparison such as a = b gives "=". Anything else, including an AND expression or
        // null, falls through to the default ">".
        if (expression instanceof BinaryExpression) {
            BinaryExpression binaryExpr = (BinaryExpression) expression;
            if (binaryExpr instanceof ComparisonOperator) {
                return binaryExpr.getStringExpression();
            }
        }
        return ">";
    }
}
