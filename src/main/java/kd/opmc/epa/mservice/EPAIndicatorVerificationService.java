/*
 * Checks a batch of evaluation objects and their workflow tasks before indicators are
 * batch-submitted, and returns a map with successObj, canSubmitTask and, when checking runs to the
 * end, msgList. indicatorVerification gathers process instances, tasks, nodes locked by other
 * users, mandatory indicator fields and last-node flags. It hands all of them to the
 * onBatchSubmitCheck extension point through IndicatorBatchSubmitEventArgs. The private helpers
 * each answer one of these questions, and missing configuration ends the check early with a partly
 * filled map.
 */
package kd.opmc.epa.mservice;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.extplugin.PluginFilter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mutex.DataMutex;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.hr.hbp.business.service.diff.HRPlugInProxyFactory;
import kd.hr.hbp.business.service.diff.HRPluginProxy;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.opmc.epa.business.application.service.activity.AssessActivityApplicationService;
import kd.opmc.epa.business.application.service.activitymanage.ActivityEvaluationObjectApplicationService;
import kd.opmc.epa.business.application.service.evaluating.ActEvalObjDetailApplicationService;
import kd.opmc.epa.business.domain.evaluating.entity.ContentAreaEntryEvaDto;
import kd.opmc.epa.business.domain.evaluating.entity.ContentFieldEntryEvaDto;
import kd.opmc.epa.business.task.extpoint.impl.IndicatorBatchSubmitExtPluginImpl;
import kd.opmc.epa.common.constants.AssessRuleConstants;
import kd.opmc.epa.common.enums.activitymanage.AreaRegEnum;
import kd.opmc.epa.mservice.api.IEPAIndicatorVerificationService;
import kd.opmc.pbs.business.application.service.workflow.FlowRuProcApplicationService;
import kd.opmc.pbs.business.application.service.workflow.WorkFlowApplicationService;
import kd.opmc.pbs.business.domain.workflow.model.FlowRuNodeBo;
import kd.opmc.pbs.business.domain.workflow.vo.NodeIdAndTaskIdMapVO;
import kd.sdk.opmc.epa.business.extpoint.IndicatorBatchSubmitExtPlugin;
import kd.sdk.opmc.epa.business.extpoint.args.IndicatorBatchSubmitEventArgs;

public class EPAIndicatorVerificationService implements IEPAIndicatorVerificationService {

    private static final Log LOG = LogFactory.getLog(EPAIndicatorVerificationService.class);

