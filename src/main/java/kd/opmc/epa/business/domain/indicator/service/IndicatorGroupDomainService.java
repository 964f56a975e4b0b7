/*
 * Loads general-area and add/subtract-area indicators by their ids and merges both sets into one
 * map keyed by indicator id, holding the full objects.
 */
package kd.opmc.epa.business.domain.indicator.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考核对象的指标
 */
public class IndicatorGroupDomainService {

    /**
     * @return key : 指标Id , value : 指标对象（通用区域与加减分区域）
     */
    public Map<Long, DynamicObject> queryObjIndicatorAreaEntry(List<Long> objGenIndicatorIds, List<Long> objAddsubIndicatorIds) {
        Map<Long, DynamicObject> result = new HashMap<>(16);
        for (DynamicObject indicator : new HRBaseServiceHelper("epa_genareains")
                .loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", objGenIndicatorIds)})) {
            result.put(indicator.getLong("id"), indicator);
        }
        // Add/subtract rows are put after the general rows, so an id found in both entities keeps
        // the add/subtract object.
        for (DynamicObject indicator : new HRBaseServiceHelper("epa_addsubareains")
                .loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", objAddsubIndicatorIds)})) {
            result.put(indicator.getLong("id"), indicator);
        }
        return result;
    }
}
