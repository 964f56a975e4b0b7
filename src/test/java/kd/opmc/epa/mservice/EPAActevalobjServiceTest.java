/*
 * Exercises the evaluation-object service against the in-memory store that stubs/data.json fills
 * before every test, so each test starts from the same rows and may change them. The tests cover
 * lookups by id, maps from object ids to orgs, people, schemes, indicators and person info,
 * cooperator filtering, building flow task objects, status and flow-instance updates, starting
 * flows, distributing tasks and copying indicators. Assertions on saved state read rows back
 * through row(), so they check what the service stored rather than what it returned.
 */
package kd.opmc.epa.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.epa.common.vo.ResponseResult;
import kd.opmc.pbs.business.domain.workflow.entity.FlowRuProcBo;

class EPAActevalobjServiceTest {

    private final EPAActevalobjService service = new EPAActevalobjService();

    /**
     * Reloading is needed because several tests write to the store; without it the status and flow
     * assertions would depend on the order the tests run in.
     */
    @BeforeEach
    void loadData() throws Exception {
        BusinessDataServiceHelper.load(new File("stubs/data.json"));
    }

    /**
     * Goes through HRBaseServiceHelper rather than the service, so a check sees the stored row,
     * not an object the service kept.
     */
    private static DynamicObject row(String entity, long id) {
        return new HRBaseServiceHelper(entity).loadSingle(id);
    }

    @Test
    void looksUpObjectsAndCalibrationGroupsById() {
        assertEquals("Li Lei", service.getActevalobjById(1L).getString("perffile.name"));
        assertNull(service.getActevalobjById(99L));
        assertEquals("E002", service.getInterViewobjById(2L).getString("employee.number"));
        // Ids 1, 3 and 99 give two rows: the id with no row is dropped, not returned as a null
        // element.
        assertEquals(2, service.getActevalobjArrayById(List.of(1L, 3L, 99L)).length);
        assertEquals(2, service.getInterviewobjArrayById(List.of(1L, 2L)).length);
        assertEquals(2L, service.getIntObjArrayById(List.of(2L))[0].getLong("id"));
        assertEquals(2, service.getCalibActByGroupId(1L).length);
        assertEquals("Service", service.getCalibGroupByIds(Set.of(2L))[0].getString("name"));
    }

    @Test
    void mapsObjectsToOrgResponsiblesSchemesAndCreators() {
        List<Long> objIds = List.of(1L, 4L);
        assertEquals(Map.of(1L, List.of(10L), 4L, List.of(10L)), service.getPerffilevOrgIdById(objIds));
        assertEquals(Map.of(1L, List.of(1L, 2L), 4L, List.of(1L, 2L)), service.queryActivityRespersonIdByIds(objIds));
        assertEquals(Map.of(1L, List.of(1L), 4L, List.of(2L)), service.queryActivityCreateSchemeIdByIds(objIds));
        assertEquals(Map.of(1L, List.of(1L), 4L, List.of(1L)), service.queryActivityCreateIdByIds(objIds));
    }

    @Test
    void mapsIndicators() {
        // Three object ids give only two outer keys, 11 and 12, so several objects can share one
        // outer key and the outer key is not the object id.
        assertEquals(Map.of(11L, Map.of(21L, 1L, 22L, 2L), 12L, Map.of(21L, 3L, 22L, 4L)),
                service.queryIndicatorByObjIds(List.of(1L, 2L, 3L)));
        // Results from both id lists land in one map: id 2 from the first list gives a row read
        // for weightind, id 1 from the second a row read for score.
        Map<Long, DynamicObject> entries = service.queryObjIndicatorAreaEntry(List.of(2L), List.of(1L));
        assertEquals(22L, entries.get(2L).getLong("weightind"));
        assertEquals(5L, entries.get(1L).getLong("score"));
    }

