/*
 * Pairs an integer action with a request lifecycle state value.
 */
package com.weltetra.wslib.net

data class NetState(val action:Int = 0, val state: State){
    enum class State{
        Start,
        Load,
        End,
        Last,
        Empty,
        NotEmpty,
        Error
    }
}
