/*
 * Loads the calibration groups whose ids are in the given set with one in-filter query, returning
 * full objects for the ids that exist.
 */
package kd.opmc.epa.business.domain.calibration.service;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 校准组
 */
public class CalibGroupDomainService {

    public DynamicObject[] queryCalibGroupByIdSet(Set<Long> groupIdSet) {
        return new HRBaseServiceHelper("epa_calibgroup").loadDynamicObjectArray(
                new QFilter[]{new QFilter("id", "in", groupIdSet)});
    }
}
