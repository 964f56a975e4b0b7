/*
 * Maps area registration ids 1 to 4 to the assign page ids of their areas; callers look a value up
 * by id with get.
 */
package kd.opmc.epa.common.enums.activitymanage;

/**
 * 区域注册：ID 与考核对象的区域指派页面
 */
public enum AreaRegEnum {

    GENERAL(1L, "epa_genareains_assign"),
    ADDSUB(2L, "epa_addsubareains_assign"),
    ATTACH(3L, "epa_attachareains_assign"),
    CUSTOM(4L, "epa_customareains_assign");

    private final long id;

    private final String evalObjAreaPageIdOfAssign;

    AreaRegEnum(long id, String evalObjAreaPageIdOfAssign) {
        this.id = id;
        this.evalObjAreaPageIdOfAssign = evalObjAreaPageIdOfAssign;
    }

    /**
     * Scans the values in order and returns null for an id that matches none, so callers must
     * handle null.
     */
    public static AreaRegEnum get(long id) {
        for (AreaRegEnum areaReg : values()) {
            if (areaReg.id == id) {
                return areaReg;
            }
        }
        return null;
    }

    public String getEvalObjAreaPageIdOfAssign() {
        return evalObjAreaPageIdOfAssign;
    }
}
