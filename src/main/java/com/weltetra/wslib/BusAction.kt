/*
 * Pairs an action code marked as a BusType with an optional payload of any type.
 */
package com.weltetra.wslib

data class BusAction(@BusType val action:Int, val any : Any?)
