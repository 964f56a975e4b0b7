/*
 * Lets a plugin add its own checks to batch indicator submission by editing the args it is given.
 */
package kd.sdk.opmc.epa.business.extpoint;

import kd.sdk.opmc.epa.business.extpoint.args.IndicatorBatchSubmitEventArgs;

/**
 * 指标批量提交校验扩展点
 */
public interface IndicatorBatchSubmitExtPlugin {

    void onBatchSubmitCheck(IndicatorBatchSubmitEventArgs args);
}
