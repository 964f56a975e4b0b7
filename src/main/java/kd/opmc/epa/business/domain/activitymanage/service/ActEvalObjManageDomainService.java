/*
 * Reads and updates evaluation objects in bulk through one shared helper bound to epa_actevalobj.
 * Most lookups load the objects for a list of ids and pass them to toIdMap, which keys each result
 * by object id and computes its value with a lambda, so ids with no row are absent from the
 * returned maps. Writes go through updateById, which loads rows by id, sets one field from a map
 * and saves them. Indicator and interview entities get their own helper on each call.
 */
package kd.opmc.epa.business.domain.activitymanage.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考核对象管理
 */
public class ActEvalObjManageDomainService {

    /**
     * Shared by every method here that reads or writes evaluation objects.
     */
    private final HRBaseServiceHelper actEvalObjHelper = new HRBaseServiceHelper("epa_actevalobj");

    public DynamicObject queryActivityEvaluationObjectById(Long actevalobjId) {
        return actEvalObjHelper.loadSingle(actevalobjId);
    }

    public DynamicObject[] queryActivityEvaluationObjectArrayById(Long[] actevalobjIds) {
        return actEvalObjHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", actevalobjIds)});
    }

    public DynamicObject[] queryActEvalObjByIds(List<Long> actevalobjIds) {
        // Converts the list to an array so the list-based and array-based lookups share one
        // in-filter query.
        return queryActivityEvaluationObjectArrayById(actevalobjIds.toArray(new Long[0]));
    }

    /** 考核对象ID -> 由该对象算出的值 */
    private <V> Map<Long, V> toIdMap(DynamicObject[] objs, Function<DynamicObject, V> valueOf) {
        Map<Long, V> result = new HashMap<>(16);
        for (DynamicObject obj : objs) {
            // Adds exactly one entry per loaded object, running valueOf once for each.
            result.put(obj.getLong("id"), valueOf.apply(obj));
        }
        return result;
    }

    public Map<Long, List<Long>> getPerffilevOrgIdById(List<Long> actevalobjIdList) {
        // Wraps the single org id in an immutable one-element list to fit the shared Map<Long,
        // List<Long>> shape.
        return toIdMap(queryActEvalObjByIds(actevalobjIdList),
                obj -> Collections.singletonList(obj.getLong("perffile.perforg.id")));
    }

    public Map<Long, List<Long>> queryActivityRespersonIdByIds(List<Long> actevalobjIdList) {
        // Collects the ids of every responsible person on the object's activity; an activity with
        // none maps to an empty list.
        return toIdMap(queryActEvalObjByIds(actevalobjIdList), obj -> obj.getDynamicObjectCollection("activity.resperson")
                .stream().map(person -> person.getLong("id")).collect(Collectors.toList()));
    }

    public Map<Long, List<Long>> queryActivityCreateSchemeIdByIds(List<Long> actevalobjIdList) {
        // Uses the same one-element list shape, holding the create scheme id of the object's
        // activity.
        return toIdMap(queryActEvalObjByIds(actevalobjIdList),
                obj -> Collections.singletonList(obj.getLong("activity.createscheme.id")));
    }

    public Map<Long, List<Long>> queryActivityCreateIdByIds(List<Long> actevalobjIdList) {
        // Uses the same one-element list shape, holding the creator id of the object's activity.
        return toIdMap(queryActEvalObjByIds(actevalobjIdList),
                obj -> Collections.singletonList(obj.getLong("activity.creator.id")));
    }

