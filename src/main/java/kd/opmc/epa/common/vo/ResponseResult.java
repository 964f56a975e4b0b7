/*
 * Collects per-object outcomes of batch operations. Services append messages to errorlist and
 * object ids to successlist as they go, starting from empty mutable lists.
 */
package kd.opmc.epa.common.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * errorlist：每个失败对象的信息；successlist：成功的对象ID
 */
public class ResponseResult {

    private List<String> errorlist = new ArrayList<>(10);

    private List<Long> successlist = new ArrayList<>(10);

    public List<String> getErrorlist() {
        return errorlist;
    }

    /**
     * Replacing a list discards whatever was already added to the old one.
     */
    public void setErrorlist(List<String> errorlist) {
        this.errorlist = errorlist;
    }

    public List<Long> getSuccesslist() {
        return successlist;
    }

    public void setSuccesslist(List<Long> successlist) {
        this.successlist = successlist;
    }
}
