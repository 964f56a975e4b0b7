/*
 * Decides, for each evaluation object in a batch submit, whether it may be submitted, and writes
 * the outcome into the event args. The checks run in order: the object's task must be among the
 * task objects passed in, it must not be locked, and every required indicator field must hold a
 * value. Only objects with no messages are added to the success and submittable lists.
 * checkMustInput finds each area's indicator entity through AreaRegEnum and queries its rows per
 * object and area configuration.
 */
package kd.opmc.epa.business.task.extpoint.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.epa.common.enums.activitymanage.AreaRegEnum;
import kd.sdk.opmc.epa.business.extpoint.IndicatorBatchSubmitExtPlugin;
import kd.sdk.opmc.epa.business.extpoint.args.IndicatorBatchSubmitEventArgs;

/**
 * 指标批量提交校验的默认实现：任务未处理、未被他人占用、必填字段都有值的对象可以提交
 */
public class IndicatorBatchSubmitExtPluginImpl implements IndicatorBatchSubmitExtPlugin {

    @Override
    public void onBatchSubmitCheck(IndicatorBatchSubmitEventArgs args) {
        // The ids of the tasks passed in. An object whose task id is not among them counts as
        // already handled, and so does an object with no task mapping, since contains(null) is
        // false.
        Set<Long> noOperateTaskIds = Arrays.stream(args.getTaskDynamicObjects()).map(task -> task.getLong("id"))
                .collect(Collectors.toSet());
        for (DynamicObject evalObj : args.getEvalDynamicObject()) {
            long objId = evalObj.getLong("id");
            Long taskId = args.getEvalObjTaskMap().get(objId);
            String person = args.getPersonNameAndNumberMap().get(objId);
            List<String> msgs = new ArrayList<>(4);
            // The branches exclude each other: a handled task is never checked for a lock, and
            // required fields are checked only for tasks that are unhandled and unlocked.
            if (!noOperateTaskIds.contains(taskId)) {
                msgs.add(person + ": the task has already been handled");
            } else if (args.getLockedTaskList().contains(taskId)) {
                DynamicObject user = args.getTaskIdUserDynamicObjectMap().get(taskId);
                // Falls back to a generic text when no user is mapped to the locked task.
                msgs.add(person + ": the task is being handled by " + (user == null ? "another user" : user.getString("name")));
            } else {
                checkMustInput(evalObj, args.getIndicatorMustInputMap(), person, msgs);
            }
            // An object succeeds only with zero messages; any messages it has still go to the
            // shared list below.
            if (msgs.isEmpty()) {
                args.getSuccessObj().add(objId);
                args.getCanSubmitTask().add(taskId);
            }
            args.getMsgList().addAll(msgs);
        }
    }

    /** 每个区域的指标行都要填写该区域的必填字段 */
    private void checkMustInput(DynamicObject evalObj, Map<String, List<String>> indicatorMustInputMap, String person,
            List<String> msgs) {
        for (DynamicObject areaEntry : evalObj.getDynamicObjectCollection("areaentry")) {
            long areaRegId = areaEntry.getLong("areareg.id");
            long confId = areaEntry.getLong("areaconf");
            // The key is built from the area registration id and the configuration id: for
            // example, area 1 and configuration 300 give indicatorMustInput_1_300. Areas whose
            // list is empty are skipped.
            List<String> mustInputFields = indicatorMustInputMap.get("indicatorMustInput_" + areaRegId + "_" + confId);
            if (ObjectUtils.isEmpty(mustInputFields)) {
                continue;
            }
            // Strips _assign from the area's assign page id to get the indicator entity, for
            // example epa_genareains_assign becomes epa_genareains. AreaRegEnum.get returns null
            // for ids other than 1 to 4.
            String entity = AreaRegEnum.get(areaRegId).getEvalObjAreaPageIdOfAssign().replace("_assign", "");
            // Runs one query per area entry, restricted to this object and this area
            // configuration.
            DynamicObject[] indicators = new HRBaseServiceHelper(entity).loadDynamicObjectArray(new QFilter[]{
                new QFilter("actevalobj", "=", evalObj.getLong("id")), new QFilter("areaconf", "=", confId)});
            for (DynamicObject indicator : indicators) {
                for (String field : mustInputFields) {
                    // Each required field that is empty on each row adds its own message, so a
                    // field missing on three rows gives three messages.
                    if (ObjectUtils.isEmpty(indicator.get(field))) {
                        msgs.add(person + ": indicator field " + field + " is required");
                    }
                }
            }
        }
    }
}
