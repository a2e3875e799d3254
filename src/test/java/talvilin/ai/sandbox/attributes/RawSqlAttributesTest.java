/*
 * Checks the raw SQL attribute classes. The tests cover how a table picks its columns by table
 * name or alias, and how counting, distinct, unique and arithmetic flags are derived from column
 * text. They also cover when a set of attributes counts as valid, how the first error sticks, and
 * the static checks in FieldOperationChecker, including the text its main prints. Each test builds
 * plain objects and asserts on their getters.
 */
package talvilin.ai.sandbox.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import talvilin.ai.sandbox.util.SQLTableUtil;
import talvilin.api.dataaccess.base.enumeration.Operation;

class RawSqlAttributesTest {

    @Test
    void tablesTakeTheirColumnsByNameOrAlias() {
        List<SQLColumn> columns = List.of(new SQLColumn("o.id", "o.id"), new SQLColumn("ITEMS.price", "items.price"), new SQLColumn("total", "total"));
        Map<String, String> aliases = Map.of("orders", "o", "items", "i", "t", "t");
        SQLTable orders = new SQLTable("orders", columns, aliases);
        SQLTable items = new SQLTable("items", columns, aliases);
        // orders is expected to take only o.id through its alias o, and items only ITEMS.price
        // although its alias is i, so a prefix naming the table in another letter case also
        // counts.
        assertEquals("o", orders.getTableAlias());
        assertEquals("o.id", orders.getColumnNames());
        assertEquals("ITEMS.price", items.getColumnNames());
        // Table t, whose alias is its own name, is expected to take total.
        assertEquals("total", new SQLTable("t", columns, aliases).getColumnNames());
        // addTables is expected to keep the iteration order of the LinkedHashSet, giving x and
        // then y.
        assertEquals(List.of("x", "y"), SQLTableUtil.addTables(new java.util.LinkedHashSet<>(List.of("x", "y"))).stream().map(SQLTable::getTableName).toList());

        RawSqlAttributes attributes = new RawSqlAttributes();
        assertFalse(attributes.hasTableAliases());
        SQLTable plain = new SQLTable("items");
        plain.setTableAlias("items");
        attributes.setAllTables(List.of(plain));
        // A table whose alias equals its own name does not count as aliased; only adding orders,
        // aliased o, makes hasTableAliases true.
        assertFalse(attributes.hasTableAliases());
        attributes.setAllTables(List.of(plain, orders));
        assertTrue(attributes.hasTableAliases());
    }

    @Test
    void operationsComeFromTheColumns() {
        RawSqlAttributes attributes = new RawSqlAttributes();
        // COUNT(*) is expected to set both hasCount and hasCountAll but not hasCountSpecificField,
        // and the column built with price * qty to report an expression.
        attributes.setColumns(List.of(new SQLColumn("COUNT(*)", "COUNT(*)"), new SQLColumn("name", "price * qty")));
        assertTrue(attributes.hasCount());
        assertTrue(attributes.hasCountAll());
        assertFalse(attributes.hasCountSpecificField());
        assertFalse(attributes.hasDistinct());
        assertTrue(attributes.getColumns().get(1).hasExpression());
        // hasDistinct starts false here, and setHasDistinct can switch it on directly.
        attributes.setHasDistinct(true);
        assertTrue(attributes.hasDistinct());

        // count(distinct id) counts a specific field and also sets hasDistinct, and a column named
        // unique_code is enough for hasUnique.
        attributes.setColumns(List.of(new SQLColumn("count(distinct id)", "a"), new SQLColumn("unique_code", "a - b / c + d")));
        assertTrue(attributes.hasCountSpecificField());
        assertTrue(attributes.hasDistinct());
        assertTrue(attributes.hasUnique());
        SQLColumn arithmetic = attributes.getColumns().get(1);
        // a - b / c + d is expected to report subtraction, division and addition, but no
        // multiplication.
        assertTrue(arithmetic.hasSubtraction() && arithmetic.hasDivision() && arithmetic.hasAddition());
        assertFalse(arithmetic.hasMultiplication());
    }

    @Test
    void validityByOperation() {
        // isValid rejects null, a missing operation, and a SELECT without a main table; a SELECT
        // with orders as main table passes, and a STORED_PROCEDURE passes with no table at all.
        assertFalse(RawSqlAttributes.isValid(null));
        assertFalse(RawSqlAttributes.isValid(new RawSqlAttributes()));
        assertFalse(RawSqlAttributes.isValid(new RawSqlAttributes().setOperation(Operation.SELECT)));
        RawSqlAttributes select = new RawSqlAttributes().setOperation(Operation.SELECT);
        select.setMainTableName("orders");
        assertTrue(RawSqlAttributes.isValid(select));
        assertTrue(RawSqlAttributes.isValid(new RawSqlAttributes().setOperation(Operation.STORED_PROCEDURE)));
    }

    @Test
    void anEarlierErrorIsKept() {
        RawSqlAttributes attributes = new RawSqlAttributes();
        // getError starts as an empty string; blank and null errors do not replace an earlier one,
        // while a later non-blank error does.
        assertEquals("", attributes.getError());
        attributes.setError("Unknown table");
        attributes.setError(" ");
        attributes.setError(null);
        assertEquals("Unknown table", attributes.getError());
        attributes.setError("Unknown column");
        assertEquals("Unknown column", attributes.getError());
    }

    @Test
    void fieldOperationRules() {
        // The count checks allow spaces and any letter case: count ( * ) counts everything, COUNT(
        // * ) is not a specific field, but a list that also holds COUNT(id) is.
        assertTrue(FieldOperationChecker.hasCountAll("count ( * )"));
        assertFalse(FieldOperationChecker.hasCountSpecificField("COUNT( * )"));
        assertTrue(FieldOperationChecker.hasCountSpecificField("COUNT(*), COUNT(id)"));
        // ACCOUNT(x) must not be taken for COUNT, and COUNT() with nothing inside is not a
        // specific field either.
        assertFalse(FieldOperationChecker.hasCountSpecificField("ACCOUNT(x)"));
        assertFalse(FieldOperationChecker.hasCountSpecificField("COUNT()"));
        assertTrue(FieldOperationChecker.hasMultiplication("price * qty"));
        // A * that follows a COUNT call is expected not to count as multiplication, while price *
        // qty does.
        assertFalse(FieldOperationChecker.hasMultiplication("COUNT(id) * 2"));
        // hasDistinct matches the word even inside an identifier such as distinct_id.
        assertTrue(FieldOperationChecker.hasDistinct("distinct_id"));

        // main prints its findings to System.out, so the stream is swapped for a buffer and
        // restored in finally, even if main throws, so that later output goes to the console
        // again.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            FieldOperationChecker.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Has MULTIPLICATION: true"));
        assertTrue(printed.toString().contains("Has SUBTRACTION: false"));
    }
}
