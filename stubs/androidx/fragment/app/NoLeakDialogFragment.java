// App class in an androidx package (missing from the tree): a DialogFragment whose show and dismiss
// do not throw once the host's state is saved.
package androidx.fragment.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoLeakDialogFragment extends DialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    /** Closes the dialog from inside, the same safe way as dismiss. */
    public void dismissInternal() {
        dismiss();
    }
}
