/*
 * Loads interview objects for an array of ids by delegating to InterviewObjDomainService.
 */
package kd.opmc.epa.business.domain.intactivity.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.opmc.epa.business.domain.interview.service.InterviewObjDomainService;

/**
 * 面谈活动
 */
public class IntActivityDomainService {

    public DynamicObject[] queryIntObjectArrayById(Long[] intObjIds) {
        return new InterviewObjDomainService().queryInterViewObjectArrayById(intObjIds);
    }
}
