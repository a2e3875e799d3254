/*
 * Contract for objects holding named values in a string-keyed map; setters return BaseAttributes
 * so calls can be chained.
 */
package talvilin.api.dataaccess.base;

import java.util.HashMap;

public interface Attributable {
	
	//Attribute methods
	public Object getAttribute(String key);
	
	public BaseAttributes setAttribute(String key, Object value);
	
	public HashMap<String, Object> getAttributes();
	
	public BaseAttributes setAttributes(HashMap<String, Object> attributes);

}
