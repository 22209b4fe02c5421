// Stand-in for the dialog library: a framework dialog that shows a content layout, where a tap on
// any view with an id goes to the click listener. a(Context) gives the builder; a() shows, c() dismisses.
package com.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class a extends Dialog {
    private final j listener;

    a(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        View content = LayoutInflater.from(builder.context).inflate(builder.content.layout, null);
        setContentView(content);
        setCancelable(builder.cancelable);
        getWindow().setGravity(builder.gravity);
        listenToViewsWithId(content);
    }

    private void listenToViewsWithId(View view) {
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToViewsWithId(group.getChildAt(i));
            }
        }
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public void a() {
        show();
    }

    public void c() {
        dismiss();
    }

    public static class Builder {
        final Context context;
        q content;
        int gravity = Gravity.CENTER;
        j listener;
        boolean cancelable = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder a(q content) {
            this.content = content;
            return this;
        }

        public Builder a(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder a(j listener) {
            this.listener = listener;
            return this;
        }

        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a a() {
            return new a(this);
        }
    }
}
