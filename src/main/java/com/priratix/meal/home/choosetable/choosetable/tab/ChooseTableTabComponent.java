package com.priratix.meal.home.choosetable.choosetable.tab;

// Injector interface of the generated component for ChooseTableTabFragment.
public interface ChooseTableTabComponent {
}