    /**
     * @param taskMap 评价对象id和流程任务id的map
     * @return 指标校验信息
     */
    @Override
    public Map<String, Object> indicatorVerification(Map<Long, Long> taskMap) {
        // The three result lists are created once, and these same instances go into resultMap, so
        // every early return still carries successObj and canSubmitTask (possibly empty) but never
        // msgList.
        HashMap<String, Object> resultMap = new HashMap<>(16);
        List<Long> taskIdsList = new ArrayList<>(taskMap.values());
        List<Long> objIds = new ArrayList<>(taskMap.keySet());
        List<String> msgList = new ArrayList<>(16);
        List<Long> successObj = new ArrayList<>(16);
        List<Long> canSubmitTask = new ArrayList<>(16);

        FlowRuProcApplicationService flowRuProcApplicationService = new FlowRuProcApplicationService();
        //查询评价对象的流程实例
        DynamicObject[] dynamicObjects = flowRuProcApplicationService.queryProcByEvaObjIds(objIds);

        //是否有人占用
        DynamicObject[] taskDys = flowRuProcApplicationService.queryNoOperateTasksById(taskIdsList);
        // Resolves each task to its workflow node; taskNodeIdMap (task id to node id) is used
        // below to spread node locks onto the tasks.
        NodeIdAndTaskIdMapVO nodeIdAndTaskIdMapVO = flowRuProcApplicationService.getNodeIdAndTaskIdMapVO(taskIdsList);
        List<Long> nodeIds = nodeIdAndTaskIdMapVO.getNodeId();
        Map<Long, Long> taskNodeIdMap = nodeIdAndTaskIdMapVO.getTaskNodeIdMap();
        Map<Long, DynamicObject> nodeIdUserDyMap = new HashMap<>(16);
        Map<Long, DynamicObject> taskIdUserDyMap = new HashMap<>(16);
        Map<Long, Boolean> isLastNodeMap = new HashMap<>(16);
        // Besides returning the locked node ids, getLockedNode fills nodeIdUserDyMap with the lock
        // holder's user record for each of those nodes.
        List<Long> lockedNodeList = getLockedNode(nodeIds, nodeIdUserDyMap);
        List<Long> lockedTaskList = new ArrayList<>(10);
        // Several tasks can sit on one node, so every task on a locked node is marked locked and
        // given that node's holder; e.g. tasks 11 and 12 both on locked node 7 both land in
        // lockedTaskList.
        for (Long lockedNodeId : lockedNodeList) {
            taskNodeIdMap.forEach((taskId, nodeId) -> {
                if (lockedNodeId.equals(nodeId)) {
                    lockedTaskList.add(taskId);
                    taskIdUserDyMap.put(taskId, nodeIdUserDyMap.get(nodeId));
                }
            });
        }

        // Put before any early return so callers always find these two keys, even when empty.
        resultMap.put("successObj", successObj);
        resultMap.put("canSubmitTask", canSubmitTask);
        ActivityEvaluationObjectApplicationService activityEvaluationObjectApplicationService = new ActivityEvaluationObjectApplicationService();
        DynamicObject[] evalDynamicObject = activityEvaluationObjectApplicationService.loadDynamicObjectArray(objIds);
        // Ends with only successObj and canSubmitTask when no objects were passed, none has a
        // process instance, or none could be loaded.
        if (ObjectUtils.isEmpty(objIds) || ObjectUtils.isEmpty(dynamicObjects) || HRArrayUtils
                .isEmpty(evalDynamicObject)) {
            return resultMap;
        }
        // Only the first loaded evaluation object drives the activity, assessment form and
        // permission lookups below; the settings derived from it are what the extension point
        // receives for the whole batch.
        DynamicObject billObj = evalDynamicObject[0];
        //1.查询流程处理权限   
        //方案id(方案里面有区域)
        AssessActivityApplicationService assessActivityApplicationService = new AssessActivityApplicationService();
        DynamicObject actObj = assessActivityApplicationService.queryOne(billObj.getLong("activity.id"));
        // The activity's assessment form id is used twice: for the area configuration here and
        // again for ruleDy further down.
        long ruleId = actObj.getLong("assessform.id");
        DynamicObject assessformDy = activityEvaluationObjectApplicationService.queryAssessForm(ruleId);
        List<DynamicObject> areaList = new ArrayList<>(assessformDy.getDynamicObjectCollection("areaconfentry"));
        DynamicObjectCollection areaEntry = billObj.getDynamicObjectCollection("areaentry");

        // Uses the task mapped to the first object; if taskMap has no entry for it or the id is 0,
        // the permission list is null, the map below is empty, and every area then gets an empty
        // mandatory list.
        List<ContentAreaEntryEvaDto> processPermSetting = getProcessPermSetting(areaList, areaEntry, billObj,
                taskMap.get(billObj.getLong("id")));
        //将权限分录转换为map，key是页面内部分录ID
        Map<Long, ContentAreaEntryEvaDto> areaEntryEvaDtoMap = convert2MapByAreaConf(processPermSetting);
        //key由区域注册id和区域配置id拼成，value是必填字段
        Map<String, List<String>> indicatorMustInputMap = Maps.newHashMapWithExpectedSize(10);
        //校验必填字段需要的
        HashMap<String, Object> resultMapInput = getIndicatorMustInputMap(resultMap, areaEntry, areaEntryEvaDtoMap,
                indicatorMustInputMap);
        // A non-null return means some area's configuration was not found; verification stops
        // there, without msgList and without calling the extension point.
        if (resultMapInput != null) {
            return resultMapInput;
        }
        //评价对象的人员名称和人员编号map
        Map<Long, String> personNameAndNumberMap = activityEvaluationObjectApplicationService
                .getPersonNameAndNumberByIds(objIds);
        //筛选流程实例
        List<Long> flowVid = getFlowVid(objIds);
        //流程实例
        List<DynamicObject> flowsDys = Arrays.stream(dynamicObjects)
                .filter(dynamicObject -> flowVid.contains(dynamicObject.getLong("flowv.id")))
                .collect(Collectors.toList());
        if (HRArrayUtils.isEmpty(evalDynamicObject)) {
            LOG.error("evalDynamicObject is empty");
            return resultMap;
        }
        //执行方案
        DynamicObject executeScheme = assessActivityApplicationService
                .getExecuteSchemeById(evalDynamicObject[0].getLong("activity.id"));
        if (HRObjectUtils.isEmpty(executeScheme)) {
            LOG.error("executeScheme is empty");
            return resultMap;
        }
        DynamicObject ruleDy = activityEvaluationObjectApplicationService.queryAssessForm(ruleId);
        if (HRObjectUtils.isEmpty(ruleDy)) {
            LOG.error("ruleDy is empty");
            return resultMap;
        }
        //遍历判断是否是最后节点  肯定就是单据实例的ID
        for (DynamicObject dynamicObject : flowsDys) {
            long id = dynamicObject.getLong("actevalobj");
            boolean isLastNode = currentIsLastNode(id);
            isLastNodeMap.put(id, isLastNode);
        }

        // msgList, successObj and canSubmitTask are handed over as the same instances that
        // resultMap reports afterwards.
        IndicatorBatchSubmitEventArgs indicatorBatchSubmitEventArgs = new IndicatorBatchSubmitEventArgs();
        indicatorBatchSubmitEventArgs.setEvalObjTaskMap(taskMap);
        indicatorBatchSubmitEventArgs.setTaskDynamicObjects(taskDys);
        indicatorBatchSubmitEventArgs.setTaskIdUserDynamicObjectMap(taskIdUserDyMap);
        indicatorBatchSubmitEventArgs.setIsLastNodeMap(isLastNodeMap);
        indicatorBatchSubmitEventArgs.setLockedTaskList(lockedTaskList);
        indicatorBatchSubmitEventArgs.setPersonNameAndNumberMap(personNameAndNumberMap);
        indicatorBatchSubmitEventArgs.setFlowDynamicObject(flowsDys);
        indicatorBatchSubmitEventArgs.setEvalDynamicObject(evalDynamicObject);
        indicatorBatchSubmitEventArgs.setAssessFormDynamicObject(ruleDy);
        indicatorBatchSubmitEventArgs.setIndicatorMustInputMap(indicatorMustInputMap);
        indicatorBatchSubmitEventArgs.setMsgList(msgList);
        indicatorBatchSubmitEventArgs.setSuccessObj(successObj);
        indicatorBatchSubmitEventArgs.setCanSubmitTask(canSubmitTask);
        // The proxy uses IndicatorBatchSubmitExtPluginImpl as its default implementation for the
        // named onBatchSubmitCheck extension point, with no plugin filter; the lambda returns
        // null, so outcomes are read only from the lists held by the args.
        HRPluginProxy<IndicatorBatchSubmitExtPlugin> proxy = HRPlugInProxyFactory
                .create(new IndicatorBatchSubmitExtPluginImpl(), IndicatorBatchSubmitExtPlugin.class,
                        "kd.sdk.opmc.epa.business.extpoint.IndicatorBatchSubmitExtPlugin#onBatchSubmitCheck",
                        (PluginFilter) null);
        proxy.callReplaceIfPresent(validate -> {
            validate.onBatchSubmitCheck(indicatorBatchSubmitEventArgs);
            return null;
        });
        // Lists of zero or one message are kept as they are; longer ones are de-duplicated in
        // first-seen order, e.g. [a, b, a] becomes [a, b].
        resultMap.put("msgList",
                (ObjectUtils.isEmpty(msgList) || msgList.size() <= 1) ? msgList : msgList.stream().distinct()
                        .collect(Collectors.toList()));
        resultMap.put("successObj", successObj);
        resultMap.put("canSubmitTask", canSubmitTask);
        return resultMap;
    }

