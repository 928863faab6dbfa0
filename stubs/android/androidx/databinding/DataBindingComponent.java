package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates for each app (empty when the app
 * declares no binding adapters). The plain Maven build runs no data-binding compiler, and
 * {@link DataBinderMapper}'s abstract methods name this type.
 */
public interface DataBindingComponent {
}
