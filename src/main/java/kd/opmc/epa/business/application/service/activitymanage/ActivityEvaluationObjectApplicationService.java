/*
 * Exposes evaluation-object lookups to callers. Full-object loads and the person-info map are
 * delegated to ActEvalObjManageDomainService, while the other lookups query through
 * HRBaseServiceHelper directly. queryById returns only the columns named in selectFields, whereas
 * loadDynamicObjectArray returns complete objects.
 */
package kd.opmc.epa.business.application.service.activitymanage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.epa.business.domain.activitymanage.service.ActEvalObjManageDomainService;

/**
 * 考核对象应用服务
 */
public class ActivityEvaluationObjectApplicationService {

    public DynamicObject[] loadDynamicObjectArray(List<Long> objIds) {
        return new ActEvalObjManageDomainService().queryActEvalObjByIds(objIds);
    }

    public DynamicObject[] queryById(String selectFields, List<Long> objIds) {
        // The id in-filter matches existing rows only, so an id with no row adds nothing to the
        // array.
        return new HRBaseServiceHelper("epa_actevalobj").query(selectFields, new QFilter[]{new QFilter("id", "in", objIds)});
    }

    public DynamicObject queryEvaluatedObj(Long objId) {
        return new ActEvalObjManageDomainService().queryActivityEvaluationObjectById(objId);
    }

    public DynamicObject queryAssessForm(long assessFormId) {
        return new HRBaseServiceHelper("epa_assessform").loadSingle(assessFormId);
    }

    /**
     * @return key：考核对象ID，value：绩效档案的 姓名(工号)
     */
    public Map<Long, String> getPersonNameAndNumberByIds(List<Long> objIds) {
        Map<Long, String> result = new HashMap<>(16);
        new ActEvalObjManageDomainService().getActEvalObjPerffilePersonInfoByObjIds(objIds)
                .forEach((objId, info) -> result.put(objId, info.get("name") + "(" + info.get("number") + ")"));
        return result;
    }
}
