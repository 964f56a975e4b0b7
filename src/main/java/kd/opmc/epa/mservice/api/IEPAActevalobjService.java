/*
 * Declares the service contract for evaluation and interview objects. It covers lookups by id or
 * id list, id-keyed maps of related ids and person data, status and flow-instance updates, and
 * batch flow operations that report per-object outcomes in a ResponseResult.
 */
package kd.opmc.epa.mservice.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.opmc.epa.common.vo.ResponseResult;

/**
 * 考核对象、面谈对象相关的服务
 */
public interface IEPAActevalobjService {

    DynamicObject getActevalobjById(Long actevalobjId);

    DynamicObject getInterViewobjById(Long interviewobjId);

    DynamicObject[] getCalibActByGroupId(Long calibGroupId);

    DynamicObject[] getCalibGroupByIds(Set<Long> groupIdSet);

    /**
     * This method and the three below share one shape: a map from object id to a list of related
     * ids, matching the domain methods of the same names.
     */
    Map<Long, List<Long>> getPerffilevOrgIdById(List<Long> actevalobjIdList);

    Map<Long, List<Long>> queryActivityRespersonIdByIds(List<Long> actevalobjIdList);

    Map<Long, List<Long>> queryActivityCreateSchemeIdByIds(List<Long> actevalobjIdList);

    Map<Long, List<Long>> queryActivityCreateIdByIds(List<Long> actevalobjIdList);

    DynamicObject[] getActevalobjArrayById(List<Long> actevalobjIds);

    DynamicObject[] getInterviewobjArrayById(List<Long> interobjIds);

    /**
     * Has the same nested shape as ActEvalObjManageDomainService.queryIndicatorByObjIds.
     */
    Map<Long, Map<Long, Long>> queryIndicatorByObjIds(List<Long> evalObjIds);

    /**
     * The elements are typed as Object, so callers must cast them to use them.
     */
    List<Object> buildFlowRuProcBosByObjIds(List<Long> evalObjIds, String workflowType);

    Map<Long, DynamicObject> queryObjIndicatorAreaEntry(List<Long> objGenIndicatorIds, List<Long> objAddsubIndicatorIds);

    void completeEvaluate(Long actEvalObjId);

    void finishIndicator(List<Long> objIds);

    /**
     * Takes one id-to-instance map for formulation flows and one for evaluation flows, matching
     * the domain method of the same signature.
     */
    boolean updateActEvaObjFlowInstance(Map<Long, Long> formulateInsMap, Map<Long, Long> evalInsMap);

    boolean updateIntObjFlowInstance(Map<Long, Long> intInsMap);

    Map<Long, String> queryActEvalObjPerffileNamesByObjIds(List<Long> evalObjIds);

    Map<Long, String> queryInterViewObjPerffileNamesByObjIds(List<Long> interObjIds);

    Map<Long, Map<String, String>> queryActEvalObjPerffilePersonInfo(List<Long> evalObjIds);

    Map<Long, Map<String, String>> queryInterViewObjEmployeeInfo(List<Long> interObjIds);

    DynamicObject[] getIntObjArrayById(List<Long> intObjIds);

    void finishIntview(List<Long> intObjIds);

    void setFormulateGroup(Long indicatorGroupId, List<Long> evalObjectIdList);

    /**
     * Takes the same parameters as the flow methods of the same names in
     * ActivityEvaluationObjectDomainService and AssessEvaluatedDomainService.
     */
    ResponseResult startFormulateFlow(List<Long> evalObjectIds, int nodeIndex);

    ResponseResult startEvaluate(List<Long> objIds, int nodeIdx);

    ResponseResult copyIndicatorToEvalObj(Long sourceActivityId, Long targetActivityId);

    ResponseResult unifiedDistTask(List<Long> evalObjectIds, int nodeIndex);

    /**
     * authorizedIdList and businessType have the same roles as in the domain method of the same
     * signature.
     */
    Map<Long, List<Long>> getCooperator(Long activityId, List<Long> authorizedIdList, String businessType);

    Map<Long, Map<String, Object>> getActevaobjPerfFileInfo(List<Long> evalObjIdList);
}
