package com.weltetra.wslib.net.model

/**
 * 数据加载类型，根据不同的类型来分别返回页面数据，以及加载事件
 */
enum class LoadType {
    /**
     * BaseRepository starts at Load, and refresh() and next() switch to Refresh and Next.
     */
    Load,   // 默认加载数据
    Next,   // 加载下一页
    Refresh // 主动刷新
}
