/*
 * Implements the IEPAActevalobjService facade for evaluation objects and interview objects. Each
 * method creates a new domain, entity or application service and passes its arguments through
 * unchanged, so calls share no state and need no set order. Most evaluation-object calls go to
 * ActEvalObjManageDomainService, and interview calls go to InterviewObjDomainService. Calibration,
 * indicator and activity calls go to their own services. The one method with logic of its own is
 * buildFlowRuProcBosByObjIds. It picks a row loader and a flow field from a workflow type code,
 * then turns each loaded row into a workflow task object.
 */
package kd.opmc.epa.mservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.opmc.epa.business.application.service.interview.InterviewObjApplication;
import kd.opmc.epa.business.domain.activitymanage.service.ActEvalObjManageDomainService;
import kd.opmc.epa.business.domain.activitymanage.service.ActivityEvaluationObjectDomainService;
import kd.opmc.epa.business.domain.activitymanage.service.AssessEvaluatedDomainService;
import kd.opmc.epa.business.domain.calibration.service.CalibActObjDomainService;
import kd.opmc.epa.business.domain.calibration.service.CalibGroupDomainService;
import kd.opmc.epa.business.domain.indicator.service.IndicatorGroupDomainService;
import kd.opmc.epa.business.domain.intactivity.service.IntActivityDomainService;
import kd.opmc.epa.business.domain.interview.entityservice.InterviewObjEntityService;
import kd.opmc.epa.business.domain.interview.service.InterviewObjDomainService;
import kd.opmc.epa.business.utils.EvalObjUtils;
import kd.opmc.epa.business.utils.InterViewObjUtils;
import kd.opmc.epa.common.vo.ResponseResult;
import kd.opmc.epa.mservice.api.IEPAActevalobjService;
import kd.opmc.pbs.business.domain.workflow.entity.FlowRuProcBo;

/**
 * @description 考核对象相关的服务
 */

public class EPAActevalobjService implements IEPAActevalobjService {

    /**
     * @param actevalobjId
     * @see IEPAActevalobjService#getActevalobjById
     * @description 根据ID查询考评对象实体
     * @return DynamicObject
     */
    @Override
    public DynamicObject getActevalobjById(Long actevalobjId) {
        // A fresh domain service is built on every call, and this class holds no fields, so
        // concurrent callers never share an instance.
        ActEvalObjManageDomainService actEvalObjManageDomainService = new ActEvalObjManageDomainService();
        // The domain query's result is returned unchanged, with no null check or conversion at
        // this layer.
        return actEvalObjManageDomainService.queryActivityEvaluationObjectById(actevalobjId);
    }

    /**
     * @param interviewobjId
     * @see IEPAActevalobjService#getInterViewobjById
     * @description 根据Id查询面谈对象实体
     * @return DynamicObject
     */
    @Override
    public DynamicObject getInterViewobjById(Long interviewobjId) {
        InterviewObjDomainService interviewObjDomainService = new InterviewObjDomainService();
        return interviewObjDomainService.queryInterViewObjectById(interviewobjId);
    }

    /**
     * @param calibGroupId
     * @see IEPAActevalobjService#getCalibActByGroupId
     * @description 根据校准组条件查询校准组实体
     * @return DynamicObject[]
     */
    @Override
    public DynamicObject[] getCalibActByGroupId(Long calibGroupId) {
        // The array from the calibration domain service goes back to the caller unchanged.
        return new CalibActObjDomainService().getCalibActByGroupId(calibGroupId);
    }

    /**
     * @param groupIdSet
     * @see IEPAActevalobjService#getCalibGroupByIds
     * @description 根据校准组条件查询
     * @return DynamicObject[]
     */
    @Override
    public DynamicObject[] getCalibGroupByIds(Set<Long> groupIdSet) {
        // The id set is handed over as is; any handling of an empty or null set happens in the
        // calibration domain service.
        return new CalibGroupDomainService().queryCalibGroupByIdSet(groupIdSet);
    }

    /**
     * @param actevalobjIdList
     * @see IEPAActevalobjService#getPerffilevOrgIdById
     * @description 根据考核对象ID获取考核档案组织ID
     * @return Map
     */

