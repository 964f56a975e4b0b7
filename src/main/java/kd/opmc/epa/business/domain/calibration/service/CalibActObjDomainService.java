/*
 * Lists the calibration objects of one calibration group by filtering epa_calibactobj on the id of
 * the group reference, returning full objects.
 */
package kd.opmc.epa.business.domain.calibration.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 校准组内的考核对象
 */
public class CalibActObjDomainService {

    public DynamicObject[] getCalibActByGroupId(Long calibGroupId) {
        return new HRBaseServiceHelper("epa_calibactobj").loadDynamicObjectArray(
                new QFilter[]{new QFilter("calibgroup.id", "=", calibGroupId)});
    }
}
