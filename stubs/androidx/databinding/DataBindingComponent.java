// Stand-in for the interface that the data-binding compiler writes into each app (missing from the tree): the
// DataBinderMapperImpl classes take it; the app has no binding adapters of its own, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
