// Stand-in for the dialog library's content holder: the layout that the dialog shows.
package com.a.a;

public class q {
    final int layout;

    public q(int layout) {
        this.layout = layout;
    }
}