    @Override
    public Map<Long, List<Long>> getPerffilevOrgIdById(List<Long> actevalobjIdList) {
        // The map is built entirely by the domain service. This method adds no filtering or
        // merging of its own.
        return new ActEvalObjManageDomainService().getPerffilevOrgIdById(actevalobjIdList);
    }

    /**
     * @param actevalobjIdList
     * @see IEPAActevalobjService#queryActivityRespersonIdByIds
     * @description 根据考核对象获取责任人ID
     * @return Map
     */

    @Override
    public Map<Long, List<Long>> queryActivityRespersonIdByIds(List<Long> actevalobjIdList) {
        return new ActEvalObjManageDomainService().queryActivityRespersonIdByIds(actevalobjIdList);
    }

    /**
     * @param actevalobjIdList
     * @see IEPAActevalobjService#queryActivityCreateSchemeIdByIds
     * @description 根据考核对象获取考核方案ID
     * @return Map
     */
    @Override
    public Map<Long, List<Long>> queryActivityCreateSchemeIdByIds(List<Long> actevalobjIdList) {
        return new ActEvalObjManageDomainService().queryActivityCreateSchemeIdByIds(actevalobjIdList);
    }

    /**
     * @param actevalobjIdList
     * @see IEPAActevalobjService#queryActivityCreateIdByIds
     * @description 根据考核对象获取发起人ID
     * @return Map
     */

    @Override
    public Map<Long, List<Long>> queryActivityCreateIdByIds(List<Long> actevalobjIdList) {
        return new ActEvalObjManageDomainService().queryActivityCreateIdByIds(actevalobjIdList);
    }

    /**
     * @param actevalobjIds
     * @see IEPAActevalobjService#getActevalobjArrayById
     * @description 根据考核对象获取实体
     * @return DynamicObject[]
     */

    @Override
    public DynamicObject[] getActevalobjArrayById(List<Long> actevalobjIds) {
        // The domain query takes an array, so the list is copied into a Long[] first. A null list
        // throws NullPointerException here before any query runs, and an empty list becomes an
        // empty array.
        return new ActEvalObjManageDomainService().queryActivityEvaluationObjectArrayById(actevalobjIds.stream().toArray(Long[]::new));
    }

    /**
     * @param interobjIds
     * @see IEPAActevalobjService#getInterviewobjArrayById
     * @description 根据面谈对象Id，获取面谈对象实体
     * @return DynamicObject[]
     */
    @Override
    public DynamicObject[] getInterviewobjArrayById(List<Long> interobjIds) {
        InterviewObjDomainService interviewObjDomainService = new InterviewObjDomainService();
        // As with evaluation objects, the id list is turned into a Long[] for the interview query,
        // so a null list fails here with NullPointerException.
        return interviewObjDomainService.queryInterViewObjectArrayById(interobjIds.stream().toArray(Long[]::new));
    }

    /**
     * @param evalObjIds
     * @see IEPAActevalobjService#queryIndicatorByObjIds
     * @description 根据考核对象id, 查询所有指标 返回类型：Map<记分单位指标Id,Map<权重指标Id,起草方案指标Id>>
     * @return 返回类型：Map<记分单位指标Id, Map<权重指标Id, 起草方案指标Id>>
     */


    @Override
    public Map<Long, Map<Long, Long>> queryIndicatorByObjIds(List<Long> evalObjIds) {
        // The nested indicator map is built entirely by the domain service and returned without
        // change.
        return new ActEvalObjManageDomainService().queryIndicatorByObjIds(evalObjIds);
    }

