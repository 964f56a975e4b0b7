/*
 * Declares the check that indicator tasks, keyed by object id, pass before batch submission.
 */
package kd.opmc.epa.mservice.api;

import java.util.Map;

/**
 * 指标批量提交前的校验服务
 */
public interface IEPAIndicatorVerificationService {

    Map<String, Object> indicatorVerification(Map<Long, Long> taskMap);
}
