/*
 * Names the three supported AI chat clients and gives each the display label that toString
 * returns.
 */
package talvilin.ai.sandbox.type;

public enum ClientType {
	GOOGLE_GEMINI,OPENAI_CHATGPT,ANTHROPIC;
	
	public String toString() {
		String name = "";
		switch(this) {
		case GOOGLE_GEMINI:name = "Google Gemini";break;
		case OPENAI_CHATGPT:name = "Chat GPT";break;
		case ANTHROPIC:name = "Anthropic";break;
		}
		
		return name;
	}
}
