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

/**
 * One Runnable for several tasks, picked by kind. target and argument are cast per case and must
 * match the chosen kind.
 */
public final class DispatchRunnable implements Runnable {
    public final byte kind;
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
                ((l72) receiver).b((nv2) arg);
                return;
            case 1:
                {
                    bi0 holder = (bi0) receiver;
                    nv2 event = (nv2) arg;
                    ((x72) holder.Q).d0.b(event);
                    return;
                }
            case 2:
                {
                    t82 capture = (t82) receiver;
                    zy0 output = (zy0) arg;
                    sd2 request = capture.h;
                    sb0.q();
                    // Nothing is delivered once request.g is set.
                    if (!request.g) {
                        // The message requires onImageCaptured() before onFinalResult(), with the
                        // done state of request.c.Q as the condition. The result then reaches the
                        // callback on its executor c as kind 7.
                        sb0.s("onImageCaptured() must be called before onFinalResult()", request.c.Q.isDone());
                        request.a();
                        mh callback = request.a;
                        callback.c.execute(new DispatchRunnable(callback, output, (byte) 7));
                    }
                    return;
                }
            case 3:
                {
                    t82 capture = (t82) receiver;
                    Bitmap bitmap = (Bitmap) arg;
                    sd2 request = capture.h;
                    sb0.q();
                    if (!request.g) {
                        mh callback = request.a;
                        callback.c.execute(new g5(callback, bitmap));
                    }
                    return;
                }
            case 4:
                {
                    t82 capture = (t82) receiver;
                    hz0 image = (hz0) arg;
                    sd2 request = capture.h;
                    sb0.q();
                    if (!request.g) {
                        sb0.s("onImageCaptured() must be called before onFinalResult()", request.c.Q.isDone());
                        request.a();
                        sb0.q();
                        mh callback = request.a;
                        callback.c.execute(new zq2(callback, image));
                    }
                    return;
                }
            case 5:
                {
                    gv2 source = (gv2) receiver;
                    ((d40) ((AtomicReference) arg).get()).accept(new hh(source));
                    return;
                }
            case 6:
                {
                    ww2 owner = (ww2) receiver;
                    sd2 request = (sd2) arg;
                    owner.T.remove(request);
                    return;
                }
            case 7:
                {
                    mh callback = (mh) receiver;
                    zy0 output = (zy0) arg;
                    j31 pair = callback.d;
                    Objects.requireNonNull(output);
                    CameraViewModel recorder = (CameraViewModel) pair.Q;
                    File file = (File) pair.R;
                    // When awaitingPhoto is set, the file goes to pendingPhoto. Otherwise a job is launched only
                    // if none is active, so a running job is never replaced.
                    if (recorder.awaitingPhoto) {
                        recorder.pendingPhoto.complete(file);
                    } else {
                        kotlinx.coroutines.Job job = recorder.recognitionJob;
                        if (job == null || !job.isActive()) {
                            recorder.recognitionJob = Launcher.launch(ViewModelKt.getViewModelScope(recorder), null, (kotlin.jvm.functions.Function2) CaptureTasksKt.photoSavedTask(recorder, file), 3);
                        }
                    }
                    return;
                }
            case 8:
                {
                    x13 session = (x13) receiver;
                    nv2 event = (nv2) arg;
                    nv2 current = session.h;
                    // Clears h and g only when the finished event is the same instance still held.
                    if (current != null && current == event) {
                        session.h = null;
                        session.g = null;
                    }
                    iv listener = session.l;
                    if (listener != null) {
                        listener.a();
                        // The listener is dropped after its call, so it runs once.
                        session.l = null;
                    }
                    return;
                }
            case 9:
                {
                    u task = (u) receiver;
                    CountDownLatch latch = (CountDownLatch) arg;
                    // countDown sits in finally so waiters are released even if run throws.
                    try {
                        task.run();
                    } finally {
                        latch.countDown();
                    }
                    return;
                }
            case 10:
                {
                    ef3 holder = (ef3) receiver;
                    LifecycleRegistry value = (LifecycleRegistry) arg;
                    // When holder.R is set, value is neither stored nor called.
                    if (!holder.R) {
                        holder.S = value;
                        value.addObserver(holder);
                    }
                    return;
                }
            // Covers kind 11 and up, and negative kinds. The flag is cleared before the writer is
            // closed, and a null writer is skipped.
            default:
                {
                    sa2 processor = (sa2) receiver;
                    ee writerState = (ee) arg;
                    processor.f();
                    ((AtomicBoolean) writerState.R).set(false);
                    ImageWriter writer = (ImageWriter) writerState.Q;
                    if (writer != null) {
                        writer.close();
                    }
                    return;
                }
        }
    }
}
