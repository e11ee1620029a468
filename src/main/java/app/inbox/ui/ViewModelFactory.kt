@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.inbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.lanvitor.inbox.InboxApp

/**
 * Creates [DraftViewModel] from the app's dependencies, or a view model from a set of initializers.
 */
class ViewModelFactory private constructor(val kind: Int, val source: Any) : ViewModelProvider.Factory {

    /**
     * Kind 1 looks up the view model in the given initializers.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(1, initializers)

    /**
     * Kind 0 always builds a DraftViewModel from the app's shared dependencies.
     */
    constructor(app: InboxApp) : this(0, app)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (kind) {
            0 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = source as InboxApp

                // modelClass is not checked here, so a caller asking for another class gets a
                // DraftViewModel.
                @Suppress("UNCHECKED_CAST")
                return DraftViewModel(
                    savedStateHandle = savedStateHandle,
                    repository = app.repository,
                    alarms = app.alarms,
                    settings = app.settings
                ) as T
            }

            else -> {
                val kClass = modelClass.kotlin
                @Suppress("UNCHECKED_CAST")
                val initializers = (source as Array<ViewModelInitializer<*>>).copyOf()
                // The first initializer whose class exactly matches wins, so later duplicates are
                // never used.
                val viewModel = initializers.firstOrNull { it.clazz == kClass }?.initializer?.invoke(extras)
                // No match, or an initializer returning null, throws IllegalArgumentException.
                requireNotNull(viewModel) { "No initializer set for given class " + kClass.qualifiedName }

                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
    }
}
