// Stand-in for the spinner library: a drop-down choice on AutoCompleteTextView. A tap opens the
// whole list, a choice fills the text, and nothing can be typed.
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {
    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setOnClickListener(v -> showDropDown());
    }
}
