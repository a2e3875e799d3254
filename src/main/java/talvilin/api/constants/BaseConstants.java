package talvilin.api.constants;

public interface BaseConstants {
	//DBA Methods
	public static final int RUN = 1;
	public static final int PRINT = 2;
	public static final int RUNANDPRINT = 3;
	
	public static final String UPDATE_COUNT = "update_count";
	public static final String INSERT_COUNT = "insert_count";
	
	//Whether default value was set by the system or by the user
	public static final int SET_BY_SYSTEM = 1;
	public static final int SET_BY_USER = 2;
	
	public enum SET_AS{
		ZERO
		, EMPTY
		, NULL
	};
}
