package androidx.databinding;

/**
 * The app's binding component, as the data binding compiler writes it for an app: it would hold a
 * getter for each class whose binding adapters are instance methods. Every binding adapter of this
 * app is static, so it declares none; the bindings and DataBindingUtil pass it through.
 */
public interface DataBindingComponent {
}
