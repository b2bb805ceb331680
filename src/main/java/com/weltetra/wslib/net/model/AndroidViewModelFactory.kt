/*
 * Builds view models for a ViewModelProvider. AndroidViewModel subclasses are built by reflection
 * and every other class goes to the inherited factory, while the companion hands out one shared
 * factory.
 */
package com.weltetra.wslib.net.model

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AndroidViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a public no-argument constructor is looked up, so an AndroidViewModel subclass
        // without one fails as a RuntimeException naming the class.
        if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            return try {
                modelClass.getConstructor().newInstance()
            } catch (e:Exception){
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        return super.create(modelClass)
    }

    companion object {
        private var instanceOrNull: AndroidViewModelFactory? = null
        val instance : AndroidViewModelFactory
            get() {
                if (instanceOrNull == null){
                    instanceOrNull = AndroidViewModelFactory()
                }
                return instanceOrNull!!
            }
    }
}
