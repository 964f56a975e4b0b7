// Stand-in for the workflow app's task-node view: the run node ids of some tasks, and task id -> node id.
package kd.opmc.pbs.business.domain.workflow.vo;

import java.util.List;
import java.util.Map;

public class NodeIdAndTaskIdMapVO {

    private final List<Long> nodeId;
    private final Map<Long, Long> taskNodeIdMap;

    public NodeIdAndTaskIdMapVO(List<Long> nodeId, Map<Long, Long> taskNodeIdMap) {
        this.nodeId = nodeId;
        this.taskNodeIdMap = taskNodeIdMap;
    }

    public List<Long> getNodeId() {
        return nodeId;
    }

    public Map<Long, Long> getTaskNodeIdMap() {
        return taskNodeIdMap;
    }
}
