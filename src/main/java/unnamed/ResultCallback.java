/*
 * Receives either a result value through onSuccess or a Throwable through onError.
 */
package unnamed;

public interface ResultCallback
{
    void onSuccess(final Object value);
    
    void onError(final Throwable error);
}
