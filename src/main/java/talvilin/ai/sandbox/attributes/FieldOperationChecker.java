package talvilin.ai.sandbox.attributes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Flags are computed once in the constructor from two inputs. COUNT, DISTINCT and UNIQUE come from
 * the column name, and the arithmetic flags come from the column value. A null name or value
 * throws NullPointerException.
 */
public class FieldOperationChecker {
    
    // For counting fields
    private boolean hasCount = false;
    private boolean hasCountAll = false;
    private boolean hasCountSpecificField = false;
    
    // For distinct and unique
    private boolean hasDistinct = false;
    private boolean hasUnique = false;
    
    // For arithmetic operations
    private boolean hasMultiplication = false;
    private boolean hasAddition = false;
    private boolean hasSubtraction = false;
    private boolean hasDivision = false;
    
    public FieldOperationChecker(String columnName, String columnValue) {
        this.hasCountAll = hasCountAll(columnName);
        this.hasCountSpecificField = hasCountSpecificField(columnName);
        // This reads the two fields assigned just above, so it must stay after them.
        this.hasCount = hasCountAll || hasCountSpecificField;
        this.hasDistinct = hasDistinct(columnName);
        this.hasUnique = hasUnique(columnName);
        this.hasMultiplication = hasMultiplication(columnValue);
        this.hasAddition = hasAddition(columnValue);
        this.hasSubtraction = hasSubtraction(columnValue);
        this.hasDivision = hasDivision(columnValue);
    }
    
    public boolean hasMultiplication() {
        return hasMultiplication;
    }
    
    public boolean hasAddition() {
        return hasAddition;
    }
    
    public boolean hasSubtraction() {
        return hasSubtraction;
    }
    
    public boolean hasDivision() {
        return hasDivision;
    }
    
    public boolean hasCount() {
        return hasCount;
    }
    
    public boolean hasCountAll() {
        return hasCountAll;
    }
    
    public boolean hasCountSpecificField() {
        return hasCountSpecificField;
    }
    
    public boolean hasDistinct() {
        return hasDistinct;
    }
    
    public boolean hasUnique() {
        return hasUnique;
    }
    
    /**
     * Checks if the SQL query contains a multiplication operation.
     * Note: returns false whenever the query contains COUNT(*) or COUNT(field).
     *
     * @param sql The SQL query string
     * @return true if multiplication operation is found, false otherwise
     */
    public static boolean hasMultiplication(String sql) {
        // Check for * operator, but exclude cases like COUNT(*)
        if (sql.toLowerCase().contains("*") && 
            !hasCountAll(sql) && 
            !hasCountSpecificField(sql)) {
            // For example, 'price * qty' returns true here, but 'COUNT(id) * 2' does not, because
            // any COUNT in the text suppresses the match.
            return true;
        }
        return false;
    }
    
    /**
     * Checks if the SQL query contains an addition operation.
     *
     * @param sql The SQL query string
     * @return true if addition operation is found, false otherwise
     */
    public static boolean hasAddition(String sql) {
        return sql.toLowerCase().contains("+");
    }
    
    /**
     * Checks if the SQL query contains a subtraction operation.
     *
     * @param sql The SQL query string
     * @return true if subtraction operation is found, false otherwise
     */
    public static boolean hasSubtraction(String sql) {
        // Any hyphen counts, including one inside a quoted literal or a -- comment.
        return sql.toLowerCase().contains("-");
    }
    
    /**
     * Checks if the SQL query contains a division operation.
     *
     * @param sql The SQL query string
     * @return true if division operation is found, false otherwise
     */
    public static boolean hasDivision(String sql) {
        return sql.toLowerCase().contains("/");
    }
    
