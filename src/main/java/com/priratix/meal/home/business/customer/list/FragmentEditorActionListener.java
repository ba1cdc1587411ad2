package com.priratix.meal.home.business.customer.list;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priratix.meal.home.business.operator.list.OperatorListFragment;
import com.priratix.meal.home.choosetable.chooseproduct.bar.TableInfoBarFragment;
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabFragment;
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog;
import com.priratix.meal.home.order.HomeOrderFragment;

/**
 * Routes IME editor actions from search and input fields in several screens to static handlers on
 * those screens. The integer given at construction picks the handler, and the stored Fragment is
 * cast to that handler's type. The handler's boolean is returned unchanged, so it decides whether
 * the action counts as handled.
 */
public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final Fragment fragment;

    /**
     * The fragment must match the type: for example, type 1 with a CustomerListFragment compiles
     * and constructs, but throws ClassCastException on the first editor action.
     */
    public FragmentEditorActionListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Types 0 to 4 each name one fragment class; any other value falls through to
        // HomeOrderFragment.
        switch (this.type) {
            case 0:
                return CustomerListFragment.onSearchEditorAction((CustomerListFragment) this.fragment, textView, i, keyEvent);
            case 1:
                return OperatorListFragment.onEditorAction((OperatorListFragment) this.fragment, textView, i, keyEvent);
            case 2:
                return TableInfoBarFragment.onSearchAction((TableInfoBarFragment) this.fragment, textView, i, keyEvent);
            case 3:
                return ChooseTableTabFragment.onEditorAction((ChooseTableTabFragment) this.fragment, textView, i, keyEvent);
            case 4:
                return ChangeTableDialog.handleEditorAction((ChangeTableDialog) this.fragment, textView, i, keyEvent);
            default:
                return HomeOrderFragment.onSearchEditorAction((HomeOrderFragment) this.fragment, textView, i, keyEvent);
        }
    }
}
