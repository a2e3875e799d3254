/*
 * Checks the flag holders behind SQL attributes. The tests cover choosing databases by name,
 * validity needing both a database and an operation, and the fixed order in which flags print.
 * They also check that the copy constructor carries the flags and the includeTables setting over.
 */
package talvilin.ai.sandbox.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SQLAttributesTest {

    @Test
    void setDatabaseByName() {
        // Names match in any letter case and with underscores; DB2 is not added, so only three of
        // the four names end up in specifiedDatabases.
        SQLDatabases databases = new SQLDatabases().setDatabase("oracle").setDatabase("SQL_SERVER").setDatabase("sqlite").setDatabase("DB2");
        assertTrue(databases.isOracle());
        assertTrue(databases.isSqlServer());
        assertTrue(databases.isSQLite());
        assertFalse(databases.isInformix());
        assertEquals(3, databases.specifiedDatabases.size());
        // toString lists the chosen databases in its own order, not the order they were set, and
        // naming POSTGRES twice prints it once.
        assertEquals("INFORMIX=Y MYSQL=Y POSTGRES=Y ", new SQLDatabases().setDatabase("POSTGRES").setDatabase("Informix").setDatabase("MySql").setDatabase("POSTGRES").toString());
    }

    @Test
    void validWithADatabaseAndAnOperation() {
        // A database with only a keyword, or an operation with no database, is invalid; Oracle
        // plus setWhereSelect is valid.
        assertFalse(SQLAttributes.isValid(new SQLAttributes().setOracle().setLimit()));
        assertFalse(SQLAttributes.isValid(new SQLAttributes().setSelect()));
        assertTrue(SQLAttributes.isValid(new SQLAttributes().setOracle().setWhereSelect()));
    }

    @Test
    void flagHoldersPrintInTheirOwnOrder() {
        // Flags print in the holder's own order, not in the order the setters ran.
        assertEquals("ISSELECT=Y HASWHERESELECT=Y ISSTOREDFUNCTION=Y ", new SQLOperations().setStoredFunction().setHasWhereSelect().setSelect().toString());
        SQLAttributes attributes = new SQLAttributes().setDesc().setLimit().setParenthesis().setDate().setHasDateCast().setOuterJoin();
        assertEquals("hasLimit=Y hasDesc=Y hasParenthesis=Y hasDate=Y hasOuterJoin=Y hasDateCast=Y ", attributes.sqlKeywords.toString());
        assertTrue(attributes.hasDateCast());
        // setDate alone does not imply hasDateCast.
        assertFalse(new SQLAttributes().setDate().hasDateCast());
        // includeTables appears among the true flags, and each table name is listed on its own
        // indented line in the given order.
        assertEquals("Flags set to true: includeTables \nTable Names: \n   orders\n   items\n", attributes.setTableNames(new String[] {"orders", "items"}).toString());
        assertEquals("Flags set to true: ", new SQLAttributes().setIncludeTables(false).toString());
        assertEquals(attributes.toString(), new SQLAttributes(attributes).toString());
        // A copy keeps includeTables false when the source had it off.
        assertFalse(new SQLAttributes(new SQLAttributes().setIncludeTables(false)).includeTables());
    }
}
