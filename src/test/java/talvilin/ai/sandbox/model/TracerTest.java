/*
 * Checks Tracer and TracerUtil. The tests cover the comma-joined list of undetected items and how
 * the attributes still required are worked out from what has been logged. They also show that
 * finishing depends on that remainder being empty or on reaching MAX_ATTEMPTS.
 */
package talvilin.ai.sandbox.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import talvilin.ai.sandbox.attributes.SQLAttributes;
import talvilin.ai.sandbox.attributes.SQLKeywords;
import talvilin.ai.sandbox.attributes.SQLOperations;
import talvilin.ai.sandbox.util.TracerUtil;

class TracerTest {

    @Test
    void notDetectedJoinsWithCommas() {
        Tracer tracer = new Tracer();
        assertEquals("", tracer.notDetectedAsString());
        // The empty string is dropped, so only LIMIT and OFFSET are joined, with no spaces.
        tracer.addNotDetected("").addNotDetected("LIMIT").addNotDetected("OFFSET");
        assertEquals("LIMIT,OFFSET", tracer.notDetectedAsString());
    }

    @Test
    void unfinishedIsRequiredLessFulfilled() {
        // Oracle, SELECT, INSERT, LIMIT and ORDER BY are required; logging SELECT and LIMIT, and
        // then a null, leaves INSERT and ORDER BY unfinished, while the Oracle choice is carried
        // into the result.
        Tracer tracer = new Tracer().setRequiredSqlAttributes(new SQLAttributes().setOracle().setSelect().setInsert().setLimit().setOrderBy());
        TracerUtil.log(tracer, new SQLAttributes().setSelect().setLimit());
        TracerUtil.log(tracer, null);
        SQLAttributes unfinished = TracerUtil.getUnfinishedAttributes(tracer);
        assertEquals(List.of(SQLOperations.OPERATION.INSERT), unfinished.sqlOperations.specifiedOperations);
        assertEquals(List.of(SQLKeywords.KEYWORD.ORDER_BY), unfinished.sqlKeywords.specifiedKeywords);
        assertTrue(unfinished.isOracle());
        // Working out the remainder must not strip the required attributes themselves, so both
        // operations are still there.
        assertEquals(2, tracer.requiredSqlAttributes.sqlOperations.specifiedOperations.size());
        assertFalse(TracerUtil.finished(tracer));

        // Logging the two remaining items completes the requirement, so finished turns true.
        TracerUtil.log(tracer, new SQLAttributes().setInsert().setOrderBy());
        assertTrue(TracerUtil.finished(tracer));
    }

    @Test
    void finishedAtTheAttemptCap() {
        Tracer tracer = new Tracer().setRequiredSqlAttributes(new SQLAttributes().setSelect());
        // One attempt short of the cap is not enough while SELECT is unmet; reaching the cap
        // finishes the tracer anyway.
        tracer.count = TracerUtil.MAX_ATTEMPTS - 1;
        assertFalse(TracerUtil.finished(tracer));
        tracer.count = TracerUtil.MAX_ATTEMPTS;
        assertTrue(TracerUtil.finished(tracer));
    }
}
