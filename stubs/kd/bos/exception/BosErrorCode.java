// Stand-in for the platform's BosErrorCode: the error code the code raises.
package kd.bos.exception;

public class BosErrorCode {

    public static final ErrorCode systemError = new ErrorCode("systemError");
}
