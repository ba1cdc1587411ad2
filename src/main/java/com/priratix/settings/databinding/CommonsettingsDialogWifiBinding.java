/*
 * Binds the Wi-Fi printer dialog layout to typed fields. inflate loads the layout and passes its
 * root to bind, which finds the IP and port inputs by id and throws on the first one missing. bind
 * casts the root, so the layout's root must be a LinearLayout.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.priratix.settings.R;

/**
 * Wi-Fi printer dialog: IP address and port inputs.
 */
public final class CommonsettingsDialogWifiBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final EditText etWifiIp;
    public final EditText etWifiPort;

    /**
     * Stores the views as given, without checks; bind is what verifies them.
     */
    public CommonsettingsDialogWifiBinding(LinearLayout rootLayout, EditText etWifiIp, EditText etWifiPort) {
        this.rootLayout = rootLayout;
        this.etWifiIp = etWifiIp;
        this.etWifiPort = etWifiPort;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's layout params from the XML are not applied.
     */
    public static CommonsettingsDialogWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach. This way it returns the layout root rather than the
     * parent, and bind searches the right view. The view is added afterwards, so parent must not
     * be null when attachToParent is true.
     */
    public static CommonsettingsDialogWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_dialog_wifi, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsDialogWifiBinding bind(View root) {
        // id keeps the last id looked up, so missing can name the view that was absent.
        int id = 0;
        EditText etWifiIp = ViewBindings.findChildViewById(root, id = R.id.et_wifi_ip);
        if (etWifiIp == null) throw missing(root, id);
        EditText etWifiPort = ViewBindings.findChildViewById(root, id = R.id.et_wifi_port);
        if (etWifiPort == null) throw missing(root, id);
        return new CommonsettingsDialogWifiBinding((LinearLayout) root, etWifiIp, etWifiPort);
    }

    /**
     * The message ends with the id's full resource name, looked up through the root's resources.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
