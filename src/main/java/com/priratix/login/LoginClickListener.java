/*
 * Routes View clicks to one of five static LoginFragment handlers, chosen by an index fixed at
 * construction, passing the fragment and the clicked view along.
 */
package com.priratix.login;

import android.view.View;

/** Shared click listener that routes to the LoginFragment handler selected by index. */
public final class LoginClickListener implements View.OnClickListener {
    public final int index;

    public final LoginFragment fragment;

    @Override
    public final void onClick(View view) {
        // Indices 0 to 3 select the first four handlers; any other value, e.g. 4 or -1, falls
        // through to the fifth.
        switch (index) {
            case 0:
                LoginFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                LoginFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                LoginFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                LoginFragment.onFourthViewClick(this.fragment, view);
                return;
        }
        LoginFragment.onFifthViewClick(this.fragment, view);
    }

    public LoginClickListener(LoginFragment fragment, int index 
    ){
        this.index = index;
        this.fragment = fragment;
    }
}
