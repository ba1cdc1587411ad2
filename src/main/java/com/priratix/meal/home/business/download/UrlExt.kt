package com.priratix.meal.home.business.download

/**
 * The file name of a URL: its last path segment, without query or fragment
 * ("https://h/b/pos-1.2.apk?x=1" gives "pos-1.2.apk").
 */
fun String.G(): String = substringBefore('#').substringBefore('?').trimEnd('/').substringAfterLast('/')
