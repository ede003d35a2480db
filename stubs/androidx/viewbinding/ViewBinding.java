// Stand-in for the unserved view-binding runtime: the interface that PermissionX's generated
// dialog bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