    @Test
    void givesPersonAndPerfFileInfo() {
        assertEquals(Map.of(1L, "Li Lei", 2L, "Han Meimei"), service.queryActEvalObjPerffileNamesByObjIds(List.of(1L, 2L)));
        assertEquals(Map.of(2L, "Han Meimei"), service.queryInterViewObjPerffileNamesByObjIds(List.of(2L)));
        assertEquals(Map.of(3L, Map.of("name", "Zhang Wei", "number", "E003")),
                service.queryActEvalObjPerffilePersonInfo(List.of(3L)));
        assertEquals(Map.of(1L, Map.of("name", "Li Lei", "number", "E001")),
                service.queryInterViewObjEmployeeInfo(List.of(1L)));
        assertEquals(Map.of(1L, Map.of("id", 1L, "name", "Li Lei", "number", "E001", "perforg", 10L)),
                service.getActevaobjPerfFileInfo(List.of(1L)));
    }

    @Test
    void getCooperatorKeepsAuthorizedCooperatorsOfTheType() {
        // For key 1 the passed list [2, 3] keeps only 2, so each value holds just the passed ids
        // that the data authorizes for type "1"; for key 2 both 1 and 2 are kept.
        assertEquals(List.of(2L), service.getCooperator(1L, List.of(2L, 3L), "1").get(1L));
        assertEquals(List.of(1L, 2L), service.getCooperator(1L, List.of(1L, 2L), "1").get(2L));
        // A type with no match gives an empty list for its key, not a missing key; the keySet
        // check shows keys 1 to 3 appear even when only id 1 is passed.
        assertEquals(List.of(), service.getCooperator(1L, List.of(1L), "2").get(3L));
        assertEquals(Set.of(1L, 2L, 3L), service.getCooperator(1L, List.of(1L), "1").keySet());
    }

    @Test
    void buildsOneTaskObjectPerLoadedRowFromTheTypesFlow() {
        // Each flow type "1" to "3" is paired with the flow version id its task objects must
        // carry; in every round id 99 has no row and yields no object, leaving two.
        for (String[] typeAndVid : new String[][]{{"1", "1"}, {"2", "2"}, {"3", "3"}}) {
            List<Object> bos = service.buildFlowRuProcBosByObjIds(List.of(1L, 2L, 99L), typeAndVid[0]);
            assertEquals(2, bos.size());
            // Index 1 holds object 2, so the result follows the order of the id list.
            FlowRuProcBo bo = (FlowRuProcBo) bos.get(1);
            assertEquals(2L, bo.getBizObjId());
            assertEquals(Long.parseLong(typeAndVid[1]), bo.getFlowVid());
            assertEquals(typeAndVid[0], bo.getWorkflowType());
        }
    }

    @Test
    void changesStatusesInstancesAndGroup() {
        // The calls below run on the same rows before any check, so the assertions test their
        // combined effect.
        service.completeEvaluate(1L);
        service.finishIndicator(List.of(2L, 3L));
        service.finishIntview(List.of(1L));
        service.setFormulateGroup(6L, List.of(1L));
        // The first map sets formulateflowins (object 4 to 7), the second evalflowins (object 1 to
        // 8); object 1's formulateflowins stays 1.
        assertTrue(service.updateActEvaObjFlowInstance(Map.of(4L, 7L), Map.of(1L, 8L)));
        assertTrue(service.updateIntObjFlowInstance(Map.of(2L, 9L)));
        // An id with no row makes the update return false instead of throwing.
        assertFalse(service.updateIntObjFlowInstance(Map.of(99L, 9L)));

        DynamicObject obj = row("epa_actevalobj", 1);
        assertEquals("2", obj.getString("evalstatus"));
        assertEquals(6L, obj.getLong("formulategroup"));
        assertEquals(8L, obj.getLong("evalflowins"));
        assertEquals(1L, obj.getLong("formulateflowins"));
        assertEquals("2", row("epa_actevalobj", 3).getString("indicatorstatus"));
        // Object 1 was not passed to finishIndicator, so its indicatorstatus stays "1" while
        // object 3's becomes "2".
        assertEquals("1", row("epa_actevalobj", 1).getString("indicatorstatus"));
        assertEquals(7L, row("epa_actevalobj", 4).getLong("formulateflowins"));
        assertEquals("2", row("epa_interviewobj", 1).getString("status"));
        assertEquals(9L, row("epa_interviewobj", 2).getLong("interflowins"));
    }

