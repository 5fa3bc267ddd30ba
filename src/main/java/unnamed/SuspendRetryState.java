/*
 * Holds the suspended state of SettingsSource.retry: the saved values L$0 and L$1, the resume
 * result and the label. On resume it stores the result, sets the high bit of label and calls retry
 * again with itself, so retry continues from its saved step.
 */
package unnamed;

public final class SuspendRetryState extends ContinuationImpl {
    public String L$0;
    public RetryResult L$1;
    public Object result;
    public int label;
    public final SettingsSource this$0;

    public SuspendRetryState(SettingsSource settingsSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = settingsSource;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retry(null, null, this);
    }
}
