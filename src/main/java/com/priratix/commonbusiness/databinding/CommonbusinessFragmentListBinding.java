/*
 * View binding for the commonbusiness_fragment_list layout. The root is itself a LoadFrameLayout,
 * and the layout also holds a SwipeRefreshLayout, a second LoadFrameLayout and a RecyclerView,
 * found by camel-case ids. Both inflate overloads inflate the layout unattached and then add it to
 * parent only when asked, so attachToParent needs a non-null parent.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.priratix.commonbusiness.widget.LoadFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

public final class CommonbusinessFragmentListBinding implements ViewBinding {
    public final LoadFrameLayout rootView;

    public final SwipeRefreshLayout refreshLayout;

    public final LoadFrameLayout loadLayout;

    public final RecyclerView rvList;

    public CommonbusinessFragmentListBinding(LoadFrameLayout rootView, SwipeRefreshLayout refreshLayout, LoadFrameLayout loadLayout, RecyclerView rvList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.loadLayout = loadLayout;
        this.rvList = rvList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CommonbusinessFragmentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonbusinessFragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_fragment_list, parent, false);
        // Attaching after bind's source view is built keeps one code path for both overloads.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessFragmentListBinding bind(View root) {
        // rootView and loadLayout are separate views: the first is the cast root and the second is
        // the one found by the loadLayout id.
        return new CommonbusinessFragmentListBinding((LoadFrameLayout) root, (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), (LoadFrameLayout) root.findViewById(R.id.loadLayout), (RecyclerView) root.findViewById(R.id.rvList));
    }
}