    @Test
    void startsFlowsAndDistributesTasks() {
        // Id 99 has no row, so it goes to the error list while 4 succeeds; the start sets
        // indicatorstatus to "1" and stores the new process id in formulateflowins.
        ResponseResult formulate = service.startFormulateFlow(List.of(4L, 99L), 1);
        assertEquals(List.of(4L), formulate.getSuccesslist());
        assertEquals(1, formulate.getErrorlist().size());
        DynamicObject obj = row("epa_actevalobj", 4);
        assertEquals("1", obj.getString("indicatorstatus"));
        // The chain process, current node, node tasks checks that the new process sits at node
        // definition 1 and its task starts with status "0".
        DynamicObject proc = row("pbs_flowruproc", obj.getLong("formulateflowins"));
        assertEquals(4L, proc.getLong("actevalobj"));
        assertEquals("1", proc.getString("workflowtype"));
        DynamicObject node = row("pbs_flowrunode", proc.getLong("currentnode.id"));
        assertEquals(1L, node.getLong("flownodedef.id"));
        DynamicObject[] tasks = new HRBaseServiceHelper("pbs_flowrutask").loadDynamicObjectArray(
                new QFilter[]{new QFilter("flowrunode.id", "=", node.getLong("id"))});
        assertEquals("0", tasks[0].getString("status"));

        // With argument 2 the new process uses flow version 2 and starts at node definition 4, and
        // evalstatus becomes "1".
        ResponseResult evaluate = service.startEvaluate(List.of(1L), 2);
        assertEquals(List.of(1L), evaluate.getSuccesslist());
        obj = row("epa_actevalobj", 1);
        assertEquals("1", obj.getString("evalstatus"));
        proc = row("pbs_flowruproc", obj.getLong("evalflowins"));
        assertEquals(2L, proc.getLong("flowv.id"));
        assertEquals(4L, row("pbs_flowrunode", proc.getLong("currentnode.id")).getLong("flownodedef.id"));

        // Object 5 fails; for object 1 process 1 moves its current node to one of definition 2.
        ResponseResult dist = service.unifiedDistTask(List.of(1L, 5L), 2);
        assertEquals(List.of(1L), dist.getSuccesslist());
        assertEquals(1, dist.getErrorlist().size());
        long movedTo = row("pbs_flowruproc", 1).getLong("currentnode.id");
        assertEquals(2L, row("pbs_flowrunode", movedTo).getLong("flownodedef.id"));
    }

    @Test
    void copiesIndicatorsToTheTargetObjectOfTheSamePerfFile() {
        // Copying from object 1 reaches object 4 but not 5; the error list holds ids as strings.
        ResponseResult result = service.copyIndicatorToEvalObj(1L, 2L);
        assertEquals(List.of(4L), result.getSuccesslist());
        assertEquals(List.of("5"), result.getErrorlist());
        // Each of the three area entities ends with one row on target 4 and still one on source 1,
        // so the copy adds rows rather than moving them.
        for (String entity : new String[]{"epa_genareains", "epa_addsubareains", "epa_attachareains"}) {
            HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
            assertEquals(1, helper.loadDynamicObjectArray(new QFilter[]{new QFilter("actevalobj", "=", 4L)}).length, entity);
            assertEquals(1, helper.loadDynamicObjectArray(new QFilter[]{new QFilter("actevalobj", "=", 1L)}).length, entity);
        }
        assertEquals("Sales volume", new HRBaseServiceHelper("epa_genareains").loadDynamicObjectArray(
                new QFilter[]{new QFilter("actevalobj", "=", 4L)})[0].getString("indname"));
    }
}
