package kd.opmc.epa.common.constants;

/**
 * 考核规则常量
 */
public class AssessRuleConstants {

    /** 自定义区域的区域注册ID */
    public static final Long CUSTOM_AREA_PK = 4L;
}
