/*
 * Binds the views of the R.layout.activity_login layout to typed fields, so callers reach each
 * widget without their own findViewById calls. Either inflate overload builds the view tree from
 * the layout resource and passes its root to bind. bind looks up eighteen child views by id in a
 * fixed order and hands them, with the root, to the private constructor. It throws at the first id
 * it cannot find, so a returned binding never holds a null view. The root must be a LinearLayout,
 * because bind casts it once every lookup has succeeded.
 */
package com.example.millennium_rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.millennium_rider.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Holds the same view object that was passed to bind, cast to LinearLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView agreement;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView codeLine;
    @NonNull
    public final LinearLayout codeLogin;
    @NonNull
    public final ImageView codeOffOn;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final LinearLayout forget;
    @NonNull
    public final ImageView ivAgree;
    @NonNull
    public final TextView login;
    /**
     * Holds the view whose id is parent inside the layout; it is unrelated to the ViewGroup
     * argument of inflate, which is never stored.
     */
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final TextView passwordLine;
    @NonNull
    public final LinearLayout passwordLogin;
    @NonNull
    public final TextView passwordText;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final TextView shenqing;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView user;

    /**
     * Only assigns fields and does no checks of its own, so the non-null guarantee on every field
     * rests on bind being its sole caller.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
            @NonNull EditText codeEdit, @NonNull TextView codeLine, @NonNull LinearLayout codeLogin,
            @NonNull ImageView codeOffOn, @NonNull TextView codeText, @NonNull LinearLayout forget,
            @NonNull ImageView ivAgree, @NonNull TextView login, @NonNull LinearLayout parent,
            @NonNull TextView passwordLine, @NonNull LinearLayout passwordLogin, @NonNull TextView passwordText,
            @NonNull EditText phoneEdit, @NonNull TextView sendCode, @NonNull TextView shenqing,
            @NonNull TextView titleText, @NonNull TextView user) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.codeEdit = codeEdit;
        this.codeLine = codeLine;
        this.codeLogin = codeLogin;
        this.codeOffOn = codeOffOn;
        this.codeText = codeText;
        this.forget = forget;
        this.ivAgree = ivAgree;
        this.login = login;
        this.parent = parent;
        this.passwordLine = passwordLine;
        this.passwordLogin = passwordLogin;
        this.passwordText = passwordText;
        this.phoneEdit = phoneEdit;
        this.sendCode = sendCode;
        this.shenqing = shenqing;
        this.titleText = titleText;
        this.user = user;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no container to build the root's layout params from,
     * and the caller still has to place getRoot() on screen itself.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // parent, which is what bind needs. The parent, when given, is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree that is already inflated. The view must be a LinearLayout, and all eighteen
     * ids must be found within it or its descendants.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        String missingId;
        // Any failed lookup breaks out of this block and skips the return, so falling through to
        // the throw below always means some view was missing.
        missingId: {
            missingId = "agreement";
            TextView agreement = rootView.findViewById(R.id.agreement);
            if (agreement == null) {
                break missingId;
            }

            missingId = "codeEdit";
            EditText codeEdit = rootView.findViewById(R.id.code_edit);
            if (codeEdit == null) {
                break missingId;
            }

            missingId = "codeLine";
            TextView codeLine = rootView.findViewById(R.id.code_line);
            if (codeLine == null) {
                break missingId;
            }

            missingId = "codeLogin";
            LinearLayout codeLogin = rootView.findViewById(R.id.code_login);
            if (codeLogin == null) {
                break missingId;
            }

            missingId = "codeOffOn";
            ImageView codeOffOn = rootView.findViewById(R.id.code_off_on);
            if (codeOffOn == null) {
                break missingId;
            }

            missingId = "codeText";
            TextView codeText = rootView.findViewById(R.id.code_text);
            if (codeText == null) {
                break missingId;
            }

            missingId = "forget";
            LinearLayout forget = rootView.findViewById(R.id.forget);
            if (forget == null) {
                break missingId;
            }

            missingId = "ivAgree";
            ImageView ivAgree = rootView.findViewById(R.id.iv_agree);
            if (ivAgree == null) {
                break missingId;
            }

            missingId = "login";
            TextView login = rootView.findViewById(R.id.login);
            if (login == null) {
                break missingId;
            }

            missingId = "parent";
            // findViewById also checks rootView itself, so if the root carries this id, the same
            // LinearLayout fills both the root and parent.
            LinearLayout parent = rootView.findViewById(R.id.parent);
            if (parent == null) {
                break missingId;
            }

            missingId = "passwordLine";
            TextView passwordLine = rootView.findViewById(R.id.password_line);
            if (passwordLine == null) {
                break missingId;
            }

            missingId = "passwordLogin";
            LinearLayout passwordLogin = rootView.findViewById(R.id.password_login);
            if (passwordLogin == null) {
                break missingId;
            }

            missingId = "passwordText";
            TextView passwordText = rootView.findViewById(R.id.password_text);
            if (passwordText == null) {
                break missingId;
            }

            missingId = "phoneEdit";
            EditText phoneEdit = rootView.findViewById(R.id.phone_edit);
            if (phoneEdit == null) {
                break missingId;
            }

            missingId = "sendCode";
            TextView sendCode = rootView.findViewById(R.id.send_code);
            if (sendCode == null) {
                break missingId;
            }

            missingId = "shenqing";
            TextView shenqing = rootView.findViewById(R.id.shenqing);
            if (shenqing == null) {
                break missingId;
            }

            missingId = "titleText";
            TextView titleText = rootView.findViewById(R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            missingId = "user";
            TextView user = rootView.findViewById(R.id.user);
            if (user == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed; a root of any other type throws
            // ClassCastException here instead of the missing-view error.
            return new ActivityLoginBinding((LinearLayout) rootView, agreement, codeEdit, codeLine, codeLogin,
                    codeOffOn, codeText, forget, ivAgree, login, parent, passwordLine, passwordLogin, passwordText,
                    phoneEdit, sendCode, shenqing, titleText, user);
        }
        // Reached only through a break, so missingId names the first absent view and later ones go
        // unchecked. For example, a layout without R.id.code_edit fails with "Missing required
        // view with ID: codeEdit".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
