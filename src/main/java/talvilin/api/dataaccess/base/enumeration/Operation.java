/*
 * Seven statement kinds, from SELECT through UNION, as enum constants.
 */
package talvilin.api.dataaccess.base.enumeration;

public enum Operation {
	SELECT, INSERT, UPDATE, DELETE, TRUNCATE, STORED_PROCEDURE, UNION
}
