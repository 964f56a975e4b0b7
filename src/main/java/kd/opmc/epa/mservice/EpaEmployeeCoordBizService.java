/*
 * Connects performance files (pmd_perffile) to the employee coordination center for scene
 * epa_empcoordination in app epa of cloud opmc. Only saving does real work, delegated to
 * EmpCoordDomainService, while both matching methods return null.
 */
package kd.opmc.epa.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.coordination.api.EmployeeCoordBizService;
import kd.opmc.epa.business.coordination.EmpCoordDomainService;

/**
 * 面向人事协同中心的绩效档案业务服务
 */
public class EpaEmployeeCoordBizService implements EmployeeCoordBizService {


    @Override
    public Map<String, List<DynamicObject>> matchExistBizObject(DynamicObject obj, List<String> employeeIDs) {

        return null;
    }

    @Override
    public Map<String, Object> saveBizObject(DynamicObject verifyBill) {

        EmpCoordDomainService empCoordDomainService = new EmpCoordDomainService();
        // The domain service's result map is returned as is, with no keys added here.
        return empCoordDomainService.saveBizObject(verifyBill);
    }


    @Override
    public Map<String, List<QFilter>> matchFilesForField(List<String> orgIds, Long bizObjId, String sceneNumber) {

        return null;
    }

    @Override
    public String bizObjectNumber() {
        return "pmd_perffile";
    }

    @Override
    public String sceneNumber() {
        return "epa_empcoordination";
    }

    @Override
    public String coordAppId() {
        return "epa";
    }

    @Override
    public String coordCloudId() {
        return "opmc";
    }
}