    /**
     * Fills indicatorMustInputMap with the field numbers of each area entry that the permission
     * setting marks both visible and mandatory. It returns null when every entry had a
     * configuration, otherwise resultMap so the caller can return at once. The config query is
     * chosen by the assignment page id of the area registration; any other page id leaves conf
     * null and ends the loop, with earlier entries already written.
     */
    private HashMap<String, Object> getIndicatorMustInputMap(HashMap<String, Object> resultMap,
            DynamicObjectCollection areaEntry, Map<Long, ContentAreaEntryEvaDto> areaEntryEvaDtoMap,
            Map<String, List<String>> indicatorMustInputMap) {
        AssessActivityApplicationService assessActivityApplicationService = new AssessActivityApplicationService();
        for (DynamicObject dynamicObject : areaEntry) {
            DynamicObject areaReg = dynamicObject.getDynamicObject("areareg");
            long areaRegId = areaReg.getLong("id");
            //区域配置id
            Long confId = dynamicObject.getLong("areaconf");
            // Looked up by the entry's areaconf value; a miss leaves areaEntryEvaDto null, and the
            // area is still stored with an empty list.
            ContentAreaEntryEvaDto areaEntryEvaDto = areaEntryEvaDtoMap.get(confId);
            //这里的formId是需要输入的页面的id 根据枚举去获取
            String formId = AreaRegEnum.get(areaRegId).getEvalObjAreaPageIdOfAssign();
            DynamicObject conf = null;
            switch (formId) {
                case "epa_genareains_assign":
                    conf = assessActivityApplicationService.queryNormalConfigByPk(confId);
                    break;
                case "epa_addsubareains_assign":
                    conf = assessActivityApplicationService.queryPlusMinusConfigByPk(confId);
                    break;
                case "epa_attachareains_assign":
                    conf = assessActivityApplicationService.queryAttachConfigByPk(confId);
                    break;
                default:
                    break;
            }
            if (conf == null || HRObjectUtils.isEmpty(conf)) {
                return resultMap;
            }
            DynamicObjectCollection entryEntity = conf.getDynamicObjectCollection("entryentity");
            List<String> mustInputFieldList = new ArrayList<>(16);
            //保存权限关联关系的分录
            Map<Long, ContentFieldEntryEvaDto> fieldPermMap = null;
            if (areaEntryEvaDto != null) {
                //将字段权限分录转换为map，key为区域定义字段id
                fieldPermMap = change2PermMap(areaEntryEvaDto.getContentfieldentry());
            }
            for (DynamicObject fieldInfo : entryEntity) {
                String fieldKey = fieldInfo.getString("areafield.number");
                long areaFieldId = fieldInfo.getLong("areafield.id");
                // Without permission rows for this area no field is mandatory; the loop just
                // finishes and an empty list is stored.
                if (fieldPermMap == null) {
                    continue;
                }
                ContentFieldEntryEvaDto permFieldDto = fieldPermMap.get(areaFieldId);
                if (permFieldDto == null) {
                    continue;
                }
                //fieldDisplayItem 可见性,fieldMustInputItem必填性 这两个值需要同时为true
                if (!permFieldDto.getFieldDisplayItem() || !permFieldDto.getFieldMustInputItem()) {
                    continue;
                }
                mustInputFieldList.add(fieldKey);
            }
            // Key format indicatorMustInput_<area registration id>_<config id>; e.g. registration
            // 5 and config 8 give indicatorMustInput_5_8, and two entries with the same pair
            // overwrite each other.
            String cacheKey = "indicatorMustInput_" + areaRegId + "_" + conf.getLong("id");
            indicatorMustInputMap.put(cacheKey,
                    mustInputFieldList);
        }
        return null;
    }

