/*
 * Binds the R.layout.activity_mine layout to thirty-one typed view fields plus a ConstraintLayout
 * root. Either inflate overload inflates the layout resource and passes the root to bind. bind
 * looks up each child id in a fixed order and hands the found views to the private constructor.
 * The first missing id stops bind with a NullPointerException naming the field, so a returned
 * binding never holds a null view. The root must be a ConstraintLayout, because bind casts it only
 * after every lookup has succeeded.
 */
package com.example.millennium_rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.millennium_rider.R;

/**
 * Built only through bind, because the constructor is private; all view fields are final, so they
 * keep pointing at the views found at bind time.
 */
public final class ActivityMineBinding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, cast to ConstraintLayout; the other fields
     * are views found inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ConstraintLayout con;
    @NonNull
    public final ConstraintLayout conbottom;
    @NonNull
    public final ConstraintLayout conexplain;
    @NonNull
    public final LinearLayout conmoney;
    @NonNull
    public final ConstraintLayout conrule;
    @NonNull
    public final ConstraintLayout constats;
    @NonNull
    public final ConstraintLayout contitle;
    @NonNull
    public final TextView explaintxt;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivExplainimg;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivMy;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivStar;
    @NonNull
    public final ImageView ivStatsimg;
    @NonNull
    public final ImageView ivTanhao;
    @NonNull
    public final RelativeLayout mineHelp;
    @NonNull
    public final LinearLayout mineLl1;
    @NonNull
    public final RelativeLayout minePtjj;
    @NonNull
    public final RelativeLayout minePtkf;
    @NonNull
    public final RelativeLayout mineYjfk;
    /**
     * Holds the view with id parent inside the layout, not the ViewGroup given to inflate, which
     * this class never keeps.
     */
    @NonNull
    public final ConstraintLayout parent;
    @NonNull
    public final TextView statstxt;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMy;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvdiv;

    /**
     * Stores its thirty-two arguments as they are and performs no null checks; the guarantee that
     * none is null comes entirely from bind.
     */
    private ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull ConstraintLayout con, @NonNull ConstraintLayout conbottom, @NonNull ConstraintLayout conexplain,
            @NonNull LinearLayout conmoney, @NonNull ConstraintLayout conrule, @NonNull ConstraintLayout constats,
            @NonNull ConstraintLayout contitle, @NonNull TextView explaintxt, @NonNull ImageView imageView,
            @NonNull ImageView ivExplainimg, @NonNull ImageView ivHome, @NonNull ImageView ivLevel,
            @NonNull ImageView ivMy, @NonNull ImageView ivSetting, @NonNull ImageView ivStar,
            @NonNull ImageView ivStatsimg, @NonNull ImageView ivTanhao, @NonNull RelativeLayout mineHelp,
            @NonNull LinearLayout mineLl1, @NonNull RelativeLayout minePtjj, @NonNull RelativeLayout minePtkf,
            @NonNull RelativeLayout mineYjfk, @NonNull ConstraintLayout parent, @NonNull TextView statstxt,
            @NonNull TextView tvHome, @NonNull TextView tvMy, @NonNull TextView tvName, @NonNull TextView tvRule,
            @NonNull TextView tvScore, @NonNull TextView tvdiv) {
        this.rootView = rootView;
        this.back = back;
        this.con = con;
        this.conbottom = conbottom;
        this.conexplain = conexplain;
        this.conmoney = conmoney;
        this.conrule = conrule;
        this.constats = constats;
        this.contitle = contitle;
        this.explaintxt = explaintxt;
        this.imageView = imageView;
        this.ivExplainimg = ivExplainimg;
        this.ivHome = ivHome;
        this.ivLevel = ivLevel;
        this.ivMy = ivMy;
        this.ivSetting = ivSetting;
        this.ivStar = ivStar;
        this.ivStatsimg = ivStatsimg;
        this.ivTanhao = ivTanhao;
        this.mineHelp = mineHelp;
        this.mineLl1 = mineLl1;
        this.minePtjj = minePtjj;
        this.minePtkf = minePtkf;
        this.mineYjfk = mineYjfk;
        this.parent = parent;
        this.statstxt = statstxt;
        this.tvHome = tvHome;
        this.tvMy = tvMy;
        this.tvName = tvName;
        this.tvRule = tvRule;
        this.tvScore = tvScore;
        this.tvdiv = tvdiv;
    }

    /**
     * Returns the view passed to bind, the one a caller places on screen or adds to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container, and placing
     * getRoot() into a view hierarchy is left to the caller.
     */
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the returned view is the
        // layout root that bind expects rather than parent. The parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.activity_mine, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree. The view must be a ConstraintLayout, and each of the
     * thirty-one ids must be present within it or its descendants.
     */
    @NonNull
    public static ActivityMineBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        String missingId;
        // A break from anywhere in this block jumps past the return to the throw; only a run in
        // which every view is found reaches the constructor.
        missingId: {
            missingId = "back";
            // findViewById returns a generic type that is cast on assignment. A view with the
            // right id but a different widget class therefore throws ClassCastException here, not
            // the missing-view NullPointerException.
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                break missingId;
            }

            missingId = "con";
            ConstraintLayout con = rootView.findViewById(R.id.con);
            if (con == null) {
                break missingId;
            }

            missingId = "conbottom";
            ConstraintLayout conbottom = rootView.findViewById(R.id.conbottom);
            if (conbottom == null) {
                break missingId;
            }

            missingId = "conexplain";
            ConstraintLayout conexplain = rootView.findViewById(R.id.conexplain);
            if (conexplain == null) {
                break missingId;
            }

            missingId = "conmoney";
            LinearLayout conmoney = rootView.findViewById(R.id.conmoney);
            if (conmoney == null) {
                break missingId;
            }

            missingId = "conrule";
            ConstraintLayout conrule = rootView.findViewById(R.id.conrule);
            if (conrule == null) {
                break missingId;
            }

            missingId = "constats";
            ConstraintLayout constats = rootView.findViewById(R.id.constats);
            if (constats == null) {
                break missingId;
            }

            missingId = "contitle";
            ConstraintLayout contitle = rootView.findViewById(R.id.contitle);
            if (contitle == null) {
                break missingId;
            }

            missingId = "explaintxt";
            TextView explaintxt = rootView.findViewById(R.id.explaintxt);
            if (explaintxt == null) {
                break missingId;
            }

            missingId = "imageView";
            // Field names follow the ids with underscores turned into camelCase, for example
            // iv_explainimg becomes ivExplainimg. This id is already camelCase in the resource, so
            // the field keeps the same spelling.
            ImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "ivExplainimg";
            ImageView ivExplainimg = rootView.findViewById(R.id.iv_explainimg);
            if (ivExplainimg == null) {
                break missingId;
            }

            missingId = "ivHome";
            ImageView ivHome = rootView.findViewById(R.id.iv_home);
            if (ivHome == null) {
                break missingId;
            }

            missingId = "ivLevel";
            ImageView ivLevel = rootView.findViewById(R.id.iv_level);
            if (ivLevel == null) {
                break missingId;
            }

            missingId = "ivMy";
            ImageView ivMy = rootView.findViewById(R.id.iv_my);
            if (ivMy == null) {
                break missingId;
            }

            missingId = "ivSetting";
            ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
            if (ivSetting == null) {
                break missingId;
            }

            missingId = "ivStar";
            ImageView ivStar = rootView.findViewById(R.id.iv_star);
            if (ivStar == null) {
                break missingId;
            }

            missingId = "ivStatsimg";
            ImageView ivStatsimg = rootView.findViewById(R.id.iv_statsimg);
            if (ivStatsimg == null) {
                break missingId;
            }

            missingId = "ivTanhao";
            ImageView ivTanhao = rootView.findViewById(R.id.iv_tanhao);
            if (ivTanhao == null) {
                break missingId;
            }

            missingId = "mineHelp";
            RelativeLayout mineHelp = rootView.findViewById(R.id.mine_help);
            if (mineHelp == null) {
                break missingId;
            }

            missingId = "mineLl1";
            LinearLayout mineLl1 = rootView.findViewById(R.id.mine_ll1);
            if (mineLl1 == null) {
                break missingId;
            }

            missingId = "minePtjj";
            RelativeLayout minePtjj = rootView.findViewById(R.id.mine_ptjj);
            if (minePtjj == null) {
                break missingId;
            }

            missingId = "minePtkf";
            RelativeLayout minePtkf = rootView.findViewById(R.id.mine_ptkf);
            if (minePtkf == null) {
                break missingId;
            }

            missingId = "mineYjfk";
            RelativeLayout mineYjfk = rootView.findViewById(R.id.mine_yjfk);
            if (mineYjfk == null) {
                break missingId;
            }

            missingId = "parent";
            // findViewById also matches rootView itself, so if the root carries this id, parent
            // and the root are the same ConstraintLayout object.
            ConstraintLayout parent = rootView.findViewById(R.id.parent);
            if (parent == null) {
                break missingId;
            }

            missingId = "statstxt";
            TextView statstxt = rootView.findViewById(R.id.statstxt);
            if (statstxt == null) {
                break missingId;
            }

            missingId = "tvHome";
            TextView tvHome = rootView.findViewById(R.id.tv_home);
            if (tvHome == null) {
                break missingId;
            }

            missingId = "tvMy";
            TextView tvMy = rootView.findViewById(R.id.tv_my);
            if (tvMy == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvRule";
            TextView tvRule = rootView.findViewById(R.id.tv_rule);
            if (tvRule == null) {
                break missingId;
            }

            missingId = "tvScore";
            TextView tvScore = rootView.findViewById(R.id.tv_score);
            if (tvScore == null) {
                break missingId;
            }

            missingId = "tvdiv";
            TextView tvdiv = rootView.findViewById(R.id.tvdiv);
            if (tvdiv == null) {
                break missingId;
            }

            // The cast happens only after all lookups pass; a root of another type throws
            // ClassCastException at this point.
            return new ActivityMineBinding((ConstraintLayout) rootView, back, con, conbottom, conexplain, conmoney,
                    conrule, constats, contitle, explaintxt, imageView, ivExplainimg, ivHome, ivLevel, ivMy, ivSetting,
                    ivStar, ivStatsimg, ivTanhao, mineHelp, mineLl1, minePtjj, minePtkf, mineYjfk, parent, statstxt,
                    tvHome, tvMy, tvName, tvRule, tvScore, tvdiv);
        }
        // Only a break reaches here, so missingId holds the first absent field and later views are
        // not checked. For example, a layout lacking R.id.mine_ptkf fails with "Missing required
        // view with ID: minePtkf".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
