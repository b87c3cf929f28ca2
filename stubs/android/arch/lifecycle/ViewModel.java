// Stand-in for android.arch.lifecycle.ViewModel (lifecycle-viewmodel), which no registry here
// serves: only the base type that the project's view models extend.
package android.arch.lifecycle;

public abstract class ViewModel {
}