    /**
     * 将区域定义的字段权限分录转换为以区域定义字段为key的map
     */
    private Map<Long, ContentFieldEntryEvaDto> change2PermMap(List<ContentFieldEntryEvaDto> fieldEntryEvaDtos) {
        // Null rows are skipped; if two rows share an area field id, the later one wins.
        Map<Long, ContentFieldEntryEvaDto> fieldPermMap = new HashMap<>(16);
        if (fieldEntryEvaDtos != null) {
            for (ContentFieldEntryEvaDto fieldEntryEvaDto : fieldEntryEvaDtos) {
                if (fieldEntryEvaDto == null) {
                    continue;
                }

                fieldPermMap.put(fieldEntryEvaDto.getAreaFieldId(), fieldEntryEvaDto);
            }
        }
        return fieldPermMap;
    }

    private Map<Long, ContentAreaEntryEvaDto> convert2MapByAreaConf(List<ContentAreaEntryEvaDto> contentAreaEntryEvaDtos) {
        // Null input gives an empty map, so a missing permission setting just finds nothing;
        // duplicate page instance ids keep the last DTO.
        Map<Long, ContentAreaEntryEvaDto> returnMap = new HashMap<>(16);
        if (contentAreaEntryEvaDtos != null) {
            for (ContentAreaEntryEvaDto areaEntryEvaDto : contentAreaEntryEvaDtos) {
                if (areaEntryEvaDto == null) {
                    continue;
                }
                //页面内部分录ID
                Long areaPageInsId = areaEntryEvaDto.getAreaPageInsId();
                returnMap.put(areaPageInsId, areaEntryEvaDto);
            }
        }
        return returnMap;
    }

