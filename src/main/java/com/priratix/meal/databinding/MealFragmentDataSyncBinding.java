/*
 * Binds meal_fragment_data_sync, a ScrollView root. The root holds a SwitchCompat between two
 * TextViews, plus four groups of views that each pair a last-date TextView and a ProgressBar with
 * a further TextView. inflate builds the tree and delegates to bind, which fills all fifteen
 * fields in constructor order from findViewById without null checks. Because each group uses the
 * same three view types, the lookup order in bind must match the parameter order exactly.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_data_sync. */
public final class MealFragmentDataSyncBinding implements ViewBinding {
    private final ScrollView rootView;

    /**
     * The SwitchCompat switchWorkMode sits between this TextView and tvWorkModeOnline in the field
     * order, and bind passes them in that same order.
     */
    public final TextView tvWorkModeOffline;

    public final SwitchCompat switchWorkMode;

    public final TextView tvWorkModeOnline;

    /**
     * First group, product sync: a last-date TextView, a ProgressBar and a TextView, in that order
     * here and in bind.
     */
    public final TextView tvProductSyncLastDate;

    public final ProgressBar pbProductSyncProgress;

    public final TextView tvProductSync;

    /**
     * Second group, settings sync, with the same TextView, ProgressBar, TextView shape as the
     * product group.
     */
    public final TextView tvSettingsSyncLastDate;

    public final ProgressBar pbSettingsSyncProgress;

    public final TextView tvSettingsSync;

    /**
     * Third group, room and table sync, in the same three-view shape.
     */
    public final TextView tvRoomTableSyncLastDate;

    public final ProgressBar pbRoomTableSyncProgress;

    public final TextView tvRoomTableSync;

    /**
     * Fourth group, order upload, in the same three-view shape.
     */
    public final TextView tvOrderUploadLastDate;

    public final ProgressBar pbOrderUploadProgress;

    public final TextView tvOrderUpload;

    /**
     * Sixteen parameters. Swapping two same-typed ones, such as two TextViews, compiles and runs
     * but binds views to the wrong fields.
     */
    private MealFragmentDataSyncBinding(ScrollView rootView, TextView tvWorkModeOffline, SwitchCompat switchWorkMode, TextView tvWorkModeOnline, TextView tvProductSyncLastDate, ProgressBar pbProductSyncProgress, TextView tvProductSync, TextView tvSettingsSyncLastDate, ProgressBar pbSettingsSyncProgress, TextView tvSettingsSync, TextView tvRoomTableSyncLastDate, ProgressBar pbRoomTableSyncProgress, TextView tvRoomTableSync, TextView tvOrderUploadLastDate, ProgressBar pbOrderUploadProgress, TextView tvOrderUpload) {
        this.rootView = rootView;
        this.tvWorkModeOffline = tvWorkModeOffline;
        this.switchWorkMode = switchWorkMode;
        this.tvWorkModeOnline = tvWorkModeOnline;
        this.tvProductSyncLastDate = tvProductSyncLastDate;
        this.pbProductSyncProgress = pbProductSyncProgress;
        this.tvProductSync = tvProductSync;
        this.tvSettingsSyncLastDate = tvSettingsSyncLastDate;
        this.pbSettingsSyncProgress = pbSettingsSyncProgress;
        this.tvSettingsSync = tvSettingsSync;
        this.tvRoomTableSyncLastDate = tvRoomTableSyncLastDate;
        this.pbRoomTableSyncProgress = pbRoomTableSyncProgress;
        this.tvRoomTableSync = tvRoomTableSync;
        this.tvOrderUploadLastDate = tvOrderUploadLastDate;
        this.pbOrderUploadProgress = pbOrderUploadProgress;
        this.tvOrderUpload = tvOrderUpload;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static MealFragmentDataSyncBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the ScrollView root gets no layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    public static MealFragmentDataSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_data_sync, parent, false);
        // attachToParent true needs a non-null parent, else addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentDataSyncBinding bind(View rootView) {
        // Each findViewById result is cast to its parameter's type. A view of another type throws
        // ClassCastException, and a missing id leaves a null field.
        return new MealFragmentDataSyncBinding((ScrollView) rootView,
                rootView.findViewById(R.id.tvWorkModeOffline),
                rootView.findViewById(R.id.switchWorkMode),
                rootView.findViewById(R.id.tvWorkModeOnline),
                rootView.findViewById(R.id.tvProductSyncLastDate),
                rootView.findViewById(R.id.pbProductSyncProgress),
                rootView.findViewById(R.id.tvProductSync),
                rootView.findViewById(R.id.tvSettingsSyncLastDate),
                rootView.findViewById(R.id.pbSettingsSyncProgress),
                rootView.findViewById(R.id.tvSettingsSync),
                rootView.findViewById(R.id.tvRoomTableSyncLastDate),
                rootView.findViewById(R.id.pbRoomTableSyncProgress),
                rootView.findViewById(R.id.tvRoomTableSync),
                rootView.findViewById(R.id.tvOrderUploadLastDate),
                rootView.findViewById(R.id.pbOrderUploadProgress),
                rootView.findViewById(R.id.tvOrderUpload));
    }
}
