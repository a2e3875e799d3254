package talvilin.ai.sandbox.interaction;

import talvilin.ai.sandbox.model.SQLSuggestionTransform;
import talvilin.ai.sandbox.model.UserSettingsModel;

public class SQLInterpreterLayer {

    public static SQLSuggestionTransform getSuggestion(UserSettingsModel userSettings, String sql){
        return new SQLSuggestionTransform();
    }
}
