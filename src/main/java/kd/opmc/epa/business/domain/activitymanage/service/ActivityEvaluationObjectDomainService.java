/*
 * Changes the state of evaluation objects. It sets single fields in bulk, starts formulation or
 * evaluation workflows per object and records the instance ids, assigns formulation tasks to a
 * node, and copies indicators between activities. The flow and copy methods handle objects one at
 * a time and report outcomes in a ResponseResult, adding failures to errorlist and carrying on.
 * startFlow is static, so AssessEvaluatedDomainService reuses it with its own flow and status
 * fields.
 */
package kd.opmc.epa.business.domain.activitymanage.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.epa.business.utils.EvalObjUtils;
import kd.opmc.epa.common.vo.ResponseResult;
import kd.opmc.pbs.business.application.service.workflow.FlowRuProcApplicationService;

/**
 * 考核对象：指标、方案流程
 */
public class ActivityEvaluationObjectDomainService {

    /**
     * The indicator entities that copyIndicatorToEvalObj copies for each matched object, in this
     * order.
     */
    private static final String[] INDICATOR_ENTITIES = {"epa_genareains", "epa_addsubareains", "epa_attachareains"};

    private final HRBaseServiceHelper actEvalObjHelper = new HRBaseServiceHelper("epa_actevalobj");

    /** 指标完成：指标状态置为 2 */
    public void finishIndicator(List<Long> objIds) {
        setField(objIds, "indicatorstatus", "2");
    }

    public void setFormulateGroup(Long indicatorGroupId, List<Long> evalObjectIdList) {
        setField(evalObjectIdList, "formulategroup", indicatorGroupId);
    }

    private void setField(List<Long> objIds, String field, Object value) {
        // Loads all the objects in one in-query, sets the same value on each and saves them
        // together; ids with no row are ignored.
        DynamicObject[] objs = actEvalObjHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", objIds)});
        for (DynamicObject obj : objs) {
            obj.set(field, value);
        }
        actEvalObjHelper.save(objs);
    }

    /** 发起方案流程 */
    public ResponseResult startFormulateFlow(List<Long> evalObjectIds, int nodeIndex) {
        // Workflow type "1": the flow version comes from formulateflow.id, the instance id is
        // stored in formulateflowins, and indicatorstatus becomes "1".
        return startFlow(evalObjectIds, nodeIndex, "1", "formulateflow", "indicatorstatus");
    }

    /**
     * 为每个考核对象发起 flowField 的流程，实例写入 flowField + "ins"，statusField 置为 1
     */
    static ResponseResult startFlow(List<Long> objIds, int nodeIndex, String workflowType, String flowField, String statusField) {
        ResponseResult result = new ResponseResult();
        // Builds its own helper because a static method cannot reach the instance field.
        HRBaseServiceHelper actEvalObjHelper = new HRBaseServiceHelper("epa_actevalobj");
        FlowRuProcApplicationService flowRuProcApplicationService = new FlowRuProcApplicationService();
        for (Long objId : objIds) {
            // Each object is loaded and saved on its own, so objects handled before a later
            // exception keep their saved state.
            DynamicObject obj = actEvalObjHelper.loadSingle(objId);
            if (obj == null) {
                result.getErrorlist().add("evaluation object " + objId + " does not exist");
                continue;
            }
            // Reads the flow version from the object's flowField reference: for example, flowField
            // "formulateflow" reads formulateflow.id.
            long procId = flowRuProcApplicationService.startFlow(
                    EvalObjUtils.buildEvaluationProcBo(obj, obj.getLong(flowField + ".id"), workflowType), nodeIndex);
            // The instance field name is flowField plus "ins", for example formulateflowins, so
            // the entity needs such a field for every flowField passed in.
            obj.set(flowField + "ins", procId);
            // The status is set to "1" only after startFlow has returned an instance id.
            obj.set(statusField, "1");
            actEvalObjHelper.save(obj);
            result.getSuccesslist().add(objId);
        }
        return result;
    }

    /** 方案流程分配任务到 nodeIndex 节点 */
    public ResponseResult unifiedDistTask(List<Long> evalObjectIds, int nodeIndex) {
        ResponseResult result = new ResponseResult();
        FlowRuProcApplicationService flowRuProcApplicationService = new FlowRuProcApplicationService();
        for (Long objId : evalObjectIds) {
            DynamicObject obj = actEvalObjHelper.loadSingle(objId);
            // Skips objects that are missing or still hold instance id 0, so a formulation flow
            // must already have been started for an object to get its task assigned.
            if (obj == null || obj.getLong("formulateflowins") == 0L) {
                result.getErrorlist().add("evaluation object " + objId + " has no formulation flow");
                continue;
            }
            flowRuProcApplicationService.distTask(obj.getLong("formulateflowins"), nodeIndex);
            result.getSuccesslist().add(objId);
        }
        return result;
    }

    /**
     * 把源活动中同一绩效档案的考核对象的指标复制到目标活动的考核对象
     */
    public ResponseResult copyIndicatorToEvalObj(Long sourceActivityId, Long targetActivityId) {
        ResponseResult result = new ResponseResult();
        Map<Long, Long> sourceObjIdByPerfFile = new HashMap<>(16);
        for (DynamicObject sourceObj : actEvalObjHelper.loadDynamicObjectArray(
                new QFilter[]{new QFilter("activity.id", "=", sourceActivityId)})) {
            // Maps each performance file id to a source object id; if two source objects share a
            // file, the one loaded last wins.
            sourceObjIdByPerfFile.put(sourceObj.getLong("perffile.id"), sourceObj.getLong("id"));
        }
        for (DynamicObject targetObj : actEvalObjHelper.loadDynamicObjectArray(
                new QFilter[]{new QFilter("activity.id", "=", targetActivityId)})) {
            // Target and source objects are matched through their shared performance file; a
            // target with no counterpart is reported in errorlist by its own id.
            Long sourceObjId = sourceObjIdByPerfFile.get(targetObj.getLong("perffile.id"));
            if (sourceObjId == null) {
                result.getErrorlist().add(String.valueOf(targetObj.getLong("id")));
                continue;
            }
            for (String entity : INDICATOR_ENTITIES) {
                HRBaseServiceHelper indicatorHelper = new HRBaseServiceHelper(entity);
                DynamicObject[] indicators = indicatorHelper.loadDynamicObjectArray(
                        new QFilter[]{new QFilter("actevalobj", "=", sourceObjId)});
                for (DynamicObject indicator : indicators) {
                    // Clears the id and points each loaded row at the target object before saving.
                    indicator.set("id", 0L);
                    indicator.set("actevalobj", targetObj.getLong("id"));
                }
                indicatorHelper.save(indicators);
            }
            // A target counts as a success once all three indicator entities have been saved for
            // it.
            result.getSuccesslist().add(targetObj.getLong("id"));
        }
        return result;
    }
}