    /**
     * @param evalObjIds
     * @param workflowType
     * @see IEPAActevalobjService#buildFlowRuProcBosByObjIds
     * @description 根据考核对象/面谈对象id, 构建流程待办任务对象bo
     * @return List<FlowRuProcBo> 流程待办对象
     */
    @Override
    public List<Object> buildFlowRuProcBosByObjIds(List<Long> evalObjIds, String workflowType) {
        // The capacity of 10 is only a sizing hint. The list ends up with exactly one element per
        // loaded row, whatever each builder returns, null included.
        List<Object> flowRuProcBos = new ArrayList<>(10);

        DynamicObject[] actEvalObjs = null;
        // Type "3" means interview objects, so rows are loaded through the interview entity
        // service. All other types load evaluation-object rows through the manage domain service.
        if (HRStringUtils.equals("3", workflowType)) {
            // The explicit field list includes interflow, which the loop below reads as
            // interflow.id when building interview task objects.
            String selectFields = "interact, perffile, interflow, interflowins, employee, perforg, adminorg, perfworkflow, interact.adminorg, interact.perfworkflow, empposrel";
            actEvalObjs = new InterviewObjEntityService().queryInterviewobjsById(selectFields, evalObjIds);
        } else {
            // Any type other than "3", including "2", loads evaluation-object rows here. The loop
            // then reads evalflow.id or formulateflow.id from them.
            actEvalObjs = new ActEvalObjManageDomainService().queryActEvalObjByIds(evalObjIds);
        }
        // The result follows the rows the query returned, in the order returned, so its size
        // matches the loaded rows rather than the length of evalObjIds.
        for (DynamicObject actEvalObj : actEvalObjs) {
            FlowRuProcBo flowRuProcBo = null;
            // Type "2" takes the flow version from evalflow.id. For example, with type "2" and
            // three ids that each load a row, three task objects are built, each from its row's
            // evalflow.id, with "2" passed to the builder.
            if (HRStringUtils.equals("2", workflowType)) {
                long flowVid = actEvalObj.getLong("evalflow.id");
                flowRuProcBo = EvalObjUtils.buildEvaluationProcBo(actEvalObj, flowVid, workflowType);
            } else if (HRStringUtils.equals("3", workflowType)) {
                long flowVid = actEvalObj.getLong("interflow.id");
                flowRuProcBo = InterViewObjUtils.buildIntProcBo(actEvalObj, flowVid);

            } else {
                // Every type other than "2" and "3" reads formulateflow.id. The type string is
                // still passed on unchanged, so the builder receives whatever code the caller
                // supplied.
                long flowVid = actEvalObj.getLong("formulateflow.id");
                flowRuProcBo = EvalObjUtils.buildEvaluationProcBo(actEvalObj, flowVid, workflowType);
            }
            // Task objects are stored as Object to match the List<Object> return type declared by
            // the interface.
            flowRuProcBos.add(flowRuProcBo);
        }
        return flowRuProcBos;
    }

    /**
     * @param objGenIndicatorIds
     * @param objAddsubIndicatorIds
     * @see IEPAActevalobjService#queryObjIndicatorAreaEntry
     * @description 通过根据考核对象ID查询下属指标
     * @return Map<Long, DynamicObject> key : 指标Id , value : 指标对象
     */
    @Override
    public Map<Long, DynamicObject> queryObjIndicatorAreaEntry(List<Long> objGenIndicatorIds, List<Long> objAddsubIndicatorIds) {
        // Both id lists go to the indicator group domain service in one call, which returns a
        // single map covering both.
        return new IndicatorGroupDomainService().queryObjIndicatorAreaEntry(objGenIndicatorIds, objAddsubIndicatorIds);
    }


    /**
     * @param actEvalObjId
     * @see IEPAActevalobjService#completeEvaluate
     * @description 通过评价明细表ID,更新评价明细完成状态
     * @return void
     */
    @Override
    public void completeEvaluate(Long actEvalObjId) {
        // Completion is handled by the assessment domain service, not by the manage service used
        // for most evaluation-object reads.
        new AssessEvaluatedDomainService().completeEvaluate(actEvalObjId);
    }

    /**
     * @param objIds
     * @see IEPAActevalobjService#finishIndicator
     * @description 考核对象完成指标操作
     */
    @Override
    public void finishIndicator(List<Long> objIds) {
        // The whole id list is passed in one call. This layer does not split it into batches.
        new ActivityEvaluationObjectDomainService().finishIndicator(objIds);
    }

