// Stand-in for the platform's KDException: an unchecked exception with an error code.
package kd.bos.exception;

public class KDException extends RuntimeException {

    public KDException(Throwable cause, ErrorCode errorCode) {
        super(errorCode.getCode(), cause);
    }
}
