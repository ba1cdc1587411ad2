package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Empty abstract base that only combines the two interfaces it implements.
 */
public abstract class BaseViewModelFactory implements HiltViewModelFactory.a_2, m2.a_2 {
}
