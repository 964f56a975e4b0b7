/*
 * Loads a single activity and its related configuration records by primary key, building a new
 * HRBaseServiceHelper bound to one entity name on each call. The execution scheme lookup chains
 * two loads: it reads the activity first, then loads the scheme that the activity references.
 */
package kd.opmc.epa.business.application.service.activity;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考核活动应用服务
 */
public class AssessActivityApplicationService {

    public DynamicObject queryOne(long activityId) {
        return new HRBaseServiceHelper("epa_activity").loadSingle(activityId);
    }

    /** 活动的执行方案 */
    public DynamicObject getExecuteSchemeById(long activityId) {
        // Reads the id held in the activity's executescheme reference and loads that record from
        // epa_executescheme.
        return new HRBaseServiceHelper("epa_executescheme").loadSingle(queryOne(activityId).getLong("executescheme.id"));
    }

    public DynamicObject queryNormalConfigByPk(Long pk) {
        return new HRBaseServiceHelper("epa_normalconf").loadSingle(pk);
    }

    public DynamicObject queryPlusMinusConfigByPk(Long pk) {
        return new HRBaseServiceHelper("epa_plusmnsconf").loadSingle(pk);
    }

    public DynamicObject queryAttachConfigByPk(Long pk) {
        return new HRBaseServiceHelper("epa_attachconf").loadSingle(pk);
    }
}
