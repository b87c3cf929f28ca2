// Stand-in for the view binding library's android.viewbinding.ViewBinding, which no registry here
// serves: only the one method that the project's bindings implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