    /**
     * 获取流程的处理权限设置
     *
     * @param areaList        区域配置
     * @param areaEntry       评价单据的页面实例
     * @param dynamicObject   评价单据
     * @param taskId          流程任务id
     * @return                处理权限的区域分录
     */
    private List<ContentAreaEntryEvaDto> getProcessPermSetting(List<DynamicObject> areaList,
            DynamicObjectCollection areaEntry, DynamicObject dynamicObject, Long taskId) {
        // 流程任务id是否有效
        if (!ObjectUtils.isEmpty(taskId) && taskId != 0) {
            List<Long> areaConfigIds = new ArrayList<>();
            // commonAreaSeq advances only for non-custom areas, pairing the n-th non-custom area
            // with the n-th areaEntry row; e.g. areas [normal, custom, attach] read rows 0 and 1.
            // areaEntry must hold one row per non-custom area in that order, or get fails.
            int commonAreaSeq = 0;
            for (DynamicObject areaDy : areaList) {
                Long areaRegId = areaDy.getLong("areareg.id");
                // 自定义区域无法获取权限
                if (AssessRuleConstants.CUSTOM_AREA_PK.equals(areaRegId)) {
                    continue;
                }
                //areaConfId是区域配置的id
                DynamicObject areaInsDy = areaEntry.get(commonAreaSeq);
                Long areaConfId = areaInsDy.getLong("areaconf");
                areaConfigIds.add(areaConfId);
                commonAreaSeq++;
            }
            //评价对象的活动
            DynamicObject activityDy = dynamicObject.getDynamicObject("activity");
            //活动的流程处理权限id
            Long permissionId = activityDy.getLong("processpermsetting.id");
            // 当前节点流程定义节点id
            ActEvalObjDetailApplicationService actEvalObjDetailApplicationService = new ActEvalObjDetailApplicationService();
            //当前节点的流程定义信息
            DynamicObject ruNodeDy = actEvalObjDetailApplicationService
                    .queryFlowDefNodeIdByruNodeId(getFlowRuNodeId(taskId));
            //查询处理权限的分录
            return actEvalObjDetailApplicationService
                    .queryProcessPermSettingByKeyField(permissionId, ruNodeDy.getLong("flownodedef.id"),
                            areaConfigIds);
        }
        // Reached when the task id is null or 0; convert2MapByAreaConf turns this null into an
        // empty map.
        return null;
    }

    /**
     * 获取被其他用户占用的节点
     */
    private List<Long> getLockedNode(List<Long> nodeIds, Map<Long, DynamicObject> nodeIdUserDyMap) {
        List<Long> lockedNodeList = new ArrayList<>(10);
        Map<Long, Long> nodeIdUserIdMap = new HashMap<>(16);
        List<Long> lockUserList = new ArrayList<>(10);
        // A new mutex is created per node, and its network-control lock on epa_actevalobj is read
        // with the node id as key; nodes without lock info are not locked.
        for (Long nodeId : nodeIds) {
            DataMutex dataMutex = DataMutex.create();
            //查询节点的网控锁信息，判断可否操作流程
            Map<String, String> lockInfoMap = dataMutex.getLockInfo(nodeId.toString(), "default_netctrl",
                    "epa_actevalobj");
            if (lockInfoMap != null) {
                Long currentUserId = UserServiceHelper.getCurrentUserId();
                // A lock without a userid is ignored, while a lock whose user is 0 counts as held
                // by someone else.
                if (lockInfoMap.get("userid") == null) {
                    continue;
                }
                Long userId = Long.valueOf(lockInfoMap.get("userid"));
                // Example: with current user 100, a lock by 100 is skipped, while a lock by 200 or
                // by 0 adds the node.
                if (!userId.equals(0L) && currentUserId.equals(userId)) {
                    //锁住的是当前用户则可以跳出不要管这个情况
                    continue;
                }
                //锁住的不是当前用户则放到被占用中
                lockedNodeList.add(nodeId);
                lockUserList.add(userId);
                nodeIdUserIdMap.put(nodeId, userId);
            }
        }
        // Lock holders are loaded from the bos_user cache in one call after the loop, then each
        // locked node is mapped to its holder's record.
        Map<Object, DynamicObject> idUserMap = BusinessDataServiceHelper.loadFromCache(lockUserList.toArray(), "bos_user");
        nodeIdUserIdMap.forEach((nodeId, userId) -> nodeIdUserDyMap.put(nodeId, idUserMap.get(userId)));
        return lockedNodeList;
    }

