package androidx.databinding;

/**
 * The component type the bindings are created with. Every binding adapter of this app is static,
 * so the component declares no getters.
 */
public interface DataBindingComponent {
}
