package talvilin.ai.sandbox.attributes;

/**
 * It declares no methods, so implementing it only adds the type.
 */
public interface ISQLAttributes {
	// Marker interface for SQL attributes
}