    private Long getFlowRuNodeId(Long taskId) {
        long flowRuNodeId = 0L;
        // Returns 0 without querying when the task id is null or 0.
        if (taskId != null && taskId != 0L) {
            FlowRuProcApplicationService flowRuProcApplicationService = new FlowRuProcApplicationService();
            //流程任务
            DynamicObject taskDy = flowRuProcApplicationService.getTaskById(taskId);
            flowRuNodeId = taskDy.getLong("flowrunode.id");
        }
        return flowRuNodeId;
    }

    /**
     * 查出评价对象的流程ids
     */
    private List<Long> getFlowVid(List<Long> ids) {
        ActivityEvaluationObjectApplicationService activityEvaluationObjectApplicationService = new ActivityEvaluationObjectApplicationService();
        //这里是根据评价对象的id查询评价对象的流程
        DynamicObject[] dynamicObjects = activityEvaluationObjectApplicationService.queryById("formulateflow", ids);
        // One flow id per returned object, so several objects sharing a formulate flow give
        // duplicates, which the contains check above tolerates.
        return Arrays.stream(dynamicObjects).map(dynamicObject -> dynamicObject.getLong("formulateflow.id"))
                .collect(Collectors.toList());
    }

    /**
     * Finds the object's process instance for its own formulate flow and compares the current
     * definition node's entryseq with the flow's nodenum as strings: entryseq "3" with nodenum "3"
     * is the last node, "2" with "3" is not. No instance, current node 0 or no workflow all give
     * false.
     */
    private boolean currentIsLastNode(Long objId) {
        ActivityEvaluationObjectApplicationService activityEvaluationObjectApplicationService = new ActivityEvaluationObjectApplicationService();
        DynamicObject dynamicObject = activityEvaluationObjectApplicationService.queryEvaluatedObj(objId);
        long flowId = dynamicObject.getLong("formulateflow.id");
        //流程id集合
        List<Long> flowIds = new ArrayList<>(16);
        flowIds.add(flowId);
        //评价对象id集合
        List<Long> objIds = new ArrayList<>(16);
        objIds.add(objId);

        FlowRuProcApplicationService flowRuProcApplicationService = new FlowRuProcApplicationService();
        //根据评价对象的ids去流程实例表找流程实例
        DynamicObject[] dynamicObjects = flowRuProcApplicationService.queryProcByEvaObjIds(objIds);
        // 仅取对应流程的流程实例
        List<DynamicObject> objects = Arrays.stream(dynamicObjects)
                .filter(dyc -> HRObjectUtils.equals(dyc.getLong("flowv.id"), flowId))
                .collect(Collectors.toList());
        LOG.info("objects size {}", objects.size());
        if (!ObjectUtils.isEmpty(objects)) {
            WorkFlowApplicationService workFlowApplicationService = new WorkFlowApplicationService();
            /*根据流程ID找到流程*/
            DynamicObject[] workFlows = workFlowApplicationService.getWorkflowsByVid(flowIds);
            // When several instances match, only the first one's current node is checked.
            long currentNode = objects.get(0).getLong("currentnode.id");
            //currentNode是流程实例节点id
            if (currentNode != 0) {
                FlowRuNodeBo ruNodeInstance = flowRuProcApplicationService.getRuNodeInstance(currentNode);
                //流程定义节点
                DynamicObject flowDefNode = ruNodeInstance.getFlowDefNode();
                //流程定义节点的序号
                String entrySeq = flowDefNode.getString("entryseq");
                LOG.info("entrySeq {}", entrySeq);
                //当前节点序号与流程的节点数相同即为最后节点
                if (HRArrayUtils.isNotEmpty(workFlows)) {
                    LOG.info("--------------currentIsLastNode entrySeq:{};nodenum:{};-----------------------",
                            entrySeq, workFlows[0].getString("nodenum"));
                    return HRStringUtils.equals(entrySeq, workFlows[0].getString("nodenum"));
                }
            }
        }
        LOG.info("currentIsLastNode false");
        return false;
    }

}