    /**
     * Checks if the SQL query contains a COUNT function with a specific field.
     *
     * @param sql The SQL query string
     * @return true if COUNT with specific field is found, false otherwise
     */
    public static boolean hasCountSpecificField(String sql) {
        // Pattern for any COUNT(...) call, capturing its argument
        String countPattern = "\\bCOUNT\\s*\\(\\s*([^)]*)\\s*\\)";
        // The \b keeps 'ACCOUNT(x)' from matching. The argument stops at the first ')', so
        // 'COUNT(f(x))' captures 'f(x'.
        Pattern pattern = Pattern.compile(countPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(sql);
        
        // Check if matched and make sure it's not COUNT(*)
        while (matcher.find()) {
            // The greedy [^)]* can take trailing spaces, so 'COUNT( * )' captures '* ' and needs
            // the trim. The loop goes on past COUNT(*), so 'COUNT(*), COUNT(id)' returns true,
            // while an empty 'COUNT()' does not count.
            String countArgument = matcher.group(1).trim();
            if (!countArgument.isEmpty() && !countArgument.equalsIgnoreCase("*")) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Checks if the SQL query contains a COUNT(*) function.
     *
     * @param sql The SQL query string
     * @return true if COUNT(*) is found, false otherwise
     */
    public static boolean hasCountAll(String sql) {
        // This matches case-insensitively and allows spaces, as in 'count ( * )'.
        String countAllPattern = "\\bCOUNT\\s*\\(\\s*\\*\\s*\\)";
        Pattern pattern = Pattern.compile(countAllPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(sql);
        return matcher.find();
    }
    
    /**
     * Checks if the SQL query contains the DISTINCT keyword.
     *
     * @param sql The SQL query string
     * @return true if DISTINCT is found, false otherwise
     */
    public static boolean hasDistinct(String sql) {
        // This is a substring match, so a name such as 'distinct_id' also sets the flag.
        return sql.toLowerCase().contains("distinct");
    }
    
    /**
     * Checks if the SQL query contains the UNIQUE keyword.
     *
     * @param sql The SQL query string
     * @return true if UNIQUE is found, false otherwise
     */
    public static boolean hasUnique(String sql) {
        // This is a substring match, so a name such as 'unique_code' also sets the flag.
        return sql.toLowerCase().contains("unique");
    }

	/**
     * Generates a string representation of the operations found in the field.
     * Includes count operations, distinct and arithmetic operations.
     *
     * @return A string containing information about counting, distinct and arithmetic operations
     */
    @Override
    public String toString() {
        // hasUnique and hasCount are left out; hasCount is implied by the two count flags.
        StringBuilder sb = new StringBuilder();
        
        // Count-related information
        sb.append("Has COUNT(*): ").append(hasCountAll).append(", ");
        sb.append("Has COUNT with specific column: ").append(hasCountSpecificField).append(", ");
        
        // Distinct
        sb.append("Has DISTINCT: ").append(hasDistinct).append(", ");
        
        // Arithmetic operations
        sb.append("Has MULTIPLICATION: ").append(hasMultiplication).append(", ");
        sb.append("Has ADDITION: ").append(hasAddition).append(", ");
        sb.append("Has SUBTRACTION: ").append(hasSubtraction).append(", ");
        sb.append("Has DIVISION: ").append(hasDivision);
        
        return sb.toString();
    }
    
    /**
     * For testing the helper methods with an example query.
     */
    public static void main(String[] args) {
        // Examples
        
        String[] queries = {
       	 "UPDATE account SET balance = balance * 1.02 WHERE balance <= 500;"
        };
        
        // The helpers run on the whole statement here. 'balance * 1.02' gives multiplication true,
        // and '<=' gives no subtraction or division.
        for (String query : queries) {
            System.out.println("Has COUNT(*): " + hasCountAll(query));
            System.out.println("Has COUNT with specific column: " + hasCountSpecificField(query));
            System.out.println("Has DISTINCT: " + hasDistinct(query));
            System.out.println("Has MULTIPLICATION: " + hasMultiplication(query));
            System.out.println("Has ADDITION: " + hasAddition(query));
            System.out.println("Has SUBTRACTION: " + hasSubtraction(query));
            System.out.println("Has DIVISION: " + hasDivision(query));
        }
    }
}
