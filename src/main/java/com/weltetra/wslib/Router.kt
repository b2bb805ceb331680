package com.weltetra.wslib

/**
 * Marks an Activity or Fragment that WRouter can open. path is the route (with tag, "path?tag=tag");
 * event is logged when the page is injected (ROUTER_MAIN logs the home page); injectMode 0 injects
 * only the keys registered for the path, another value every field, -1 nothing.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Router(
    val path: String,
    val tag: String = "",
    val event: String = "",
    val injectMode: Int = 0
)
