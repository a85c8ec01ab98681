package android.databinding;

/**
 * The app's binding adapters are static, so the component holds nothing.
 */
public interface DataBindingComponent {
}
