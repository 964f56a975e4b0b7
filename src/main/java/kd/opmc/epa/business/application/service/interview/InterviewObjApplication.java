/*
 * Marks interview objects finished: it loads them by id, sets each status to "2" in memory, then
 * saves them all in one call.
 */
package kd.opmc.epa.business.application.service.interview;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 面谈对象应用服务
 */
public class InterviewObjApplication {

    /** 面谈完成：状态置为 2 */
    public void finishIntview(List<Long> intObjIds) {
        HRBaseServiceHelper interviewObjHelper = new HRBaseServiceHelper("epa_interviewobj");
        DynamicObject[] objs = interviewObjHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", intObjIds)});
        for (DynamicObject obj : objs) {
            obj.set("status", "2");
        }
        // The save runs once after the loop; ids with no row were never loaded, so they are
        // skipped.
        interviewObjHelper.save(objs);
    }
}
