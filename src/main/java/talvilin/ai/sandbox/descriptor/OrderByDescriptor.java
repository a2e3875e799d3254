/*
 * An empty class with no fields, methods or state of its own.
 */
package talvilin.ai.sandbox.descriptor;

public class OrderByDescriptor {
}
