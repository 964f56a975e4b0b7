/*
 * Runs the pre-submit indicator check on the stub data and reads the result lists under the keys
 * successObj, canSubmitTask and msgList. The current user comes from the system property userid,
 * which the after-each hook clears so one test's user cannot leak into the next.
 */
package kd.opmc.epa.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.servicehelper.BusinessDataServiceHelper;

class EPAIndicatorVerificationServiceTest {

    private final EPAIndicatorVerificationService service = new EPAIndicatorVerificationService();

    @BeforeEach
    void loadData() throws Exception {
        BusinessDataServiceHelper.load(new File("stubs/data.json"));
    }

    @AfterEach
    void resetUser() {
        System.clearProperty("userid");
    }

    @Test
    void passesObjectsWithAnOpenUnlockedTaskAndFilledMandatoryFields() {
        Map<String, Object> result = service.indicatorVerification(Map.of(1L, 1L, 2L, 2L, 3L, 3L));
        // object 1 leaves remark empty, which is shown but not mandatory
        assertEquals(List.of(1L), result.get("successObj"));
        assertEquals(List.of(1L), result.get("canSubmitTask"));
        // object 3 misses indname in two rows: one message
        assertEquals(List.of("Han Meimei(E002): the task is being handled by Wang Fang",
                "Zhang Wei(E003): indicator field indname is required"), result.get("msgList"));
    }

    @Test
    void aLockHeldByTheCurrentUserDoesNotBlock() {
        // As user 2, the lock on object 2's task stops blocking, so both tasks pass and no message
        // is made.
        System.setProperty("userid", "2");
        Map<String, Object> result = service.indicatorVerification(Map.of(1L, 1L, 2L, 2L));
        assertEquals(List.of(1L, 2L), result.get("canSubmitTask"));
        assertEquals(List.of(), result.get("msgList"));
    }

    @Test
    void aTaskIdOfZeroMakesNothingMandatory() {
        // Object 1 with task id 0 is reported as already handled, while object 3, which failed on
        // a required field in the first test, now passes.
        Map<String, Object> result = service.indicatorVerification(Map.of(1L, 0L, 3L, 3L));
        assertEquals(List.of(3L), result.get("successObj"));
        assertEquals(List.of("Li Lei(E001): the task has already been handled"), result.get("msgList"));
    }

    @Test
    void anEmptyMapGivesOnlyTheEmptySuccessLists() {
        // With no objects the result has no msgList key at all, only the two empty success lists.
        assertEquals(Map.of("successObj", List.of(), "canSubmitTask", List.of()), service.indicatorVerification(Map.of()));
    }
}
