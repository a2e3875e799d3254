/*
 * An abstract, serializable base with no members, for subclasses to extend.
 */
package talvilin.api.dataaccess.base.descriptor.test;

import java.io.Serializable;

public abstract class TestingContainer implements Serializable {
	private static final long serialVersionUID = 5816244310741327541L;
}
