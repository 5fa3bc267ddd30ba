/*
 * Base for result codes that pair an optional integer code with a message, and subclasses build a
 * ResultStatus through create.
 */
package unnamed;

public abstract class ResultCode {
    public final Integer code;
    public final String message;

    public abstract ResultStatus create(int status, int flags, Object status2, String object);

    public ResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}
