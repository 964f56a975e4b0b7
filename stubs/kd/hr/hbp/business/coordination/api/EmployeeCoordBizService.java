// Stand-in for the platform's employee coordination interface: what a business app offers the coordination center.
package kd.hr.hbp.business.coordination.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public interface EmployeeCoordBizService {

    Map<String, List<DynamicObject>> matchExistBizObject(DynamicObject obj, List<String> employeeIDs);

    Map<String, Object> saveBizObject(DynamicObject verifyBill);

    Map<String, List<QFilter>> matchFilesForField(List<String> orgIds, Long bizObjId, String sceneNumber);

    String bizObjectNumber();

    String sceneNumber();

    String coordAppId();

    String coordCloudId();
}
