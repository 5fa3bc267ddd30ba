/*
 * Runs one deferred action chosen by kind, applying it to the target and argument fixed at
 * construction, which lets one Runnable class carry event delivery, capture results, request
 * cleanup, latch release, lifecycle hookup and writer shutdown to any executor. Every branch casts
 * target and argument to the types it expects, so a mismatched pair throws ClassCastException only
 * when run. Kinds 2 and 4 check that the capture future is done, mark the request complete and
 * post the result to the request's appExecutor; kind 2 posts kind 7, which hands the saved file to
 * the view model.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ImageWriter;
import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.ViewModelKt;
import java.io.File;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
    /**
     * kind selects the branch in run(); 0 to 10 have their own case and any other value, negatives
     * included, takes the default, which closes an image writer.
     */
    public final byte kind;
    /**
     * A null target throws once its branch reads a field or calls a method on it, which every
     * branch does.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte b = kind;
        Object arg = argument;
        Object receiver = target;
        switch (b) {
            case 0:
                ((EventSink) receiver).deliver((CameraStateEvent) arg);
                return;
            case 1:
                {
                    StateOwnerHolder holder = (StateOwnerHolder) receiver;
                    CameraStateEvent event = (CameraStateEvent) arg;
                    ((CameraStateOwner) holder.owner).sink.deliver(event);
                    return;
                }
            case 2:
                {
                    TakePictureNode capture = (TakePictureNode) receiver;
                    OutputFileResults output = (OutputFileResults) arg;
                    RequestWithCallback request = capture.request;
                    Threads.checkMainThread();
                    // Nothing is delivered once request.aborted is set.
                    if (!request.aborted) {
                        // The message requires onImageCaptured() before onFinalResult(), with the
                        // done state of request.capture.future as the condition. The result then
                        // reaches the callback on its appExecutor as kind 7.
                        Preconditions.checkState(request.capture.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        // markComplete comes before execute, so the request is already complete
                        // when the app executor starts kind 7.
                        request.markComplete();
                        TakePictureRequest callback = request.takePictureRequest;
                        callback.appExecutor.execute(new DispatchRunnable(callback, output, (byte) 7));
                    }
                    return;
                }
            case 3:
                {
                    TakePictureNode capture = (TakePictureNode) receiver;
                    Bitmap bitmap = (Bitmap) arg;
                    RequestWithCallback request = capture.request;
                    Threads.checkMainThread();
                    if (!request.aborted) {
                        TakePictureRequest callback = request.takePictureRequest;
                        // Unlike kinds 2 and 4, this bitmap path neither checks the capture future
                        // nor calls markComplete before posting BitmapResultTask.
                        callback.appExecutor.execute(new BitmapResultTask(callback, bitmap));
                    }
                    return;
                }
            case 4:
                {
                    TakePictureNode capture = (TakePictureNode) receiver;
                    ImageProxy image = (ImageProxy) arg;
                    RequestWithCallback request = capture.request;
                    Threads.checkMainThread();
                    if (!request.aborted) {
                        Preconditions.checkState(request.capture.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        request.markComplete();
                        Threads.checkMainThread();
                        TakePictureRequest callback = request.takePictureRequest;
                        callback.appExecutor.execute(new ImageResultTask(callback, image));
                    }
                    return;
                }
            case 5:
                {
                    SurfaceSource source = (SurfaceSource) receiver;
                    ((ValueConsumer) ((AtomicReference) arg).get()).accept(new SurfaceSourceWrapper(source));
                    return;
                }
            case 6:
                {
                    RequestTracker owner = (RequestTracker) receiver;
                    RequestWithCallback request = (RequestWithCallback) arg;
                    // Posting this defers removal of request from pendingRequests until the
                    // runnable runs on its executor.
                    owner.pendingRequests.remove(request);
                    return;
                }
            case 7:
                {
                    TakePictureRequest callback = (TakePictureRequest) receiver;
                    OutputFileResults output = (OutputFileResults) arg;
                    TaggedPair pair = callback.onDiskCallback;
                    // requireNonNull rejects a null output before the view model is touched.
                    Objects.requireNonNull(output);
                    CameraViewModel recorder = (CameraViewModel) pair.first;
                    File file = (File) pair.second;
                    // When awaitingPhoto is set, the file goes to pendingPhoto. Otherwise a job is launched only
                    // if none is active, so a running job is never replaced.
                    if (recorder.awaitingPhoto) {
                        recorder.pendingPhoto.complete(file);
                    } else {
                        kotlinx.coroutines.Job job = recorder.recognitionJob;
                        if (job == null || !job.isActive()) {
                            recorder.recognitionJob = Launcher.launch(ViewModelKt.getViewModelScope(recorder), null, CaptureTasksKt.photoSavedTask(recorder, file), 3);
                        }
                    }
                    return;
                }
            case 8:
                {
                    EventSession session = (EventSession) receiver;
                    CameraStateEvent event = (CameraStateEvent) arg;
                    CameraStateEvent current = session.currentEvent;
                    // Clears currentEvent and g only when the finished event is the same instance still held.
                    if (current != null && current == event) {
                        session.currentEvent = null;
                        session.g = null;
                    }
                    // The listener is called and cleared whether or not the event matched, so it
                    // fires once until a new one is set.
                    OneShotListener listener = session.listener;
                    if (listener != null) {
                        listener.a();
                        session.listener = null;
                    }
                    return;
                }
            case 9:
                {
                    BackgroundTask task = (BackgroundTask) receiver;
                    CountDownLatch latch = (CountDownLatch) arg;
                    // countDown sits in finally, so a thread waiting on the latch is released even
                    // when task.run throws; the exception still leaves run().
                    try {
                        task.run();
                    } finally {
                        latch.countDown();
                    }
                    return;
                }
            case 10:
                {
                    ClosableLifecycleObserver holder = (ClosableLifecycleObserver) receiver;
                    LifecycleRegistry value = (LifecycleRegistry) arg;
                    // When holder.closed is set, value is neither stored nor called.
                    if (!holder.closed) {
                        // The lifecycle is stored before addObserver, so it is already set when
                        // the observer is registered.
                        holder.lifecycle = value;
                        value.addObserver(holder);
                    }
                    return;
                }
            default:
                {
                    ImageWriterProcessor processor = (ImageWriterProcessor) receiver;
                    ImageWriterState writerState = (ImageWriterState) arg;
                    // processor.f() runs before open is set to false, and the writer is closed
                    // only when it is non-null; with no writer only the flag changes.
                    processor.f();
                    ((AtomicBoolean) writerState.open).set(false);
                    ImageWriter writer = (ImageWriter) writerState.writer;
                    if (writer != null) {
                        writer.close();
                    }
                    return;
                }
        }
    }
}
