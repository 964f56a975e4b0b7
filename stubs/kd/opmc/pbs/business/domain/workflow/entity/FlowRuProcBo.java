// Stand-in for the workflow app's FlowRuProcBo: which flow version to run for which object, of which type.
package kd.opmc.pbs.business.domain.workflow.entity;

public class FlowRuProcBo {

    private long bizObjId;
    private long flowVid;
    private String workflowType;

    public long getBizObjId() {
        return bizObjId;
    }

    public void setBizObjId(long bizObjId) {
        this.bizObjId = bizObjId;
    }

    public long getFlowVid() {
        return flowVid;
    }

    public void setFlowVid(long flowVid) {
        this.flowVid = flowVid;
    }

    public String getWorkflowType() {
        return workflowType;
    }

    public void setWorkflowType(String workflowType) {
        this.workflowType = workflowType;
    }
}
