/*
 * Drives the evaluation stage of evaluation objects. It starts evaluation workflows through the
 * shared startFlow and marks one object's evaluation as complete.
 */
package kd.opmc.epa.business.domain.activitymanage.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.epa.common.vo.ResponseResult;

/**
 * 考核评价
 */
public class AssessEvaluatedDomainService {

    /** 评价完成：评价状态置为 2 */
    public void completeEvaluate(Long actEvalObjId) {
        HRBaseServiceHelper actEvalObjHelper = new HRBaseServiceHelper("epa_actevalobj");
        DynamicObject actEvalObj = actEvalObjHelper.loadSingle(actEvalObjId);
        // Status "2" follows the "1" that startEvaluate sets when the evaluation flow starts.
        actEvalObj.set("evalstatus", "2");
        actEvalObjHelper.save(actEvalObj);
    }

    /** 发起评价流程 */
    public ResponseResult startEvaluate(List<Long> objIds, int nodeIdx) {
        // Workflow type "2": the flow version comes from evalflow.id, the instance id is stored in
        // evalflowins, and evalstatus becomes "1".
        return ActivityEvaluationObjectDomainService.startFlow(objIds, nodeIdx, "2", "evalflow", "evalstatus");
    }
}
