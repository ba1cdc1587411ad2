/*
 * Binds meal_fragment_pay: a NestedScrollView preview with an image, text views, buttons, three
 * RecyclerViews, two LinearLayout panels and a MyKeyBoardView. inflate creates the tree, and bind
 * looks each of the 22 child ids up under the root, casting each result to its declared type. It
 * passes them all, with the root cast to LinearLayout, to the constructor. Unlike the bindings in
 * this package that check each lookup, a missing id reaches the constructor as null. Because the
 * constructor and rootView are public, instances can also be built from views gathered elsewhere.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealFragmentPayBinding implements ViewBinding {
    /**
     * Public and typed as LinearLayout, while getRoot returns it as View, so callers that want the
     * LinearLayout type read this field directly.
     */
    public final android.widget.LinearLayout rootView;

    /**
     * Types are written fully qualified, so beyond the inflater, View, ViewGroup, ViewBinding and
     * R the file needs no widget imports.
     */
    public final androidx.core.widget.NestedScrollView nsvPreview;
    public final android.widget.ImageView ivPreview;
    public final android.widget.TextView tvSelectCustomer;
    public final android.widget.TextView tvFinal;
    public final android.widget.TextView tvFinalDesc;
    public final android.widget.LinearLayout llPayInput;
    public final androidx.recyclerview.widget.RecyclerView rvPayType;
    public final androidx.recyclerview.widget.RecyclerView rvPayInput;
    public final android.widget.TextView tvChangerLabel;
    public final android.widget.TextView tvChangerCur;
    public final androidx.recyclerview.widget.RecyclerView rvPayPaper;
    public final android.widget.Button btnWipedZero;
    public final android.widget.Button btnCharge;
    public final android.widget.Button btnPay;
    public final com.priratix.commonlib.widgets.keyboard.MyKeyBoardView keyboardView;
    public final android.widget.LinearLayout llPayResult;
    public final android.widget.TextView tvPayable;
    public final android.widget.TextView tvSaveOffline;
    public final android.widget.TextView tvCustomer;
    public final android.widget.Button btnTicket;
    public final android.widget.Button btnDrawer;
    public final android.widget.Button btnFiscal;

    /**
     * Public, so any code can pair arbitrary views here; only through bind do the views all come
     * from one root's subtree.
     */
    public MealFragmentPayBinding(android.widget.LinearLayout rootView, androidx.core.widget.NestedScrollView nsvPreview, android.widget.ImageView ivPreview, android.widget.TextView tvSelectCustomer, android.widget.TextView tvFinal, android.widget.TextView tvFinalDesc, android.widget.LinearLayout llPayInput, androidx.recyclerview.widget.RecyclerView rvPayType, androidx.recyclerview.widget.RecyclerView rvPayInput, android.widget.TextView tvChangerLabel, android.widget.TextView tvChangerCur, androidx.recyclerview.widget.RecyclerView rvPayPaper, android.widget.Button btnWipedZero, android.widget.Button btnCharge, android.widget.Button btnPay, com.priratix.commonlib.widgets.keyboard.MyKeyBoardView keyboardView, android.widget.LinearLayout llPayResult, android.widget.TextView tvPayable, android.widget.TextView tvSaveOffline, android.widget.TextView tvCustomer, android.widget.Button btnTicket, android.widget.Button btnDrawer, android.widget.Button btnFiscal) {
        this.rootView = rootView;
        this.nsvPreview = nsvPreview;
        this.ivPreview = ivPreview;
        this.tvSelectCustomer = tvSelectCustomer;
        this.tvFinal = tvFinal;
        this.tvFinalDesc = tvFinalDesc;
        this.llPayInput = llPayInput;
        this.rvPayType = rvPayType;
        this.rvPayInput = rvPayInput;
        this.tvChangerLabel = tvChangerLabel;
        this.tvChangerCur = tvChangerCur;
        this.rvPayPaper = rvPayPaper;
        this.btnWipedZero = btnWipedZero;
        this.btnCharge = btnCharge;
        this.btnPay = btnPay;
        this.keyboardView = keyboardView;
        this.llPayResult = llPayResult;
        this.tvPayable = tvPayable;
        this.tvSaveOffline = tvSaveOffline;
        this.tvCustomer = tvCustomer;
        this.btnTicket = btnTicket;
        this.btnDrawer = btnDrawer;
        this.btnFiscal = btnFiscal;
    }

    /**
     * Declared to return View, the ViewBinding contract's type, rather than the narrower
     * LinearLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealFragmentPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent for layout params but never lets the inflater attach; addView runs
     * only when attachToParent is true, and then the parent must be non-null.
     */
    public static MealFragmentPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_pay, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentPayBinding bind(View root) {
        // Explicit casts throw ClassCastException if a view under an id has another class; for
        // example, keyboardView must be a MyKeyBoardView. A missing id returns null, which the
        // casts pass through. Argument order must match the constructor, since many parameters
        // share a type.
        return new MealFragmentPayBinding((android.widget.LinearLayout) root,
                (androidx.core.widget.NestedScrollView) root.findViewById(R.id.nsvPreview),
                (android.widget.ImageView) root.findViewById(R.id.ivPreview),
                (android.widget.TextView) root.findViewById(R.id.tvSelectCustomer),
                (android.widget.TextView) root.findViewById(R.id.tvFinal),
                (android.widget.TextView) root.findViewById(R.id.tvFinalDesc),
                (android.widget.LinearLayout) root.findViewById(R.id.llPayInput),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvPayType),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvPayInput),
                (android.widget.TextView) root.findViewById(R.id.tvChangerLabel),
                (android.widget.TextView) root.findViewById(R.id.tvChangerCur),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvPayPaper),
                (android.widget.Button) root.findViewById(R.id.btnWipedZero),
                (android.widget.Button) root.findViewById(R.id.btnCharge),
                (android.widget.Button) root.findViewById(R.id.btnPay),
                (com.priratix.commonlib.widgets.keyboard.MyKeyBoardView) root.findViewById(R.id.keyboardView),
                (android.widget.LinearLayout) root.findViewById(R.id.llPayResult),
                (android.widget.TextView) root.findViewById(R.id.tvPayable),
                (android.widget.TextView) root.findViewById(R.id.tvSaveOffline),
                (android.widget.TextView) root.findViewById(R.id.tvCustomer),
                (android.widget.Button) root.findViewById(R.id.btnTicket),
                (android.widget.Button) root.findViewById(R.id.btnDrawer),
                (android.widget.Button) root.findViewById(R.id.btnFiscal));
    }
}
