package com.auto.clicker.utils

/** Posted on the default EventBus to close the loading dialog that AppDialogs.showLoading shows. */
class HideLoadingEvent
