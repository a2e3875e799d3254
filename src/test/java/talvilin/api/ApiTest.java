/*
 * Checks the talviLin API's database type detection and attribute lookup. DatabaseType is worked
 * out from the driver class held by DatabaseConnection, which is static state, so the test resets
 * it to null at the end. BaseAttributes is read and written through field descriptors, plain
 * string keys, and operation descriptors with their own name.
 */
package talvilin.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import talvilin.api.constants.DatabaseType;
import talvilin.api.dataaccess.base.BaseAttributes;
import talvilin.api.dataaccess.base.descriptor.FieldDescriptor;
import talvilin.api.dataaccess.base.descriptor.FieldOperationDescriptor;
import talvilin.api.dataaccess.base.descriptor.TableDescriptor;
import talvilin.api.dataaccess.connection.DatabaseConnection;

class ApiTest {

	@Test
	void databaseTypeFromTheDriverClass() {
		// The uppercase driver name still matches, while an unknown driver or a blank string falls
		// back to INFORMIX.
		assertEquals(DatabaseType.SQL_SERVER, DatabaseType.resolveEnumFromString("COM.MICROSOFT.SQLSERVER.JDBC.SQLSERVERDRIVER"));
		assertEquals(DatabaseType.INFORMIX, DatabaseType.resolveEnumFromString("org.h2.Driver"));
		assertEquals(DatabaseType.INFORMIX, DatabaseType.resolveEnumFromString(" "));

		// The isX checks read the driver class set on DatabaseConnection, so each call here
		// changes what the checks below report.
		DatabaseConnection.setDriverClass("oracle.jdbc.driver.OracleDriver");
		assertTrue(DatabaseType.isORACLE());
		assertFalse(DatabaseType.isSQLITE());
		DatabaseConnection.setDriverClass("org.sqlite.JDBC");
		assertTrue(DatabaseType.isSQLITE());
		assertFalse(DatabaseType.isMYSQL() || DatabaseType.isPOSTGRES() || DatabaseType.isSQL_SERVER() || DatabaseType.isINFORMIX());
		DatabaseConnection.setDriverClass(null);
		assertTrue(DatabaseType.isINFORMIX());
	}

	@Test
	void attributesByKeyAliasAndFallbackNames() {
		BaseAttributes order = new BaseAttributes() {
			private static final long serialVersionUID = 1L;
		};
		TableDescriptor orders = new TableDescriptor("orders");
		FieldDescriptor id = new FieldDescriptor("orderId", "id", orders);
		order.set(id, 7);
		assertEquals(7, order.get(id));

		order.set("orders_total", 99);
		// A value stored under the table name, an underscore and the alias is found by a
		// descriptor for that table and alias.
		assertEquals(99, order.get(new FieldDescriptor("orderTotal", "total", orders)));
		order.set("status", "open");
		// A descriptor with no table is found by its alias alone.
		assertEquals("open", order.get(new FieldDescriptor("orderStatus", "status", null)));

		FieldOperationDescriptor count = new FieldOperationDescriptor("lines", "lines", orders, "lineCount");
		order.set(count, 3);
		// An operation descriptor stores its value under its own name, here lineCount, which
		// getAttribute can read directly.
		assertEquals(3, order.getAttribute("lineCount"));
		assertEquals(3, order.get(count));
		order.set("orders_lines", 5);
		// A descriptor whose own name is unset gives null, even though a value exists under the
		// orders_lines key.
		assertNull(order.get(new FieldOperationDescriptor("lines", "lines", orders, "other")));
	}
}
