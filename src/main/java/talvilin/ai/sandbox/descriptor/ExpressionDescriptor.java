/*
 * Pairs a parsed JSqlParser expression with a text description and a flag for whether it sits in
 * parentheses. All three values can be changed after construction.
 */
package talvilin.ai.sandbox.descriptor;

import net.sf.jsqlparser.expression.Expression;

public class ExpressionDescriptor {
    private Expression expression;
    private String description;
    /**
     * Starts false; the constructor leaves it alone, so only setParenthesis changes it.
     */
    private boolean isParenthesis;

    public ExpressionDescriptor(String description, Expression expression) {
        this.description = description;
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isParenthesis() {
        return isParenthesis;
    }

    public void setParenthesis(boolean isParenthesis) {
        this.isParenthesis = isParenthesis;
    }

    @Override
    public String toString() {
        // Prints the flag as the text true or false; a null expression or description prints as
        // null.
        return new StringBuilder().append("description: ").append(getDescription()).append(" expression: ").append(getExpression()).append(" isParenthesis: ").append(isParenthesis() ? "true" : "false").toString();
    }
}
