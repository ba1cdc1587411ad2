package com.priratix.meal.home.choosetable.orderplaced.list;

// Injector interface of the generated component for OrderPlacedListFragment.
public interface OrderPlacedListComponent {
}
