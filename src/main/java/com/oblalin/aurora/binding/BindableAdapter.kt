package com.oblalin.aurora.binding

/** An adapter whose items a layout binds through BindingAdapters. */
interface BindableAdapter<T> {
    fun setData(data: T)
}
