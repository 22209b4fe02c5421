// Stand-in for the dialog library's click listener: told of a tap on a view of the dialog's content.
package com.a.a;

import android.view.View;

public interface j {
    void onClick(a dialog, View view);
}
