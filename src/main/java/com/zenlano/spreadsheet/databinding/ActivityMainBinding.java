package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the main screen's bottom tabs; the obfuscated letters pair up per tab: t/y/D
 * home, w/B/G templates, s/x/C documents, v/A/F courses, u/z/E mine.
 */
public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout s;
    @NonNull
    public final android.widget.LinearLayout t;
    @NonNull
    public final android.widget.LinearLayout u;
    @NonNull
    public final android.widget.LinearLayout v;
    @NonNull
    public final android.widget.LinearLayout w;
    @NonNull
    public final com.noober.background.view.BLImageView x;
    @NonNull
    public final com.noober.background.view.BLImageView y;
    @NonNull
    public final com.noober.background.view.BLImageView z;
    @NonNull
    public final com.noober.background.view.BLImageView A;
    @NonNull
    public final com.noober.background.view.BLImageView B;
    @NonNull
    public final android.widget.TextView C;
    @NonNull
    public final android.widget.TextView D;
    @NonNull
    public final android.widget.TextView E;
    @NonNull
    public final android.widget.TextView F;
    @NonNull
    public final android.widget.TextView G;
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.LinearLayout s
        , android.widget.LinearLayout t
        , android.widget.LinearLayout u
        , android.widget.LinearLayout v
        , android.widget.LinearLayout w
        , com.noober.background.view.BLImageView x
        , com.noober.background.view.BLImageView y
        , com.noober.background.view.BLImageView z
        , com.noober.background.view.BLImageView A
        , com.noober.background.view.BLImageView B
        , android.widget.TextView C
        , android.widget.TextView D
        , android.widget.TextView E
        , android.widget.TextView F
        , android.widget.TextView G
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
    }
}
