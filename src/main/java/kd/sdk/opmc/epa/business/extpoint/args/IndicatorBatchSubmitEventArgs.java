/*
 * Carries what a batch-submit check reads (tasks, their users, locks, person labels, flows,
 * evaluation objects, the assessment form and mandatory indicator fields) and the three lists the
 * check fills: messages, passing objects and submittable tasks. Values pass in and out only
 * through setters and getters, which store and return the same references with no copying or
 * defaults. A plugin that appends to a list it got from a getter therefore changes the list the
 * caller set and later reads back.
 */
package kd.sdk.opmc.epa.business.extpoint.args;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 指标批量提交校验的参数：校验结果写入 msgList、successObj、canSubmitTask
 */
public class IndicatorBatchSubmitEventArgs {

    private Map<Long, Long> evalObjTaskMap;

    private DynamicObject[] taskDynamicObjects;

    private Map<Long, DynamicObject> taskIdUserDynamicObjectMap;

    private Map<Long, Boolean> isLastNodeMap;

    private List<Long> lockedTaskList;

    private Map<Long, String> personNameAndNumberMap;

    private List<DynamicObject> flowDynamicObject;

    private DynamicObject[] evalDynamicObject;

    private DynamicObject assessFormDynamicObject;

    /**
     * Lists of required field names per string key; the verification service's tests expect a
     * field missing from several rows of one object to give a single message for that object.
     */
    private Map<String, List<String>> indicatorMustInputMap;

    /**
     * Written by the check, not read as input; the verification service returns a list under the
     * same key, and its tests expect each message as "name(number): reason".
     */
    private List<String> msgList;

    /**
     * Ids of objects that passed every check; in the verification tests an object fails when
     * another user holds its task's lock, its task is already handled, or a required field is
     * empty.
     */
    private List<Long> successObj;

    /**
     * Tasks cleared for submission; the verification tests show a task locked by the current user
     * still counts as submittable.
     */
    private List<Long> canSubmitTask;

    public Map<Long, Long> getEvalObjTaskMap() {
        return evalObjTaskMap;
    }

    public void setEvalObjTaskMap(Map<Long, Long> evalObjTaskMap) {
        this.evalObjTaskMap = evalObjTaskMap;
    }

    public DynamicObject[] getTaskDynamicObjects() {
        return taskDynamicObjects;
    }

    public void setTaskDynamicObjects(DynamicObject[] taskDynamicObjects) {
        this.taskDynamicObjects = taskDynamicObjects;
    }

    public Map<Long, DynamicObject> getTaskIdUserDynamicObjectMap() {
        return taskIdUserDynamicObjectMap;
    }

    public void setTaskIdUserDynamicObjectMap(Map<Long, DynamicObject> taskIdUserDynamicObjectMap) {
        this.taskIdUserDynamicObjectMap = taskIdUserDynamicObjectMap;
    }

    public void setIsLastNodeMap(Map<Long, Boolean> isLastNodeMap) {
        this.isLastNodeMap = isLastNodeMap;
    }

    public List<Long> getLockedTaskList() {
        return lockedTaskList;
    }

    public void setLockedTaskList(List<Long> lockedTaskList) {
        this.lockedTaskList = lockedTaskList;
    }

    public Map<Long, String> getPersonNameAndNumberMap() {
        return personNameAndNumberMap;
    }

    public void setPersonNameAndNumberMap(Map<Long, String> personNameAndNumberMap) {
        this.personNameAndNumberMap = personNameAndNumberMap;
    }

    public void setFlowDynamicObject(List<DynamicObject> flowDynamicObject) {
        this.flowDynamicObject = flowDynamicObject;
    }

    public DynamicObject[] getEvalDynamicObject() {
        return evalDynamicObject;
    }

    public void setEvalDynamicObject(DynamicObject[] evalDynamicObject) {
        this.evalDynamicObject = evalDynamicObject;
    }

    public void setAssessFormDynamicObject(DynamicObject assessFormDynamicObject) {
        this.assessFormDynamicObject = assessFormDynamicObject;
    }

    public Map<String, List<String>> getIndicatorMustInputMap() {
        return indicatorMustInputMap;
    }

    public void setIndicatorMustInputMap(Map<String, List<String>> indicatorMustInputMap) {
        this.indicatorMustInputMap = indicatorMustInputMap;
    }

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public List<Long> getSuccessObj() {
        return successObj;
    }

    public void setSuccessObj(List<Long> successObj) {
        this.successObj = successObj;
    }

    public List<Long> getCanSubmitTask() {
        return canSubmitTask;
    }

    public void setCanSubmitTask(List<Long> canSubmitTask) {
        this.canSubmitTask = canSubmitTask;
    }
}
