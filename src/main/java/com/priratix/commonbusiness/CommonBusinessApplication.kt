/*
 * Abstract application type extending BaseApplication with no members of its own.
 */
package com.priratix.commonbusiness

import com.priratix.commonlib.base.BaseApplication

abstract class CommonBusinessApplication : BaseApplication()
