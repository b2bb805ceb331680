/*
 * Default BViewModel whose repository is a new BaseRepository without LiveData.
 */
package com.weltetra.wslib.net.model

open class BaseViewModel : BViewModel<BaseRepository>() {

    override fun repository(): BaseRepository {
        return BaseRepository()
    }
}
