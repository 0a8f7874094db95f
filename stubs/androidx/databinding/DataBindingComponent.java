package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler generates for an app (it runs only in
 * an Android Gradle build): the app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
