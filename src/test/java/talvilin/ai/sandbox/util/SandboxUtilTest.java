/*
 * Checks that convertFontSizeForWindows returns 26 for 26 as run here, and checks the display
 * names of three client types.
 */
package talvilin.ai.sandbox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import talvilin.ai.sandbox.type.ClientType;

class SandboxUtilTest {

    @Test
    void fontSizeIsKeptOffWindows() {
        assertEquals(26, ScreenResolutionUtil.convertFontSizeForWindows(26));
    }

    @Test
    void clientTypeNames() {
        assertEquals("Google Gemini", ClientType.GOOGLE_GEMINI.toString());
        assertEquals("Chat GPT", ClientType.OPENAI_CHATGPT.toString());
        assertEquals("Anthropic", ClientType.ANTHROPIC.toString());
    }
}