    /**
     * @param formulateInsMap
     * @param evalInsMap
     * @see IEPAActevalobjService#updateActEvaObjFlowInstance
     * @description 更新考核对象流程实例
     * @return boolean
     */
    @Override
    public boolean updateActEvaObjFlowInstance(Map<Long, Long> formulateInsMap, Map<Long, Long> evalInsMap) {
        // Both instance maps go to one domain call, and the boolean it returns reaches the caller
        // unchanged.
        return new ActEvalObjManageDomainService().updateActEvaObjFlowInstance(formulateInsMap, evalInsMap);
    }

    /**
     * @param intInsMap
     * @see IEPAActevalobjService#updateIntObjFlowInstance
     * @description 更新面谈流程实例
     * @return boolean
     */
    @Override
    public boolean updateIntObjFlowInstance(Map<Long, Long> intInsMap) {
        // Interview flow instances are updated through the evaluation-object manage service, not
        // through an interview service.
        return new ActEvalObjManageDomainService().updateIntObjFlowInstance(intInsMap);
    }

    /**
     * @param evalObjIds
     * @see IEPAActevalobjService#queryActEvalObjPerffileNamesByObjIds
     * @description 根据考核ID查询考核对象绩效档案姓名
     * @return Map
     */
    @Override
    public Map<Long, String> queryActEvalObjPerffileNamesByObjIds(List<Long> evalObjIds) {
        // The name map is built by the domain service and returned without change.
        return new ActEvalObjManageDomainService().getActEvalObjPerffileNamesByObjIds(evalObjIds);
    }

    /**
     * @param interObjIds
     * @see IEPAActevalobjService#queryInterViewObjPerffileNamesByObjIds
     * @description 根据面谈对象ID获取绩效档案姓名
     * @return Map 返回值封装在Map中，key:绩效档案id，value：员工姓名
     */
    @Override
    public Map<Long, String> queryInterViewObjPerffileNamesByObjIds(List<Long> interObjIds) {
        InterviewObjDomainService interviewObjDomainService = new InterviewObjDomainService();
        // Names for interview objects come from the interview domain service, not from the
        // evaluation-object manage service.
        return interviewObjDomainService.getInterViewObjPerffileNamesByObjIds(interObjIds);
    }

    /**
     * @param evalObjIds
     * @see IEPAActevalobjService#queryActEvalObjPerffilePersonInfo
     * @description 考核对象ID，获取绩效档案人员简要信息
     * @return Map<Long, Map < String, String>> 外层Map的key: 考核对象Id , value : 内层Map
     * 内层Map的的key：绩效档案人员的action属性值，value：人员简要信息的值
     */
    @Override
    public Map<Long, Map<String, String>> queryActEvalObjPerffilePersonInfo(List<Long> evalObjIds) {
        // The nested person-info map is returned exactly as the domain service builds it.
        return new ActEvalObjManageDomainService().getActEvalObjPerffilePersonInfoByObjIds(evalObjIds);
    }

    /**
     * @param interObjIds
     * @see IEPAActevalobjService#queryInterViewObjEmployeeInfo
     * @description 考核面谈ID，获取员工简要信息
     * @return Map<Long, Map < String, String>> 外层Map的key: 考核面谈对象Id , value : 内层Map
     * 内层Map的的key：员工的action属性值，value：员工简要信息的值
     */

    @Override
    public Map<Long, Map<String, String>> queryInterViewObjEmployeeInfo(List<Long> interObjIds) {
        InterviewObjDomainService interviewObjDomainService = new InterviewObjDomainService();
        // The employee info map for interview objects is produced by the interview domain service.
        return interviewObjDomainService.getInterViewObjEmployeeInfoByObjIds(interObjIds);
    }

    /**
     * @param intObjIds
     * @see IEPAActevalobjService#getIntObjArrayById
     * @description 根据面谈对象Id，获取面谈对象实体
     * @return DynamicObject[]
     */
    @Override
    public DynamicObject[] getIntObjArrayById(List<Long> intObjIds) {
        // This lookup goes through the interview activity domain service and first converts the
        // list to a Long[], so a null list throws NullPointerException here.
        return new IntActivityDomainService().queryIntObjectArrayById(intObjIds.stream().toArray(Long[]::new));
    }

