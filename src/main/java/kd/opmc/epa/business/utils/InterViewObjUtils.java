/*
 * Builds an interview object's process BO by reusing the evaluation-object builder, which reads
 * only the object's id.
 */
package kd.opmc.epa.business.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.opmc.pbs.business.domain.workflow.entity.FlowRuProcBo;

/**
 * 面谈对象工具
 */
public class InterViewObjUtils {

    /** 面谈对象的流程待办对象，流程类型 3 */
    public static FlowRuProcBo buildIntProcBo(DynamicObject interviewObj, long flowVid) {
        return EvalObjUtils.buildEvaluationProcBo(interviewObj, flowVid, "3");
    }
}
