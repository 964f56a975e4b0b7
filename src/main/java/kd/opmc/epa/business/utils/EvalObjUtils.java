/*
 * Builds the FlowRuProcBo that startFlow passes to the flow service, filled from the object's id,
 * a flow version id and a workflow type string; InterViewObjUtils reuses it for type "3".
 */
package kd.opmc.epa.business.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.opmc.pbs.business.domain.workflow.entity.FlowRuProcBo;

/**
 * 考核对象工具
 */
public class EvalObjUtils {

    /** 考核对象的流程待办对象：对象ID、流程版本、流程类型 */
    public static FlowRuProcBo buildEvaluationProcBo(DynamicObject actEvalObj, long flowVid, String workflowType) {
        FlowRuProcBo flowRuProcBo = new FlowRuProcBo();
        flowRuProcBo.setBizObjId(actEvalObj.getLong("id"));
        flowRuProcBo.setFlowVid(flowVid);
        flowRuProcBo.setWorkflowType(workflowType);
        return flowRuProcBo;
    }
}
