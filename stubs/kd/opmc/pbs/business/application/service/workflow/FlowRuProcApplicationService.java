// Stand-in for the workflow app's process service: process instances, run nodes and tasks in the store's pbs_* entities.
package kd.opmc.pbs.business.application.service.workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.pbs.business.domain.workflow.entity.FlowRuProcBo;
import kd.opmc.pbs.business.domain.workflow.model.FlowRuNodeBo;
import kd.opmc.pbs.business.domain.workflow.vo.NodeIdAndTaskIdMapVO;

public class FlowRuProcApplicationService {

    private final HRBaseServiceHelper procHelper = new HRBaseServiceHelper("pbs_flowruproc");
    private final HRBaseServiceHelper nodeHelper = new HRBaseServiceHelper("pbs_flowrunode");
    private final HRBaseServiceHelper taskHelper = new HRBaseServiceHelper("pbs_flowrutask");

    private static DynamicObject ref(long id) {
        DynamicObject ref = new DynamicObject();
        ref.set("id", id);
        return ref;
    }

    /** New process instance of the bo's flow for its object, with an open task on node nodeIndex; returns its id. */
    public long startFlow(FlowRuProcBo bo, int nodeIndex) {
        DynamicObject proc = procHelper.generateEmptyDynamicObject();
        proc.set("flowv", ref(bo.getFlowVid()));
        proc.set("actevalobj", bo.getBizObjId());
        proc.set("workflowtype", bo.getWorkflowType());
        procHelper.save(proc);
        distTask(proc.getLong("id"), nodeIndex);
        return proc.getLong("id");
    }

    /** Moves the instance to the definition node whose entryseq is nodeIndex and opens a task there. */
    public void distTask(long procId, int nodeIndex) {
        DynamicObject proc = procHelper.loadSingle(procId);
        DynamicObject nodeDef = new HRBaseServiceHelper("pbs_flownodedef").loadDynamicObjectArray(new QFilter[]{
            new QFilter("workflow.id", "=", proc.getLong("flowv.id")).and(new QFilter("entryseq", "=", nodeIndex))})[0];
        DynamicObject node = nodeHelper.generateEmptyDynamicObject();
        node.set("flowruproc", ref(procId));
        node.set("flownodedef", ref(nodeDef.getLong("id")));
        nodeHelper.save(node);
        DynamicObject task = taskHelper.generateEmptyDynamicObject();
        task.set("flowrunode", ref(node.getLong("id")));
        task.set("status", "0");
        taskHelper.save(task);
        proc.set("currentnode", ref(node.getLong("id")));
        procHelper.save(proc);
    }

    public DynamicObject[] queryProcByEvaObjIds(List<Long> objIds) {
        return procHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("actevalobj", "in", objIds)});
    }

    /** The tasks of those ids that are not yet handled (status "0"). */
    public DynamicObject[] queryNoOperateTasksById(List<Long> taskIds) {
        return taskHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", taskIds).and(new QFilter("status", "=", "0"))});
    }

    public NodeIdAndTaskIdMapVO getNodeIdAndTaskIdMapVO(List<Long> taskIds) {
        Map<Long, Long> taskNodeIdMap = new HashMap<>(16);
        for (DynamicObject task : taskHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", taskIds)})) {
            taskNodeIdMap.put(task.getLong("id"), task.getLong("flowrunode.id"));
        }
        return new NodeIdAndTaskIdMapVO(new ArrayList<>(new LinkedHashSet<>(taskNodeIdMap.values())), taskNodeIdMap);
    }

    public DynamicObject getTaskById(Long taskId) {
        return taskHelper.loadSingle(taskId);
    }

    public FlowRuNodeBo getRuNodeInstance(long ruNodeId) {
        long flowNodeDefId = nodeHelper.loadSingle(ruNodeId).getLong("flownodedef.id");
        return new FlowRuNodeBo(new HRBaseServiceHelper("pbs_flownodedef").loadSingle(flowNodeDefId));
    }
}
