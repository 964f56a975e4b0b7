/*
 * Turns a coordination verify bill into a performance-file record. It finds the employee's
 * existing file or creates an empty one, copies the employee's name, number and reference plus the
 * bill's org into it, and saves it. It returns a map with the success flag and the file id.
 */
package kd.opmc.epa.business.coordination;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人事协同：保存员工的绩效档案
 */
public class EmpCoordDomainService {

    /**
     * Updates the performance file of the bill's employee, or makes one when the employee has none.
     */
    public Map<String, Object> saveBizObject(DynamicObject verifyBill) {
        HRBaseServiceHelper perfFileHelper = new HRBaseServiceHelper("pmd_perffile");
        DynamicObject employee = verifyBill.getDynamicObject("employee");
        DynamicObject[] perfFiles = perfFileHelper.loadDynamicObjectArray(
                new QFilter[]{new QFilter("employee.id", "=", employee.getLong("id"))});
        // When several files match the employee, only the first one returned is updated; when none
        // match, a new empty object is filled in instead.
        DynamicObject perfFile = perfFiles.length == 0 ? perfFileHelper.generateEmptyDynamicObject() : perfFiles[0];
        perfFile.set("name", employee.getString("name"));
        perfFile.set("number", employee.getString("number"));
        perfFile.set("employee", employee);
        perfFile.set("perforg", verifyBill.get("org"));
        perfFileHelper.save(perfFile);
        Map<String, Object> result = new HashMap<>(2);
        result.put("success", true);
        // The id is read after save, so a newly created file reports the id it holds once saved.
        result.put("bizObjId", perfFile.getLong("id"));
        return result;
    }
}
