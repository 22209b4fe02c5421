// Stand-in for the support library's obfuscated fragment members that the camera previews use:
// a() makes the view (onCreateView), f() is the host activity, q() is onDestroy.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final Activity f() {
        return getActivity();
    }

    @Override
    public final void onDestroy() {
        q();
    }

    public void q() {
        super.onDestroy();
    }
}
