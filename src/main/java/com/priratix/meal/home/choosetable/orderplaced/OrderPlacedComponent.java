package com.priratix.meal.home.choosetable.orderplaced;

// Injector interface of the generated component for OrderPlacedFragment.
public interface OrderPlacedComponent {
}
