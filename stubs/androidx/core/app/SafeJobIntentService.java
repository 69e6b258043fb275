// App class in an androidx package (missing from the tree): a JobIntentService that treats the
// SecurityException some systems throw when taking the next job as "no more work".
package androidx.core.app;

public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
