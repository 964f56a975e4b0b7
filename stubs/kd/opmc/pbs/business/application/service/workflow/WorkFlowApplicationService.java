// Stand-in for the workflow app's flow service: workflow rows (pbs_workflow) by version id.
package kd.opmc.pbs.business.application.service.workflow;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class WorkFlowApplicationService {

    public DynamicObject[] getWorkflowsByVid(List<Long> flowVids) {
        return new HRBaseServiceHelper("pbs_workflow").loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", flowVids)});
    }
}
