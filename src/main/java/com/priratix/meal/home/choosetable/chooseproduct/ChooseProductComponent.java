/*
 * Empty interface; Hilt_ChooseProductFragment casts its component to it during injection.
 */
package com.priratix.meal.home.choosetable.chooseproduct;

public interface ChooseProductComponent {
}
