/*
 * Queries interview objects by id, loading only the columns named in selectFields, so fields not
 * listed there are not loaded.
 */
package kd.opmc.epa.business.domain.interview.entityservice;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 面谈对象实体服务
 */
public class InterviewObjEntityService {

    public DynamicObject[] queryInterviewobjsById(String selectFields, List<Long> interviewobjIds) {
        return new HRBaseServiceHelper("epa_interviewobj").query(selectFields,
                new QFilter[]{new QFilter("id", "in", interviewobjIds)});
    }
}
