/*
 * Holder that keeps a view binding and uses the binding's root as its item view.
 */
package com.weltetra.wslib.ui

import androidx.viewbinding.ViewBinding

class BindViewHolder<T : ViewBinding>(val viewBind: T) : BViewHolder(viewBind.root)
