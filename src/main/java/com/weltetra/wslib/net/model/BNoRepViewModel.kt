/*
 * BViewModel whose repository is a new BaseRepository with no LiveData attached.
 */
package com.weltetra.wslib.net.model

open class BNoRepViewModel : BViewModel<BaseRepository>() {

    override fun repository(): BaseRepository {
        return BaseRepository()
    }
}