    /**
     * @param intObjIds
     * @see IEPAActevalobjService#finishIntview
     * @description 面谈完成
     * @return void
     */

    @Override
    public void finishIntview(List<Long> intObjIds) {
        // This is the only delegation to an application-layer service. All other methods call
        // domain or entity services.
        new InterviewObjApplication().finishIntview(intObjIds);
    }

    /**
     * @param indicatorGroupId
     * @param evalObjectIdList
     * @see IEPAActevalobjService#setFormulateGroup
     * @description 设置参与方案指标组
     * @return void
     */
    @Override
    public void setFormulateGroup(Long indicatorGroupId, List<Long> evalObjectIdList) {
        // The group id and the object id list are both forwarded unchanged.
        new ActivityEvaluationObjectDomainService().setFormulateGroup(indicatorGroupId, evalObjectIdList);
    }

    /**
     * @param evalObjectIds
     * @param nodeIndex
     * @see IEPAActevalobjService#startFormulateFlow
     * @description 发起方案流程
     * @return ResponseResult 返回值封装在ResponseResult中，errorlist中存储的是异常信息列表(对象可能创建失败,填上失败原因)，successlist存储的是创建成功的考核对象ID
     */
    @Override
    public ResponseResult startFormulateFlow(List<Long> evalObjectIds, int nodeIndex) {
        // The ResponseResult is built by the domain service, including its success and error
        // lists, and is returned unchanged.
        return new ActivityEvaluationObjectDomainService().startFormulateFlow(evalObjectIds, nodeIndex);
    }

    /**
     * @param objIds
     * @param nodeIdx
     * @see IEPAActevalobjService#startEvaluate
     * @description 发起评价
     * @return ResponseResult
     */
    @Override
    public ResponseResult startEvaluate(List<Long> objIds, int nodeIdx) {
        // The start of evaluation goes to the assessment domain service with the node index as
        // given. No range check is made here.
        return new AssessEvaluatedDomainService().startEvaluate(objIds, nodeIdx);
    }

    /**
     * @param sourceActivityId
     * @param targetActivityId
     * @see IEPAActevalobjService#copyIndicatorToEvalObj
     * @description 复制考核活动中指标到新建活动
     * @return ResponseResult 返回值封装在ResponseResult中，errorlist中存储的是异常信息列表(对象可能不存在,填上对象Id即可)，successlist存储的是成功的考核对象ID
     */
    @Override
    public ResponseResult copyIndicatorToEvalObj(Long sourceActivityId, Long targetActivityId) {
        // Only the two activity ids are sent. Choosing which evaluation objects to copy to is left
        // to the domain service.
        return new ActivityEvaluationObjectDomainService().copyIndicatorToEvalObj(sourceActivityId, targetActivityId);
    }

    /**
     * @param evalObjectIds
     * @param nodeIndex
     * @see IEPAActevalobjService#unifiedDistTask
     * @description 同步工作流处理人分配任务
     * @return ResponseResult
     */
    @Override
    public ResponseResult unifiedDistTask(List<Long> evalObjectIds, int nodeIndex) {
        // The node index is forwarded unchanged, and the domain service's ResponseResult is
        // returned as is.
        return new ActivityEvaluationObjectDomainService().unifiedDistTask(evalObjectIds, nodeIndex);
    }

    /**
     * All three arguments are forwarded unchanged, and the Long-keyed map of Long lists built by
     * the domain service is returned as is.
     */
    @Override
    public Map<Long, List<Long>> getCooperator(Long activityId, List<Long> authorizedIdList, String businessType) {
        return new ActEvalObjManageDomainService().getCooperator(activityId, authorizedIdList, businessType);
    }

    /**
     * Returns the domain service's Long-keyed map of string-keyed value maps for the given
     * evaluation-object ids, without change.
     */
    @Override
    public Map<Long, Map<String,Object>> getActevaobjPerfFileInfo(List<Long> evalObjIdList) {
        return new ActEvalObjManageDomainService().getActevaobjPerfFileInfo(evalObjIdList);
    }


}
