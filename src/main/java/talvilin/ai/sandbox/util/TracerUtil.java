/*
 * Tracks progress toward a tracer's required SQL attributes. log appends a fulfilled attribute
 * set. getUnfinishedAttributes copies the required databases, operations and keywords, and drops
 * each operation or keyword found in any logged set. finished reports true when no operations or
 * keywords remain or when the tracer's count reaches MAX_ATTEMPTS. This class reads count but
 * never changes it.
 */
package talvilin.ai.sandbox.util;

import java.util.ArrayList;

import talvilin.ai.sandbox.attributes.SQLAttributes;
import talvilin.ai.sandbox.attributes.SQLKeywords;
import talvilin.ai.sandbox.attributes.SQLOperations;
import talvilin.ai.sandbox.model.Tracer;

public class TracerUtil {
    /**
     * Public and non-final, so the cap can be changed at runtime; finished uses >=, so a count of
     * 15 ends the run.
     */
    public static int MAX_ATTEMPTS = 15;

    public static void log(final Tracer tracer, final SQLAttributes sqlAttributes) {
        tracer.fulfilledSqlAttributes.add(sqlAttributes);
    }

    public static boolean finished(final Tracer tracer) {
        final SQLAttributes sqlAttributes = getUnfinishedAttributes(tracer);
        // Databases are not checked here, so a tracer whose only unmet requirement is a database
        // counts as finished.
        if ((sqlAttributes.sqlKeywords.specifiedKeywords.size() == 0
                && sqlAttributes.sqlOperations.specifiedOperations.size() == 0) || tracer.count >= TracerUtil.MAX_ATTEMPTS) {
            return true;
        }
        return false;
    }

    public static SQLAttributes getUnfinishedAttributes(final Tracer tracer) {
        final SQLAttributes sqlAttributes = new SQLAttributes();
        if (tracer != null) {
            // Each list is a new copy, so the removals below never touch the tracer's required
            // lists; databases are copied with no fulfilment check.
            sqlAttributes.sqlDatabases.specifiedDatabases = new ArrayList<>();
            sqlAttributes.sqlDatabases.specifiedDatabases.addAll(tracer.requiredSqlAttributes.sqlDatabases.specifiedDatabases);

            sqlAttributes.sqlOperations.specifiedOperations = new ArrayList<>();
            sqlAttributes.sqlOperations.specifiedOperations.addAll(tracer.requiredSqlAttributes.sqlOperations.specifiedOperations);
            if (tracer != null) {
                for (final SQLOperations.OPERATION operation : tracer.requiredSqlAttributes.sqlOperations.specifiedOperations) {
                    for (final SQLAttributes tracerAttributes : tracer.fulfilledSqlAttributes) {
                        if (tracerAttributes != null && tracerAttributes.sqlOperations.specifiedOperations.contains(operation)) {
                            // Removing from the copy while looping over the tracer's own list
                            // avoids changing the list being iterated.
                            sqlAttributes.sqlOperations.specifiedOperations.remove(operation);
                        }
                    }
                }
            }

            sqlAttributes.sqlKeywords.specifiedKeywords = new ArrayList<>();
            sqlAttributes.sqlKeywords.specifiedKeywords.addAll(tracer.requiredSqlAttributes.sqlKeywords.specifiedKeywords);
            if (tracer != null) {
                for (final SQLKeywords.KEYWORD keyword : tracer.requiredSqlAttributes.sqlKeywords.specifiedKeywords) {
                    for (final SQLAttributes tracerAttributes : tracer.fulfilledSqlAttributes) {
                        if (tracerAttributes != null && tracerAttributes.sqlKeywords.specifiedKeywords.contains(keyword)) {
                            sqlAttributes.sqlKeywords.specifiedKeywords.remove(keyword);
                        }
                    }
                }
            }
        }
        return sqlAttributes;
    }
}