    /**
     * @return Map<记分单位指标Id, Map<权重指标Id, 起草方案指标Id>>
     */
    public Map<Long, Map<Long, Long>> queryIndicatorByObjIds(List<Long> evalObjIds) {
        // Rows from all the given objects are merged by score-unit indicator, not kept per object.
        Map<Long, Map<Long, Long>> result = new HashMap<>(16);
        DynamicObject[] indicators = new HRBaseServiceHelper("epa_genareains")
                .loadDynamicObjectArray(new QFilter[]{new QFilter("actevalobj", "in", evalObjIds)});
        for (DynamicObject indicator : indicators) {
            // Groups rows by scoreunitind, then by weightind: for example, rows (id 10,
            // scoreunitind 1, weightind 5) and (id 11, scoreunitind 1, weightind 6) give {1: {5:
            // 10, 6: 11}}. Two rows with the same pair keep the id loaded last.
            result.computeIfAbsent(indicator.getLong("scoreunitind"), key -> new HashMap<>(16))
                    .put(indicator.getLong("weightind"), indicator.getLong("id"));
        }
        return result;
    }

    public boolean updateActEvaObjFlowInstance(Map<Long, Long> formulateInsMap, Map<Long, Long> evalInsMap) {
        // Applies both maps in turn. The result is true when either update loaded at least one
        // object.
        int saved = updateById(actEvalObjHelper, formulateInsMap, "formulateflowins")
                + updateById(actEvalObjHelper, evalInsMap, "evalflowins");
        return saved > 0;
    }

    public boolean updateIntObjFlowInstance(Map<Long, Long> intInsMap) {
        return updateById(new HRBaseServiceHelper("epa_interviewobj"), intInsMap, "interflowins") > 0;
    }

    /** 按对象ID写入字段值，返回保存的行数 */
    private int updateById(HRBaseServiceHelper helper, Map<Long, Long> valueMap, String field) {
        // Loads only the ids that are keys of valueMap, so every loaded object finds its value in
        // the map.
        DynamicObject[] objs = helper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", valueMap.keySet())});
        for (DynamicObject obj : objs) {
            obj.set(field, valueMap.get(obj.getLong("id")));
        }
        helper.save(objs);
        // Returns the number of objects loaded, which is also the number passed to save.
        return objs.length;
    }

    public Map<Long, String> getActEvalObjPerffileNamesByObjIds(List<Long> evalObjIds) {
        // Maps each object id to the name on its performance file.
        return toIdMap(queryActEvalObjByIds(evalObjIds), obj -> obj.getString("perffile.name"));
    }

    public Map<Long, Map<String, String>> getActEvalObjPerffilePersonInfoByObjIds(List<Long> evalObjIds) {
        return toIdMap(queryActEvalObjByIds(evalObjIds), obj -> {
            // Each object gets its own two-key map of performance-file name and number.
            Map<String, String> info = new HashMap<>(2);
            info.put("name", obj.getString("perffile.name"));
            info.put("number", obj.getString("perffile.number"));
            return info;
        });
    }

    /**
     * 活动下的考核对象 -> 业务类型相同且在授权范围内的协作人ID
     */
    public Map<Long, List<Long>> getCooperator(Long activityId, List<Long> authorizedIdList, String businessType) {
        // Loads every object of the activity, so an object with no matching cooperator still
        // appears, mapped to an empty list.
        DynamicObject[] objs = actEvalObjHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("activity.id", "=", activityId)});
        // Filters cooperator entries by exact business type, then drops cooperators that are not
        // in authorizedIdList. businessType must not be null, since equals is called on it. A
        // cooperator listed in two matching entries appears twice.
        return toIdMap(objs, obj -> obj.getDynamicObjectCollection("cooperatorentry").stream()
                .filter(entry -> businessType.equals(entry.getString("businesstype")))
                .map(entry -> entry.getLong("cooperator.id")).filter(authorizedIdList::contains)
                .collect(Collectors.toList()));
    }

    public Map<Long, Map<String, Object>> getActevaobjPerfFileInfo(List<Long> evalObjIdList) {
        // Combines the performance file's id, name, number and org id in one map per object; the
        // ids are Long and the name and number are String.
        return toIdMap(queryActEvalObjByIds(evalObjIdList), obj -> {
            Map<String, Object> info = new HashMap<>(4);
            info.put("id", obj.getLong("perffile.id"));
            info.put("name", obj.getString("perffile.name"));
            info.put("number", obj.getString("perffile.number"));
            info.put("perforg", obj.getLong("perffile.perforg.id"));
            return info;
        });
    }
}
