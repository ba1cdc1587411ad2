/*
 * Empty type that the operate fragment's inject() casts its component to.
 */
package com.priratix.meal.home.order.operate;

public interface OrderOperateComponent {}
