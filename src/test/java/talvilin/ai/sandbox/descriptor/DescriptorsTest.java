/*
 * Checks small descriptor classes, with conditions parsed by JSqlParser. The tests cover a
 * sub-select's comparator taken from its first condition, join text built from appended type
 * parts, and union and sub-select registration on a statement. They also check the text form of an
 * expression descriptor.
 */
package talvilin.ai.sandbox.descriptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import talvilin.ai.sandbox.attributes.RawSqlAttributes;

class DescriptorsTest {

    @Test
    void subSelectComparatorFromItsFirstCondition() throws Exception {
        RawSqlAttributes subSelect = new RawSqlAttributes();
        // Only the first condition, qty <= 5, decides the comparator; a = 1 is not consulted.
        subSelect.setConditions(List.of(CCJSqlParserUtil.parseCondExpression("qty <= 5"), CCJSqlParserUtil.parseCondExpression("a = 1")));
        assertEquals("<=", new SubSelectDescriptor("select id from items", "raw", subSelect).getComparator());
        // An expression that is not a comparison, or null, falls back to >.
        assertEquals(">", SubSelectDescriptor.getComparator(CCJSqlParserUtil.parseExpression("price + 1")));
        assertEquals(">", SubSelectDescriptor.getComparator(null));
    }

    @Test
    void joinTypeIsAppended() {
        JoinDescriptor join = new JoinDescriptor();
        join.setJoinType("LEFT");
        // setJoinType appends rather than replaces, so LEFT and " JOIN" become LEFT JOIN; the
        // leading space in the second part is what separates the words.
        join.setJoinType(" JOIN");
        join.setTableName("items i");
        join.setOnExpression("o.id = i.order_id");
        assertEquals("LEFT JOIN items i ON o.id = i.order_id", join.toString());
    }

    @Test
    void unionsAndSubSelectsAreAddedToTheirStatement() {
        RawSqlAttributes statement = new RawSqlAttributes();
        assertFalse(statement.hasUnion());
        assertFalse(statement.hasSubSelect());
        // The third constructor argument, true, is read back as isUnionAll.
        statement.addUnionDescriptor(new UnionDescriptor("select b from u", new RawSqlAttributes(), true));
        // A sub-select built with null attributes is still accepted and counted by hasSubSelect.
        statement.addSubSelect(new SubSelectDescriptor("select id from items", "raw", null));
        assertTrue(statement.hasUnion());
        assertTrue(statement.getUnionDescriptors().get(0).isUnionAll());
        assertTrue(statement.hasSubSelect());
    }

    @Test
    void expressionDescription() throws Exception {
        ExpressionDescriptor expression = new ExpressionDescriptor("where", CCJSqlParserUtil.parseCondExpression("a = 1"));
        // toString puts the description, the expression text and the parenthesis flag after fixed
        // labels.
        expression.setParenthesis(true);
        assertEquals("description: where expression: a = 1 isParenthesis: true", expression.toString());
    }
}
