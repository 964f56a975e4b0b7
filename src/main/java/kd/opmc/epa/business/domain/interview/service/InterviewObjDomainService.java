/*
 * Loads interview objects singly or by id array through one helper bound to epa_interviewobj, and
 * builds id-keyed lookup maps from them. The list-based methods convert the ids to an array and
 * reuse the array loader.
 */
package kd.opmc.epa.business.domain.interview.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 面谈对象
 */
public class InterviewObjDomainService {

    private final HRBaseServiceHelper interviewObjHelper = new HRBaseServiceHelper("epa_interviewobj");

    public DynamicObject queryInterViewObjectById(Long interviewobjId) {
        return interviewObjHelper.loadSingle(interviewobjId);
    }

    public DynamicObject[] queryInterViewObjectArrayById(Long[] interviewobjIds) {
        return interviewObjHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", interviewobjIds)});
    }

    /**
     * @return key:绩效档案id，value：员工姓名
     */
    public Map<Long, String> getInterViewObjPerffileNamesByObjIds(List<Long> interObjIds) {
        Map<Long, String> result = new HashMap<>(16);
        for (DynamicObject obj : queryInterViewObjectArrayById(interObjIds.toArray(new Long[0]))) {
            // The key is the performance file id, not the interview object id, so two interview
            // objects of the same file collapse into one entry, the one loaded last winning.
            result.put(obj.getLong("perffile.id"), obj.getString("employee.name"));
        }
        return result;
    }

    /**
     * @return key:面谈对象id，value：员工的name、number
     */
    public Map<Long, Map<String, String>> getInterViewObjEmployeeInfoByObjIds(List<Long> interObjIds) {
        Map<Long, Map<String, String>> result = new HashMap<>(16);
        for (DynamicObject obj : queryInterViewObjectArrayById(interObjIds.toArray(new Long[0]))) {
            Map<String, String> info = new HashMap<>(2);
            // Name and number come from the employee reference, whereas the evaluation-object
            // lookups read them from the performance file.
            info.put("name", obj.getString("employee.name"));
            info.put("number", obj.getString("employee.number"));
            // The key is the interview object id, so each loaded object gets its own entry.
            result.put(obj.getLong("id"), info);
        }
        return result;
    }
}
